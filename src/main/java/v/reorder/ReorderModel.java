/*
 * Model the panels reorder through, one index step at a time.
 */
package v.reorder;

public interface ReorderModel {

  public void moveUp(int index);


  public void moveDown(int index);


  public int getSize();
}
