/*
 * A modifier node whose resolve ignores its argument and returns the node itself.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ResultHolder extends Modifier.Node implements ResultInterface {


  public Owner owner;

  @Override
  public final Object resolve(Object result) {
    return this;
  }
}
