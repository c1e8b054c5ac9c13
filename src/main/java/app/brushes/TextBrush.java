package app.brushes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import v.defaulttheme.DefaultFonts;

/**
 * A brush whose unit is a text, drawn in its font and colour.
 */
public class TextBrush extends BrushFormat {

	private String text = "";
	private Color color = Color.BLACK;
	private Font font = DefaultFonts.DEFAULT_FONT;

	public TextBrush() {
	}

	/** A text brush of that colour, font and text, placed by typeX, typeY and start. */
	public TextBrush(Color color, Font font, String text, int typeX, int typeY, float start) {
		this.color = color;
		this.font = font;
		this.text = text;
		setTypeX(typeX);
		setTypeY(typeY);
		setStart(start);
	}

	@Override
	public int getType() {
		return 0;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	@Override
	protected Rectangle2D getUnitBounds(Graphics2D g) {
		return font.getStringBounds(text, g.getFontRenderContext());
	}

	@Override
	protected void paintUnit(Graphics2D g) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, 0, 0);
	}
}
