package app.filegraphics;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;

import app.graphics.GraphicsContext;
import app.util.Logger;

/**
 * Graphics that write what is drawn to a file instead of to the screen, as SVG: open starts the
 * drawing, finish writes it out and closes the file. Contexts made from one share its file. Shapes
 * tell it apart from screen graphics to leave out what a file cannot hold.
 */
public abstract class FileGraphics extends GraphicsContext {

    private final File file;
    private final Dimension size;
    private Writer out;
    private SVGGraphics2D target;

    protected FileGraphics(File file, Dimension size) throws FileNotFoundException {
        this.file = file;
        this.size = size;
        if (file.exists() && !file.canWrite()) {
            throw new FileNotFoundException(file.getPath());
        }
    }

    /** A context drawing into the same file as parent, from its current state. */
    protected FileGraphics(FileGraphics parent, boolean restoreOnDispose) {
        this.file = parent.file;
        this.size = parent.size;
        this.out = parent.out;
        this.target = parent.target == null ? null : (SVGGraphics2D) parent.target.create();
    }

    /** Opens the file and starts a drawing of the graphics' size. */
    public void open() throws IOException {
        out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        target = new SVGGraphics2D(GenericDOMImplementation.getDOMImplementation()
                .createDocument("http://www.w3.org/2000/svg", "svg", null));
        target.setSVGCanvasSize(size);
    }

    /** Writes out what was drawn and closes the file. */
    public void finish() {
        try {
            flushPending();
            target.stream(out, true);
        }
        catch (IOException e) {
            handleError(e);
        }
        finally {
            try {
                out.close();
            }
            catch (IOException e) {
                handleError(e);
            }
        }
    }

    /** Hands what is written so far on to the file. */
    protected void flushPending() throws IOException {
        if (out != null) {
            out.flush();
        }
    }

    protected void handleError(Exception e) {
        Logger.logError(e);
    }

    public void dispose() {
        target.dispose();
    }

    public void translate(int x, int y) { target.translate(x, y); }
    public void translate(double x, double y) { target.translate(x, y); }
    public void rotate(double theta) { target.rotate(theta); }
    public void rotate(double theta, double x, double y) { target.rotate(theta, x, y); }
    public void scale(double sx, double sy) { target.scale(sx, sy); }
    public void shear(double shx, double shy) { target.shear(shx, shy); }
    public void transform(AffineTransform tx) { target.transform(tx); }
    public void setTransform(AffineTransform tx) { target.setTransform(tx); }
    public AffineTransform getTransform() { return target.getTransform(); }
    public Color getColor() { return target.getColor(); }
    public void setColor(Color c) { target.setColor(c); }
    public Paint getPaint() { return target.getPaint(); }
    public void setPaint(Paint paint) { target.setPaint(paint); }
    public Composite getComposite() { return target.getComposite(); }
    public void setComposite(Composite comp) { target.setComposite(comp); }
    public Color getBackground() { return target.getBackground(); }
    public void setBackground(Color color) { target.setBackground(color); }
    public Stroke getStroke() { return target.getStroke(); }
    public void setStroke(Stroke s) { target.setStroke(s); }
    public void setPaintMode() { target.setPaintMode(); }
    public void setXORMode(Color c) { target.setXORMode(c); }
    public Font getFont() { return target.getFont(); }
    public void setFont(Font font) { target.setFont(font); }
    public FontMetrics getFontMetrics(Font f) { return target.getFontMetrics(f); }
    public FontRenderContext getFontRenderContext() { return target.getFontRenderContext(); }
    public Object getRenderingHint(RenderingHints.Key key) { return target.getRenderingHint(key); }
    public void setRenderingHint(RenderingHints.Key key, Object value) { target.setRenderingHint(key, value); }
    public void setRenderingHints(Map<?, ?> hints) { target.setRenderingHints(hints); }
    public void addRenderingHints(Map<?, ?> hints) { target.addRenderingHints(hints); }
    public RenderingHints getRenderingHints() { return target.getRenderingHints(); }
    public GraphicsConfiguration getDeviceConfiguration() { return target.getDeviceConfiguration(); }
    public Rectangle getClipBounds() { return target.getClipBounds(); }
    public Shape getClip() { return target.getClip(); }
    public void setClip(Shape clip) { target.setClip(clip); }
    public void setClip(int x, int y, int width, int height) { target.setClip(x, y, width, height); }
    public void clip(Shape s) { target.clip(s); }
    public void clipRect(int x, int y, int width, int height) { target.clipRect(x, y, width, height); }
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) { return target.hit(rect, s, onStroke); }
    public void copyArea(int x, int y, int width, int height, int dx, int dy) { target.copyArea(x, y, width, height, dx, dy); }
    public void draw(Shape s) { target.draw(s); }
    public void fill(Shape s) { target.fill(s); }
    public void drawLine(int x1, int y1, int x2, int y2) { target.drawLine(x1, y1, x2, y2); }
    public void fillRect(int x, int y, int width, int height) { target.fillRect(x, y, width, height); }
    public void clearRect(int x, int y, int width, int height) { target.clearRect(x, y, width, height); }
    public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { target.drawRoundRect(x, y, w, h, aw, ah); }
    public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { target.fillRoundRect(x, y, w, h, aw, ah); }
    public void drawOval(int x, int y, int width, int height) { target.drawOval(x, y, width, height); }
    public void fillOval(int x, int y, int width, int height) { target.fillOval(x, y, width, height); }
    public void drawArc(int x, int y, int w, int h, int start, int arc) { target.drawArc(x, y, w, h, start, arc); }
    public void fillArc(int x, int y, int w, int h, int start, int arc) { target.fillArc(x, y, w, h, start, arc); }
    public void drawPolyline(int[] xs, int[] ys, int n) { target.drawPolyline(xs, ys, n); }
    public void drawPolygon(int[] xs, int[] ys, int n) { target.drawPolygon(xs, ys, n); }
    public void fillPolygon(int[] xs, int[] ys, int n) { target.fillPolygon(xs, ys, n); }
    public void drawString(String str, int x, int y) { target.drawString(str, x, y); }
    public void drawString(String str, float x, float y) { target.drawString(str, x, y); }
    public void drawString(AttributedCharacterIterator it, int x, int y) { target.drawString(it, x, y); }
    public void drawString(AttributedCharacterIterator it, float x, float y) { target.drawString(it, x, y); }
    public void drawGlyphVector(GlyphVector g, float x, float y) { target.drawGlyphVector(g, x, y); }
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) { target.drawRenderedImage(img, xform); }
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) { target.drawRenderableImage(img, xform); }
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) { target.drawImage(img, op, x, y); }
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) { return target.drawImage(img, xform, obs); }
    public boolean drawImage(Image img, int x, int y, ImageObserver obs) { return target.drawImage(img, x, y, obs); }
    public boolean drawImage(Image img, int x, int y, Color bg, ImageObserver obs) { return target.drawImage(img, x, y, bg, obs); }
    public boolean drawImage(Image img, int x, int y, int w, int h, ImageObserver obs) { return target.drawImage(img, x, y, w, h, obs); }
    public boolean drawImage(Image img, int x, int y, int w, int h, Color bg, ImageObserver obs) { return target.drawImage(img, x, y, w, h, bg, obs); }
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            ImageObserver obs) { return target.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, obs); }
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            Color bg, ImageObserver obs) { return target.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, bg, obs); }

    public abstract Graphics create();
}
