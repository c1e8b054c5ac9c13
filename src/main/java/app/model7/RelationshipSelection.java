/*
 * An edit action whose effect comes from the child actions built in its constructor. For each
 * reference in a property's value, it wraps every matching connector in a container change.
 * execute reports success and undo does nothing at this level.
 */
package app.model7;

import java.util.ArrayList;
import java.util.List;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.model.ModelReference;
import app.undo2.CompositeEditAction;
import app.undo2.ContainerChange;
import app.undo2.EditAction;

public class RelationshipSelection extends EditAction {

    private final ModelProperty property;

    public RelationshipSelection(ModelProperty property) {
        super(property.qualifiedName());
        this.property = property;
        List changes = new ArrayList();
        Object value = property.getValue();
        // A property value that is not a ModelReference array yields no children.
        if (value instanceof ModelReference[]) {
            List elements = property.getConnectorList();
            ModelReference[] refs = (ModelReference[])value;
            for (int i = 0; i < refs.length; ++i) {
                ModelReference ref = refs[i];
                String name = ref.getAddress();
                int size = elements.size();
                for (int j = 0; j < size; ++j) {
                    ModelElement2 element = (ModelElement2)elements.get(j);
                    // A connector qualifies only if its address equals the reference's address, it
                    // is marked and its group is 'D'. References [x, y] with two qualifying
                    // connectors at x give two children, and a repeated reference adds its matches
                    // again.
                    if (element.getAddress().equals(name) && element.isMarked() && element.getGroup() == 'D') {
                        changes.add(new CompositeEditAction(new ContainerChange(element),
                                property.qualifiedName()));
                    }
                }
            }
        }
        if (!changes.isEmpty()) {
            addChildren((CompositeEditAction[])changes.toArray(
                    new CompositeEditAction[changes.size()]));
        }
    }

    @Override
    public boolean execute() {
        return true;
    }

    @Override
    public void undo() {
    }
}
