package app.uml;

/**
 * Represents a parameter for a method.
 */
public class Parameter2 extends Element2
{
	/**
	 * Routine reads the parameter's type text from this span.
	 */
	private Span span;

	public Span getSpan()
	{
		return span;
	}

	public void setSpan(Span newSpan)
	{
		span = newSpan;
	}
}
