/*
 * Gives a property, and the named sibling properties on the same connector, one shared index when
 * executed. The public constructor builds a root node that finds the largest sibling index and
 * adds a child node for each sibling it finds. Each child points back to the root and reads the
 * root's maximum when it executes.
 */
package app.undo2;

import app.checkin.ModelProperty;
import app.checkin.ModelElement2;
import app.checkin.PropertyList;
import java.util.ArrayList;
import java.util.List;

public class IndexedPropertyNode extends EditAction {
    public IndexedPropertyNode(ModelProperty property, String[] siblings) {
        this(property, null, siblings);
    }

    private IndexedPropertyNode(ModelProperty property, IndexedPropertyNode inferior, String[] siblings) {
        super(property.qualifiedName());
        
        this.property = property;
        this.parent = inferior;
        
        if(inferior == null) {
            // maxIndex stays -1 when no sibling is found, and the root then sets its own index to
            // -1.
            maxIndex = -1;
            
            ModelElement2 connector = property.getConnector();

            if(connector == null) return;

            PropertyList list = connector.getPropertyList();
            List temp = new ArrayList();

            for(int i = 0;i < siblings.length;i++) {
                if(property.getName().equals(siblings[i])) continue;
                else {
                    ModelProperty sibling = list.findByName(siblings[i]);

                    if(sibling == null) continue;

                    maxIndex = Math.max(maxIndex, sibling.getIndex());

                    temp.add(new CompositeEditAction(new IndexedPropertyNode(sibling, this, siblings), property.qualifiedName()));
                }
            }

            addChildren((CompositeEditAction[])temp.toArray(new CompositeEditAction[temp.size()]));
        }
    }
    
    private final ModelProperty property;
    private final IndexedPropertyNode parent;
    
    private int maxIndex;
    private int savedIndex;
    private Object savedValue;

    @Override public boolean execute() {
        savedIndex = property.getIndex();
        savedValue = property.getValue();

        int prospectiveIndex;
        
        // Example: siblings {"a","b","c"} built for "a", with "b" at index 3 and "c" at index 5,
        // give root maxIndex 5, so "a", "b" and "c" all receive index 5.
        if(parent != null) prospectiveIndex = parent.maxIndex;
        else prospectiveIndex = maxIndex;
        
        property.setIndex(prospectiveIndex);
        
        // A previously unindexed property gets its old value back
        if(savedIndex == -1) property.setValue(property.getOldValue(), false);

        return true;
    }

    @Override public void undo() {
        property.setIndex(savedIndex);
        property.setValue(savedValue, false);
    }
}
