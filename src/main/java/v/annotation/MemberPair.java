package v.annotation;

/**
 * Member pair of the annotation API. This class aggregates a member name
 * of the annotation and its corresponding value.
 * <p>Member pairs represent the following position in the annotation expression:
 * <pre>
 * 		&#064;AnnotationName(memberName = value)
 * </pre>
 * Note that value in the snippet above can be any data type implementing
 * the {@link ElementValue interface}, for instance a
 * {@link QuotedString character string value}.
 */
public class MemberPair
{
	private String			name;
	private ElementValue	value;

	public MemberPair()
	{
	}

	/**
	 * A plain string value is wrapped in a QuotedString, so it will be written with surrounding
	 * double quotes.
	 */
	public MemberPair (String name, String stringValue)
	{
		this (name, new QuotedString (stringValue));
	}

	/**
	 * Creates an instance of this class programatically, initialized with 
	 * given name and given value of any {@link ElementValue}
	 */
	public MemberPair (String name, ElementValue value)
	{
		this.name = name;
		this.value = value;
	}

	/**
	 * The name to which the value is assigned in annotation expression. If the
	 * name is empty it is omitted in the annotation expression.
	 */
	public String getName ()
	{
		return name;
	}

	public void setName (String name)
	{
		this.name = name;
	}

	/**
	 * The value assigned to the name in annotation expression.
	 */
	public ElementValue getValue()
	{
		return value;
	}

	public void setValue(ElementValue value)
	{
		this.value = value;
	}
}
