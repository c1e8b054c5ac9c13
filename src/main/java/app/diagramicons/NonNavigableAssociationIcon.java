package app.diagramicons;

/**
 * The icon of the non-navigable classes row in the form diagram dialog.
 */
public class NonNavigableAssociationIcon extends DiagramIcon {
}
