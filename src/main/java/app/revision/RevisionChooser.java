package app.revision;

import app.model.ModelElement3;

/**
 * Picks the revision of an element an element list shows; the lists that hand none show the
 * element as the model holds it now.
 */
public interface RevisionChooser {

    ModelElement3 choose(ModelElement3 element);
}
