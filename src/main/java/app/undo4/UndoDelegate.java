/*
 * Application hooks that UndoService forwards to: labels for keys and objects, replaying a key,
 * encoding values, and capturing or restoring state.
 */
package app.undo4;

/**
 * Fonctionnalités nécessaires pour les actions (valeurs) d'annulation.
 */
public interface UndoDelegate
{
    String translateKey(String _key);
    String displayName(Object _obj);
    boolean performUndo(String _key);

    Object encode(Object _obj);
    Object decode(Object _obj);

    Object captureUndo() throws Exception;
    void restoreUndo(Object _obj) throws Exception;
}
