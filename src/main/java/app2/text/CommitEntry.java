package app2.text;

import javax.swing.JTextArea;

/**
 * A multi-line text entry, such as the note sent with an invitation, that wraps its lines at word
 * boundaries.
 */
public class CommitEntry extends JTextArea {

    public CommitEntry(String text) {
        super(text);
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    /** The text entered. */
    public String getEntryText() {
        return getText();
    }
}
