/*
 * Reorder model that decides itself whether moving up or down is allowed.
 */
package v.reorder;

public interface EdgeAwareReorderModel extends ReorderModel {


  public boolean canMoveUp();

  public boolean canMoveDown();
}
