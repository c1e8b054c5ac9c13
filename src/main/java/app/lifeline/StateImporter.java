/*
 * Shared helpers for importers of XMI state elements, in two kinds. Load helpers take the XML
 * passed to them and hand each child to the context's repository, either as a free element or as
 * owned by a given node or property. Link helpers read the XML and model element held by the base
 * importer, look models up by xmi.id or xmi.idref, and attach them. The generatedId field is set
 * by the children and deferrable-event loaders and read by linkChildren, so a load must come
 * before its link for anything to be attached.
 */
package app.lifeline;

import java.util.Iterator;

import app.uml.diagram.ElementRef;
import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;
import app.util.IdGenerator;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public abstract class StateImporter extends ModelElementImporter
{
	/**
	 * Id of the most recently generated container. It stays null until a loader runs, and while it
	 * is null linkChildren does nothing; each load call replaces it, so only the last container is
	 * linked.
	 */
	private String generatedId = null;
	
	/**
	 * Generates a fresh id, then resolves through the repository every direct child of the region
	 * that carries an xmi.id; children that carry only an idref are left for linkChildren.
	 */
	protected void loadChildren(XmlElement region, DiagramContext context)
	{
		generatedId = IdGenerator.generate();
		
		String containerId = generatedId;
			
		// A null iterator is treated as no children.
		Iterator iter = region.getChildren();			
		if (iter != null)
		{
			// load the children that carry an xmi.id
			XmiImporter repository = context.getRepository();
			
			while (iter.hasNext())
			{
				XmlElement elem = (XmlElement) iter.next();
				if (elem.hasAttribute("xmi.id"))
					repository.resolveElement(elem, context);
			}
		}
	}

	/**
	 * Builds a DeferrableEventContainer model under a fresh generated id, named after the state.
	 * It then resolves each child that has an xmi.id as owned by that container and stores the
	 * container as the node's composite deferrableEvents property.
	 */
	protected void loadDeferrableEvents(XmlElement state, ModelElement3 node, DiagramContext context)
	{
		generatedId = IdGenerator.generate();
			
		// add a container to hold the deferrable events
		String containerId = generatedId;
		// The container is created before the children are resolved so that they have an owner to
		// attach to.
		ModelElement3 container = createModel(new ElementRef(containerId), "DeferrableEventContainer", UseCaseXmiReader.readName(state), context, null, null, this);
			
		Iterator iter = state.getChildren();			
		if (iter != null)
		{
			XmiImporter repository = context.getRepository();
			
			while (iter.hasNext())
			{
				XmlElement elem = (XmlElement) iter.next();
				if (elem.hasAttribute("xmi.id"))
					repository.resolveOwnedElement(elem, container, null, context);
			}
		}
		node.setModelPropertyAsCompositeMetaModelElement("deferrableEvents", container);
	}
		
	/**
	 * Looks up the model registered under generatedId and adds to it each model whose id appears
	 * as xmi.idref on a direct child of this importer's XML; ids with no registered model are
	 * skipped without error.
	 */
	protected void linkChildren(DiagramContext context)
	{
		if (generatedId != null)
		{		
			// add the referenced children to the generated container
			ModelElement3 region = context.findModel(generatedId);
			if (region != null)
			{
				// Children come from the base importer's XML rather than a parameter, so this runs
				// only once the importer holds its element.
				Iterator iter = super.getXmlElement().getChildren();			
				if (iter != null)
					if (region != null)
					{
						XmiImporter repository = context.getRepository();
						while (iter.hasNext())
						{							
							XmlElement regionChild = (XmlElement) iter.next();
							String regionId = regionChild.getAttribute("xmi.idref");
							if (regionId != null)
							{
								ModelElement3 child = context.findModel(regionId);
								if (child != null)
									region.addChild(child);
							}							
						}
					}			
			}			
		}
	}
	
	/**
	 * Resolves only the first child of the first containerXml element, and containerProperty is
	 * not read. A missing or empty container does nothing.
	 */
	protected void loadSingleChild(XmlElement state, DiagramContext context, String containerProperty, String containerXml)
	{
		XmlElement containerElement = state.getChild(containerXml, 0);
		if (containerElement != null)
		{
			XmlElement elem = containerElement.getChildAt(0);
			if (elem != null)
				context.getRepository().resolveElement(elem, context);
		}
	}

	/**
	 * Like loadSingleChild, but the child is resolved as owned by the node's containerProperty
	 * property; if the node has no such property, null is passed as the property.
	 */
	protected void loadSingleChildProperty(XmlElement state, ModelElement3 node, DiagramContext context, String containerProperty, String containerXml)
	{
		XmlElement containerElement = state.getChild(containerXml, 0);
		if (containerElement != null)
		{
			XmlElement elem = containerElement.getChildAt(0);
			if (elem != null) {
				ModelProperty property = node.getModelPropertyByName(containerProperty);
				context.getRepository().resolveOwnedElement(elem, null, property, context);
			}
		}
	}

	/**
	 * Finds the model registered under the xmi.id of the first child of containerXml in this
	 * importer's XML. When the named property is a reference, the model is added as a child of the
	 * model element and set as the reference value; for any other property kind the model is left
	 * unattached.
	 */
	protected void linkSingleChild(DiagramContext context, String containerProperty, String containerXml)
	{
		XmlElement containerElement = super.getXmlElement().getChild(containerXml, 0);
		if (containerElement != null)
		{
			XmlElement elem = containerElement.getChildAt(0);
			if (elem != null)
			{
				String refId = elem.getAttribute("xmi.id");
				if (refId != null)
				{
					ModelElement3 child = context.findModel(refId);
					if (child != null)
					{
						ModelProperty modProp = super.getModelElement().getModelPropertyByName(containerProperty);
						if (modProp != null && modProp instanceof ModelPropertyReference)
						{
							super.getModelElement().addChild(child);
							((ModelPropertyReference)modProp).setValue(child);	
						}								
					}
				}	
			}
		}		
	}

	/**
	 * Resolves every child of the first UML:CompositeState.subvertex element as a free element; a
	 * state without that element is left alone.
	 */
	protected void loadSubvertices(XmlElement state, DiagramContext context)
	{		
		XmlElement subverticesElement = state.getChild("UML:CompositeState.subvertex", 0);
		if (subverticesElement != null)
		{
			Iterator iter = subverticesElement.getChildren();
			XmiImporter repository = context.getRepository();
			while (iter.hasNext())
			{
				XmlElement subvertex = (XmlElement) iter.next();
				repository.resolveElement(subvertex, context);			
			}
		}
	}

	/**
	 * Same walk as loadSubvertices, but each subvertex is resolved as owned by node with no
	 * property.
	 */
	protected void loadSubverticesInto(XmlElement state, ModelElement3 node, DiagramContext context)
	{		
		XmlElement subverticesElement = state.getChild("UML:CompositeState.subvertex", 0);
		if (subverticesElement != null)
		{
			Iterator iter = subverticesElement.getChildren();
			XmiImporter repository = context.getRepository();
			while (iter.hasNext())
			{
				XmlElement element = (XmlElement) iter.next();
				repository.resolveOwnedElement(element, node, null, context);
			}
		}
	}							
	
	/**
	 * Resolves each child of UML:State.internalTransition as a free element;
	 * linkInternalTransitions later collects them by xmi.id.
	 */
	protected void loadInternalTransitions(XmlElement state, DiagramContext context)
	{		
		XmlElement transitionsElement = state.getChild("UML:State.internalTransition", 0);
		if (transitionsElement != null)
		{
			Iterator iter = transitionsElement.getChildren();			
			if (iter != null)
			{				
				XmiImporter repository = context.getRepository();
				while (iter.hasNext())
				{
					XmlElement tranXml = (XmlElement) iter.next();
					repository.resolveElement(tranXml, context);			
				}
			}
		}
	}
	
	/**
	 * Resolves each internal transition as owned by the node's internalTransitions property rather
	 * than by the node itself.
	 */
	protected void loadInternalTransitionsInto(XmlElement state, ModelElement3 node, DiagramContext context)
	{		
		XmlElement transitionsElement = state.getChild("UML:State.internalTransition", 0);
		if (transitionsElement != null)
		{
			Iterator iter = transitionsElement.getChildren();			
			if (iter != null)
			{				
				XmiImporter repository = context.getRepository();
				while (iter.hasNext())
				{
					XmlElement tranXml = (XmlElement) iter.next();
					repository.resolveOwnedElement(tranXml, null, node.getModelPropertyByName("internalTransitions"), context);							
				}
			}
		}
	}

	/**
	 * Gathers the registered model for each internal transition's xmi.id, in XML order, into a new
	 * list and sets that list as the composite internalTransitions property, replacing it whole.
	 * Ids with no model are dropped, and if the iterator is non-null but yields nothing, an empty
	 * list is still set.
	 */
	protected void linkInternalTransitions(DiagramContext context)
	{
		XmlElement transitionsElement = super.getXmlElement().getChild("UML:State.internalTransition", 0);
		if (transitionsElement != null)
		{
			Iterator iter = transitionsElement.getChildren();			
			if (iter != null)
			{
				ModelElementCollection internalTransitions = new ModelElementList();			
				XmiImporter repository = context.getRepository();
			
				while (iter.hasNext())
				{
					XmlElement vertexXml = (XmlElement) iter.next();
					String refId = vertexXml.getAttribute("xmi.id");
					if (refId != null)
					{
						ModelElement3 subVertex = context.findModel(refId);
						if (subVertex != null)
						{
							internalTransitions.addMetaModelElement(subVertex);
						}
					}
				}
									
				super.getModelElement().setModelPropertyAsCompositeMetaModelElementCollection("internalTransitions", internalTransitions);
			}
		}
	}	
}
