package app.diagramicons;

/**
 * The icon of the all-levels-in-subdiagrams choice's preview in the form diagram dialog.
 */
public class SubdiagramsIcon extends DiagramIcon {
}
