package v.annotation;

/**
 * An annotation element whose value is not modified in any way; it is printed
 * out as it is stored.
 * <p><em>This value type is provided for quick and compact representation of simple
 * data types of Java such as <code>int, long, float</code> and so on.</em>
 */
public class RawValue implements ElementValue
{
    /**
     * The raw String value held intact in this element (it's not typed by
	 * any way).
	 */
	private String		text;

	public RawValue ()
	{
	}

	public RawValue (String text)
	{
		this.text = text;
	}

	public RawValue (boolean raw)
	{
		// Concatenating with an empty string uses Java's standard conversion, for example true
		// gives "true", 5 gives "5" and 1.5 gives "1.5".
		this (raw + "");
	}

	public RawValue (long raw)
	{
		this (raw + "");
	}

	public RawValue (double raw)
	{
		this (raw + "");
	}
    
    /**
     * The raw String value held intact in this element (it's not typed by
	 * any way).
	 * @return the data to include in the resulting annotation
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * The raw String value held intact in this element (it's not typed by
	 * any way).
	 */
	public void setText(String text)
	{
		this.text = text;
	}

    /**
	 * Formats this element to a value that can be inserted into a snippet of Java
	 * code.
	 * @return String representation of this value.
	 */
    public String format() {
        // Returns the text unchanged, with no quoting or escaping; a null text makes the whole
        // annotation contain the word "null".
        return text;
	}
}
