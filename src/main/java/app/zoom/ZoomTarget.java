package app.zoom;

/**
 * A zoomable view as driven by the zoom box: option labels, a zoom factor and three fit modes.
 */
public interface ZoomTarget {

    public String[] getZoomOptions();

    public void setZoom(double zoom);

    public void fitToPage();

    public void fitToWidth();

    public void fitToHeight();

    public double getZoom();

}
