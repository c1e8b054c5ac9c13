package v.workbench;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import app.model.ModelElement3;

/**
 * The editor's view of a class diagram, which the workbench holds as a model element of type
 * "ClassDiagram": each of its "Shape" children shows the model element that its "model" property
 * holds, at its "x" and "y"; a class as a box with its name, an association as a line between the
 * shapes of its "from" and "to" classes. A click selects the class under it, adding it to the
 * selection; the selection keeps the last two classes clicked, the ends of a new association.
 */
public class ClassDiagramView extends JComponent {

	static final String SHAPE = "Shape";
	static final int SHAPE_WIDTH = 120;
	static final int SHAPE_HEIGHT = 50;

	private final ModelElement3 diagram;
	private final Runnable selectionChanged;
	private final List<ModelElement3> selection = new ArrayList<ModelElement3>();

	/**
	 * @param selectionChanged run after each click that changes the selection
	 */
	public ClassDiagramView(ModelElement3 diagram, Runnable selectionChanged) {
		this.diagram = diagram;
		this.selectionChanged = selectionChanged;
		setBackground(Color.WHITE);
		setOpaque(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				ModelElement3 clicked = classAt(e.getPoint());
				if (clicked == null) {
					selection.clear();
				} else {
					select(clicked);
				}
				repaint();
				ClassDiagramView.this.selectionChanged.run();
			}
		});
	}

	public ModelElement3 getDiagram() {
		return diagram;
	}

	/** The selected classes still on the diagram, oldest first. */
	public List<ModelElement3> getSelection() {
		for (Iterator<ModelElement3> it = selection.iterator(); it.hasNext();) {
			if (shapeOf(it.next()) == null) {
				it.remove();
			}
		}
		return selection;
	}

	/** Adds the class to the selection, which keeps the last two. */
	public void select(ModelElement3 element) {
		selection.remove(element);
		selection.add(element);
		while (selection.size() > 2) {
			selection.remove(0);
		}
	}

	/** The diagram's shapes, in the order they were added. */
	public List<ModelElement3> getShapes() {
		List<ModelElement3> shapes = new ArrayList<ModelElement3>();
		for (Iterator it = diagram.childIterator(SHAPE); it.hasNext();) {
			shapes.add((ModelElement3) it.next());
		}
		return shapes;
	}

	/** The diagram's shape of the model element, or null when the diagram does not show it. */
	public ModelElement3 shapeOf(ModelElement3 element) {
		for (ModelElement3 shape : getShapes()) {
			if (shape.getModelPropertyAsMetaModelElement("model") == element) {
				return shape;
			}
		}
		return null;
	}

	/** The place of the next class shape: a row of four, then the next row. */
	public Point nextPlace() {
		int classes = 0;
		for (ModelElement3 shape : getShapes()) {
			if (isClassShape(shape)) {
				classes++;
			}
		}
		return new Point(40 + (classes % 4) * (SHAPE_WIDTH + 60), 40 + (classes / 4) * (SHAPE_HEIGHT + 80));
	}

	private static boolean isClassShape(ModelElement3 shape) {
		ModelElement3 model = shape.getModelPropertyAsMetaModelElement("model");
		return model != null && "Class".equals(model.getModelType());
	}

	private static Rectangle bounds(ModelElement3 shape) {
		return new Rectangle(shape.getModelPropertyAsInt("x"), shape.getModelPropertyAsInt("y"), SHAPE_WIDTH, SHAPE_HEIGHT);
	}

	ModelElement3 classAt(Point point) {
		List<ModelElement3> shapes = getShapes();
		for (int i = shapes.size() - 1; i >= 0; i--) {
			if (isClassShape(shapes.get(i)) && bounds(shapes.get(i)).contains(point)) {
				return shapes.get(i).getModelPropertyAsMetaModelElement("model");
			}
		}
		return null;
	}

	public Dimension getPreferredSize() {
		Dimension size = new Dimension(400, 300);
		for (ModelElement3 shape : getShapes()) {
			Rectangle bounds = bounds(shape);
			size.width = Math.max(size.width, bounds.x + bounds.width + 40);
			size.height = Math.max(size.height, bounds.y + bounds.height + 40);
		}
		return size;
	}

	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		List<ModelElement3> selected = getSelection();
		for (ModelElement3 shape : getShapes()) {
			ModelElement3 model = shape.getModelPropertyAsMetaModelElement("model");
			if (model != null && "Association".equals(model.getModelType())) {
				ModelElement3 from = shapeOf(model.getModelPropertyAsMetaModelElement("from"));
				ModelElement3 to = shapeOf(model.getModelPropertyAsMetaModelElement("to"));
				if (from != null && to != null) {
					Rectangle a = bounds(from);
					Rectangle b = bounds(to);
					g2.setColor(Color.DARK_GRAY);
					g2.drawLine((int) a.getCenterX(), (int) a.getCenterY(), (int) b.getCenterX(), (int) b.getCenterY());
				}
			}
		}
		FontMetrics metrics = g2.getFontMetrics();
		for (ModelElement3 shape : getShapes()) {
			if (!isClassShape(shape)) {
				continue;
			}
			ModelElement3 model = shape.getModelPropertyAsMetaModelElement("model");
			Rectangle r = bounds(shape);
			g2.setColor(new Color(255, 255, 220));
			g2.fillRect(r.x, r.y, r.width, r.height);
			g2.setColor(selected.contains(model) ? Color.BLUE : Color.DARK_GRAY);
			g2.drawRect(r.x, r.y, r.width, r.height);
			int line = r.y + metrics.getHeight() + 4;
			g2.drawLine(r.x, line, r.x + r.width, line);
			String name = model.getName() == null ? "" : model.getName();
			g2.setColor(Color.BLACK);
			g2.drawString(name, r.x + (r.width - metrics.stringWidth(name)) / 2, r.y + metrics.getAscent() + 2);
		}
		g2.dispose();
	}
}
