/*
 * A Widget whose only addition is an attached Script, reached through Scriptable.
 */
package v.form;

public class ScriptWidget extends Widget implements Scriptable
{
	private Script script;

	public ScriptWidget(Names keys)
	{
		super(keys);
	}

	public void setScript(Script script)
	{
		this.script = script;
	}

	public Script getScript()
	{
		return script;
	}
}
