package app.elements;

import app.model.CommentCollection;
import app.model.ModelElement3;

/**
 * A freehand drawing of the model (model type "Freehand"), as an import makes it: a named element
 * with the comments that carry its notes.
 */
public interface FreehandElement extends ModelElement3 {

    default CommentCollection getComments() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }
}
