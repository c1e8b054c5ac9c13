package app.transfer;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.events.ElementChangeListener;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty;

/**
 * Puts columns dragged from one shape's list into the model element of another. With a listener
 * that is told of new elements (ElementChangeListener) the columns are copied: each copy is a new
 * child of the same model type holding the column's property values. Otherwise the columns
 * themselves move to the new parent.
 */
public class ColumnCopier {

    /**
     * @param source the shape the columns come from
     * @param target the shape they are dropped on
     * @param parent the target's model element, which takes the columns
     * @param columns the dragged columns; null entries are skipped
     * @param listener told of each copy, or the view a move goes to
     * @return the columns now under the parent: the copies, or the moved columns
     */
    public ModelElement3[] copyColumns(DiagramElement source, DiagramElement target, ModelElement3 parent,
            ModelElement3[] columns, Object listener) {
        boolean copy = listener instanceof ElementChangeListener;
        List<ModelElement3> placed = new ArrayList<ModelElement3>();
        for (ModelElement3 column : columns) {
            if (column == null) {
                continue;
            }
            if (copy) {
                ModelElement3 created = parent.createChild(column.getModelType(), column.getName());
                for (ModelProperty property : column.toModelPropertyArray()) {
                    if (!"name".equals(property.getName()) && property.getValue() != null) {
                        created.getModelPropertyByName(property.getName()).setValue(property.getValue());
                    }
                }
                ((ElementChangeListener) listener).accept(created);
                placed.add(created);
            } else {
                ModelParent old = column.getParent();
                if (old instanceof ModelElement3) {
                    ((ModelElement3) old).removeChild(column);
                }
                parent.addChild(column);
                placed.add(column);
            }
        }
        return placed.toArray(new ModelElement3[placed.size()]);
    }
}
