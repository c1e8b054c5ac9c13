/*
 * Handles the namedQueries child in all three overrides. prepare resolves each query element,
 * createCore resolves them as owned elements into the namedQueries property, and resolveReferences
 * looks them up by xmi:id and writes the collection back. createCore also copies seven optional
 * attributes, typed as string, int or boolean. resolveReferences links tableModel when its id
 * resolves. Any attribute that is absent leaves its property untouched.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementDetailReader;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * <h3>ORM Class Detail Importer</h3>
 * 
 * <h4>Description</h4>
 * 
 * Implementation of the meta model element "ORMClassDetail".
 * 
 * 
 */
public class ORMClassDetailImporter extends AbstractElementMapper implements
		ModelElementDetailReader, XmiTagNames {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {

		// Every child of namedQueries is taken, whatever its tag name; only the first namedQueries
		// element (index 0) is read.
		XmlElement namedQueries = element.getChild("namedQueries", 0);
		if (namedQueries != null) {
			Iterator<XmlElement> nq = namedQueries.getChildren();
			XmiImporter sc = context.getRepository();
			while (nq.hasNext()) {
				XmlElement namedQuery = nq.next();
				sc.resolveElement(namedQuery, context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		ModelElement3 detail = createForHandle(handle, "ORMClassDetail",
				XmiPropertyIo.readAnchorName(handle, context), context, owner,
				feature, this);

		XmiPropertyIo.importName(handle, detail, context);

		// The three SQL attributes and discriminatorValue are copied as text, cache and
		// inheritanceStrategy as integers, and reference as a boolean.
		if (handle.hasAttribute("discriminatorValue")) {
			detail.setModelPropertyAsString("discriminatorValue", handle
					.getAttribute("discriminatorValue"));
		}

		if (handle.hasAttribute("insertSQL")) {
			detail.setModelPropertyAsString("insertSQL", handle
					.getAttribute("insertSQL"));
		}

		if (handle.hasAttribute("updateSQL")) {
			detail.setModelPropertyAsString("updateSQL", handle
					.getAttribute("updateSQL"));
		}

		if (handle.hasAttribute("deleteSQL")) {
			detail.setModelPropertyAsString("deleteSQL", handle
					.getAttribute("deleteSQL"));
		}

		if (handle.hasAttribute("cache")) {
			detail.setModelPropertyAsInt("cache",
					handle.getIntAttribute("cache"));
		}

		if (handle.hasAttribute("inheritanceStrategy")) {
			detail.setModelPropertyAsInt("inheritanceStrategy", handle
					.getIntAttribute("inheritanceStrategy"));
		}

		if (handle.hasAttribute("reference")) {
			detail.setModelPropertyAsBoolean("reference", handle
					.getBooleanAttribute("reference"));
		}

		// namedQueries
		XmlElement namedQueries = handle.getChild("namedQueries", 0);

		if (namedQueries != null) {
			// The namedQueries property is fetched once and reused for every query child.
			ModelProperty attribute = detail.getModelPropertyByName("namedQueries");
			Iterator<XmlElement> nq = namedQueries.getChildren();
			XmiImporter sc = context.getRepository();
			while (nq.hasNext()) {
				XmlElement namedQuery = nq.next();

				// The queries have no owner element; only the namedQueries property is passed.
				sc.resolveOwnedElement(namedQuery, null, attribute,
						context);
			}
		}
		return detail;

	}

	@Override
	protected void resolveReferences(DiagramContext context) {

		ModelElement3 detail = getElement();
		XmlElement handle = getHandle();

		// tableModel
		if (handle.hasAttribute("tableModel")) {
			ModelElement3 tableModel = context.findModel(handle
					.getAttribute("tableModel"));
			// An unresolved tableModel id leaves the property unset.
			if (tableModel != null) {
				detail.setModelPropertyAsMetaModelElement("tableModel",
						tableModel);
			}
		}

		// namedQueries
		XmlElement namedQueries = handle.getChild("namedQueries", 0);

		if (namedQueries != null) {
			// The existing composite collection is reused when there is one; otherwise a new
			// ModelElementList is started.
			ModelElementCollection namedQueriesObjs = detail
					.getModelPropertyAsCompositeMetaModelElementCollection("namedQueries");

			if (namedQueriesObjs == null) {
				namedQueriesObjs = new ModelElementList();
			}

			Iterator<XmlElement> nq = namedQueries.getChildren();
			while (nq.hasNext()) {
				XmlElement namedQuery = nq.next();

				ModelElement3 o = context.findModel(namedQuery
						.getAttribute("xmi:id"));
				// A query whose xmi:id does not resolve is skipped. The collection is written back
				// even if no query was added.
				if (o != null) {
					namedQueriesObjs.addMetaModelElement(o);
				}
			}
			detail.setModelPropertyAsCompositeMetaModelElementCollection(
					"namedQueries", namedQueriesObjs);
		}

	}

}
