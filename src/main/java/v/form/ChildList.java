/*
 * A Widget that collects Container2 entries in a list created on the first non-null add.
 */
package v.form;

import java.util.ArrayList;
import java.util.List;

public class ChildList extends Widget
{
	private List<Container2> entries;

	public ChildList(Names keys)
	{
		super(keys);
	}

	public void addEntry(Container2 entry)
	{
		// Null entries are dropped silently, so the list is never created just by adding null.
		if (entry != null)
		{
			if (entries == null)
			{
				entries = new ArrayList<Container2>();
			}
			
			entries.add(entry);
		}
	}
}
