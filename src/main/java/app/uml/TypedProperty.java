package app.uml;

/**
 * Represents an <code>operation</code> in a <code>class</code>.
 */
public class TypedProperty extends Element2
{
	/**
	 * The location of the declared type in the source.
	 */
	private Span span;
	private String label;

	public Span getSpan()
	{
		return span;
	}

	public void setSpan(Span newSpan)
	{
		span = newSpan;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String newLabel)
	{
		label = newLabel;
	}

	/** The last line of the declaration. */
	public int getDeclarationEndLine()
	{
		return getLength();
	}
}
