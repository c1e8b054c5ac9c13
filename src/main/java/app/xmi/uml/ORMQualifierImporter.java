/*
 * Imports an ORM qualifier. createCore builds the element with only its name, and
 * resolveReferences later fills its attributes collection from the xmi.idref of each child of the
 * attributes XML element. Waiting for resolveReferences lets the referenced attributes be found in
 * the context even if they were created after the qualifier.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ORMQualifierImporter extends ModelElementImporter implements ModelElementDetailReader, XmiTagNames{

   public ORMQualifierImporter() {
	 super();
   }

   @Override
   protected void prepare(XmlElement proxy, DiagramContext context) {
   }

  @Override
  protected ModelElement3 createCore(XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context) {
	ModelElement3 elem = createForHandle(proxy, "ORMQualifier", UseCaseXmiReader.readName( proxy ), context, owner, mp, this);

	 UseCaseXmiReader.importName( proxy, elem, context);

	 return elem;
   }

   @Override
   protected void resolveReferences(DiagramContext context) {
	 ModelElement3 elem = getElement();
	 XmlElement proxy = getHandle(), attribElem, child;
	 ModelElementCollection attributes;
	 Iterator iterator;
	 ModelElement3 attribute;
	 attribElem = proxy.childNamed("attributes", 0);
	 if(attribElem != null){
		attributes = elem.getModelPropertyAsMetaModelElementCollection("attributes");
		// If the element has no attributes collection yet, a fresh list is used, and it is stored
		// back even when no reference resolves.
		if(attributes == null) attributes = new ModelElementList();
		iterator = attribElem.children();
		while(iterator.hasNext()){
		  child = (XmlElement)iterator.next();
		  // Ids that match no element are skipped; each child of attributes is read for its
		  // xmi.idref.
		  attribute = context.findModel(child.textAttribute("xmi.idref"));
		  if(attribute != null) attributes.addMetaModelElement(attribute);
		}
		elem.setModelPropertyAsMetaModelElementCollection( "attributes", attributes );

	 }
   }

}
