/*
 * Builds a Port model element from an XMI node in two passes. createCore creates the element,
 * copies its name, visibility, aggregation, multiplicity and a set of boolean flags, and stores
 * the parsed type information in typeRef3. resolveReferences, which runs later, applies that type
 * and links the redefined port by id, so it needs createCore to have run on the same instance
 * first. prepare does nothing here.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import importer.core.TypeReference;
import app.mapping2.AbstractElementMapper;
import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Multiplicity;
import app.model.RealizingClassifier;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class PortMapper extends AbstractElementMapper implements AbstractionInterface {
	/**
	 * Set by createCore and read only in resolveReferences; null means no type information was
	 * read.
	 */
	private TypeReference typeRef3;

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
			DiagramContext context) {
		RealizingClassifier element = (RealizingClassifier) this.createForHandle(handle, "Port",
				XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
		XmiPropertyIo.importName(handle, element, context);

		XmiPropertyIo.importVisibility(handle, element, context);
		XmiPropertyIo.importAggregation(handle, element, context);

		XmiPropertyIo.importMultiplicity(handle, element, context);

		// Each flag passes the element's current value as the default, so an absent attribute
		// leaves that flag unchanged.
		element.setLeaf(XmiUtil.readBoolean(handle, "isLeaf", Boolean.valueOf(element.isLeaf())).booleanValue());
		// When isStatic is absent, the value comes from importOwnerScope instead of the current
		// value being kept.
		Boolean isStatic = XmiUtil.readBoolean(handle, "isStatic", (Boolean) null);
		if (isStatic != null)
			element.setStatic(isStatic.booleanValue());
		else {
			XmiPropertyIo.importOwnerScope(handle, element, context);
		}

		element.setReadOnly(XmiUtil.readBoolean(handle, "isReadOnly", Boolean.valueOf(element.isReadOnly())));

		element.setDerived(XmiUtil.readBoolean(handle, "isDerived", Boolean.valueOf(element.isDerived())).booleanValue());

		element.setDerivedUnion(XmiUtil.readBoolean(handle, "isDerivedUnion", Boolean.valueOf(element.isDerivedUnion())));

		element.setService(XmiUtil.readBoolean(handle, "isService", Boolean.valueOf(element.isService())).booleanValue());

		element.setBehavior(XmiUtil.readBoolean(handle, "isBehavior", Boolean.valueOf(element.isBehavior())).booleanValue());

		element.setConjugated(
				XmiUtil.readBoolean(handle, "isConjugated", Boolean.valueOf(element.isConjugated())).booleanValue());

		element.setID(XmiUtil.readBoolean(handle, "isID", Boolean.valueOf(element.isID())));

		Boolean isOrdered = XmiUtil.readBoolean(handle, "isOrdered", (Boolean) null);
		Boolean isUnique = XmiUtil.readBoolean(handle, "isUnique", (Boolean) null);
		// A Multiplicity is created only when isOrdered or isUnique is present and the element has
		// none yet. It is marked dirty in the context and attached before either flag is set on
		// it.
		if ((isOrdered != null) || (isUnique != null)) {
			Multiplicity multiplicity = element.getMultiplicityDetail();
			if (multiplicity == null) {
				multiplicity = (Multiplicity) context.getProject().getElementFactory().createByName("Multiplicity",
						false);
				context.markDirty(multiplicity);
				element.setMultiplicity(multiplicity);
			}
			if (isOrdered != null)
				multiplicity.setOrdered(isOrdered.booleanValue());
			if (isUnique != null) {
				multiplicity.setUnique(isUnique.booleanValue());
			}

		}

		XmiUtil.setDefaultValue(handle, element, "defaultValue", context);

		this.typeRef3 = XmiUtil.readTypeInfo(handle, element, context);

		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement handle = super.getHandle();
		ModelElement3 element = getElement();

		if (this.typeRef3 != null) {
			// The type is applied in this later pass rather than in createCore, so the element
			// already exists when its type is set.
			XmiUtil.applyTypeInfo(element, "type", this.typeRef3, context);
		}
		String restrictedClassifier = XmiUtil.readString(handle, "redefinedPort", null, context);
		// Missing or empty ids are skipped; otherwise whatever findModel returns for the id is
		// stored as redefinedPort.
		if ((restrictedClassifier != null) && (!restrictedClassifier.equals(""))) {
			element.setModelPropertyAsMetaModelElement("redefinedPort", context.findModel(restrictedClassifier));
		}
	}

}
