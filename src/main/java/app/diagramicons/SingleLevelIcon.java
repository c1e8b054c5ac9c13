package app.diagramicons;

/**
 * The icon of the single-level choice's preview in the form diagram dialog.
 */
public class SingleLevelIcon extends DiagramIcon {
}
