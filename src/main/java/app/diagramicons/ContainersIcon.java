package app.diagramicons;

/**
 * The icon of the Containers choice's preview in the form diagram dialog.
 */
public class ContainersIcon extends DiagramIcon {
}
