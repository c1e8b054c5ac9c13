package v.printpreview.actions;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * The frame drawn around printed or exported content: with an alignment other than 0, a header
 * line with the title its texts give (left aligned for 1, centered for 2), a footer line with
 * their footer text, and a margin on either side.
 */
public class PrintLayout {

    /** The texts a layout shows. */
    public interface Texts {
        String getHeaderText();

        String getFooterText();
    }

    private static final int SIDE_MARGIN = 10;
    private static final int PADDING = 4;
    private static final Font FONT = new Font("Dialog", Font.PLAIN, 11);

    private int alignment;
    private Texts texts;

    /** 0 for no frame, 1 for a left aligned title, 2 for a centered one. */
    public void setAlignment(int alignment, Texts texts) {
        this.alignment = alignment;
        this.texts = texts;
    }

    private boolean isFramed() {
        return (alignment == 1 || alignment == 2) && texts != null;
    }

    private int lineHeight() {
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        int height = g.getFontMetrics(FONT).getHeight();
        g.dispose();
        return height + 2 * PADDING;
    }

    public int getSideMargin() {
        return isFramed() ? SIDE_MARGIN : 0;
    }

    public int getHeaderHeight() {
        return isFramed() ? lineHeight() : 0;
    }

    public int getFooterHeight() {
        return isFramed() ? lineHeight() : 0;
    }

    /** Draws the header and footer lines over the area of the width and height at x, y. */
    public void paint(Graphics g, int width, int height, int x, int y) {
        if (!isFramed()) {
            return;
        }
        Color color = g.getColor();
        Font font = g.getFont();
        g.setFont(FONT);
        g.setColor(Color.BLACK);
        FontMetrics metrics = g.getFontMetrics();
        int header = getHeaderHeight();
        drawText(g, metrics, texts.getHeaderText(), x, y + header - PADDING - metrics.getDescent(), width);
        g.drawLine(x + SIDE_MARGIN, y + header - 1, x + width - SIDE_MARGIN, y + header - 1);
        int footerTop = y + height - getFooterHeight();
        g.drawLine(x + SIDE_MARGIN, footerTop, x + width - SIDE_MARGIN, footerTop);
        drawText(g, metrics, texts.getFooterText(), x, footerTop + PADDING + metrics.getAscent(), width);
        g.setFont(font);
        g.setColor(color);
    }

    private void drawText(Graphics g, FontMetrics metrics, String text, int x, int baseline, int width) {
        if (text != null) {
            int left = alignment == 2 ? x + (width - metrics.stringWidth(text)) / 2 : x + SIDE_MARGIN;
            g.drawString(text, left, baseline);
        }
    }
}
