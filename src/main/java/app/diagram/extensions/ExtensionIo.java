/*
 * Writes and reads a vendor extension block for diagrams, diagram elements and model elements.
 * Save methods add a "vp:Extensions" child to the given XML parent. Load methods look for
 * "vp:Extensions", fall back to "bpva:Extensions", and copy values back onto existing objects,
 * creating comments, shape groups, layers and compartment color models whose ids are not found.
 * Per-property values go through handlers chosen by property type from a registry or router, and
 * properties with no handler are skipped. Element loading joins a node to a shape group, or an
 * element to a layer, only if the diagram already holds that id, for example after
 * loadDiagramExtensions has run.
 */
package app.diagram.extensions;

import java.awt.BasicStroke;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app2.view.DiagramElementWrapper;
import app.style.Attributes2;
import app2.styles.CompartmentColorModel;
import app.fill.FillStyle;
import app.style.FontStyle;
import app2.shapes.CompartmentElement;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.diagram.elementhandlers.ElementHandlerRegistry;
import app.diagram.elementhandlers.impl.ElementHandlerBase;
import app.diagram.ixsavik.DiagramHandlerRegistry;
import app.diagram.ixsavik.impl.DiagramValueHandler;
import app.importer3.XpdlImporter;
import app.modelmap.PropertyHandlerRouter;
import app.ixsavik.PropertyHandler;
import app.welbevo.export.ColorPalette;
import app.welbevo.export.ExportContext;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.DiagramComment;
import app.diagram.DiagramComments;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.DiagramPart;
import app.diagram.Diagram2;
import app.diagram.EdgeGeometry;
import app.model.ElementAccessor;
import app.diagram.LayersModel;
import app.model.PropertyAccessor;
import app.diagram.ShapeGroup;

/**
 * Holds no fields; every method shown is static and works only on its arguments.
 */
public class ExtensionIo implements PropertyOwner
{
/**
 * Always adds a fresh vp:Extensions child and fills it in this order: handler-written diagram
 * properties, comments, shape groups, then layers. loadDiagramExtensions reads back the same
 * element and attribute names.
 */
public static void saveDiagramExtensions(BusinessProcessDiagramUI diagram, XmlElement xmlParent, ExportContext exportContext, Collection excludedIds, DiagramHandlerRegistry handlerRegistry)
{
	XmlElement xExtensions = xmlParent.addChild("vp:Extensions");
	PropertyAccessor[] props = diagram.getPropertyAccessors();
	// A null accessor array counts as zero properties, so no handler runs.
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		PropertyAccessor prop = props[i];
		// Exclusion is matched against the accessor id, not its type.
		if (excludedIds.contains(prop.getId()))
		{
			continue;
		}
		// A property whose type has no registered handler is left out of the XML.
		DiagramValueHandler handler = handlerRegistry.findHandler(prop.getType());
		if (handler == null)
		{
			continue;
		}
		// On save the handler is given the diagram, the property and the target block. On load the
		// same handler's writeValue is given the block, so both sides must agree on the XML
		// layout.
		handler.readValue(diagram, prop, xExtensions, exportContext);
	}
	// With false, a null result means the diagram has no comments container, and no
	// DiagramComments element is written. The load path passes true.
	DiagramComments comments = diagram.getComments(false);
	if (comments != null)
	{
		// The container element is written even when the comment list is empty, so an empty
		// container still round-trips.
		XmlElement xComments = xExtensions.addChild("DiagramComments");
		DiagramComment[] list = comments.getComments();
		int ccount = list == null ? 0 : list.length;
		for (int i = 0; i < ccount; i++)
		{
			DiagramComment comment = list[i];
			XmlElement xComment = xComments.addChild("DiagramComment");
			// These attribute names are the ones the load path reads, each falling back to the
			// comment's current value.
			xComment.setAttribute("Id", comment.getId());
			xComment.setAttribute("Summary", comment.getSummary());
			xComment.setAttribute("Author", comment.getAuthor());
			xComment.setAttribute("DateTime", comment.getDateTime());
			xComment.setAttribute("Content", comment.getContent());
		}
	}
	{
		ShapeGroup[] shapeGroups = diagram.getShapeGroups();
		int sgCount = shapeGroups == null ? 0 : shapeGroups.length;
		if (sgCount > 0)
		{
			XmlElement xShapeGroups = xExtensions.addChild("ShapeGroups");
			for (int i = 0; i < sgCount; i++)
			{
				ShapeGroup sg = shapeGroups[i];
				XmlElement xSg = xShapeGroups.addChild("ShapeGroup");
				xSg.setAttribute("Id", sg.getId());
				// Only nested groups carry ParentId. Top-level groups have just an Id.
				if (sg.getParent() != null)
				{
					xSg.setAttribute("ParentId", sg.getParent().getId());
				}
			}
		}
	}
	{
		LayersModel layersModel = diagram.getLayersModel();
		// The diagram is expected to always supply a layers model. Nothing is written when it has
		// no layers.
		DiagramPart[] layers = layersModel.getLayers();
		int lCount = layers == null ? 0 : layers.length;
		if (lCount > 0)
		{
			XmlElement xLayersModel = xExtensions.addChild("LayersModel");
			// DefaultLayerId is written whenever any layer exists, while ActiveLayerId is written
			// only when an active layer is set.
			xLayersModel.setAttribute("DefaultLayerId", layersModel.getDefaultLayer().getId());
			if (layersModel.getActiveLayer() != null)
			{
				xLayersModel.setAttribute("ActiveLayerId", layersModel.getActiveLayer().getId());
			}
			for (int i = 0; i < lCount; i++)
			{
				XmlElement xLayer = xLayersModel.addChild("Layer");
				DiagramPart layer = layers[i];
				xLayer.setAttribute("Id", layer.getId());
				xLayer.setAttribute("Name", layer.getName());
				// Booleans are stored as attributes and read back with getBooleanAttribute, which
				// falls back to the layer's current value.
				xLayer.setAttribute("Visible", layer.isVisible());
				xLayer.setAttribute("Locked", layer.isLocked());
			}
		}
	}
}

/**
 * Merges a saved block into an existing diagram. Handler properties come first, then comments,
 * groups and layers are matched by id: matching objects are updated in place and unknown ids
 * create new objects. Nothing happens when neither extension block is present.
 */
public static void loadDiagramExtensions(Diagram2 diagram, XmlElement xmlParent, XpdlImporter importer, DiagramHandlerRegistry handlerRegistry)
{
	// The vp block is preferred. bpva is only consulted when vp is absent, so a parent holding
	// both uses only vp.
	XmlElement xExtensions = xmlParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xmlParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return;
	}
	PropertyAccessor[] props = diagram.getPropertyAccessors();
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		PropertyAccessor prop = props[i];
		DiagramValueHandler handler = handlerRegistry.findHandler(prop.getType());
		if (handler == null)
		{
			continue;
		}
		// Every property with a handler is offered the block. Whether the XML holds a value for it
		// is the handler's concern.
		handler.writeValue(xExtensions, prop, diagram, importer);
	}
	XmlElement xComments = xExtensions.getChild("DiagramComments", 0);
	if (xComments != null)
	{
		// Passing true is expected to yield a container, and it is only requested when the XML
		// actually holds comments.
		DiagramComments comments = diagram.getComments(true);
		for (Iterator iterator = xComments.getChildren("DiagramComment"); iterator.hasNext(); )
		{
			XmlElement xComment = (XmlElement) iterator.next();
			// A missing Id reaches findComment and setId as null rather than being skipped, unlike
			// shape groups and layers.
			String id = xComment.getAttribute("Id", (String) null);
			DiagramComment comment = comments.findComment(id);
			if (comment == null)
			{
				comment = new DiagramComment(diagram);
				comment.setId(id);
				comments.addComment(comment);
			}
			// Each attribute falls back to the comment's current value, so an attribute absent
			// from the XML leaves existing data unchanged.
			comment.setAuthor(xComment.getAttribute("Author", comment.getAuthor()));
			comment.setSummary(xComment.getAttribute("Summary", comment.getSummary()));
			comment.setContent(xComment.getAttribute("Content", comment.getContent()));
			comment.setDateTime(xComment.getAttribute("DateTime", comment.getDateTime()));
		}
	}
	{
		XmlElement xShapeGroups = xExtensions.getChild("ShapeGroups", 0);
		if (xShapeGroups != null)
		{
			// Holds {group, parentId} pairs so that parent links can be made after the loop has
			// created every group.
			Collection parentRelations = new ArrayList();
			for (Iterator iterator = xShapeGroups.getChildren("ShapeGroup"); iterator.hasNext(); )
			{
				XmlElement xSg = (XmlElement) iterator.next();
				String id = xSg.getAttribute("Id", (String) null);
				// A group without an Id is skipped entirely, including its parent link.
				if (id == null)
				{
					continue;
				}
				// Reusing an existing group by id means loading twice does not duplicate groups.
				ShapeGroup sg = diagram.findShapeGroup(id);
				if (sg == null)
				{
					sg = new ShapeGroup();
					sg.setId(id);
					diagram.addShapeGroup(sg);
				}
				String parentId = xSg.getAttribute("ParentId", (String) null);
				if (parentId != null)
				{
					parentRelations.add(new Object[] { sg, parentId });
				}
			}
			// parents are linked once all groups exist
			Object[] relations = parentRelations.toArray();
			int rCount = relations == null ? 0 : relations.length;
			for (int i = 0; i < rCount; i++)
			{
				Object[] r = (Object[]) relations[i];
				ShapeGroup sg = (ShapeGroup) r[0];
				// Example: XML lists g2 with ParentId g1 before g1 itself. Both groups exist after
				// the first loop, so g1 still gets g2 as a child. A ParentId that matches no group
				// is ignored.
				ShapeGroup parentSg = diagram.findShapeGroup((String) r[1]);
				if (parentSg != null)
				{
					parentSg.addChild(sg);
				}
			}
		}
	}
	{
		XmlElement xLayersModel = xExtensions.getChild("LayersModel", 0);
		if (xLayersModel != null)
		{
			LayersModel layersModel = diagram.getLayersModel();
			// pjLayers keeps the model's current layers in order and appends new ones. The map
			// indexes all of them by id for matching.
			Collection pjLayers = new ArrayList();
			Map map = new HashMap();
			DiagramPart[] layers = layersModel.getLayers();
			int lCount = layers == null ? 0 : layers.length;
			for (int i = 0; i < lCount; i++)
			{
				pjLayers.add(layers[i]);
				map.put(layers[i].getId(), layers[i]);
			}
			for (Iterator iterator = xLayersModel.getChildren("Layer"); iterator.hasNext(); )
			{
				XmlElement xLayer = (XmlElement) iterator.next();
				String id = xLayer.getAttribute("Id", (String) null);
				if (id == null)
				{
					continue;
				}
				// Layers in the model but not in the XML are kept. Example: the model has L1 and
				// L2 and the XML lists L2 and L3. L2 is updated, L3 is created, and the result is
				// L1, L2, L3.
				DiagramPart layer = (DiagramPart) map.get(id);
				if (layer == null)
				{
					layer = new DiagramPart(layersModel);
					layer.setId(id);
					pjLayers.add(layer);
					map.put(id, layer);
				}
				// Name, Visible and Locked each fall back to the layer's current value when the
				// attribute is missing.
				layer.setName(xLayer.getAttribute("Name", layer.getName()));
				layer.setVisible(xLayer.getBooleanAttribute("Visible", layer.isVisible()));
				layer.setLocked(xLayer.getBooleanAttribute("Locked", layer.isLocked()));
			}
			layers = new DiagramPart[pjLayers.size()];
			pjLayers.toArray(layers);
			// The new array must be installed before the id lookups below, or layers created in
			// this pass could not be chosen as default or active.
			layersModel.setLayers(layers);
			String layerId = xLayersModel.getAttribute("DefaultLayerId", (String) null);
			if (layerId != null)
			{
				// The default layer is looked up among all layers, including any created above.
				DiagramPart layer = layersModel.findLayerById(layerId);
				layersModel.setDefaultLayer(layer);
			}
			layerId = xLayersModel.getAttribute("ActiveLayerId", (String) null);
			if (layerId != null)
			{
				DiagramPart layer = layersModel.findLayerById(layerId);
				layersModel.setActiveLayer(layer);
			}
		}
	}
}

/**
 * Lighter pass than loadDiagramExtensions: only calls each handler's loadValue with the block,
 * property and importer. The diagram itself, comments, groups and layers are not touched.
 */
public static void loadPluginExtensions(Diagram2 target, XmlElement xmlParent, XpdlImporter importer, DiagramHandlerRegistry handlerRegistry)
{
	XmlElement xExtensions = xmlParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xmlParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return;
	}

	PropertyAccessor[] props = target.getPropertyAccessors();
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		PropertyAccessor prop = props[i];
		DiagramValueHandler handler = handlerRegistry.findHandler(prop.getType());
		if (handler == null)
		{
			continue;
		}
		handler.loadValue(xExtensions, prop, importer);
	}
}

/**
 * Always adds a fresh vp:Extensions block holding the element id, handler values, font, line,
 * caption, type-specific data, compartment colors and layer. loadElementExtensions reads back the
 * same names.
 */
public static void saveElementExtensions(DiagramElement element, XmlElement xmlParent, ExportContext exportContext, Collection excludedIds, ElementHandlerRegistry handlerRegistry)
{
	XmlElement xExtensions = xmlParent.addChild("vp:Extensions");
	// The Id child is what readElementId returns, letting an importer identify the element from
	// its XML alone.
	xExtensions.addChild("Id").setAttribute("Value", element.getId());
	ElementAccessor[] accessors = element.getAccessors();
	int acount = accessors == null ? 0 : accessors.length;
	for (int j = 0; j < acount; j++)
	{
		ElementAccessor accessor = accessors[j];
		// As with diagrams, exclusion is by accessor id and a missing handler leaves the value
		// out.
		if (excludedIds.contains(accessor.getId()))
		{
			continue;
		}
		ElementHandlerBase handler = handlerRegistry.findHandler(accessor.getType());
		if (handler == null)
		{
			continue;
		}
		handler.readValue(accessor, xExtensions, exportContext);
	}
	FontStyle fs = element.getFont();
	if (fs != null)
	{
		// Name is stored as an attribute and omitted when null. Color, Size and Style go through
		// setValue, so the load side reads each with the matching accessor.
		XmlElement xFont = xExtensions.addChild("ElementFont"); 
		if (fs.getName() != null)
		{
			xFont.setAttribute("Name", fs.getName());
		}
		if (fs.getColor() != null)
		{
			// Colors are written as hex strings and parsed back with ColorPalette.getColor, with
			// the current color as fallback.
			xFont.setValue("Color", ColorPalette.toHexString(fs.getColor()));
		}
		xFont.setValue("Size", fs.getSize());
		xFont.setValue("Style", fs.getStyle());
	}
	Attributes2 line = element.getLine();
	if (line != null)
	{
		XmlElement xLine = xExtensions.addChild("Line");
		xLine.setValue("Cap", line.getCap());
		xLine.setValue("Transparency", line.getTransparency());
		xLine.setAttribute("Weight", line.getWeight());
		if (line.getColor() != null)
		{
			xLine.setValue("Color", ColorPalette.toHexString(line.getColor()));
		}
		// Of the stroke, only its dash array is written. Width, cap and join are not stored here,
		// and the load path rebuilds the stroke from fixed values.
		BasicStroke stroke = line.getStroke();
		if (stroke != null)
		{
			XmlElement xStroke = xLine.addChild("Stroke");
			float[] dashArray = stroke.getDashArray();
			// A solid stroke with a null dash array still produces an empty Stroke element. On
			// load this becomes a stroke with no dashes rather than a null stroke.
			if (dashArray != null)
			{
				XmlElement xDashes = xStroke.addChild("Dashes");
				int dcount = dashArray.length;
				for (int i = 0; i < dcount; i++)
				{
					XmlElement xDash = xDashes.addChild("Dash");
					xDash.setAttribute("Value", dashArray[i]);
				}
			}
		}
	}
	EdgeGeometry caption = element.getCaption();
	if (caption != null)
	{
		XmlElement xCaption = xExtensions.addChild("Caption");
		// Caption geometry is written as values except Visible, which is a boolean attribute.
		xCaption.setValue("X", caption.getX());
		xCaption.setValue("Y", caption.getY());
		xCaption.setValue("Width", caption.getWidth());
		xCaption.setValue("Height", caption.getHeight());
		xCaption.setValue("InternalWidth", caption.getInternalWidth());
		xCaption.setValue("InternalHeight", caption.getInternalHeight());
		xCaption.setAttribute("Visible", caption.isVisible());
		xCaption.setValue("Side", caption.getSide());
	}
	// Node and connector data exclude each other, but the CompartmentElement check below is
	// separate, so an element may write both.
	if (element instanceof DiagramNode)
	{
		DiagramNode node = (DiagramNode) element;
		FillStyle fillStyle = node.getFillStyle();
		if (fillStyle != null)
		{
			XmlElement xFillColor = xExtensions.addChild("FillColor");
			if (fillStyle.getColor1() != null)
			{
				xFillColor.setValue("Color1", ColorPalette.toHexString(fillStyle.getColor1()));
			}
			if (fillStyle.getColor2() != null)
			{
				xFillColor.setValue("Color2", ColorPalette.toHexString(fillStyle.getColor2()));
			}
			xFillColor.setValue("Transparency", fillStyle.getTransparency());
			xFillColor.setValue("Style", fillStyle.getStyle());
			xFillColor.setValue("Type", fillStyle.getType());
		}
		ShapeGroup sg = node.getShapeGroup();
		if (sg != null)
		{
			// Only the group id is stored. Membership is restored on load by looking the id up in
			// the element's diagram.
			xExtensions.addChild("ShapeGroup").setAttribute("Id", sg.getId());
		}
	}
	else if (element instanceof Connector)
	{
		Connector c = (Connector) element;
		xExtensions.addChild("ConnectorStyle").setValue("Value", c.getConnectorStyle());
		// Role captions are only written for connectors that are also DiagramElementWrapper.
		if (c instanceof DiagramElementWrapper)
		{
			DiagramElementWrapper dew = (DiagramElementWrapper) c;
			// RoleA is written only when at least one of its captions is flagged. Each caption
			// inside is written only if its own flag is set.
			if (dew.hasNameCaptionA() || dew.hasMultiplicityCaptionA())
			{
				XmlElement xRole = xExtensions.addChild("RoleA");

				if (dew.hasNameCaptionA())
				{
					Rectangle captionRect = dew.getNameCaptionBoundsA();
					XmlElement xNameCaption = xRole.addChild("NameCaption");
					xNameCaption.setValue("X", captionRect.x);
					xNameCaption.setValue("Y", captionRect.y);
					xNameCaption.setValue("Width", captionRect.width);
					xNameCaption.setValue("Height", captionRect.height);
				}

				if (dew.hasMultiplicityCaptionA())
				{
					Rectangle captionRect = dew.getMultiplicityCaptionBoundsA();
					XmlElement xMllplicityCaption = xRole.addChild("MultiplicityCaption");
					xMllplicityCaption.setValue("X", captionRect.x);
					xMllplicityCaption.setValue("Y", captionRect.y);
					xMllplicityCaption.setValue("Width", captionRect.width);
					xMllplicityCaption.setValue("Height", captionRect.height);
				}
			}

			if (dew.hasNameCaptionB() || dew.hasMultiplicityCaptionB())
			{
				XmlElement xRole = xExtensions.addChild("RoleB");

				if (dew.hasNameCaptionB())
				{
					Rectangle captionRect = dew.getNameCaptionBoundsB();
					XmlElement xNameCaption = xRole.addChild("NameCaption");
					xNameCaption.setValue("X", captionRect.x);
					xNameCaption.setValue("Y", captionRect.y);
					xNameCaption.setValue("Width", captionRect.width);
					xNameCaption.setValue("Height", captionRect.height);
				}

				if (dew.hasMultiplicityCaptionB())
				{
					Rectangle captionRect = dew.getMultiplicityCaptionBoundsB();
					XmlElement xMultiplicityCaption = xRole.addChild("MultiplicityCaption");
					xMultiplicityCaption.setValue("X", captionRect.x);
					xMultiplicityCaption.setValue("Y", captionRect.y);
					xMultiplicityCaption.setValue("Width", captionRect.width);
					xMultiplicityCaption.setValue("Height", captionRect.height);
				}
			}
		}
	}
	// Checked independently of the node/connector branch above.
	if (element instanceof CompartmentElement)
	{
		CompartmentElement ce = (CompartmentElement) element;
		CompartmentColorModel[] compartmentColorModels = ce.getCompartmentColorModels();
		int cModelsCount = compartmentColorModels == null ? 0 : compartmentColorModels.length;
		if (cModelsCount > 0)
		{
			XmlElement xCompartmentColorModels = xExtensions.addChild("CompartmentColorModels");
			for (int j = 0; j < cModelsCount; j++)
			{
				CompartmentColorModel model = compartmentColorModels[j];
				XmlElement xModel = xCompartmentColorModels.addChild("CompartmentColorModel");
				// A null proxy is left out. On load, the missing attribute then gives a null key,
				// which a HashMap accepts and can match to a model whose proxy is null.
				if (model.getProxy() != null)
				{
					xModel.setAttribute("Proxy", model.getProxy());
				}
				if (model.getForeground() != null)
				{
					xModel.setValue("Foreground", ColorPalette.toHexString(model.getForeground()));
				}
				if (model.getBackground() != null)
				{
					xModel.setValue("Background", ColorPalette.toHexString(model.getBackground()));
				}
			}
		}
	}
	DiagramPart layer = element.getLayer();
	if (layer != null)
	{
		// Only the layer id is saved. loadElementExtensions finds the layer through the diagram's
		// layers model.
		xExtensions.addChild("Layer").setAttribute("Value", layer.getId());
	}
}

/**
 * Applies a saved block to an existing element. Handler values come first, then font, line,
 * caption, node or connector data, compartment colors and layer membership. Sections absent from
 * the XML leave the element unchanged, and most values fall back to the element's current value
 * when missing.
 */
public static void loadElementExtensions(DiagramElement element, XmlElement xmlParent, XpdlImporter importer, ElementHandlerRegistry handlerRegistry)
{
	XmlElement xExtensions = xmlParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xmlParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return;
	}

	ElementAccessor[] accessors = element.getAccessors();
	int acount = accessors == null ? 0 : accessors.length;
	for (int j = 0; j < acount; j++)
	{
		ElementAccessor accessor = accessors[j];
		ElementHandlerBase handler = handlerRegistry.findHandler(accessor.getType());
		if (handler == null)
		{
			continue;
		}
		// Handlers run before the fixed sections below, so a value written by both a handler and a
		// fixed section ends with the fixed section's value.
		handler.writeValue(xExtensions, accessor, importer);
	}
	{
		XmlElement xFontColor = xExtensions.getChild("ElementFont", 0);
		if (xFontColor != null)
		{
			// getFont is expected to return a font here. Unlike the other fields, Name has no
			// fallback: a missing attribute sets it to null, which matches save omitting a null
			// name.
			FontStyle fs = element.getFont();
			fs.setName(xFontColor.getAttribute("Name", (String) null));
			fs.setSize(xFontColor.getNumber("Size", fs.getSize()));
			fs.setStyle(xFontColor.getNumber("Style", fs.getStyle()));
			fs.setColor(ColorPalette.getColor(xFontColor, "Color", fs.getColor()));
		}
	}
	{
		XmlElement xLine = xExtensions.getChild("Line", 0);
		if (xLine != null)
		{
			Attributes2 line = element.getLine();
			XmlElement xStroke = xLine.getChild("Stroke", 0);
			// The stroke is rebuilt with width 1, CAP_BUTT, JOIN_BEVEL and phase 0, whatever the
			// saved stroke had. Only the dash pattern comes from the XML.
			BasicStroke stroke;
			if (xStroke != null)
			{
				XmlElement xDashes = xStroke.getChild("Dashes", 0);
				if (xDashes == null)
				{
					// A Stroke element without Dashes gives a solid stroke, as saved for a stroke
					// whose dash array was null.
					stroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, null, 0);
				}
				else
				{
					Collection dashValues = new ArrayList();
					for (Iterator iterator = xDashes.getChildren("Dash"); iterator.hasNext(); )
					{
						XmlElement xDash = (XmlElement) iterator.next();
						// Dashes are kept in document order. A Dash with no Value attribute
						// contributes 0.
						dashValues.add(new Float(xDash.getFloatAttribute("Value", 0)));
					}
					Object[] values = dashValues.toArray();
					float[] dash = new float[values.length];
					for (int j = 0; j < values.length; j++)
					{
						dash[j] = ((Float) values[j]).floatValue();
					}
					// Example: Dash values 4 and 2 give dash {4f, 2f}, a stroke of width 1
					// alternating 4 units on and 2 off.
					stroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, dash, 0);
				}
			}
			else
			{
				// No Stroke element means update receives null for the stroke.
				stroke = null;
			}
			// Weight, Cap and Transparency are read with no fallback to the current line, while
			// Color falls back to the current color.
			line.update(stroke
					, xLine.getFloat("Weight")
					, ColorPalette.getColor(xLine, "Color", line.getColor())
					, xLine.getInt("Cap")
					, xLine.getInt("Transparency")
				);
		}
	}
	{
		XmlElement xCaption = xExtensions.getChild("Caption", 0);
		if (xCaption != null)
		{
			EdgeGeometry captionGeometry = element.getCaption();
			// Each bound falls back to its current value, so a block holding only X moves the
			// caption horizontally and keeps its size.
			captionGeometry.setBounds(
				xCaption.getNumber("X", captionGeometry.getX()),
				xCaption.getNumber("Y", captionGeometry.getY()),
				xCaption.getNumber("Width", captionGeometry.getWidth()),
				xCaption.getNumber("Height", captionGeometry.getHeight())
			);
			captionGeometry.setInternalWidth(xCaption.getNumber("InternalWidth", captionGeometry.getInternalWidth()));
			captionGeometry.setInternalHeight(xCaption.getNumber("InternalHeight", captionGeometry.getInternalHeight()));
			captionGeometry.setVisible(xCaption.getBooleanAttribute("Visible", captionGeometry.isVisible()));
			captionGeometry.setSide(xCaption.getNumber("Side", captionGeometry.getSide()));
		}
	}
	if (element instanceof DiagramNode)
	{
		DiagramNode node = (DiagramNode) element;
		XmlElement xFillColor = xExtensions.getChild("FillColor", 0);
		if (xFillColor != null)
		{
			FillStyle fillStyle = node.getFillStyle();
			// Each fill field falls back to its current value, and colors are parsed from the hex
			// strings written on save.
			fillStyle.setTransparency(xFillColor.getNumber("Transparency", fillStyle.getTransparency()));
			fillStyle.setStyle(xFillColor.getNumber("Style", fillStyle.getStyle()));
			fillStyle.setType(xFillColor.getNumber("Type", fillStyle.getType()));
			fillStyle.setColor1(ColorPalette.getColor(xFillColor, "Color1", fillStyle.getColor1()));
			fillStyle.setColor2(ColorPalette.getColor(xFillColor, "Color2", fillStyle.getColor2()));
		}
		{
			XmlElement xShapeGroup = xExtensions.getChild("ShapeGroup", 0);
			if (xShapeGroup != null)
			{
				String id = xShapeGroup.getAttribute("Id", (String) null);
				if (id != null)
				{
					// The group is looked up in the element's own diagram. An unknown id leaves
					// the node outside any group.
					ShapeGroup sg = element.getDiagram().findShapeGroup(id);
					if (sg != null)
					{
						sg.addNode(node);
					}
				}
			}
		}
	}
	else if (element instanceof Connector)
	{
		Connector c = (Connector) element;
		XmlElement xStyle = xExtensions.getChild("ConnectorStyle", 0);
		if (xStyle != null)
		{
			// The style is only changed when a ConnectorStyle element is present, with the current
			// style as fallback for a missing Value.
			c.setConnectorStyle(xStyle.getNumber("Value", c.getConnectorStyle()));
		}
		if (c instanceof DiagramElementWrapper)
		{
			DiagramElementWrapper dew = (DiagramElementWrapper) c;

			{
				XmlElement xRole = xExtensions.getChild("RoleA", 0);
				if (xRole != null)
				{
					{
						XmlElement xNameCaption = xRole.getChild("NameCaption", 0);
						if (xNameCaption != null)
						{
							// The caption flag is set before reading the current bounds. When no
							// bounds exist yet, an empty Rectangle supplies zero fallbacks.
							// Example: a NameCaption with X and Y but no Width gives a width of 0.
							dew.setNameCaptionA(true);
							Rectangle captionRect = dew.getNameCaptionBoundsA();
							if (captionRect == null)
							{
								captionRect = new Rectangle();
							}
							dew.setNameCaptionBoundsA(
								xNameCaption.getNumber("X", captionRect.x),
								xNameCaption.getNumber("Y", captionRect.y),
								xNameCaption.getNumber("Width", captionRect.width),
								xNameCaption.getNumber("Height", captionRect.height)
							);
						}
					}
					{
						XmlElement xMultiplicityCaption = xRole.getChild("MultiplicityCaption", 0);
						if (xMultiplicityCaption != null)
						{
							// Same handling as the name caption: the flag is set, then bounds are
							// taken from the XML with current or zero values as fallback.
							dew.setMultiplicityCaptionA(true);
							Rectangle captionRect = dew.getMultiplicityCaptionBoundsA();
							if (captionRect == null)
							{
								captionRect = new Rectangle();
							}
							dew.setMultiplicityCaptionBoundsA(
								xMultiplicityCaption.getNumber("X", captionRect.x),
								xMultiplicityCaption.getNumber("Y", captionRect.y),
								xMultiplicityCaption.getNumber("Width", captionRect.width),
								xMultiplicityCaption.getNumber("Height", captionRect.height)
							);
						}
					}
				}
			}

			{
				// Role B mirrors role A. A role element missing from the XML leaves that role's
				// flags and bounds unchanged.
				XmlElement xRole = xExtensions.getChild("RoleB", 0);
				if (xRole != null)
				{
					{
						XmlElement xNameCaption = xRole.getChild("NameCaption", 0);
						if (xNameCaption != null)
						{
							dew.setNameCaptionB(true);
							Rectangle captionRect = dew.getNameCaptionBoundsB();
							if (captionRect == null)
							{
								captionRect = new Rectangle();
							}
							dew.setNameCaptionBoundsB(
								xNameCaption.getNumber("X", captionRect.x),
								xNameCaption.getNumber("Y", captionRect.y),
								xNameCaption.getNumber("Width", captionRect.width),
								xNameCaption.getNumber("Height", captionRect.height)
							);
						}
					}
					{
						XmlElement xMultiplicityCaption = xRole.getChild("MultiplicityCaption", 0);
						if (xMultiplicityCaption != null)
						{
							dew.setMultiplicityCaptionB(true);
							Rectangle captionRect = dew.getMultiplicityCaptionBoundsB();
							if (captionRect == null)
							{
								captionRect = new Rectangle();
							}
							dew.setMultiplicityCaptionBoundsB(
								xMultiplicityCaption.getNumber("X", captionRect.x),
								xMultiplicityCaption.getNumber("Y", captionRect.y),
								xMultiplicityCaption.getNumber("Width", captionRect.width),
								xMultiplicityCaption.getNumber("Height", captionRect.height)
							);
						}
					}
				}
			}
		}
	}
	if (element instanceof CompartmentElement)
	{
		CompartmentElement ce = (CompartmentElement) element;
		XmlElement xCompartmentColorModels = xExtensions.getChild("CompartmentColorModels", 0);
		if (xCompartmentColorModels != null)
		{
			CompartmentColorModel[] compartmentColorModels = ce.getCompartmentColorModels();
			// Maps each existing model's proxy to the model so that saved entries update existing
			// models instead of adding duplicates.
			Map proxyToColorModel = new HashMap();
			int cModelsCount = compartmentColorModels == null ? 0 : compartmentColorModels.length;
			for (int black_sheep = 0; black_sheep < cModelsCount; black_sheep++)
			{
				CompartmentColorModel model = compartmentColorModels[black_sheep];
				proxyToColorModel.put(model.getProxy(), model);
			}
			for (Iterator iterator = xCompartmentColorModels.getChildren("CompartmentColorModel"); iterator.hasNext(); )
			{
				XmlElement xModel = (XmlElement) iterator.next();
				String proxy = xModel.getAttribute("Proxy", (String) null);
				// An unknown proxy creates a model, attaches it to the element and records it in
				// the map, so a later entry with the same proxy updates that model.
				CompartmentColorModel model = (CompartmentColorModel) proxyToColorModel.get(proxy);
				if (model == null)
				{
					model = new CompartmentColorModel(ce, proxy);
					ce.addCompartmentColorModel(model);
					proxyToColorModel.put(proxy, model);
				}
				// Foreground and background fall back to the model's current colors when missing
				// from the entry.
				model.setForeground(ColorPalette.getColor(xModel, "Foreground", model.getForeground()));
				model.setBackground(ColorPalette.getColor(xModel, "Background", model.getBackground()));
			}
		}
	}
	XmlElement xLayer = xExtensions.getChild("Layer", 0);
	if (xLayer != null)
	{
		String layerId = xLayer.getAttribute("Value", (String) null);
		if (layerId != null)
		{
			// The layer must already exist in the diagram's layers model. An unknown id leaves the
			// element outside any layer.
			DiagramPart layer = element.getDiagram().getLayersModel().findLayerById(layerId);
			if (layer != null)
			{
				layer.addElement(element);
			}
		}
	}
}

/**
 * Element counterpart of the diagram loadPluginExtensions: calls only each handler's loadValue and
 * skips every fixed section.
 */
public static void loadPluginExtensions(DiagramElement element, XmlElement xmlParent, XpdlImporter importer, ElementHandlerRegistry elementHandlerRegistry)
{
	XmlElement xExtensions = xmlParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xmlParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return;
	}

	ElementAccessor[] props = element.getAccessors();
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		ElementAccessor prop = props[i];
		ElementHandlerBase handler = elementHandlerRegistry.findHandler(prop.getType());
		if (handler == null)
		{
			continue;
		}
		handler.loadValue(xExtensions, prop, importer);
	}
}

/**
 * Returns the Value of the Id child written by saveElementExtensions. Returns null when there is
 * no extension block, no Id child, or no Value attribute.
 */
public static String readElementId(XmlElement xElement)
{
	XmlElement xExtensions = xElement.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xElement.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return null;
	}
	{
		XmlElement xId = xExtensions.getChild("Id", 0);
		if (xId != null)
		{
			return xId.getAttribute("Value", (String) null);
		}
	}
	return null;
}

/**
 * Unlike the diagram and element save methods, this reuses an existing vp:Extensions child and
 * only creates one when none is found. For Activity, FormalParameters and WorkflowProcess parents,
 * the new block is placed directly after the XPDL Extensions element.
 */
public static void saveModelExtensions(ModelElement3 model, XmlElement xParent, ExportContext exportContext, Collection excludedIds, PropertyHandlerRouter handlerRouter)
{
	XmlElement xExtensions = xParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		// for these elements the vendor extensions are placed right after the XPDL Extensions element
		if ("Activity".equals(xParent.getName())
			|| "FormalParameters".equals(xParent.getName())
			|| "WorkflowProcess".equals(xParent.getName()))
		{
			XmlElement xXpdlExtensions = xParent.getChild("Extensions", 0);
			if (xXpdlExtensions == null)
			{
				// An empty XPDL Extensions element is created first so that the vendor block
				// follows it. Both are appended at the end of the parent.
				xParent.addChild("Extensions");
				xExtensions = xParent.addChild("vp:Extensions");
			}
			else
			{
				// Example: if the XPDL Extensions element is at index 2, the new block is created
				// and then inserted at index 3, ahead of any later siblings.
				int index = xParent.indexOf((XmlNode) xXpdlExtensions);
				xExtensions = xParent.createChild("vp:Extensions", false);
				xParent.insertChild(xExtensions, index + 1);
			}
		}
		else
		{
			xExtensions = xParent.addChild("vp:Extensions");
		}
	}
	xExtensions.addChild("ModelType").setAttribute("Value", model.getModelType());
	// The caller's collection is modified: adding modelType stops the property loop below from
	// writing the model type a second time, and the entry remains for the caller afterwards.
	excludedIds.add("modelType");
	ModelProperty[] props = model.toModelPropertyArray();
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		ModelProperty prop = props[i];
		// Here exclusion is matched against the property name, not an id as in the diagram and
		// element save methods.
		if (excludedIds.contains(prop.getName()))
		{
			continue;
		}
		// The router picks a handler per property. A null result means the property is not
		// written.
		PropertyHandler handler = handlerRouter.routeHandler(prop);
		if (handler == null)
		{
			continue;
		}
		handler.writeProperty(prop, xExtensions, exportContext);
	}
}

/**
 * Reads back the Value of the ModelType child written by saveModelExtensions, returning null when
 * the block, the child or the attribute is missing.
 */
public static String readModelType(XmlElement xElement)
{
	XmlElement xExtensions = xElement.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xElement.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return null;
	}
	{
		XmlElement xModelType = xExtensions.getChild("ModelType", 0);
		if (xModelType != null)
		{
			return xModelType.getAttribute("Value", (String) null);
		}
	}
	return null;
}

/**
 * First load pass for a model element: each routed handler reads its property from the block.
 * Nothing happens when no extension block exists.
 */
public static void loadModelPropertyExtensions(ModelElement3 model, XmlElement xParent, XpdlImporter importer, PropertyHandlerRouter handlerRouter)
{
	XmlElement xExtensions = xParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return;
	}
	ModelProperty[] props = model.toModelPropertyArray();
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		ModelProperty prop = props[i];
		PropertyHandler handler = handlerRouter.routeHandler(prop);
		if (handler == null)
		{
			continue;
		}
		handler.readProperty(xExtensions, prop, importer);
	}
}

/**
 * Repeats the block lookup and routing of loadModelPropertyExtensions but calls resolveReferences.
 * This lets references be resolved in a separate pass after readProperty.
 */
public static void applyModelPropertyExtensions(ModelElement3 model, XmlElement xParent, XpdlImporter importer, PropertyHandlerRouter handlerRouter)
{
	XmlElement xExtensions = xParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return;
	}
	ModelProperty[] props = model.toModelPropertyArray();
	int pcount = props == null ? 0 : props.length;
	for (int i = 0; i < pcount; i++)
	{
		ModelProperty prop = props[i];
		PropertyHandler handler = handlerRouter.routeHandler(prop);
		if (handler == null)
		{
			continue;
		}
		handler.resolveReferences(xExtensions, prop, importer);
	}
}

/**
 * Uses the same block lookup and placement rules as saveModelExtensions. When that method has
 * already run on the same parent, ChildrenRefs goes into the existing block.
 */
public static void saveChildrenRefs(ModelElement3 model, XmlElement xParent)
{
	XmlElement xExtensions = xParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		// for these elements the vendor extensions are placed right after the XPDL Extensions element
		if ("Activity".equals(xParent.getName())
			|| "FormalParameters".equals(xParent.getName())
			|| "WorkflowProcess".equals(xParent.getName()))
		{
			XmlElement xXpdlExtensions = xParent.getChild("Extensions", 0);
			if (xXpdlExtensions == null)
			{
				xParent.addChild("Extensions");
				xExtensions = xParent.addChild("vp:Extensions");
			}
			else
			{
				int index = xParent.indexOf((XmlNode) xXpdlExtensions);
				xExtensions = xParent.createChild("vp:Extensions", false);
				xParent.insertChild(xExtensions, index + 1);
			}
		}
		else
		{
			xExtensions = xParent.addChild("vp:Extensions");
		}
	}
	ModelElement3[] children = model.toChildrenArray();
	int ccount = children == null ? 0 : children.length;
	// ChildrenRefs is written only when the model has at least one child, and each child is
	// recorded by its id in Idref.
	if (ccount > 0)
	{
		XmlElement xChildrenRefs = xExtensions.addChild("ChildrenRefs");
		for (int i = 0; i < ccount; i++)
		{
			ModelElement3 child = children[i];
			XmlElement xRef = xChildrenRefs.addChild("ChildRef");
			xRef.setAttribute("Idref", child.getId());
		}
	}
}

/**
 * Returns null when there is no extension block. Returns an empty array when a block exists
 * without ChildrenRefs. Example: refs with Idref a, none, and b give {"a", "b"}, because a ref
 * without Idref is skipped.
 */
public static String[] readChildrenRefs(XmlElement xParent)
{
	XmlElement xExtensions = xParent.getChild("vp:Extensions", 0);
	if (xExtensions == null)
	{
		xExtensions = xParent.getChild("bpva:Extensions", 0);
	}
	if (xExtensions == null)
	{
		return null;
	}
	Collection childIds = new ArrayList();
	XmlElement xChildrenRefs = xExtensions.getChild("ChildrenRefs", 0);
	if (xChildrenRefs != null)
	{
		for (Iterator iterator = xChildrenRefs.getChildren("ChildRef"); iterator.hasNext(); )
		{
			XmlElement xChildRef = (XmlElement) iterator.next();
			String id = xChildRef.getAttribute("Idref", (String) null);
			if (id != null)
			{
				childIds.add(id);
			}
		}
	}
	// The ids keep document order, so the caller sees the children in the order saveChildrenRefs
	// wrote them.
	return (String[]) childIds.toArray(new String[childIds.size()]);
}
}
