/*
 * Stores a line's weight, color, dash pattern index, dash scale and stroke index, and maps the
 * stroke index to one of the shared BasicStroke instances in DashPatterns.STROKES.
 */
package visio.model;

import java.awt.BasicStroke;
import java.awt.Color;

public class LineStyle {

    private double weight;

    private Color color;

    private int patternIndex;

    private double dashScale;
    
    private int strokeIndex;
    
    public LineStyle() {
    }

    public double getWeight() {
        return this.weight;
    }
    
    public void setWeight(double value) {
        this.weight = value;
    }
    
    public Color getColor() {
    	return this.color;
    }
    
    public void setColor(Color color) {
    	this.color = color;
    }
    
    public int getPatternIndex() {
        return this.patternIndex;
    }
    
    public void setPatternIndex(int patternIndex) {
        this.patternIndex = patternIndex;
    }

    public double getDashScale() {
        return this.dashScale;
    }
    
    public void setDashScale(double dashScale) {
        this.dashScale = dashScale;
    }

    public int getStrokeIndex() {
        return this.strokeIndex;
    }
    
    public void setStrokeIndex(int index) {
        this.strokeIndex = index;
    }
    
    /**
     * Returns the stroke for the stroke index, clamped to the bounds of the StrokeTable.
     */
    public BasicStroke getStroke() {
    	// The index is adjusted in two steps: values above 21 drop by one, then the result is
    	// clamped to the bounds of STROKES. E.g. 22 becomes 21, -3 becomes 0, and any value past
    	// the end maps to the last stroke, so as long as STROKES is non-empty no out-of-range
    	// index reaches the lookup.
    	int index = this.strokeIndex;
    	
    	if( index > 21) {
    		index --; // 22 -> 21
    	}
    	if( index < 0) {
    		index = 0;
    	} else if( index >= app.diagram7.DashPatterns.STROKES.length) {
    		index = app.diagram7.DashPatterns.STROKES.length -1;
    	}
    	
    	return app.diagram7.DashPatterns.STROKES[index];
    }
}
