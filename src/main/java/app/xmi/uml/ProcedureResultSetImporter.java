/*
 * Imports a ProcedureResultSet in two phases. createCore creates the element and imports its name.
 * resolveReferences runs later, when the referenced models exist in the context. It reads the
 * extension block of the same handle and links the return attribute and the owning class by their
 * idref values.
 */
package app.xmi.uml;

import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.ProcedureResultSet;
import app2.model.XmiElementImporter;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public class ProcedureResultSetImporter extends ModelElementImporter
	implements XmiElementImporter, XmiTagNames {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// do nothing
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		ProcedureResultSet procedureResultSet = (ProcedureResultSet) createForHandle(handle, "ProcedureResultSet", 
			UseCaseXmiReader.readName(handle), context, parent, property, this);
		UseCaseXmiReader.importName(handle, procedureResultSet, context);
		return procedureResultSet;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
		ProcedureResultSet procedureResultSet = (ProcedureResultSet)getElement();
		String idRef;
		ModelElement3 referenced;
		// A handle without an extension block leaves both links unset.
		XmlElement handle = TypeReferenceHelper.getExtension(getHandle());
		if (handle != null) {
			XmlElement returnAttributeElement = handle.getChild("returnAttribute", 0);
			if (returnAttributeElement != null){
				idRef = returnAttributeElement.getAttribute("idref", (String)null);
				if (idRef != null) {
					referenced = context.findModel(idRef);
					// instanceof is false for null too, so an idref that finds no model is
					// ignored, as is one that finds a model of another type.
					if (referenced instanceof AssociationEnd3) {
						procedureResultSet.setReturnAttribute((AssociationEnd3) referenced);
					}
				}
			}
			XmlElement classElement = handle.getChild("class", 0);
			if (classElement != null) {
				idRef = classElement.getAttribute("idref", (String)null);
				if (idRef != null) {
					referenced = context.findModel(idRef);
					// The owning class is accepted only when the referenced model is a
					// PackageElement; any other kind is ignored.
					if (referenced instanceof PackageElement) {
						procedureResultSet.setOwningClass((PackageElement)referenced);
					}
				}
			}
		}
	}
}
