/*
 * An AWT Image whose drawing is recorded as SVG rather than pixels. The constructor creates an
 * empty Batik DOM document with an svg root and a generator context whose default paint is fully
 * transparent. It then creates one graphics object, either gradient-flattening or plain
 * bidi-aware, sized to the given width and height. getGraphics and getGraphics2D return that same
 * object each time, and getSvgGraphics exposes it as the Batik type so the result can be streamed.
 */
package app.svg2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class SvgImage extends Image {

    private int width;
    private int height;
    private SVGGraphics2D graphics;
    private Document document;

    /**
     * Defaults are text drawn as text, with gradients kept.
     */
    public SvgImage(int width, int height) {
        this(width, height, false);
    }

    public SvgImage(int width, int height, boolean textAsShapes) {
        this(width, height, textAsShapes, false);
    }

    public SvgImage(int width, int height, boolean textAsShapes, boolean gradientSafe) {

        this.width = width;
        this.height = height;
        DOMImplementation domImpl =
                GenericDOMImplementation.getDOMImplementation();
        // Create an instance of org.w3c.dom.Document.
        document = domImpl.createDocument(null, "svg", null);
        // Create the SVG generator context.
        SVGGeneratorContext context = SVGGeneratorContext.createDefault(document);

        // Default paint is fully transparent
        SVGGeneratorContext.GraphicContextDefaults gcd = new SVGGeneratorContext.GraphicContextDefaults();
        // Alpha 0 means shapes filled before any setPaint call come out invisible.
        gcd.setPaint(new Color(0, 0, 0, 0));

        context.setGraphicContextDefaults(gcd);
        if (gradientSafe) {
            graphics = new GradientSafeSvgGraphics(this, context, textAsShapes);
        } else {
            graphics = new BidiSvgGraphics(this, context, textAsShapes);
        }
        graphics.setSVGCanvasSize(new Dimension(width, height));
    }

    @Override
    public int getWidth(ImageObserver observer) {
        return width;
    }

    @Override
    public int getHeight(ImageObserver observer) {
        return height;
    }

    /**
     * There is no pixel source, so this method and getProperty answer null, and code that needs
     * pixels cannot read this image.
     */
    @Override
    public ImageProducer getSource() {
        return null;
    }

    public Graphics2D getGraphics2D() {
        return graphics;
    }

    @Override
    public Object getProperty(String name, ImageObserver observer) {
        return null;
    }

    /**
     * Nothing is cached, so there is nothing to release.
     */
    @Override
    public void flush() {
    }

    protected SVGGraphics2D getSvgGraphics() {
        return graphics;
    }

    @Override
    public Graphics getGraphics() {
        return getGraphics2D();
    }
}
