package app.diagramicons;

/**
 * The icon of the realization Suppliers choice's preview in the form diagram dialog.
 */
public class RealizationSuppliersIcon extends DiagramIcon {
}
