/*
 * Links two widgets. For each end it holds both a string key and a Widget object, plus an optional
 * label. Keys and widgets are set separately, so nothing here keeps them in step, and source and
 * target can also be written directly as public fields.
 */
package v.form;

public class Connection2
{
	private String sourceKey;
	private String targetKey;

	public Widget source;
	public Widget target;

	private String label;

	public String getSourceKey()
	{
		return sourceKey;
	}

	public void setSourceKey(String sourceKey)
	{
		this.sourceKey = sourceKey;
	}

	public String getTargetKey()
	{
		return targetKey;
	}

	public void setTargetKey(String targetKey)
	{
		this.targetKey = targetKey;
	}

	public Widget getSource()
	{
		return source;
	}

	public void setSource(Widget source)
	{
		this.source = source;
	}

	public Widget getTarget()
	{
		return target;
	}

	public void setTarget(Widget target)
	{
		this.target = target;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

}
