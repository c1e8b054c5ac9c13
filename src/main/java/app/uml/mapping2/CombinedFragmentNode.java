/*
 * Imports a combined fragment in two passes. prepare and createCore walk the same ownedMember,
 * packagedElement and operand children: prepare resolves them, and createCore resolves them again
 * as owned by the new fragment and also reads the name and interaction operator. resolveReferences
 * runs afterwards and fills the covered collection from the covered idrefs, looking the lifelines
 * up by id.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.model.CombinedFragment;
import app.uml.InteractionOperator;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * Maps an XMI combined fragment with its operands and covered lifelines.
 */
public class CombinedFragmentNode extends AbstractElementMapper implements ModelLink, XmiTagNames {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// Must match the list in createCore so each child prepared here is also attached to the
		// fragment there.
		String[] tagNames = new String[] {"ownedMember", "packagedElement", "operand"};
		for (int i = 0; i < tagNames.length; i++) {
			Iterator<?> ownedMembers = handle.getChildrenNamed(tagNames[i]);
			if (ownedMembers != null && ownedMembers.hasNext()) {
				XmiImporter importer = context.getRepository();
				while (ownedMembers.hasNext()) {
					importer.resolveElement((XmlElement)ownedMembers.next(), context);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		CombinedFragment fragment = (CombinedFragment)createForHandle(handle, "CombinedFragment", XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);
		String[] tagNames = new String[] {"ownedMember", "packagedElement", "operand"};
		for (int i = 0; i < tagNames.length; i++) {
			Iterator<?> ownedMembers = handle.getChildrenNamed(tagNames[i]);
			if (ownedMembers != null && ownedMembers.hasNext()) {
				XmiImporter importer = context.getRepository();
				while (ownedMembers.hasNext()) {
					importer.resolveOwnedElement((XmlElement)ownedMembers.next(), fragment, null, context);
				}
			}
		}
		XmiPropertyIo.importName(handle, fragment, context);
		String operator = XmiUtil.readString(handle, "interactionOperator", null, context);
		// An absent interactionOperator leaves the fragment's operator unset; a present one is
		// converted through InteractionOperator.fromName.
		if (operator != null) {
			fragment.setInteractionOperator(InteractionOperator.fromName(operator));
		}
		return fragment;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		final XmlElement node = super.getHandle();
		final ModelElement3 modelElement = super.getElement();
		// Skips the covered lifelines when there is no element or it is not a CombinedFragment.
		if (modelElement instanceof CombinedFragment) {
			addCoveredLifelines((CombinedFragment)modelElement, node, context);
		}
	}
	
	/**
	 * Adds each covered element whose xmi:idref resolves in the context. A missing idref, or an id
	 * with no model, is skipped silently. No type check is made, so any resolved element lands in
	 * the collection.
	 */
	protected void addCoveredLifelines(CombinedFragment combinedFragment, XmlElement node, DiagramContext context) {
		Iterator<?> covereds = node.getChildrenNamed("covered");
		if (covereds != null && covereds.hasNext()) {
			ModelElementCollection coll = combinedFragment.getCoveredElements();
			while (covereds.hasNext()) {
				XmlElement covered = (XmlElement)covereds.next();
				String lifelineId = covered.getAttributeOr("xmi:idref", null);
				if (lifelineId != null) {
					ModelElement3 modelElement = context.findModel(lifelineId);
					if (modelElement != null) {
						coll.addMetaModelElement(modelElement);
					}
				}
			}
		}
	}

}
