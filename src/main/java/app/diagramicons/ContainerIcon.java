package app.diagramicons;

/**
 * The icon of the containers row in the form diagram dialog.
 */
public class ContainerIcon extends DiagramIcon {
}
