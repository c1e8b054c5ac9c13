package app.diagramicons;

/**
 * The icon of the realization clients row in the form diagram dialog.
 */
public class RealizationClientIcon extends DiagramIcon {
}
