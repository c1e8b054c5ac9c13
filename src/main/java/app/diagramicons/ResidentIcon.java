package app.diagramicons;

/**
 * The icon of the residents row in the form diagram dialog.
 */
public class ResidentIcon extends DiagramIcon {
}
