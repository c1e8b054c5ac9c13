package app.diagram10;

import java.util.Iterator;
import java.util.Vector;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.xml.XmlElement;
import document.bit.AddableCollection;
import document.bit.ElementList;
import app.util.Logger;

/**
 * Collects classifiers linked to the parent by relationships of one model type, optionally walking
 * the chain recursively. A "direction" of "to" follows outgoing relationships, "from" follows
 * incoming ones, and none follows both.
 */
public class RecursiveRelationFilter extends ElementFilter {
	
	public static final String DIRECTION_KEY = "direction";
	public static final String STEREOTYPE_KEY = "stereotype";
	
	private String direction;
	private String stereotype = null;
	/**
	 * Holds every classifier already entered during one walk, so cycles in the relationship graph
	 * end the recursion. It is cleared at the start of each call and between the two walks.
	 */
	private Vector visited = new Vector();
	
	public RecursiveRelationFilter() {
		super();
	}

	public ElementList createElement(String relationshipType, Object parent) {
		// Without this clear, classifiers seen in an earlier call would be skipped in this one.
		visited.clear();
		AddableCollection related = new AddableCollection();
		if (parent != null && parent instanceof Classifier && relationshipType != null) {
			// With no direction, incoming links are walked first, then outgoing. The visited list
			// is cleared between the walks so the outgoing walk starts from the parent again.
			if (direction == null) {
				collectToRelated((Classifier) parent, related, relationshipType);
				visited.clear();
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
		// The parent is added only when at least one related element was found, so an empty result
		// stays empty.
		if (isIncludeSelf() && related.size() > 0) if(!related.contains(parent)) related.addItem(parent);
		applyFilter(related);
		return related;
	}
	/**
	 * Returns false only when the parent was already visited, and the caller then skips that
	 * relationship and goes on with its remaining ones.
	 */
	private boolean collectFromRelated(Classifier parent, AddableCollection related, String filterType) {
		if(isVisited(parent)) return false;
		markVisited(parent);
		boolean result = true;
		int rc = parent.fromRelationshipCount();
		for (int i = 0; i < rc; i++) {
			Relationship2 rel = parent.getFromRelationshipAt(i);
			// A null stereotype accepts every relationship; otherwise the relationship must carry
			// the configured stereotype.
			if(stereotype==null||(matchesStereotype(rel))){
				if (filterType.equals(rel.getModelType())&&rel.getToModelElement() instanceof Classifier) {
					Classifier element = (Classifier) rel.getToElement();
					if (isRecursive()&&element!=null) result = collectFromRelated(element, related, filterType);
					// A visited target skips only this relationship, so later relationships of the
					// same parent are still examined.
					if(!result) continue;
					// A disallowed target type also skips only this element.
					if(isDisallowedType(element.getModelType())) continue;
					if (isAllowAll()) {
						// The size check and contains test together keep the result free of
						// duplicates.
						if (related.size() == 0) {
							related.addItem(element);
						} else if (related.size() > 0 && !related.contains(element)) {
							related.addItem(element);
						}
					} else if (isAllowedType(element.getModelType())) {
						if (related.size() == 0) {
							related.addItem(element);
						} else if (related.size() > 0 && !related.contains(element)) {
							related.addItem(element);
						}
					}
				}
			}
		}
		return true;
	}
	/**
	 * Mirror of collectFromRelated that walks incoming relationships to their source classifiers,
	 * with the same visited and skip rules.
	 */
	private boolean collectToRelated(Classifier parent, AddableCollection related, String filterType) {
		if(isVisited(parent)) return false;
		markVisited(parent);
		int tc = parent.toRelationshipCount();
		boolean result = true;
		for (int i = 0; i < tc; i++) {
			Relationship2 rel = parent.getToRelationshipAt(i);
			if(stereotype==null||(matchesStereotype(rel))){
				if (filterType.equals(rel.getModelType())&&rel.getFromModelElement() instanceof Classifier) {
					Classifier element = (Classifier) rel.getFromElement();
					if (isRecursive()&&element!=null) result = collectToRelated(element, related, filterType);
					if(!result) continue;
					if(isDisallowedType(element.getModelType())) continue;
					if (isAllowAll()) {
						if (related.size() == 0) {
							related.addItem(element);
						} else if (related.size() > 0 && !related.contains(element)) {
							related.addItem(element);
						}
					} else if (isAllowedType(element.getModelType())) {
						if (related.size() == 0) {
							related.addItem(element);
						} else if (related.size() > 0 && !related.contains(element)) {
							related.addItem(element);
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * An empty direction attribute leaves any earlier direction in place, while an empty
	 * stereotype attribute resets the stereotype to null.
	 */
	public void load(XmlElement elem) {
		super.load(elem);
		String dir = elem.getAttribute(DIRECTION_KEY);
		if (dir != null) {
			if (dir.length() > 0) {
				direction = dir;
			}
		}
		String ster = elem.getAttribute(STEREOTYPE_KEY);
		if (ster != null && ster.length() > 0) {
			stereotype = ster;
		}
		else stereotype = null;
	}
	private boolean matchesStereotype(Relationship2 rel) {
		try {
			ModelProperty prop = rel.getModelPropertyByName("stereotypes");
			if(prop!=null&&prop instanceof StereotypeProperty){
				StereotypeProperty sprop = (StereotypeProperty)prop;
				if(sprop.toMetaModelElementArray().length==0){
					if("@null".equals(stereotype)) return true;
				}
				Iterator it = java.util.Arrays.asList(sprop.toMetaModelElementArray()).iterator();
				while(it.hasNext()){
					ModelElement3 met = (ModelElement3)it.next();
					if(met!=null){
						if(met.getName().equals(stereotype)) return true;
					}
				}
			}
		} catch(Exception ex) {
			Logger.error(ex);
		}
		return false;
	}
	/**
	 * If the lookup throws, the object is reported as visited, so the walk stops there instead of
	 * recursing.
	 */
	private boolean isVisited(Object obj) {
		try {
			if(!visited.contains(obj)) return false;
		} catch(Exception ex) {
			Logger.error(ex);
			return true;
		}
		return true;
	}
	private void markVisited(Object obj) {
		try {
			visited.add(obj);
		} catch(Exception ex) {
			Logger.error(ex);
		}
	}
}
