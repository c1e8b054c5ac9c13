/*
 * SVG graphics that flattens gradient paints to solid colours, on top of the right-to-left text
 * handling it inherits. create returns the same class, so derived graphics keep both behaviours.
 */
package app.svg2;

import java.awt.Graphics;
import java.awt.Paint;
import java.awt.RadialGradientPaint;

import org.apache.batik.ext.awt.LinearGradientPaint;
import org.apache.batik.svggen.SVGGeneratorContext;

class GradientSafeSvgGraphics extends BidiSvgGraphics {

    final SvgImage owner;

    public GradientSafeSvgGraphics(SvgImage owner, SVGGeneratorContext context, boolean textAsShapes) {
        super(owner, context, textAsShapes);
        this.owner = owner;
    }

    public GradientSafeSvgGraphics(SvgImage owner, GradientSafeSvgGraphics g) {
        super(owner, g);
        this.owner = owner;
    }

    @Override
    public Graphics create() {
        return new GradientSafeSvgGraphics(owner, this);
    }

    @Override
    public void setPaint(Paint paint) {

        // Gradients are replaced by their first colour
        if (paint instanceof LinearGradientPaint) {
            // Batik's LinearGradientPaint is a separate class from the java.awt one, so both are
            // tested. For stops red then blue the result is solid red, and any other paint passes
            // through unchanged.
            paint = ((LinearGradientPaint) paint).getColors()[0];
        } else if (paint instanceof java.awt.LinearGradientPaint) {
            paint = ((java.awt.LinearGradientPaint) paint).getColors()[0];
        } else if (paint instanceof RadialGradientPaint) {
            paint = ((RadialGradientPaint) paint).getColors()[0];
        }
        super.setPaint(paint);
    }
}
