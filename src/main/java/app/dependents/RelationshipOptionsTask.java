package app.dependents;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ChartRelationship;
import app.model.ModelElement3;
import app.project.Project2;
import app.ui.menu.FlagSet;
import app.view.DiagramNode;

/**
 * The analysis ReferenceOptionsDialog runs in its analysis diagram: each analysed model element is
 * shown with the elements related to it in the ways the dialog's options tick, one shape an element
 * and one connector a relation, in rows. The options are read back under the names
 * ReferenceOptionsDialog packs them: static the references (the elements that refer to it), final
 * parent-child (its owner and children), visible view parent-child (the elements whose views hold
 * its views), derived the relationships (chart relationships, and the connectors its views have on
 * the project's diagrams), ordered the rows sorted by name. The other options (abstract, sub-diagram,
 * view, composited properties) have no relation between model elements in this model to show.
 */
public class RelationshipOptionsTask implements Consumer<Diagram2> {
	private static final int COLUMNS = 4;

	private final Project2 project;
	private final ModelElement3[] models;
	private final FlagSet options;
	/** Each element shown, with the relations found from it (target, label). */
	private final Map<ModelElement3, List<Object[]>> relations = new LinkedHashMap<ModelElement3, List<Object[]>>();

	public RelationshipOptionsTask(Project2 project, ModelElement3[] models, FlagSet options) {
		this.project = project;
		this.models = models;
		this.options = options;
	}

	private Diagram2 target;

	/** Shows the analysis in the diagram. */
	public void accept(Diagram2 diagram) {
		target = diagram;
		DiagramModel2 diagrams = project == null ? null : project.getDiagramModel();
		for (ModelElement3 model : models) {
			show(model);
			if (options.isStatic()) {
				for (Iterator it = model.referencedByIterator(); it.hasNext();) {
					relate(((app.reference.ElementReference) it.next()).getSource(), model, "reference");
				}
			}
			if (options.isFinal()) {
				if (model.getOwnerElement() != null) {
					relate(model.getOwnerElement(), model, "parent");
				}
				ModelElement3[] children = model.toChildrenArray();
				for (int i = 0; children != null && i < children.length; i++) {
					relate(model, children[i], "parent");
				}
			}
			if (options.isDerived()) {
				for (Iterator it = model.fromChartRelationshipIterator(); it.hasNext();) {
					ChartRelationship r = (ChartRelationship) it.next();
					relate(model, r.getToElement(), "relationship");
				}
				for (Iterator it = model.toChartRelationshipIterator(); it.hasNext();) {
					ChartRelationship r = (ChartRelationship) it.next();
					relate(r.getFromElement(), model, "relationship");
				}
			}
			if ((options.isDerived() || options.isVisible()) && diagrams != null) {
				for (Iterator it = diagrams.getDiagrams(); it != null && it.hasNext();) {
					Diagram2 other = (Diagram2) it.next();
					if (other == target) {
						continue;
					}
					relateViews(other, model);
				}
			}
		}
		place();
	}

	/** The connectors and containers of the model's views on one diagram. */
	private void relateViews(Diagram2 diagram, ModelElement3 model) {
		Connector[] connectors = diagram.getConnectors();
		for (int i = 0; options.isDerived() && connectors != null && i < connectors.length; i++) {
			ModelElement3 from = modelOf(connectors[i].getFrom());
			ModelElement3 to = modelOf(connectors[i].getTo());
			if (from == model && to != null || to == model && from != null) {
				relate(from, to, connectors[i].getType());
			}
		}
		DiagramElement[] elements = diagram.getDiagramElements();
		for (int i = 0; options.isVisible() && elements != null && i < elements.length; i++) {
			DiagramElement parent = elements[i].getParent() instanceof DiagramElement ? (DiagramElement) elements[i].getParent() : null;
			if (parent != null && elements[i].getModelElement() == model && parent.getModelElement() != null) {
				relate(parent.getModelElement(), model, "view parent");
			}
		}
	}

	private static ModelElement3 modelOf(DiagramElement view) {
		return view == null ? null : view.getModelElement();
	}

	private void show(ModelElement3 model) {
		if (!relations.containsKey(model)) {
			relations.put(model, new ArrayList<Object[]>());
		}
	}

	private void relate(Object from, Object to, String label) {
		if (!(from instanceof ModelElement3) || !(to instanceof ModelElement3) || from == to) {
			return;
		}
		show((ModelElement3) from);
		show((ModelElement3) to);
		for (Object[] known : relations.get(from)) {
			if (known[0] == to && label.equals(known[1])) {
				return;
			}
		}
		relations.get(from).add(new Object[] { to, label });
	}

	/** One shape an element (the one the diagram has, else a new one), in rows; a connector a relation. */
	private void place() {
		if (target == null) {
			return;
		}
		List<ModelElement3> shown = new ArrayList<ModelElement3>(relations.keySet());
		if (options.isOrdered()) {
			shown.sort(Comparator.comparing(m -> String.valueOf(m.getName())));
		}
		Map<ModelElement3, DiagramElement> shapes = new LinkedHashMap<ModelElement3, DiagramElement>();
		int index = 0;
		for (ModelElement3 model : shown) {
			DiagramElement shape = target.findElement(model);
			if (shape == null) {
				shape = target.createShape(model.getModelType());
				shape.setModelElement(model);
				shape.setBounds(40 + index % COLUMNS * 200, 40 + index / COLUMNS * 120, 140, 60);
				index++;
			}
			shapes.put(model, shape);
		}
		Set<String> drawn = new LinkedHashSet<String>();
		for (Map.Entry<ModelElement3, List<Object[]>> entry : relations.entrySet()) {
			for (Object[] relation : entry.getValue()) {
				DiagramElement from = shapes.get(entry.getKey());
				DiagramElement to = shapes.get(relation[0]);
				if (!(from instanceof DiagramNode) || !(to instanceof DiagramNode) || !drawn.add(from.getId() + ">" + to.getId() + ":" + relation[1])) {
					continue;
				}
				Connector connector = (Connector) target.createConnector(String.valueOf(relation[1]), false);
				connector.setFrom((DiagramNode) from);
				connector.setTo((DiagramNode) to);
				connector.setName(String.valueOf(relation[1]));
			}
		}
	}
}
