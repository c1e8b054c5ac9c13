package app.spellcheck;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Position;
import javax.swing.text.View;

import app.util.Logger;

/**
 * Text component highlight painter, which draws text ranges with wave lines underneath!
 */
public class WavyUnderlinePainter extends LayeredHighlighter.LayerPainter {
    /**
     * Wave amplitude in pixels; each zigzag stroke advances WAVE_SIZE-1 = 2 pixels horizontally
     * and 2 vertically.
     */
    private static final int WAVE_SIZE = 3; //pixels
    protected Color waveColor;

    public WavyUnderlinePainter(Color waveColor) {
        this.waveColor = waveColor;
    }

    public WavyUnderlinePainter() {
        this(Color.red);
    }

    /**
     * Returns visual bounds of the ranges in component.
     *
     * @param view     View to calculate bounds for
     * @param p0       start offset
     * @param p1       end offset
     * @param bounds   Current bounds
     * @return Bounds for the range
     */
    protected Rectangle getRangeBounds(View view, int p0, int p1, Shape bounds) throws BadLocationException {
        Shape result = view.modelToView(p0, Position.Bias.Forward, p1, Position.Bias.Backward, bounds);
        return result instanceof Rectangle ? (Rectangle) result : result.getBounds();
    }

	public Color getColor() {
		return waveColor;
	}

    /**
     * Paints across possibly several visual lines: the first from offs0 to the right edge,
     * full-width lines between, and the last from the left edge to offs1.
     */
    public void paint(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c) {
        TextUI mapper = c.getUI();
        Color oldColor = g.getColor();
        try {
            Rectangle p0 = mapper.modelToView(c, offs0);
            Rectangle p1 = mapper.modelToView(c, offs1);
            Rectangle aBounds = bounds.getBounds();

            int x0 = p0.x;
            int x1 = p1.x;
            int y0 = p0.y;
            int y1 = p1.y;
            // Wave sits inside the bottom WAVE_SIZE pixels of the character box, e.g. y=100,
            // height=16 gives a wave top at 113.
            int startWaveY = y0 + p0.height - WAVE_SIZE;
            int endWaveY = y1 + p1.height - WAVE_SIZE;


            g.setColor(waveColor);

            // Same y means both offsets are on one visual line, so a single wave covers the range.
            if (y0 == y1) {
                // draw wavy line in the whole range
                drawWave(g, x0, x1, startWaveY);
                return;
            }

            // draw wavy line from start to the end of line
            drawWave(g, x0, aBounds.x + aBounds.width, startWaveY);

            // draw wavy lines for rest of the lines
            int y = startWaveY+1+p0.height;
            // The height check stops an endless loop when the start rectangle has zero height;
            // middle lines are assumed to share the first line's height.
            while (y < y1 && p0.height > 0) {
                drawWave(g, aBounds.x, aBounds.x + aBounds.width, y-1);
                y += p0.height;
            }

            // draw wavy line from the beginning of line
            drawWave(g, aBounds.x, x1, endWaveY);


        } catch (BadLocationException e) {
            // can't render
        } catch (Exception e) {
            Logger.reportException(e);
        } finally {
            // Restores the caller's colour even when mapping fails, so later painting is
            // unaffected.
            g.setColor(oldColor);
        }
    }

    public void setColor(Color waveColor) {
        this.waveColor = waveColor;
    }

    protected void drawWave(Graphics g, int x0, int x1, int y) {
        // Each pass draws a down stroke then an up stroke, moving 4 pixels; the end x is clamped
        // to x1 so the wave never runs past the range. An empty range (x0 >= x1) draws nothing.
        for (int i = x0; i < x1; i += WAVE_SIZE-1) {
            int x = i;
            g.drawLine(x, y, Math.min(x + WAVE_SIZE-1, x1), y + WAVE_SIZE-1);
            x += WAVE_SIZE-1;
            g.drawLine(x, y + WAVE_SIZE-1, Math.min(x + WAVE_SIZE-1, x1), y);
            i = x;
        }
    }

    /**
     * Per-view painting used by layered highlighting; returns the area painted, or null when the
     * range cannot be mapped.
     */
    @Override
    public Shape paintLayer(Graphics g, int offs0, int offs1,
                            Shape bounds, JTextComponent c, View view) {
        Color color = g.getColor();

        try {
            g.setColor(waveColor);


            // When the highlight spans the whole view, its allocation is used directly and no
            // model-to-view mapping is needed.
            if (offs0 == view.getStartOffset() &&
                    offs1 == view.getEndOffset()) {
                // Contained in view, can just use bounds.
                Rectangle alloc;
                if (bounds instanceof Rectangle) {
                    alloc = (Rectangle) bounds;
                } else {
                    alloc = bounds.getBounds();
                }
                int startWaveY = alloc.y + alloc.height - WAVE_SIZE;
                // Ends one pixel short of the allocation so the wave stays within the view's
                // width.
                drawWave(g, alloc.x, alloc.x + alloc.width - 1, startWaveY);
                return alloc;
            }
            try {
                // Should only render part of View.
                Rectangle r = getRangeBounds(view, offs0, offs1, bounds);
                int startWaveY = r.y + r.height - WAVE_SIZE;
                drawWave(g, r.x, r.x + r.width - 1, startWaveY);
                return r;
            } catch (BadLocationException e) {
                // can't render
            }
            // Only if exception
            return null;
        } finally {
            g.setColor(color);
        }

    }
}
