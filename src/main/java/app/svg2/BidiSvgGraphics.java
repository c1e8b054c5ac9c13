/*
 * SVG graphics that, when text is drawn as shapes, lays out wholly right-to-left strings as a
 * right-to-left glyph vector before drawing them. All other text goes to the base drawString.
 * create copies the graphics state into another instance of this class, so derived graphics keep
 * the same text handling.
 */
package app.svg2;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.GlyphVector;
import java.text.Bidi;

import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;

class BidiSvgGraphics extends SVGGraphics2D {

    final SvgImage owner;

    @Override
    public final void drawString(String text, float x, float y) {
        boolean useBase = true;
        // Right-to-left text drawn as shapes is laid out as a right-to-left glyph vector
        if (textAsShapes && text != null) {
            char[] data = text.toCharArray();
            int len = data.length;
            if (len > 0) {
                // requiresBidi is a quick check, so plain left-to-right text skips the full Bidi
                // analysis.
                if (Bidi.requiresBidi(data, 0, len)) {
                    Bidi bidi = new Bidi(text, Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                    // isRightToLeft is true only when the whole string runs right to left; a
                    // string mixing Hebrew and Latin words fails the test and is drawn by the base
                    // class.
                    if (bidi.isRightToLeft()) {
                        GlyphVector gv =
                                getFont().layoutGlyphVector(getFontRenderContext(),
                                data, 0, len, Font.LAYOUT_RIGHT_TO_LEFT);
                        drawGlyphVector(gv, x, y);
                        useBase = false;
                    }
                }
            }
        }
        if (useBase) {
            super.drawString(text, x, y);
        }
    }

    @Override
    public Graphics create() {
        return new BidiSvgGraphics(owner, this);
    }

    public BidiSvgGraphics(SvgImage owner, SVGGeneratorContext context, boolean textAsShapes) {
        super(context, textAsShapes);
        this.owner = owner;
    }

    public BidiSvgGraphics(SvgImage owner, BidiSvgGraphics g) {
        super(g);
        this.owner = owner;
    }
}
