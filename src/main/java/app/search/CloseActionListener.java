package app.search;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.dependents.DiagramView2;

/**
	 * Listens for a change of the close action of a diagram view and then
	 * repaints the table.
	 */
	class CloseActionListener implements PropertyChangeListener
	{
		final DiagramView2 target;
		final RequirementTablePanel owner;
		CloseActionListener(RequirementTablePanel _obj, DiagramView2 _target)
		{
			owner = _obj;
			target = _target;
		}

		/**
		 * Removes itself on the first change, so the table is repainted at most once per
		 * registration.
		 */
		public void propertyChange(PropertyChangeEvent evt)
		{
			//de-register
			target.getCloseAction().removePropertyChangeListener("closeAction",
					this);
			//repaint the table
			owner.table.getTable().repaint();
		}
	}
