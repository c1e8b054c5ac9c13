package app.help.ui;

/**
 * Receives the field's text once edits have paused.
 */
public interface HintListener {
    
    /**
     * The text may equal the hint when the timer was already pending as the hint was restored.
     */
    public void onSearch(String ___text);
}
