package app.diagramicons;

/**
 * The icon of the dependency Clients choice's preview in the form diagram dialog.
 */
public class DependencyClientsIcon extends DiagramIcon {
}
