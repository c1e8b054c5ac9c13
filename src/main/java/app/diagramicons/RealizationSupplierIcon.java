package app.diagramicons;

/**
 * The icon of the realization suppliers row in the form diagram dialog.
 */
public class RealizationSupplierIcon extends DiagramIcon {
}
