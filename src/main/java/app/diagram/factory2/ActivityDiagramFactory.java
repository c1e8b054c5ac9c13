/*
 * A serializer whose createObject returns a new, empty UseCaseToActivityDiagram mapping on every
 * call.
 */
package app.diagram.factory2;

import app.model4.ModelObject;
import app.model4.ModelSerializer;
import app.diagram.usecase.UseCaseToActivityDiagram;

public class ActivityDiagramFactory extends ModelSerializer {
        @Override
        public ModelObject createObject() {
                return new UseCaseToActivityDiagram();
        }
}
