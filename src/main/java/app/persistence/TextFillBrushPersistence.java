/*
 * Adds a color, a text string and a font to the shared brush format fields for a text brush.
 * FontPersister writes the font into the same node. On load, the font is read back from the Font
 * child and then set on the brush.
 */
package app.persistence;

import java.awt.Font;
import app.brushes.TextBrush;

public class TextFillBrushPersistence extends BrushFormatPersistence
{
	private final static String COLOR_TAG = "Color";
	private final static String TEXT_TAG = "Text";

	private final TextBrush textFill;

	public TextFillBrushPersistence(TextBrush p)
	{
		super(p);
		textFill = p;
	}

	@Override
	protected void writeSubFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		aNode.setColor(COLOR_TAG, textFill.getColor());
		aNode.setString(TEXT_TAG, textFill.getText());

		FontPersister fontPersister = new FontPersister(textFill.getFont());
		fontPersister.save(aNode, aTempImageStore);
	}

	@Override
	protected void readSubFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		// A null node leaves the brush unchanged.
		if (aNode == null)
			return;

		textFill.setColor(aNode.getColor(COLOR_TAG));
		textFill.setText(aNode.getString(TEXT_TAG));
		// A fresh FontPersister with no font does the reading; the font it produces is then set on
		// the brush.
		FontPersister pr = new FontPersister();
		pr.load(aNode.createChild("Font"), aTempImageStore);
		Font font = pr.getFont();
		textFill.setFont(font);
	}
}
