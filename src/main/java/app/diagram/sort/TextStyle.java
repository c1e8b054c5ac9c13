/*
 * A mutable holder for the visual settings FontUtil reads to build a font and a colour: the font
 * family, style name and size are kept as strings, beside a colour and a transparency percentage.
 * The colour starts as black and the font fields as null, so FontUtil.createFont returns null
 * until a size that parses to a positive int is set.
 */
package app.diagram.sort;

import java.awt.Color;

public class TextStyle {
	private boolean enabled;
	private String label;
	private Color color = Color.BLACK;
	private int transparency;
	private String fontFamily;
	private String fontStyle;
	private String fontSize;

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public int getTransparency() {
		return transparency;
	}

	public void setTransparency(int transparency) {
		this.transparency = transparency;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public String getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}
}
