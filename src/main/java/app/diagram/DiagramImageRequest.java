package app.diagram;

import java.awt.Container;
import java.awt.Dimension;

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

    /** The size the image is drawn at, in place of width and height where set. */
    public Dimension size;

    /** Whether the background is filled, and whether edges are smoothed. */
    public boolean opaque;
    public boolean antialias;

    /** Whether the image is cut to the diagram's shapes. */
    public boolean cropped;

    /** The component the diagram is drawn within. */
    public Container container;

    /** The component the image is shown in: the image is made compatible with its screen. */
    public java.awt.Component component;

    /** Whether the text is drawn antialiased. */
    public boolean textAntialias;

    /** The largest image made; a larger width or height is cut down to it. */
    public Dimension maxSize;

    /** Where active, the image shows only the area of the overlay's contents. */
    public ClipOverlay overlay;

    /** Whether the diagram is scaled up to fill the width and height, not only down. */
    public boolean scaleToFit;
}
