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

    // What the publisher asks of an image besides (DiagramImageExporter).

    /** Draw every shape, also the ones a level of detail hides. */
    public boolean fullRender;

    /** Draw the diagram's background alone, without its shapes (the backdrop of the part images). */
    public boolean backgroundOnly;

    public boolean drawGrid;

    /** The BufferedImage type of the image. */
    public int imageType;

    public Object renderSettings;

    public Object renderProperties;

    /** Filled by the model with the part of the diagram the image shows. */
    public java.awt.Rectangle bounds;

    /** Whether the image is scaled down to fit maxSize; when not, scale is filled with the scale used. */
    public boolean autoScale = true;

    public java.awt.geom.Point2D scale;

    /** The layer whose shapes alone are drawn, or null. */
    public DiagramPart part;

    public v.cjc.LayoutOptions layoutOptions;

    // What the Word export of a decision model asks of its picture (word.export.DiagramImageExporter).

    /** The image file format asked for (3, PNG). */
    public int imageFormat;

    /** Whether the picture keeps the diagram's border and its shapes' shadows. */
    public boolean includeBorder;
    public boolean includeShadow;

    /** The widest image made, in pixels; 0 for no limit. */
    public int maxWidth;

    public app.generated.ImageRendererOptions renderOptions;

    public void setRenderOptions(app.generated.ImageRendererOptions renderOptions) {
        this.renderOptions = renderOptions;
    }

    /** Told of each image drawn of the request (the part previews). */
    public v.cjc.ImageListener imageListener;

    private boolean editable = true;

    private boolean exporting;

    private DiagramImageResult[] results;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setHighQuality(boolean highQuality) {
        antialias = highQuality;
        textAntialias = highQuality;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public void setSize(Dimension size) {
        this.size = size;
    }

    public void setExporting(boolean exporting) {
        this.exporting = exporting;
    }

    public boolean isExporting() {
        return exporting;
    }

    /** The images drawn of parts of the diagram (sub-level flows), as the model hands them back; null: none. */
    public DiagramImageResult[] getResults() {
        return results;
    }

    public void setResults(DiagramImageResult[] results) {
        this.results = results;
    }
}
