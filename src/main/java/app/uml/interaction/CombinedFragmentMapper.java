/*
 * Imports a CombinedFragment together with its interaction operands. prepare asks the repository
 * to resolve each UML:InteractionOperand under UML:CombinedFragment.operand. createCore then
 * builds the fragment, sets its operator from the interactionOperator attribute, and imports those
 * same operands as elements owned by the fragment. The operand children are therefore visited
 * twice: in prepare without an owner, and in createCore with the new fragment as owner.
 */
package app.uml.interaction;

import app.lifeline.ModelElementImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

import java.util.Iterator;

public class CombinedFragmentMapper extends ModelElementImporter implements ModelLink, DiagramSpecMarker {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		XmlElement op = element.getChild("UML:CombinedFragment.operand", 0);
		if (op != null) {
			Iterator operands = op.getChildren("UML:InteractionOperand");
			if (operands != null && operands.hasNext()) {
				XmiImporter repo = context.getRepository();
				while (operands.hasNext()) {
					repo.resolveElement((XmlElement) operands.next(), context);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		CombinedFragment core = (CombinedFragment) createForHandle(handle, "CombinedFragment", UseCaseXmiReader.readName(handle), context, owner, owningProperty, this);
		// A missing attribute falls back to the value of InteractionOperator.DEFAULT, and a name
		// that fromName cannot match leaves the operator unset.
		String value = handle.getAttribute("interactionOperator", InteractionOperator.DEFAULT.getValue());
		if (value != null) {
			InteractionOperator interactionOp = InteractionOperator.fromName(value);
			if (interactionOp != null) {
				core.setOperator(interactionOp);
			}
		}
		
		XmlElement op = handle.getChild("UML:CombinedFragment.operand", 0);
		if (op != null) {
			Iterator operands = op.getChildren("UML:InteractionOperand");
			if (operands != null && operands.hasNext()) {
				XmiImporter repo = context.getRepository();
				while (operands.hasNext()) {
					// Each operand is attached to the fragment with a null owning property.
					repo.resolveOwnedElement((XmlElement) operands.next(), core, (ModelProperty) null, context);
				}
			}
		}
		return core;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
