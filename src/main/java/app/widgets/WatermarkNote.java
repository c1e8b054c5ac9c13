package app.widgets;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A note in a dialog that tells the user of an evaluation watermark: read-only text that wraps
 * within the width it is given (setSize(width, 0)) and is as high as its lines need.
 */
public class WatermarkNote extends JTextArea {

    public WatermarkNote(String text) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
    }

    @Override
    public Dimension getPreferredSize() {
        int width = getWidth();
        if (width <= 0) {
            return super.getPreferredSize();
        }
        // Lay the text out at the given width so the height covers the wrapped lines.
        setSize(width, Short.MAX_VALUE);
        return new Dimension(width, super.getPreferredSize().height);
    }
}
