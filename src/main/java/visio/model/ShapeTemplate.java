/*
 * Names a template and can carry a shape style, a line style and a text source for it.
 */
package visio.model;

public class ShapeTemplate {

    /**
     * Fixed by the constructor and has no setter; the other three fields stay null until set.
     */
    private String name;

    private ShapeStyle style;

    private LineStyle lineStyle;

    private TextBlock source;

    public ShapeTemplate(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public ShapeStyle getStyle() {
        return this.style;
    }

    public void setStyle(ShapeStyle style) {
        this.style = style;
    }

    public LineStyle getLineStyle() {
        return this.lineStyle;
    }

    public void setLineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
    }

    public TextBlock getSource() {
        return this.source;
    }

    public void setSource(TextBlock source) {
        this.source = source;
    }
    
}
