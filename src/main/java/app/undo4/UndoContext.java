/*
 * A tag that an UndoGroup or UndoHistory stores through setContext and returns unchanged.
 */
package app.undo4;

public enum UndoContext
{
    SequenceDiagram_TextEditor_Text;
}
