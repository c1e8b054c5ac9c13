package app.gridui;

import javax.swing.JLabel;

/**
 * The wrapping look of the cards' labels, with the preferred size of a label's text: its widest
 * line, and its height wrapped at a width.
 */
public class LabelUI extends WrappingLabelUI {

    public int preferredWidth(JLabel label) {
        return preferredTextWidth(label);
    }

    public int preferredHeight(JLabel label, int width) {
        return heightForWidth(label, width);
    }
}
