package app.dependents;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeListener3 implements ListSelectionListener
{
	final OptionsDialog target;

	SelectionChangeListener3(OptionsDialog target)
	{
		this.target = target;
	}

	public void valueChanged(ListSelectionEvent e)
	{
        // Each selection change pushes the dialog's currently selected diagram into its preview
        // selector, so the preview tracks the list.
        target.diagramSelector.setDiagram(target.getSelectedDiagram());
	}
}
