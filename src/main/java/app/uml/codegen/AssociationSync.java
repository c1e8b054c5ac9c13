/*
 * Maps one C++ member variable between parsed code (VariableInfo) and a model association end
 * whose code detail holds storage and const/static flags. Two values extend the base mapping:
 * navigability, exchanged with the variable's flags and the detail's storage, and roleIndex, a bit
 * set in which 1 means const and 0x10 means static. setOwner and writeTo convert to and from code,
 * loadFromAttribute and applyToAttribute convert to and from the model, and isSameAs and
 * matchesAttribute compare against each side. Multiplicity "*" is inferred from a bracketed type
 * suffix or a recognised one-argument container, and writeTo rebuilds the container type according
 * to the generator's container mode.
 */
package app.uml.codegen;

import builder.VariableInfo;
import app.codesync5.ActionBatch;
import model.convert.TextUtil;
import v.cppcodesync.Flags;
import app.mapping.impl.AttributeMappingImpl;
import app.mapping4.ActionKind;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFlags;
import app.model.AssociationEnd3;
import app.model.AttributeCodeDetail;
import cpp.settings.ContainerTypes;
import cpp.settings.GeneratorSettings;
import app.model18.Attribute2;
import app.signature.ClassKind;
import app.signature.TypeReference;
import app.signature.TypeSpec;

public class AssociationSync extends AttributeMappingImpl {

	private static final String TYPE_LABEL = "Association Type";

	/**
	 * Bit set taken from the variable's index and from the model detail: 1 means const and 0x10
	 * means static (see computeFlags and applyModifiers).
	 */
	private int roleIndex = 0;
	/**
	 * Becomes NAV_ONE when the model detail's storage is 1, otherwise NAV_NONE. It is copied to
	 * and from the variable's flags.
	 */
	private byte navigability = NAV_NONE;

	public static final byte NAV_NONE = 0;
	public static final byte NAV_ONE = 1;

	public AssociationSync(ClassMappingRegistry registry) {
		super(registry);
	}

	/**
	 * Returns the navigability byte, not a boolean. Callers compare it directly with
	 * VariableInfo.getFlags and with the mapped storage kind.
	 */
	public byte isSingleValued() {
		return navigability;
	}

	public void setNavigability(byte value) {
		navigability = value;
	}

	public int getRoleIndex() {
		return roleIndex;
	}

	public void setRoleIndex(int value) {
		roleIndex = value;
	}

	/**
	 * Runs the base checks first, then compares navigability with the variable's flags, roleIndex
	 * with its index, and then multiplicity. A one-argument type reference needs multiplicity "*"
	 * and an argument equal to the feature. Any other type counts as "*" when its extra text is
	 * bracketed, such as "[10]", and as "1" otherwise. For example, null extra text with
	 * multiplicity "*" gives false.
	 */
	@Override
	public boolean isSameAs(Attribute2 attribute) {
		if (!super.isSameAs(attribute)) {
         return false;
      }
		// Every attribute passed here must be a VariableInfo, or the cast throws
		// ClassCastException.
		VariableInfo variable = (VariableInfo) attribute;
		if (isSingleValued() != variable.getFlags()) {
         return false;
      }
		if (getRoleIndex() != variable.getIndex()) {
         return false;
      }
		boolean match = false;
		TypeSpec type = attribute.getType();
		if (type instanceof TypeReference) {
			TypeReference type2 = (TypeReference) type;
			if (type2.getArgumentCount() == 1) {
				if (!"*".equals(getMultiplicity())) {
               return false;
            }
				if (!TextUtil.typesEqual(getFeature(), type2.getArgumentArray()[0])) {
               return false;
            }
				match = true;
			}
		}
		if (!match) {
			// A null type counts as multiplicity "1".
			String foo = type != null ? type.getExtraText() : null;
          if (foo != null && foo.trim().startsWith("[") && foo.trim().endsWith("]")) {
				foo = "*";
			}
			else {
				foo = "1";
			}
			String mult = getMultiplicity();
			if (!TextUtil.namesEqual(foo,mult)) {
            return false;
         }
		}
		return true;

	}

	/* -extends AttributeMappingImpl */
	@Override
	public boolean matchesAttribute(AssociationEnd3 attr) {
		// Compares against the model end: the detail's storage mapped to NAV_ONE or NAV_NONE, and
		// its const/static bits, must both equal the held values. getAttributeDetail creates the
		// detail when it is absent, so matching alone can add one to the model.
		if (!super.matchesAttribute(attr)) {
			return false;
		}
		AttributeCodeDetail detail = getAttributeDetail(attr);
		if (mapAssociationKind(detail) != isSingleValued()) {
			return false;
		}
		if (computeFlags(detail) != getRoleIndex()) {
			return false;
		}
		return true;
	}

	/* -extends AttributeMappingImpl */
	@Override
	public void setOwner(Attribute2 attribute) {
		// Saved before the base class overwrites it, so it can be restored below.
		String oldValue = getDefaultValue();
		super.setOwner(attribute);
		VariableInfo variable = (VariableInfo) attribute;
		// the parsed access word, and the parser's static bit (2) as the mapping's static flag
		setFlags(MappingFlags.accessFlags(variable.getVisibility()) | (Flags.isSet(variable.getModifiers(), 2) ? MappingFlags.STATIC_FLAG : 0));
		setNavigability(variable.getFlags());
		setRoleIndex(variable.getIndex());
		// For enum owners the parsed default is always kept.
		if (getOwnerClass().getModelInfo() != ClassKind.ENUM) {
			// Outside enums, the parsed default is kept only for a const (bit 1) static (the parser's
			// bit 2) member, the one the generator writes an initializer for; otherwise the previous
			// value returns.
			if (!Flags.isSet(variable.getIndex(), 1) || !Flags.isSet(variable.getModifiers(), 2)) {
				setDefaultValue(oldValue);
			}
		}
      // A null type leaves multiplicity and feature as the base class set them.
      TypeReference type = attribute.getType();
		if (type != null) {
			boolean vt = false;
			// Container recognition applies only to types with at most one argument, so a
			// two-argument type never becomes "*" here unless its suffix is bracketed.
			if (type.getArgumentCount() <= 1) {
				vt = isKnownType(type);
			}
			String t = type.getExtraText();
			// A bracketed suffix takes precedence over a recognised container.
			if (t != null && t.trim().startsWith("[") && t.trim().endsWith("]")) {
				setMultiplicity("*");
			}
			else if (type.getArgumentCount() == 1 && vt) {
				// For a recognised container with argument Item, the whole type becomes the
				// override feature, Item becomes the feature, and multiplicity becomes "*".
				setOverrideFeature(type);
				setMultiplicity("*");
				setFeature(type.getArgumentArray()[0]);
			}
			else {
				setMultiplicity("1");
			}
		}

	}

	/**
	 * Compares the type's name with each entry of ContainerTypes.ALL_TYPES and stops at the first
	 * hit. It uses the qualified name when the name contains a dot after its first character, and
	 * the simple name otherwise.
	 */
	private boolean isKnownType(TypeReference type) {
		boolean result = false;
		String name = type.getName();
      boolean full = name.indexOf(".") > 0;
		int n = ContainerTypes.ALL_TYPES.length;
		for(int i=0; i < n && !result; ++i) {
         if (full) result = ContainerTypes.ALL_TYPES[i].getQualifiedName().equals(name);
         else result = ContainerTypes.ALL_TYPES[i].getName().equals(name);
      }
		return result;
	}

	/* -extends AttributeMappingImpl */
	@Override
	public void writeTo(Attribute2 attribute) {
		// Captured before super.writeTo. Together with the multiplicity from the attribute's
		// existing mapping (this mapping's own when there is none), it decides below whether the
		// old container is reused.
		TypeReference oldType = attribute.getType();
		String mult = attribute.getMapping() != null ? attribute.getMapping().getMultiplicity() : getMultiplicity();
		super.writeTo(attribute);
		VariableInfo variable = (VariableInfo) attribute;
		variable.setFlags(isSingleValued());
		variable.setIndex(getRoleIndex());
		// the access word the writer declares the member under, as setOwner reads it back
		variable.setVisibility(MappingFlags.access(getFlags()));
		//Dont change modelType if there's a extended property
       String variableType = attribute.getType().getExtraText();
		// Blank extra text is treated the same as none.
		if (variableType != null && variableType.trim().length() == 0) {
          variableType = null;
      }
		// Only a multi-valued end without extra text has its type rebuilt. Container mode 0 wraps
		// the feature in a container type, mode 1 appends the array suffix "[]", and any other
		// mode leaves the type as written.
		if (variableType == null && "*".equals(getMultiplicity())) {
			if (GeneratorSettings.getInstance().getContainerMode() == 0) {
				TypeSpec vt = GeneratorSettings.getInstance().getDefaultContainerType();
				// A member that is not being added, and was already "*" with no suffix, keeps its
				// own container with its arguments erased. A newly added member always gets the
				// default container.
				if (oldType != null && getActionKind() != ActionKind.ADD) {
					if ("*".equals(mult) && (oldType.getExtraText() == null || oldType.getExtraText().trim().length() == 0)) {
                  vt = oldType.erasure();
               }
				}
            TypeReference nt = new TypeReference(vt);
				nt.addArgument(getFeature());
				attribute.setType(nt);
			}
			else if (GeneratorSettings.getInstance().getContainerMode() == 1) {
            TypeReference nt = TypeReference.copyOf(attribute.getType());
				nt.setExtraText("[]");
				attribute.setType(nt);
			}
		}

	}

	/* -extends AttributeMappingImpl */
	@Override
	public void loadFromAttribute(AssociationEnd3 attr) {
		// Reads navigability and role bits from the model detail, creating the detail if it is
		// missing.
		super.loadFromAttribute(attr);
		AttributeCodeDetail detail = getAttributeDetail(attr);
		setNavigability(mapAssociationKind(detail));
		setRoleIndex(computeFlags(detail));
	}

	/* -extends AttributeMappingImpl */
	@Override
	public void applyToAttribute(AssociationEnd3 attr, ActionBatch batch) {
		// Writes storage and the const/static bits back to the detail. An end owned by an enum
		// also gets the "Constant" stereotype.
		super.applyToAttribute(attr, batch);
		AttributeCodeDetail detail = getAttributeDetail(attr);
		applyNavigability(detail);
		applyModifiers(detail);
		if (getOwnerClass().getModelInfo() == ClassKind.ENUM) {
			attr.ensureHasStereotype("Constant", attr.getModelRepository());
		}
	}

	/**
	 * Creates and attaches a new detail when the end has none. Every model reader and writer in
	 * this class goes through here, so callers never see a null detail.
	 */
	private AttributeCodeDetail getAttributeDetail(AssociationEnd3 attr) {
		AttributeCodeDetail detail = attr.getDotNetDetail();
		if (detail == null) {
			detail = (AttributeCodeDetail) attr.getModelRepository().createObject("DotNetAttributeCodeDetail");
			attr.setDotNetDetail(detail);
		}
		return detail;
	}

	/**
	 * Reverses computeFlags: bit 1 sets const and bit 16 (0x10) sets static. For example, 0x11
	 * gives a const, static detail.
	 */
	private void applyModifiers(AttributeCodeDetail detail) {
		int modifier = getRoleIndex();
		detail.setConst(Flags.isSet(modifier, 1));
		detail.setStatic(Flags.isSet(modifier, 16));
	}

	/**
	 * NAV_ONE maps to storage 1 and every other value maps to storage 0. mapAssociationKind
	 * reverses this, so only 0 and 1 survive a round trip.
	 */
	private void applyNavigability(AttributeCodeDetail detail) {
		if (isSingleValued() == NAV_ONE) {
			detail.setStorage(1);
      }
		else {
			detail.setStorage(0);
      }
	}

	/**
	 * A static detail adds 0x10 and a const detail adds 1, so a static const end gives 17.
	 */
	private int computeFlags(AttributeCodeDetail detail) {
		int result = 0;
		if (detail.isStatic()) {
         result |= 0x10;
      }
		if (detail.isConst()) {
         result |= 1;
      }
		return result;
	}

	private byte mapAssociationKind(AttributeCodeDetail detail) {
		switch(detail.getStorage()) {
			case 1: return NAV_ONE;
			default:return NAV_NONE;
		}
	}

}
