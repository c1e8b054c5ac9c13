package app.diagramicons;

/**
 * The icon of the Non-Navigable classes choice's preview in the form diagram dialog.
 */
public class NonNavigableIcon extends DiagramIcon {
}
