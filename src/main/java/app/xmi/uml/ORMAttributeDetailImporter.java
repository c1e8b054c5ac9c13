/*
 * Imports an ORM attribute detail as an AttributeDetail: createCore sets lazy, persistable and
 * formula from the XML, and resolveReferences later links the element to the Column named by the
 * columnModel id.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AttributeDetail;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ORMAttributeDetailImporter extends ModelElementImporter implements ModelElementDetailReader, XmiTagNames {

	 public ORMAttributeDetailImporter() {
		 super();
	 }

	 @Override
	 protected void prepare(XmlElement proxy, DiagramContext context) {
	 }

	 @Override
	 protected ModelElement3 createCore(XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context) {
		 // The cast requires the element created for the ORMAttributeDetail type to be an
		 // AttributeDetail.
		 AttributeDetail elem = (AttributeDetail)createForHandle(proxy, "ORMAttributeDetail", UseCaseXmiReader.readName( proxy ), context, owner, mp, this);

		 UseCaseXmiReader.importName( proxy, elem, context);
		 // Each setter passes the element's current value as the default, so a missing attribute
		 // leaves that value unchanged; lazy is read as a boolean and persistable as a flag.
		 elem.setLazy(proxy.booleanAttribute("lazy", elem.isLazy()));
		 elem.setPersistable(proxy.flagAttribute("persistable", elem.isPersistable()));
		 elem.setFormula(proxy.attribute("formula", elem.getFormula()));
		 return elem;
	  }

	  @Override
	  protected void resolveReferences(DiagramContext context) {
		 AttributeDetail elem = (AttributeDetail)getElement();
		 XmlElement proxy = getHandle();
		 ModelElement3 model;
		 String key = "columnModel";
		 String idref = proxy.attribute(key, (String)null);
		 if(idref != null) {
			model = context.findModel(idref);
			// The link is made only when the id resolves to a Column; a missing id, an unknown id
			// or an element of another kind leaves the column unset.
			if(model != null && model instanceof Column) elem.setColumn((Column)model);
		 }
	  }

}
