/*
 * Vector graphics for a PaintImage whose derived contexts inherit this context's rendering hints.
 * Both create methods copy the current hints onto the new context.
 */
package app.image;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import app.vector.VectorDocument;
import app.vector.VectorGraphics;

/**
 * Graphics that pass their rendering hints on to the contexts they create.
 */

class RenderHintGraphics extends VectorGraphics {

    RenderHintGraphics(PaintImage x, VectorDocument d, int w, int h, Color fc, Color bc) {
        super(d, w, h, fc, bc);
        outer = x;
    }

    final PaintImage outer;

    /**
     * The cast assumes the parent create always returns a Graphics2D, and the hints are copied at
     * creation time, so later changes here do not reach existing children.
     */
    public Graphics create() {
        Graphics g = super.create();
        Graphics2D g2 = (Graphics2D) g;
        RenderingHints rh = getRenderingHints();
        g2.setRenderingHints(rh);
        return g;
    }

    public Graphics create(int x, int y, int width, int height) {
        Graphics g = super.create(x, y, width, height);
        Graphics2D g2 = (Graphics2D) g;
        RenderingHints rh = getRenderingHints();
        g2.setRenderingHints(rh);
        return g;
    }

}
