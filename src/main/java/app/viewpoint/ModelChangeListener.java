/*
 * Keeps the panel's stakeholder list in step with the stakeholders it shows: a rename resorts the
 * list, and a deletion removes the matching entry and rechecks whether the add button should be
 * enabled.
 */
package app.viewpoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultListModel;

import app.model.Stakeholder;

class ModelChangeListener implements PropertyChangeListener
{

	final ViewpointPanel owner;

	ModelChangeListener(ViewpointPanel owner) 
	{
		this.owner = owner;
	}

	/**
	 * Resorts the list on renames and drops deleted stakeholders from it.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		String name = e.getPropertyName();

		if ("name".equals(name))
		{
			owner.sortList();
		}
		else if ("deleted".equals(name))
		{
			Stakeholder model = (Stakeholder) e.getSource();
			DefaultListModel listModel = (DefaultListModel) owner.stakeholderList.getModel();

			for (int i = 0; i < listModel.size(); i++)
			{
				ViewpointOption item = (ViewpointOption) listModel.getElementAt(i);

				// Items are matched by identity against the stakeholder that sent the event.
				if (item.getViewpoint() == model)
				{
					listModel.removeElement(item);
					owner.updateAddButton();
					// Stops after the first match, since removing the element shifts the indices
					// of later items.
					break;
				}
			}
		}
	}
}
