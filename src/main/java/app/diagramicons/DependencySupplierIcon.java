package app.diagramicons;

/**
 * The icon of the dependency suppliers row in the form diagram dialog.
 */
public class DependencySupplierIcon extends DiagramIcon {
}
