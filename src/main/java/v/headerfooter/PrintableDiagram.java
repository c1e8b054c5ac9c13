package v.headerfooter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A diagram to be previewed or printed.
 */
public interface PrintableDiagram {

    /**
     * @param g the graphics context to print into.
     * @param renderTarget the container the diagram is rendered into.
     * @exception Exception if printing fails.
     */
    void printTo(Graphics g, Container renderTarget) throws Exception;


    /**
     * @return The title string.
     */
    String getTitle();


    /**
     * @return The file name of the file being printed.
     */
    String getFileName();


    /**
     * @return The name of the diagram being printed.
     */
    String getDiagramName();


    /**
     * @return the icon used for the diagram.
     */
    Icon getIcon();


    /**
     * @return the page count.
     */
    int getPageCount();


    /**
     * @return the page index.
     */
    int getPageIndex();


    /**
     * Sets the rendered size of the diagram.
     *
     * @param scale the scale to apply.
     */
    void setScale(float scale);


    /**
     * Used for translating the diagram.
     *
     * @param contentPanelOffsetx horizontal offset
     * @param contentPanelOffsety vertical offset
     */
    void setOffset(double contentPanelOffsetx, double contentPanelOffsety);

    /**
     * Not documented; takes a logical width and height, and no implementation is shown here.
     */
    void setPageSize(double logicalWidth, double logicalHeight);

    /**
     * Draws the preview.
     *
     * @param g the graphics context to paint into.
     *
     * @exception Exception if painting fails.
     */
    void paintTo(Graphics g) throws Exception;


    /**
     * @return The name of the PageLayout to be used.
     */
    String getLayoutName();


    /**
     * @param b whether chop marks should be drawn.
     */
    void setChopMarks(boolean b);


    /**
     * @param component the component to render the diagram to.
     */
    void setParentView(Component component);


    /**
     * Reset the diagram.
     */
    void reset();


    /**
     * @param zoom the zoom factor to apply.
     */
    void setZoom(float zoom);


    /**
     * @param layout the layout to apply.
     */
    void setLayout(int layout);


    /**
     * Updates the preview display.
     */
    void refresh();


    /**
     * @param fitRatio whether the fit ratio is used.
     */
    void setFitRatio(boolean fitRatio);
}
