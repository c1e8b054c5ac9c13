/*
 * Rebuilds the chooser's item list and then selects the given element, so a newly attached element
 * is in the list before it is selected.
 */
package app.classifier.ui;

import app.model.ModelElement3;

class RefreshSelectionTask implements Runnable
{
    RefreshSelectionTask(ElementChooser el, ModelElement3 element)
    {
        owner = el;
        this.element = element;
    }

    public void run()
    {
        owner.refreshItems();
        owner.comboBox.setSelectedItem(element);
    }
    private ModelElement3 element;
    final ElementChooser owner;
}
