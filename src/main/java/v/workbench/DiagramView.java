package v.workbench;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.MemoryDiagram;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.rules.RuleElement;
import app.dependents.DiagramMenuBuilder;
import app.ui.menu.ApplicationContext;
import app.ui.menu.PopupMenuFactory;

/**
 * The editor's view of a diagram of the project's diagram model: it draws, as the
 * diagram model's images show it, the diagram's shapes and connectors, and a click selects the shape
 * under it, or beside the shapes the connector whose line it is on, adding it to the diagram's
 * selection, which keeps the last two shapes clicked, the ends of a new connector; a click beside
 * them all clears it. The popup trigger (the right button)
 * on a shape, or beside the shapes on a connector's line, opens its popup menu, the element menu of
 * app.ui.menu; beside them all it opens the diagram's own menu, where one is set. The diagram is
 * drawn, and clicked, at its zoom (its scale).
 */
public class DiagramView extends JComponent {

	private final Diagram2 diagram;
	private final Runnable selectionChanged;

	/**
	 * @param selectionChanged run after each click
	 */
	public DiagramView(Diagram2 diagram, Runnable selectionChanged) {
		this.diagram = diagram;
		this.selectionChanged = selectionChanged;
		setOpaque(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// the point on the diagram, at the diagram's zoom
				double zoom = zoom();
				Point point = new Point((int) (e.getX() / zoom), (int) (e.getY() / zoom));
				DiagramElement clicked = shapeAt(point);
				boolean popup = e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
				DiagramElement target = clicked == null ? connectorAt(point) : clicked;
				if (target != null && popup) {
					showPopup(target, e.getPoint());
					return;
				}
				if (target == null && popup && backgroundMenu != null) {
					backgroundMenu.get().show(DiagramView.this, e.getX(), e.getY());
					return;
				}
				if (target == null) {
					diagram.getSelectionModel().setSelected(new DiagramElement[0]);
				} else if (e.isShiftDown()) {
					extendSelection(target);
				} else {
					select(target);
				}
				repaint();
				DiagramView.this.selectionChanged.run();
			}
		});
	}

	/** The popup menu of the diagram itself, opened by the popup trigger beside its shapes and connectors. */
	private Supplier<JPopupMenu> backgroundMenu;

	public void setBackgroundMenu(Supplier<JPopupMenu> menu) {
		backgroundMenu = menu;
	}

	public Diagram2 getDiagram() {
		return diagram;
	}

	/** The selected shapes, oldest first. */
	public List<DiagramElement> getSelection() {
		return Arrays.asList(diagram.getSelectedElements());
	}

	/** Adds the shape to the selection, which keeps the last two. */
	public void select(DiagramElement shape) {
		List<DiagramElement> selection = new ArrayList<DiagramElement>(getSelection());
		selection.remove(shape);
		selection.add(shape);
		while (selection.size() > 2) {
			selection.remove(0);
		}
		diagram.getSelectionModel().setSelected(selection.toArray(new DiagramElement[0]));
	}

	/** Adds the shape to the selection, keeping all selected before (a shift-click). */
	public void extendSelection(DiagramElement shape) {
		List<DiagramElement> selection = new ArrayList<DiagramElement>(getSelection());
		if (!selection.contains(shape)) {
			selection.add(shape);
		}
		diagram.getSelectionModel().setSelected(selection.toArray(new DiagramElement[0]));
	}

	/**
	 * Opens the popup menu of the shape at the point: the shape joins the selection, and the menu
	 * that app.ui.menu.PopupMenuFactory makes for the shape (a shape's AbstractMenuBuilder, another
	 * element's MenuBase, where no menu class is registered for it) works on the selected elements;
	 * a rule family gets the menu the factory registers for its model type (DecisionRuleFamilyMenu).
	 */
	JPopupMenu showPopup(DiagramElement shape, Point point) {
		if (!getSelection().contains(shape)) {
			select(shape);
			repaint();
			selectionChanged.run();
		}
		ApplicationContext context = new ApplicationContext(this, shape, () -> {
			List<ModelElement3> elements = new ArrayList<ModelElement3>();
			for (DiagramElement selected : getSelection()) {
				if (selected.getModelElement() != null) {
					elements.add(selected.getModelElement());
				}
			}
			return elements.toArray(new ModelElement3[0]);
		});
		DiagramMenuBuilder menu = shape instanceof RuleElement && shape.getModelElement() != null
				? PopupMenuFactory.getInstance().createModelElementPopup(shape.getModelElement(), shape, context)
				: PopupMenuFactory.getInstance().createPopup(context);
		menu.build();
		menu.show(this, point.x, point.y);
		return menu;
	}

	/** The place of a new shape after the other shapes of the diagram (MemoryDiagram.nextPlace). */
	public Point nextPlace(DiagramElement shape) {
		return app.diagram.MemoryDiagram.nextPlace(diagram, shape);
	}

	/** The topmost shape (not a connector) under the point; null where there is none. */
	DiagramElement shapeAt(Point point) {
		DiagramElement[] shapes = diagram.getShapes();
		for (int i = shapes.length - 1; i >= 0; i--) {
			if (!(shapes[i] instanceof Connector) && shapes[i].isVisible() && (new Rectangle(shapes[i].getX(), shapes[i].getY(), shapes[i].getWidth(), shapes[i].getHeight())).contains(point)) {
				return shapes[i];
			}
		}
		return null;
	}

	/** The topmost connector whose line passes within 4 pixels of the point; null where there is none. */
	DiagramElement connectorAt(Point point) {
		Connector[] connectors = diagram.getConnectors();
		for (int i = connectors.length - 1; i >= 0; i--) {
			Point[] points = connectors[i].isVisible() ? connectors[i].getPoints() : null;
			for (int j = 1; points != null && j < points.length; j++) {
				if (java.awt.geom.Line2D.ptSegDist(points[j - 1].x, points[j - 1].y, points[j].x, points[j].y, point.x, point.y) <= 4) {
					return connectors[i];
				}
			}
		}
		return null;
	}

	public Dimension getPreferredSize() {
		Dimension size = diagram.getDiagramModel() == null ? null : diagram.getDiagramModel().getDiagramSize(diagram);
		double zoom = zoom();
		return size == null ? new Dimension(400, 300)
				: new Dimension(Math.max(400, (int) Math.ceil((size.width + 40) * zoom)), Math.max(300, (int) Math.ceil((size.height + 40) * zoom)));
	}

	/** The diagram's zoom, 1 where it has none. */
	double zoom() {
		return diagram.getScale() > 0 ? diagram.getScale() : 1;
	}

	/**
	 * Draws the diagram straight onto the view at the diagram's zoom, as the diagram model's
	 * createImage draws it into an image.
	 */
	protected void paintComponent(Graphics g) {
		double zoom = zoom();
		Graphics2D scaled = (Graphics2D) g.create();
		scaled.scale(zoom, zoom);
		int width = (int) Math.ceil(getWidth() / zoom);
		int height = (int) Math.ceil(getHeight() / zoom);
		if (!(diagram instanceof MemoryDiagram ? ((MemoryDiagram) diagram).paintPreview(scaled, width, height, true) : diagram.paintPreview(scaled, width, height))) {
			g.setColor(diagram.getBackgroundColor());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		scaled.dispose();
	}
}
