/*
 * Reads one relationship element into a Lead with ids, name, identifying flag and cardinalities,
 * and resolves its parent and child entities through the loader context. It is registered only
 * when both entities resolve. Otherwise a failure naming the missing side is reported.
 */
package app.parse.model;

import app.visio.events.RoutineSupplier;
import app.i18n.LanguageManager;
import app.visio.model.Lead;
import app.report2.ErwinModelLoader;
import app.xml.XmlElement;

public class RelationshipParser extends BaseLoader implements RoutineSupplier {
	private Lead relationship;

	public RelationshipParser(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}
	
	public Lead getRoutine() {
		return relationship;
	}

	@Override
	public void init() {
	}

	@Override
	public void load() {
		ErwinModelLoader context = getContext();
		XmlElement root = getNode();
		Lead relation = new Lead();
		this.relationship = relation;

		XmlElement tmp;
		String parentId = null;
		String childId = null;

		//	read basic relationship properties
		tmp = root.getChild("RelationshipProps", 0);
		if (tmp != null) {
			parentId = readString(tmp, "Parent_Entity_Ref");
			childId = readString(tmp, "Child_Entity_Ref");
			relation.setId(readString(tmp, "Long_Id"));
			String name = readString(tmp, "Name");
			relation.setName(name);
			
			String type = readString(tmp, "Type");
			// Only type "2" is identifying. An identifying relationship gets parent cardinality
			// "1", and any other gets "0..1".
			relation.setIdentifying("2".equals(type));
			
			if (relation.isIdentifying()) {
				relation.setParentCardinality("1");
			} else {
				relation.setParentCardinality("0..1");
			}

			// Mapping: -3 gives "0..*", -2 gives "1..*", -1 and 0 give "0..1", and 1 gives "1".
			// Any other value, or none, falls back to "0..*".
			String cardinality = readString(tmp, "Cardinality");
			if ("-3".equals(cardinality)) {
				relation.setChildCardinality("0..*");
			} else if ("-2".equals(cardinality)) {
				relation.setChildCardinality("1..*");
			} else if ("-1".equals(cardinality)) {
				relation.setChildCardinality("0..1");
			} else if ("0".equals(cardinality)) {
				relation.setChildCardinality("0..1");
			} else if ("1".equals(cardinality)) {
				relation.setChildCardinality("1");
			} else {
				relation.setChildCardinality("0..*");
			}

			relation.setParent(context.findEntity(parentId));
			relation.setChild(context.findEntity(childId));
		}

		if (relation.getParent() != null && relation.getChild() != null) {
			context.register(this);
		} else if (parentId != null || childId != null) {
			context.reportRelationship(relation, root, LanguageManager.getInstance().translate("Failed to find relationship's parent/child entities") + 
					"\n\tparent: " + (relation.getParent() == null ? "not found, " + parentId : "found, " + relation.getParent().getDescription()) + 
					"\n\tchild: " + (relation.getChild() == null ? "not found, " + childId : "found, " + relation.getChild().getDescription()));
		}
	}
	
	@Override
	public void release() {
	}
}
