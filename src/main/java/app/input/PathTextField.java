package app.input;

import javax.swing.JTextField;

/**
 * A text field for a file path: a path set into it shows its end (the file name) when it is longer
 * than the field, and the whole path is its tooltip.
 */
public class PathTextField extends JTextField {

    @Override
    public void setText(String text) {
        super.setText(text);
        setCaretPosition(getDocument().getLength());
        setToolTipText(text == null || text.length() == 0 ? null : text);
    }
}
