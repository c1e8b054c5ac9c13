/*
 * Contract for a reversible step whose getState() tells whether it is currently undone or redone.
 */
package app.undo;

public interface Undoable
{
   final static String UNDO_STATE = "ALREADY_UNDO";
   final static String REDO_STATE = "ALREADY_REDO";

   public String getState();

   public void redo();

   public void undo();
}
