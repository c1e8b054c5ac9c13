/*
 * Imports an ORM operation detail: createCore builds the element, imports its name and, when the
 * persistable attribute is present, stores it as an integer property. prepare and
 * resolveReferences are empty, so the importer has no preparation or linking step.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ORMOperationDetailImporter extends ModelElementImporter implements ModelElementDetailReader, XmiTagNames {

	 public ORMOperationDetailImporter() {
		 super();
	 }

	 @Override
	 protected void prepare(XmlElement proxy, DiagramContext context) {
	 }

	 @Override
	 protected ModelElement3 createCore(XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context) {
		 ModelElement3 elem = createForHandle(proxy, "ORMOperationDetail", UseCaseXmiReader.readName( proxy ), context, owner, mp, this);

		 UseCaseXmiReader.importName( proxy, elem, context);
		 // When persistable is absent, this importer does not write the property at all.
		 if(proxy.hasAttribute("persistable")) elem.setModelPropertyAsInt("persistable", proxy.intAttribute("persistable"));
		 return elem;
	  }

	  @Override
	  protected void resolveReferences(DiagramContext context) {
	  }

}
