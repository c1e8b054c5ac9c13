/*
 * Builds the navigator: a scaled preview of the active document, with a translucent indicator
 * layered above it that marks the part visible in the document's viewport. A frame listener
 * attaches and detaches per-document listeners as frames activate. Scroll-bar changes and resizes
 * move the indicator, and element changes repaint the preview or toggle the working-area box.
 * getViewTransform is the shared mapping from document coordinates to navigator pixels. It is used
 * for painting and for positioning the indicator, and the tools use its inverse to turn mouse
 * points back into document origins.
 */
package navigator.bmp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JCheckBox;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.document.Document2;
import app.scroll.ShadowScroll;
import app.startpage.AltaLix;
import app.elements.ChangeAdapter;

public class NavigatorPanel extends JPanel {

    final AltaLix host;
    PreviewPanel preview;
    private IndicatorPanel indicator;
    JLayeredPane layers;
    MouseDispatcher mouseDispatcher;
    private boolean showWorkingArea;
    private ChangeAdapter viewListener;
    private AdjustmentListener scrollAdjustmentListener;
    private ChangeAdapter overlayListener;
    /**
     * Written directly by the frame listener. It is null while no frame is active; the preview
     * then paints nothing and the tools leave the document alone.
     */
    Document2 document;
    private JCheckBox workingAreaBox;

    public NavigatorPanel(AltaLix host) {
        this.host = host;
        // Layout must run first: the dispatcher created in installListeners reads the indicator,
        // and the listeners are added to the layered pane built here.
        buildLayout();
        installListeners();
    }

    private void installListeners() {
        host.addFrameListener(new DocumentHandler(this));
        mouseDispatcher = new MouseDispatcher(this);
        layers.addMouseListener(mouseDispatcher);
        layers.addMouseMotionListener(mouseDispatcher);
        layers.addComponentListener(new ResizeHandler(this));
    }

    private void buildLayout() {
        preview = new PreviewPanel(this);
        indicator = new IndicatorPanel();

        layers = new JLayeredPane();
        // The preview sits on layer 0 and the indicator on layer 1, so the indicator paints above
        // it. The layered pane does no layout, so sizes come from the resize handler and
        // updateIndicator.
        layers.add(preview, new Integer(0));
        layers.add(indicator, new Integer(1));

        JCheckBox workingArea = createWorkingAreaBox();
        this.workingAreaBox = workingArea;
        setLayout(new BorderLayout());
        add(layers, BorderLayout.CENTER);
        add(workingArea, BorderLayout.NORTH);
    }

    private JCheckBox createWorkingAreaBox() {
        JCheckBox workingArea = new JCheckBox("Show Working Area");
        workingArea.setSelected(isShowWorkingArea());
        workingArea.addItemListener(new WorkingAreaToggle(this, workingArea));
        return workingArea;
    }

    protected void updateWorkingAreaBox(Document2 document) {
        // The box is usable only while the document's scroll is engaged, the only state in which
        // the working-area outline is drawn.
        workingAreaBox.setEnabled(document.getScroll().isEngaged());
    }

    public void attach(Document2 document) {
        // Fresh view and scroll listeners are created on each attach and kept in fields, so detach
        // must get the same document before the next attach replaces them. The overlay listener is
        // created once and reused.
        viewListener = new RepaintListener(this);
        scrollAdjustmentListener = new ScrollListener(this, document);
        document.addElementObserver(viewListener);
        JScrollPane scrollPane = document.getScrollPane();
        scrollPane.getVerticalScrollBar().addAdjustmentListener(scrollAdjustmentListener);
        scrollPane.getHorizontalScrollBar().addAdjustmentListener(scrollAdjustmentListener);
        if (overlayListener == null) {
            overlayListener = new OverlayListener(this);
        }
        document.addElementObserver(overlayListener);
    }

    public void detach(Document2 document) {
        document.removeElementObserver(viewListener);
        JScrollPane scrollPane = document.getScrollPane();
        scrollPane.getVerticalScrollBar().removeAdjustmentListener(scrollAdjustmentListener);
        scrollPane.getHorizontalScrollBar().removeAdjustmentListener(scrollAdjustmentListener);
        document.removeElementObserver(overlayListener);
    }

    protected void updateIndicator(Document2 document) {
        if (document == null) {
            // A zero-sized indicator contains no point, so with no document every press goes to
            // the centering tool.
            indicator.setBounds(0, 0, 0, 0);
            return;
        }

        AffineTransform transform = getViewTransform(document);

        Point2D.Double viewPosition = new Point2D.Double();
        Point2D.Double viewBoundary = new Point2D.Double();

        Rectangle viewRect = document.getViewport().getViewRect();
        transform.transform(viewRect.getLocation(), viewPosition);
        Point2D.Double maxViewLoc = new Point2D.Double(viewRect.getMaxX(), viewRect.getMaxY());
        // The visible rectangle's top-left and bottom-right corners are mapped separately, and
        // their difference, truncated to whole pixels, becomes the indicator size.
        transform.transform(maxViewLoc, viewBoundary);

        int viewWidth = (int) (viewBoundary.x - viewPosition.x);
        int viewHeight = (int) (viewBoundary.y - viewPosition.y);

        indicator.setPreferredSize(new Dimension(viewWidth, viewHeight));
        indicator.setBounds((int) viewPosition.x, (int) viewPosition.y, viewWidth, viewHeight);
    }

    /**
     * Get the transform used for displaying both the document itself and the working area.
     */
    protected AffineTransform getViewTransform(Document2 document) {
        // With the working area hidden and the scroll engaged, only the scroll's bounds at zoom 1
        // are fitted into the panel.
        if (!isShowWorkingArea()) {
            Dimension size = getSize();
            ShadowScroll scroll = document.getScroll();
            if (scroll.isEngaged()) {
                Rectangle2D scrollBounds = scroll.scaledBounds2D(1.0);
                double proportion = Math.min(size.getWidth() / scrollBounds.getWidth(), size.getHeight() / scrollBounds.getHeight());

                double zoom = document.getZoom();
                AffineTransform transform = new AffineTransform();
                transform.scale(1 / document.getZoom(), 1 / document.getZoom());
                transform.scale(proportion, proportion);
                // The operations compose so that a point is first shifted by the bounds origin
                // times the zoom, then divided by the zoom, then scaled by the fit proportion.
                // With zoom 2, bounds x 100 and proportion 0.5, view x 300 becomes (300 - 200) / 2
                // * 0.5 = 25.
                transform.translate(-scrollBounds.getX() * zoom, -scrollBounds.getY() * zoom);
                return transform;
            }
        }
        
        // Otherwise the whole document size is fitted, ignoring zoom.
        Dimension docSize = document.getSize();
        Dimension size = getSize();
        double docProportionW = size.getWidth() / docSize.getWidth();
        double docProportionH = size.getHeight() / docSize.getHeight();

        double proportion = docProportionW;
        // The width-based scale is kept unless it makes the document too tall. A 200x100 panel and
        // a 1000x1000 document give 0.2 first, but 1000 * 0.2 = 200 exceeds 100, so 0.1 is used.
        if (docSize.getHeight() * proportion > size.getHeight()) proportion = docProportionH;
        return AffineTransform.getScaleInstance(proportion, proportion);
    }

    IndicatorPanel getIndicator() {
        return indicator;
    }

    public void setShowWorkingArea(boolean b) {
        // Only stores the flag; callers must recompute the indicator and repaint, as the checkbox
        // toggle does.
        this.showWorkingArea = b;
    }

    protected boolean isShowWorkingArea() {
        return showWorkingArea;
    }

    public Document2 getDocument() {
        return document;
    }

}
