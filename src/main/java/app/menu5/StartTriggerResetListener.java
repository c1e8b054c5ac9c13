/*
 * Clears a start event's "trigger" property when the Unspecified item of StartTriggerMenu is
 * chosen, inside a property edit.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.UndoMessageFactory;
import app2.undo.PropertyEdit;

class StartTriggerResetListener implements ActionListener
{
    final StartTriggerMenu menu;

    StartTriggerResetListener(StartTriggerMenu panel)
    {
        this.menu  = panel;
    }



    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The edit is opened before the change and ended after it; a null edit skips only the
        // ending, not the clearing.
        PropertyEdit u = UndoMessageFactory.createPropertyCommand(menu.element, "Type", "trigger");
        menu.element.setModelPropertyAsCompositeMetaModelElement("trigger", null);

        if (u != null)
        {
            u.end();
        }
    }
}
