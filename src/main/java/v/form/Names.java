/*
 * An immutable set of four name variants that identify a widget kind. The one-argument constructor
 * repeats the primary name in all four slots, and Widget.matchesKey compares a pattern against
 * each variant.
 */
package v.form;

/**
 * Stores four name variants: primary, plural, singular and short.
 */
public class Names
{
	public final String primary;
	public final String plural;
	public final String singular;
	public final String shortName;

	public Names(String primary)
	{
		this(primary, primary, primary, primary);
	}

	public Names(String primary, String plural, String singular, String shortName)
	{
		this.primary = primary;
		this.plural = plural;
		this.singular = singular;
		this.shortName = shortName;
	}

	@Override
	public String toString()
	{
		// Formats as primary followed by the other three in parentheses, e.g. "Box (Boxes, Box,
		// Bx)".
		return primary + " (" + plural + ", " + singular + ", " + shortName + ")";
	}
}
