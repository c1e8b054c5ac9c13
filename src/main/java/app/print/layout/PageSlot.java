package app.print.layout;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;

import app.headerfooter.PageSet;

/**
 * Shows one page of a printable, scaled to the slot's size, on white paper with a gray border.
 */
public class PageSlot extends JComponent {
    private Printable printable;
    private PageFormat pageFormat;
    private int pageIndex;
    private PageSet pageSet;
    private float ratio;

    public PageSlot() {
        this(null, new PageFormat(), 0);
    }

    public PageSlot(Printable printable, PageFormat pageFormat, int pageIndex) {
        this.printable = printable;
        this.pageFormat = pageFormat;
        this.pageIndex = pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        repaint();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Shows the sheets of the page set, in the page set's sheet format. */
    public void setPageSet(PageSet pageSet) {
        this.pageSet = pageSet;
        repaint();
    }

    /** The scale from paper to screen; 0 fits the paper to the slot. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        Printable shown = pageSet != null ? pageSet : printable;
        PageFormat format = pageSet != null ? pageSet.getPageFormat() : pageFormat;
        if (shown != null && format.getWidth() > 0) {
            Graphics2D g2 = (Graphics2D) g.create();
            try {
                if (ratio > 0) {
                    g2.scale(ratio, ratio);
                } else {
                    g2.scale(w / format.getWidth(), h / format.getHeight());
                }
                // A page past the printable's end stays blank.
                shown.print(g2, format, pageIndex);
            } catch (PrinterException e) {
                // The page cannot be drawn; the slot stays blank.
            } finally {
                g2.dispose();
            }
        }
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, w - 1, h - 1);
    }
}
