/*
 * A single-selection list that shows the ChangePreview entries of one result row, with
 * ChangeCellRenderer drawing each entry.
 */
package refactor.preview;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

import refactor.rename.ChangePreview;

public class ChangeListView extends JList
{

	private ChangePreview[] changes;

	public ChangeListView()
	{
		super(new DefaultListModel());
		setCellRenderer(new ChangeCellRenderer(this));
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public void setChanges(ChangePreview[] changes)
	{
		// The test compares array identity, so passing the same array again leaves the list as it
		// is, and null empties it.
		if (changes != this.changes)
		{
			DefaultListModel model = (DefaultListModel) getModel();
			model.clear();
			if (changes != null)
			{
				for (int index = 0; index < changes.length; index++)
				{
					model.addElement(changes[index]);
				}
			}
			this.changes = changes;
		}
	}
}
