package app.xml;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;

/**
 * The text forms in which XmlElement keeps values other than strings and numbers in attributes:
 * a colour as #AARRGGBB, a point as x,y, a rectangle as x,y,width,height and a dimension as
 * widthxheight. The forms differ, so a value read without a known type is still read back as the
 * type it was written as.
 */
final class XmlValues
{
	private XmlValues()
	{
	}

	static String format(Object value)
	{
		if (value == null)
			return null;
		if (value instanceof Color)
			return String.format("#%08X", ((Color) value).getRGB());
		if (value instanceof Rectangle)
		{
			Rectangle r = (Rectangle) value;
			return r.x + "," + r.y + "," + r.width + "," + r.height;
		}
		if (value instanceof Point)
			return ((Point) value).x + "," + ((Point) value).y;
		if (value instanceof Point2D)
			return ((Point2D) value).getX() + "," + ((Point2D) value).getY();
		if (value instanceof Dimension)
			return ((Dimension) value).width + "x" + ((Dimension) value).height;
		return value.toString();
	}

	/** The value in the given type, or, when type is null, in the type its form shows; null if unreadable. */
	static Object parse(String text, Class<?> type)
	{
		String s = text.trim();
		try
		{
			if (type == null)
				type = guess(s);
			if (type == String.class)
				return text;
			if (Color.class.isAssignableFrom(type))
			{
				if (s.startsWith("#"))
					return new Color((int) Long.parseLong(s.substring(1), 16), s.length() > 7);
				int[] n = ints(s);
				return n.length == 1 ? new Color(n[0]) : new Color(n[0], n[1], n[2], n.length > 3 ? n[3] : 255);
			}
			if (Rectangle.class.isAssignableFrom(type))
			{
				int[] n = ints(s);
				return new Rectangle(n[0], n[1], n[2], n[3]);
			}
			if (Point.class.isAssignableFrom(type))
			{
				int[] n = ints(s);
				return new Point(n[0], n[1]);
			}
			if (Point2D.class.isAssignableFrom(type))
			{
				String[] p = s.split(",");
				return new Point2D.Double(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()));
			}
			if (Dimension.class.isAssignableFrom(type))
			{
				int[] n = ints(s.replace('x', ','));
				return new Dimension(n[0], n[1]);
			}
			if (type == Integer.class)
				return Integer.valueOf(s);
			if (type == Long.class)
				return Long.valueOf(s);
			if (type == Double.class)
				return Double.valueOf(s);
			if (type == Float.class)
				return Float.valueOf(s);
			if (type == Boolean.class)
				return Boolean.valueOf(s);
			return null;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	private static Class<?> guess(String s)
	{
		if (s.startsWith("#"))
			return Color.class;
		if (s.matches("-?\\d+x-?\\d+"))
			return Dimension.class;
		if (s.matches("-?\\d+(,-?\\d+){3}"))
			return Rectangle.class;
		if (s.matches("-?\\d+,-?\\d+"))
			return Point.class;
		if (s.matches("[-+.\\dE]+,[-+.\\dE]+"))
			return Point2D.class;
		return String.class;
	}

	private static int[] ints(String s)
	{
		String[] parts = s.split(",");
		int[] n = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			n[i] = Integer.parseInt(parts[i].trim());
		return n;
	}
}
