package app.diagram.link2;

import java.awt.Insets;

import javax.swing.JSpinner;

import app.elements.EmptyBorderStyle;
import app.names.BorderStyle;

/** The border chooser's panel for an empty border: the width of each side. */
class ItemList extends RemoteFolder
{
	private final JSpinner[] sides;

	ItemList(BorderChooserDialog owner)
	{
		super(owner);
		BorderStyle style = currentStyle();
		sides = addInsets(style instanceof EmptyBorderStyle ? ((EmptyBorderStyle) style).getInsets() : new Insets(1, 1, 1, 1));
	}

	public BorderStyle getStyle()
	{
		return new EmptyBorderStyle(insetsOf(sides));
	}
}
