package app.diagram.link2;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JSpinner;

import app.names.BorderStyle;
import app.styles.MatteBorderStyle;

/** The border chooser's panel for a matte border: the width of each side and the colour. */
class MattePanel extends RemoteFolder
{
	private final JSpinner[] sides;
	private final JButton color;

	MattePanel(BorderChooserDialog owner)
	{
		super(owner);
		BorderStyle style = currentStyle();
		MatteBorderStyle matte = style instanceof MatteBorderStyle ? (MatteBorderStyle) style
				: new MatteBorderStyle(new Insets(1, 1, 1, 1), Color.BLACK);
		sides = addInsets(matte.getInsets());
		color = addColorButton(matte.getColor());
	}

	public BorderStyle getStyle()
	{
		return new MatteBorderStyle(insetsOf(sides), color.getBackground());
	}
}
