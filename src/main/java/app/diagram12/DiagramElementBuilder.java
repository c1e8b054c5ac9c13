package app.diagram12;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.Logger;
import app.project.IconProvider;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.connector.ContainmentConnector;
import app.connector.PluginConnectorFigure;
import app.shape.PluginShapeFigure;
import app.shapes.CompartmentShape;
import app.layout.AnchorPlacement;
import app.messages.ConnectorMessage;
import app.report.DiagramProblem;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app2.DiagramElementClassRegistry;
import app.xmi.UmlXmiNames;
import app.xmi.attribute.AttributeCodec;
import app.xmi.attribute.StringAttributeCodec;
import app.xmi.attribute.NullableStringAttributeCodec;
import app.xmi.attribute.OptionalAttributeCodec;
import app.xmi.attribute.IntAttributeCodec;
import app.xmi.attribute.FloatAttributeCodec;
import app.xmi.attribute.BooleanAttributeCodec;
import app.xmi.attribute.ElementRefAttributeCodec;
import app.xmi.attribute.PointAttributeCodec;
import app.xmi.attribute.ObjectAttributeCodec;
import app.xmi.attribute.StringArrayAttributeCodec;
import app.xmi.attribute.ExpressionAttributeCodec;
import app.melvobex.XmiFormatUtils;
import app.diagram.serial.ElementCodec;
import app.diagram.serial.WriteCodec;
import xmi.util.XmiUtil;
import app.diagram.EdgeGeometry;
import app.diagram.DiagramElement;
import app.model.ElementAccessor;
import app.diagram.Diagram2;
import app.view.DiagramNode;

/**
 * Builds a diagram element from its XMI node and applies the stored
 * settings to it.
 */
public abstract class DiagramElementBuilder implements UmlXmiNames
{
	// The handler which applies settings for specific diagram element type.
	private LinkVisitor						_handler;
	// the importer which owns this builder.
	private DiagramImporter					_importer;
	// identifier of the element in the XMI data.
	private String							_identifier;
	// the name of the builder used to build the element, which represent its
	// handler.
	private String							_handlerKey;
	// root node used to build the element.
	private XmlElement						_node;
	// The imported/generated element.
	private DiagramElement					_element;
	// is the element created (newly constructed) or reused (previously created).
	private boolean							_created;
	// in case the element is hidden or not.
	private boolean							_hidden		= false;
	
	public void setElement(DiagramElement element)
	{
		_element = element;
	}

	/**
	 * First part of the initialization of DiagramElementBuilder.
	 */
	public final void initialize(XmlElement xe, DiagramImporter importer, 
		DiagramContext ctx)
	{
		this._importer = importer;
		this._node = xe;
		
		// compute the identifier.
		this._identifier = computeIdentifier(xe, ctx);
		
		// compute the handler.
		_handlerKey = computeHandlerKey(xe, ctx);

		if (_handlerKey != null) 
		{		
			// add to list of elements which have handler.
			ElementBuilder eb = ctx.findElementByName(_handlerKey);
			if (eb != null)
				eb.addHandler(this);
		}
		
		afterCreate(xe, ctx);
	}

	/**
	 * Final part of the initialization of DiagramElementBuilder.
	 */
	public final void create(XmlElement xe, DiagramContext ctx)
	{
		// The one-element array is the out parameter through which buildElement reports whether a
		// new element was constructed; it stays false when an existing view is found or nothing is
		// built.
		boolean arr[] = { false };
		_element = createElement(xe, ctx, arr);
		_created = arr[0];
		
		if (_element != null)
		{
			ElementCodec codec = ctx.getValidator().findCodec(_element.getShapeType());
			if (codec != null)
			{
				XmlElement node = xe;
				if (codec instanceof WriteCodec)
				{
					node = resolveNode(xe);
					if (node == null)
						node = _node;
				}

				if (node != null)
					codec.importElement(_element, node, ctx, this);
			}
			
			if (ctx.isAutoFit())
			{
				if (_element instanceof DiagramNode)
					((DiagramNode)_element).setAutoFit(true);
			}
		}
	}

	/** The importer's revalidation phase (XmiImporter) is update. */
	public final void revalidate(DiagramContext ctx)
	{
		update(ctx);
	}

	/**
	 * Updates the diagramElement.
	 */
	public void update(DiagramContext ctx)
	{
		applyElementSettings(_node, ctx, this);

		if (_element != null && _hidden)
			_element.setResetRequired(true);		

		if (_element != null)
		{
			ElementCodec codec = ctx.getValidator().findCodec(_element.getShapeType());
			if (codec != null)
			{
				XmlElement node = _node;
				if (codec instanceof WriteCodec)
				{
					node = resolveNode(_node);
					if (node == null)
						node = _node;
				}

				codec.updateElement(_element, ctx, node);
			}
			
			CommentHelper.refresh(_element);
		}
	}

	/**
	 * Searches the model element in the tree elements and returns
	 * the diagramElement for it.
	 */
	public static final DiagramElement findElementByModel(
		Iterator it, ModelElement3 me)
	{
		Collection exclude = new ArrayList();
		return findElementByModelIn(it, exclude, me);
	}

	/** The same search over a diagram's elements as its getElements hands them out. */
	public static final DiagramElement findElementByModel(
		DiagramElement[] elements, ModelElement3 me)
	{
		return findElementByModel(java.util.Arrays.asList(elements).iterator(), me);
	}

	/**
	 * Depth-first search over elements and their children; the exclude list holds every element
	 * already visited, so an element reachable through more than one parent is checked only once
	 * and a cycle cannot recurse forever.
	 */
	private static final DiagramElement findElementByModelIn(
		Iterator it, Collection exclude, ModelElement3 me)
	{
		while(it.hasNext())
		{
			DiagramElement de = (DiagramElement)it.next();
			if (!exclude.contains(de))
			{
				exclude.add(de);
				if (de.getModelElement() == me)
					return de;
					
				DiagramElement inner_de = 
					findElementByModelIn(de.childIterator(), exclude, me);
				if (inner_de != null)
					return inner_de;
			}
		}

		return null;
	}

	public static final DiagramElement findElementById(
		Iterator it, String id)
	{
		Collection exclude = new ArrayList();
		return findElementByIdIn(it, exclude, id);
	}

	/**
	 * Same traversal as findElementByModelIn but matching by identifier; an element whose getId()
	 * returns null would throw here.
	 */
	private static final DiagramElement findElementByIdIn(
		Iterator it, Collection exclude, String id)
	{
		while(it.hasNext())
		{
			DiagramElement de = (DiagramElement)it.next();
			if (!exclude.contains(de))
			{
				exclude.add(de);
				// The comparison is called on the element's id, so a null id argument never
				// matches and does not throw.
				if (de.getId().equals(id))
					return de;
					
				DiagramElement inner_de = 
					findElementByIdIn(de.childIterator(), exclude, id);
				if (inner_de != null)
					return inner_de;
			}
		}

		return null;
	}

	// locates the sub-node of <DiagramElement>
	protected abstract XmlElement resolveNode(XmlElement xe);
	
	public final DiagramImporter getContext()
	{
		return _importer;
	}	

	public final String getIdentifier()
	{
		return _identifier;
	}
	
	/**
	 * The name of the handler for the element.
	 */
	public final void setHandlerKey(String name)
	{
		_handlerKey = name;
	}

	public final String getHandlerKey()
	{
		return _handlerKey;
	}

	/**
	 * Whether the connector's geometry is stored end to start: when the model builder that handles
	 * the builder's element is deployment aware and reports a deployment.
	 */
	public boolean isReversed(app.diagram.Connector connector, DiagramElementBuilder builder, DiagramContext context)
	{
		String handler = builder.getHandlerName();
		ElementBuilder eb = handler == null ? null : context.getElementBuilder(handler);
		return eb instanceof jaltator.chartsync.DeploymentAware && ((jaltator.chartsync.DeploymentAware)eb).isDeployment();
	}

	/** getHandlerKey under the name the connector exporter calls. */
	public final String getHandlerName()
	{
		return getHandlerKey();
	}

	/** The diagram the element is imported into. */
	public Diagram2 getDiagram()
	{
		return getContext().getDiagram();
	}
	
	protected boolean hasHandlerKey()
	{
		return (getHandlerKey() != null);
	}

	public final DiagramElement getElement()
	{
		return _element;
	}

	public DiagramElement getDiagramElement()
	{
		return getElement();
	}
	
	public boolean isCreated()
	{
		return _created;
	}

	public void setHidden(boolean b)
	{
		_hidden = b;
	}

	protected abstract String computeIdentifier(XmlElement xe, DiagramContext ctx);

	protected abstract String computeHandlerKey(XmlElement xe, DiagramContext ctx);
	
	// any code which needs to be executed after the initialization of the
	// builder can be invoked from here.
	protected void afterCreate(XmlElement xe, DiagramContext ctx)
	{
	}

	/**
	 * Creates or finds the diagram element and applies its stored properties.
	 */
	protected DiagramElement createElement(XmlElement xe, DiagramContext ctx,
		boolean[] arr_created)
	{
		DiagramElement de = buildElement(xe, ctx, arr_created);
		if (de != null)
		{
			XmlElement node = resolveNode(xe);
			if (node != null)
			{
				XmlElement sub_nodeProperties = 
					node.getChild("properties", 0);

				if (sub_nodeProperties != null)
					applyPropertyChanges(de, sub_nodeProperties, ctx);
			}
		}
		
		return de;
	}

	/**
	 * Main method used to create a diagramElement and add it to the diagram.
	 */
	private DiagramElement buildElement(XmlElement xe, DiagramContext ctx,
		boolean[] arr_created)
	{
		Diagram2 dgrm = getContext().getDiagram();
		String id = computeIdentifier(xe, ctx);
		ModelElement3 me_connected = null;
		String string_defaultShapeType = null;
		String handler_key = getHandlerKey();
		// An element may be reported as a failure only when it has a handler key; the element
		// builder can later turn this off when no model is connected.
		boolean canReuse = hasHandlerKey();
		if (handler_key != null)
		{
			// find the connected model.
			ElementBuilder eb = ctx.findElementByName(handler_key);
			if (eb != null)
			{
				string_defaultShapeType = eb.nameFor(this, dgrm, ctx);
				me_connected = eb.resolveInContext(getContext(), this, ctx);
				// Falls back to a lookup by handler key when the element builder cannot resolve
				// the model in the current context.
				if (me_connected == null)
					me_connected = ctx.findModel(handler_key);
				if (me_connected == null)
					canReuse = eb.canReuse();
			}
			else
				me_connected = ctx.findModel(handler_key);
		}
		
		// try to obtain the default shape from xmi data.
		if (string_defaultShapeType == null)
			string_defaultShapeType = getPreferredShapeType(xe, me_connected);
		
		DiagramElement de = null;
		// Without an identifier no existing view can be looked up, so a new element is always
		// built.
		if (id != null)
			de = ctx.findView(dgrm, id, handler_key);
		if (de == null)
		{
			String string_shapeType = null;	
			if (me_connected != null)
			{
				String string_modelType = me_connected.getModelType();
				// Synchronization bars pick their shape from the orientation child: 0 gives
				// horizontal, 1 vertical; any other value or a missing attribute leaves the shape
				// unset so the general fallback below applies.
				if (string_modelType.equals("Synchronizationbar"))
				{
					// Use the elementOrientation attribute to determine 
					// how to draw the synchronization bar
					XmlElement et_elementOrientation = 
						xe.getChild("elementOrientation", 0);
					if (et_elementOrientation != null)
					{
						int orientation = -1;
						orientation = 
							et_elementOrientation.getIntAttribute("orientation", orientation);
						
						if (orientation == 0)
							string_shapeType = "HorizontalSynchronizationbar";
						else if (orientation == 1)
							string_shapeType = "VerticalSynchronizationbar";
					}
				}
				else if (string_modelType.equals("Region") && dgrm.getDiagramType().equals("StateDiagram"))
				{
					// Regions get their own shape only on state diagrams; on other diagrams they
					// go through the general fallback.
					string_shapeType = "Region";
				}
				else if (string_modelType.equals("Class"))
				{
					// use shape type used in file.
					if (string_defaultShapeType != null)
						string_shapeType = string_defaultShapeType;
				}
				else if (string_modelType.equals("Message"))
				{
					// use shape type used in file.
					if (string_defaultShapeType != null)
						string_shapeType = string_defaultShapeType;
				}
				else if (string_modelType.equals("Link"))
				{
					// if model link is association, we will use shapeType
					// "Link".
					if ("Association".equals(string_defaultShapeType))
						string_shapeType = "Link";
				}

				// check special conditional cases.			
				if (string_shapeType == null)
				{
					// use shape type used in file.
					if (string_defaultShapeType != null)
						string_shapeType = string_defaultShapeType;
					// failed to use shape type in file, we should guess a 
					// suitable shape type.
					else	
						string_shapeType = findSupportedShape(string_modelType, dgrm);
				}
			}	
			// no model, purely drawn shape. Based on shape type of xmi data to
			// choose shape of diagram.
			else
			{
				// Without a model the shape type comes only from the file; if the file has none,
				// nothing is built and no problem is reported.
				string_shapeType = string_defaultShapeType;
			}			

			if (string_shapeType != null)
			{
				// now check if the shape is supported.
				if (isShapeSupported(string_shapeType, me_connected))
				{
					// apply the shape to the new DiagramElement.
					String string_className = 
						DiagramElementClassRegistry.instance.getClassNameByShapeType(
							string_shapeType);
					// Plugin shapes and connectors may be missing from the class registry, so they
					// fall back to their fixed figure classes.
					if (string_className == null)
					{
						if ("PluginShape".equals(string_shapeType))
						{
							string_className = 
								PluginShapeFigure.class.getName();
						}
						else if ("PluginConnector".equals(string_shapeType))
						{
							string_className = 
								PluginConnectorFigure.class.getName();
						}
					}
					
					if (string_className == null)
					{
						ctx.addProblem(
							new DiagramProblem(dgrm, 
								me_connected, 
								ctx.getProject().getName(), 
								handler_key, 
								2, 
								"Diagram element " + string_shapeType + " is not supported.", 
								xe));
					}
					else
					{
						// The file identifier is kept on the new element only when the id policy
						// allows it; otherwise the diagram assigns its own id, and bindView below
						// still maps the file identifier to the element.
						if (ctx.getRepository().keepsId(id, ctx))
							de = dgrm.createDiagramElement(string_shapeType, id, true);
						else
							de = dgrm.createDiagramElement(string_shapeType);

						ctx.addRegisteredView(de);
					}
				}

				if (de != null)
				{
					// register the identifier with the new element.
					if (id != null)
					{
						// Binding lets later findView calls with the same identifier return this
						// element instead of building a duplicate.
						ctx.bindView(de, id);
					}

					// mark that the element is newly created.
					arr_created[0] = true;
				}
			}
			else if (canReuse && 
				!(me_connected instanceof RelationshipEnd2))
			{
				String string_msg = null;
				if (me_connected != null)
				{
					String[] shape_types = 
						ConceptTypeRegistry.getInstance().
							getShapeTypes(me_connected.getModelType());
					// A model type with no shapes at all is reported once per import, through the
					// context's reported set, to avoid one message per element.
					int count = (shape_types == null) ? 0 : shape_types.length;
					if (count == 0)
					{
						// report each unsupported model type only once.
						if (!ctx.isModelTypeReported(me_connected.getModelType()))
						{
							ctx.markModelTypeReported(me_connected.getModelType());
							string_msg = 
								"Failed to create the diagram element. "
								+ "No shape supports for "
								+ IconProvider.getInstance().getDisplayName(me_connected.getModelType())
								+ " model.";
						}
					}
					else
						string_msg = "Failed to create the diagram element.";
				}
				else
					string_msg = getFailureMessage(xe);
				
				if (string_msg != null)
				{
					ctx.addProblem(
						new DiagramProblem(dgrm, 
							me_connected, 
							ctx.getProject().getName(), 
							getHandlerKey(), 
							2, 
							string_msg, 
							xe));
				}
			}
		}

		// Order matters: the model is bound before the element joins the diagram, and the handler
		// is initialized only after it has been added.
		if (de != null)
		{
			bindModel(de, me_connected, ctx);

			// add to the diagram.
			dgrm.addDiagramElement(de);

			// create the specific handler.
			_handler = createHandler(de);
			if (_handler != null)
				_handler.initialize(xe, de, ctx, this);			

			// read the font and line settings.
			XmiFormatUtils.readElementFont(xe, de);
			XmiFormatUtils.readElementLine(xe, de);

			_element = de;
		}
		
		return de;
	}

	// used to locate a suported shape for a given model type.
	public static String findSupportedShape(
		String string_modelElementType, Diagram2 dgrm)
	{
		// Returns the first shape type the diagram supports; if none is supported the first
		// registered one is still returned, so the caller may get a shape the diagram does not
		// support. Returns null only when the model type has no shapes.
		String[] shape_types = 
			ConceptTypeRegistry.getInstance().getShapeTypes(string_modelElementType);
		int count = (shape_types == null) ? 0 : shape_types.length;
		for (int i = 0; i < count; i++)
		{
			if (dgrm.supportsShapeType(shape_types[i]))
				return shape_types[i];	// now found a shape type.
		}
		
		// if no shape type is supported by the diagram, we use the first one.
		if (count > 0)
			return shape_types[0];
			
		return null;
	}
	
	protected String getFailureMessage(XmlElement xe)
	{
		return "Failed to create the diagram element.";
	}

	public String getPreferredShapeType(XmlElement xe, ModelElement3 me)
	{
		// reads the preferredShapeType attribute.
		String string_defaultShapeType = 
			xe.getAttribute("preferredShapeType", (String)null);			
		
		return string_defaultShapeType;
	}

	/**
	 * Binds the model element to the diagram element.
	 */
	protected ModelElement3 bindModel(DiagramElement de, ModelElement3 me,
		DiagramContext ctx)
	{
		// Containment connectors never get a model element, and therefore no anchor placement
		// listener either.
		if (me != null && !(de instanceof ContainmentConnector))
		{
			de.setModelElement(me);
		    AnchorPlacement ap = AnchorPlacement.create(de, ctx.isRegisteredView(de));
			if (ap != null)
				ctx.addListener(new CacheResetListener(ap));                	
		}

		return me;
	}

	protected boolean isShapeSupported(String string_shapeType, 
		ModelElement3 me)
	{
		return true;
	}

	/**
	 * Applies the caption and the stored properties, with the handler's
	 * settings before and after.
	 */
	protected void applyElementSettings(XmlElement xe, DiagramContext ctx, 
		DiagramElementBuilder parent)
	{
		// Before Apply 
		if (_handler != null && getElement() != null 
			&& getElement().getOwner() != null)
		{
			_handler.beforeApply(xe, resolveNode(xe), getElement(), ctx, parent);			
		}
		
		applyCaption(xe, getElement(), ctx);
		
		// After Apply
		if (_handler != null && getElement() != null 
			&& getElement().getOwner() != null)
		{
			_handler.afterApply(xe, resolveNode(xe), getElement(), ctx, parent);			
		}		
	}
	
	/**
	 * Applies the caption settings, the compartment fonts and the stored
	 * property values to the element.
	 */
	protected void applyCaption(XmlElement xe, DiagramElement de, 
		DiagramContext ctx)
	{
		if (de != null && de.getCaption() != null)
		{
			boolean applyCaption = false;
			XmlElement sub_nodeProperties = resolveNode(xe);
			if (sub_nodeProperties != null)
			{
				XmlElement et = 
					sub_nodeProperties.getChild("captionBounds", 0);
				if (et != null)
				{
					// captionBounds is "x,y,width,height"; each missing or unparsable token keeps
					// the caption's current value, e.g. "10,,50" with current height 20 gives
					// bounds 10, current y, 50, 20.
					String string_property =  
						et.getAttribute("value", (String)null);			
					if (string_property == null)
						string_property = XmiUtil.readValue(et, null);
					if (string_property != null)
					{
						EdgeGeometry edgeGeometry = de.getCaption();								
						StringBuffer sb = new StringBuffer(string_property);
					
						int[] arr = new int[4];
						arr[0] = XmiFormatUtils.parseIntOr(										
								XmiFormatUtils.readToken(sb, ","), 
								edgeGeometry.getX());
						arr[1] = XmiFormatUtils.parseIntOr(
								XmiFormatUtils.readToken(sb, ","), 
								edgeGeometry.getY());
						arr[2] = XmiFormatUtils.parseIntOr(
								XmiFormatUtils.readToken(sb, ","), 
								edgeGeometry.getWidth());
						arr[3] = XmiFormatUtils.parseIntOr(
								XmiFormatUtils.readToken(sb, ","), 
								edgeGeometry.getHeight());
						edgeGeometry.setBounds(arr[0], arr[1], arr[2], arr[3]);
						applyCaption = true;								
					}
				}

				et = 
					sub_nodeProperties.getChild("captionInternalWidth", 0);
				if (et != null)
				{
					int value = 0;
					// Each caption setting may come from a "value" attribute or, without one, from
					// the element's content; both fall back to the caption's current value.
					if (et.hasAttribute("value"))
					{
						value = 
							et.getIntAttribute("value", 
								de.getCaption().getInternalWidth());
					}
					else
					{
						value = 
							XmiUtil.readIntValue(et,
								de.getCaption().getInternalWidth());
					}
					de.getCaption().setInternalWidth(value);								
				}

				et = 
					sub_nodeProperties.getChild("captionInternalHeight", 0);
				if (et != null)
				{
					int value = 0;
					if (et.hasAttribute("value"))
					{
						value = 
							et.getIntAttribute("value", 
								de.getCaption().getInternalHeight());
					}
					else
					{
						value = 
							XmiUtil.readIntValue(et,
								de.getCaption().getInternalHeight());
					}
					de.getCaption().setInternalHeight(value);								
				}

				et = 
					sub_nodeProperties.getChild("captionVisible", 0);
				if (et != null)
				{
					boolean value = false;
					if (et.hasAttribute("value"))
					{
						value = 
							et.getBooleanAttribute("value", 
								de.getCaption().isVisible());
					}
					else
					{
						value = 
							XmiUtil.readBooleanValue(et,
								de.getCaption().isVisible());
					}
					de.getCaption().setVisible(value);								
				}

				et = 
					sub_nodeProperties.getChild("captionSide", 0);
				if (et != null)
				{
					int value = 0;
					if (et.hasAttribute("value"))
					{
						value = 
							et.getIntAttribute("value", 
								de.getCaption().getSide());
					}
					else
					{
						value = 
							XmiUtil.readIntValue(et,
								de.getCaption().getSide());
					}
					de.getCaption().setSide(value);								
				}				
			}
		
			// Without stored caption bounds the element is marked for reset so its caption layout
			// is computed again.
			if (!applyCaption)
				de.setResetRequired(true);
		}

		if (de instanceof CompartmentShape)
			XmiFormatUtils.readCompartmentFonts(xe, (CompartmentShape)de, ctx);
		
		if (de != null)
		{
			XmlElement sub_nodeProperties = resolveNode(xe);
			if (sub_nodeProperties != null)
			{
				XmlElement sub_nodeDiagramElementProperties = 
					sub_nodeProperties.getChild("properties", 0);
				if (sub_nodeDiagramElementProperties != null)
					applyPropertyValues(de, sub_nodeDiagramElementProperties, ctx);
			}
		}
	}	

	public XmlElement getNode()
	{
		return _node;
	}	

	public XmlElement getHandle()
	{
		return getNode();
	}

	public XmlElement getXmlElement()
	{
		return getNode();
	}
	
    // applies the stored property values right after the element is
    // created; "customizedSortDiagramElementIds" is skipped.
    private final void applyPropertyChanges(DiagramElement de, 
		XmlElement xe_properties, DiagramContext ctx)
    {
        Iterator it = xe_properties.getChildren();
        if (it != null)
        {
            // Accessors are indexed by name so each stored child is matched in constant time; a
            // later accessor with a duplicate name replaces the earlier one.
            Map mapGetter = new HashMap();
            ElementAccessor[] eas = de.getPropertyAccessors();
            int count = (eas == null) ? 0 : eas.length;
            for (int i = 0; i < count; i++)
                mapGetter.put(eas[i].getName(), eas[i]);
            
            while (it.hasNext())
            {
                XmlElement et = (XmlElement)it.next();
                String string_elementName = 
					AttributeCodec.elementName(et);
                ElementAccessor ea =
                    (ElementAccessor)mapGetter.get(string_elementName);
                if (ea != null)
                {
                	// not do anything (process) for
                	// "customizedSortDiagramElementIds".
					if ("customizedSortDiagramElementIds".equals(
							ea.getName()))
					{
						continue;
					}
					
					// The accessor type letter chooses the codec; this table must stay the same as
					// the one in applyPropertyValues.
					switch(ea.getType())
					{
					case 'a':
					    (new StringAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'b':
					    (new NullableStringAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'c':
					    (new OptionalAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'd':
					    (new IntAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'e':
					    (new FloatAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'f':
					    (new BooleanAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'g':
					    (new ElementRefAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'h':
					    (new PointAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'i':
					    (new ObjectAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'j':
					    (new StringArrayAttributeCodec()).load(ea, et, ctx);
					    break;
					case 'k':
					    (new ExpressionAttributeCodec()).load(ea, et, ctx);
					    break;
					default:
					    Logger.warn("not supported diagram element property type: " + ea.getName()
					    	+ ", " + ea.getType());
					    break;
					}					
                }
            }
        }
    }

	// restores the values of the stored properties; properties the element
	// does not know are reported.
    private final void applyPropertyValues(DiagramElement de,
		XmlElement xe_properties, DiagramContext ctx)
    {
        Iterator it = xe_properties.getChildren();
        if (it != null)
        {
            Map mapSetter = new HashMap();
            ElementAccessor[] eas = de.getPropertyAccessors();
            int count = (eas == null) ? 0 : eas.length;
            for (int i = 0; i < count; i++)
                mapSetter.put(eas[i].getName(), eas[i]);
						
            while (it.hasNext())
            {
                XmlElement et = (XmlElement)it.next();
                String string_elementName = 
					AttributeCodec.elementName(et);
                ElementAccessor ea =
                    (ElementAccessor)mapSetter.get(string_elementName);
				if (ea != null)
				{
					// process properties specifically.
					switch(ea.getType())
					{
					case 'a':
					    (new StringAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'b':
					    (new NullableStringAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'c':
					    (new OptionalAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'd':
					    (new IntAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'e':
					    (new FloatAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'f':
					    (new BooleanAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'g':
					    (new ElementRefAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'h':
					    (new PointAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'i':
					    (new ObjectAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'j':
					    (new StringArrayAttributeCodec()).restore(ea, et, ctx);
					    break;
					case 'k':
					    (new ExpressionAttributeCodec()).restore(ea, et, ctx);
					    break;
					default:
					    Logger.warn("not supported diagram element property type: " + ea.getName()
					    	+ ", " + ea.getType());
					    break;
					}					
				}
				else
				{
				    // Each property the element has no accessor for gives its own problem, naming
				    // the shape's display name and the property.
				    StringBuffer sb_errorMsg = new StringBuffer(64);
				    sb_errorMsg.append(IconProvider.getInstance().getDisplayName(de.getShapeType()));
				    sb_errorMsg.append(" ");
				    sb_errorMsg.append("non-supported property: " + string_elementName);
				    
					ctx.addLogMessage(
						new ConnectorMessage(de, 
							ctx.getProject().getName(), 
							2, 
							sb_errorMsg.toString(), 
							xe_properties));			        
				}
            } // end of while (it.hasNext)
        }
    }

	/**
	 * Initializes the handler to which control is deferred for specific syntax.
	 */
	protected LinkVisitor createHandler(DiagramElement de)
	{
		LinkVisitor handler;		
		// Nodes get a DiagramElementImporter, and every other element, connectors included, gets a
		// ConnectorXmiExporter.
		if (de instanceof DiagramNode)
			handler = new DiagramElementImporter();
		else
			handler = new ConnectorXmiExporter();
		
		return handler;
	}	
}
