/*
 * Rebuilds the picker's list and then selects the given element, so an element just stored by
 * LoadByNameTask is listed before it is selected.
 */
package app.classifier.ui;

import app.model.ModelElement3;

class RefreshTask implements Runnable
{
    RefreshTask(ModelPickerPanel mp, ModelElement3 modelelement3)
    {
        owner = mp;
        element = modelelement3;
    }

    public void run()
    {
        owner.refreshItems();
        owner.combo.setSelectedItem(element);
    }

    private ModelElement3 element;
    final ModelPickerPanel owner;
}
