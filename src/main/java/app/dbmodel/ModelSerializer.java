package app.dbmodel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model17.Attribute2;
import app.model17.Entity;
import app.model17.EntityList;
import app.model17.Join;
import app.model17.Relationship2;
import app.model17.RelationshipList;
import app.plist.ArrayValue;
import app.plist.Dict;
import app.plist.DictArray;
import app.plist.StringArray;
import app.util.PlistFiles;

/**
 * Reads and writes the entities of an Enterprise Object model, one .plist file an entity: its
 * table ("externalName"), class, parent, attributes (column, external and value type, width,
 * nulls), class properties and relationships (destination, to-many, mandatory, delete rule and
 * joins of source and destination attributes). The destinations, joins and parents that name other
 * entities are resolved by linkRelationships once every entity is read; a relationship whose
 * joins mirror one of its destination's becomes that one's inverse.
 */
public class ModelSerializer {

	private static final String[] DELETE_RULES = { "EODeleteRuleNullify", "EODeleteRuleCascade", "EODeleteRuleDeny" };

	private final Map<Entity, String> parentNames = new HashMap<Entity, String>();
	private final Map<Relationship2, Dict> pending = new HashMap<Relationship2, Dict>();

	public void readEntity(Dict plist, EntityList entities, RelationshipList relationships, MessageLog log) {
		String name = plist.getString("name");
		if (name == null) {
			log.warn("An entity without a name is skipped.");
			return;
		}
		Entity entity = new Entity(name);
		String className = plist.getString("className");
		entity.setClassName(className);
		if (Entity.GENERIC_RECORD_CLASS.equals(className)) {
			entity.markGeneric();
		}
		entity.setTableName(plist.getString("externalName"));
		entity.setAbstract(isTrue(plist.getString("isAbstractEntity")));
		if (plist.getString("parent") != null) {
			parentNames.put(entity, plist.getString("parent"));
		}
		List<String> classProperties = strings(plist.getArray("classProperties"));
		for (Dict a : dicts(plist.getArray("attributes"))) {
			Attribute2 attribute = new Attribute2(entity, a.getString("definition") != null);
			attribute.setName(a.getString("name"));
			attribute.setColumnName(a.getString("columnName"));
			attribute.setTypes(a.getString("externalType"), a.getString("valueType"), valueClass(a.getString("valueClassName")));
			attribute.setAllowsNulls(isTrue(a.getString("allowsNull")));
			if (a.getString("width") != null) {
				attribute.setWidth(a.getInt("width", Attribute2.UNSET));
			}
			// A class property is an attribute the entity's class holds.
			attribute.setReadOnly(classProperties.contains(attribute.getName()));
			entity.addAttribute(attribute);
		}
		for (Dict r : dicts(plist.getArray("relationships"))) {
			Relationship2 relationship = new Relationship2(entity, null, r.getString("name"), null);
			relationship.setMandatoryAndToMany(isTrue(r.getString("isMandatory")), isTrue(r.getString("isToMany")));
			relationship.setOwnsDestination(isTrue(r.getString("ownsDestination")));
			relationship.setPropagatesPK(isTrue(r.getString("propagatesPrimaryKey")));
			int rule = Arrays.asList(DELETE_RULES).indexOf(r.getString("deleteRule"));
			relationship.setDeleteRule(rule < 0 ? Relationship2.NULLIFY : rule);
			pending.put(relationship, r);
			relationships.addRelationship(relationship);
		}
		entities.addEntity(entity);
		log.info("Entity " + name + " read.");
	}

	public void linkRelationships(EntityList entities, RelationshipList relationships) {
		for (Map.Entry<Entity, String> parent : parentNames.entrySet()) {
			parent.getKey().setParent(entities.getEntityByName(parent.getValue()));
		}
		Relationship2[] all = relationships.getRelationships();
		for (Relationship2 relationship : all) {
			Dict plist = pending.get(relationship);
			Entity destination = plist == null ? null : entities.getEntityByName(plist.getString("destination"));
			if (destination == null) {
				relationships.removeRelationship(relationship);
				continue;
			}
			relationship.setDestination(destination);
			Entity source = relationship.getSource();
			for (Dict join : dicts(plist.getArray("joins"))) {
				Attribute2 from = source.getAttributeNamed(join.getString("sourceAttribute"));
				Attribute2 to = destination.getAttributeNamed(join.getString("destinationAttribute"));
				if (from != null && to != null) {
					relationship.addJoin(from, to);
				}
			}
		}
		pending.clear();
		// One relationship stands for both directions: the one whose joins mirror an earlier one
		// gives that one its inverse name and is dropped.
		List<Relationship2> kept = new ArrayList<Relationship2>();
		for (Relationship2 relationship : relationships.getRelationships()) {
			Relationship2 inverse = null;
			for (Relationship2 other : kept) {
				if (other.getInverseName() == null && mirrors(other, relationship)) {
					inverse = other;
					break;
				}
			}
			if (inverse != null) {
				inverse.setInverseName(relationship.getName());
				inverse.getDestination().addRelationship(inverse);
				relationships.removeRelationship(relationship);
			} else {
				kept.add(relationship);
				relationship.getSource().addRelationship(relationship);
			}
		}
	}

	public void writeEntity(Entity entity, File file) {
		Dict plist = new Dict();
		plist.putString("name", entity.getName());
		plist.putString("className", entity.getClassName());
		plist.putString("externalName", entity.getTableName());
		if (entity.getParent() != null) {
			plist.putString("parent", entity.getParent().getName());
		}
		if (entity.isAbstract()) {
			plist.putBoolean("isAbstractEntity", true);
		}
		DictArray attributes = new DictArray("attributes", plist.getDepth() + 1);
		StringArray classProperties = new StringArray("classProperties");
		for (Attribute2 attribute : entity.getAttributes()) {
			Dict a = new Dict();
			attributes.add(a);
			a.putString("name", attribute.getName());
			a.putString("columnName", attribute.getColumnName());
			putIfSet(a, "externalType", attribute.getExternalType());
			putIfSet(a, "valueType", attribute.getValueType());
			if (attribute.getValueClass() != null) {
				a.putString("valueClassName", attribute.getValueClass().getName());
			}
			if (attribute.getWidth() != Attribute2.UNSET) {
				a.putInt("width", attribute.getWidth());
			}
			a.putBoolean("allowsNull", attribute.getAllowsNulls());
			if (attribute.isReadOnly()) {
				classProperties.add(attribute.getName());
			}
		}
		plist.add(attributes);
		plist.add(classProperties);
		DictArray relationships = new DictArray("relationships", plist.getDepth() + 1);
		for (Relationship2 relationship : entity.getRelationships()) {
			String name = relationship.getOwnName(entity);
			if (name == null) {
				continue;
			}
			boolean own = relationship.getSource() == entity;
			Dict r = new Dict();
			relationships.add(r);
			r.putString("name", name);
			r.putString("destination", relationship.getOtherEntity(entity).getName());
			if (own) {
				r.putBoolean("isToMany", relationship.isToMany());
				r.putBoolean("isMandatory", relationship.isMandatory());
				r.putString("deleteRule", DELETE_RULES[Math.max(0, Math.min(DELETE_RULES.length - 1, relationship.getDeleteRule()))]);
			}
			DictArray joins = new DictArray("joins", r.getDepth() + 1);
			Join[] list = relationship.getJoins();
			for (int i = 0; list != null && i < list.length; i++) {
				Dict join = new Dict();
				joins.add(join);
				Attribute2 from = own ? list[i].getSourceAttribute() : list[i].getDestinationAttribute();
				Attribute2 to = own ? list[i].getDestinationAttribute() : list[i].getSourceAttribute();
				join.putString("sourceAttribute", from.getName());
				join.putString("destinationAttribute", to.getName());
			}
			r.add(joins);
		}
		plist.add(relationships);
		PlistFiles.write(plist.render(), file.getPath());
	}

	/** Whether the second relationship runs back along the first one's joins. */
	private static boolean mirrors(Relationship2 first, Relationship2 second) {
		if (first.getSource() != second.getDestination() || first.getDestination() != second.getSource()) {
			return false;
		}
		Join[] a = first.getJoins();
		Join[] b = second.getJoins();
		if (a == null || b == null || a.length != b.length) {
			return false;
		}
		for (int i = 0; i < a.length; i++) {
			if (a[i].getSourceAttribute() != b[i].getDestinationAttribute() || a[i].getDestinationAttribute() != b[i].getSourceAttribute()) {
				return false;
			}
		}
		return true;
	}

	private static void putIfSet(Dict dict, String key, String value) {
		if (value != null) {
			dict.putString(key, value);
		}
	}

	private static boolean isTrue(String value) {
		return value != null && (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("YES") || value.equalsIgnoreCase("true"));
	}

	/** The Java class of an Enterprise Object value class, or null for one it has no match for. */
	private static Class valueClass(String name) {
		if (name == null) {
			return null;
		}
		if (name.equals("NSString")) {
			return String.class;
		}
		if (name.equals("NSNumber")) {
			return Number.class;
		}
		if (name.equals("NSDecimalNumber")) {
			return java.math.BigDecimal.class;
		}
		if (name.equals("NSCalendarDate") || name.equals("NSTimestamp")) {
			return java.sql.Timestamp.class;
		}
		if (name.equals("NSData")) {
			return byte[].class;
		}
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static List<String> strings(ArrayValue array) {
		List<String> result = new ArrayList<String>();
		if (array != null) {
			for (Object value : array.values()) {
				if (value instanceof String) {
					result.add((String) value);
				}
			}
		}
		return result;
	}

	private static List<Dict> dicts(ArrayValue array) {
		List<Dict> result = new ArrayList<Dict>();
		if (array != null) {
			for (Object value : array.values()) {
				if (value instanceof Dict) {
					result.add((Dict) value);
				}
			}
		}
		return result;
	}
}
