package v.action;

import java.util.Vector;

import app.util.Logger;

/**
* Holds a list of actions.
*/
public class ActionList {
	/**
	 * Order of insertion is kept, and getAction and toArray rely on that order.
	 */
	private Vector actions = new Vector();

	/**
	* Clears the entire action list.
	*/
	public void clear ()	{
		actions.clear();
	}

	/**
	 * The id shown is the list size before the add, so the first action added gets id 0. Throws if
	 * the action has no diagram.
	 */
	protected String describe(ActionBase action) {
		return "''''''' id = " + actions.size() + " ''''added action = " + action.getClass().getName() + " ce = " + action.getDiagram().getName();
	}
	
	/**
	* Adds an action to the list unless it is null or already contained.
	*/
	public void addAction(ActionBase action) {
		if (action == null) {
			return;
		}
		// Duplicates are found with equals(), so an action equal to one already in the list is
		// ignored and not logged.
		if (!actions.contains(action)) {
			Logger.debug(describe(action));
			actions.add(action);
		}
	}

	/**
	* Removes an action from the list.
	*/
	public void removeAction (ActionBase action)	{
		if (action == null)
			return;
		if (actions.contains (action))
			actions.remove (action);
	}

	/**
	* Returns the action at the given index, or null if the index is out of range.
	*/
	public ActionBase getAction (int index){
		// A negative index passes this check, and elementAt then throws instead of returning null.
		if (actions.size () > index)
			return (ActionBase)actions.elementAt (index);
		return null;
	}
	
	public int getSize()
	{
		return actions.size();
	}

	/**
	* Returns the actions in a newly created array.
	*/
	public ActionBase[] toArray ()	{
		ActionBase[] returnArray = new ActionBase[actions.size ()];
		for (int i=0; i<returnArray.length; i++)		
			returnArray[i] = (ActionBase)actions.elementAt (i);
		return returnArray;
	}

}
