package app.diagramicons;

/**
 * The icon of the Navigable classes choice's preview in the form diagram dialog.
 */
public class NavigableIcon extends DiagramIcon {
}
