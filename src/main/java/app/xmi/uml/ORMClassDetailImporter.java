/*
 * Imports an ORM class detail together with its named queries in three passes. prepare resolves
 * each child of namedQueries through the repository. createCore builds the detail, copies its
 * optional SQL, cache, inheritance and reference attributes, and resolves the same children
 * against the namedQueries property. resolveReferences links the table model and gathers the
 * created queries, found by their xmi.id, into the namedQueries collection. All three passes read
 * the same namedQueries child, so its children need an xmi.id for the last pass to find them.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ORMClassDetailImporter extends ModelElementImporter implements ModelElementDetailReader, XmiTagNames  {

	 public ORMClassDetailImporter() {
		 super();
	 }

	 @Override
	 protected void prepare(XmlElement proxy, DiagramContext context) {
		 Iterator iterator;
		 XmlElement outer;
		 XmiImporter builder;
		 // Only the first namedQueries child is read, here and in both later passes.
		 outer = proxy.childNamed("namedQueries", 0);
		 if(outer != null){
			 iterator = outer.children();
			 builder = context.getRepository();
			 while(iterator.hasNext())
				builder.resolveElement((XmlElement)iterator.next(), context);
		 }
	 }

	 @Override
	 protected ModelElement3 createCore(XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context) {
		 ModelElement3 elem = createForHandle(proxy, "ORMClassDetail", UseCaseXmiReader.readName( proxy ), context, owner, mp, this);


		 UseCaseXmiReader.importName( proxy, elem, context);
		 // Each attribute is optional and is copied only when present: discriminatorValue and the
		 // three SQL texts as strings, cache and inheritanceStrategy as integers, and reference as
		 // a boolean.
		 if(proxy.hasAttribute("discriminatorValue")) elem.setModelPropertyAsString("discriminatorValue", proxy.textAttribute("discriminatorValue"));
		 if(proxy.hasAttribute("insertSQL")) elem.setModelPropertyAsString("insertSQL", proxy.textAttribute("insertSQL"));
		 if(proxy.hasAttribute("updateSQL")) elem.setModelPropertyAsString("updateSQL", proxy.textAttribute("updateSQL"));
		 if(proxy.hasAttribute("deleteSQL")) elem.setModelPropertyAsString("deleteSQL", proxy.textAttribute("deleteSQL"));
		 if(proxy.hasAttribute("cache"))elem.setModelPropertyAsInt("cache", proxy.intAttribute("cache"));
		 if(proxy.hasAttribute("inheritanceStrategy"))elem.setModelPropertyAsInt("inheritanceStrategy", proxy.intAttribute("inheritanceStrategy"));
		 if(proxy.hasAttribute("reference")) elem.setModelPropertyAsBoolean("reference", proxy.boolValue("reference"));
		 XmlElement namedQueries = proxy.childNamed("namedQueries", 0);
		 if(namedQueries != null){
			 ModelProperty named;
			 Iterator e;
			 XmiImporter importer;
			 // Each query child is resolved against the namedQueries property, with no owning
			 // element passed.
			 named = elem.getModelPropertyByName("namedQueries");
			 e = namedQueries.children();
			 importer = context.getRepository();
			 while(e.hasNext()) importer.resolveOwnedElement((XmlElement)e.next(), null, named, context);
		 }
		 return elem;
	  }

	  @Override
	  protected void resolveReferences(DiagramContext context) {
		 ModelElement3 target;
		 ModelElement3 elem = getElement();
		 XmlElement proxy = getHandle();
		 // A tableModel id that finds no element leaves the property unset.
		 if(proxy.hasAttribute("tableModel")){
			 target = context.findModel(proxy.textAttribute("tableModel"));
			 if(target != null) elem.setModelPropertyAsMetaModelElement("tableModel", target);
		 }
		 XmlElement namedQueries = proxy.childNamed("namedQueries", 0);
		 if(namedQueries != null){
			 ModelElementCollection namedqueries;
			 Iterator iterator;
			 ModelElement3 named;
			 namedqueries = elem.getModelPropertyAsCompositeMetaModelElementCollection("namedQueries");
			 // When the element has no collection yet, a new ModelElementList is filled and then
			 // stored, so the property is set even if no query id resolves.
			 if(namedqueries == null) namedqueries = new ModelElementList();
			 iterator = namedQueries.children();
			 while(iterator.hasNext()){
				// Queries are matched by the xmi.id they define, which works because createCore
				// has already created them; an id that finds nothing is skipped.
				named = context.findModel(((XmlElement)iterator.next()).textAttribute("xmi.id"));
				if(named != null) namedqueries.addMetaModelElement(named);
			 }
			 elem.setModelPropertyAsCompositeMetaModelElementCollection("namedQueries", namedqueries);
		 }
	  }

}
