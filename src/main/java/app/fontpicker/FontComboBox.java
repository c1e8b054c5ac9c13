/*
 * Editable combo box that lists the names from FontFamilies.getFamilyNames() and is drawn in the
 * default font after UiScale has adjusted it.
 */
package app.fontpicker;

import java.awt.Font;

import javax.swing.JComboBox;

import v.defaulttheme.DefaultFonts;
import app.util.FontFamilies;
import app.util.UiScale;

public class FontComboBox extends JComboBox
{
	public FontComboBox()
	{
		super(FontFamilies.getFamilyNames());
		setEditable(true);
		setFont(applyDefaultFont(DefaultFonts.DEFAULT_FONT));
	}

	private static Font applyDefaultFont(Font font)
	{
		return UiScale.getInstance().scale(font);
	}
}
