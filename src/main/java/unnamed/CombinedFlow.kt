/*
 * Turns each incoming version array into the set of keys whose tables changed and sends that set
 * to the wrapped collector. The array is kept in the shared holder for the next comparison, and
 * the first array sends every key.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CombinedFlow(
    private val previousVersions: Ref.ObjectRef<IntArray?>,
    private val collector: FlowCollector<Any?>,
    private val keys: Array<String>,
    private val indices: IntArray
) : FlowCollector<Any?> {
    suspend fun collectChanges(versions: IntArray) {
        if (previousVersions.element == null) collector.emit(keys.toSet()) else {
            val tableIndices = indices
            keys.mapIndexedNotNull { index, key ->
                val previous = checkNotNull(previousVersions.element)
                val position = tableIndices[index]
                // Example: indices [0, 2], previous [1, 1, 1] and new [1, 1, 2] keep only the
                // second key; an empty result sends nothing.
                if (previous[position] != versions[position]) key else null
            }.toSet().takeIf { it.isNotEmpty() }?.let { collector.emit(it) }
        }
        previousVersions.element = versions
    }
    override suspend fun emit(value: Any?) {
        collectChanges(value as IntArray)
    }
}
