package app.diagramicons;

/**
 * The icon of the realization Clients choice's preview in the form diagram dialog.
 */
public class RealizationClientsIcon extends DiagramIcon {
}
