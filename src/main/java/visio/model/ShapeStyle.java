/*
 * Holds a style index, fill and line colors and a shadow offset for a shape; unlike most model
 * types here, it does not extend ModelElement2.
 */
package visio.model;

import java.awt.Color;

public class ShapeStyle {
	
	/**
	 * Boxed so that null can mean no index was set, which 0 could not express.
	 */
	private Integer styleIndex;
	
    /**
     * Both colors are null until set.
     */
    private Color fillColor;
    private Color lineColor;
    
    /**
     * Both shadow offsets default to 0.0 until set.
     */
    private double shadowOffsetX;
    private double shadowOffsetY;
    
    public ShapeStyle() {
    }
    
    public Color getFillColor() {
        return this.fillColor;
    }

    public void setFillColor(Color color) {
        this.fillColor = color;
    }

    public Color getLineColor() {
        return this.lineColor;
    }

    public void setLineColor(Color color) {
        this.lineColor = color;
    }
    
    public void setStyleIndex(Integer index) {
        this.styleIndex = index;
    }

    public Integer getStyleIndex() {
        return this.styleIndex;
    }

    public double getShadowOffsetX() {
        return this.shadowOffsetX;
    }

    public void setShadowOffsetX(double offset) {
        this.shadowOffsetX = offset;
    }

    public double getShadowOffsetY() {
        return this.shadowOffsetY;
    }

    public void setShadowOffsetY(double offset) {
        this.shadowOffsetY = offset;
    }
    
}
