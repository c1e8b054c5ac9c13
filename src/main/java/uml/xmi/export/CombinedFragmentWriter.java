/*
 * Exports an interaction combined fragment. prepareElement first passes each InteractionOperand
 * child to the exporter's handleElement. exportProperties then writes the type, id, name and
 * interaction operator. It adds one child per operand and one covered reference per lifeline
 * returned by getCoveredLifelines.
 */
package uml.xmi.export;

import app.model.CombinedFragment;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.xmi.export2.ModelElementExporter;
import app.xmi.export.ExportContext;
import app.melvobex.XmiExporter;
import xmi.model2.XmiPropertyIo;
import app.xml.XmlElement;

public class CombinedFragmentWriter extends ModelElementExporter implements ModelLink {
	@Override
	protected void prepareElement(final ModelElement3 element, final ExportContext context) {
		// The base preparation runs before the operands are handed over. When toChildrenArray
		// returns null, the operand count is zero.
		super.prepareElement(element, context);
		final XmiExporter exporter = context.getExporter();
		final ModelElement3[] operands = element.toChildrenArray(
				"InteractionOperand");
		final int length = operands == null ? 0 : operands.length;
		for (int i = 0; i < length; i++) {
			exporter.handleElement(operands[i], context);
		}
	}

	/**
	 * Writes a uml:CombinedFragment with its operands and covered lifelines.
	 */
	@Override
	protected void exportProperties(final ModelElement3 element, final XmlElement xml,
			final ExportContext context) {
		writeCombinedFragment(element, xml, context);
	}

	private void writeCombinedFragment(
			final ModelElement3 element,
			final XmlElement xml,
			final ExportContext context) {
		final CombinedFragment combinedFragmentx = (CombinedFragment) element;
		xml.setAttribute("xmi:type", "uml:CombinedFragment");
		xml.setAttribute("xmi:id", context.getElementId(combinedFragmentx));
		XmiPropertyIo.exportName(combinedFragmentx, xml);
		final String op = combinedFragmentx
				.getModelPropertyAsStringSelection("interactionOperator");
		// A null or empty operator selection leaves the interactionOperator attribute out
		// entirely.
		if (op != null && !op.equals("")) {
			xml.setAttribute("interactionOperator", op);
		}

		// now start adding all the InteractionOperands
		writeOperandElements(combinedFragmentx, xml, context);
		writeCoveredLifelines(combinedFragmentx, xml, context);
	}

	protected void writeOperandElements(
			final CombinedFragment fragment,
			final XmlElement xml,
			final ExportContext context) {
		final ModelElement3[] operands = fragment.toChildrenArray(
				"InteractionOperand");
		final int length = operands == null ? 0 : operands.length;
		for (int i = 0; i < length; ++i) {
			// Each operand child is tagged with the id that getIdOf gives for that operand.
			// exportOwnedElement then fills in the operand's own content.
			final XmlElement operandXml = xml.addChild(context.getIdOf(operands[i]));
			super.exportOwnedElement(operands[i], operandXml, context);
		}
	}

	protected void writeCoveredLifelines(
			final CombinedFragment fragment,
			final XmlElement xml,
			final ExportContext context) {
		final ModelElement3[] lifelines = fragment.getCoveredLifelines().toMetaModelElementArray();
		final int length = lifelines == null ? 0 : lifelines.length;
		for (int i = 0; i < length; ++i) {
			// Each covered lifeline becomes its own covered child with an xmi:idref to the
			// lifeline's export id. A fragment covering three lifelines therefore gets three
			// covered children.
			final XmlElement coveredLifelineElem = xml.addChild("covered");
			coveredLifelineElem.setAttribute("xmi:idref",
					context.getElementId(lifelines[i]));
		}
	}
}
