/*
 * A DiagramView that can also scroll to a point and change pages.
 */
package app.view;

public interface ZoomableView extends DiagramView {
    void scrollTo(int x, int y);
    void setPageIndex(int index);
    void setScrollable(boolean yes);
    void refreshScroll();
}
