package app.search;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.model.ModelElement3;
import app.dependents.ElementWindowManager;
import app.dependents.ExplorerEvents;
import app.config.ViewMode;
import app.format.panel.ButtonBar;

/**
	 * Monitors the selection of the table. Passes the new selection on and
	 * updates the buttons when the table selection changed.
	 */
	class SelectionChangeListener implements ListSelectionListener
	{
		final RequirementTablePanel owner;
		SelectionChangeListener(RequirementTablePanel _obj)
		{
			owner = _obj;
		}

		/**
		 * Fires on every selection change, including while the user is still adjusting, so the
		 * model pane and element windows follow the table continuously.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			ModelElement3[] selection = owner.getSelectedElements();
			ExplorerEvents.getInstance().fireModelPaneSwitch(
					ViewMode.Editor, selection);
			ElementWindowManager.getInstance().elementsChanged(selection);
			// The open, show and remove buttons depend only on whether a single requirement is
			// selected; the remove button may be absent.
			boolean enable = owner.getSelectedRequirement() != null;
			owner.openSpecButton.setEnabled(enable);
			owner.showViewButton.setEnabled(enable);
			if (owner.removeButton != null)
			{
				if (enable)
				{
					//get the remove action to see what the delegate really does.
					AbstractAction delete = owner.createDeleteAction();
					// The delete action decides what removal is possible, so the button stays
					// disabled when it returns null even though a requirement is selected.
					if (delete == null)
					{
						//can't delete anything
						owner.removeButton.setEnabled(false);
					} else
					{
						//we've got something
						owner.removeButton.setEnabled(true);
						// Clearing the preferred size lets the button resize to the new label,
						// which changes with the kind of delete the action performs.
						owner.removeButton.setPreferredSize(null);
						owner.removeButton.setText((String) delete
								.getValue(Action.NAME));
						// This bar is only used to apply the spacing to the add and remove
						// buttons; it is not kept.
						ButtonBar buttons = new ButtonBar();
						if (owner.addButton != null)
							buttons.add(owner.addButton);
						buttons.add(owner.removeButton);
						buttons.setSpacing(75);
					}
				} else
				{
					owner.removeButton.setEnabled(false);
				}
			}
		}
	}
