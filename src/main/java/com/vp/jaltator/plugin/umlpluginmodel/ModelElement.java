package com.vp.jaltator.plugin.umlpluginmodel;

import java.util.Iterator;

/**
 * An element of the plug-in model: its id, name, type name and one-letter model type code, its
 * parent and children, its simple relationships and relationship ends, and its properties. The
 * r_ methods are the repository's: they build the element up as it is loaded.
 */
public interface ModelElement {

	String getID();

	String getName();

	/** The model type name, such as "State". */
	String getType();

	/** The fixed code of the element's kind, such as 'w' for a state. */
	char getModelType();

	ModelElement getParent();

	ModelElement[] getChildren();

	Iterator childIterator();

	int childCount();

	SimpleRelationship[] getFromRelationships();

	SimpleRelationship[] getToRelationships();

	RelationshipEnd[] getFromRelationshipEnds();

	RelationshipEnd[] getToRelationshipEnds();

	ModelRepository getModelRepository();

	String getPropertyAsString(String propertyName);

	boolean getPropertyAsBoolean(String propertyName);

	int getPropertyAsInt(String propertyName);

	ModelElement getPropertyAsModelElement(String propertyName);

	Iterator getStereotype();

	boolean isPrepared();

	void setIsPrepared(boolean prepared);

	void r_setID(String id);

	void r_setType(String type);

	void r_setName(String name);

	void r_setParentModelElement(ModelElement parent);

	void r_addChild(ModelElement child);

	void r_addFromRelationship(SimpleRelationship relationship);

	void r_addToRelationship(SimpleRelationship relationship);

	void r_addFromRelationshipEnd(RelationshipEnd relationshipEnd);

	void r_addToRelationshipEnd(RelationshipEnd relationshipEnd);

	void r_setModelRepository(ModelRepository modelRepository);

	/** Lets go of what the element holds once its repository is disposed. */
	void prepareDispose();

	void disposeModel();
}
