/*
 * Holds the colours, border width, opacity and visibility for drawing one Element2, which is fixed
 * at construction and cannot be replaced. Setters store values as given with no range check, so
 * opacity and border width take any int. visible starts false and the colours start null until
 * set.
 */
package app.model14;

import java.awt.Color;

public class ElementStyle {

    private final Element2 element;

    private Color fontColor;

    private Color lineColor;

    private int borderWidth;

    private int opacity;

    private Color fillColor;

    private boolean visible;

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Only records the element and does not call element.setStyle, so both links must be made
     * separately.
     */
    public ElementStyle(Element2 element) {
        this.element = element;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color fillColor) {
        this.fillColor = fillColor;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
    }

    public Element2 getElement() {
        return element;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

}
