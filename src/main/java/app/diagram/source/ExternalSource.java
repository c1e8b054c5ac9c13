/*
 * Marks a named resource path as external, adding nothing to ResourceBase.
 */
package app.diagram.source;

public class ExternalSource extends ResourceBase {

    public ExternalSource(String name, String path) {
        super(name, path);
    }
}
