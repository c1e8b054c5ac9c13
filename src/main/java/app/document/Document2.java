package app.document;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import geometry.Point2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.clipboard.ShapeClipboard;
import app.elements.ElementEvent;
import app.elements.ElementObserver;
import app.model.AddContext;
import app.diagram.DiagramModel;
import app.editor.input.LayerController;
import app.options.Refreshable;
import app.rules.ShapeRules;
import app.geometry.ArcElement;
import app.property.CornerStyle;
import app.scroll.ShadowScroll;
import app.settings.StyleSheet2;
import app.shapes.ShapePainter;
import app.stencil.frame.AltaLix;
import app.stencil.frame.DiagramController;
import app.util.CursorPosition;
import app.viewport.ScrollRange;
import app2.document.Tool;
import app2.keys.KeyTracker;
import app2.render.ScaledRenderer;
import app2.zoom.ZoomState;
import v.settings.ApplicationOptions;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import app.geom.ShapeBounds;
import app.image.ImageCollection;
import app.session.EditSession;
import app.shape.ObjectContainer;
import app.shape.Shape2;
import app.shapes.ShapeList;

/**
 * The drawing canvas of a document window: the page it shows, at a zoom, scrolled to a view
 * position inside the scroll pane that holds it. Model coordinates are page coordinates; view
 * coordinates are model coordinates times the zoom, less the origin.
 * <p>
 * It shows a page of the shape editor (its layers and shapes, {@link DiagramModel}), with the
 * selection on it ({@link EditSession}) and its undo history ({@link ImageCollection}); the edits
 * that add, insert, remove and reorder shapes go through the history.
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
	private boolean titleEnabled;
	private final ShapeRules shapeRules = new ShapeRules();
	private final java.util.Map<Integer, Object> drawingSettings = new java.util.HashMap<Integer, Object>();
	{
		drawingSettings.put(Integer.valueOf(109), new ArcElement());
		drawingSettings.put(Integer.valueOf(116), new CornerStyle());
	}
	private boolean scrolling = true;
	private boolean canvasChanged;
	private int updateMode;
	private Point2 lastMousePosition = new Point2();
	private final DiagramModel page = new DiagramModel();
	private final EditSession session = new EditSession(page);
	private final ImageCollection history = new ImageCollection(page);
	private final StyleSheet2 styleSheet = new StyleSheet2();
	private final ShapePainter grid = new ShapePainter();
	private final KeyTracker keyTracker = new KeyTracker();
	private final ZoomState zoomState = new ZoomState(this);
	private final ScaledRenderer renderer = new ScaledRenderer();
	private final Point pointer = new Point();
	private final ShadowScroll workingArea = new ShadowScroll(this, 800, 600);
	private DiagramController controller;
	private LayerController layerController;
	private CursorPosition handler;
	private Tool tool;
	private ApplicationOptions palette;
	private boolean fitToWindow;

	public Document2() {
		super(null);
		setOpaque(true);
		session.setDocument(this);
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

	/** The scroll pane that holds the canvas; null while it is in none. */
	public JScrollPane getScrollPane() {
		JViewport viewport = getViewport();
		return viewport != null && viewport.getParent() instanceof JScrollPane ? (JScrollPane) viewport.getParent() : null;
	}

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

	/** The drawing settings of the canvas, by id. */
	public Document2 getProperties() {
		return this;
	}

	/** The drawing setting of that id: 109 the arc band, 116 the corners of boxes; else null. */
	public Object lookup(int id) {
		return drawingSettings.get(Integer.valueOf(id));
	}

	/** Whether the menus that convert titles of shapes are offered. */
	public boolean isTitleEnabled() {
		return titleEnabled;
	}

	public void setTitleEnabled(boolean enabled) {
		titleEnabled = enabled;
	}

	/** What the grouping menus may do with the selection. */
	public ShapeRules getShapeRules() {
		return shapeRules;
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

	// ----- the page, its selection and history -----

	/** The page the canvas shows. */
	public DiagramModel getDiagramModel() { return page; }
	public DiagramModel getDiagram() { return page; }
	public DiagramModel getModel() { return page; }
	public DiagramModel getLayerSet() { return page; }
	public DiagramModel getContent() { return page; }

	/** The selection on the page. */
	public EditSession getEditSession() { return session; }
	public EditSession getSession() { return session; }
	public EditSession getSelection() { return session; }
	public EditSession getSelectionModel() { return session; }
	public boolean hasSelection() { return session.hasSelection(); }

	/** The undo history of the page. */
	public ImageCollection getHistory() { return history; }

	private StylePanel stylePanel;

	/** The panel that shows the style the tools gave the selection last. */
	public StylePanel getStylePanel() {
		if (stylePanel == null) {
			stylePanel = new StylePanel();
		}
		return stylePanel;
	}
	public ImageCollection getImages() { return history; }
	public ImageCollection getImageCollection() { return history; }

	/**
	 * Gives the selected shapes the fill, line and arrows of the format, as one undo step; false,
	 * and nothing changed, when nothing is selected.
	 */
	public boolean applyFormatTo(app.shapes.FormatItem format) {
		if (!session.hasSelection()) return false;
		List items = session.getSelection().getItems();
		history.begin();
		if (format.getFill() != null) history.applyFill(items, format.getFill(), true);
		if (format.getHandles() != null) {
			history.recordStroke(items, format.getHandles());
			session.applyStroke(format.getHandles());
		}
		if (format.getArrowStyle() != null) {
			history.setStartArrow(items, format.getArrowStyle().getStartArrowType());
			session.setStartArrow(format.getArrowStyle().getStartArrowType());
			session.setEndArrow(format.getArrowStyle().getEndArrowType());
		}
		history.end();
		repaint();
		return true;
	}

	public void undo() {
		history.undo();
		session.clearSelection(true);
		invalidateShapes();
		fireElements(CHANGED, new ArrayList(), null);
	}

	/** Puts the shapes of a drawing on the page in place of what it showed. */
	public void setShapeList(ShapeList shapes) {
		session.clearSelection(false);
		page.setShapes(shapes);
		invalidateShapes();
	}

	/** Adds a shape to the active layer as one edit, and selects it. */
	public void addObject(Object object) {
		if (object instanceof Shape2) insertShapes(new ShapeList(Arrays.asList(object)), true, true);
	}

	/** Ends the edit under way: the history step is closed and the canvas drawn again. */
	public void endEdit() {
		history.end();
		invalidateShapes();
	}

	/** Takes the selected shapes off the page as one edit. */
	public void deleteSelection() {
		if (session.getCount() == 0) return;
		List shapes = new ArrayList(session.getShapes().getItems());
		history.beginNamed("Delete");
		history.recordRemoval(session.getShapes());
		page.removeShapes(shapes);
		history.end();
		session.clearSelection(true);
		invalidateShapes();
		fireElements(REMOVED, shapes, null);
	}

	/** Adds the shapes to the active layer as one edit and selects them. */
	public void addShapes(ShapeList shapes) {
		insertShapes(shapes, true, true);
	}

	public void appendShapes(ObjectContainer shapes) {
		insertShapes(shapes, false, true);
	}

	public void registerShapes(Shape2[] shapes) {
		for (Shape2 s : shapes) {
			if (page.getLayerIndex(s) < 0) page.register(s);
		}
		invalidateShapes();
	}

	/** Adds the shapes to the active layer; with select they become the selection, with record one edit. */
	public void insertShapes(ShapeList shapes, boolean select, boolean record) {
		if (record) {
			history.beginNamed("Insert");
			history.recordCreate(shapes);
		}
		for (Object o : new ArrayList(shapes.getItems())) page.register((Shape2) o);
		if (record) history.end();
		if (select) session.setSelectedShapes(shapes.getItems());
		invalidateShapes();
		fireElements(ADDED, shapes.getItems(), new AddContext(select, record));
	}

	/** Moves the shapes to the bottom (place 0) or the top (place 1) of their layers, as one edit. */
	public void reorder(List shapes, int place) {
		history.beginNamed("Order");
		if (place == 0) {
			history.recordOrderToBack(shapes);
			page.orderToBack(shapes);
		} else {
			history.recordOrderToFront(shapes);
			page.orderToFront(shapes);
		}
		history.end();
		invalidateShapes();
		fireElements(MOVED, shapes, null);
	}

	// ----- element observers -----

	private static final int ADDED = 0, REMOVED = 1, MOVED = 2, CHANGED = 3;
	private final List<ElementObserver> elementObservers = new ArrayList<ElementObserver>();

	/** The observer hears of each shape that an edit of this document adds, removes or moves. */
	public void addElementObserver(ElementObserver observer) {
		if (!elementObservers.contains(observer)) elementObservers.add(observer);
	}

	public void removeElementObserver(ElementObserver observer) {
		elementObservers.remove(observer);
	}

	private void fireElements(int kind, List shapes, AddContext context) {
		ElementEvent event = new ElementEvent(this, shapes);
		for (ElementObserver o : new ArrayList<ElementObserver>(elementObservers)) {
			if (kind == ADDED) o.elementAdded(event, context);
			else if (kind == REMOVED) o.elementRemoved(event);
			else if (kind == MOVED) o.elementMoved(event);
			else o.elementChanged(event);
		}
	}

	public void repaintBounds(ShapeBounds area) { repaintArea(area); }
	public void refreshBounds(ShapeBounds area) { repaintArea(area); }
	/** Shows a change of the shapes in the box (the box before and after the change). */
	public void pushState(ShapeBounds area) { repaintArea(area); }

	/** Draws again the part of the canvas where the box (in page coordinates) lies. */
	public void repaintArea(ShapeBounds area) {
		if (area == null) {
			repaint();
			return;
		}
		Rectangle r = getTransform().createTransformedShape(area.toShape()).getBounds();
		r.grow(2, 2);
		repaint(r);
	}

	/** Draws the page: white, then its layers at the zoom, then a frame round each selected shape. */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.transform(getTransform());
		paint(g2, false, false);
		g2.dispose();
	}

	/** What paints the page (the printer asks for it): this canvas. */
	public Document2 getPainter() { return this; }

	/**
	 * Draws the page in page coordinates: white, then its layers (in preview mode where asked);
	 * unless printing, then a frame round each selected shape and the line being drawn.
	 */
	public void paint(Graphics2D g2, boolean previewMode, boolean printing) {
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, pageSize.width, pageSize.height);
		page.draw(g2, previewMode);
		if (printing) {
			return;
		}
		g2.setColor(new Color(0, 120, 215));
		for (Object o : session.getShapes().getItems()) {
			Rectangle2D b = ((Shape2) o).getBounds().toShape();
			g2.draw(b);
		}
		if (handler != null) {
			g2.setColor(Color.BLACK);
			g2.draw(handler.getDrawnLine());
		}
	}

	// ----- the editor round the canvas -----

	/** The shape editor that shows this canvas, or null. */
	public AltaLix getAltaLix() {
		return (AltaLix) SwingUtilities.getAncestorOfClass(AltaLix.class, this);
	}

	/** The defaults new shapes take (fill, stroke, text format). */
	public DiagramController getController() { return controller; }
	public void setController(DiagramController controller) { this.controller = controller; }

	public StyleSheet2 getStyleSheet() { return styleSheet; }
	public StyleSheet2 getSnapSettings() { return styleSheet; }
	public ShapePainter getGrid() { return grid; }
	public KeyTracker getKeyTracker() { return keyTracker; }
	public ZoomState getZoomState() { return zoomState; }
	public ZoomState getZoomManager() { return zoomState; }
	public ScaledRenderer getRenderer() { return renderer; }
	/** Where the pointer was last put, in page coordinates. */
	public Point getPointer() { return pointer; }
	public ShadowScroll getWorkingArea() { return workingArea; }
	public ShadowScroll getScrollHelper() { return workingArea; }
	public ShadowScroll getScroll() { return workingArea; }
	public ShadowScroll getShadowScroll() { return workingArea; }
	public JViewport getDrawingViewport() { return getViewport(); }

	/** The layer editing of the page. */
	public LayerController getLayerController() {
		if (layerController == null) layerController = new LayerController(this);
		return layerController;
	}

	/** The mouse handler of the canvas. */
	public CursorPosition getHandler() { return handler; }
	public CursorPosition getCursorPosition() { return handler; }
	public void setHandler(CursorPosition handler) {
		if (this.handler != null) {
			removeMouseListener(this.handler);
			removeMouseMotionListener(this.handler);
		}
		this.handler = handler;
		addMouseListener(handler);
		addMouseMotionListener(handler);
	}

	/** What gives the canvas its context menu. */
	public void setTool(Tool tool) { this.tool = tool; }

	/** Shows the context menu of the tool at the pointer. */
	public void showContextMenu() {
		if (tool == null) return;
		Point2 p = getLastMousePosition();
		Point view = new Point((int) (p.x * getZoom()), (int) (p.y * getZoom()));
		JPopupMenu menu = tool.createPopupMenu(view.x, view.y);
		if (menu != null) menu.show(this, view.x, view.y);
	}

	/** The options (colours, defaults) new shapes of this canvas take. */
	public ApplicationOptions getPalette() { return palette; }
	public void setPalette(ApplicationOptions palette) { this.palette = palette; }

	// ----- views of the canvas that callers ask for by their own names -----

	public Document2 getEditContext() { return this; }
	public Document2 getObjectOrder() { return this; }
	public Document2 getNavigator() { return this; }
	public Document2 getZoomControl() { return this; }
	public Document2 getZoomSettings() { return this; }
	public Document2 getCanvasScroll() { return this; }
	public Document2 getPaintManager() { return this; }
	public DiagramModel getModelContext() { return page; }

	/** What is drawn again after an undo: this canvas. */
	public Refreshable getRefreshable() {
		return new Refreshable() {
			public void refresh() {
				invalidateShapes();
			}
		};
	}

	/** Ends an edit under way and draws the canvas again. */
	public void flush() {
		endEdit();
	}

	public boolean isFitToWindow() { return fitToWindow; }
	public void setFitToWindow(boolean fit) { fitToWindow = fit; }

	/** Lays the canvas out again after its size or zoom changed. */
	public void updateBounds() { revalidateCanvas(); }

	/** The range the horizontal scroll bar covers. */
	public ScrollRange getScrollRange() {
		Dimension size = getPreferredSize();
		JViewport viewport = getViewport();
		int extent = viewport == null ? size.width : viewport.getExtentSize().width;
		return new ScrollRange(0, Math.max(0, size.width - extent), viewport == null);
	}

	/** Scrolls the view so that the shape is seen. */
	public void reveal(Shape2 shape) {
		if (shape == null) return;
		Rectangle r = getTransform().createTransformedShape(shape.getBounds().toShape()).getBounds();
		scrollRectToVisible(r);
	}

	public void zoomInAt(Point p) { zoomState.setZoomAt((int) Math.min(MAX_ZOOM * 100, zoomState.getZoomPercent() * 1.25), p.x, p.y); }
	public void zoomOutAt(Point p) { zoomState.setZoomAt((int) Math.max(MIN_ZOOM * 100, zoomState.getZoomPercent() / 1.25), p.x, p.y); }

	// ----- clipboard and keyboard selection -----

	public void copySelected() {
		if (session.getCount() > 0) {
			ShapeClipboard.copy(session.getShapes());
			session.fireClipboardChanged();
		}
	}

	/** Whether the selection may be cut: a read-only document copies but does not cut. */
	public boolean isCuttable() {
		return isEditable();
	}

	public void deleteSelected() { deleteSelection(); }

	/** Pastes the clipboard's shapes, moved a little off the copied ones. */
	public void paste() {
		paste(ShapeClipboard.getContents(), "Paste");
	}

	/** Adds a copy of the shapes as one edit of that name, and selects them. */
	public void paste(Object contents, String name) {
		if (!(contents instanceof ShapeList)) return;
		ShapeList shapes = (ShapeList) contents;
		shapes.moveBy(10, 10);
		history.beginNamed(name);
		insertShapes(shapes, true, true);
		history.end();
	}

	/** Selects the shape after the anchor on the active layer (the first after the last). */
	public void selectNext() { selectStep(1); }
	public void selectPrevious() { selectStep(-1); }

	private void selectStep(int step) {
		List items = page.getActive().getObjects().getItems();
		if (items.isEmpty()) return;
		int i = items.indexOf(session.getAnchorShape());
		int next = i < 0 ? 0 : (i + step + items.size()) % items.size();
		session.clearSelection(false);
		session.add((Shape2) items.get(next));
		invalidateShapes();
	}
}
