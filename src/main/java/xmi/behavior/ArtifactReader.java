/*
 * Imports an XMI artifact together with its nested children. prepare resolves each entry under the
 * "childrens" node as a standalone element. createCore creates an "Artifact" element, reads its
 * name and optional fileName attribute, and then resolves the same entries again as elements owned
 * by the artifact. No references are resolved afterwards.
 */
package xmi.behavior;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ArtifactElement;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import uml.metamodel.names.ExtensionTags;
import xmi.element.ModelElementImporter;

public class ArtifactReader extends ModelElementImporter implements ExtensionTags {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		XmlElement child = handle.getChild("childrens", 0);
		if (child != null) {
			Iterator itr = child.children();
			// Both the node and its iterator are null-checked, so a children node that yields no
			// iterator is skipped.
			if (itr != null) {
				XmiImporter importer = context.getRepository();
				while (itr.hasNext()) {
					importer.resolveElement((XmlElement) itr.next(), context);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty prop, DiagramContext context) {
		return createArtifact(handle, owner, prop, context);
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}

	private ModelElement3 createArtifact(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		// If createForHandle returns something that is not an ArtifactElement, this cast throws
		// ClassCastException.
		ArtifactElement artifact = (ArtifactElement) createForHandle(handle, "Artifact", XmiPropertyReader.peekName(handle), context, owner, property, this);
		XmiPropertyReader.readName(handle, artifact, context);
		String fileName = handle.getAttribute("fileName", (String) null);
		// Without a fileName attribute, the artifact keeps the file name it had when it was
		// created.
		if (fileName != null) {
			artifact.setFileName(fileName);
		}
		XmlElement child = handle.getChild("childrens", 0);
		if (child != null) {
			Iterator itr = child.children();
			if (itr != null) {
				XmiImporter importer = context.getRepository();
				while (itr.hasNext()) {
					importer.resolveOwnedElement((XmlElement) itr.next(), (ModelElement3) artifact, null, context);
				}
			}
		}
		return artifact;
	}
}
