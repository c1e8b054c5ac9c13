/*
 * Combo box model over a fixed Font array. Its size is the array length, and each element it shows
 * is that font's getName() value.
 */
package app.fontpicker;

import java.awt.Font;

import javax.swing.DefaultComboBoxModel;

class FontListModel extends DefaultComboBoxModel
{
	final FontComboBox owner;
	private Font[] fonts;

	public FontListModel(FontComboBox owner, Font[] fonts)
	{
		this.owner = owner;
		this.fonts = fonts;
	}

	@Override
	public Object getElementAt(int index)
	{
		// An index outside 0..length-1 throws ArrayIndexOutOfBoundsException.
		return fonts[index].getName();
	}

	@Override
	public int getSize()
	{
		return fonts.length;
	}
}
