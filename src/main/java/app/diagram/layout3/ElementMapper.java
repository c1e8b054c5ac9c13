/*
 * Collects the elements a synchronization creates or touches, filed under the diagrams that show
 * the element they came from. Direct, indirect and reverse mappings each keep a diagram-to-list
 * map plus a list for sources shown on no diagram, and every add*For call looks up the source's
 * diagrams through OrmUtils.getModelViews and files the new element under each. getAllMappings
 * merges the direct and indirect families for layout, and getReverseMappings does the same for the
 * reverse one. It also carries the repository and naming strategy that the mappers read.
 */
package app.diagram.layout3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.ddl2.OrmUtils;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import naming.NamingStrategy;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.ModelView;

public class ElementMapper {

	private ModelRepository2 model;
	private NamingStrategy settings;
	
	/**
	 * Lists are created on first use and may hold an element twice; only getAllMappings removes
	 * the repeats.
	 */
	private Map directMappings = new HashMap();
	/**
	 * Holds elements whose source appears on no diagram.
	 */
	private List unmappedDirect = new ArrayList();
	private Map indirectMappings = new HashMap();
	private List unmappedIndirect = new ArrayList();

	private Map reverseMappings = new HashMap();
	/**
	 * getPending returns this live list, so callers add to it directly.
	 */
	private List pending = new ArrayList();
	private List rules = new ArrayList();
	private List unmappedReverse = new ArrayList();
	/** Relationships whose ends the mapping moved; they are told to reflect the change at the end. */
	private List changedRelationships = new ArrayList();
	
	public ElementMapper(ModelRepository2 model, NamingStrategy settings) {
		this.model = model;
		this.settings = settings;
	}
	
	public ModelRepository2 getModel() {
		return model;
	}

	public ModelRepository2 getRepository() {
		return getModel();
	}
	public void setModel(ModelRepository2 model) {
		this.model = model;
	}
	
	public NamingStrategy getSettings() {
		return settings;
	}

	/** The naming that the mapped tables, columns and classes get their names from. */
	public NamingStrategy getNamingStrategy() {
		return getSettings();
	}

	public NamingStrategy getNamingPolicy() {
		return getSettings();
	}
	public void setSettings(NamingStrategy settings) {
		this.settings = settings;
	}
	
	public void addDirect(Diagram2 concept, ModelElement3 element) {
		List mapped = (List) directMappings.get(concept);
		if (mapped == null) {
			mapped = new ArrayList();
			directMappings.put(concept, mapped);
		}
		mapped.add(element);
	}
	
	public void addDirectFor(ModelElement3 element, ModelElement3 mappedElement) {
		Diagram2[] mappedElements = OrmUtils.getModelViews(element);
		// A null view array and an empty one both count as no diagram. Example: a class shown on
		// two diagrams files the table under both, and a class shown on none puts it in
		// unmappedDirect.
		if (mappedElements == null || mappedElements.length == 0) {
			unmappedDirect.add(mappedElement);
		} else {
			for (int i = 0; i < mappedElements.length; i++) {
				addDirect(mappedElements[i], mappedElement);
			}
		}
	}
	
	/** The mappers' form: files the element made for source under the views that show source. */
	public void addIndirect(ModelElement3 source, ModelElement3 element) {
		addIndirectFor(source, element);
	}

	/**
	 * The overload is chosen by the static type of the first argument: a ModelElement3 is resolved
	 * to its diagrams, while a Diagram2 is filed under directly.
	 */
	public void addDirect(ModelElement3 source, ModelElement3 element) {
		addDirectFor(source, element);
	}

	/** A table created for a class (a new table, or a collection table of one of its attributes). */
	public void attachTable(ModelElement3 clazz, ModelElement3 table) {
		addDirectFor(clazz, table);
	}

	public void addTable(ModelParent clazz, ModelElement3 table) {
		// clazz must be a ModelElement3 at run time, or the cast throws ClassCastException.
		addDirectFor((ModelElement3) clazz, table);
	}

	/** A foreign key created for a class's table. */
	public void addForeignKey(ModelParent clazz, ModelElement3 foreignKey) {
		// Unlike tables, foreign keys go to the indirect family.
		addIndirectFor((ModelElement3) clazz, foreignKey);
	}

	/** An existing table of a class that the mapping changed. */
	public void updateTable(ModelElement3 clazz, ModelElement3 table) {
		// Reverse mappings are what syncEjbDiagram checks when deciding whether a pre-existing
		// class keeps its Entity Bean stereotype.
		addReverseFor(clazz, table);
	}

	/**
	 * Redraws the shapes of an element the mapping changed in place (a class whose attribute became
	 * a key); the element is no mapping of its views.
	 */
	public void refreshElement(ModelParent element) {
		// Other ModelParent kinds are ignored; for a model element, each view whose shape sits on
		// a diagram has that diagram refresh the shape.
		if (element instanceof ModelElement3) {
			for (ModelView view : ((ModelElement3) element).toModelViewArray()) {
				if (view.getElement() instanceof DiagramElement) {
					DiagramElement shape = (DiagramElement) view.getElement();
					if (shape.getDiagram() != null) {
						shape.getDiagram().refresh(shape);
					}
				}
			}
		}
	}

	public List getChangedRelationships() {
		// Hands out the live list, so callers add to it directly.
		return changedRelationships;
	}

	public List getRelationships() {
		return getChangedRelationships();
	}

	public void addIndirect(Diagram2 concept, ModelElement3 element) {
		List mapped = (List) indirectMappings.get(concept);
		if (mapped == null) {
			mapped = new ArrayList();
			indirectMappings.put(concept, mapped);
		}
		mapped.add(element);
	}

	public void addIndirectFor(ModelElement3 element, ModelElement3 mappedElement) {
		Diagram2[] mappedElements = OrmUtils.getModelViews(element);
		if (mappedElements == null || mappedElements.length == 0) {
			unmappedIndirect.add(mappedElement);
		} else {
			for (int i = 0; i < mappedElements.length; i++) {
				addIndirect(mappedElements[i], mappedElement);
			}
		}
	}

	public List getMappingsFor(Diagram2 concept) {
		List direct = (List) directMappings.get(concept);
		List indirect = (List) indirectMappings.get(concept);
		// The list is sized to fit both; direct entries come first, repeats are kept, and an
		// unknown diagram yields a new empty list.
		List result = new ArrayList(
				(direct == null ? 0 : direct.size()) +
				(indirect == null ? 0 : indirect.size())
				);
		if (direct != null) result.addAll(direct);
		if (indirect != null) result.addAll(indirect);
		return result;
	}
	
	public List getAllMappings() {
		// The order is direct entries in HashMap key order, then indirect ones, then the two
		// unmapped lists, and contains checks drop repeats. Example: table T filed directly under
		// diagrams A and B plus key F indirectly under A yields [T, F].
		ArrayList result = new ArrayList();
		//get all concepts that have direct mappings
		for (Iterator it = directMappings.keySet().iterator(); it.hasNext();) {
			Diagram2 concept = (Diagram2) it.next();
			List items = (List) directMappings.get(concept);
			for (Iterator it2 = items.iterator(); it2.hasNext();) {
				Object element = it2.next();
				if (!result.contains(element)) result.add(element);
			}
		}
		//get all concepts that have indirect mappings
		for (Iterator it = indirectMappings.keySet().iterator(); it.hasNext();) {
			Diagram2 concept = (Diagram2) it.next();
			List items = (List) indirectMappings.get(concept);
			for (Iterator it2 = items.iterator(); it2.hasNext();) {
				Object element = it2.next();
				if (!result.contains(element)) result.add(element);
			}
		}
		//add unmapped direct elements
		for (Iterator it = unmappedDirect.iterator(); it.hasNext();) {
			Object element = it.next();
			if (!result.contains(element)) result.add(element);
		}
		//add unmapped indirect
		for (Iterator it = unmappedIndirect.iterator(); it.hasNext();) {
			Object element = it.next();
			if (!result.contains(element)) result.add(element);
		}

		return result;
	}
	
	public List getReverseMappings() {
		ArrayList result = new ArrayList();
		//add everything that's in reverse mappings
		for (Iterator it = reverseMappings.values().iterator(); it.hasNext();) {
			List elements = (List) it.next();
			for (Iterator it2 = elements.iterator(); it2.hasNext();) {
				Object element = it2.next();
				if (!result.contains(element)) result.add(element);
			}
		}
		//add unmapped reverse elements
		result.addAll(unmappedReverse);
		return result;
	}
	
	public List getReverseFor(Diagram2 concept) {
		// An existing list is returned live, so writes through it stick; an unknown diagram gets a
		// throwaway empty list.
		List result = (List) reverseMappings.get(concept);
		if (result == null) result = new ArrayList();
		return result;
	}

	public void addReverse(Diagram2 concept, ModelElement3 element) {
		List value = (List) reverseMappings.get(concept);
		if (value == null) {
			value = new ArrayList();
			reverseMappings.put(concept, value);
		}
		value.add(element);
	}
	
	public void addReverseFor(ModelElement3 element, ModelElement3 mappedElement) {
		Diagram2[] mappedElements = OrmUtils.getModelViews(element);
		// Follows the same pattern as addDirectFor, but sources on no diagram go to
		// unmappedReverse.
		if (mappedElements == null || mappedElements.length == 0) {
			unmappedReverse.add(mappedElement);
		} else {
			for (int i = 0; i < mappedElements.length; i++) {
				addReverse(mappedElements[i], mappedElement);
			}
		}
	}

	
	public List getPending() {
		return pending;
	}
	public void addRule(ModelParent rule) {
		// Rules are kept in the order they were added, and getRules returns the live list.
		rules.add(rule);
	}
	public List getRules() {
		return rules;
	}
}
