package app.diagram.archimatebpmn;

import app.diagram6.VisioDocumentReader;
import app.xml.XmlElement;
import v.form.Pen;
import v.form.Widget;

/**
 * What the shape handlers share while a drawing is read: the character formatting (pen) of a
 * shape's text, the widget a pen is inherited from, and the name a sub-shape is found by.
 * The reader is the one of the drawing being read; a handler sets it before it reads a shape.
 */
public final class GeneralizationHandler
{
	private static VisioDocumentReader reader;

	private GeneralizationHandler()
	{
	}

	static void setReader( VisioDocumentReader current )
	{
		reader = current;
	}

	/** Pens are read only while a drawing is being read. */
	public static boolean isPenEnabled()
	{
		return reader != null;
	}

	/** The character formatting row of the index, or null when the shape has none. */
	public static Pen readPen( XmlElement shape, int index )
	{
		if ( reader == null || shape == null )
		{
			return null;
		}
		return reader.readCharacter( shape, index );
	}

	/**
	 * The pen of a text line: each run of the text has its own character row, so the line's
	 * index picks the row; a line without a row of its own uses the first.
	 */
	public static Pen resolvePen( XmlElement shape, int line )
	{
		Pen pen = readPen( shape, line );
		if ( pen == null && line > 0 )
		{
			pen = readPen( shape, 0 );
		}
		return pen;
	}

	/**
	 * The nearest widget a named widget takes its pen from: its master first, then each
	 * enclosing widget (and its master) outwards.
	 */
	public static Widget findPenOwner( Widget element )
	{
		for ( Widget owner = element; owner != null; owner = owner.getParent() )
		{
			if ( owner != element && owner.getPen() != null )
			{
				return owner;
			}
			Widget master = owner.getDefaults();
			if ( master != null && master.getPen() != null )
			{
				return master;
			}
		}
		return null;
	}

	/**
	 * The key a sub-shape is found by: its ID, which the page's connections name; a sub-shape
	 * without an ID is keyed by its position.
	 */
	public static String resolveName( XmlElement shape, double x, double y )
	{
		String id = shape.getAttribute( "ID", (String)null );
		if ( id != null )
		{
			return id;
		}
		return (int)x + "," + (int)y;
	}
}
