package app.diagramicons;

/**
 * The icon of the subclasses row in the form diagram dialog.
 */
public class GeneralizationSubIcon extends DiagramIcon {
}
