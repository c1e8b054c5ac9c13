/*
 * Base for DOCX tree nodes that are also XmlDecorators. Children go into a list created on the
 * first add, and getChildren copies them into an array. It returns null, not an empty array, when
 * no child was added.
 */
package docx.html;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DocxContainer
	implements XmlDecorator
{
	protected List children;
	protected List properties;
	
	public void addChild(XmlDecorator child)
	{
		if (children == null)
		{
			children = new ArrayList();
		}
		children.add(child);
	}

	public void addChildren(XmlDecorator[] children)
	{
		if (this.children == null)
		{
			this.children = new ArrayList();
		}
		this.children.addAll(Arrays.asList(children));
	}
	
	public XmlDecorator[] getChildren()
	{
		XmlDecorator[] results = null;
		if (children != null)
		{
			results =
				(XmlDecorator[]) children.toArray(
					new XmlDecorator[children.size()]);
		}
		return results;
	}
	
}
