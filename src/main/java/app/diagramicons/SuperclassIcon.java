package app.diagramicons;

/**
 * The icon of the Superclasses choice's preview in the form diagram dialog.
 */
public class SuperclassIcon extends DiagramIcon {
}
