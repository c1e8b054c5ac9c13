/*
 * Singleton that maps a brush format's integer type to its persister: type 0 to the text fill
 * persister and type 1 to the reference persister. A null format or any other type returns null,
 * and the list persister logs that case.
 */
package app.persistence;

import app.brushes.BrushFormat;
import app.brush.ReferenceShape;
import app.brushes.TextBrush;

public class BrushFormatPersistenceFactory
{
	private static BrushFormatPersistenceFactory instance = new BrushFormatPersistenceFactory();

	public static BrushFormatPersistenceFactory getInstance()
	{
		return instance;
	}

	public BrushFormatPersistence createBrushPersistence(BrushFormat aBrushFormat)
	{
		if (aBrushFormat == null)
			return null;

		BrushFormatPersistence brushFormatPersistence = null;
		switch (aBrushFormat.getType())
		{
		case 0: // text fill
			// The cast requires that only TextBrush instances report type 0; any other class
			// throws ClassCastException here.
			brushFormatPersistence = new TextFillBrushPersistence((TextBrush) aBrushFormat);
			break;
		case 1: // reference
			brushFormatPersistence = new ReferencePersister((ReferenceShape) aBrushFormat);
			break;
		}

		return brushFormatPersistence;
	}
}
