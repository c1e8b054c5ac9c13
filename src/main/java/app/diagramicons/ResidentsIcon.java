package app.diagramicons;

/**
 * The icon of the Residents choice's preview in the form diagram dialog.
 */
public class ResidentsIcon extends DiagramIcon {
}
