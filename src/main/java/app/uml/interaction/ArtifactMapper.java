/*
 * Imports an Artifact element and carries over its name, two boolean flags and the source file
 * attribute.
 */
package app.uml.interaction;

import app.lifeline.ModelElementImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ArtifactElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class ArtifactMapper extends ModelElementImporter implements DiagramSpecMarker {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		ArtifactElement core = (ArtifactElement) createForHandle(handle, "Artifact", UseCaseXmiReader.readName(handle), context, owner, owningProperty, this);
		UseCaseXmiReader.importName(handle, core, context);
		// Each syncBooleanFlag call maps an XMI attribute onto a model flag: isAbstract onto
		// abstract and isLeaf onto leaf.
		UseCaseXmiReader.syncBooleanFlag(handle, core, "isAbstract", "abstract");
		UseCaseXmiReader.syncBooleanFlag(handle, core, "isLeaf", "leaf");
		// With no sourcefile attribute the default null is passed to setFileName.
		String sourceFile = handle.getAttribute("sourcefile", null);
		core.setFileName(sourceFile);
		return core;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
