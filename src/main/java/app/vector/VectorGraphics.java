package app.vector;

import java.awt.Color;
import java.awt.Dimension;

import org.apache.batik.svggen.SVGGraphics2D;

/**
 * Graphics that record what is drawn into a vector document, as SVG, over a canvas of the given size.
 */
public class VectorGraphics extends SVGGraphics2D {

    public VectorGraphics(VectorDocument document, int width, int height, Color background, Color foreground) {
        super(document.getDomDocument());
        setSVGCanvasSize(new Dimension(width, height));
        setBackground(background);
        setColor(foreground);
        document.attach(this);
    }
}
