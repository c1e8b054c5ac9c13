package app.diagram;

/**
 * How a diagram image is to be made and written: the diagram, the image's size and margin, the
 * JPEG compression quality, 0 to 1.
 */
public class DiagramImageRequest {

    public float quality;

    /** The diagram to draw. */
    public Diagram2 diagram;

    /** The size of the image; 0 for the diagram's own size. */
    public int width;
    public int height;

    /** The space around the diagram, in pixels. */
    public int margin;
}
