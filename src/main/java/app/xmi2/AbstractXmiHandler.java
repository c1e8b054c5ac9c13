package app.xmi2;

import java.util.HashMap;
import java.util.Map;

import app.diagram.serial.AnchorLinkHandler;
import app.diagram.serial.ArrowHeadHandler;
import app.diagram.serial.BoxPropsHandler;
import app.diagram.serial.ChildGroupHandler;
import app.diagram.serial.ChildSetHandler;
import app.diagram.serial.ClauseRegionsHandler;
import app.diagram.serial.ColumnInfoHandler;
import app.diagram.serial.CompartmentCodec;
import app.diagram.serial.ContainerShapeCodec;
import app.diagram.serial.CompositionHandler;
import app.diagram.serial.DurationGateHandler;
import app.diagram.serial.ElementCodec;
import app.diagram.serial.ExtendedPropsHandler;
import app.diagram.serial.GenericShapeHandler;
import app.diagram.serial.IconsHandler;
import app.diagram.serial.ImageShapeHandler;
import app.diagram.serial.ItemListHandler;
import app.diagram.serial.MessageFlowHandler;
import app.diagram.serial.NamedItemsHandler;
import app.diagram.serial.NodeDelegateHandler;
import app.diagram.serial.OrientedPropsHandler;
import app.diagram.serial.PartitionCodec;
import app.diagram.serial.PointsHandler;
import app.diagram.serial.PointsHandler2;
import app.diagram.serial.SequenceDiagramReader;
import app.diagram.serial.SizedPropsHandler;
import app.diagram.serial.SwimlaneHandler;
import app.diagram.serial.TextCodec;
import app.diagram.serial.CornerPropsHandler;
import app.diagram.settings2.AttributeSettings;
import app.diagram.settings2.ClassSettings;
import app.diagram.settings2.DirectionSettings;
import app.diagram.settings2.InterfaceSettings;
import app.diagram.settings2.RegionSettings;
import app.diagram.settings2.TypeSettings;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Base class of the XMI import handlers: maps XML tag names to element handler
 * classes and diagram element types to their codecs.
 */
public abstract class AbstractXmiHandler
{
	/*
	 * Attributes.
	 */

	private final Map handlerClassNames;
	private final ElementFactory rootHandler;
	private final Map subDiagramHandlers;

	/*
	 * Constructor.
	 */

	/**
	 * Creates a new XMI root handler with the specified diagram handler factory.
	 *
	 * @param rootHandler the factory for the root diagram and the diagram elements.
	 * @param options an array of optwions, which meaning if defined by the
	 * {@link #initOptions(Object[])} implementation.
	 */
	public AbstractXmiHandler(ElementFactory rootHandler, Object[] options)
	{
		initOptions(options);
		handlerClassNames = new HashMap();
		this.rootHandler = rootHandler;
		subDiagramHandlers = new HashMap();
		registerHandlers();
	}

	/**
	 * Initializes the options of this handler with the specified array.
	 */
	protected void initOptions(Object[] options)
	{
	}

	/**
	 * Returns the factory for the root diagram and the diagram elements.
	 */
	protected ElementFactory getRootHandler()
	{
		return rootHandler;
	}

	/*
	 * Abstract methods for XMI Handlers initialization.
	 */

	/**
	 * Registers the codes for XMI elements.
	 */
	protected abstract void registerHandlers();

	/*
	 * Registering XMI handlers.
	 */

	/**
	 * Associates the class name of the element handler with the specified tag name.
	 */
	protected final void registerClassName(String tagName, String className)
	{
		handlerClassNames.put(tagName, className);
	}

	/**
	 * Associates the class name of the element handler with the specified tag names.
	 */
	protected final void registerClassNames(String[] tagNames, String className)
	{
		for (int i = 0; i < tagNames.length; i++) {
			handlerClassNames.put(tagNames[i], className);
		}
	}

	/*
	 * Methods for handlers creation.
	 */

	/**
	 * Returns the XML tag name of the element encoded by the specified XmlElement.
	 * This method may be overriden by subclasses in order to provide an unified
	 * tag names accross different encodings.
	 */
	public abstract String getTagName(XmlElement element, app.diagram12.DiagramContext context);

	/** What an element no handler is registered for is recorded as: its tag name. */
	public String getUnresolvedId(XmlElement element, app.diagram12.DiagramContext context)
	{
		return getTagName(element, context);
	}

	/** The handler keeps nothing of the file it read last, so there is nothing to clear before the next. */
	public void reset()
	{
	}

	/**
	 * Returns a newly created handler for the element encoded by the specified XmlElement.
	 */
	public final app.diagram12.ElementBuilder createHandler(XmlElement element, app.diagram12.DiagramContext context)
	{
		String tagName = getTagName(element, context);
		String className = (String)handlerClassNames.get(tagName);

		/* a "uml:" prefixed tag falls back to the tag without prefix */
		if (className == null && tagName != null && tagName.startsWith("uml:")) {
			className = (String)handlerClassNames.get(tagName.substring(4));
		}
		if (className != null) {
			try {
				return (app.diagram12.ElementBuilder)getClass().getClassLoader().loadClass(className).newInstance();
			}
			catch (Exception e) {
				Logger.error("Import Xmi Handler cannot be created: " + className + ", " + e);
				Logger.logException(e);
				return null;
			}
		}
		return null;
	}

	public final app.diagram12.ElementBuilder createElementBuilder(XmlElement element, app.diagram12.DiagramContext context)
	{
		return createHandler(element, context);
	}

	/**
	 * Tells whether a handler class is registered for the specified tag name.
	 */
	public final boolean hasHandler(String tagName)
	{
		return handlerClassNames.get(tagName) != null;
	}

	/*
	 * Delegation to the root factory.
	 */

	/**
	 * Returns a new factory for importing the specified diagram element, or <code>null</code>.
	 */
	public final app.diagram12.DiagramImporter createDiagram(XmlElement element)
	{
		return rootHandler.createDiagram(element);
	}

	/**
	 * Returns a new factory for importing most diagram elements specified by an XML tag,
	 * or <code>null</code>.
	 */
	public final app.diagram12.DiagramElementBuilder createDiagramElement(XmlElement element)
	{
		return rootHandler.createDiagramElement(element);
	}

	public final app.diagram12.DiagramImporter createDiagramImporter(XmlElement element)
	{
		return createDiagram(element);
	}

	public final app.diagram12.DiagramElementBuilder createDiagramElementBuilder(XmlElement element)
	{
		return createDiagramElement(element);
	}

	/*
	 * Registering element codecs.
	 */

	/**
	 * Registers this handler's subdiagram element handlers.
	 */
	public void registerDefaultHandlers()
	{
		registerSubDiagramHandler("NOTE", new AnchorLinkHandler());
		registerSubDiagramHandler("ActivitySwimlane2", new CompartmentCodec());
		registerSubDiagramHandler("ActivitySwimlane2Compartment", new PartitionCodec());
		registerSubDiagramHandler("Class", new ClassSettings());
		registerSubDiagramHandler("TextBox", new TextCodec());
		registerSubDiagramHandler("ImageShape", new ImageShapeHandler());
		registerSubDiagramHandler("TimingFrame", new SequenceDiagramReader());

		registerSubDiagramHandler("Subsystem", new InterfaceSettings());
		registerSubDiagramHandler("Association", new DirectionSettings());
		registerSubDiagramHandler("State2", new RegionSettings());
		registerSubDiagramHandler("InteractionOccurrence", new DurationGateHandler());
		registerSubDiagramHandler("Requirement", new AttributeSettings());
		registerSubDiagramHandler("DiagramInfo", new NamedItemsHandler());
		registerSubDiagramHandler("CRCCard", new ItemListHandler());
		registerSubDiagramHandler("BPGroup", new ChildSetHandler());
		registerSubDiagramHandler("BPMessageFlow", new MessageFlowHandler());
		registerSubDiagramHandler("ActivityPartitionHeader", new SwimlaneHandler());
		registerSubDiagramHandler("ConditionalNodeWithRegions", new ClauseRegionsHandler());
		registerSubDiagramHandler("GraphicShape", new TypeSettings());
		registerSubDiagramHandler("GenericConnector", new ArrowHeadHandler());
		registerSubDiagramHandler("GenericShape", new GenericShapeHandler());
		registerSubDiagramHandler("Freehand", new PointsHandler());

		registerSubDiagramHandler("Polygon", new PointsHandler2());
		registerSubDiagramHandler("MindMapNode", new IconsHandler());
		registerSubDiagramHandler("MindLink", new NodeDelegateHandler());

		registerSubDiagramHandler("SEArc", new ExtendedPropsHandler());
		registerSubDiagramHandler("SEChord", new ExtendedPropsHandler());
		registerSubDiagramHandler("SEPie", new ExtendedPropsHandler());

		registerSubDiagramHandler("SEBezierSurfaceTextShape", new OrientedPropsHandler());
		registerSubDiagramHandler("SECurveShape", new OrientedPropsHandler());
		registerSubDiagramHandler("SELabelLine", new SizedPropsHandler());

		registerSubDiagramHandler("SERoundedRectangle", new CornerPropsHandler());
		registerSubDiagramHandler("SEText", new CornerPropsHandler());

		registerSubDiagramHandler("SEDiamond", new CornerPropsHandler());
		registerSubDiagramHandler("SEEllipse", new CornerPropsHandler());
		registerSubDiagramHandler("SEHexagon", new CornerPropsHandler());
		registerSubDiagramHandler("SEIsoscelesTrapezoid", new CornerPropsHandler());
		registerSubDiagramHandler("SEIsoscelesTriangle", new CornerPropsHandler());
		registerSubDiagramHandler("SEParallelogram", new CornerPropsHandler());
		registerSubDiagramHandler("SETrapezoid", new CornerPropsHandler());

		registerSubDiagramHandler("SERegularPolygonShape", new BoxPropsHandler());
		registerSubDiagramHandler("SERoundRectangleShape", new ContainerShapeCodec());
		registerSubDiagramHandler("SESpiralShape", new ContainerShapeCodec());
		registerSubDiagramHandler("SERectangleShape", new ContainerShapeCodec());
		registerSubDiagramHandler("SESingleArrowShape", new ContainerShapeCodec());
		registerSubDiagramHandler("SEDoubleArrowShape", new ContainerShapeCodec());

		registerSubDiagramHandler("AlvoTorGrouping", new ChildGroupHandler());
		registerSubDiagramHandler("DMRuleFamily", new ColumnInfoHandler());
		registerSubDiagramHandler("AlvoTorComposition", new CompositionHandler());
	}

	/**
	 * Registers the specified diagram element codec.
	 */
	protected final void registerSubDiagramHandler(String elementType, ElementCodec handler)
	{
		if (subDiagramHandlers.containsKey(elementType)) {
			Logger.warning("SubDiagramElementHandler is registred more than one time: " + elementType);
		}
		subDiagramHandlers.put(elementType, handler);
	}

	/**
	 * Unregisters the specified diagram element codec.
	 */
	protected final void unregisterSubDiagramHandler(String elementType)
	{
		subDiagramHandlers.remove(elementType);
	}

	/**
	 * Returns the codec for the subdiagram elements of the specified type.
	 */
	public ElementCodec getSubDiagramHandler(String elementType)
	{
		return (ElementCodec)subDiagramHandlers.get(elementType);
	}

	public ElementCodec findCodec(String elementType)
	{
		return getSubDiagramHandler(elementType);
	}
}
