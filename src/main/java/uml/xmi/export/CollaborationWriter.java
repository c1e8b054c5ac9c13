/*
 * Exports a collaboration as a uml:Collaboration element. The header step writes the id, name and
 * visibility, the abstract, root and leaf flags, one entry per child as a role, and the model type
 * in the extension. Afterwards, every child whose type is one of StateMachineBuilder's state type
 * names is written under a subvertex child of a region found or created for it.
 */
package uml.xmi.export;

import app.model.ModelElement3;
import app.xmi.export2.ModelElementExporter;
import app.xmi.export.ExportContext;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;
import app.convert2.StateMachineBuilder;
import app.xml.XmlElement;

public class CollaborationWriter extends ModelElementExporter {
	/**
	 * Writes a uml:Collaboration element and its state children.
	 */
	@Override
	protected void exportProperties(final ModelElement3 element, final XmlElement xml,
			final ExportContext context) {

		writeCollaborationHeader(element, xml, context);
		// State children are placed inside regions, not directly under the collaboration. A null
		// or empty result writes nothing.
		final ModelElement3[] userChildren = context.getChildrenByTypes(element,
				StateMachineBuilder.getStateTypeNames());
		if (userChildren != null && userChildren.length > 0) {
			for (final ModelElement3 child : userChildren) {
				final XmlElement subvertexParent = StateMachineBuilder.findOrCreateRegion(child,
						xml, context);
				exportOwnedElement(child, subvertexParent.addChild("subvertex"), context);
			}
		}
	}

	private XmlElement writeCollaborationHeader(final ModelElement3 element, final XmlElement xml,
			final ExportContext context) {
		xml.setAttribute("xmi:type", "uml:Collaboration");
		xml.setAttribute("xmi:id", context.getElementId(element));
		XmiPropertyIo.exportName(element, xml);
		XmiPropertyIo.exportVisibility(element, xml);

		XmiPropertyIo.exportBoolean(element, xml, "abstract",
				"isAbstract");
		XmiPropertyWriter.writeIsRoot(element, xml);
		XmiPropertyIo.exportBoolean(element, xml, "leaf",
				"isLeaf");
		writeRoles(element, xml, context);
		final XmlElement ext = XmiPropertyWriter.getOrCreateExtension(xml);
		ext.addChild("modelType").setAttribute("value", element.getModelType());
		return xml;
	}

	protected void writeRoles(final ModelElement3 element, final XmlElement xml,
			final ExportContext context) {
		final ModelElement3[] roles = context.getChildren(element);
		// A null children array counts as zero roles, so the loop does not run.
		final int length = roles == null ? 0 : roles.length;
		for (int i = 0; i < length; i++) {
			final ModelElement3 role = roles[i];
			final String roleXmlId = context.getIdOf(role);
			// Each role's child tag is the id that getIdOf returns for that role, not a fixed tag
			// name.
			final XmlElement roleXml = xml.addChild(roleXmlId);
			exportOwnedElement(role, roleXml, context);
		}
	}
}
