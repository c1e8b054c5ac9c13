package app.widgets;

import java.awt.Cursor;

import javax.swing.JLabel;

/**
 * An attachment of a post shown by its file name, clickable (the hand cursor), the whole name in its
 * tooltip.
 */
public class AttachmentLabel extends JLabel {

    public AttachmentLabel(String name) {
        super(name);
        setToolTipText(name);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
