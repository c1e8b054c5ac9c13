package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the plug-in model's elements. Each kind overrides {@link #getModelType()} with its fixed
 * code; a plain element is 'a'. Children and relationships are prepared by the repository the
 * first time they are asked for.
 */
public class ModelElementImpl implements ModelElement {
	private String id;
	private String type;
	private String name;
	private ModelElement parent;
	private final List children = new ArrayList();
	private final List fromRelationships = new ArrayList();
	private final List toRelationships = new ArrayList();
	private final List fromRelationshipEnds = new ArrayList();
	private final List toRelationshipEnds = new ArrayList();
	private ModelRepository modelRepository;
	private boolean prepared;

	public char getModelType() {
		return 'a';
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public ModelElement getParent() {
		return parent;
	}

	/** Asks the repository to link the element's children and relationships, once. */
	protected void prepare() {
		if (!prepared && modelRepository != null) {
			prepared = true;
			modelRepository.prepareElement(this);
		}
	}

	public ModelElement[] getChildren() {
		prepare();
		return (ModelElement[]) children.toArray(new ModelElement[children.size()]);
	}

	public Iterator childIterator() {
		prepare();
		return Collections.unmodifiableList(children).iterator();
	}

	public int childCount() {
		prepare();
		return children.size();
	}

	public SimpleRelationship[] getFromRelationships() {
		prepare();
		return (SimpleRelationship[]) fromRelationships.toArray(new SimpleRelationship[fromRelationships.size()]);
	}

	public SimpleRelationship[] getToRelationships() {
		prepare();
		return (SimpleRelationship[]) toRelationships.toArray(new SimpleRelationship[toRelationships.size()]);
	}

	public RelationshipEnd[] getFromRelationshipEnds() {
		prepare();
		return (RelationshipEnd[]) fromRelationshipEnds.toArray(new RelationshipEnd[fromRelationshipEnds.size()]);
	}

	public RelationshipEnd[] getToRelationshipEnds() {
		prepare();
		return (RelationshipEnd[]) toRelationshipEnds.toArray(new RelationshipEnd[toRelationshipEnds.size()]);
	}

	public ModelRepository getModelRepository() {
		return modelRepository;
	}

	public String getPropertyAsString(String propertyName) {
		return null;
	}

	public boolean getPropertyAsBoolean(String propertyName) {
		return false;
	}

	public int getPropertyAsInt(String propertyName) {
		return 0;
	}

	public ModelElement getPropertyAsModelElement(String propertyName) {
		return null;
	}

	public Iterator getStereotype() {
		return null;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public void setIsPrepared(boolean prepared) {
		this.prepared = prepared;
	}

	public void r_setID(String id) {
		this.id = id;
	}

	public void r_setType(String type) {
		this.type = type;
	}

	public void r_setName(String name) {
		this.name = name;
	}

	public void r_setParentModelElement(ModelElement parent) {
		this.parent = parent;
	}

	/** Adds the child once and makes this element its parent. */
	public void r_addChild(ModelElement child) {
		if (child != null && !children.contains(child)) {
			children.add(child);
			child.r_setParentModelElement(this);
		}
	}

	/** This element is the from side of the relationship. */
	public void r_addFromRelationship(SimpleRelationship relationship) {
		if (relationship != null && !fromRelationships.contains(relationship)) {
			fromRelationships.add(relationship);
			relationship.r_setFrom(this);
		}
	}

	/** This element is the to side of the relationship. */
	public void r_addToRelationship(SimpleRelationship relationship) {
		if (relationship != null && !toRelationships.contains(relationship)) {
			toRelationships.add(relationship);
			relationship.r_setTo(this);
		}
	}

	public void r_addFromRelationshipEnd(RelationshipEnd relationshipEnd) {
		if (relationshipEnd != null && !fromRelationshipEnds.contains(relationshipEnd)) {
			fromRelationshipEnds.add(relationshipEnd);
		}
	}

	public void r_addToRelationshipEnd(RelationshipEnd relationshipEnd) {
		if (relationshipEnd != null && !toRelationshipEnds.contains(relationshipEnd)) {
			toRelationshipEnds.add(relationshipEnd);
		}
	}

	public void r_setModelRepository(ModelRepository modelRepository) {
		this.modelRepository = modelRepository;
	}

	public void prepareDispose() {
		disposeModel();
	}

	public void disposeModel() {
		children.clear();
		fromRelationships.clear();
		toRelationships.clear();
		fromRelationshipEnds.clear();
		toRelationshipEnds.clear();
		parent = null;
		modelRepository = null;
	}

	public String toString() {
		return getName();
	}
}
