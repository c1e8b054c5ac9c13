/*
 * Combo box of view modes whose diagram-per-sheet entry can be toggled. Each toggle rebuilds the
 * list, and the previous choice is reselected by its numeric value.
 */
package app.treeui;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class ViewModeComboBox extends JComboBox
{
	private boolean includeDiagrams=true;

	public ViewModeComboBox()
	{
		super();
		this.populateModes(); 						// Init to all views
	}

	private void populateModes()
	{
		Collection c=new ArrayList();

		if (this.includeDiagrams)
		{
			c.add(ViewMode.DiagramPerSheet);
		}
		c.add(ViewMode.AllInOneSheet);
		c.add(ViewMode.ModelTypePerSheet);
		c.add(ViewMode.Raw);

		// add the list plus potentially the diagram view.
		this.setModel(new DefaultComboBoxModel(c.toArray()));
	}

	public void setDiagramOption(boolean value)
	{
		// Rebuilds only on a real change. If DiagramPerSheet (value 0) was selected when diagrams
		// are removed, selectByValue finds no match, and the new model's default first item,
		// AllInOneSheet, stays selected.
		if (this.includeDiagrams!=value)
		{
			this.includeDiagrams=value;

			int mode=((ViewMode)this.getSelectedItem()).value;

			this.populateModes();
			this.selectByValue(mode);
		}
	}

	public void selectByValue(int value)
	{
		ComboBoxModel m=this.getModel();
		int sz=m.getSize();

		for (int i=0; i<sz; i++)
		{
			ViewMode option=(ViewMode)m.getElementAt(i);

			if (option.value==value)
			{
				this.setSelectedItem(option);
				break;
			}
		}
	}
}
