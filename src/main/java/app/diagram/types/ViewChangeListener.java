/*
 * Applies the view chosen in FilterPanel's combo box to the tree model and saves it in the project
 * tree options. "Flat View" maps to mode 1 and anything else to 0.
 */
package app.diagram.types;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.settings2.OptionsRegistry;

class ViewChangeListener implements ActionListener
{
    final FilterPanel panel;
    
    ViewChangeListener(FilterPanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The in-use types are passed only while their check box is ticked; null shows every type.
        // The comparison relies on the exact item text added in FilterPanel.
        if (panel.viewCombo.getSelectedItem().equals("Flat View"))
        {
            panel.treeModel.setViewMode(1,
                    (panel.displayInUseBox.isSelected() ? panel.filterTypes : null));
            OptionsRegistry.getInstance().getProjectTreeOptions().setTreeViewMode((byte) 1);
        }
        else
        {
            panel.treeModel.setViewMode(0,
                    (panel.displayInUseBox.isSelected() ? panel.filterTypes : null));
            OptionsRegistry.getInstance().getProjectTreeOptions().setTreeViewMode((byte) 0);
        }
    }
}
