package app.ui;

import javax.swing.JTextArea;

/**
 * A plain, editable text area that starts with the given text.
 */
public class TextArea extends JTextArea {

    public TextArea(String text) {
        super(text);
    }

    public static TextArea create(String text) {
        return new TextArea(text);
    }
}
