package app.diagramicons;

/**
 * The icon of the show-as-containment choice's preview in the form diagram dialog.
 */
public class ContainmentIcon extends DiagramIcon {
}
