/*
 * Adds a striped translucent overlay to a determinate progress bar after basic painting. paint
 * outlines the filled region, then clips to it. buildStripes refills a shared path with slanted
 * stripes through addStripe, and that path is filled inside the clip.
 */
package custom.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

import app.ui.painter.TextAntiAliasing;

public class ProgressBarUI extends BasicProgressBarUI {

    public static final int STRIPE_WIDTH = 8;

    /**
     * Grey at alpha 50 of 255, so the bar's own fill shows through the stripes.
     */
    public static final Color OVERLAY_COLOR = new Color(156, 156, 156, 50);

    /**
     * Static, so every instance reuses and overwrites the same rectangle on each paint.
     */
    private static final Rectangle progressRect = new Rectangle();

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        // Indeterminate bars keep only the basic painting.
        if (progressBar.isIndeterminate()) {
            return;
        }

        TextAntiAliasing.enableTextAntiAliasing(g);

        final Insets insets = progressBar.getInsets();
        final int w = progressBar.getWidth() - (insets.right + insets.left);
        final int h = progressBar.getHeight() - (insets.top + insets.bottom);
        // Length in pixels of the filled part along the bar, inside the insets.
        final int amountFull = getAmountFull(insets, w, h);
        final boolean vertical = progressBar.getOrientation() == JProgressBar.VERTICAL;

        progressRect.x = insets.left;
        // Vertical bars fill from the bottom. For example, top inset 2, h=100 and amountFull=30
        // give y = 72.
        progressRect.y = vertical ? insets.top + h - amountFull : insets.top;
        progressRect.width = vertical ? w : amountFull;
        progressRect.height = vertical ? amountFull : h;

        ((Graphics2D) g).draw(progressRect);

        // The clip trims the stripes, which span the full component height and run past
        // amountFull, to the filled region.
        g.setClip(progressRect);
        g.setColor(OVERLAY_COLOR);
        ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Stripes are built along the rectangle's width, which is amountFull for horizontal bars
        // and the full inner width w for vertical ones.
        buildStripes(progressRect.width);
        ((Graphics2D) g).fill(stripePath);
    }

    private static final GeneralPath stripePath = new GeneralPath();

    /**
     * Steps by twice STRIPE_WIDTH from -4, so a width of 40 places stripes at -4, 12 and 28.
     * Starting left of 0 lets the first slanted stripe reach the left edge.
     */
    protected void buildStripes(int amountFull) {
        stripePath.reset();
        final int stripe2 = 2 * STRIPE_WIDTH;
        for (int i = -STRIPE_WIDTH / 2; i < amountFull; i += stripe2) {
            addStripe(i);
        }
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
    }

    /**
     * Each stripe is a parallelogram from (baseX, bottom) up to (baseX+8, 2) and (baseX+16, 2),
     * then back down to (baseX+8, bottom), where bottom is the height minus 2.
     */
    protected void addStripe(final int baseX) {
        final int adv = 2 * STRIPE_WIDTH;
        stripePath.moveTo(baseX, progressBar.getHeight() - 2);
        stripePath.lineTo(baseX + STRIPE_WIDTH, 2);
        stripePath.lineTo(baseX + adv, 2);
        stripePath.lineTo(baseX + STRIPE_WIDTH, progressBar.getHeight() - 2);
        stripePath.lineTo(baseX, progressBar.getHeight() - 2);
    }

    public static ComponentUI createUI(JComponent c) {
        return new ProgressBarUI();
    }

}
