package app.undo4;

/**
 * Extension de l'historique d'annulation avec un état de verrouillage.
 */
public interface ManagedUndoHistory extends UndoHistory
{
    /**
     * Locks or unlocks the history.
     */
    void setLocked(boolean _locked);
    boolean isLocked();
}
