package app.undo4;

/**
 * Interface pour les composants, ou leurs écouteurs de focus, notifiés par
 * {@link FocusUndoHelper}.
 */
public interface FocusUndoAware
{
    /** Appelé par {@link FocusUndoHelper} sur le détenteur du focus. */
    void onUndoFocus();
}
