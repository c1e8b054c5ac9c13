/*
 * Clears a task's "taskType" reference when TaskMenu's Unspecified item is chosen.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.UndoMessageFactory;
import app2.undo.PropertyEdit;

class TaskResetListener implements ActionListener
{
    final TaskMenu menu;

    TaskResetListener(TaskMenu panel)
    {
        this.menu  = panel;
    }



    @Override
    public void actionPerformed(ActionEvent event)
    {
        // The edit is opened before clearing and ended after, keeping the change inside it; with a
        // null edit the reference is still cleared.
        PropertyEdit u = UndoMessageFactory.createPropertyCommand(menu.element, "Type", "taskType");
        menu.element.setModelPropertyAsCompositeMetaModelElement("taskType", null);

        if (u != null)
        {
            u.end();
        }
    }
}
