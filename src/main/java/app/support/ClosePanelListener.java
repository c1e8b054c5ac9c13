package app.support;

/**
 * Gives the editor pane the resource paths of the icons it shows for image shapes and for
 * printing.
 */
public interface ClosePanelListener {

    String getImageIconPath();

    String getPrintIconPath();
}
