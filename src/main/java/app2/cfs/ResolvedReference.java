package app2.cfs;

import v.export.StrictExportStyle;

/**
 * A reference to an element of another project that this report does not hold: the element's id
 * and the project it is in, which the page shows as "id : project" with a link to follow.
 */
public class ResolvedReference implements StrictExportStyle {

    private final String id;
    private final String project;

    public ResolvedReference(String id, String project) {
        this.id = id;
        this.project = project;
    }

    public String getKey() {
        return id;
    }

    public String getName() {
        return id;
    }

    public String getType() {
        return project;
    }
}
