package app.diagramicons;

/**
 * The icon of the Subclasses choice's preview in the form diagram dialog.
 */
public class SubclassIcon extends DiagramIcon {
}
