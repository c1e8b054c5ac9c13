package app.undo4;

/**
 * Interface de marquage d'un type d'élément d'annulation.
 */
public interface SelectionUndoable extends UndoableItem
{
}
