package app.diagramicons;

/**
 * The icon of the dependency Suppliers choice's preview in the form diagram dialog.
 */
public class DependencySuppliersIcon extends DiagramIcon {
}
