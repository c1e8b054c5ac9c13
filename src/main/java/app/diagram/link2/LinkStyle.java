package app.diagram.link2;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;

import app.shape4.BaseArrow;
import v.cfg.ArrowType;
import v.cfg.Primitive;

/**
 * The look of a shape or connector style as the style previews draw it: its line, fill, text and
 * arrow heads, the outline primitive and where the caption text comes from and stands. The
 * transparencies are percentages, 0 for opaque.
 */
public class LinkStyle {
    /** Fill modes: none, a solid color, a gradient from the fill to the gradient color. */
    public static final int FILL_NONE = 0;
    public static final int FILL_SOLID = 1;
    public static final int FILL_GRADIENT = 2;

    private String name;
    private boolean userDefined;
    private boolean defaultStyle;

    private boolean useLine = true;
    private BasicStroke stroke = new BasicStroke(1.0f);
    private double lineWeight = 1.0;
    private Color lineColor = Color.BLACK;
    private int lineTransparency;

    private boolean useFill = true;
    private int fillType = FILL_SOLID;
    private Color fillColor = Color.WHITE;
    private Color gradientColor = Color.WHITE;
    private int gradientStyle = 1;
    private int fillTransparency;

    private boolean useFont = true;
    private Font font = new Font(Font.DIALOG, Font.PLAIN, 11);
    private Color fontColor = Color.BLACK;
    private boolean useMemberFont;
    private Font memberFont;

    private boolean useArrow = true;
    private BaseArrow beginArrow;
    private BaseArrow endArrow;

    private boolean usePrimitive;
    private Primitive primitive;
    private boolean primitiveOption;
    private String primitiveValue;

    private boolean useCaption;
    private ArrowType captionPlacement = ArrowType.AUTO;

    public LinkStyle() {
    }

    /** The look a new style of the project starts with. */
    public LinkStyle(app.project.Project2 project) {
    }

    /** The look the settings hold now (their current values), as a copy. */
    public LinkStyle(app.project.Project2 project, app.shapestyle.StyleSettings settings) {
        copyFrom(settings.getValues());
    }

    /** The look of the project's style, as a copy under the style's name; the default look for none. */
    public LinkStyle(app.project.Project2 project, app.model.StyleItem item) {
        if (item != null) {
            if (item.getStyleValues() != null) {
                copyFrom(item.getStyleValues());
            }
            name = item.getName();
        }
    }

    /** Hands this look to the settings, which store it where they keep their style. */
    public void applyTo(app.shapestyle.StyleSettings settings, boolean notify) {
        settings.store(this, notify);
    }

    /** A copy of this look, its values shared. */
    public LinkStyle copy() {
        LinkStyle copy = new LinkStyle();
        copy.copyFrom(this);
        return copy;
    }

    private void copyFrom(LinkStyle other) {
        name = other.name;
        userDefined = other.userDefined;
        defaultStyle = other.defaultStyle;
        useLine = other.useLine;
        stroke = other.stroke;
        lineWeight = other.lineWeight;
        lineColor = other.lineColor;
        lineTransparency = other.lineTransparency;
        useFill = other.useFill;
        fillType = other.fillType;
        fillColor = other.fillColor;
        gradientColor = other.gradientColor;
        gradientStyle = other.gradientStyle;
        fillTransparency = other.fillTransparency;
        useFont = other.useFont;
        font = other.font;
        fontColor = other.fontColor;
        useMemberFont = other.useMemberFont;
        memberFont = other.memberFont;
        useArrow = other.useArrow;
        beginArrow = other.beginArrow;
        endArrow = other.endArrow;
        usePrimitive = other.usePrimitive;
        primitive = other.primitive;
        primitiveOption = other.primitiveOption;
        primitiveValue = other.primitiveValue;
        useCaption = other.useCaption;
        captionPlacement = other.captionPlacement;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isUserDefined() { return userDefined; }
    public void setUserDefined(boolean userDefined) { this.userDefined = userDefined; }
    public boolean isDefault() { return defaultStyle; }
    public void setDefault(boolean defaultStyle) { this.defaultStyle = defaultStyle; }

    public boolean isUseLine() { return useLine; }
    public void setUseLine(boolean useLine) { this.useLine = useLine; }
    /** The dash, cap and join of the line; null draws no line. */
    public BasicStroke getStroke() { return useLine ? stroke : null; }
    public void setStroke(BasicStroke stroke) { this.stroke = stroke; }
    public double getLineWeight() { return lineWeight; }
    public void setLineWeight(double lineWeight) { this.lineWeight = lineWeight; }
    public double getStrokeWidth() { return lineWeight; }
    public Color getLineColor() { return lineColor; }
    public void setLineColor(Color lineColor) { this.lineColor = lineColor; }
    public int getLineTransparency() { return lineTransparency; }
    public void setLineTransparency(int lineTransparency) { this.lineTransparency = lineTransparency; }
    public int getLineAlpha() { return lineTransparency; }

    public boolean isUseFill() { return useFill; }
    public void setUseFill(boolean useFill) { this.useFill = useFill; }
    /** FILL_NONE, FILL_SOLID or FILL_GRADIENT. */
    public int getFillType() { return useFill ? fillType : FILL_NONE; }
    public void setFillType(int fillType) { this.fillType = fillType; }
    public int getFillMode() { return getFillType(); }
    public Color getFillColor() { return fillColor; }
    public void setFillColor(Color fillColor) { this.fillColor = fillColor; }
    public Color getGradientColor() { return gradientColor; }
    public void setGradientColor(Color gradientColor) { this.gradientColor = gradientColor; }
    public Color getFillColor2() { return gradientColor; }
    public void setFillColor2(Color fillColor2) { this.gradientColor = fillColor2; }
    /** The direction of the gradient, 1 to 16 as LinkPanel.createGradient takes it. */
    public int getGradientStyle() { return gradientStyle; }
    public void setGradientStyle(int gradientStyle) { this.gradientStyle = gradientStyle; }
    public int getGradientType() { return gradientStyle; }
    public int getFillTransparency() { return fillTransparency; }
    public void setFillTransparency(int fillTransparency) { this.fillTransparency = fillTransparency; }
    public int getAlphaPercent() { return fillTransparency; }

    public boolean isUseFont() { return useFont; }
    public void setUseFont(boolean useFont) { this.useFont = useFont; }
    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public Color getFontColor() { return fontColor; }
    public void setFontColor(Color fontColor) { this.fontColor = fontColor; }
    public Color getTextColor() { return fontColor; }
    public boolean isUseMemberFont() { return useMemberFont; }
    public void setUseMemberFont(boolean useMemberFont) { this.useMemberFont = useMemberFont; }
    public Font getMemberFont() { return memberFont; }
    public void setMemberFont(Font memberFont) { this.memberFont = memberFont; }

    public boolean isUseArrow() { return useArrow; }
    public void setUseArrow(boolean useArrow) { this.useArrow = useArrow; }
    /** The head at the connector's source end; null for none. */
    public BaseArrow getBeginArrow() { return useArrow ? beginArrow : null; }
    public void setBeginArrow(BaseArrow beginArrow) { this.beginArrow = beginArrow; }
    public BaseArrow getLeftArrow() { return getBeginArrow(); }
    /** The head at the connector's target end; null for none. */
    public BaseArrow getEndArrow() { return useArrow ? endArrow : null; }
    public void setEndArrow(BaseArrow endArrow) { this.endArrow = endArrow; }
    public BaseArrow getRightArrow() { return getEndArrow(); }

    public boolean isUsePrimitive() { return usePrimitive; }
    public void setUsePrimitive(boolean usePrimitive) { this.usePrimitive = usePrimitive; }
    public Primitive getPrimitive() { return primitive; }
    public void setPrimitive(Primitive primitive) { this.primitive = primitive; }
    public void setNoPrimitive(boolean none) { if (none) primitive = Primitive.NONE; }
    public boolean isPrimitiveOption() { return primitiveOption; }
    public void setPrimitiveOption(boolean primitiveOption) { this.primitiveOption = primitiveOption; }
    /** The shape's custom text: fixed, DiagramNode.NAME_LABEL or a tagged value's TAG_PREFIX name TAG_SUFFIX. */
    public String getPrimitiveValue() { return primitiveValue; }
    public void setPrimitiveValue(String primitiveValue) { this.primitiveValue = primitiveValue; }
    public String getCode() { return primitiveValue; }

    public boolean isUseCaption() { return useCaption; }
    public void setUseCaption(boolean useCaption) { this.useCaption = useCaption; }
    public ArrowType getCaptionPlacement() { return captionPlacement; }
    public void setCaptionPlacement(ArrowType captionPlacement) { this.captionPlacement = captionPlacement; }
    public ArrowType getArrowType() { return captionPlacement; }
}
