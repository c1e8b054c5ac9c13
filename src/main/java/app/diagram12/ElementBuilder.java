/*
 * Base class for builders that turn an XML node into a model element during import; each builder
 * keeps the node, the built element and its attached diagram element builders. initialize records
 * the node, runs the prepare chain and registers the builder. buildElement then creates or reuses
 * the element through createCore, populates it, reconciles its owner, applies style, tags,
 * ownership and notes, and registers the result. process runs later: it resolves references, then
 * postProcess and the link steps. Static helpers find an existing element by name or id or create
 * a new one, and mirror stereotypes into the default repository.
 */
package app.diagram12;

import java.util.Iterator;

import app.util.IdGenerator;
import app.util.Logger;
import app.model.AssociationProperty;
import app.model.ChildFilter;
import app.model.ElementMapperRegistry;
import app.model.ModelElement3;
import app.export.ModelElementExporter;
import app.model.ModelPropertyReference;
import app.model.ConversionContext;
import app.model.ModelRegistry;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.StereotypeDefinition;
import app.model.UseCase3;
import app.schema.ElementSchema;
import v.chi.DefaultContainers;
import app.diagram.Diagram2;
import app.uml.diagram.ElementContext;
import app.uml.diagram.ElementRef;
import app.xml.XmlElement;
import app.report.LogMessage;
import app.comment.CommentHelper;

public abstract class ElementBuilder implements ModelElementExporter
{
	/**
	 * Set by buildElement or setElement; it stays null until then, and also when creation produced
	 * nothing.
	 */
	private ModelElement3 element;

	/**
	 * The XML node this builder reads; initialize sets it and every buildElement call replaces it.
	 */
	private XmlElement handle;
	/**
	 * False after initialize and true once buildElement has started; isProcessing exposes it.
	 */
	private boolean processing;
	/**
	 * Stays null until the first addHandler call, so getHandlers can return null.
	 */
	private DiagramElementBuilder[] handlers;

	/**
	 * prepare runs before registerBuilder, so that hook sees the node before the repository knows
	 * about this builder.
	 */
	public final void initialize(XmlElement element,DiagramContext context)
	{
		this.processing = false;
		this.handle = element;
		prepare(element,context);
		context.getRepository().registerBuilder(element,this,context);
	}

	/**
	 * Copies the array into one that is one slot larger and puts the new handler last; two
	 * handlers become three, with the new one at index 2.
	 */
	public final void addHandler(DiagramElementBuilder handler)
	{
		DiagramElementBuilder[] newArray;
		if (handlers==null)
		{
			newArray = new DiagramElementBuilder[1];
			newArray[0] = handler;
		}
		else
		{
			int length = handlers.length;
			newArray = new DiagramElementBuilder[length+1];
			newArray[length] = handler;
			System.arraycopy(handlers,0,newArray,0,length);
		}
		handlers = newArray;
		onHandlerAdded(handler);
	}

	/**
	 * Extension point: invoked when a handler is added via {@link #addHandler}. Subclasses write it
	 * also as configure, onBuilder, onDiagram or initialize; each name runs the next.
	 */
	protected void onHandlerAdded(DiagramElementBuilder handler)
	{
		configure(handler);
	}

	protected void configure(DiagramElementBuilder handler)
	{
		onBuilder(handler);
	}

	protected void onBuilder(DiagramElementBuilder handler)
	{
		onDiagram(handler);
	}

	protected void onDiagram(DiagramElementBuilder handler)
	{
		initialize(handler);
	}

	/**
	 * This overload is separate from the final initialize that takes an XML node; it is the empty
	 * last link of the handler chain.
	 */
	protected void initialize(DiagramElementBuilder handler)
	{
	}

	public final DiagramElementBuilder[] getHandlers()
	{
		return handlers;
	}

	protected abstract boolean isSkipped(XmlElement target);

	protected abstract void populate(ModelElement3 element,XmlElement handle,DiagramContext context);

	protected abstract void postProcess(ModelElement3 element,XmlElement handle,DiagramContext context);

	/**
	 * resolveExisting calls this as its last resort. Returning null here makes createModel build
	 * the element from its schema instead.
	 */
	protected ModelElement3 createElement(ElementRef ref,String modelTypeName,String nickname,DiagramContext context,ModelElement3 owner,ModelProperty parentProperty)
	{
		return null;
	}

	/**
	 * Returns null without registering anything when isSkipped accepts the node; otherwise
	 * registerElement runs even when creation returned null.
	 */
	public final ModelElement3 buildElement(XmlElement handle,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,DiagramContext context)
	{
		this.processing = true;
		this.handle = handle;
		if (isSkipped(handle))
		{
			return null;
		}

		ModelElement3 element = createCore(handle,ownerModelElement,slotHostProperty,context);
		// The field is overwritten even with null, so getElement reflects only the latest call.
		this.element = element;
		if (element!=null)
		{
			populate(element,handle,context);
		}
		if (element!=null)
		{
			if (shouldAttach())
			{
				// An element whose parent differs from the owner is added to the owner, or removed
				// from its current parent when no owner is given.
				if (element.getParent()!=ownerModelElement)
				{
					if (ownerModelElement!=null)
					{
						ownerModelElement.addChild(element);
					}
					else if (element.getParent()!=null)
					{
						element.getParent().removeChild(element);
					}
				}
			}

			applyProperties(handle,element,context);
		}
		context.getRepository().registerElement(handle,element,this,context);
		return element;
	}

	/** The importer's revalidation phase (XmiImporter) runs afterImport. */
	public final void revalidate(DiagramContext context)
	{
		afterImport(context);
	}

	/**
	 * Runs once every element is built: process, then what a builder adds after it (a stereotype
	 * the element must carry, ...).
	 */
	public void afterImport(DiagramContext context)
	{
		process(context);
	}

	/**
	 * A skipped node stops before resolveReferences. A null or deleted element stops after it, so
	 * its references still get resolved. postProcess and applyLinks run only when a node is
	 * present.
	 */
	public void process(DiagramContext context)
	{
		XmlElement handle = getHandle();
		if (handle!=null)
		{
			if (isSkipped(handle))
			{
				return;
			}
		}
		resolveReferences(context);
		ModelElement3 element = getElement();

		if (element==null || element.isDeleted())
		{
			return;
		}
		handle = getHandle();
		if (handle!=null)
		{
			postProcess(element,handle,context);
			applyLinks(handle,element,context);
		}
	}

	/**
	 * Runs in a fixed order: style, tags, ownership, then notes.
	 */
	protected final void applyProperties(XmlElement handle,ModelElement3 element,DiagramContext context)
	{
		applyStyle(handle,element,context);
		applyTags(handle,element,context);
		applyOwnership(handle,element,context);
		applyNotes(handle,element,context);
	}

	protected final void applyLinks(XmlElement xmlEle,ModelElement3 ele,DiagramContext ctx)
	{
		applyElement(xmlEle,ele,ctx);
		linkElement(xmlEle,ele,ctx);
	}

	/**
	 * For a further model element that this builder creates from another node (a swimlane made
	 * from an activity's extension): the properties its node stores, as create applies them to
	 * the builder's own element.
	 */
	protected final void initElement(XmlElement node,ModelElement3 ele,DiagramContext ctx)
	{
		applyProperties(node,ele,ctx);
	}

	/** The same further element's last step, as process runs it for the builder's own element. */
	protected final void finishElement(XmlElement node,ModelElement3 ele,DiagramContext ctx)
	{
		if (ele==null || ele.isDeleted())
		{
			return;
		}
		postProcess(ele,node,ctx);
		applyLinks(node,ele,ctx);
	}

	/*
	 * The importers write these three hooks under several names: prepare as preload,
	 * collectElements or loadNested; createCore as importElement, buildModelElement or
	 * createElement; resolveReferences as link, finish or finishNested. Each name runs the next, so
	 * the one a subclass writes is the one that runs.
	 */
	protected void prepare(XmlElement handle,DiagramContext context)
	{
		preload(handle,context);
	}

	protected void preload(XmlElement handle,DiagramContext context)
	{
		collectElements(handle,context);
	}

	protected void collectElements(XmlElement handle,DiagramContext context)
	{
		loadNested(handle,context);
	}

	protected void loadNested(XmlElement handle,DiagramContext context)
	{
	}

	protected ModelElement3 createCore(XmlElement handle,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,DiagramContext context)
	{
		return importElement(handle,ownerModelElement,slotHostProperty,context);
	}

	protected ModelElement3 importElement(XmlElement handle,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,DiagramContext context)
	{
		return buildModelElement(handle,ownerModelElement,slotHostProperty,context);
	}

	protected ModelElement3 buildModelElement(XmlElement handle,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,DiagramContext context)
	{
		return createElement(handle,ownerModelElement,slotHostProperty,context);
	}

	protected ModelElement3 createElement(XmlElement handle,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,DiagramContext context)
	{
		return null;
	}

	protected void resolveReferences(DiagramContext context)
	{
		link(context);
	}

	protected void link(DiagramContext context)
	{
		finish(context);
	}

	protected void finish(DiagramContext context)
	{
		finishNested(context);
	}

	protected void finishNested(DiagramContext context)
	{
	}

	/**
	 * Lets a subclass replace the built element; process and every accessor then return the new
	 * one.
	 */
	public final void setElement(ModelElement3 element)
	{
		this.element = element;
	}

	public ModelElement3 getElement()
	{
		return element;
	}

	public ModelElement3 getModelElement()
	{
		return getElement();
	}

	/**
	 * Ignores both arguments and returns the last built element, as the other accessors below also
	 * do.
	 */
	public ModelElement3 resolveElement(ElementBuilder builder,Relationship2 relationship)
	{
		return getElement();
	}

	public ModelElement3 getResult()
	{
		return getElement();
	}

	public ModelElement3 resolveInContext(DiagramImporter importer,DiagramElementBuilder diagramElement,DiagramContext context)
	{
		return getElement();
	}

	/**
	 * Whether one builder may serve several diagram elements of its model element; a builder that
	 * keeps state across the elements it has seen answers false.
	 */
	public boolean isReusable()
	{
		return true;
	}

	/**
	 * Returns true, like isReusable, but the two are separate overrides and neither calls the
	 * other.
	 */
	public boolean canReuse()
	{
		return true;
	}

	public final XmlElement getXmlNode()
	{
		return getHandle();
	}

	public ModelElement3 getMetaModelElement()
	{
		return getElement();
	}

	public ModelElement3 getCreatedElement()
	{
		return getElement();
	}

	public ModelElement3 getCore()
	{
		return getElement();
	}

	public final XmlElement getHandle()
	{
		return handle;
	}

	public final XmlElement getXmlElement()
	{
		return getHandle();
	}

	public final XmlElement getElementModel()
	{
		return getHandle();
	}

	public final XmlElement getElementHandle()
	{
		return getHandle();
	}

	public final boolean isProcessing()
	{
		return processing;
	}

	/**
	 * Passes a ref made from null, with no owner, slot or builder, so resolveExisting has no
	 * builder hook to fall back on.
	 */
	public static final ModelElement3 createNamed(String modelType,DiagramContext ctx)
	{
		return createModel(new ElementRef(null),modelType,null,ctx,null,null,null);
	}

	public static final ModelElement3 createNamedUnder(String modelType,DiagramContext ctx,ModelElement3 ownerModelElement)
	{
		return createModel(new ElementRef(null),modelType,null,ctx,ownerModelElement,null,null);
	}

	public static final ModelElement3 createNamedBy(String modelType,DiagramContext ctx,ModelProperty slotHostProperty)
	{
		return createModel(new ElementRef(null),modelType,null,ctx,null,slotHostProperty,null);
	}

	/**
	 * The static overloads that take an XML node all end here and go on with no namespace.
	 */
	public static final ModelElement3 createForHandle(XmlElement xmlEle,String modelType,String name,DiagramContext ctx,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		return createForHandleScoped(xmlEle,null,modelType,name,ctx,ownerModelElement,slotHostProperty,builder);
	}

	public static final ModelElement3 createModel(XmlElement xmlEle,String modelType,String name,DiagramContext ctx,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		return createForHandle(xmlEle,modelType,name,ctx,ownerModelElement,slotHostProperty,builder);
	}

	public static final ModelElement3 createModelElement(XmlElement xmlEle,String modelType,String name,DiagramContext ctx,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		return createForHandle(xmlEle,modelType,name,ctx,ownerModelElement,slotHostProperty,builder);
	}

	public static final ModelElement3 createElement(XmlElement xmlEle,String modelType,String name,DiagramContext ctx,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		return createForHandle(xmlEle,modelType,name,ctx,ownerModelElement,slotHostProperty,builder);
	}

	public static final ModelElement3 importElement(XmlElement xmlEle,String modelType,String name,DiagramContext ctx,ModelElement3 ownerModelElement,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		return createForHandle(xmlEle,modelType,name,ctx,ownerModelElement,slotHostProperty,builder);
	}

	/**
	 * The id is read from the node through the context bindings. With a namespace, a valid id gets
	 * it appended and keeps its alias, so "A1" with "_x" becomes "A1_x"; an invalid id is replaced
	 * by the namespace alone. With no namespace, an invalid id is replaced by a generated one.
	 */
	public static final ModelElement3 createForHandleScoped(XmlElement xmlEle,String namespace,String modelType,String name,DiagramContext ctx,ModelElement3 owner,ModelProperty slotHostProperty,ElementBuilder target)
	{
		ElementRef ref = ctx.getBindings().readModelId(xmlEle);
		ModelElement3 ele;
		if (namespace!=null && namespace.length()>0)
		{
			if (ref.isValid())
			{
				ref = new ElementRef(ref.text+namespace,ref.alias);
				ele = createModel(ref,modelType,name,ctx,owner,slotHostProperty,target);
			}
			else
			{
				ref = new ElementRef(namespace);
				ele = createModel(ref,modelType,name,ctx,owner,slotHostProperty,target);
			}
		}
		else
		{
			if (!ref.isValid())
			{
				ref = new ElementRef(IdGenerator.generateId());
			}
			ele = createModel(ref,modelType,name,ctx,owner,slotHostProperty,target);
		}
		return ele;
	}

	/**
	 * In model mode findExisting searches by type and name, and otherwise lookupById searches by
	 * id. A matched relationship is dropped when the builder is a NameResolver and hasModelName
	 * rejects either the getDisplayName or the getLabel result. A matched association end is
	 * dropped when its referenced model is not in the context. Every match that survives is
	 * recorded under the ref text.
	 */
	public static final ModelElement3 resolveExisting(ElementRef ref,String modelType,String name,DiagramContext ctx,ModelElement3 owner,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		ModelElement3 ele;
		if (ctx.isModelMode())
		{
			ele = findExisting(ref,name,modelType,owner,slotHostProperty,ctx);
			if (ele instanceof ModelRelationship)
			{
				if (builder instanceof NameResolver)
				{
					String srcName = ((NameResolver)builder).getDisplayName(builder.getHandle(),ctx);
					String tgtName = ((NameResolver)builder).getLabel(builder.getHandle(),ctx);
					if (!ctx.hasModelName(srcName) || !ctx.hasModelName(tgtName))
					{
						ele = null;
					}
				}
			}
			else if (ele instanceof RelationshipEnd2)
			{
				RelationshipEnd2 assoc = (RelationshipEnd2)ele;
				if (assoc.getReferencedModel()!=null && !ctx.containsModel(assoc.getReferencedModel()))
				{
					ele = null;
				}
			}
			if (ele != null)
			{
				ctx.putModelByName(ref.text,ele);
			}
		}
		else
		{
			ele = lookupById(ref,owner,slotHostProperty,ctx);
		}
		// Only the container type names listed here fall back to DefaultContainers, built in the
		// project's model repository.
		if (ele==null && ("PMStatusContainer".equals(modelType) || "PMDifficultyContainer".equals(modelType) || "PMPriorityContainer".equals(modelType) ||
				"PMAuthorContainer".equals(modelType) || "PMVersionContainer".equals(modelType) || "PMIterationContainer".equals(modelType) ||
				"PMPhaseContainer".equals(modelType) || "PMDisciplineContainer".equals(modelType) || "ChartTypeContainer".equals(modelType) ||
				"BrainstormNoteTagContainer".equals(modelType) || "DomainContainer".equals(modelType) || "DBTableDomainContainer".equals(modelType) ||
				"DBColumnDomainContainer".equals(modelType) || "BMMInfluencerCategoryContainer".equals(modelType) || "BMMBusinessRuleEnforcementLevelContainer".equals(modelType) ||
				"BMMAssetCategoryContainer".equals(modelType) || "BMMAssessmentCategoryContainer".equals(modelType) || "BusinessRuleTypeContainer".equals(modelType) ||
				"ModelOrderListContainer".equals(modelType) || "ViewpointLookup".equals(modelType) || "TasifierMemberContainer".equals(modelType) ||
				"DBLookupContainer".equals(modelType) || "UeXcelerInfo".equals(modelType)))
		{
			ele = DefaultContainers.create(modelType,ctx.getProject().getModelRepository());
		}
		// The builder's createElement hook runs only when every lookup above has failed.
		if (ele==null && builder!=null)
		{
			ele = builder.createElement(ref,modelType,name,ctx,owner,slotHostProperty);
		}
		return ele;
	}

	/**
	 * Tries resolveExisting first. When it finds nothing, the schema for modelType must exist:
	 * GeneratedIDs types then return null silently, and any other type logs an unsupported message
	 * and returns null.
	 */
	public static final ModelElement3 createModel(ElementRef ref,String modelType,String name,DiagramContext ctx,ModelElement3 owner,ModelProperty slotHostProperty,ElementBuilder builder)
	{
		ModelElement3 ele = resolveExisting(ref,modelType,name,ctx,owner,slotHostProperty,builder);
		ModelElement3 eleOld = ele;
		String id = ref.text;

		if (ele==null)
		{
			ElementSchema td = ModelRegistry.getInstance().getSchema(modelType);
			if (td==null)
			{
				if ("GeneratedIDs".equals(modelType) || "GeneratedIDsContainer".equals(modelType))
				{
					return null;
				}

				String s;
				if (name==null)
				{
					s = "(no name)";
				}
				else
				{
					s = "\""+name+"\"";
				}
				ctx.registerItem(new LogMessage(2,"Cannot create model "+modelType+" "+s+". "+modelType+" is not supported."));
				return null;
			}

			// Under an owner, the ref id is kept only when keepsId accepts it; otherwise the owner
			// names the child without an id.
			if (owner!=null)
			{
				boolean isCustom = ctx.getRepository().keepsId(id,ctx);
				if (isCustom)
				{
					ele = owner.createChild(modelType,id,name);
				}
				else
				{
					ele = owner.createChild(modelType,name);
				}
				ctx.markDirty(ele);
			}
			// Also reached when owner.createChild returned null, so creation falls back to the
			// project repository, again keeping the id only if keepsId accepts it.
			if (ele==null)
			{
				boolean isCustom = ctx.getRepository().keepsId(id,ctx);
				if (isCustom)
				{
					ele = ctx.getProject().getModelRepository().createElementWithId(modelType,id,name);
				}
				else
				{
					ele = ctx.getProject().getModelRepository().createNamedElement(modelType,name);
				}
				ctx.markDirty(ele);
			}
		}
		else
		{
			// A resolved element of a different model type is not reused. A fresh one is created
			// under the owner or in the repository without the id and marked dirty; a same-type
			// match is only marked visited.
			if (!modelType.equals(ele.getModelType()))
			{
				if (owner!=null)
				{
					ele = owner.createChild(modelType,name);
				}
				else
				{
					ele = ctx.getProject().getModelRepository().createNamedElement(modelType,name);
				}
				ctx.markDirty(ele);
			}
			else
			{
				ctx.markVisited(ele);
			}
		}

		// adjusting stereotyped element
		if (ele!=null && ele!=eleOld)
		{
			// Only new or replaced elements are bound to the id. Each stereotype the element
			// already holds is added again by its name, and any failure is only logged.
			ctx.bindModel(ele,id);
			try
			{
				ModelProperty stereotypeProp = ele.getModelPropertyByName("stereotypes");
				if (stereotypeProp!=null && stereotypeProp instanceof StereotypeProperty)
				{
					StereotypeProperty stereotype = (StereotypeProperty)stereotypeProp;
					ModelElement3[] others = stereotype.toMetaModelElementArray();
					for (int i=0,cnt=(others==null)?0:others.length; i<cnt; i++)
					{
						stereotype.addStereotype(CommentHelper.getName(others[i]));
					}
				}
			}
			catch(Exception ex)
			{
				Logger.error(ex);
			}
		}
		return ele;
	}

	/**
	 * The schema category chooses the search. Category 1 scans every element of the type in the
	 * project repository, and 2 scans the owner's children or the repository roots; Operation
	 * always counts as 2. Any other category defers to lookupById. The first element with an equal
	 * nickname wins when getNameOf returns null for it or returns a valid ref's text. An unknown
	 * type yields null.
	 */
	protected static ModelElement3 findExisting(ElementRef ref,String name,String modelType,ModelElement3 owner,ModelProperty slotHostProperty,DiagramContext context)
	{
		ModelElement3 ele;
		ElementSchema td = ModelRegistry.getInstance().getSchema(modelType);
		if (td!=null)
		{
			int objectCategory = td.getCategory();
			if ("Operation".equals(modelType))
			{
				objectCategory = 2;
			}
			Iterator<?> elements;
			if (objectCategory==1)
			{
				elements = context.getProject().getModelRepository().allElementIterator(modelType);
			}
			else if (objectCategory==2)
			{
				if (owner!=null)
				{
					elements = owner.childIterator(modelType);
				}
				else
				{
					elements = context.getProject().getModelRepository().rootElementIterator(modelType);
				}
			}
			else
			{
				ele = lookupById(ref,owner,slotHostProperty,context);
				return ele;
			}

			ele = null;
			if (elements!=null)
			{
				for (Iterator<?> iter = elements; iter.hasNext(); )
				{
					ModelElement3 modelEle = (ModelElement3)iter.next();
					if (modelEle!=null && equalsNullSafe(name,modelEle.getNickname()))
					{
						String id = context.getNameOf(modelEle);
						if (id==null || (ref.isValid() && id.equals(ref.text)))
						{
							ele = modelEle;
							break;
						}
					}
				}
			}
		}
		else
		{
			ele = null;
		}
		return ele;
	}

	/**
	 * Null and empty strings count as equal, so a nameless element matches a null name: (null, "")
	 * gives true, and ("a", null) gives false.
	 */
	private static boolean equalsNullSafe(String s1,String s2)
	{
		boolean result;
		if (s1==null || s1.length()==0)
		{
			result = s2==null || s2.length()==0;
		}
		else
		{
			if (s2==null || s2.length()==0)
			{
				result = false;
			}
			else
			{
				result = s1.equals(s2);
			}
		}
		return result;
	}

	/**
	 * Returns null at once for an invalid ref. Otherwise it tries, in order, the context's ref
	 * lookup, the owner's child by id and then by alias, and last the slot property's value by id
	 * or alias. The slot check differs for a ModelPropertyReference, a ChildFilter and an
	 * AssociationProperty.
	 */
	private static ModelElement3 lookupById(ElementRef ref,ModelElement3 owner,ModelProperty slotHostProperty,DiagramContext ctx)
	{
		if (!ref.isValid())
		{
			return null;
		}
		ModelElement3 ele = ctx.findModelByRef(ref);
		String alias = ctx.aliasOf(ref.text);
		if (ele==null && owner!=null)
		{
			ele = owner.getChildById(ref.text);
			if (ele==null)
			{
				ele = owner.getChildById(alias);
			}
		}
		if (ele==null && slotHostProperty!=null)
		{
			if (slotHostProperty instanceof ModelPropertyReference)
			{
				ModelElement3 subModelEle = ((ModelPropertyReference)slotHostProperty).getValue();
				if (subModelEle!=null)
				{
					if (subModelEle.getId().equals(ref.text) || subModelEle.getId().equals(alias))
					{
						ele=subModelEle;
					}
				}

			}
			else if (slotHostProperty instanceof ChildFilter)
			{
				ele = ((ChildFilter)slotHostProperty).getValue().getMetaModelElementById(ref.text);
				if (ele==null)
				{
					ele = ((ChildFilter)slotHostProperty).getValue().getMetaModelElementById(alias);
				}
			}
			else if ((Object)slotHostProperty instanceof AssociationProperty)
			{
				ModelElement3 subModelEle = ((AssociationProperty)(Object)slotHostProperty).getModelElement();
				if (subModelEle!=null)
				{
					if (subModelEle.getId().equals(ref.text) || subModelEle.getId().equals(alias))
					{
						ele=subModelEle;
					}
				}
				
			}
		}
		return ele;
	}


	protected abstract void applyElement(XmlElement xmlEle,ModelElement3 ele,DiagramContext ctx);

	protected abstract void linkElement(XmlElement xmlEle,ModelElement3 ele,DiagramContext ctx);

	protected abstract void applyStyle(XmlElement element,ModelElement3 ele,DiagramContext context);

	protected abstract void applyTags(XmlElement element,ModelElement3 ele,DiagramContext context);

	protected abstract void applyOwnership(XmlElement handle,ModelElement3 element,DiagramContext context);

	protected abstract void applyNotes(XmlElement handle,ModelElement3 element,DiagramContext context);

	/**
	 * Returning false leaves the element's parent as created and skips the owner step in
	 * buildElement.
	 */
	protected boolean shouldAttach()
	{
		return true;
	}

	public abstract void loadDiagram(XmlElement xmlGraph,DiagramContext context);

	public abstract void restore(XmlElement element,ModelElement3 modelElement,DiagramContext context);

	public String nameFor(DiagramElementBuilder handler,Diagram2 diagram,DiagramContext context)
	{
		return null;
	}

	/**
	 * Finds the stereotype with the specified name for the given element.
	 */
	public ModelElement3 findStereotype(ModelElement3 element,String name,DiagramContext context)
	{
		ModelElement3 stereotype;
		StereotypeProperty stereotypeProperty = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
		if (stereotypeProperty!=null)
		{
			// For a UseCase3, the names Case Story and Context yield null rather than a
			// stereotype.
			if ((name.equals("Case Story") || name.equals("Context")) && (element instanceof UseCase3))
			{
				stereotype = null;
			}
			else
			{
				// A Stereotype2 that is found or created is also mirrored into the default
				// repository by syncStereotype.
				stereotype = stereotypeProperty.findOrCreateStereotype(name,context.getProject().getModelRepository());
				if (stereotype instanceof Stereotype2)
				{
					syncStereotype((Stereotype2)stereotype,context);
				}
			}
		}
		else
		{
			Logger.info("[XMI Importer] " + element.getModelType() + " does not support stereotype");
			stereotype = null;
		}
		return stereotype;
	}

	/**
	 * Does nothing when the element has no stereotypes property.
	 */
	public final void applyStereotype(ModelElement3 element,String stereotypeName)
	{
		StereotypeProperty stereotypeProperty = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
		if (stereotypeProperty!=null)
		{
			stereotypeProperty.addStereotype(stereotypeName);
		}
	}

	public void onDocument(ElementContext xmlEle,DiagramContext context)
	{
	}

	/**
	 * Returns at once when the stereotype has no base type. Otherwise it finds or creates a
	 * same-named stereotype with an equal base type in the default repository, copies the
	 * properties onto it, and copies each tagged value definition onto a same-named child of its
	 * definition container. The container and its children are created as needed.
	 */
	public static void syncStereotype(Stereotype2 ele,DiagramContext context)
	{
		if (ele.getBaseType()==null)
		{
			return;
		}
		ModelRepository2 rep = ModelRegistry.getInstance().getDefaultRepository();
		if (rep!=null)
		{
			boolean found = false;
			Stereotype2 realStereotypeToAdjust = null;
			// The loop stops at the first name match whose base type is equal; a match by name
			// alone keeps it going.
			for (Iterator<?> i = rep.allElementIterator("Stereotype"); (realStereotypeToAdjust==null) && i.hasNext(); )
			{
				Stereotype2 existing = (Stereotype2)i.next();
				if (CommentHelper.getName(existing).equals(CommentHelper.getName(ele)))
				{
					found = true;
					if (existing.getBaseType()==null)
					{
						if (ele.getBaseType()==null)
						{
							realStereotypeToAdjust = existing;
						}
					}
					else
					{
						if (existing.getBaseType().equals(ele.getBaseType()))
						{
							realStereotypeToAdjust = existing;
						}
					}
				}
			}

			// A name match with a different base type does not count, so a new Stereotype is
			// created in that case.
			found = found && realStereotypeToAdjust != null;
			if (!found)
			{
				realStereotypeToAdjust = (Stereotype2)rep.createModelElement("Stereotype");
				context.markDirty(realStereotypeToAdjust);
			}

			// Both copy steps use a ConversionContext from the import project to the default
			// repository's project.
			ElementMapperRegistry.getInstance().copyProperties(ele,realStereotypeToAdjust,new ConversionContext(context.getProject(),rep.getProject()));

			StereotypeDefinition stereotypedef = ele.getTaggedValueDefinitions();
			if (stereotypedef!=null)
			{
				StereotypeDefinition clonedef = realStereotypeToAdjust.getTaggedValueDefinitions();
				if (clonedef==null)
				{
					clonedef = (StereotypeDefinition)rep.createModelElement("TaggedValueDefinitionContainer");
					context.markDirty(clonedef);
					realStereotypeToAdjust.setTaggedValueDefinitions(clonedef);
				}

				ModelElement3[] metadefs = stereotypedef.toChildrenArray();
				for (int i=0,cnt=(metadefs==null)?0:metadefs.length; i<cnt; i++)
				{
					ModelElement3 metadef = metadefs[i];
					// Definitions are matched by name, so importing again updates existing
					// children instead of adding new ones.
					ModelElement3 clonedef2 = CommentHelper.findChildByName(clonedef,CommentHelper.getName(metadef));
					if (clonedef2==null)
					{
						clonedef2 = clonedef.createChild(metadef.getModelType());
						context.markDirty(clonedef2);
					}
					ElementMapperRegistry.getInstance().copyProperties(metadef,clonedef2,new ConversionContext(context.getProject(),rep.getProject()));
				}
			}
		}
	}
}
