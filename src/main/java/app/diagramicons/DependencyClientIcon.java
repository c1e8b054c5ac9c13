package app.diagramicons;

/**
 * The icon of the dependency clients row in the form diagram dialog.
 */
public class DependencyClientIcon extends DiagramIcon {
}
