/*
 * Base loader that links one element into the built model: first to its parent, then to its
 * children, then to its relationships and relationship ends. Every specialised loader calls this
 * load through super before its own work, so the general links exist before type-specific links
 * are added. Related elements are looked up or created through the repository's
 * getOrCreateElement, and parents and relationship ends are also registered with r_addModel.
 * Elements that do not wrap a meta element are ignored.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.RelationshipEnd;
import com.vp.jaltator.plugin.umlpluginmodel.SimpleRelationship;

import java.util.Iterator;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;
import app.model.ModelNode;
import app.model.CompositeElement;
import app.model.Classifier;

public class ModelElementLoader implements ElementLoader
{
	public ModelElementLoader()
	{
	}

	/**
	 * Children are walked only when the meta element is a CompositeElement. addRelationships is
	 * called for every holder but acts only on classifiers.
	 */
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		ModelElement3 metaElement;

		if (!(modelElement instanceof ModelElementHolder))
			return;

		metaElement = ((ModelElementHolder)modelElement).getModelElement();

		//Set up the parent-child relationships
		linkToParent(modelElement, projRep);
		if (metaElement instanceof CompositeElement)
			addChildren(modelElement, projRep);

		//Set up the relationships (links)
		addRelationships(modelElement, projRep);
	}

	/**
	 * Attaches the element as a child of the element built for its meta parent. An existing parent
	 * is reused through findModel; otherwise one is created and registered, so later siblings find
	 * the same parent object. A meta element with no parent is left unattached.
	 */
	private void linkToParent(ModelElement modelElement, ProjectModelRepository projRep)
	{
		ModelElement3 metaElement;
		ModelNode parentNode;
		ModelElement parent;

		if (!(modelElement instanceof ModelElementHolder))
			return;

		metaElement = ((ModelElementHolder)modelElement).getModelElement();
		parentNode = metaElement.getParent();
		if (parentNode!=null)
		{
			parent = projRep.findModel(parentNode);
			if (parent==null)
			{
				parent = projRep.getOrCreateElement(parentNode);
				if (parent!=null)
					projRep.r_addModel(parent);
			}

			if (parent!=null)
				parent.r_addChild(modelElement);
		}
	}

	/**
	 * Loads each meta child through the repository and attaches it in iteration order. Children
	 * the repository cannot build are skipped, and a null iterator means there are no children.
	 */
	private void addChildren(ModelElement modelElement, ProjectModelRepository projRep)
	{
		ModelElement3 metaElement;
		ModelElement3 childModelElement;
		ModelElement childModelElement2;

		if (!(modelElement instanceof ModelElementHolder))
			return;

		Iterator iterator;

		metaElement = ((ModelElementHolder)modelElement).getModelElement();
		iterator = metaElement.childIterator();
		if (iterator!=null)
		{
			while (iterator.hasNext())
			{
				childModelElement = (ModelElement3)iterator.next();
				childModelElement2 = projRep.getOrCreateElement(childModelElement);
				if (childModelElement2!=null)
					modelElement.r_addChild(childModelElement2);
			}
		}
	}

	/**
	 * Wires a classifier in four passes: outgoing and incoming simple relationships (codes 'b' and
	 * 'j'), then outgoing and incoming relationship ends (code 'd'). A null result or an element
	 * with any other code is skipped. Meta elements that are not classifiers get no relationship
	 * links.
	 */
	private void addRelationships(ModelElement modelElement, ProjectModelRepository projRep)
	{
		Classifier classifier;
		ModelElement3 metaElement;
		ModelElement3 relationshipModelElement;
		ModelElement relModelElement;
		ModelElement relEndModelElement;
		int index;
		int size;

		if (!(modelElement instanceof ModelElementHolder))
			return;

		metaElement = ((ModelElementHolder)modelElement).getModelElement();
		if (metaElement instanceof Classifier)
		{
			classifier = (Classifier)metaElement;

			size  = classifier.fromRelationshipCount();
			for (index = 0; index<size; index++)
			{
				relationshipModelElement = classifier.getFromRelationshipAt(index);
				relModelElement = projRep.getOrCreateElement(relationshipModelElement);

				// Only codes 'b' and 'j' reach the cast to SimpleRelationship, so an element with
				// another code is dropped instead of failing the cast.
				if(relModelElement!=null && (relModelElement.getModelType()=='b' || relModelElement.getModelType()=='j'))
					modelElement.r_addFromRelationship((SimpleRelationship)relModelElement);
			}

			size  = classifier.toRelationshipCount();
			for (index = 0; index<size; index++)
			{
				relationshipModelElement = classifier.getToRelationshipAt(index);
				relModelElement = projRep.getOrCreateElement(relationshipModelElement);

				if(relModelElement!=null && (relModelElement.getModelType()=='b' || relModelElement.getModelType()=='j'))
					modelElement.r_addToRelationship((SimpleRelationship)relModelElement);
			}

			size  = classifier.fromRelationshipEndCount();
			for (index = 0; index<size; index++)
			{
				relationshipModelElement = classifier.getFromRelationshipEndAt(index);
				relEndModelElement = projRep.getOrCreateElement(relationshipModelElement);

				if (relEndModelElement!=null)
				{
					if(relEndModelElement.getModelType()=='d')
					{
						// Relationship ends are registered with the repository besides being
						// attached; simple relationships are only attached.
						projRep.r_addModel(relEndModelElement);
						modelElement.r_addFromRelationshipEnd((RelationshipEnd)relEndModelElement);
					}
				}
			}

			size  = classifier.toRelationshipEndCount();
			for (index = 0; index<size; index++)
			{
				relationshipModelElement = classifier.getToRelationshipEndAt(index);
				relEndModelElement = projRep.getOrCreateElement(relationshipModelElement);

				if (relEndModelElement!=null)
				{
					if(relEndModelElement.getModelType()=='d')
					{
						projRep.r_addModel(relEndModelElement);
						modelElement.r_addToRelationshipEnd((RelationshipEnd)relEndModelElement);
					}
				}
			}
		}
	}
}
