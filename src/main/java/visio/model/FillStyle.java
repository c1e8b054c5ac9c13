/*
 * Pairs a FillPattern with an AWT Color for a shape's fill; both are null until set.
 */
package visio.model;

import java.awt.Color;

public class FillStyle extends ModelElement2 {

	private FillPattern pattern;
	
	private Color color;

	public FillStyle() {
	}
	
	public FillPattern getPattern() {
		return this.pattern;
	}
	
	public void setPattern(FillPattern type) {
		this.pattern = type;
	}
	
	public Color getColor() {
		return this.color;
	}
	
	public void setColor(Color color) {
		this.color = color;
	}
	
}
