package app.export3;

import app.talmeza.GenerateItem;
import app.diagram.source.ResourceBase;

/**
 * Lookup of the resource mapped to a generate item.
 */
public interface ExportLookup {
    /**
     * Lookup the resource for the given generate item.
     */
    public ResourceBase lookup(GenerateItem item);
}
