/*
 * Imports a pool as a container element and ties together the process it runs and the lanes it
 * holds. onLoad links the referenced ProcessConverter back to this pool and maps each lane's child
 * ids to that lane's id. resolveView uses the map to place those children under their lane instead
 * of the pool. In native format a pool with BoundaryVisible false gets no model, and its
 * documentation falls back to the process header when it has none of its own.
 */
package app.bpmn.convert;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.FlowNode;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram.extensions.ExtensionIo;
import app.importer3.KeyValuePair;
import app.importer3.XpdlImporter;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import diagram.render.FrameStyler;

/**
 * Converter for Pool
 * Has model
 */
public class PoolConverter extends ActivityElementBase {
	/**
	 * Process handler found through the Process attribute in onLoad. It is null when none is
	 * registered yet, which also turns off the documentation fallback.
	 */
	private ProcessConverter processConverter;
	/**
	 * Keys are child element ids, and values are the id of the lane whose child refs list them.
	 */
	private Map laneIdMap = new HashMap();

	/**
	 * Constructor
	 */
	public PoolConverter() {
		super();
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		// One entry, Lane elements inside the Lanes child; onLoad walks exactly these.
		return new KeyValuePair[] {
				new KeyValuePair("Lanes", "Lane")
		};
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void onLoad(XmlElement xml, XpdlImporter importer) {
		// Process
		String processId = xml.getAttribute("Process", (String) null); //$NON-NLS-1$
		if (processId != null) {
			// The process converter must be registered before this pool loads, or the link is
			// skipped. The cast fails if the id maps to another kind of handler.
			ProcessConverter handler = (ProcessConverter) importer.getHandler(processId);
			if (handler != null) {
				handler.setPool(this);
				this.processConverter = handler;
			}
		}
		// Map each referenced child id to the id of the lane that holds it
		KeyValuePair[] definitions = this.getAttributeDefinitions();
		int count = definitions == null ? 0 : definitions.length;
		for (int i = 0; i < count; i++) {
			KeyValuePair definition = definitions[i];
			XmlElement child = xml.getChild(definition.key, 0);
			if (child != null) {
				Iterator it = child.getChildren(definition.value);
				while (it.hasNext()) {
					XmlElement xpdl = (XmlElement) it.next();
					String owner = importer.getElementId(xpdl);
					String[] children = ExtensionIo.readChildrenRefs(xpdl);
					int size = children == null ? 0 : children.length;
					for (int j = 0; j < size; j++) {
						// If two lanes list the same child, the lane read last wins. For example,
						// refs "t1" and "t2" in lane L1 map both ids to L1.
						laneIdMap.put(children[j], owner);
					}
				}
			}
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected void applyModelDetails(XpdlImporter importer, ModelElementView helper, ModelElement3 owner, ModelProperty property) {
		XmlElement xml = this.getXmlElement();
		if (importer.isNativeFormat()) {
			// BoundaryVisible defaults to true, so only an explicit false in native format stops
			// model creation and leaves no model set.
			boolean available = xml.getBooleanAttribute("BoundaryVisible", true); //$NON-NLS-1$
			if (!available) {
				return;
			}
		}
		String xpdlId = this.getName();
		String type = "BPPool"; //$NON-NLS-1$
		String name = xml.getAttribute("Name", (String) null); //$NON-NLS-1$
		ContainerElement model = (ContainerElement) importer.findOrCreateModel(xpdlId, type, name, owner, property);
		importer.setElementName(xpdlId, model, name);
		this.setModelElement(model);
		if (importer.isNativeFormat()) {
			importer.applyModelHandler(model, xml);
		}
		// Set referred Participant
		String partRef = xml.getAttribute("Participant", (String) null); //$NON-NLS-1$
		// A missing or unresolved Participant reference leaves the pool without a participant.
		FlowNode participant = this.findFlowNode(partRef, importer);
		if (participant != null) {
			model.setParticipant(participant);
		}
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected String applyDocumentation(XmlElement xml, ModelElement3 element) {
		// Null or empty own documentation falls back to the linked process's ProcessHeader. The
		// fallback result is returned even if it is empty too.
		String value = super.applyDocumentation(xml, element);
		if ((value == null || value.length() == 0) && this.processConverter != null) {
			XmlElement child = this.processConverter.getXmlElement().getChild("ProcessHeader", 0); //$NON-NLS-1$
			if (child != null) {
				value = super.applyDocumentation(child, element);
			}
		}
		return value;
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	public ModelElementView resolveView(XpdlImporter importer, XmlElement child) {
		// A child listed in a lane resolves to that lane's handler. Children without a lane, or
		// whose lane handler is not registered, fall back to the base lookup.
		String childId = importer.getElementId(child);
		if (childId != null) {
			String handlerId = (String) laneIdMap.get(childId);
			if (handlerId != null) {
				ModelElementView childHandler = importer.getHandler(handlerId);
				if (childHandler != null) {
					return childHandler;
				}
			}
		}
		return super.resolveView(importer, child);
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	protected boolean hasModel() {
		// Checks BoundaryVisible whatever the format, while applyModelDetails checks it only in
		// native format.
		boolean available = super.hasModel();
		if (available) {
			available = this.getXmlElement().getBooleanAttribute("BoundaryVisible", true); //$NON-NLS-1$
		}
		return available;
	}

	/**
	 * Override
	 * {@inheritDoc}
	 */
	@Override
	public ViewFactory2 createGraphic(XmlElement xml) {
		// Pools are drawn with a frame styler.
		return new FrameStyler();
	}
}
