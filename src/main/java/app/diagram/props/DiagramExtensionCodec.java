package app.diagram.props;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.bpmn.export2.BpmnElementExporter;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramComment;
import app.diagram.DiagramComments;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.diagram.DiagramPart;
import app.diagram.EdgeGeometry;
import app.model.ElementAccessor;
import app.diagram.LayersModel;
import app.model.PropertyAccessor;
import app.diagram.ShapeGroup;
import model.dispatch.ModelHandlerDispatcher;
import diagram.properties.ValueHandler;
import app2.view.DiagramElementWrapper;
import app.handlers.HandlerRegistry;
import app.report.LogMessage;
import app.model.ActorReference;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelProperty;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model.ValueSpecification;
import app.model.Variables;
import app.modelhandlers.ConstraintElementsHandler;
import model.properties.ModelPropertyHandler;
import app.property.handlers.PropertyHandler;
import app.shapes.CompartmentShape;
import app.shapes.ReferenceShape;
import app.style.Attributes2;
import app2.styles.CompartmentColorModel;
import app.fill.FillStyle;
import app.style.FontStyle;
import app.util.PathUtil;
import app.xml.XmlElement;

/**
 * All members are static and the class keeps no fields, so every call works only on its arguments.
 */
public class DiagramExtensionCodec implements PropertyOwner {

	/**
	 * Runs the handler pass over a diagram's DiagramExtension. Each property accessor with a
	 * handler gets resolveReferences, and the Model children of the matching SimulacianDetails and
	 * of WorkflowmaticVariables go to finalizeElement. Returns at once when no DiagramExtension
	 * carries this idref.
	 */
	public static void clearDiagram(Diagram2 d, String idref, XmlElement element, BpmnImporter imp, HandlerRegistry registry) {
		XmlElement diagramExtension = findDiagramExtension(element, idref);
		if (diagramExtension == null) {
			return;
		}
		// The value is captured only for an accessor named simulacianDetailsAddress that also has
		// a handler; if that name appears more than once, the last accessor wins.
		String simulacianDetailsAddress = null;
		PropertyAccessor[] pas = d.getPropertyAccessors();
		if (pas != null) {
			for (PropertyAccessor pa : pas) {
				PropertyHandler h = registry.handlerFor(pa.getType());
				if (h != null) {
					if ("simulacianDetailsAddress".equals(pa.getName())) {
						simulacianDetailsAddress = pa.getValueString();
					}
					h.resolveReferences(diagramExtension, pa, imp);
				}
			}
		}
		if (simulacianDetailsAddress != null) {
			// The address is converted with PathUtil.addressToId and looked up among the
			// SimulacianDetails children of the same extensions element, beside the
			// DiagramExtension rather than inside it.
			XmlElement simulacianDetails = findSimulacianDetails(element, PathUtil.addressToId(simulacianDetailsAddress));
			if (simulacianDetails != null) {
				Iterator it = simulacianDetails.getChildren("Model");
				while (it.hasNext()) {
					XmlElement xmlModel = (XmlElement) it.next();
					imp.finalizeElement(xmlModel, null);
				}
			}
		}
		// WorkflowmaticVariables are handled only for BusinessProcessDiagramUI diagrams; other
		// Diagram2 types skip this block even when the XML contains it.
		if (d instanceof BusinessProcessDiagramUI) {
			XmlElement wfVars = diagramExtension.getChild("WorkflowmaticVariables", 0);
			if (wfVars != null) {
				Iterator it = wfVars.getChildren("Model");
				while (it.hasNext()) {
					XmlElement xmlModel = (XmlElement) it.next();
					imp.finalizeElement(xmlModel, null);
				}
			}
		}
	}

	/**
	 * Copies a DiagramExtension back into the diagram in a fixed order: property values through
	 * each handler's writeToModel, then SimulacianDetails models, workflow variables, comments,
	 * shape groups and layers. Comments, shape groups and layers already present under the same id
	 * are updated in place instead of being added again. Returns without changes when no
	 * DiagramExtension matches idref.
	 */
	public static void readDiagram(Diagram2 d, String idref, XmlElement element, BpmnImporter imp, HandlerRegistry registry) {
		XmlElement diagramExtension = findDiagramExtension(element, idref);
		if (diagramExtension == null) {
			return;
		}
		String simulacianDetailsAddress = null;
		PropertyAccessor[] pas = d.getPropertyAccessors();
		if (pas != null) {
			for (PropertyAccessor pa : pas) {
				PropertyHandler h = registry.handlerFor(pa.getType());
				if (h != null) {
					h.writeToModel(diagramExtension, pa, d, imp);
					// The value is read after writeToModel has run for this accessor, so whatever
					// the handler set is the address used below; clearDiagram reads it before
					// resolveReferences instead.
					if ("simulacianDetailsAddress".equals(pa.getName())) {
						simulacianDetailsAddress = pa.getValueString();
					}
				}
			}
		}
		if (simulacianDetailsAddress != null) {
			XmlElement simulacianDetails = findSimulacianDetails(element, PathUtil.addressToId(simulacianDetailsAddress));
			if (simulacianDetails != null) {
				// ParentId is read once, and every imported model is registered under it. Each
				// Model child gets a freshly created BPDSimulacianDetails element that
				// importElement then fills.
				String parentId = simulacianDetails.getStringValue("ParentId");
				Iterator it = simulacianDetails.getChildren("Model");
				while (it.hasNext()) {
					XmlElement xmlModel = (XmlElement) it.next();
					ModelElement3 en = imp.getProject().getRepository().createModelElement("BPDSimulacianDetails", true);
					imp.registerElementId(en, parentId);
					imp.importElement(xmlModel, null, en, null);
				}
			}
		}
		if (d instanceof BusinessProcessDiagramUI) {
			XmlElement wfVars = diagramExtension.getChild("WorkflowmaticVariables", 0);
			if (wfVars != null) {
				Iterator it = wfVars.getChildren("Model");
				while (it.hasNext()) {
					XmlElement xmlModel = (XmlElement) it.next();
					String modelId = xmlModel.getAttribute("id", null);
					// The diagram's current variables model is registered under the XML id before
					// reading. The model is replaced only when reading returns a different
					// Variables.
					if (modelId != null) {
						Variables en = (Variables) ((BusinessProcessDiagramUI) d).getWorkflowVariables();
						if (en != null) {
							imp.registerElementId(en, modelId);
						}
					}
					// importElement gets no target element here. The result replaces the diagram's
					// variables only when it differs from the current object and is a Variables
					// instance, so a result of any other type leaves the old model in place.
					ModelElement3 mme = imp.importElement(xmlModel, null, null, null);
					if (((BusinessProcessDiagramUI) d).getWorkflowVariables() != mme) {
						if (mme instanceof Variables) {
							((BusinessProcessDiagramUI) d).setWorkflowVariables((Variables) mme);
						}
					}
				}
			}
		}
		// Comments are matched through group.find on their Id attribute; one not found is created
		// for this diagram with that id and added before its fields are set. Each missing
		// attribute falls back to the comment's current value, so a partial element only
		// overwrites what it carries.
		XmlElement comments = diagramExtension.getChild("DiagramComments", 0);
		if (comments != null) {
			DiagramComments group = d.getComments(true);
			Iterator it = comments.getChildren("DiagramComment");
			while (it.hasNext()) {
				XmlElement xmlComment = (XmlElement) it.next();
				String cid = xmlComment.getAttribute("Id", null);
				DiagramComment comment = group.find(cid);
				if (comment == null) {
					comment = new DiagramComment(d);
					comment.setId(cid);
					group.add(comment);
				}
				comment.setAuthor(xmlComment.getAttribute("Author", comment.getAuthor()));
				comment.setSummary(xmlComment.getAttribute("Summary", comment.getSummary()));
				comment.setContent(xmlComment.getAttribute("Content", comment.getContent()));
				comment.setDateTime(xmlComment.getAttribute("DateTime", comment.getDateTime()));
			}
		}

		XmlElement shapeGroups = diagramExtension.getChild("ShapeGroups", 0);
		if (shapeGroups != null) {
			Iterator it = shapeGroups.getChildren("ShapeGroup");
			// cdr collects {group, parentId} pairs for the second loop. A ShapeGroup element
			// without an Id is skipped entirely, and a ParentId that names no known group leaves
			// that group unparented.
			Collection cdr = new ArrayList();
			while (it.hasNext()) {
				XmlElement xmlShapeGroup = (XmlElement) it.next();
				String groupId = xmlShapeGroup.getAttribute("Id", null);
				if (groupId != null) {
					ShapeGroup group = d.findShapeGroup(groupId);
					if (group == null) {
						group = new ShapeGroup();
						group.setId(groupId);
						d.addShapeGroup(group);
					}
					String parentId = xmlShapeGroup.getAttribute("ParentId", null);
					if (parentId != null) {
						cdr.add(new Object[]{group, parentId});
					}
				}
			}
			// parents are linked once every group exists
			it = cdr.iterator();
			while (it.hasNext()) {
				Object[] item = (Object[]) it.next();
				ShapeGroup parent = d.findShapeGroup((String) item[1]);
				if (parent != null) {
					parent.addGroup((ShapeGroup) item[0]);
				}
			}
		}

		// Layers are merged. The diagram's current layers come first in their existing order,
		// layers new in the XML are appended in document order, and the combined list goes back
		// through setLayers. Example: existing [A, B] with XML layers B and C gives [A, B, C],
		// with B updated. Name, Visible and Locked keep the layer's current values when absent.
		XmlElement layersModel = diagramExtension.getChild("LayersModel", 0);
		if (layersModel != null) {
			LayersModel lm = d.getLayersModel();
			Collection layers = new ArrayList();
			Map layerLookup = new HashMap();
			// When getLayers returns null the lookup map stays empty, so every Layer element with
			// an Id is treated as new.
			DiagramPart[] dps = lm.getLayers();
			if (dps != null) {
				for (DiagramPart dp : dps) {
					layers.add(dp);
					layerLookup.put(dp.getId(), dp);
				}
			}
			Iterator it = layersModel.getChildren("Layer");
			while (it.hasNext()) {
				XmlElement xmlLayer = (XmlElement) it.next();
				String diagramPartId = xmlLayer.getAttribute("Id", null);
				if (diagramPartId != null) {
					DiagramPart dp = (DiagramPart) layerLookup.get(diagramPartId);
					if (dp == null) {
						// The new layer is put into the local list, which reaches the model only
						// through setLayers after the loop.
						dp = new DiagramPart(lm);
						dp.setId(diagramPartId);
						layers.add(dp);
					}
					dp.setName(xmlLayer.getAttribute("Name", dp.getName()));
					dp.setVisible(xmlLayer.getAttribute("Visible", dp.isVisible()));
					dp.setLocked(xmlLayer.getAttribute("Locked", dp.isLocked()));
				}
			}
			DiagramPart[] newList = new DiagramPart[layers.size()];
			layers.toArray(newList);
			lm.setLayers(newList);
			// Default and active layers are looked up after setLayers, so ids of layers created
			// above are found too. findLayer's result for an unknown id is passed on unchanged.
			String defaultLayerId = layersModel.getAttribute("DefaultLayerId", null);
			if (defaultLayerId != null) {
				DiagramPart dp = lm.findLayer(defaultLayerId);
				lm.setDefaultLayer(dp);
			}
			String activeLayerId = layersModel.getAttribute("ActiveLayerId", null);
			if (activeLayerId != null) {
				DiagramPart dp = lm.findLayer(activeLayerId);
				lm.setActiveLayer(dp);
			}

		}
	}

	/**
	 * Export counterpart of readDiagram for a BusinessProcessDiagramUI. It adds a
	 * SimulacianDetails element when the diagram's simulation details id resolves in the
	 * repository. It then adds a DiagramExtension holding VpId, workflow variables, handler
	 * properties, comments, shape groups and layers. Properties whose name is in cod are left out.
	 * Nothing is written when the diagram or element is null.
	 */
	public static void writeDiagram(BusinessProcessDiagramUI d, XmlElement element, BpmnExporter exp, Collection<String> cod) {
		if ((d == null) || (element == null)) {
			return;
		}
		String scUid = d.getSimulationDetailsId();
		if (scUid != null) {
			ModelElement3 sc = exp.getProject().getRepository().findById(scUid);
			if (sc != null) {
				// A new child is added on each call rather than looked up; the import side takes
				// the first SimulacianDetails or DiagramExtension whose Idref matches.
				XmlElement simulacianDetails = BpmnExtensionHelper.getOrCreateExtensions(element).addChild("SimulacianDetails");
				// Idref and ParentId written here are what readDiagram uses: it finds this element
				// through the diagram's simulacianDetailsAddress property and registers each
				// imported model under ParentId.
				simulacianDetails.setAttribute("Idref", exp.getExportContext().getModelRef(sc));
				simulacianDetails.setAttribute("ParentId", exp.getExportContext().getModelRef(sc.getParent()));
				exp.getExportContext().writeModel(simulacianDetails, sc, exp);
			}
		}
		// Handlers come from the export context here, while readDiagram and clearDiagram receive
		// their registry as a parameter.
		HandlerRegistry reg = exp.getExportContext().getEdgeStore();
		XmlElement diagramExtension = BpmnExtensionHelper.getOrCreateExtensions(element).addChild("DiagramExtension");
		diagramExtension.setAttribute("Idref", exp.getExportContext().getDiagramRef(d));
		// VpId stores the diagram's own id next to the Idref reference; getVpIdByIdref reads it
		// back.
		XmlElement diagramId = diagramExtension.addChild("VpId");
		diagramId.setAttribute("Value", d.getId());
		Variables wfVars = (Variables) d.getWorkflowVariables();
		if (wfVars != null) {
			XmlElement xmlWfVars = diagramExtension.addChild("WorkflowmaticVariables");
			exp.getExportContext().writeModel(xmlWfVars, wfVars, exp);
		}
		PropertyAccessor[] pas = d.getPropertyAccessors();
		if (pas != null) {
			for (PropertyAccessor pa : pas) {
				if (!cod.contains(pa.getName())) {
					PropertyHandler h = reg.handlerFor(pa.getType());
					if (h != null) {
						h.readFromModel(d, pa, diagramExtension, exp);
					}
				}
			}
		}
		// If getComments(false) returns null, no DiagramComments element is written. A group that
		// exists but yields a null or empty array still produces an empty DiagramComments element.
		DiagramComments comments = d.getComments(false);
		if (comments != null) {
			XmlElement xmlComments = diagramExtension.addChild("DiagramComments");
			DiagramComment[] cl = comments.toArray();
			if (cl != null) {
				for (DiagramComment c : cl) {
					XmlElement xmlComment = xmlComments.addChild("DiagramComment");
					xmlComment.setAttribute("Id", c.getId());
					xmlComment.setAttribute("Summary", c.getSummary());
					xmlComment.setAttribute("Author", c.getAuthor());
					xmlComment.setAttribute("DateTime", c.getDateTime());
					xmlComment.setAttribute("Content", c.getContent());
				}
			}
		}
		// Groups are written flat, with nesting expressed only by ParentId; readDiagram rebuilds
		// the hierarchy in two passes. An empty group array writes nothing.
		ShapeGroup[] shapeGroups = d.getShapeGroups();
		if ((shapeGroups != null) && (shapeGroups.length > 0)) {
			XmlElement xmlShapeGroups = diagramExtension.addChild("ShapeGroups");
			for (ShapeGroup group : shapeGroups) {
				XmlElement xmlShapeGroup = xmlShapeGroups.addChild("ShapeGroup");
				xmlShapeGroup.setAttribute("Id", group.getId());
				if (group.getShapeGroup() != null) {
					xmlShapeGroup.setAttribute("ParentId", group.getShapeGroup().getId());
				}
			}
		}

		// DefaultLayerId is written whenever there is at least one layer, while ActiveLayerId is
		// written only when an active layer is set.
		LayersModel lm = d.getLayersModel();
		DiagramPart[] dps = lm.getLayers();
		if ((dps != null) && (dps.length > 0)) {
			XmlElement xmlLayersModel = diagramExtension.addChild("LayersModel");
			xmlLayersModel.setAttribute("DefaultLayerId", lm.getDefaultLayer().getId());
			if (lm.getActiveLayer() != null) {
				xmlLayersModel.setAttribute("ActiveLayerId", lm.getActiveLayer().getId());
			}
			for (DiagramPart dp : dps) {
				XmlElement xmlLayer = xmlLayersModel.addChild("Layer");
				xmlLayer.setAttribute("Id", dp.getId());
				xmlLayer.setAttribute("Name", dp.getName());
				xmlLayer.setAttribute("Visible", dp.isVisible());
				xmlLayer.setAttribute("Locked", dp.isLocked());
			}
		}
	}

	/**
	 * Runs the handler pass for a shape or connector. When its DiagramElementExtension exists,
	 * every element accessor with a handler in the registry gets onWriteComplete. When it is
	 * missing and the element is a ReferenceShape with no primary and no secondary ids, those ids
	 * are filled from the targets of its ActorReference element list.
	 */
	public static void clearElement(DiagramElement de, String eid, XmlElement element, BpmnImporter imp, app.handlers2.HandlerRegistry registry) {
		XmlElement elementExtension = findDiagramElementExtension(element, eid);
		if (elementExtension == null) {
			if (de instanceof ReferenceShape) {
				ReferenceShape dta = (ReferenceShape) de;
				if (((dta.getPrimaryIds() == null) || (dta.getPrimaryIds().length == 0))
						&& ((dta.getSecondaryIds() == null) || (dta.getSecondaryIds().length == 0))) {
					// without an extension the ids are taken from the referenced model
					Collection ids = null;
					app.model.ElementList references = ((ActorReference) dta.getModelElement()).getElementList();
					ValueSpecification[] vs = references == null ? null : references.getValues();
					if ((vs != null) && (vs.length > 0)) {
						for (ValueSpecification spec : vs) {
							if (spec.getTarget() != null) {
								String id = spec.getTarget().getId();
								// The first target id becomes the single primary id and every
								// later one goes to the secondary list. Example: targets a, b and
								// c give primary [a] and secondary [b, c]; a single target gives
								// primary [a] and an empty secondary array. Values with a null
								// target are skipped, and if all are null nothing is set.
								if (ids == null) {
									dta.setPrimaryIds(new String[]{id});
									ids = new ArrayList();
								} else {
									ids.add(id);
								}
							}
						}
						if (ids != null) {
							String[] newList = new String[ids.size()];
							ids.toArray(newList);
							dta.setSecondaryIds(newList);
						}

					}
				}
			}
			return;
		}
		// de can be null here; the extension lookup above does not depend on it.
		if (de != null) {
			ElementAccessor[] eas = de.getElementAccessors();
			if (eas != null) {
				for (ElementAccessor ea : eas) {
					ValueHandler handler = registry.find(ea.getType());
					if (handler != null) {
						handler.onWriteComplete(elementExtension, ea, imp);
					}
				}
			}
		}

	}

	/**
	 * Copies a DiagramElementExtension into the element. Handler values come first, then font,
	 * line, caption, the node or connector extras, compartment styles and the layer. With no
	 * extension the element is flagged for layout and false is returned. Otherwise the result is
	 * true only when a zOrder accessor had a handler and that handler finds a BooleanProperty
	 * child named zOrder.
	 */
	public static boolean readElement(DiagramElement de, String eid, XmlElement element, BpmnImporter imp, app.handlers2.HandlerRegistry registry) {
		XmlElement elementExtension = findDiagramElementExtension(element, eid);
		boolean wasZOrder = false;
		if (elementExtension == null) {
			de.setRequiresLayout(true);
			return false;
		}
		ElementAccessor[] eas = de.getElementAccessors();
		if (eas != null) {
			for (ElementAccessor ea : eas) {
				ValueHandler handler = registry.find(ea.getType());
				if (handler != null) {
					handler.writeValue(elementExtension, ea, imp);
					// Once wasZOrder is true the check is skipped for later accessors; it only
					// ever changes from false to true.
					if (!wasZOrder) {
						if ((ea.getName().equals("zOrder"))
								&& (handler.findNamedChild(elementExtension, "BooleanProperty", ea.getName()) != null)) {
							wasZOrder = true;
						}
					}
				}
			}
		}
		XmlElement xmlFont = elementExtension.getChild("ElementFont", 0);
		if (xmlFont != null) {
			FontStyle fs = de.getFontStyle();
			// Name is overwritten with null when the attribute is absent, whereas Size, Style and
			// Color keep their current values.
			fs.setName(xmlFont.getAttribute("Name", null));
			fs.setSize(xmlFont.getIntAttribute("Size", fs.getSize()));
			fs.setStyle(xmlFont.getIntAttribute("Style", fs.getStyle()));
			fs.setColor(BpmnExtensionHelper.readColor(xmlFont, "Color", fs.getColor()));
		}
		XmlElement xmlLine = elementExtension.getChild("Line", 0);
		if (xmlLine != null) {
			Attributes2 attributes = (Attributes2) de.getLineAttributes();
			// bs stays null when the Line has no Stroke child, and that null is what update
			// receives as the stroke.
			BasicStroke bs = null;
			XmlElement xmlStroke = xmlLine.getChild("Stroke", 0);
			if (xmlStroke != null) {
				XmlElement xmlDashes = xmlStroke.getChild("Dashes", 0);
				if (xmlDashes == null) {
					// A Stroke without Dashes is a solid line: width 1, CAP_BUTT, JOIN_BEVEL. The
					// width given here is not used as the line weight, which comes from
					// "Weight" below.
					bs = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0F);
				} else {
					Collection dashes = new ArrayList();
					Iterator it = xmlDashes.getChildren("Dash");
					while (it.hasNext()) {
						XmlElement xmlDash = (XmlElement) it.next();
						// A Dash without a Value attribute contributes 0.0. Example: Dash values 4
						// and 2 give dashArray {4.0, 2.0} and a stroke with dash phase 0.
						dashes.add(new Float(xmlDash.getAttribute("Value", 0.0F)));
					}
					Object[] tmp = dashes.toArray();
					float[] dashArray = new float[tmp.length];
					// The copy happens in the update clause: dashArray[i] is set from tmp[i]
					// before i is incremented, so the loop body is empty.
					for (int i = 0; i < tmp.length; dashArray[i] = ((Float) tmp[i]).floatValue(), i++)
						;
					bs = new BasicStroke(1.0F, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0F, dashArray, 0.0F);
				}
			}
			// Weight, Cap and Transparency are read with getFloatValue and getIntValue, which take
			// no default, while Color keeps the current colour when absent.
			attributes.update(bs, xmlLine.getFloatValue("Weight"),
					BpmnExtensionHelper.readColor(xmlLine, "Color", attributes.getColor()), xmlLine.getIntValue("Cap"),
					xmlLine.getIntValue("Transparency"));
		}
		XmlElement xmlCaption = elementExtension.getChild("Caption", 0);
		if (xmlCaption != null) {
			// Each caption attribute falls back to the current value when missing. An extension
			// without any Caption flags the element for layout, just as a missing extension does.
			EdgeGeometry caption = de.getCaption();
			caption.setBounds(xmlCaption.getIntAttribute("X", caption.getX()), xmlCaption.getIntAttribute("Y", caption.getY()),
					xmlCaption.getIntAttribute("Width", caption.getWidth()), xmlCaption.getIntAttribute("Height", caption.getHeight()));
			caption.setInternalWidth(xmlCaption.getIntAttribute("InternalWidth", caption.getInternalWidth()));
			caption.setInternalHeight(xmlCaption.getIntAttribute("InternalHeight", caption.getInternalHeight()));
			caption.setVisible(xmlCaption.getAttribute("Visible", caption.isVisible()));
			caption.setSide(xmlCaption.getIntAttribute("Side", caption.getSide()));
		} else {
			de.setRequiresLayout(true);
		}

		// DiagramNode and Connector are exclusive branches, but CompartmentShape is tested
		// separately below, so a compartment node gets both its node extras and its compartment
		// styles.
		if ((de instanceof DiagramNode)) {
			DiagramNode dn = (DiagramNode) de;

			XmlElement xmlFillColor = elementExtension.getChild("FillColor", 0);
			if (xmlFillColor != null) {
				FillStyle fs = dn.getFillStyle();
				fs.setTransparency(xmlFillColor.getIntAttribute("Transparency", fs.getTransparency()));
				fs.setStyle(xmlFillColor.getIntAttribute("Style", fs.getStyle()));
				fs.setType(xmlFillColor.getIntAttribute("Type", fs.getType()));
				fs.setColor1(BpmnExtensionHelper.readColor(xmlFillColor, "Color1", fs.getColor1()));
				fs.setColor2(BpmnExtensionHelper.readColor(xmlFillColor, "Color2", fs.getColor2()));
			}
			// The group is looked up in the element's diagram, so readDiagram's ShapeGroups pass
			// must have run for the node to be attached; an unknown Id is ignored.
			XmlElement xmlShapeGroup = elementExtension.getChild("ShapeGroup", 0);
			if (xmlShapeGroup != null) {
				String ref = xmlShapeGroup.getAttribute("Id", null);
				if (ref != null) {
					ShapeGroup shapeGroup = de.getDiagram().findShapeGroup(ref);
					if (shapeGroup != null) {
						shapeGroup.addNode(dn);
					}
				}
			}
		} else if ((de instanceof Connector)) {
			Connector c = (Connector) de;
			XmlElement xmlConnectorStyle = elementExtension.getChild("ConnectorStyle", 0);
			if (xmlConnectorStyle != null) {
				c.setConnectorStyle(xmlConnectorStyle.getIntAttribute("Value", c.getConnectorStyle()));
			}
			// Role captions exist only for DiagramElementWrapper connectors. A NameCaption or
			// MultiplicityCaption that is present turns that caption visible, and an absent one
			// leaves visibility unchanged. Missing X, Y, Width or Height fall back to the current
			// bounds, or to 0 when there are none.
			if ((c instanceof DiagramElementWrapper)) {
				DiagramElementWrapper tw = (DiagramElementWrapper) c;
				XmlElement xmlRoleA = elementExtension.getChild("RoleA", 0);
				if (xmlRoleA != null) {
					XmlElement xmlNameCaption = xmlRoleA.getChild("NameCaption", 0);
					if (xmlNameCaption != null) {
						tw.setRoleANameVisible(true);
						Rectangle bound = tw.getRoleANameBounds();
						if (bound == null) {
							bound = new Rectangle();
						}
						tw.setRoleANameBounds(xmlNameCaption.getIntAttribute("X", bound.x), xmlNameCaption.getIntAttribute("Y", bound.y),
								xmlNameCaption.getIntAttribute("Width", bound.width), xmlNameCaption.getIntAttribute("Height", bound.height));
					}
					XmlElement xmlMultiplicityCaption = xmlRoleA.getChild("MultiplicityCaption", 0);
					if (xmlMultiplicityCaption != null) {
						tw.setRoleAMultiplicityVisible(true);
						Rectangle bound = tw.getRoleAMultiplicityBounds();
						if (bound == null) {
							bound = new Rectangle();
						}
						tw.setRoleAMultiplicityBounds(xmlMultiplicityCaption.getIntAttribute("X", bound.x), xmlMultiplicityCaption.getIntAttribute("Y", bound.y),
								xmlMultiplicityCaption.getIntAttribute("Width", bound.width),
								xmlMultiplicityCaption.getIntAttribute("Height", bound.height));
					}
				}
				XmlElement xmlRoleB = elementExtension.getChild("RoleB", 0);
				if (xmlRoleB != null) {
					XmlElement xmlNameCaption = xmlRoleB.getChild("NameCaption", 0);
					if (xmlNameCaption != null) {
						tw.setRoleBNameVisible(true);
						Rectangle bound = tw.getRoleBNameBounds();
						if (bound == null) {
							bound = new Rectangle();
						}
						tw.setRoleBNameBounds(xmlNameCaption.getIntAttribute("X", bound.x), xmlNameCaption.getIntAttribute("Y", bound.y),
								xmlNameCaption.getIntAttribute("Width", bound.width), xmlNameCaption.getIntAttribute("Height", bound.height));
					}
					XmlElement xmlMultiplicityCaption = xmlRoleB.getChild("MultiplicityCaption", 0);
					if (xmlMultiplicityCaption != null) {
						tw.setRoleBMultiplicityVisible(true);
						Rectangle bound = tw.getRoleBMultiplicityBounds();
						if (bound == null) {
							bound = new Rectangle();
						}
						tw.setRoleBMultiplicityBounds(xmlMultiplicityCaption.getIntAttribute("X", bound.x), xmlMultiplicityCaption.getIntAttribute("Y", bound.y),
								xmlMultiplicityCaption.getIntAttribute("Width", bound.width),
								xmlMultiplicityCaption.getIntAttribute("Height", bound.height));
					}
				}
			}
		}
		// A CompartmentFont with Value none clears the font. Otherwise Name, Style and Size must
		// all be present, with -1 marking a missing Style or Size. Example: Name Dialog with Style
		// 1 and no Size logs "Invalid Compartment Font: Dialog, 1, -1" and leaves the current font
		// unchanged.
		if ((de instanceof CompartmentShape)) {
			CompartmentShape nt = (CompartmentShape) de;

			XmlElement xmlCompartmentFont = elementExtension.getChild("CompartmentFont", 0);
			if (xmlCompartmentFont != null) {
				String value = xmlCompartmentFont.getAttribute("Value", null);
				if ("none".equals(value)) {
					nt.setCompartmentFont(null);
				} else {
					String fontName = xmlCompartmentFont.getAttribute("Name", null);
					int fontStyle = xmlCompartmentFont.getIntAttribute("Style", -1);
					int fontSize = xmlCompartmentFont.getIntAttribute("Size", -1);
					if ((fontName == null) || (fontStyle == -1) || (fontSize == -1)) {
						imp.addMessage(new LogMessage(4,
								"Invalid Compartment Font: " + fontName + ", " + fontStyle + ", " + fontSize,
								elementExtension));
					} else {
						nt.setCompartmentFont(new Font(fontName, fontStyle, fontSize));
					}
				}
			}
			// Colour models are keyed by Proxy. An existing model with that proxy is updated;
			// otherwise a new one is created, added to the shape and put in the map, so a repeated
			// Proxy later in the same XML updates it instead of adding a second. A missing Proxy
			// becomes the key null.
			XmlElement xmlCompartmentColorModels = elementExtension.getChild("CompartmentColorModels", 0);
			if (xmlCompartmentColorModels != null) {
				CompartmentColorModel[] cms = nt.getCompartmentColorModels();
				Map tmpMap = new HashMap();
				if (cms != null) {
					for (CompartmentColorModel cm : cms) {
						tmpMap.put(cm.getProxy(), cm);
					}
				}
				Iterator it = xmlCompartmentColorModels.getChildren("CompartmentColorModel");
				while (it.hasNext()) {
					XmlElement xmlColorModel = (XmlElement) it.next();
					String proxy = xmlColorModel.getAttribute("Proxy", null);
					CompartmentColorModel cm = (CompartmentColorModel) tmpMap.get(proxy);
					if (cm == null) {
						cm = new CompartmentColorModel(nt, proxy);
						nt.addCompartmentColorModel(cm);
						tmpMap.put(proxy, cm);
					}
					cm.setForeground(BpmnExtensionHelper.readColor(xmlColorModel, "Foreground", cm.getForeground()));
					cm.setBackground(BpmnExtensionHelper.readColor(xmlColorModel, "Background", cm.getBackground()));

					XmlElement cmFont = xmlColorModel.getChild("CompartmentFont", 0);
					if (cmFont != null) {
						String value = cmFont.getAttribute("Value", null);
						if ("none".equals(value)) {
							cm.setFont(null);
						} else {
							String fontName = cmFont.getAttribute("Name", null);
							int fontStyle = cmFont.getIntAttribute("Style", -1);
							int fontSize = cmFont.getIntAttribute("Size", -1);
							if ((fontName == null) || (fontStyle == -1) || (fontSize == -1)) {
								// The message is attached to the whole element extension, not to
								// the colour model's own CompartmentFont child.
								imp.addMessage(new LogMessage(4,
										"Invalid Compartment Font: " + fontName + ", " + fontStyle + ", " + fontSize,
										elementExtension));
							} else {
								cm.setFont(new Font(fontName, fontStyle, fontSize));
							}
						}
					}
				}
			}

		}
		// The layer is found through the diagram's LayersModel, so readDiagram's layer merge must
		// already be in place; an unknown id is ignored.
		XmlElement layerElement = elementExtension.getChild("Layer", 0);
		if (layerElement != null) {
			String diagramPartId = layerElement.getAttribute("Value", null);
			if (diagramPartId != null) {
				DiagramPart dp = de.getDiagram().getLayersModel().findLayer(diagramPartId);
				if (dp != null) {
					dp.addElement(de);
				}
			}
		}
		return wasZOrder;
	}

	/**
	 * Export side of readElement. It reuses or creates the element's DiagramElementExtension,
	 * appends VpId and ShapeType, and lets each handler in the label store write the accessors not
	 * named in cod. It then writes font, line and caption when those are non-null, the node or
	 * connector extras, compartment styles, and the layer when one is set.
	 */
	public static void writeElement(DiagramElement de, XmlElement element, BpmnExporter exp, Collection<String> cod) {
		if ((de == null) || (element == null)) {
			return;
		}
		app.handlers2.HandlerRegistry reg = exp.getExportContext().getLabelStore();
		XmlElement elementExtension = getOrCreateElementExtension(element, de, exp);
		XmlElement elementId = elementExtension.addChild("VpId");
		elementId.setAttribute("Value", de.getId());
		XmlElement shapeType = elementExtension.addChild("ShapeType");
		shapeType.setAttribute("Value", de.getShapeType());
		ElementAccessor[] eas = de.getElementAccessors();
		if (eas != null) {
			for (ElementAccessor ea : eas) {
				if (!cod.contains(ea.getName())) {
					ValueHandler h = reg.find(ea.getType());
					if (h != null) {
						h.readValue(ea, elementExtension, exp);
					}
				}
			}
		}
		FontStyle fs = de.getFontStyle();
		if (fs != null) {
			XmlElement font = elementExtension.addChild("ElementFont");
			// Name and Color are optional, while Size and Style are always written; on read, a
			// missing Name becomes null and the others keep their current values.
			if (fs.getName() != null) {
				font.setAttribute("Name", fs.getName());
			}
			if (fs.getColor() != null) {
				font.setIntAttribute("Color", BpmnExtensionHelper.colorToInt(fs.getColor()));
			}
			font.setIntAttribute("Size", fs.getSize());
			font.setIntAttribute("Style", fs.getStyle());
		}
		Attributes2 attributes = (Attributes2) de.getLineAttributes();
		if (attributes != null) {
			XmlElement line = elementExtension.addChild("Line");
			line.setIntAttribute("Cap", attributes.getCap());
			line.setIntAttribute("Transparency", attributes.getTransparency());
			// Weight is written with setAttribute and read back with getFloatValue, while Cap and
			// Transparency go through setIntAttribute.
			line.setAttribute("Weight", attributes.getWeight());
			if (attributes.getColor() != null) {
				line.setIntAttribute("Color", BpmnExtensionHelper.colorToInt(attributes.getColor()));
			}
			// Only the dash array of the stroke is kept; width, cap, join, miter limit and dash
			// phase are not written. A stroke without dashes becomes an empty Stroke element,
			// which readElement turns back into a solid line.
			BasicStroke b = attributes.getStroke();
			if (b != null) {
				XmlElement stroke = line.addChild("Stroke");
				float[] dashes = b.getDashArray();
				if (dashes != null) {
					XmlElement xmlDashes = stroke.addChild("Dashes");
					int i = 0;
					for (int n = dashes.length; i < n; i++) {
						xmlDashes.addChild("Dash").setAttribute("Value", dashes[i]);
					}
				}
			}
		}
		EdgeGeometry caption = de.getCaption();
		if (caption != null) {
			XmlElement xmlCaption = elementExtension.addChild("Caption");
			xmlCaption.setIntAttribute("X", caption.getX());
			xmlCaption.setIntAttribute("Y", caption.getY());
			xmlCaption.setIntAttribute("Width", caption.getWidth());
			xmlCaption.setIntAttribute("Height", caption.getHeight());
			xmlCaption.setIntAttribute("InternalWidth", caption.getInternalWidth());
			xmlCaption.setIntAttribute("InternalHeight", caption.getInternalHeight());
			xmlCaption.setAttribute("Visible", caption.isVisible());
			xmlCaption.setIntAttribute("Side", caption.getSide());
		}

		if ((de instanceof DiagramNode)) {
			DiagramNode dn = (DiagramNode) de;
			FillStyle fill = dn.getFillStyle();
			if (fill != null) {
				XmlElement xmlFill = elementExtension.addChild("FillColor");
				if (fill.getColor1() != null) {
					xmlFill.setIntAttribute("Color1", BpmnExtensionHelper.colorToInt(fill.getColor1()));
				}
				if (fill.getColor2() != null) {
					xmlFill.setIntAttribute("Color2", BpmnExtensionHelper.colorToInt(fill.getColor2()));
				}
				xmlFill.setIntAttribute("Transparency", fill.getTransparency());
				xmlFill.setIntAttribute("Style", fill.getStyle());
				xmlFill.setIntAttribute("Type", fill.getType());
			}
			ShapeGroup shapeGroup = dn.getShapeGroup();
			if (shapeGroup != null) {
				XmlElement xmlShapeGroup = elementExtension.addChild("ShapeGroup");
				xmlShapeGroup.setAttribute("Id", shapeGroup.getId());
			}
		} else if ((de instanceof Connector)) {
			Connector c = (Connector) de;
			// ConnectorStyle is written for every Connector, with no null case.
			XmlElement cs = elementExtension.addChild("ConnectorStyle");
			cs.setIntAttribute("Value", c.getConnectorStyle());
			if ((c instanceof DiagramElementWrapper)) {
				DiagramElementWrapper tw = (DiagramElementWrapper) c;
				// RoleA is written only when at least one of its captions is visible, and each
				// caption inside only when it is visible. Because readElement turns visibility on
				// for every caption it finds, the bounds of a hidden caption are not kept across
				// export and import.
				if ((tw.isRoleANameVisible()) || (tw.isRoleAMultiplicityVisible())) {
					XmlElement roleA = elementExtension.addChild("RoleA");
					if (tw.isRoleANameVisible()) {
						Rectangle bounds = tw.getRoleANameBounds();
						XmlElement xmlRoleName = roleA.addChild("NameCaption");
						xmlRoleName.setIntAttribute("X", bounds.x);
						xmlRoleName.setIntAttribute("Y", bounds.y);
						xmlRoleName.setIntAttribute("Width", bounds.width);
						xmlRoleName.setIntAttribute("Height", bounds.height);
					}
					if (tw.isRoleAMultiplicityVisible()) {
						Rectangle bounds = tw.getRoleAMultiplicityBounds();
						XmlElement xmlRoleMultiplicity = roleA.addChild("MultiplicityCaption");
						xmlRoleMultiplicity.setIntAttribute("X", bounds.x);
						xmlRoleMultiplicity.setIntAttribute("Y", bounds.y);
						xmlRoleMultiplicity.setIntAttribute("Width", bounds.width);
						xmlRoleMultiplicity.setIntAttribute("Height", bounds.height);
					}

				}
				if ((tw.isRoleBNameVisible()) || (tw.isRoleBMultiplicityVisible())) {
					XmlElement roleB = elementExtension.addChild("RoleB");
					if (tw.isRoleBNameVisible()) {
						Rectangle bounds = tw.getRoleBNameBounds();
						XmlElement xmlRoleName = roleB.addChild("NameCaption");
						xmlRoleName.setIntAttribute("X", bounds.x);
						xmlRoleName.setIntAttribute("Y", bounds.y);
						xmlRoleName.setIntAttribute("Width", bounds.width);
						xmlRoleName.setIntAttribute("Height", bounds.height);
					}
					if (tw.isRoleBMultiplicityVisible()) {
						Rectangle bounds = tw.getRoleBMultiplicityBounds();
						XmlElement xmlRoleMultiplicity = roleB.addChild("MultiplicityCaption");
						xmlRoleMultiplicity.setIntAttribute("X", bounds.x);
						xmlRoleMultiplicity.setIntAttribute("Y", bounds.y);
						xmlRoleMultiplicity.setIntAttribute("Width", bounds.width);
						xmlRoleMultiplicity.setIntAttribute("Height", bounds.height);
					}
				}
			}
		}
		if ((de instanceof CompartmentShape)) {
			CompartmentShape nt = (CompartmentShape) de;

			// CompartmentFont is always written for a CompartmentShape, with Value none for a null
			// font so readElement can clear it; each colour model gets its own CompartmentFont the
			// same way.
			XmlElement xmlFont = elementExtension.addChild("CompartmentFont");
			Font font = nt.getCompartmentFont();
			if (font != null) {
				xmlFont.setAttribute("Name", font.getName());
				xmlFont.setIntAttribute("Style", font.getStyle());
				xmlFont.setIntAttribute("Size", font.getSize());
			} else {
				xmlFont.setAttribute("Value", "none");
			}
			CompartmentColorModel[] cms = nt.getCompartmentColorModels();
			if ((cms != null) && (cms.length > 0)) {
				XmlElement xmlColorModels = elementExtension.addChild("CompartmentColorModels");
				for (CompartmentColorModel cm : cms) {
					XmlElement xmlColorModel = xmlColorModels.addChild("CompartmentColorModel");
					if (cm.getProxy() != null) {
						xmlColorModel.setAttribute("Proxy", cm.getProxy());
					}
					if (cm.getForeground() != null) {
						xmlColorModel.setIntAttribute("Foreground", BpmnExtensionHelper.colorToInt(cm.getForeground()));
					}
					if (cm.getBackground() != null) {
						xmlColorModel.setIntAttribute("Background", BpmnExtensionHelper.colorToInt(cm.getBackground()));
					}
					xmlFont = xmlColorModel.addChild("CompartmentFont");
					font = cm.getFont();
					if (font != null) {
						xmlFont.setAttribute("Name", font.getName());
						xmlFont.setIntAttribute("Style", font.getStyle());
						xmlFont.setIntAttribute("Size", font.getSize());
					} else {
						xmlFont.setAttribute("Value", "none");
					}
				}
			}
		}
		// The layer is stored by id only; readElement looks it up again in the diagram's
		// LayersModel.
		DiagramPart dp = de.getLayer();
		if (dp != null) {
			XmlElement xmlDiagramPart = elementExtension.addChild("Layer");
			xmlDiagramPart.setAttribute("Value", dp.getId());
		}
	}

	/**
	 * Returns the first DiagramElementExtension whose Idref equals the element's export reference,
	 * or appends a new one with that Idref, so repeated writes for one element share one
	 * extension. The extensions child is created when missing. The reference must be non-null
	 * because equals is called on it.
	 */
	public static XmlElement getOrCreateElementExtension(XmlElement parent, DiagramElement d, BpmnExporter exp) {
		String did = exp.getExportContext().getElementRef(d);
		XmlElement xmlExtensions = BpmnExtensionHelper.getOrCreateExtensions(parent);
		Iterator it = xmlExtensions.getChildren("DiagramElementExtension");
		while (it.hasNext()) {
			XmlElement check = (XmlElement) it.next();
			String checkRef = check.getAttribute("Idref", null);
			if (did.equals(checkRef)) {
				return check;
			}
		}
		XmlElement result = xmlExtensions.addChild("DiagramElementExtension");
		result.setAttribute("Idref", did);
		return result;
	}

	/**
	 * Returns the first DiagramExtension child whose Idref matches, or null for a null element, no
	 * extensions or no match. idref must be non-null because equals is called on it; a missing
	 * Idref attribute simply never matches.
	 */
	private static XmlElement findDiagramExtension(XmlElement element, String idref) {
		if (element != null) {
			XmlElement xmlExtensions = BpmnExtensionHelper.findExtensions(element);
			if (xmlExtensions != null) {
				Iterator it = xmlExtensions.getChildren("DiagramExtension");
				while (it.hasNext()) {
					XmlElement xmlDiagramExtension = (XmlElement) it.next();
					String idrefCheck = xmlDiagramExtension.getAttribute("Idref", null);
					if (idref.equals(idrefCheck)) {
						return xmlDiagramExtension;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Model-level counterpart of readElement: each ModelProperty with a dispatcher handler gets
	 * writeValue from the model extension. Returns false when no model extension is found.
	 * Otherwise it returns true only when a property named userID was handled and the handler
	 * finds a StringProperty child of that name.
	 */
	public static boolean readModel(ModelElement3 me, XmlElement element, AbstractModelBuilder mb, BpmnImporter imp,
			ModelHandlerDispatcher disp) {
		boolean wasUserId = false;
		XmlElement modelExtension = findModelExtension(element, mb);
		if (modelExtension == null) {
			return false;
		}
		ModelProperty[] mps = me.toModelPropertyArray();
		if (mps != null) {
			for (ModelProperty mp : mps) {
				ModelPropertyHandler h = disp.handlerFor(mp);
				if (h != null) {
					h.writeValue(modelExtension, mp, imp);
					if (!wasUserId) {
						if (("userID".equals(mp.getName()))
								&& (h.findNamedChild(modelExtension, "StringProperty", mp.getName()) != null)) {
							wasUserId = true;
						}
					}
				}
			}
		}
		return wasUserId;
	}

	/**
	 * After postWrite for each handled property, constraintElements references are resolved
	 * through a new ConstraintElementsHandler with a null first argument. writeModel writes that
	 * same property name for DiagramOwner models.
	 */
	public static void clearModel(ModelElement3 me, XmlElement element, AbstractModelBuilder mb, BpmnImporter imp,
			ModelHandlerDispatcher disp) {
		XmlElement modelExtension = findModelExtension(element, mb);
		if (modelExtension == null) {
			return;
		}
		ModelProperty[] mps = me.toModelPropertyArray();
		if (mps != null) {
			for (ModelProperty mp : mps) {
				ModelPropertyHandler h = disp.handlerFor(mp);
				if (h != null) {
					h.postWrite(modelExtension, mp, imp, mb);
				}
			}
		}
		new ConstraintElementsHandler().resolveReferences(null, "constraintElements", modelExtension, imp);
	}

	/**
	 * Decides where model data lives. With no builder, the first ModelExtension under extensions
	 * is used, falling back to the element itself. A deferred builder always uses the element
	 * itself. Otherwise only the ModelExtension child counts, and null is returned when it or the
	 * extensions element is missing. The element-itself cases match writeModel with
	 * directlyUnderParent false, which writes straight into the parent.
	 */
	private static XmlElement findModelExtension(XmlElement parent, AbstractModelBuilder mb) {
		if (mb == null) {
			XmlElement xmlExtensions = BpmnExtensionHelper.findExtensions(parent);
			if (xmlExtensions != null) {
				XmlElement xmlModelExtension = xmlExtensions.getChild("ModelExtension", 0);
				if (xmlModelExtension != null) {
					return xmlModelExtension;
				}
			}
			return parent;
		}
		if (mb.isDeferred()) {
			return parent;
		}
		XmlElement xmlExtensions = BpmnExtensionHelper.findExtensions(parent);
		if (xmlExtensions != null) {
			return xmlExtensions.getChild("ModelExtension", 0);
		}
		return null;
	}

	/**
	 * Writes VpId, ModelType and ParentRef, then each property whose name is not in the state reg
	 * holds for me, then constraint elements for DiagramOwner models. Finally it appends imported
	 * Camunda tagged values as raw XML. Nothing is written when me or element is null.
	 */
	public static void writeModel(ModelElement3 me, XmlElement element, BpmnExporter exp, StateRegistry reg,
			boolean directlyUnderParent) {
		if ((me == null) || (element == null)) {
			return;
		}
		ModelHandlerDispatcher disp = exp.getExportContext().getModelHandlers();

		XmlElement modelExtension = getOrCreateModelExtension(element, me, directlyUnderParent);
		StringSet pe = reg.stateFor(me);

		XmlElement modelExtensionId = modelExtension.addChild("VpId");
		modelExtensionId.setAttribute("Value", me.getId());
		XmlElement modelType = modelExtension.addChild("ModelType");
		modelType.setAttribute("Value", me.getModelType());
		// modelType is added to pe right after it is written so the property loop below skips a
		// property of that name instead of writing it a second time.
		pe.add("modelType");

		ModelParent parent = me.getParent();
		if (parent != null) {
			XmlElement xmlParentRef = modelExtension.addChild("ParentRef");
			BpmnElementExporter.writeRef(xmlParentRef, "Idref", parent, exp);
		}

		ModelProperty[] mps = me.toModelPropertyArray();
		if (mps != null) {
			for (ModelProperty mp : mps) {
				if (!pe.contains(mp.getName())) {
					ModelPropertyHandler h = disp.handlerFor(mp);
					if (h != null) {
						h.readValue(mp, modelExtension, exp, reg);
					}
				}
			}
		}
		if ((me instanceof DiagramOwner)) {
			// The iterator is drained into a list because write takes an array; nothing is written
			// when the owner has no constraints.
			Collection elements = new ArrayList();
			Iterator it = ((DiagramOwner) me).constraintsIterator(exp.getProject().getRepository());
			while (it.hasNext()) {
				elements.add(it.next());
			}
			int size = elements.size();
			if (size > 0) {
				ModelElement3[] array = new ModelElement3[size];
				elements.toArray(array);
				String meType = me.getModelType();
				new ConstraintElementsHandler().write(meType, "constraintElements", array, modelExtension, exp);
			}
		}

		// Each tagged value accepted by isImportedCamundaTag has its value appended raw to the
		// element returned by getOrCreateBpmn, and the exporter's Camunda flag is set.
		TaggedValueContainer tvc = (TaggedValueContainer) me.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (tvc != null) {
			ModelElement3[] mes = tvc.toChildrenArray("TaggedValue");
			for (ModelElement3 o : mes) {
				if (isImportedCamundaTag(o)) {
					BpmnExtensionHelper.getOrCreateBpmn(element).appendRaw(((TaggedValue) o).getValue());
					exp.setCamundaEnabled(true);
				}
			}
		}
	}

	/**
	 * With directlyUnderParent, the first ModelExtension under the parent's extensions is reused
	 * or created. Otherwise the parent element itself serves as the model extension and nothing is
	 * added.
	 */
	public static XmlElement getOrCreateModelExtension(XmlElement parent, ModelElement3 me, boolean directlyUnderParent) {
		XmlElement xmlModelExtension;
		if (directlyUnderParent) {
			XmlElement xmlExtensions = BpmnExtensionHelper.getOrCreateExtensions(parent);
			xmlModelExtension = xmlExtensions.getChild("ModelExtension", 0);
			if (xmlModelExtension == null) {
				xmlModelExtension = xmlExtensions.addChild("ModelExtension");
			}
		} else {
			xmlModelExtension = parent;
		}
		return xmlModelExtension;
	}

	/**
	 * Returns the Value of the first VpId under the model extension chosen by findModelExtension,
	 * or null when either is missing.
	 */
	public static String getVpId(XmlElement parent, AbstractModelBuilder mb) {
		XmlElement modelExtension = findModelExtension(parent, mb);
		if (modelExtension == null) {
			return null;
		}
		XmlElement xmlVpId = modelExtension.getChild("VpId", 0);
		if (xmlVpId != null) {
			return xmlVpId.getAttribute("Value", null);
		}
		return null;
	}

	/**
	 * Returns the ModelType Value that writeModel stores, from the same location
	 * findModelExtension picks, or null.
	 */
	public static String getModelType(XmlElement parent, AbstractModelBuilder mb) {
		XmlElement modelExtension = findModelExtension(parent, mb);
		if (modelExtension == null) {
			return null;
		}
		XmlElement xmlModelType = modelExtension.getChild("ModelType", 0);
		if (xmlModelType != null) {
			return xmlModelType.getAttribute("Value", null);
		}
		return null;
	}

	/**
	 * Returns the diagram-level VpId from the DiagramExtension whose Idref matches, or null.
	 */
	public static String getVpIdByIdref(XmlElement element, String idref) {
		XmlElement diagramExtension = findDiagramExtension(element, idref);
		if (diagramExtension == null) {
			return null;
		}
		XmlElement xmlVpId = diagramExtension.getChild("VpId", 0);
		if (xmlVpId != null) {
			return xmlVpId.getAttribute("Value", null);
		}
		return null;
	}

	/**
	 * Returns the element-level VpId from the matching DiagramElementExtension, or null.
	 */
	public static String getVpIdOfElement(XmlElement element, String idref) {
		XmlElement xmlElementExtension = findDiagramElementExtension(element, idref);
		if (xmlElementExtension == null) {
			return null;
		}
		XmlElement xmlVpId = xmlElementExtension.getChild("VpId", 0);
		if (xmlVpId != null) {
			return xmlVpId.getAttribute("Value", null);
		}
		return null;
	}

	/**
	 * Returns the ShapeType Value that writeElement stores for the element, or null.
	 */
	public static String getShapeType(XmlElement element, String idref) {
		XmlElement xmlElementExtension = findDiagramElementExtension(element, idref);
		if (xmlElementExtension == null) {
			return null;
		}
		XmlElement xmlShapeType = xmlElementExtension.getChild("ShapeType", 0);
		if (xmlShapeType != null) {
			return xmlShapeType.getAttribute("Value", null);
		}
		return null;
	}

	/**
	 * Same first-match Idref search as findDiagramExtension, over DiagramElementExtension
	 * children; idref must be non-null.
	 */
	public static XmlElement findDiagramElementExtension(XmlElement element, String idref) {
		if (element != null) {
			XmlElement xmlExtensions = BpmnExtensionHelper.findExtensions(element);
			if (xmlExtensions != null) {
				Iterator it = xmlExtensions.getChildren("DiagramElementExtension");
				while (it.hasNext()) {
					XmlElement xmlDiagramElementExtension = (XmlElement) it.next();
					String idrefCheck = xmlDiagramElementExtension.getAttribute("Idref", null);
					if (idref.equals(idrefCheck)) {
						return xmlDiagramElementExtension;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the Idref that writeModel puts on ParentRef through BpmnElementExporter.writeRef, or
	 * null.
	 */
	public static String getParentIdref(XmlElement parent, AbstractModelBuilder mb) {
		XmlElement modelExtension = findModelExtension(parent, mb);
		if (modelExtension == null) {
			return null;
		}
		XmlElement xmlParentRef = modelExtension.getChild("ParentRef", 0);
		if (xmlParentRef != null) {
			return xmlParentRef.getAttribute("Idref", null);
		}
		return null;
	}

	/**
	 * Finds the Model under the ModelProperty named propertyName and returns a KeyPair of its id
	 * attribute and its VpId value. The result is null when any step is missing, and the id inside
	 * the pair can be null when the Model has no id attribute.
	 */
	public static KeyPair getModelIdentity(XmlElement element, AbstractModelBuilder mb, String propertyName) {
		XmlElement modelExtension = findModelExtension(element, mb);
		if (modelExtension != null) {
			XmlElement property = findModelProperty(modelExtension, propertyName);
			if (property != null) {
				XmlElement xmlVpId = property.getChild("VpId", 0);
				if (xmlVpId != null) {
					return new KeyPair(property.getAttribute("id", null),
							xmlVpId.getAttribute("Value", null));
				}
			}
		}
		return null;
	}

	/**
	 * Walks path one ModelProperty name at a time, each step descending into the Model of the
	 * matched property. Example: path {a, b} finds ModelProperty a in the extension's
	 * ModelProperties, then ModelProperty b in that Model's ModelProperties. A miss at any step
	 * gives null, and an empty path returns the identity of the model extension itself.
	 */
	public static KeyPair getModelIdentityByPath(XmlElement element, AbstractModelBuilder mb, String[] path) {
		XmlElement modelExtension = findModelExtension(element, mb);
		if (modelExtension != null) {
			XmlElement property = modelExtension;
			for (int i = 0; i < path.length; i++) {
				property = findModelProperty(property, path[i]);
				if (property == null) {
					break;
				}
			}
			if (property != null) {
				XmlElement xmlVpId = property.getChild("VpId", 0);
				if (xmlVpId != null) {
					return new KeyPair(property.getAttribute("id", null), xmlVpId.getAttribute("Value",
							null));
				}
			}
		}
		return null;
	}

	/**
	 * Works like getModelIdentityByPath, except that the last step picks, from a ModelsProperty's
	 * Values, the Model whose id equals id, and only its VpId Value is returned. Example: path {a,
	 * b} with id x reads ModelProperty a, then ModelsProperty b, then the Model with id x. An
	 * empty path returns the extension's own VpId.
	 */
	public static String getPathValue(XmlElement element, AbstractModelBuilder mb, String[] path, String id) {
		XmlElement modelExtension = findModelExtension(element, mb);
		if (modelExtension != null) {
			XmlElement property = modelExtension;
			for (int i = 0; i < path.length; i++) {
				XmlElement parent;
				if (i == path.length - 1) {
					parent = findModelsPropertyValue(property, path[i], id);
				} else {
					parent = findModelProperty(property, path[i]);
				}
				if (parent == null) {
					property = null;
					break;
				}
				property = parent;
			}
			if (property != null) {
				XmlElement xmlVpId = property.getChild("VpId", 0);
				if (xmlVpId != null) {
					return xmlVpId.getAttribute("Value", null);
				}
			}
		}
		return null;
	}

	/**
	 * Returns the Model child of the first ModelProperty whose Name matches. If that property has
	 * no Model child the result is null, and later properties with the same name are not tried.
	 */
	private static XmlElement findModelProperty(XmlElement element, String name) {
		XmlElement modelProperties = element.getChild("ModelProperties", 0);
		if (modelProperties != null) {
			Iterator it = modelProperties.getChildren("ModelProperty");
			while (it.hasNext()) {
				XmlElement modelProperty = (XmlElement) it.next();
				if (name.equals(modelProperty.getAttribute("Name", null))) {
					return modelProperty.getChild("Model", 0);
				}
			}
		}
		return null;
	}

	/**
	 * Every ModelsProperty with a matching Name is searched in order, and the first Model under
	 * its Values whose id equals modelId is returned; modelId must be non-null.
	 */
	private static XmlElement findModelsPropertyValue(XmlElement element, String name, String modelId) {
		XmlElement modelProperties = element.getChild("ModelProperties", 0);
		if (modelProperties != null) {
			Iterator it = modelProperties.getChildren("ModelsProperty");
			while (it.hasNext()) {
				XmlElement modelsProperty = (XmlElement) it.next();
				if (name.equals(modelsProperty.getAttribute("Name", null))) {
					XmlElement values = modelsProperty.getChild("Values", 0);
					if (values != null) {
						Iterator valuesIt = values.getChildren("Model");
						while (valuesIt.hasNext()) {
							XmlElement model = (XmlElement) valuesIt.next();
							if (modelId.equals(model.getAttribute("id", null))) {
								return model;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Same first-match Idref search as findDiagramExtension, over the SimulacianDetails children
	 * of the extensions element.
	 */
	private static XmlElement findSimulacianDetails(XmlElement element, String idref) {
		if (element != null) {
			XmlElement xmlExtensions = BpmnExtensionHelper.findExtensions(element);
			if (xmlExtensions != null) {
				Iterator it = xmlExtensions.getChildren("SimulacianDetails");
				while (it.hasNext()) {
					XmlElement xmlSimulacianDetails = (XmlElement) it.next();
					String idrefCheck = xmlSimulacianDetails.getAttribute("Idref", null);
					if (idref.equals(idrefCheck)) {
						return xmlSimulacianDetails;
					}
				}
			}
		}
		return null;
	}

	/** An extension element of a BPMN file that the Camunda engine reads (its tag is camunda:...). */
	public static boolean isImportedCamundaTag(XmlElement extension) {
		// A null name is checked before startsWith, so the result is false rather than an
		// exception.
		return extension.getName() != null && extension.getName().startsWith("camunda:");
	}

	/**
	 * Accepts names in the form buildImportedName produces, which start with <camunda:, contain >
	 * and end with " (imported)", but only when the tagged value's type is 4. Example:
	 * "<camunda:field>(2) (imported)" passes the name test. The cast to TaggedValue happens only
	 * after the name test passes.
	 */
	public static boolean isImportedCamundaTag(ModelElement3 element) {
		if ((element.getName() != null) && (element.getName().startsWith("<camunda:"))
				&& (element.getName().endsWith(" (imported)")) && (element.getName().contains(">"))) {
			TaggedValue tv = (TaggedValue) element;
			if (tv.getType() == 4) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A counter of 1 or less gives no suffix; larger values add it in parentheses. Example: tag
	 * camunda:field with counter 3 gives "<camunda:field>(3) (imported)", and with counter 1 gives
	 * "<camunda:field> (imported)".
	 */
	public static String buildImportedName(XmlElement element, int counter) {
		if (counter > 1) {
			return "<" + element.getTagName() + ">" + "(" + counter + ")" + " (imported)";
		}
		return "<" + element.getTagName() + ">" + " (imported)";
	}

	/**
	 * Tests only the tag name prefix, using getTagName where the XmlElement overload of
	 * isImportedCamundaTag uses getName.
	 */
	public static boolean isCamundaName(XmlElement attribute) {
		return attribute.getTagName().startsWith("camunda:");
	}

}
