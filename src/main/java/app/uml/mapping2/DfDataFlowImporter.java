/*
 * Imports a data-flow connection. createCore creates a DFDataFlow element with its name.
 * resolveReferences reads the from and to ends from idref attributes in the extension and sets
 * both on the relationship. When either end is missing afterwards, the flow is reported as an
 * import error and deleted, so only connected flows remain.
 */
package app.uml.mapping2;

import app.report.ImportError;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.Classifier;
import app.model.DataFlow;
import app.model.DataFlowSupport;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Relationship2;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class DfDataFlowImporter extends AbstractElementMapper
		implements DataFlowSupport, XmiTagNames {


	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing yet.
	}

	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 parent, ModelProperty parentProperty,
                                       DiagramContext context) {
		DataFlow df = (DataFlow)createElement(e, "DFDataFlow", XmiPropertyIo.readAnchorName(e, context), context,
				parent, parentProperty, this);
		XmiPropertyIo.importName(e, df, context);
		return df;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// The created DataFlow must also be a Relationship2 for the ends to be set.
		Relationship2 dataflow = (Relationship2)getModelElement();
		XmlElement e = getXmlElement();
		// read from and to objects
		Classifier from = null;
		Classifier to = null;
		// from and to are read from the extension element
		XmlElement ext = XmiUtil.getExtension(e);
		// Both ends stay null without an extension element, which leads to the error and deletion
		// below.
		if (ext != null) {
			XmlElement f = ext.getChild("from", 0);
			Classifier c = null;
			if (f != null) {
				String idref = f.getAttribute("idref", (String) null);
				if (idref != null) {
					ModelElement3 me = context.findModel(idref);
					// An id that resolves to a non-Classifier is treated like a missing one.
					// instanceof is false for null, so no separate null check is needed.
					if (me instanceof Classifier)
						c = (Classifier)me;
				}
			}
			from = c;
			// c is reset before reading the to child so a from value cannot leak into the to end.
			f = ext.getChild("to", 0);
			c = null;
			if (f != null) {
				String idref = f.getAttribute("idref", (String) null);
				if (idref != null) {
					ModelElement3 me = context.findModel(idref);
					if (me instanceof Classifier)
						c = (Classifier)me;
				}
			}
			to = c;
		}
		// Both ends are set even when null, which overwrites any ends set earlier.
		dataflow.setFrom(from);
		dataflow.setTo(to);
		// The check reads the ends back from the relationship instead of using the local
		// variables.
		if (dataflow.getFromModelElement() == null || dataflow.getToModelElement() == null) {
			ImportError ie = new ImportError(dataflow, context.getProject().getRootModel(), e);
			context.addError(ie);
			// The element is deleted after the error is recorded, so the error is created while
			// the flow still exists.
			dataflow.delete(null);
		}
	}
}
