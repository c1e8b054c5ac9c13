package app2.lookup;

import app.model.ModelElement3;
import app2.chq.TextResolver;

/**
 * The labels and texts a report page writes for the items of an element, ready for the page; null
 * where the item's own stands.
 */
public interface TextLookup extends TextResolver {

    String labelOf(ModelElement3 item);

    String nameOf(ModelElement3 item);
}
