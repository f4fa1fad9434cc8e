package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content with a Composer handed in by Java code (the compiled form of a
 * composable lambda is (Composer, Int) -> Unit).
 */
@Suppress("UNCHECKED_CAST")
internal fun Composer.compose(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}

/** True when bit [slot] of a Compose default mask is clear, i.e. the caller gave that argument. */
internal fun Int.given(slot: Int): Boolean = this and (1 shl slot) == 0

/**
 * A cast without Kotlin's function-arity check, for compiled composable lambdas
 * (ComposableLambdaImpl serves every arity, so `as (A, B, C) -> R` would refuse it).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.uncheckedCast(): T = this as T
