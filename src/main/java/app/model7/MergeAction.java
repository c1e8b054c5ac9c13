/*
 * A Swing action labeled "Merge" that, when fired, asks the dispatcher to apply a
 * ShapeGroupCommand built from the property, keyed by the property's qualified name.
 */
package app.model7;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.checkin.ModelProperty;
import app.undo2.ShapeGroupCommand;

public class MergeAction extends AbstractAction {

    private final ActionDispatcher dispatcher;
    private final ModelProperty property;

    public MergeAction(ActionDispatcher dispatcher, ModelProperty property) {
        super("Merge");
        this.dispatcher = dispatcher;
        this.property = property;
    }

    public void actionPerformed(ActionEvent event) {
        dispatcher.applyModel(property.qualifiedName(), new ShapeGroupCommand(property));
    }
}
