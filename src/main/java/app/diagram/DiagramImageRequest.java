package app.diagram;

/**
 * How a diagram image is to be written: the JPEG compression quality, 0 to 1.
 */
public class DiagramImageRequest {

    public float quality;
}
