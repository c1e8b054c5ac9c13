package app.metamodel;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.Property;

/**
 * The property list of a glossary term (its "properties" collection).
 */
public interface PropertySet extends ModelElementCollection {

    /** The term's properties, in their order. */
    default Property[] getProperties() {
        List<Property> properties = new ArrayList<Property>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof Property) {
                properties.add((Property) element);
            }
        }
        return properties.toArray(new Property[properties.size()]);
    }
}
