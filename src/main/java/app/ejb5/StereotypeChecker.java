/*
 * Classifies a type node by the annotations it carries. Session beans are marked stateful or
 * stateless; message-driven beans have their own annotation; entity-like types carry an entity,
 * mapped-superclass or embeddable annotation. It also reads a type's table name. One lazily
 * created instance is shared.
 */
package app.ejb5;

import app.ejb.mapping2.AnnotationTypes;
import app.model12.AnnotationSet;
import app.model11.TypeNode;

public class StereotypeChecker
{
	private static StereotypeChecker instance;

	private StereotypeChecker()
	{
	}

	public static StereotypeChecker getInstance()
	{
		// Created on the first call; the checker holds no state.
		if (instance == null)
			instance = new StereotypeChecker();
		return instance;
	}
	
	public boolean isSessionOrEntity(TypeNode node)
	{
		// A node with no annotation set is classed as neither kind instead of throwing.
		boolean ret = false;
		AnnotationSet set = node.getAnnotations();
		if (set != null)
		{
			ret = set.containsKey(AnnotationTypes.statefulAnnotation)
				|| set.containsKey(AnnotationTypes.statelessAnnotation);
		}
		return ret;
	}
	
	public boolean isMessageDriven(TypeNode node)
	{
		boolean ret = false;
		AnnotationSet set = node.getAnnotations();
		if (set != null)
		{
			ret = set.containsKey(AnnotationTypes.messageDrivenAnnotation);
		}
		return ret;
	}
	
	public boolean isEntityBean(TypeNode node)
	{
		boolean ret = false;
		AnnotationSet set = node.getAnnotations();
		if (set != null)
		{
			ret = set.containsKey(AnnotationTypes.entityAnnotation)
				|| set.containsKey(AnnotationTypes.mappedSuperclassAnnotation)
				|| set.containsKey(AnnotationTypes.embeddableAnnotation);
		}
		return ret;
	}
	
	public String getNameValue(TypeNode node)
	{
		// Unlike the checks above, this throws NullPointerException for a node with no annotation
		// set.
		return node.getAnnotations().getStringValue(AnnotationTypes.tableAnnotation, "name");
	}
}
