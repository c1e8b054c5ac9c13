package app2.view;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * A diagram shown at a zoom inside its own scroll pane, as the conflict and compare panels show a
 * revision of a diagram: it draws the diagram's shapes and connectors scaled by the zoom, selects
 * an element, outlines a highlighted node and fits the whole diagram into the window. A change of
 * zoom is told to the listeners of the "zoom" property.
 */
public class DiagramView extends JPanel {

	private final Diagram2 diagram;
	private final JComponent canvas;
	private final JScrollPane scrollPane;
	private double zoom = 1.0;
	private DiagramNode highlighted;
	private final java.util.Set<DiagramElement> highlights = new java.util.LinkedHashSet<DiagramElement>();
	private final java.util.List<JComponent> overlays = new java.util.ArrayList<JComponent>();
	private boolean overlayVisible = true;
	private boolean closed;

	public DiagramView(Diagram2 diagram) {
		super(new BorderLayout());
		this.diagram = diagram;
		canvas = new JComponent() {
			public Dimension getPreferredSize() {
				Dimension size = getDiagramSize();
				return new Dimension((int) Math.ceil(size.width * zoom), (int) Math.ceil(size.height * zoom));
			}

			protected void paintComponent(Graphics g) {
				paintDiagram((Graphics2D) g, getWidth(), getHeight());
			}
		};
		canvas.setOpaque(true);
		scrollPane = new JScrollPane(canvas);
		add(scrollPane, BorderLayout.CENTER);
	}

	/** Lays an element (a mark) over the diagram; the element places itself in the canvas. */
	public void addElement(JComponent element) {
		canvas.add(element);
		canvas.repaint();
	}

	/** The top left point of the diagram that the scroll pane shows. */
	public java.awt.Point getVisiblePoint() {
		return scrollPane.getViewport().getViewPosition();
	}

	/** Takes away the elements laid over the diagram; the view is closed from then on. */
	public void dispose() {
		canvas.removeAll();
		highlighted = null;
		closed = true;
	}

	public boolean isClosed() {
		return closed;
	}

	/** The view itself, which is the component shown. */
	public java.awt.Component getComponent() {
		return this;
	}

	public void select(DiagramElement element) {
		selectElement(element);
	}

	/** Scrolls the element, at the view's zoom, into the visible part of the scroll pane. */
	public void scrollTo(DiagramElement element) {
		if (element != null) {
			canvas.scrollRectToVisible(new java.awt.Rectangle((int) (element.getX() * zoom), (int) (element.getY() * zoom),
					(int) Math.ceil(element.getWidth() * zoom), (int) Math.ceil(element.getHeight() * zoom)));
		}
	}

	public Diagram2 getDiagram() {
		return diagram;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public double getZoom() {
		return zoom;
	}

	/** Shows the diagram at the zoom (1 is its own size); a zoom of 0 or less is ignored. */
	public void setZoom(double zoom) {
		if (zoom <= 0 || zoom == this.zoom) {
			return;
		}
		double old = this.zoom;
		this.zoom = zoom;
		canvas.revalidate();
		canvas.repaint();
		firePropertyChange("zoom", old, zoom);
	}

	/** Zooms so that the whole diagram fits into the visible part of the scroll pane. */
	public void fitToWindow() {
		Dimension size = getDiagramSize();
		Dimension visible = scrollPane.getViewport().getExtentSize();
		if (size.width > 0 && size.height > 0 && visible.width > 0 && visible.height > 0) {
			setZoom(Math.min((double) visible.width / size.width, (double) visible.height / size.height));
		}
	}

	/** Makes the element the diagram's only selected one. */
	public void selectElement(DiagramElement element) {
		diagram.getSelectionModel().setSelected(new DiagramElement[] { element });
		canvas.repaint();
	}

	/**
	 * Selects the node and outlines it; the members named are those of the node the caller looks
	 * for, which the node's own drawing lists.
	 */
	public void highlightNode(DiagramNode node, ModelElement3[] members) {
		selectElement(node);
		highlighted = node;
	}

	public void clearSelection() {
		diagram.getSelectionModel().setSelected(new DiagramElement[0]);
		highlighted = null;
		canvas.repaint();
	}

	/** Scrolls the view so its top left shows the point (x, y) of the zoomed diagram. */
	public void scrollTo(int x, int y) {
		scrollPane.getViewport().setViewPosition(new java.awt.Point(Math.max(0, x), Math.max(0, y)));
	}

	/** Scrolls the element into view, outlined for the given milliseconds (highlight). */
	public void scrollTo(DiagramElement element, long millis) {
		highlight(element, millis);
	}

	/** Scrolls the element into view and outlines it for the given milliseconds. */
	public void highlight(DiagramElement element, long millis) {
		scrollTo(element);
		highlight(element);
		javax.swing.Timer timer = new javax.swing.Timer((int) millis, e -> removeHighlight(element));
		timer.setRepeats(false);
		timer.start();
	}

	/** Outlines the element; null outlines none. */
	public void highlight(DiagramElement element) {
		if (element == null) {
			clearHighlights();
			return;
		}
		highlights.add(element);
		canvas.repaint();
	}

	public void removeHighlight(DiagramElement element) {
		highlights.remove(element);
		canvas.repaint();
	}

	public void clearHighlights() {
		highlights.clear();
		canvas.repaint();
	}

	/** Scrolls the region of the zoomed diagram into the visible part of the scroll pane. */
	public void showRegion(java.awt.Rectangle region) {
		canvas.scrollRectToVisible(region);
	}

	/** Whether the view can be zoomed to a region: it is open and shows a diagram with shapes. */
	public boolean canZoomToRegion() {
		return !closed && diagram.getDiagramModel() != null;
	}

	/** The bounds of the node as the view shows it, at its zoom. */
	public java.awt.Rectangle getNodeBounds(DiagramNode node) {
		DiagramElement element = (DiagramElement) node;
		return new java.awt.Rectangle((int) (element.getX() * zoom), (int) (element.getY() * zoom),
				(int) Math.ceil(element.getWidth() * zoom), (int) Math.ceil(element.getHeight() * zoom));
	}

	/** The points of the connector as the view shows them, at its zoom. */
	public java.awt.Point[] getConnectorPoints(app.diagram.Connector connector) {
		java.awt.Point[] points = connector.getPoints();
		java.awt.Point[] zoomed = new java.awt.Point[points == null ? 0 : points.length];
		for (int i = 0; i < zoomed.length; i++) {
			zoomed[i] = new java.awt.Point((int) (points[i].x * zoom), (int) (points[i].y * zoom));
		}
		return zoomed;
	}

	/** Lays a label over the diagram; it is shown while the overlays are. */
	public void addOverlay(JComponent overlay) {
		overlays.add(overlay);
		overlay.setVisible(overlayVisible);
		addElement(overlay);
	}

	public void removeOverlay(JComponent overlay) {
		overlays.remove(overlay);
		canvas.remove(overlay);
		canvas.repaint();
	}

	public boolean isOverlayVisible() {
		return overlayVisible;
	}

	public void setOverlayVisible(boolean visible) {
		overlayVisible = visible;
		for (JComponent overlay : overlays) {
			overlay.setVisible(visible);
		}
		canvas.repaint();
	}

	/** Lays a bubble over the diagram, above the overlays. */
	public void addBubble(JComponent bubble) {
		canvas.add(bubble, 0);
		canvas.repaint();
	}

	public void removeBubble(JComponent bubble) {
		canvas.remove(bubble);
		canvas.repaint();
	}

	/** Lays out and repaints what lies over the diagram. */
	public void layoutOverlays() {
		canvas.revalidate();
		canvas.repaint();
	}

	/** Takes the overlays, bubbles and outlines off the diagram. */
	public void reset() {
		canvas.removeAll();
		overlays.clear();
		highlights.clear();
		highlighted = null;
		canvas.repaint();
	}

	/** The diagram's own size, without zoom, as its diagram model measures it. */
	Dimension getDiagramSize() {
		Dimension size = diagram.getDiagramModel() == null ? null : diagram.getDiagramModel().getDiagramSize(diagram);
		return size == null ? new Dimension(400, 300) : new Dimension(size.width + 40, size.height + 40);
	}

	void paintDiagram(Graphics2D g, int width, int height) {
		g.setColor(diagram.getBackgroundColor() == null ? Color.WHITE : diagram.getBackgroundColor());
		g.fillRect(0, 0, width, height);
		Graphics2D scaled = (Graphics2D) g.create();
		try {
			scaled.scale(zoom, zoom);
			diagram.paintPreview(scaled, (int) Math.ceil(width / zoom), (int) Math.ceil(height / zoom));
			java.util.List<DiagramElement> outlined = new java.util.ArrayList<DiagramElement>(highlights);
			if (highlighted != null) {
				outlined.add((DiagramElement) highlighted);
			}
			scaled.setColor(Color.ORANGE);
			scaled.setStroke(new BasicStroke(3f));
			for (DiagramElement node : outlined) {
				scaled.drawRect(node.getX() - 3, node.getY() - 3, node.getWidth() + 6, node.getHeight() + 6);
			}
		} finally {
			scaled.dispose();
		}
	}
}
