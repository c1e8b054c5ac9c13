package app.revision;

import javax.swing.JTextField;

/**
 * Interface to implement which allows a context-sensitive implementation of
 * choosing the range of revisions to merge from.
 */
public interface RevisionProvider
{

	/**
	 * Open a selection dialog requesting the 'from' or starting point.
	 * 
	 * @param choice
	 *            The currently selected item.
	 * @param fromCtl
	 *            The textfield where the starting point is placed.
	 * @param toCtl
	 *            The textfield where the ending point (optional) is placed.
	 */
	public void pickStart(Object choice,JTextField fromCtl,JTextField toCtl);

	/**
	 * Open a selection dialog requesting the 'end' or point.
	 * 
	 * @param choice
	 *            The currently selected item.
	 * @param fromCtl
	 *            The textfield where the starting point is placed.
	 * @param toCtl
	 *            The textfield where the ending point (optional) is placed.
	 */
	public void pickEnd(Object choice,JTextField fromCtl,JTextField toCtl);

	/**
	 * Return the label of the merge target shown in the 'To:' field.
	 */
	public String getDefaultRevision();

	/**
	 * Return set of valid 'choices' to display to the calling dialog
	 */
	public Object[] getChoices();

	/**
	 * Return the text shown to the user for one of the values returned from
	 * {@link #getChoices()}
	 */
	public String toDisplayString(Object value);

}
