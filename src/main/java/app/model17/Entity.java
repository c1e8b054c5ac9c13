/*
 * Models one mapped entity: its name, class and table names, its attributes and relationships, and
 * flags for parent, abstract, generic and fetch settings. Attributes live in two lists: the
 * adopted list used by getAttributes and the lookups, and a pending list. adoptAttribute and
 * adoptAttributeByColumnName move an attribute from the pending list to the adopted list the first
 * time it is asked for. Class and table names fall back to the entity name whenever they are given
 * as null or empty.
 */
package app.model17;

import java.util.ArrayList;
import java.util.Collection;

import v.model.Association2;

public class Entity {
public static final String	GENERIC_RECORD_CLASS = "EOGenericRecord";
	
private String		name;
private String		className;
private String		tableName;
private Entity		parent;
private String		prototypeName;
private boolean		abstractEntity;
private Collection	attributes = new ArrayList();
private Collection	relationships = new ArrayList();
private String		fetchSpecName;
private String		fetchSpecClass;
private Collection	pendingAttributes = new ArrayList();	// Attributes waiting to be adopted by name or column name.
private boolean		frozen = false;
private boolean		generic = false;	// When set, getClassName() answers GENERIC_RECORD_CLASS.
private Association2	extraInfo = null;

	public Entity(String name) {
		this.name = name;

		// Both setters run with the name already set, so the class and table names start equal to
		// it.
		setClassName(name);
		setTableName(name);
	}
	public String getName() {
		return name;
	}
	public void setClassName(String value) {
		// The generic record class name is also replaced by the entity name; only markGeneric
		// makes getClassName answer it. Example: setClassName("EOGenericRecord") on entity "Order"
		// stores "Order".
		if (value == null || value.equals(GENERIC_RECORD_CLASS) || value.length() == 0) value = name;
		this.className = value;
	}
	public String getClassName() {
		if (isGeneric()) return GENERIC_RECORD_CLASS;
		return className;
	}
	public void setTableName(String value) {
		if (value == null || value.length() == 0) value = name;
		this.tableName = value;
	}
	public String getTableName() {
		return tableName;
	}
	public void setParent(Entity value) {
		this.parent = value;
	}
	public Entity getParent() {
		return parent;
	}
	public void setPrototypeName(String value) {
		this.prototypeName = value;
	}
	public String getPrototypeName() {
		return prototypeName;
	}
	public void setAbstract(boolean value) {
		this.abstractEntity = value;
	}
	public boolean isAbstract() {
		return abstractEntity;
	}
	public void addAttribute(Attribute2 value) {
		attributes.add(value);
	}
	public void removeAttribute(Attribute2 value) {
		attributes.remove(value);
	}
	/**
	 * Answers a fresh array copy, so callers may change it without touching the entity's list.
	 */
	public Attribute2[] getAttributes() {
	Attribute2[] result = new Attribute2[attributes.size()];
	
		attributes.toArray(result);
		
		return result;
	}
	public Attribute2[] getClassAttributes() {
	Collection tmpClassAtts = new ArrayList();
	Attribute2[] all;
	int count;
	
		all = getAttributes();
	
		count = all == null ? 0 : all.length;
		// Read-only attributes count as class attributes; their order follows the attribute list.
		for(int i = 0; i < count; i++) if (all[i].isReadOnly()) tmpClassAtts.add(all[i]);
		
	Attribute2[] result = new Attribute2[tmpClassAtts.size()];
	
		tmpClassAtts.toArray(result);
		
		return result;
	}
	public Attribute2 getAttributeNamed(String name) {
		return findAttribute(name, attributes);
	}
	/**
	 * Linear, case-sensitive search; the first attribute whose name equals the argument wins, or
	 * null when none does.
	 */
	private Attribute2 findAttribute(String name, Collection items) {
	Attribute2[] a;
	int count;
	
		count = items.size();
		
		a = new Attribute2[count];
		items.toArray(a);
		
		for(int i = 0; i < count; i++) {
		
			if (a[i].getName().equals(name)) return a[i];
		}
		return null;
	}
	/**
	 * Looks in the adopted attributes first, then moves any match from the pending list into the
	 * adopted list, so a second call finds it directly. Answers null when neither list has it.
	 */
	public Attribute2 adoptAttribute(String name) {
	Attribute2 a = getAttributeNamed(name);
	
		if (a == null) {
			a = findAttribute(name, pendingAttributes);
			if (a != null) {
				addAttribute(a);
				pendingAttributes.remove(a);
			}
		}
		return a;
	}
	
	public Attribute2 getAttributeByColumnName(String columnName) {
		return findAttributeByColumn(columnName, attributes);
	}
	
	public void addPendingAttribute(Attribute2 a) {
		pendingAttributes.add(a);
	}
	
	public Attribute2 adoptAttributeByColumnName(String columnName) {
	Attribute2 a = getAttributeByColumnName(columnName);
	
		if (a == null) {
			a = findAttributeByColumn(columnName, pendingAttributes);
			if (a != null) {
				addAttribute(a);
				pendingAttributes.remove(a);
			}
		}
		return a;
	}
	private Attribute2 findAttributeByColumn(String columnName, Collection items) {
	Attribute2[] a;
	int count;
	
		count = items.size();
		
		a = new Attribute2[count];
		items.toArray(a);
		
		for(int i = 0; i < count; i++) {
		
			// Attributes with no column name are skipped rather than compared.
			if (a[i].getColumnName() != null && a[i].getColumnName().equals(columnName)) return a[i];
		}
		return null;
	}
	public void addRelationship(Relationship2 value) {
		// Duplicates are dropped; Relationship2 does not override equals, so this checks for the
		// same object.
		if (!relationships.contains(value)) relationships.add(value);
	}
	public void removeRelationship(Relationship2 value) {
		relationships.remove(value);
	}
	public Relationship2[] getRelationships() {
	Relationship2[] result = new Relationship2[relationships.size()];
	
		relationships.toArray(result);
		
		return result;
	}
	public void setFetchSpec(String name, String className) {
		this.fetchSpecName = name;
		this.fetchSpecClass = className;
	}
	public String getFetchSpecName() {
		return fetchSpecName;
	}
	public String getFetchSpecClass() {
		return fetchSpecClass;
	}
	/**
	 * Equal when the same object, or another Entity with the same name; Relationship2 relies on
	 * this to tell which side is its source.
	 */
	public boolean equals(Object o) {
		if (!super.equals(o)) {
			if (o instanceof Entity) return name.equals(((Entity)o).getName());
			return false;
		} else {
			return true;
		}
	}
	public void freeze() {
		frozen = true;
	}
	public boolean isFrozen() {
		return frozen;
	}
	
	public void markGeneric() {
		generic = true;
	}
	public boolean isGeneric() {
		return generic;
	}
	public void setExtraInfo(Association2 value) {
		this.extraInfo = value;
	}
	public Association2 getExtraInfo() {
		return extraInfo;
	}
}
