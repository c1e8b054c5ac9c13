/*
 * Holds rename outcomes in the order they were added.
 */
package refactor.rename;

import java.util.ArrayList;
import java.util.List;

/**
 * Model to hold a list of rename outcomes
 * 
 */
public class ChangeList
{
	private List changes = new ArrayList();

	public void add(RenameOutcome change)
	{
		changes.add(change);
	}

	public RenameOutcome[] toArray()
	{
		// Returns a new array, so later calls to add or clear do not change it.
		return (RenameOutcome[]) changes.toArray(new RenameOutcome[changes.size()]);
	}

	public RenameOutcome getChange(int index)
	{
		return (RenameOutcome) changes.get(index);
	}

	public void clear()
	{
		changes.clear();
	}

	public int size()
	{
		return changes.size();
	}
}
