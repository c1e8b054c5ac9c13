/*
 * Imports one diagram from an XMI diagram node in phases the importer drives in order: importNode
 * records the node's id and type and hands each child node to the XmiImporter repository,
 * importChild finds or creates the Diagram2 and updates each child element, and applyRelations
 * runs a second property pass and links a related diagram. Each phase returns early when the
 * session excludes the type key stored by importNode, so that call must come first. State passes
 * between phases through fields: child nodes read in the first phase are consumed in the second,
 * and the behavioural converter chosen while reading properties is reused in the third.
 */
package app.diagram12;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.comment.CommentHelper;
import dispatch.action.ThreadSafeDispatcher;
import app.view.ActivityDiagramUI;
import app.diagram.ChartDiagramUI;
import app.view.CommunicationDiagram;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.DiagramModel2;
import app.project.IconProvider;
import app.model.PropertyAccessor;
import app.diagram.SettingElement;
import app.generated.ShowAsDiagram;
import app.report.ImportError;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.diagram.persist.ChartTypeConverter;
import app.diagram.persist.ConverterBase;
import app.diagram.persist.DescriptionConverter;
import app.diagram.persist.ScenarioConverter;
import app.diagram.persist.ShowAsConverter;
import app.diagram.persist.UseCaseConverter;
import app.util.Logger;
import app.solrotix.AbstractValueConverter;
import app.solrotix.ColorConverter;
import app.solrotix.ConceptReferenceConverter;
import app.solrotix.DefaultValueConverter;
import app.solrotix.FloatValueConverter;
import app.solrotix.IntArrayConverter;
import app.solrotix.IntValueConverter;
import app.solrotix.LongValueConverter;
import app.solrotix.ModelElementReferenceConverter;
import app.solrotix.NonNullValueConverter;
import app.solrotix.ObjectValueConverter;
import app.solrotix.PointConverter;
import app.solrotix.StringArrayConverter;
import app.solrotix.TextValueConverter;
import app.xmi.UmlXmiNames;
import app.melvobex.XmiFormatUtils;
import app.xmi.importer.XmiImporter;
import xmi.util.XmiUtil;
import app.xml.XmlElement;

/**
 * Base class for importing a diagram and its child elements from XMI nodes.
 */
public abstract class DiagramImporter implements UmlXmiNames {

	/**
	 * Holds the id from getElementId, not a display name; getDiagramName and getListsByKey return
	 * it, and importNode also looks an existing diagram up by it.
	 */
	private String diagramName;
	private String typeKey;
	private Diagram2 diagram;
	/**
	 * Set only when createDiagramInstance makes a new diagram; stays false when an existing one is
	 * found by id.
	 */
	private boolean imported;
	/**
	 * The node given to importNode; applyRelations reads the model node and its properties from it
	 * again.
	 */
	private XmlElement sourceNode;
	/**
	 * The behavioural converter picked in importDiagramProperties; applyProperties calls its
	 * readFrom, and it stays null when no diagram class matched or properties were never read.
	 */
	private ConverterBase propertyHandler = null;
	/**
	 * Filled lazily by getSequenceNumber with message id to sorted position; built once per
	 * importer and not rebuilt if connectors change later.
	 */
	private Map sequenceIndex = null;
	/**
	 * Child nodes read in importNode and kept until createDiagram takes and clears them, so the
	 * element update loop runs at most once per read.
	 */
	private XmlElement [] childNodes;

	/**
	 * Reads id and type of the diagram node and hands its child nodes
	 * to the repository.
	 */
	public void importNode(XmlElement element, DiagramContext context) {
		// Stored even when the type is filtered out just below, so the later phases see the same
		// type key and skip as well.
		this.diagramName = getElementId(element);
		this.typeKey = getElementType(element);

		if (typeKey != null && !context.getSession().includes(typeKey))
			return;

		this.sourceNode = element;

		if (diagramName != null) {
			// The id doubles as a name lookup here; when a diagram already exists under it, its
			// extended properties are loaded and a dispatcher for it and the project's diagram
			// model is queued as a callback.
			Diagram2 type = context.findTypeByName(diagramName);

			if (type != null) {
				type.loadExtendedProperties();

				context.addCallback(new ThreadSafeDispatcher(type,
						context.getProject().getDiagramModel()));
			}
		}

		// Children reach the repository before any diagram exists; createDiagram later asks the
		// repository to update the same nodes.
		importChildren(element, context);
	}

	/**
	 * Creates the diagram for the given node and reads its comments
	 * and shape groups.
	 */
	public final void importChild(XmlElement node, DiagramContext context) {
		// Same type filter as importNode; a filtered type gets neither a diagram nor a reserved
		// error name.
		if (this.typeKey != null && !context.getSession().includes(this.typeKey))
			return;

		Diagram2 diagram = createDiagram(node, context);

		if (diagram != null) {
			// Hold reference for possible external diagram
			// update requests
			setDiagram(diagram);

			// Comments and shape groups are read only after createDiagram has updated the child
			// elements.
			XmiFormatUtils.readComments(diagram, node, this);
			XmiFormatUtils.readShapeGroups(diagram, node);
		} else
			context.reserveName(
					new StringBuilder("Diagram cannot be imported, type: ")
					.append(getElementType(node)).append(", ")
					.append("id: ").append(getElementId(node)).toString());
	}

	/**
	 * Applies the second phase of the diagram properties and the
	 * related diagram link.
	 */
	public final void applyRelations(DiagramContext context) {
		if (this.typeKey != null && !context.getSession().includes(this.typeKey))
			return;

		// Uses the node saved by importNode, so importNode and importChild must have run; with no
		// diagram, linkRelatedDiagram does nothing.
		linkRelatedDiagram(getSourceNode(), context);
	}

	/**
	 * Post process tasks after import.
	 */
	public void afterImport(DiagramContext context) {}

	// The importer's phases under the names it calls them by (XmiImporter): initialize reads the
	// node, update creates the diagram, revalidate applies the relations, complete runs afterImport.

	public final void initialize(XmlElement element, DiagramContext context) {
		importNode(element, context);
	}

	public final void update(XmlElement node, DiagramContext context) {
		importChild(node, context);
	}

	public final void revalidate(DiagramContext context) {
		applyRelations(context);
	}

	public final void complete(DiagramContext context) {
		afterImport(context);
	}

	/**
	 * Hold reference for created diagram for possible
	 * external diagram updates/requests.
	 */
	protected final void setDiagram(Diagram2 diagram) {
		this.diagram = diagram;
	}

	/**
	 * Returns related diagram object.
	 */
	public Diagram2 getDiagram() {
		return this.diagram;
	}

	public final XmlElement getSourceNode() {
		return this.sourceNode;
	}

	public final String getTypeKey() {
		return this.typeKey;
	}

	/** The diagram type, as the element builders ask it. */
	public final String getDiagramType() {
		return getTypeKey();
	}

	/**
	 * Like getDiagramType and getElementsByKey, returns the type key read from the node, which is
	 * null when getElementType found none.
	 */
	public final String getHandlerKey() {
		return getTypeKey();
	}

	public final String getElementsByKey() {
		return getTypeKey();
	}

	/** The diagram's name, as the key the per-diagram lifelines are kept under. */
	public final String getListsByKey() {
		return getDiagramName();
	}

	/**
	 * Returns the id read from the diagram node
	 */
	public final String getDiagramName() {
		return this.diagramName;
	}

	/**
	 * Returns true, if the diagram was newly created during import.
	 */
	protected final boolean isImported() {
		return this.imported;
	}

	protected abstract String getElementId(XmlElement node);

	protected abstract String getElementType(XmlElement node);

	/**
	 * Extract model node relation from diagram node
	 */
	public abstract XmlElement getModelNode(XmlElement node);
	
	/**
	 * Stores the child nodes in a field so createDiagram can walk the same nodes in the next
	 * phase; a null array counts as no children.
	 */
	protected final void importChildren(XmlElement node, DiagramContext context) {
		this.childNodes = getChildNodes(node);
		int size = this.childNodes == null ? 0 : this.childNodes.length;
		XmiImporter repository = context.getRepository();

		// Importer can access this node in callback phase
		for (int i = 0; i < size; i++) {
			repository.resolveDiagramElement(this.childNodes[i], context, this);
		}
	}

	/**
	 * Extract child nodes of the diagram node
	 */
	protected abstract XmlElement [] getChildNodes(XmlElement node);

	/**
	 * Instantiate new diagram instance and set provided parameters
	 */
	protected Diagram2 createDiagram(XmlElement node, DiagramContext context) {
		// Null for skipped or unknown types; then nothing below runs and importChild reserves a
		// name carrying an error text.
		Diagram2 diagram = createDiagramInstance(node, context);
		
		if (diagram != null) {
			setDiagram(diagram);
			XmlElement modelNode = getModelNode(node);

			if (modelNode != null) {
				// Property nodes under this child go through the first converter pass here and the
				// afterRead pass later in linkRelatedDiagram.
				XmlElement propertyLink = modelNode.getChild("properties", 0);
	
				if (propertyLink != null)
					importDiagramProperties(diagram, propertyLink, context);
			}
	
			importFrame(diagram, node, context);
			XmlElement [] chNodes = this.childNodes;
			// Clearing the field means a second createDiagram call finds no children and updates
			// nothing.
			this.childNodes = null;
			int size = chNodes == null ? 0 : chNodes.length;
	
			XmiImporter repository = context.getRepository();
	
			for (int i = 0; i < size; i++) {
				// Only top-level elements (level 0) whose order is still -1 are renumbered: the
				// child at index i gets -(i + 1), so the third child, index 2, gets -3.
				DiagramElementBuilder builder = repository.updateDiagramElement(chNodes[i], context);
				
				// Negative values keep the original order of the children
				if (builder != null && builder.getElement() != null &&
					builder.getElement().getOrder() == -1 &&
					builder.getElement().getLevel() == 0)
						builder.getElement().setOrder((i + 1) * -1);
			}
		}
		
		return diagram;
	}
	
	/**
	 * Finds or creates the diagram instance
	 */
	private Diagram2 createDiagramInstance(XmlElement node, DiagramContext context) {
		DiagramModel2 dm = context.getProject().getDiagramModel();
		String type = getTypeKey();

		// Sequence diagrams are created under the interaction diagram type; analysis diagrams are
		// logged as not imported and yield null.
		if ("SequenceDiagram".equals(type))
			type = "InteractionDiagram";

		if ("AnalysisDiagram".equals(type)) {
			context.registerItem(new LogMessage(2,
					new StringBuffer("\"").append(type).append("\"")
					.append(" ").append("won't be imported.").toString()));
			return null;
		}

		Diagram2 diagram = null;

		// Types the project's diagram model doesn't know only get a warning and yield null.
		if (dm.findDiagramType(type) != null) {
			// The display name comes from the name attribute, else from the text of child 0 of the
			// Diagramming.Diagram.name node; it may stay null.
			String diagramName = node.getAttribute("name",
					(String) null);

			if (diagramName == null) {
				XmlElement dgNameNode = node.getChild(
						"Diagramming.Diagram.name", 0);
				if (dgNameNode != null && dgNameNode.getChildCount() > 0)
				diagramName = dgNameNode.getChildAt(0).getText();
			}

			String refId = getElementId(node);

			// An existing diagram is looked up by id, name and type; without an id a new diagram
			// is always created.
			if (refId != null)
				diagram = context.findType(refId, diagramName, type);

			if (diagram == null) {
				// A new diagram keeps the XMI id only when the repository allows it as a model
				// name; it is then registered with the context, added to the diagram model and
				// bound to the id.
				if (context.getRepository().isAllowedModelName(refId, context))
					diagram = ModelRegistry.getInstance().createDiagram(type, refId);
				else
					diagram = ModelRegistry.getInstance().createDiagram(type);

				if (diagram != null) {
					context.addRegisteredType(diagram);
					dm.addDiagram(diagram);
					context.bindType(diagram, refId);
					this.imported = true;

					// Strict mode sets this option on newly created diagrams only, never on ones
					// found by id.
					if (context.isStrict())
						diagram.setOption("baUtolAyout");
				}
			}

			if (diagram != null) {
				if (diagramName != null) {
					CommentHelper.setName(diagram, diagramName);
				}

				// The documentation attribute replaces the diagram's documentation; when absent,
				// the default passed is the diagram's current documentation.
				CommentHelper.setDocumentation(diagram,
						node.getAttribute("documentation",
						CommentHelper.getDocumentation(diagram)));
			}
		} else
			Logger.warn(
					new StringBuilder("Unknown diagram type: ").append(type).toString());
		
		return diagram;
	}

	protected void importFrame(Diagram2 diagram, XmlElement node, DiagramContext context) {
		// Only container diagrams get a frame; its id is the value of the model node's frame
		// child, and an id the context can't resolve leaves the frame unset.
		if (diagram instanceof ContainerDiagramView) {
			XmlElement modelNode = getModelNode(node);

			if (modelNode != null) {
				XmlElement frameLink = modelNode.getChild("frame", 0);
			
				if (frameLink != null) {
					String frameId = XmiUtil.readValue(frameLink, null);

					if (frameId != null) {
						ModelElement3 frame = context.findModel(frameId);

						if (frame != null)
							((ContainerDiagramView) diagram).setFrame(frame);
					}
				}
			}
		}
	}
	
	/**
	 * Runs in the third phase, when the other diagrams of the import exist and can be found by
	 * name.
	 */
	protected void linkRelatedDiagram(XmlElement node, DiagramContext context) {
		Diagram2 t1 = getDiagram();
		
		if (t1 != null) {
			XmlElement modelNode = getModelNode(node);
	
			if (modelNode != null) {
				XmlElement propertyLink = modelNode.getChild("properties", 0);
				if (propertyLink != null)
					applyProperties(t1, propertyLink, context);

				XmlElement relDiagramNode = modelNode.getChild("relatedDiagram",
						0);
				
				if (relDiagramNode != null) {
					String rd = XmiUtil.readValue(relDiagramNode, null);
					if (rd != null) {
						// Only a communication diagram paired with a ComponentDescriptor, in
						// either direction, gets linked; any other pair is ignored.
						Diagram2 t2 = context.findTypeByName(rd);
						if (t2 != null) {
							if (t1 instanceof CommunicationDiagram &&
								t2 instanceof ComponentDescriptor)
							{
								((CommunicationDiagram) t1).setInteractionDiagram(
										(ComponentDescriptor) t2);
							}
							else if (t1 instanceof ComponentDescriptor &&
									t2 instanceof CommunicationDiagram)
							{
								((ComponentDescriptor) t1).setCommunicationDiagram(
										(CommunicationDiagram) t2);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the position of the message element among the diagram's
	 * messages sorted by sequence number.
	 * If the element has no sequence number, then the operation returns -1.
	 */
	public int getSequenceNumber(ModelElement3 element)
	{
		// Built on the first call from the connectors of the stored diagram, so a non-null diagram
		// must be set first; only "Message" elements with a sequenceNumber property are indexed.
		if (this.sequenceIndex == null) {
			this.sequenceIndex = new HashMap();
			Collection temp = new ArrayList();
			Connector [] fragments = this.diagram.getConnectors();
			int size = fragments == null ? 0 : fragments.length;
			MessageEntry ms;

			for (int i = 0; i < size; i++) {
				ModelElement3 candidate = fragments[i].getModelElement();

				if (candidate.getModelType().equals("Message")) {
					String nm = candidate.getModelPropertyAsString("sequenceNumber");

					if (nm != null) {
						ms = new MessageEntry(nm, candidate);
						temp.add(ms);
					}
				}
			}

			int xr = temp.size();
	
			if (xr > 0) {
				MessageEntry [] messages = new MessageEntry [xr];
				temp.toArray(messages);
				// Sort array and map positions for messages.
				Arrays.sort(messages, new SequenceComparator(this));
	
				// Arrays.sort on objects is stable, so messages with equal sequence numbers keep
				// connector order and get consecutive positions.
				for (int i = 0; i < xr; i++)
					this.sequenceIndex.put(messages [i].message.getId(), new Integer(i));
			}
		}

		Integer value = (Integer) this.sequenceIndex.get(element.getId());
		int result = -1;

		// Non-messages and messages without a sequence number were never indexed and yield -1.
		if (value != null)
			result = value.intValue();

		return result;
	}

	private void importDiagramProperties(Diagram2 diagram,
			XmlElement propertyLink, DiagramContext context)
	{
		// Each child of the properties node is one property, matched to the diagram's accessors by
		// its local name.
		Iterator props = propertyLink.getChildren();

		if (props != null) {
			Map reference = new HashMap();
			PropertyAccessor [] accessors = diagram.getPropertyAccessors();
			int asize = accessors == null ? 0 : accessors.length;

			// An accessor sharing a name with an earlier one replaces it in the map.
			for (int i = 0; i < asize; i++)
				reference.put(accessors [i].getName(), accessors [i]);

			XmlElement pnode;
			PropertyAccessor accessor;

			while (props.hasNext()) {
				pnode = (XmlElement) props.next();
				String property = AbstractValueConverter.localNameOf(pnode);

				// For setting diagrams, modelType sets a one-element model type array; an empty or
				// missing value is ignored, and the property never reaches the accessor lookup.
				if ("modelType".equals(property) && diagram instanceof SettingElement) {
					String value = pnode.getAttribute("value", (String) null);

					if (value != null && value.length() > 0)
						((SettingElement) diagram).setModelTypes(new String [] { value });

					continue;
				}

				accessor = (PropertyAccessor) reference.get(property);

				// The customizedSortDiagramElementIds accessor is kept out of this pass and falls
				// into the error branch below, like a property with no accessor.
				if (accessor != null &&
					!"customizedSortDiagramElementIds".equals(accessor.getName()))
				{
					// The accessor's type letter picks the converter; a fresh converter is made
					// per property and its readFrom gets the accessor, property node, context and
					// diagram.
					switch (accessor.getType()) {
					case 'a':
						(new DefaultValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'b':
						(new TextValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'c':
						(new IntValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'd':
						(new FloatValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'e':
						(new PointConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'f':
						(new ColorConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'g':
						(new LongValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'h':
						(new ModelElementReferenceConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'i':
						(new ObjectValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'j':
						(new ConceptReferenceConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'k':
						(new NonNullValueConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'l':
						(new IntArrayConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					case 'm':
						(new StringArrayConverter()).readFrom(
								accessor, pnode, context, diagram);
						break;
					default:
						// Unknown type letters only log a warning; the property is skipped.
						Logger.warn(new StringBuilder("not supported ")
								.append("diagram property type: ")
								.append(accessor.getName()).append(", ")
								.append(accessor.getType()).toString());
					}
				}
				else {
					// The error names the diagram kind as formatted by IconProvider plus the
					// property's local name, and is registered against the properties node.
					StringBuffer message = new StringBuffer(64);
					message.append(IconProvider.getInstance().format(
							diagram.getKind()));
					message.append(" ");
					message.append(
							new StringBuilder("non-supported property: ")
							.append(property).toString());
					context.registerItem(new ImportError(diagram,
							context.getProject().getModelRoot(),
							2, message.toString(),
							propertyLink));
				}
			}
		}

		// The first matching diagram class wins, so a diagram of several of these types gets only
		// the earliest converter in this order.
		ConverterBase behaviouralConverter = null;

		if (diagram instanceof ActivityDiagramUI)
			behaviouralConverter = new ScenarioConverter();
		else if (diagram instanceof ComponentDescriptor)
			behaviouralConverter = new UseCaseConverter();
		else if (diagram instanceof ChartDiagramUI)
			behaviouralConverter = new ChartTypeConverter();
		else if (diagram instanceof Diagram4)
			behaviouralConverter = new DescriptionConverter();
		else if (diagram instanceof ShowAsDiagram)
			behaviouralConverter = new ShowAsConverter();

		// Kept for the second property phase in applyProperties
		if (behaviouralConverter != null) {
			this.propertyHandler = behaviouralConverter;
			// References are resolved now; the same converter's readFrom runs later in
			// applyProperties.
			behaviouralConverter.resolveRefs(propertyLink, diagram, context);
		}
	}

	private void applyProperties(Diagram2 diagram, XmlElement propertyLink,
			DiagramContext context)
	{
		// Mirrors importDiagramProperties but calls afterRead; modelType and
		// customizedSortDiagramElementIds get no special handling, and properties without an
		// accessor or with an unknown type letter are skipped silently.
		Iterator props = propertyLink.getChildren();
	
		if (props != null) {
			Map reference = new HashMap();
			PropertyAccessor [] accessors = diagram.getPropertyAccessors();
			int asize = accessors == null ? 0 : accessors.length;
	
			for (int i = 0; i < asize; i++)
				reference.put(accessors [i].getName(), accessors [i]);
	
			XmlElement pnode;
			PropertyAccessor accessor;
	
			while (props.hasNext()) {
				pnode = (XmlElement) props.next();
				String property = AbstractValueConverter.localNameOf(pnode);
	
				accessor = (PropertyAccessor) reference.get(property);
	
				if (accessor != null) {
					switch (accessor.getType()) {
					case 'a':
						(new DefaultValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'b':
						(new TextValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'c':
						(new IntValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'd':
						(new FloatValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'e':
						(new PointConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'f':
						(new ColorConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'g':
						(new LongValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'h':
						(new ModelElementReferenceConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'i':
						(new ObjectValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'j':
						(new ConceptReferenceConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'k':
						(new NonNullValueConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'l':
						(new IntArrayConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					case 'm':
						(new StringArrayConverter()).afterRead(
								accessor, pnode, context, diagram);
						break;
					default:
					}
				}
			}
		}

		// Null unless importDiagramProperties picked a converter, which needs the model node to
		// have had a properties child when the diagram was created.
		if (this.propertyHandler != null) {
			this.propertyHandler.readFrom(propertyLink, diagram, context);
		}
	}
}
