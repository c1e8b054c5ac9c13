/*
 * A mapper whose type name is the string passed to its constructor.
 */
package app.diagram.archimatebpmn;

class FixedNameSpec extends BaseMapper
{
	private String name;

	public FixedNameSpec( String name )
	{
		this.name = name;
	}

	protected String getTypeName()
	{
		return this.name;
	}
}
