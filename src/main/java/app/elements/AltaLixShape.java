package app.elements;

import app.model.CommentCollection;
import app.model.ModelElement3;

/**
 * A drawn shape of the model (model type "AltaLixShape"), as an import makes it of a rectangle,
 * ellipse or other symbol: a named element with the comments that carry its notes.
 */
public interface AltaLixShape extends ModelElement3 {

    default CommentCollection getComments() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }
}
