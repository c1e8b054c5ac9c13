package app2.diagramitems;

/**
 * An item that the action handler places into a diagram (see
 * {@link app.galriza.DiagramActionHandler#insertItem}).
 */
public interface ItemSpec {
}
