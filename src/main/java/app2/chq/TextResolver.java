package app2.chq;

import app.model.ModelElement3;

/**
 * Gives the text a report writes for an item, or null where the item's own text stands.
 */
public interface TextResolver {

    String resolve(ModelElement3 item);
}
