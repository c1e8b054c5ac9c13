package app.diagram;

import app.links.LinkConnector;

/**
 * A link of an object diagram of the in-memory diagram model (connector type "Link"), whose role
 * name and navigability options ("showRoleNames", "showNavigability") are its properties.
 */
public class MemoryLinkConnector extends MemoryConnector implements LinkConnector {

    /** The connector type of a link. */
    public static final String TYPE = "Link";

    public MemoryLinkConnector(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public int getShowRoleNames() {
        return intValue("showRoleNames");
    }

    public void setShowRoleNames(int option) {
        put("showRoleNames", option);
    }

    public int getShowNavigability() {
        return intValue("showNavigability");
    }

    public void setShowNavigability(int option) {
        put("showNavigability", option);
    }
}
