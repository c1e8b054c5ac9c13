package app.license.ui;

import java.awt.Color;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import app.util.UiScale;

/**
 * A clickable label of an icon over its text (lines split at '\n'), outlined while it is
 * selected, as the pointer over it makes it.
 */
public class IconTextButton extends JLabel {

    private static final Color SELECTED = new Color(0, 108, 175);

    private boolean selected;

    public IconTextButton(String text, Icon icon, int fontSize) {
        super(toHtml(text), icon, SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        SwingUtil.applyColorAndFontSize(this, new Color(64, 64, 64), fontSize);
        setSelected(false);
    }

    private static String toHtml(String text) {
        if (text == null || text.indexOf('\n') < 0) {
            return text;
        }
        return "<html><center>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>")
            + "</center></html>";
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        int p = UiScale.getInstance().scale(8);
        setBorder(selected
            ? BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SELECTED, 2),
                BorderFactory.createEmptyBorder(p - 2, p - 2, p - 2, p - 2))
            : BorderFactory.createEmptyBorder(p, p, p, p));
        repaint();
    }

    public boolean isSelected() {
        return selected;
    }
}
