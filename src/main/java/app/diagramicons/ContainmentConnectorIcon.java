package app.diagramicons;

/**
 * The icon of the containment connector row in the form diagram dialog.
 */
public class ContainmentConnectorIcon extends DiagramIcon {
}
