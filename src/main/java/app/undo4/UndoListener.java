/*
 * Callback for UndoService events; each call receives the service that fired it.
 */
package app.undo4;

/**
 * Écouteur des événements d'annulation/rétablissement.
 */
public interface UndoListener
{
    void onUndo(UndoService _service);
    void onRedo(UndoService _service);
    void onChange(UndoService _service);
}
