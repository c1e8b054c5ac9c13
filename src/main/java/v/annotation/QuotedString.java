package v.annotation;

/**
 *	Element value that represents character string (surrounded by quotes)
 *	in annotations. As annotations are not practically different from Java
 *	code, the special handling of string values and number format must be
 *	exercised. For example to represent <code>true</code> value of a boolean
 *	you have to print without quotes. This value type adds double quotes on
 *	its own.
 */
public class QuotedString implements ElementValue
{
	private String		value;

	public QuotedString ()
	{
	}

	public QuotedString (String value)
	{
		this.value = value;
	}
	
	/** 
     * The actual value that will be enclosed in double quotes.
	 */
	public String getValue()
	{
		return value;
	}

	/** 
     * The actual value that will be enclosed in double quotes.
	 */
	public void setValue(String value)
	{
		this.value = value;
	}

    /**
	 * Formats this element to a value that can be inserted into a snippet of Java
	 * code.
	 * @return String representation of this value.
	 */
    public String format() {
        // The value is placed between quotes without escaping, so embedded quotes or backslashes
        // pass through unchanged and a null value prints as "null".
        return new StringBuffer().
                append('\"').append(value).append('\"').toString();
    }
}
