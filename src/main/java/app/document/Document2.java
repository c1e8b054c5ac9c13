package app.document;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import javax.swing.JPanel;
import javax.swing.JViewport;

import geometry.Point2;

/**
 * The drawing canvas of a document window: the page it shows, at a zoom, scrolled to a view
 * position inside the scroll pane that holds it. Model coordinates are page coordinates; view
 * coordinates are model coordinates times the zoom, less the origin.
 * <p>
 * The shapes, their selection, history and layers (EditSession, ImageCollection, LayerSet and the
 * other editor types that callers ask for) are not in this tree yet; the canvas answers for the
 * view alone.
 */
public class Document2 extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The zoom limits of the canvas. */
	public static final double MIN_ZOOM = 0.1;
	public static final double MAX_ZOOM = 16;

	private double zoom = 1;
	private Dimension pageSize = new Dimension(800, 600);
	private Dimension canvasSize;
	private Point origin = new Point();
	private boolean editable = true;
	private boolean textLocked;
	private boolean styleLocked;
	private boolean arrangeLocked;
	private boolean scrolling = true;
	private boolean canvasChanged;
	private int updateMode;
	private Point2 lastMousePosition = new Point2();

	public Document2() {
		super(null);
		setOpaque(true);
		MouseAdapter tracker = new MouseAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				track(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				track(e);
			}

			@Override
			public void mousePressed(MouseEvent e) {
				track(e);
			}
		};
		addMouseListener(tracker);
		addMouseMotionListener(tracker);
	}

	private void track(MouseEvent e) {
		lastMousePosition = toModel(e.getX(), e.getY());
	}

	// ----- zoom -----

	public double getZoom() {
		return zoom;
	}

	public double getScale() {
		return zoom;
	}

	/** Sets the zoom, kept within MIN_ZOOM and MAX_ZOOM, and resizes the canvas to the zoomed page. */
	public void setZoom(double zoom) {
		double z = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		if (z != this.zoom) {
			this.zoom = z;
			revalidateCanvas();
		}
	}

	public void setZoom(float zoom) {
		setZoom((double) zoom);
	}

	// ----- page and canvas size -----

	public Dimension getPageSize() {
		return new Dimension(pageSize);
	}

	public void setPageSize(Dimension size) {
		pageSize = new Dimension(size);
		revalidateCanvas();
	}

	/** The size the canvas takes in its scroll pane: the one set, else the zoomed page. */
	public Dimension getCanvasSize() {
		return canvasSize != null ? new Dimension(canvasSize)
				: new Dimension((int) Math.ceil(pageSize.width * zoom), (int) Math.ceil(pageSize.height * zoom));
	}

	public void setCanvasSize(Dimension size) {
		canvasSize = size == null ? null : new Dimension(size);
		revalidateCanvas();
	}

	@Override
	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : getCanvasSize();
	}

	/** The page in model coordinates. */
	public Rectangle getDiagramBounds() {
		return new Rectangle(0, 0, pageSize.width, pageSize.height);
	}

	// ----- position in the scroll pane -----

	/** The viewport of the scroll pane that holds the canvas; null while it is in none. */
	public JViewport getViewport() {
		Container parent = getParent();
		return parent instanceof JViewport ? (JViewport) parent : null;
	}

	/** The view point shown at the top left: the viewport's view position, else the origin set. */
	public Point getViewPosition() {
		JViewport viewport = getViewport();
		return viewport != null ? viewport.getViewPosition() : new Point(origin);
	}

	public void setViewPosition(Point position) {
		origin = new Point(position);
		JViewport viewport = getViewport();
		if (viewport != null && scrolling) {
			viewport.setViewPosition(position);
		}
	}

	public void setOrigin(Point origin) {
		setViewPosition(origin);
	}

	/** Scrolls so that the model point shows at the top left. */
	public void scrollTo(Point modelPoint) {
		setViewPosition(new Point((int) Math.round(modelPoint.x * zoom), (int) Math.round(modelPoint.y * zoom)));
	}

	/** While off, a view position set is kept but the viewport is not moved. */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	public boolean isScrolling() {
		return scrolling;
	}

	// ----- transforms -----

	/** Model to canvas coordinates: the zoom. */
	public AffineTransform getTransform() {
		return AffineTransform.getScaleInstance(zoom, zoom);
	}

	/** Model to the coordinates of what the viewport shows: the zoom, less the view position. */
	public AffineTransform getViewTransform() {
		Point p = getViewPosition();
		AffineTransform t = AffineTransform.getTranslateInstance(-p.x, -p.y);
		t.concatenate(getTransform());
		return t;
	}

	/** The inverse of getViewTransform. */
	public AffineTransform getViewToModelTransform() {
		try {
			return getViewTransform().createInverse();
		} catch (NoninvertibleTransformException e) {
			return new AffineTransform();
		}
	}

	/** The model point under a point of the canvas. */
	public Point2 toModel(double x, double y) {
		return new Point2(x / zoom, y / zoom);
	}

	/** The model point the mouse was last over, pressed or dragged at. */
	public Point2 getLastMousePosition() {
		return lastMousePosition;
	}

	public Point2 getCurrentPoint() {
		return getLastMousePosition();
	}

	/** The view position in model coordinates. */
	public Point2 getOffset() {
		Point p = getViewPosition();
		return toModel(p.x, p.y);
	}

	// ----- edit state -----

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isPageEditable() {
		return editable;
	}

	public boolean isTextLocked() {
		return textLocked;
	}

	public void setTextLocked(boolean locked) {
		textLocked = locked;
	}

	public boolean isStyleLocked() {
		return styleLocked;
	}

	public void setStyleLocked(boolean locked) {
		styleLocked = locked;
	}

	public boolean isArrangeLocked() {
		return arrangeLocked;
	}

	public void setArrangeLocked(boolean locked) {
		arrangeLocked = locked;
	}

	public boolean isCanvasChanged() {
		return canvasChanged;
	}

	public void setCanvasChanged(boolean changed) {
		canvasChanged = changed;
	}

	/** How the canvas repaints after a change, as the editor sets it (1 at once, 3 batched). */
	public int getUpdateMode() {
		return updateMode;
	}

	public void setUpdateMode(int mode) {
		updateMode = mode;
	}

	/** Takes the page, zoom and locks of another canvas. */
	public void copyFrom(Document2 other) {
		pageSize = new Dimension(other.pageSize);
		canvasSize = other.canvasSize == null ? null : new Dimension(other.canvasSize);
		zoom = other.zoom;
		editable = other.editable;
		textLocked = other.textLocked;
		styleLocked = other.styleLocked;
		arrangeLocked = other.arrangeLocked;
		setBackground(other.getBackground());
		revalidateCanvas();
	}

	// ----- repaint -----

	/** Lays the canvas out again at its size and repaints it. */
	public void revalidateCanvas() {
		setSize(getPreferredSize());
		revalidate();
		repaint();
	}

	public void refresh() {
		revalidateCanvas();
	}

	public void refreshView() {
		revalidateCanvas();
	}

	/** The shapes are drawn again at the next paint. */
	public void invalidateShapes() {
		canvasChanged = true;
		repaint();
	}
}
