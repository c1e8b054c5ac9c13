package app.gridui;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Draws a label's text wrapped at word boundaries to the label's width (line breaks in the text
 * start new lines), aligned as the label's horizontal alignment says, and measures it: the height
 * the text takes at a width, and the width of its longest line.
 */
public class WrappingLabelUI extends BasicLabelUI {

    /** The lines of the text broken to fit the width. */
    protected List<String> lines(String text, FontMetrics metrics, int width) {
        List<String> lines = new ArrayList<String>();
        if (text == null) {
            return lines;
        }
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && width > 0 && metrics.stringWidth(candidate) > width) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The height the label's text takes when wrapped at the width, without the label's insets. */
    public int heightForWidth(JLabel label, int width) {
        FontMetrics metrics = label.getFontMetrics(label.getFont());
        return Math.max(1, lines(label.getText(), metrics, width).size()) * metrics.getHeight();
    }

    /** The width of the text's longest line, unwrapped. */
    public int preferredTextWidth(JLabel label) {
        FontMetrics metrics = label.getFontMetrics(label.getFont());
        int width = 0;
        for (String line : lines(label.getText(), metrics, 0)) {
            width = Math.max(width, metrics.stringWidth(line));
        }
        return width;
    }

    public void paint(Graphics g, JComponent c) {
        JLabel label = (JLabel) c;
        Insets insets = label.getInsets();
        int width = label.getWidth() - insets.left - insets.right;
        FontMetrics metrics = label.getFontMetrics(label.getFont());
        g.setFont(label.getFont());
        g.setColor(label.getForeground());
        int y = insets.top + metrics.getAscent();
        for (String line : lines(label.getText(), metrics, width)) {
            int x = insets.left;
            if (label.getHorizontalAlignment() == SwingConstants.CENTER) {
                x += (width - metrics.stringWidth(line)) / 2;
            } else if (label.getHorizontalAlignment() == SwingConstants.RIGHT) {
                x += width - metrics.stringWidth(line);
            }
            g.drawString(line, x, y);
            y += metrics.getHeight();
        }
    }
}
