/*
 * Removes the selected properties from the panel's viewpoint after a yes/no confirmation that
 * names the viewpoint.
 */
package app.viewpoint;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import app.i18n.Translator;
import app.dialog.Dialogs;
import app.model.Property2;

class RemoveListener implements ActionListener
{
    final PropertyListPanel owner;

    RemoveListener(PropertyListPanel owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        // ask if the selected properties should be removed
        String ttl = Translator.translate("Remove Property from Viewpoint");
        String format = "Are you sure you want to remove the selected properties from \"{0}\"?";
        String msg = Translator.format(format, owner.viewpoint.getName());
        int rc = Dialogs.confirm(owner.propertyList, msg, ttl, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Any answer other than yes returns without removing anything.
        if(rc != JOptionPane.YES_OPTION)
            return;

        // remove from model
        Object[] selected = owner.propertyList.getSelectedValues();
        if(selected != null)
            for(Object next : selected)
            {
                Property2 property = ((PropertyItem)next).property;
                owner.viewpoint.removeProperty(property);
                owner.propertyModel.removeElement(next);
            }
    }
}
