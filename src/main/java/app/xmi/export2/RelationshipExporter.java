/*
 * Writes a relationship node with a fixed xmi:type and named attributes for its ends. prepare runs
 * first and, under a UML profile writer, removes the node and disables this exporter when a
 * required end is not exported. onFinish later writes the end elements' ids into the named
 * attributes.
 */
package app.xmi.export2;

import app.convert2.UmlProfileExporter;
import app.xmi.export.ExportContext;
import app.report.ImportError;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public abstract class RelationshipExporter extends ModelElementExporter {
	private String xmiType2;
	/**
	 * fromEnd and toEnd are attribute names for the end ids. A null name means that end is neither
	 * checked in prepare nor written in onFinish.
	 */
	private String fromEnd;
	private String toEnd;

	/**
	 * Leaves fromEnd null, so only the to end is checked and written.
	 */
	public RelationshipExporter(String type, String toEnd) {
		this(type, null, toEnd);
	}

	public RelationshipExporter(String type, String fromEnd, String toEnd) {
		super();
		xmiType2 = type;
		this.fromEnd = fromEnd;
		this.toEnd = toEnd;
	}

	/**
	 * Lets a subclass change the type and end names after construction; this must run before
	 * exportProperties and onFinish to affect them.
	 */
	protected void setEnds(String type, String fromEnd, String toEnd) {
		xmiType2 = type;
		this.fromEnd = fromEnd;
		this.toEnd = toEnd;
	}

	@Override
	protected void exportProperties(ModelElement3 element, XmlElement n,
			ExportContext context) {
		exportCommonAttributes(element, n, context);
	}

	@Override
	public void prepare(ExportContext context) {
		super.prepare(context);
		XmlElement n = getNode();
		ModelRelationship me = (ModelRelationship) getElement();
		// The to end is checked first. On failure the node is detached from its parent, an error
		// is recorded and the method returns, so at most one message is logged.
		if (toEnd != null
				&& !isExported(me.getToModelElement(), context)
				&& context.getExporter().getWriter() instanceof UmlProfileExporter) {
			n.getParent().removeChild(n);
			context
					.addMessage(new ImportError(
							me,
							context.getModel().getRepository(),
							2,
							"'s to model is not exported. It is invalid in UML2. "
									+ "It won't be exported into XMI file.", n));
			setEnabled(false);
			return;
		}
		if (fromEnd != null
				&& !isExported(me.getFromModelElement(), context)
				&& context.getExporter().getWriter() instanceof UmlProfileExporter) {
			n.getParent().removeChild(n);
			context
					.addMessage(new ImportError(
							me,
							context.getModel().getRepository(),
							2,
							"'s from model is not exported. It is invalid in UML2. "
									+ "It won't be exported into XMI file.", n));
			setEnabled(false);
			return;
		}
	}

	@Override
	protected void onFinish(ExportContext context) {
		super.onFinish(context);
		XmlElement n = getNode();
		ModelRelationship me = (ModelRelationship) getElement();
		if (toEnd != null && me.getToModelElement() != null) {
			n.setAttribute(toEnd, context.getElementId(me.getToModelElement()));
		}
		if (fromEnd != null && me.getFromModelElement() != null) {
			n.setAttribute(fromEnd, context.getElementId(me
					.getFromModelElement()));
		}
	}

	private void exportCommonAttributes(ModelElement3 element, XmlElement n,
			ExportContext context) {
		n.setAttribute("xmi:type", xmiType2);
		n.setAttribute("xmi:id", context.getElementId(element));
		XmiPropertyIo.exportName(element, n);
	}

	/**
	 * True only when the element is non-null and the exporter has an enabled handler for its id.
	 */
	public static boolean isExported(ModelElement3 element,
			ExportContext context) {
		boolean isExported = false;
		if (element != null) {
			app.xmi.export.ModelElementExporter ee = context.getExporter().getElementHandler(
					element.getId());
			if (ee != null && ee.getEnabled()) {
				isExported = true;
			}
		}
		return isExported;
	}
}
