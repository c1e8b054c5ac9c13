package app.textedit;

import javax.swing.JTextArea;

/**
 * A text area for a free text, such as a link's description, whose text is its value.
 */
public class TextEditArea extends JTextArea {

    public TextEditArea(String value) {
        super(value, 3, 20);
        setLineWrap(true);
        setWrapStyleWord(true);
    }

    public String getValue() {
        return getText();
    }
}
