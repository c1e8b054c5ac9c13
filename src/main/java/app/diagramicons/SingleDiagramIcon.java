package app.diagramicons;

/**
 * The icon of the all-levels-in-one-diagram choice's preview in the form diagram dialog.
 */
public class SingleDiagramIcon extends DiagramIcon {
}
