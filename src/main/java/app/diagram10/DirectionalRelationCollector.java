/*
 * Takes its direction from the XML attribute at load time and uses it in createElement to choose
 * which walk to run over a classifier's relationships of one type. Each walk keeps a path set that
 * is created per top-level call, grows on entry and shrinks on exit. The collected relationships
 * then go through the filter.
 */
package app.diagram10;

import app.model.Classifier;
import app.model.Relationship2;
import app.xml.XmlElement;
import document.bit.AddableCollection;
import document.bit.ElementList;

import java.util.HashSet;
import java.util.Set;

/**
 * Collects relationship objects, not the classifiers at their ends, following one direction or
 * both. Recursion skips classifiers already on the current path, so a cyclic graph ends.
 */
public class DirectionalRelationCollector extends ElementFilter {
	
	/**
	 * Name of the XML attribute that supplies the direction.
	 */
	public static final String DIRECTION_KEY = "direction";
	
	/**
	 * A null direction walks both ways. "to" walks outgoing relationships, "from" walks incoming
	 * ones, and any other value collects nothing.
	 */
	private String direction;
	
	public DirectionalRelationCollector() {
		super();
	}

	public ElementList createElement(String relationshipType, Object parent) {
		AddableCollection related = new AddableCollection();
		int cc = -1;
		int index = 0;
		if (parent != null && parent instanceof Classifier && relationshipType != null) {
			if (direction == null) {
				collectToRelated((Classifier) parent, related, relationshipType);
				collectFromRelated((Classifier) parent, related, relationshipType);
			} else {
				if ("to".equals(direction)) {
					collectFromRelated((Classifier) parent, related, relationshipType);
				} else {
					if ("from".equals(direction)) {
						collectToRelated((Classifier) parent, related, relationshipType);
					}
				}
			}
		}
		// The parent is added only when at least one relationship was found, and never twice.
		if (isIncludeSelf() && related.size() > 0) if(!related.contains(parent)) related.addItem(parent);
		applyFilter(related);
		return related;
	}
	private void collectFromRelated(Classifier parent, AddableCollection related, String filterType) {
		// Each top-level walk gets a new path set, so the two walks in createElement do not block
		// each other.
		collectFromRelated(parent, related, filterType, new HashSet<Classifier>());
	}
	private void collectFromRelated(Classifier parent, AddableCollection related, String filterType, Set<Classifier> path) {
		// A false result from add means the classifier is already on the current path, so the walk
		// stops here instead of looping.
		if (!path.add(parent)) return;
		int rc = parent.fromRelationshipCount();
		for (int i = 0; i < rc; i++) {
			Relationship2 rel = parent.getFromRelationshipAt(i);
			if (filterType.equals(rel.getModelType())) {
				if (rel.getToModelElement() instanceof Classifier) {
					Classifier element = rel.getToModelElement();
					// Recursion runs before the relationship is added, so deeper links come first:
					// with A to B to C, the B-to-C link is added before A-to-B.
					if (isRecursive()&&element!=null) collectFromRelated(element, related, filterType, path);
					related.addItem(rel);
				}
			}
		}
		// Removing the classifier on exit stops only cycles; a classifier reached by two separate
		// paths is walked again.
		path.remove(parent);
	}
	private void collectToRelated(Classifier parent, AddableCollection related, String filterType) {
		collectToRelated(parent, related, filterType, new HashSet<Classifier>());
	}
	private void collectToRelated(Classifier parent, AddableCollection related, String filterType, Set<Classifier> path) {
		if (!path.add(parent)) return;
		int tc = parent.toRelationshipCount();
		for (int i = 0; i < tc; i++) {
			Relationship2 rel = parent.getToRelationshipAt(i);
			if (filterType.equals(rel.getModelType())) {
				if (rel.getFromModelElement() instanceof Classifier) {
					Classifier element = rel.getFromModelElement();
					if (isRecursive()&&element!=null) collectToRelated(element, related, filterType, path);
					related.addItem(rel);
				}
			}
		}
		path.remove(parent);
	}

	public void load(XmlElement elem) {
		super.load(elem);
		// A missing or empty attribute leaves the earlier direction unchanged.
		String dir = elem.getAttribute(DIRECTION_KEY);
		if (dir != null) {
			if (dir.length() > 0) {
				direction = dir;
			}
		}
	}
}
