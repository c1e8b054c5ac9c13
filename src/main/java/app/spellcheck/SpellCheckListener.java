package app.spellcheck;

/**
 * Spell Check Listener to receive event about spell checker settings changes
 */
public interface SpellCheckListener {
    /**
     * Called after any checker setting or dictionary change.
     */
    public void onSettingsChanged();
}
