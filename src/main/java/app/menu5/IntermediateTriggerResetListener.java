/*
 * Clears an intermediate event's "trigger" property when the Unspecified item is chosen, wrapping
 * the change in a property edit.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.UndoMessageFactory;
import app2.undo.PropertyEdit;

class IntermediateTriggerResetListener implements ActionListener
{
    final IntermediateTriggerMenu menu;

    IntermediateTriggerResetListener(IntermediateTriggerMenu panel)
    {
        this.menu  = panel;
    }



    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Opened before the property is set to null so the change falls inside the edit; if the
        // factory returns null, the property is still cleared but no edit is ended.
        PropertyEdit u = UndoMessageFactory.createPropertyCommand(menu.element, "Type", "trigger");
        menu.element.setModelPropertyAsCompositeMetaModelElement("trigger", null);

        if (u != null)
        {
            u.end();
        }
    }
}
