/*
 * Clears a sub-process's "subProcessType" reference when the Unspecified item of SubProcessMenu is
 * chosen.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.UndoMessageFactory;
import app2.undo.PropertyEdit;

class SubProcessResetListener implements ActionListener
{
    final SubProcessMenu menu;

    SubProcessResetListener(SubProcessMenu panel)
    {
        this.menu  = panel;
    }



    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The edit is created before the reference is set to null and ended after it, so the
        // change sits inside the edit; a null edit means only the ending step is skipped.
        PropertyEdit u = UndoMessageFactory.createPropertyCommand(menu.element, "Type", "subProcessType");
        menu.element.setModelPropertyAsCompositeMetaModelElement("subProcessType", null);

        if (u != null)
        {
            u.end();
        }
    }
}
