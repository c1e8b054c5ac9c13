package app.shapes;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import app.diagram.DiagramShape;
import app.style.LineStyleElement;

/**
 * The stroke a shape of the shape editor is outlined with: width, colour, opacity, cap and join,
 * and its line style (plain, or a stroke element of its own for style 91).
 */
public class ShapeHandles extends DiagramShape {

    public static final int TYPE = 9510;
    public static final String TAG = "VPStroke";

    /** The line style whose look a stroke element gives. */
    public static final int STYLE_ELEMENT = 91;

    /** The thin dashed stroke the print preview draws its margin guides with. */
    public static final Stroke GUIDE_STROKE = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] {4f, 4f}, 0f);

    private float width = 1;
    private Color color = Color.BLACK;
    private float opacity = 1;
    private int cap = BasicStroke.CAP_SQUARE;
    private int join = BasicStroke.JOIN_MITER;
    private int lineStyle;
    private LineStyleElement strokeElement;

    public ShapeHandles() {
        super(TYPE);
    }

    public ShapeHandles(float width, Color color) {
        this();
        this.width = width;
        this.color = color;
    }

    public float getLineWidth() { return width; }
    public void setLineWidth(float width) { this.width = width; }
    public void setWidth(int width) { this.width = width; }
    /** The width in whole points; -1 marks a removed border. */
    public int getWidth() { return (int) width; }
    public Color getLineColor() { return color; }
    public void setLineColor(Color color) { this.color = color; }
    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }
    public float getOpacity() { return opacity; }
    public void setOpacity(float opacity) { this.opacity = opacity; }
    public int getCap() { return cap; }
    public void setCap(int cap) { this.cap = cap; }
    public int getJoin() { return join; }
    public void setJoin(int join) { this.join = join; }
    @Override
    public String getXmlTag() { return TAG; }

    public int getLineStyle() { return lineStyle; }
    public void setLineStyle(int style) { lineStyle = style; }
    public void setStyle(int style) { setLineStyle(style); }
    public LineStyleElement getStrokeElement() { return strokeElement; }
    public void setStrokeElement(LineStyleElement element) { strokeElement = element; }
    public LineStyleElement getCustomStyle() { return strokeElement; }
    public void setCustomStyle(LineStyleElement element) { strokeElement = element; }
    public float getWeight() { return width; }
    public void setWeight(float weight) { width = weight; }

    /** Sets the graphics up to draw this line: its stroke and colour. */
    public void apply(java.awt.Graphics g) {
        if (g instanceof java.awt.Graphics2D) ((java.awt.Graphics2D) g).setStroke(getStroke());
        g.setColor(getPaint());
    }

    /** The stroke to draw with; the cap and join are valid {@link BasicStroke} values or the defaults. */
    public Stroke getStroke() {
        int c = cap >= BasicStroke.CAP_BUTT && cap <= BasicStroke.CAP_SQUARE ? cap : BasicStroke.CAP_SQUARE;
        int j = join >= BasicStroke.JOIN_MITER && join <= BasicStroke.JOIN_BEVEL ? join : BasicStroke.JOIN_MITER;
        return new BasicStroke(Math.max(0f, width), c, j);
    }

    /** The colour with the opacity. */
    public Color getPaint() {
        Color c = color == null ? Color.BLACK : color;
        int alpha = Math.max(0, Math.min(255, Math.round(opacity * 255)));
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
    }

    @Override
    public ShapeHandles clone() {
        try {
            return (ShapeHandles) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
