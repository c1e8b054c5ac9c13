package app.links;

/**
 * A link of an object diagram, and whether it shows its role names and its navigability: 0
 * follows the diagram, 1 shown, 2 hidden.
 */
public interface LinkConnector {

    int getShowRoleNames();

    void setShowRoleNames(int option);

    int getShowNavigability();

    void setShowNavigability(int option);
}
