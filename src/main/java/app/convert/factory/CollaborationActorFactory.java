/*
 * Serializer whose createObject returns a new CollaborationActorConverter, built with the
 * no-argument constructor, on every call.
 */
package app.convert.factory;

import app.convert.collaboration.CollaborationActorConverter;
import app.model4.ModelObject;
import app.model4.ModelSerializer;

public class CollaborationActorFactory extends ModelSerializer {

    @Override
    public ModelObject createObject() {

        return new CollaborationActorConverter();
    }
}
