/*
 * After a "Create ..." entry is picked, asks the repository for the element named by it, opens a
 * view on that element and acts on the result. A result of 0 stores the element, makes it the
 * selection and queues RefreshTask; a null view or any other result restores the previous
 * selection. The button states are updated either way.
 */
package app.classifier.ui;

import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;

class LoadByNameTask implements Runnable
{
    public LoadByNameTask(ModelPickerPanel mp, String s)
    {
        owner = mp;
        name = s;
    }

    public void run()
    {
        boolean flag = false;
        ModelElement3 modelelement3 = owner.repository.getElement(name, false);
        ElementWindowManager windowManager = ElementWindowManager.getInstance();
        DiagramView2 view = windowManager.createView(owner.repository, modelelement3, owner.filter);
        if(view != null)
        {
            if(windowManager.showViewResult(view, SwingUtilities.getRoot(owner)) == 0)
            {
                owner.repository.store(modelelement3);
                owner.selected = modelelement3;
                flag = true;
            }
        }
        if(flag)
            SwingUtilities.invokeLater(new RefreshTask(owner, modelelement3));
        else
        {
            // Captured before the reset because each setSelectedItem call fires the combo's action
            // listener, which rewrites selected; setting null first moves the combo off the chosen
            // entry so the old element is selected again.
            ModelElement3 modelelement3_1 = owner.selected;
            owner.combo.setSelectedItem(null);
            owner.combo.setSelectedItem(modelelement3_1);
        }
        owner.updateBrowseEnabled();
        owner.updateRemoveEnabled();
    }

    private String name;
    final ModelPickerPanel owner;
}
