package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.project.Project2;

/**
 * A diagram, or a shape on a diagram, as the navigator, the reports and the workbench list it:
 * its diagram, the model element the shape stands for (null for a diagram itself), and the
 * diagram or shape it was made of. Reports write it as "diagram - element".
 */
public class Attribute2 {

	private final Diagram2 diagram;
	private final ModelElement3 element;
	private final Object value;

	private Attribute2(Diagram2 diagram, ModelElement3 element, Object value) {
		this.diagram = diagram;
		this.element = element;
		this.value = value;
	}

	public static Attribute2 of(Diagram2 diagram) {
		return new Attribute2(diagram, null, diagram);
	}

	public static Attribute2 of(DiagramElement shape) {
		return new Attribute2(shape.getDiagram(), shape.getModelElement(), shape);
	}

	/** A diagram, a shape or a model element (which has no diagram); null for anything else. */
	public static Attribute2 of(Object value) {
		if (value instanceof Diagram2) {
			return of((Diagram2) value);
		}
		if (value instanceof DiagramElement) {
			return of((DiagramElement) value);
		}
		if (value instanceof ModelElement3) {
			return new Attribute2(null, (ModelElement3) value, value);
		}
		return null;
	}

	/** The project's diagram of this id, else the shape of this id on one of its diagrams; null when none. */
	public static Attribute2 find(String id, Project2 project) {
		DiagramModel2 diagrams = project == null ? null : project.getDiagramModel();
		if (id == null || diagrams == null) {
			return null;
		}
		Diagram2 diagram = diagrams.getDiagramById(id);
		if (diagram != null) {
			return of(diagram);
		}
		for (Iterator<?> it = diagrams.getDiagrams(); it != null && it.hasNext();) {
			Object next = it.next();
			if (next instanceof Diagram2) {
				DiagramElement shape = ((Diagram2) next).getDiagramElementById(id);
				if (shape != null) {
					return of(shape);
				}
			}
		}
		return null;
	}

	public Diagram2 getDiagram() {
		return diagram;
	}

	/** The diagram the attribute stands in (getDiagram), as the report links name it. */
	public Diagram2 getOwner() {
		return diagram;
	}

	public ModelElement3 getElement() {
		return element;
	}

	/** "diagram - element", as the reports write it; the one name where only one is there. */
	public String getDisplayName() {
		String diagramName = diagram == null ? null : diagram.getName();
		String elementName = element == null ? null : element.getName();
		if (diagramName == null) {
			return elementName;
		}
		return elementName == null ? diagramName : diagramName + " - " + elementName;
	}

	/** Whether the attribute names anything: a diagram, a shape or a model element. */
	public static boolean isDefined(Attribute2 attribute) {
		return attribute != null && attribute.getValue() != null;
	}

	/** The attribute as the reports write it (getDisplayName); empty for none. */
	public static String toText(Attribute2 attribute) {
		String text = attribute == null ? null : attribute.getDisplayName();
		return text == null ? "" : text;
	}

	/**
	 * The shape the attribute's shape is drawn in, which a link names in its place; null for a
	 * shape drawn on the diagram itself, a diagram or a model element.
	 */
	public DiagramElement getAlternateTarget() {
		DiagramElement target = getTarget();
		Object parent = target == null ? null : target.getParent();
		return parent instanceof DiagramElement ? (DiagramElement) parent : null;
	}

	/** The shape this stands for on its diagram; null for a whole diagram or a model element. */
	public DiagramElement getTarget() {
		return value instanceof DiagramElement ? (DiagramElement) value : null;
	}

	/** The diagram, shape or model element this was made of. */
	public Object getValue() {
		return value;
	}

	/** The id of the shape, or of the diagram. */
	public String getId() {
		if (value instanceof DiagramElement) {
			return ((DiagramElement) value).getId();
		}
		return diagram == null ? null : diagram.getId();
	}

	/** The diagrams of the entries that stand for a whole diagram. */
	public static Diagram2[] getElements(Attribute2[] entries) {
		List<Diagram2> result = new ArrayList<Diagram2>();
		for (Attribute2 entry : entries) {
			if (entry.element == null && entry.diagram != null) {
				result.add(entry.diagram);
			}
		}
		return result.toArray(new Diagram2[result.size()]);
	}

	/** The model elements of the entries that stand for one. */
	public static ModelElement3[] getModelElements(Attribute2[] entries) {
		List<ModelElement3> result = new ArrayList<ModelElement3>();
		for (Attribute2 entry : entries) {
			if (entry.element != null) {
				result.add(entry.element);
			}
		}
		return result.toArray(new ModelElement3[result.size()]);
	}
}
