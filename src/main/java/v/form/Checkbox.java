/*
 * A Widget that also carries a checked state, a read-only flag, a group string and an attached
 * Script. It satisfies Scriptable through the script setter and getter, and every added field
 * starts false or null.
 */
package v.form;

public class Checkbox extends Widget implements Scriptable
{
	private boolean checked;
	private boolean readOnly;
	private String group;
	private Script script;
	
	public Checkbox(Names keys)
	{
		super(keys);
	}
	
	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}
	
	public void setGroup(String group)
	{
		this.group = group;
	}
	
	public String getGroup()
	{
		return group;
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
