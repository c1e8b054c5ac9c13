/*
 * Extends the dependency node for one property with a child dependency node for each listed
 * sibling name that exists in the connector's property list; with no connector, the node has no
 * children.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;
import java.util.ArrayList;
import java.util.List;

public class PropertySiblings extends ElementDependencyNode {
    public PropertySiblings(ModelProperty property, String[] siblings) {
        super(property);
        
        ModelElement2 connector = property.getConnector();

        if(connector == null) return;

        PropertyList list = connector.getPropertyList();
        List temp = new ArrayList();

        for(int i = 0;i < siblings.length;i++) {
            // Skipping the property's own name keeps it from being added twice.
            if(property.getName().equals(siblings[i])) continue;
            else {
                ModelProperty sibling = list.findByName(siblings[i]);

                if(sibling == null) continue;

                temp.add(new CompositeEditAction(new ElementDependencyNode(sibling), property.qualifiedName()));
            }
        }

        addChildren((CompositeEditAction[])temp.toArray(new CompositeEditAction[temp.size()]));
    }
}
