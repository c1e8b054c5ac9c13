/*
 * Editable combo box that offers common point sizes as strings; getPointSize parses whatever entry
 * is selected or typed and rejects values outside FontSizeLimits.
 */
package app.fontpicker;

import java.awt.Font;

import javax.swing.JComboBox;

import v.defaulttheme.DefaultFonts;
import app2.parsing.NumberParser;
import app2.text.FontSizeLimits;
import app.util.UiScale;

public class SizeComboBox extends JComboBox
{
	private static String[] SIZES = new String[]{"8", "9", "10", "12", "14", "18", "24", "36", "48", "64", "96"};

	public SizeComboBox()
	{
		super(SIZES);
		setEditable(true);
		setFont(applyDefaultFont(DefaultFonts.DEFAULT_FONT));
	}

	private static Font applyDefaultFont(Font font)
	{
		return UiScale.getInstance().scale(font);
	}

	/**
	 * Returns -1 when the parsed size falls outside MIN..MAX inclusive, so callers must check for
	 * it. The empty-string concatenation turns a null selection into the text "null" before
	 * parsing.
	 */
	public int getPointSize()
	{
		int result = NumberParser.parseInt(""+super.getSelectedItem());
		if(result < FontSizeLimits.MIN || result > FontSizeLimits.MAX)
			result = -1;

		return result;
	}
}
