package app.diagramicons;

/**
 * The icon of the navigable classes row in the form diagram dialog.
 */
public class NavigableAssociationIcon extends DiagramIcon {
}
