/*
 * Callback type that maps a model relationship to a model element.
 */
package importer.core;

import app.model.ModelElement3;
import app.model.ModelRelationship;

public interface ElementResolver {
    ModelElement3 resolve(ModelRelationship relationship);
}
