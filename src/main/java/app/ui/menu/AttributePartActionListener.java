/*
 * Handles a click on an attribute item by showing that attribute on the diagram inside a compound
 * undoable edit.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.command.CreateCommand;
import app.undo.CompoundEdit;

class AttributePartActionListener implements ActionListener
{
    final AttributePartMenuListener builder;

    AttributePartActionListener(AttributePartMenuListener builder)
    {
        this.builder = builder;
    }

    public void actionPerformed(ActionEvent e)
    {
        // The CreateCommand is added before showElement and commit runs after it, so the diagram
        // change is grouped into one edit; builder.builder reaches the diagram stored by
        // AttributeMenuBuilder.build.
        CompoundEdit ce = new CompoundEdit();
        ce.addEdit(new CreateCommand(
                builder.builder.diagram, "Show Attribute as Part/Property",
                0));
        ce.setMode(0);
        Object source = e.getSource();
        AttributeMenuItem attribMI = (AttributeMenuItem) source;
        builder.builder.diagram
            .showElement("1SwAtAsPtOrProp",
                    attribMI.getAttribute());
        ce.commit();
    }
}
