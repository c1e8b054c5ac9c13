/*
 * Read and write access to a single boolean selected flag.
 */
package app.diagram.types;

public interface Selectable {
   public boolean isSelected();
   public void setSelected(boolean value);
}
