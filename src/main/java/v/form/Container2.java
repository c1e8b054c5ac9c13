/*
 * A Widget that holds one ChildList, read and replaced through its accessors and null until set.
 */
package v.form;

public class Container2 
extends Widget 
{
	private ChildList childList;
	
	public Container2(Names keys) 
	{
		super(keys);
	}

	public ChildList getChildList()
	{
		return childList;
	}
	
	public void setChildList(ChildList childList)
	{
		this.childList = childList;
	}
}
