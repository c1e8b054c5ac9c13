package app.schema.model;

/**
 * A utility class to map a set of strings to enumerated values.
 */
public class EnumMapping
{
	/**
	 * Names and codes are parallel: names[i] maps to codes[i].
	 */
	private final String[] names;
	/**
	 * When null, a name's index in names is used as its code.
	 */
	private final int[] codes;
	private final boolean ignoreCase;

	public EnumMapping(String[] names, int[] codes)
	{
		// Lookups ignore case unless a caller asks otherwise.
		this(names, codes, true);
	}

	public EnumMapping(String[] names, int[] codes, boolean ignoreCase)
	{
		this.names = names;
		this.codes = codes;
		this.ignoreCase = ignoreCase;
	}

	/**
	 * Returns the code for the first matching name, or null when none matches; "Qualified" finds
	 * "qualified" when case is ignored.
	 */
	public Integer codeOf(String name)
	{
		int i = 0;
		int count = names.length;
		while (i < count)
		{
			boolean matches;
			String localName = names[i];
			if (ignoreCase)
			{
				matches = localName.equalsIgnoreCase(name);
			}
			else
			{
				matches = localName.equals(name);
			}
			if (matches)
			{
				if (codes == null)
				{
					return new Integer(i);
				}
				else
				{
					return new Integer(codes[i]);
				}
			}
			i++;
		}
		return null;
	}

	/**
	 * Reverse lookup; returns null when no code matches, but with null codes an out-of-range index
	 * throws.
	 */
	public String nameOf(int code)
	{
		if (codes == null)
		{
			return names[code];
		}
		else
		{
			int i = 0;
			int count = codes.length;
			while (i < count)
			{
				if (codes[i] == code)
				{
					return names[i];
				}
				i++;
			}
		}
		return null;
	}
}
