/*
 * Extends Undoable with read access to a history's size, its cursor index and how many steps can
 * be undone or redone.
 */
package app.undo;

public interface UndoHistory extends Undoable
{
   public int getSize();

   public int getRedoCount();

   public int getUndoCount();

   public int getIndex();
}
