package app.undo4;

/**
 * Interface de base des marqueurs d'éléments d'annulation.
 */
public interface UndoableItem extends UndoItem
{
}
