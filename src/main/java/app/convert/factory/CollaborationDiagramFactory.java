/*
 * Serializer whose createObject returns a new CollaborationDiagramConverter, built with the
 * no-argument constructor, on every call.
 */
package app.convert.factory;

import app.convert.collaboration.CollaborationDiagramConverter;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

public class CollaborationDiagramFactory extends ModelSerializer {

    @Override
    public ModelObject createObject() {

        return new CollaborationDiagramConverter();
    }
}
