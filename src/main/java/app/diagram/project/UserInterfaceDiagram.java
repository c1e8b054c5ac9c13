package app.diagram.project;

import app.registry.DiagramRegistry;

/**
 * Diagram kind with the id UserInterfaceDiagram, whose label, icons, category and editor class are
 * fixed in the constructor; it is available only while DiagramRegistry has that id registered.
 */
public class UserInterfaceDiagram extends DiagramKind {
    public UserInterfaceDiagram() {
        super("UserInterfaceDiagram", USER_INTERFACE_LABEL, USER_INTERFACE_ICON, USER_INTERFACE_SMALL_ICON,
        USER_INTERFACE_CATEGORY, "com.vp.vpsde.ec.editors.UserInterfaceDiagramEditor", false);
    }

    @Override
    public boolean isAvailable() {
        return DiagramRegistry.getInstance().isRegistered(
                "UserInterfaceDiagram");
    }
}
