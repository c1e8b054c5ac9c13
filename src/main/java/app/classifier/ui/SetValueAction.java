/*
 * When fired, writes the stored element into the chooser's model property; LoadModelTask registers
 * it with the window manager when a current view exists.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ModelElement3;

class SetValueAction implements ActionListener
{
    SetValueAction(ElementChooser el, ModelElement3 model)
    {
        owner = el;
        this.model = model;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.modelProperty.setValue(model);
    }
    private ModelElement3 model;
    final ElementChooser owner;
}
