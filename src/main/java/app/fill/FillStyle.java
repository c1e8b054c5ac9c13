package app.fill;

import app.paint.Paint2;
import java.awt.Color;
import java.awt.geom.AffineTransform;

/**
 * The fill of a diagram node: its fill type (1 solid, 2 gradient), first and second colour, the
 * gradient's style, mode and angles, its transparency in percent, and the paint it renders with
 * (its render style, transform and paint, as a shape's fill format saves them).
 */
public class FillStyle {

    private int fillType;
    private Color color1;
    private Color color2;
    private int style;
    private int mode;
    private int ato;
    private int rto;
    private int transparency;
    private int pattern;
    private int renderStyle;
    private int styleCode;
    private AffineTransform transform;
    private Paint2 render;

    /** The alpha, 0 to 255, of a transparency in percent: 255 for 0, 0 for 100. */
    public static int fromIndex(int transparency) {
        return (int) Math.round((100 - transparency) * 2.55);
    }

    /** 1 for a solid fill, 2 for a gradient from the first to the second colour. */
    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public void setFillStyle(int type) {
        setFillType(type);
    }

    public int getType() {
        return getFillType();
    }

    public void setType(int type) {
        setFillType(type);
    }

    public Color getColor1() {
        return color1;
    }

    public void setColor1(Color color) {
        this.color1 = color;
    }

    public Color getFillColor() {
        return getColor();
    }

    public Color getColor() {
        return getColor1();
    }

    public void setColor(Color color) {
        setColor1(color);
    }

    /** No colour (null) keeps the fill's colour. */
    public void setForeground(Color color) {
        if (color != null) {
            setColor1(color);
        }
    }

    public void setFirstColor(Color color) {
        setColor1(color);
    }

    public Color getColor2() {
        return color2;
    }

    public void setColor2(Color color) {
        this.color2 = color;
    }

    public void setSecondColor(Color color) {
        setColor2(color);
    }

    public void setBackground(Color color) {
        setColor2(color);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** The gradient's direction style. */
    public void setGradientStyle(int style) {
        setStyle(style);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAto() {
        return ato;
    }

    public void setAto(int ato) {
        this.ato = ato;
    }

    public int getRto() {
        return rto;
    }

    public void setRto(int rto) {
        this.rto = rto;
    }

    /** 0 opaque to 100 fully transparent. */
    public int getTransparency() {
        return transparency;
    }

    /** The transparency, 0 (opaque) to 100. */
    public int getLevel() {
        return getTransparency();
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    /** Sets the transparency, in percent, that the caller worked out from an opacity. */
    public void setOpacity(int transparency) {
        setTransparency(transparency);
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getRenderStyle() {
        return renderStyle;
    }

    public void setRenderStyle(int renderStyle) {
        this.renderStyle = renderStyle;
    }

    public int getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }

    public Paint2 getRender() {
        return render;
    }

    public void setRender(Paint2 render) {
        this.render = render;
    }

    /** The color the fill refers to. */
    public void setReference(app.geometry.ReferenceAttr reference) {
        setRender(reference);
    }

    private Color stroke;
    private int strokeWidth;

    public void setFill(Color color) {
        setColor1(color);
    }

    /** The outline drawn with the fill (mode 2). */
    public void setStroke(Color stroke) {
        this.stroke = stroke;
    }

    public Color getStroke() {
        return stroke;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }
}
