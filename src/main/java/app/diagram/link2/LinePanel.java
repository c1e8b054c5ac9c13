package app.diagram.link2;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JSpinner;

import app.names.BorderStyle;
import app.styles.LineBorderStyle;

/** The border chooser's panel for a line border: its colour and thickness. */
class LinePanel extends RemoteFolder
{
	private final JButton color;
	private final JSpinner thickness;

	LinePanel(BorderChooserDialog owner)
	{
		super(owner);
		BorderStyle style = currentStyle();
		LineBorderStyle line = style instanceof LineBorderStyle ? (LineBorderStyle) style : new LineBorderStyle(Color.BLACK, 1);
		color = addColorButton(line.getColor());
		thickness = addSpinner("Thickness", line.getThickness());
	}

	public BorderStyle getStyle()
	{
		return new LineBorderStyle(color.getBackground(), valueOf(thickness));
	}
}
