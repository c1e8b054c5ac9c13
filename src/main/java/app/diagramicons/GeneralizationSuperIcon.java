package app.diagramicons;

/**
 * The icon of the superclasses row in the form diagram dialog.
 */
public class GeneralizationSuperIcon extends DiagramIcon {
}
