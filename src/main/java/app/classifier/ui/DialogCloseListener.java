/*
 * Listens on a browse view's host and detaches itself once the view reports okAction, cancelAction
 * or closeAction; only okAction also repaints the picker's combo so its entries are redrawn. Any
 * other property name leaves the listener registered.
 */
package app.classifier.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.dependents.ComponentHost;

class DialogCloseListener implements PropertyChangeListener
{
    DialogCloseListener(ModelPickerPanel mp, ComponentHost host)
    {
        owner = mp;
        propertySource = host;
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        String s = event.getPropertyName();
        boolean remove = false;
        if("okAction".equals(s))
        {
            owner.combo.repaint();
            remove = true;
        } else
        if("cancelAction".equals(s) || "closeAction".equals(s))
            remove = true;
        if(remove)
            propertySource.removePropertyChangeListener(this);
    }

    final ComponentHost propertySource;
    final ModelPickerPanel owner;
}
