/*
 * A Widget holding a script's source lines, its arguments and an array of ColumnSpec handlers.
 * Each is stored by reference as given. Checkbox and ScriptWidget attach a Script through
 * Scriptable.
 */
package v.form;

public class Script extends Widget
{
	private String[] lines;
	private String[] arguments;
	private ColumnSpec[] handlers;

	public Script(Names keys)
	{
		super(keys);
	}
	
	public void setLines(String[] lines)
	{
		this.lines = lines;
	}
	
	public String[] getLines()
	{
		return lines;
	}

	public void setArguments(String[] arguments)
	{
		this.arguments = arguments;
	}

	public String[] getArguments()
	{
		return arguments;
	}

	public void setHandlers(ColumnSpec[] handlers)
	{
		this.handlers = handlers;
	}
	
	public ColumnSpec[] getHandlers()
	{
		return handlers;
	}
}
