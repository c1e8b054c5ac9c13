/*
 * Base class for the readers that turn one title section of the options XML into settings. The
 * loader calls run, which wraps the subclass's apply. apply uses findChildByName to locate option
 * elements and the typed read methods to parse each element's first child value. Every read method
 * records success or failure in one shared flag, which lastReadSucceeded reports for the most
 * recent read only.
 */
package app.options2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;

import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.xml.XmlElement;

public abstract class OptionReader
{
	public static final String titleKey = "title";
	public static final String optionKey = "option";
	public static final String nameKey = "name";
	
	/**
	 * Starts true and is overwritten by every read call. A value should be checked right after its
	 * read, before the next read replaces the flag.
	 */
	private boolean parsed = true;

	public OptionReader()
	{
	}
	
	protected boolean isValid()
	{
		return parsed;
	}

	protected boolean lastReadSucceeded()
	{
		return isValid();
	}
	
	/**
	 * Final, so subclasses can change only apply. Any exception from apply is logged and the call
	 * returns false.
	 */
	public final boolean run(XmlElement titleEl, OptionsRegistry settings)
	{
		boolean applied = false;
		
		try
		{
			applied = apply(titleEl, settings);
		}
		catch(Exception e)
		{
			Logger.logError(e);
		}
		return applied;
	}
	
	public abstract boolean apply(XmlElement optionTitle, OptionsRegistry settings);
	
	/**
	 * Scans from the last element to the first. For each element it tries an exact match, then a
	 * case-insensitive one. For names "Size" at index 0 and "size" at index 2, asking for "Size"
	 * returns index 2, because the later element is reached first.
	 */
	protected XmlElement findChildByName(String name, XmlElement[] optionElements)
	{
		for(int i = optionElements.length - 1; i >= 0; i--)
		{
			if (name.equals(optionElements[i].getAttribute(OptionReader.nameKey)))
				return optionElements[i];
			if (name.equalsIgnoreCase(optionElements[i].getAttribute(OptionReader.nameKey)))
				return optionElements[i];
		}
		return null;
	}

	protected XmlElement findElement(String name, XmlElement[] optionElements)
	{
		return findChildByName(name, optionElements);
	}
	
	/**
	 * Returns the text of the first child. When there is no child or the lookup throws, it returns
	 * null and clears the flag.
	 */
	protected String readString(XmlElement optionEl)
	{
		String value = null;
		try
		{
			if (optionEl.hasChildren())
			{
				value = optionEl.getChild(0).getValue();
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
		}
		parsed = false;
		return null;
	}
	
	protected boolean readBoolean(XmlElement optionEl)
	{
		boolean value = false;
		try
		{
			if (optionEl.hasChildren())
			{
				String s = optionEl.getChild(0).getValue();
				s = s.trim();
				// The Boolean constructor yields true only for "true" in any letter case. Any
				// other text, such as "yes", reads as false and still counts as parsed.
				value = (new Boolean(s)).booleanValue();
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}
	
	protected int readInt(XmlElement optionEl)
	{
		// The numeric readers return -1 on failure, so a stored value of -1 can only be told apart
		// from a failure by checking lastReadSucceeded.
		int value = -1;
		try
		{
			if (optionEl.hasChildren())
			{
				value = (Integer.parseInt(optionEl.getChild(0).getValue().trim()));
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}
	
	protected float readFloat(XmlElement optionEl)
	{
		float value = -1;
		try
		{
			if (optionEl.hasChildren())
			{
				value = (Float.parseFloat(optionEl.getChild(0).getValue().trim()));
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}
	
	protected double readDouble(XmlElement optionEl)
	{
		double value = -1;
		try
		{
			if (optionEl.hasChildren())
			{
				value = (Double.parseDouble(optionEl.getChild(0).getValue().trim()));
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}
	
	protected long readLong(XmlElement optionEl)
	{
		long value = -1;
		try
		{
			if (optionEl.hasChildren())
			{
				value = (Long.parseLong(optionEl.getChild(0).getValue().trim()));
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}

	/*
	 * A single letter is mapped through decodeLetter, anything else is parsed as a byte.
	 */
	protected byte readByte(XmlElement optionEl)
	{
		byte value = (byte)' ';
		
		try
		{
			if (optionEl.hasChildren())
			{
				String s = optionEl.getChild(0).getValue().trim();
				boolean done = false;
				// A one-character letter goes to decodeLetter. Any other text, including a single
				// digit such as "7", goes to Byte.parseByte. A value such as "200" is outside the
				// byte range and fails, which leaves the default of 32 from the space character.
				if (s.length() == 1)
				{
					char letter = s.charAt(0);
					if (Character.isLetter(letter))
					{
						value = decodeLetter(letter, optionEl);
						done = true;
					}
				}
				if (!done)
				{
					value = Byte.parseByte(s);
				}
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}
	
	/*
	 * Maps a single-letter value to a byte; the base implementation returns 0.
	 */
	protected byte decodeLetter(char letter, XmlElement optionEl)
	{
		return 0;
	}
	
	protected char readChar(XmlElement optionEl)
	{
		char value = '0';
		try
		{
			if (optionEl.hasChildren())
			{
				// Returns the first character after trimming, so " x " gives 'x'. Empty text
				// throws on charAt and yields '0' with the flag cleared.
				value = optionEl.getChild(0).getValue().trim().trim().charAt(0);
				parsed = true;
				return value;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return value;
	}

	/*
	 * Eg: 143,43,90
	 */
	protected Color readColor(XmlElement optionEl)
	{
		Color clr = null;
		try
		{
			if (optionEl.hasChildren())
			{
				String val = optionEl.getChild(0).getValue().trim();
				// The literal text "null" stands for no colour and still counts as parsed. Fewer
				// than three pieces, or a component outside 0 to 255 (such as "300,0,0"), throws
				// and is caught.
				if (!val.equalsIgnoreCase("null"))
				{
					String[] pieces = val.split(",");
					int r = Integer.parseInt(pieces[0].trim());
					int g = Integer.parseInt(pieces[1].trim());
					int b = Integer.parseInt(pieces[2].trim());
					clr = new Color(r, g, b);
				}
				parsed = true;
				return clr;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return clr;
	}

	protected Font readFont(XmlElement optionEl)
	{
		Font f = null;
		try
		{
			if (optionEl.hasChildren())
			{
				String val = optionEl.getChild(0).getValue().trim();
				String[] pieces = val.split(",");
				String name = pieces[0].trim();
				// Expects name,style,size: "Dialog,1,12" gives a bold 12-point Dialog font, since
				// style 1 is Font.BOLD.
				int style = Integer.parseInt(pieces[1].trim());
				int size = Integer.parseInt(pieces[2].trim());
				f = new Font(name, style, size);
				parsed = true;
				return f;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return f;
	}

	protected Rectangle readRectangle(XmlElement optionEl)
	{
		Rectangle r = null;
		try
		{
			if (optionEl.hasChildren())
			{
				String val = optionEl.getChild(0).getValue().trim();
				String[] pieces = val.split(",");
				// The four pieces are x, y, width and height in that order: "10,20,300,200" gives
				// a 300 by 200 rectangle at (10,20).
				int x1 = Integer.parseInt(pieces[0].trim());
				int x2 = Integer.parseInt(pieces[1].trim());
				int x3 = Integer.parseInt(pieces[2].trim());
				int x4 = Integer.parseInt(pieces[3].trim());
				r = new Rectangle(x1,x2,x3,x4);
				parsed = true;
				return r;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return r;
	}

	protected Dimension readDimension(XmlElement optionEl)
	{
		Dimension r = null;
		try
		{
			if (optionEl.hasChildren())
			{
				String val = optionEl.getChild(0).getValue().trim();
				String[] pieces = val.split(",");
				int x1 = Integer.parseInt(pieces[0].trim());
				int x2 = Integer.parseInt(pieces[1].trim());
				r = new Dimension(x1,x2);
				parsed = true;
				return r;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return r;
	}

	protected Point readPoint(XmlElement optionEl)
	{
		Point r = null;
		try
		{
			if (optionEl.hasChildren())
			{
				String val = optionEl.getChild(0).getValue().trim();
				// Unlike the other composite readers, this one splits on a single space: "5 7"
				// gives (5,7). "5,7" fails to parse, and so does "5  7", because the double space
				// produces an empty piece.
				String[] pieces = val.split(" ");
				int x1 = Integer.parseInt(pieces[0].trim());
				int x2 = Integer.parseInt(pieces[1].trim());
				r = new Point(x1,x2);
				parsed = true;
				return r;
			}
		}
		catch(Exception e)
		{
			Logger.logError(e);
			parsed = false;
		}
		parsed = false;
		return r;
	}
}
