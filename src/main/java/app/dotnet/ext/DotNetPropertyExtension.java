package app.dotnet.ext;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.uml.relations.AbstractFlagHandler;

/**
 * The C#, Visual Basic and C++ code model of an attribute. Its modifiers are flags of the
 * attribute's "dotnetCodeDetail" element, each kept in the property of its name ("shadow",
 * "virtual", "override", ...), with the storage option ("storage"), the declarative attribute and
 * the attribute's specializations. Reading an attribute without a detail creates none.
 */
public class DotNetPropertyExtension extends AbstractFlagHandler {

	private static final String DETAIL = "dotnetCodeDetail";

	@Override
	protected ModelElement3 getTargetElement(ModelElement3 element, boolean create) {
		ModelElement3 detail = element.getModelPropertyAsCompositeMetaModelElement(DETAIL);
		if (detail == null && create) {
			detail = element.getModelRepository().createElement("DotNetAttributeCodeDetail", true);
			element.setModelPropertyAsCompositeMetaModelElement(DETAIL, detail);
		}
		return detail;
	}

	/** As in the Java code model, the abstract flag of the detail is the "final" modifier. */
	@Override
	protected String getAbstractPropertyName() {
		return "final";
	}

	/** The leaf flag of the detail is the "volatile" modifier. */
	@Override
	protected String getLeafPropertyName() {
		return "volatile";
	}

	public boolean getDetailFlag(ModelElement3 attribute, String modifier) {
		ModelElement3 detail = resolveElement(attribute);
		return detail != null && detail.getModelPropertyAsBoolean(modifier);
	}

	/** Clearing a flag of an attribute without a detail creates nothing. */
	public void setDetailFlag(ModelElement3 attribute, String modifier, boolean value) {
		ModelElement3 detail = getTargetElement(attribute, value);
		if (detail != null) {
			detail.setModelPropertyAsBoolean(modifier, value);
		}
	}

	@Override
	public boolean isFinal(ModelElement3 attribute) {
		return isAbstract2(attribute);
	}

	public boolean isVolatile(ModelElement3 attribute) {
		return isLeaf(attribute);
	}

	@Override
	public boolean isReadOnly(ModelElement3 attribute) {
		return getDetailFlag(attribute, "readonly");
	}

	public boolean isShadow(ModelElement3 attribute) {
		return getDetailFlag(attribute, "shadow");
	}

	public boolean isVirtual(ModelElement3 attribute) {
		return getDetailFlag(attribute, "virtual");
	}

	public boolean isOverride(ModelElement3 attribute) {
		return getDetailFlag(attribute, "override");
	}

	public boolean isExtern(ModelElement3 attribute) {
		return getDetailFlag(attribute, "extern");
	}

	public boolean isWithEvents(ModelElement3 attribute) {
		return getDetailFlag(attribute, "withevent");
	}

	public boolean isNew(ModelElement3 attribute) {
		return getDetailFlag(attribute, "new");
	}

	/** A storage member is one with a storage option chosen (a code other than 0). */
	public boolean isStorageMember(ModelElement3 attribute) {
		ModelElement3 detail = resolveElement(attribute);
		return detail != null && detail.getModelPropertyAsInt("storage") != 0;
	}

	public void setStorage(ModelElement3 attribute, int storage) {
		ModelElement3 detail = getTargetElement(attribute, storage != 0);
		if (detail != null) {
			detail.setModelPropertyAsInt("storage", storage);
		}
	}

	public String getDeclarativeAttribute(ModelElement3 attribute) {
		ModelElement3 detail = resolveElement(attribute);
		return detail == null ? null : detail.getModelPropertyAsString("declarativeAttribute");
	}

	public void setDeclarativeAttribute(ModelElement3 attribute, String value) {
		ModelElement3 detail = getTargetElement(attribute, value != null);
		if (detail != null) {
			detail.setModelPropertyAsString("declarativeAttribute", value);
		}
	}

	/** The type of the property as code names it: its type's name and type modifier ("int[]"). */
	public String describePropertyTarget(ModelElement3 attribute) {
		String type = getTypeName(attribute);
		String modifier = getTypeModifier(attribute);
		return type == null || modifier == null ? type : type + modifier;
	}

	/** Attributes are never roots in this model. */
	public boolean isRoot(ModelElement3 attribute) {
		return false;
	}

	// ---- specializations, kept in the detail's "specializations" ----

	private ModelElementCollection specializations(ModelElement3 attribute, boolean create) {
		ModelElement3 detail = getTargetElement(attribute, create);
		return detail == null ? null
				: detail.getModelPropertyAsCompositeMetaModelElementCollection("specializations", create);
	}

	public void addSpecialization(ModelElement3 attribute, ModelElement3 specialization) {
		specializations(attribute, true).addMetaModelElement(specialization);
	}

	public void insertSpecialization(ModelElement3 attribute, ModelElement3 specialization, int index) {
		specializations(attribute, true).addMetaModelElement(specialization, index);
	}

	/** Null when the attribute has no specializations. */
	public Iterator getSpecializations(ModelElement3 attribute) {
		ModelElementCollection list = specializations(attribute, false);
		return list == null ? null : list.metaModelElementIterator();
	}

	public void moveSpecialization(ModelElement3 attribute, ModelElement3 specialization, int index) {
		ModelElementCollection list = specializations(attribute, false);
		if (list != null) {
			list.moveMetaModelElementToIndex(specialization, index);
		}
	}

	public int indexOfSpecialization(ModelElement3 attribute, ModelElement3 specialization) {
		ModelElementCollection list = specializations(attribute, false);
		return list == null ? -1 : list.indexOfMetaModelElement(specialization);
	}

	public int countSpecializations(ModelElement3 attribute) {
		ModelElementCollection list = specializations(attribute, false);
		return list == null ? 0 : list.metaModelElementCount();
	}

	public ModelElement3 getSpecializationAt(ModelElement3 attribute, int index) {
		ModelElementCollection list = specializations(attribute, false);
		return list == null ? null : list.getMetaModelElementAt(index);
	}
}
