/*
 * Maps C++ member functions between parsed code (MethodInfo) and model operations whose
 * ReturnTypeInfo detail holds a kind and modifier flags. The method kind (operation, constructor,
 * destructor, other) and a bit set (1 const, 2 virtual, 4 abstract, 8 override) move both ways:
 * readFrom and writeTo with code, and loadFromAssocEnd, applyToAssocEnd and matchesAssocEnd with
 * the model. Destructor names carry "~" on the mapping side, while the model stores them without
 * it.
 */
package app.uml.codegen;

import builder.MethodInfo;
import app.codesync5.ActionBatch;
import v.cppcodesync.Flags;
import app.mapping.impl.Operation2;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFlags;
import app.model.ModelParent;
import app.model.OperationElement;
import app.model.ReturnTypeInfo;
import app.model18.MethodDeclaration2;

public class OperationSync extends Operation2 {

	/**
	 * Compared directly with MethodInfo.getModifiers and with the bits computed from the model
	 * detail, so both sides must use the same bit values.
	 */
	private int modifiers2 = 0;
	private byte methodKind = KIND_OPERATION;

	public static final byte KIND_OPERATION = 0;
	public static final byte KIND_CONSTRUCTOR = 1;
	public static final byte KIND_DESTRUCTOR = 2;
	public static final byte KIND_OTHER = 3;

	public OperationSync(ClassMappingRegistry registry) {
		super(registry);
	}

	public int getModifiers() {
		return modifiers2;
	}

	public void setModifiers(int value) {
		modifiers2 = value;
	}

	public byte getMethodKind() {
		return methodKind;
	}

	public void setMethodKind(byte value) {
		methodKind = value;
	}

	/* -extends Operation2*/
	@Override
	protected boolean nameMatches(OperationElement op) {
		// For destructors the mapping name "~Foo" is compared as "Foo", the form stored in the
		// model. Other kinds compare exactly.
		String n1 = getName();
		if (getMethodKind() == KIND_DESTRUCTOR) {
			if (n1.startsWith("~")) {
            n1 = n1.substring(1);
         }
		}
      return op.getName().equals(n1);
	}


	/* -extends Operation2*/
	@Override
	public boolean matchesAssocEnd(OperationElement op) {
		if (!super.matchesAssocEnd(op)) {
			return false;
		}
		ReturnTypeInfo detail = getOperationDetail(op);
		// The kind is resolved exactly as loadFromAssocEnd does it, so a model operation named
		// like its class counts as a constructor here too.
		if (resolveKind(op, detail) != getMethodKind()) {
			return false;
		}
		if (computeFlags(detail) != getModifiers()) {
			return false;
		}
		return true;
	}

	private ReturnTypeInfo getOperationDetail(OperationElement op) {
		ReturnTypeInfo detail = op.getReturnTypeInfo();
		if (detail == null) {
			detail = (ReturnTypeInfo) op.getModelRepository().createObject("DotNetOperationCodeDetail");
			op.setReturnTypeInfo(detail);
		}
		return detail;
	}

	/* -extends Operation2*/
	@Override
	public boolean isSameAs(MethodDeclaration2 method) {
		if (!super.isSameAs(method)) {
			return false;
		}
		MethodInfo func = (MethodInfo) method;
		if (getModifiers() != func.getModifiers()) {
			return false;
		}
		// The method kind is compared with the code's access kind field, the value writeTo stores
		// there.
		if (getMethodKind() != func.getAccessKind()) {
			return false;
		}
		return true;
	}

	/* -extends Operation2*/
	@Override
	public void readFrom(MethodDeclaration2 method) {
		super.readFrom(method);
		MethodInfo func = (MethodInfo) method;
		// the parsed access word, and the parser's static (2) and pure virtual (1) bits as the mapping's flags
		setFlags(MappingFlags.accessFlags(func.getVisibility()) | (Flags.isSet(func.getScope(), 2) ? MappingFlags.STATIC_FLAG : 0)
			| (Flags.isSet(func.getScope(), 1) ? MappingFlags.ABSTRACT_FLAG : 0));
		setMethodKind(func.getAccessKind());
		setModifiers(func.getModifiers());
	}

	/* -extends Operation2*/
	@Override
	public void writeTo(MethodDeclaration2 method) {
		super.writeTo(method);
		MethodInfo func = (MethodInfo) method;
		func.setAccessKind(getMethodKind());
		func.setModifiers(getModifiers());
		func.setVisibility(MappingFlags.access(getFlags()));
	}

	/* -extends Operation2*/
	@Override
	public void loadFromAssocEnd(OperationElement op) {
		super.loadFromAssocEnd(op);
		ReturnTypeInfo detail = getOperationDetail(op);
		setMethodKind(resolveKind(op, detail));
		// The model keeps destructor names without "~". It is added here and stripped again in
		// applyToAssocEnd and nameMatches.
		if (getMethodKind() == KIND_DESTRUCTOR) {
			setName("~" + getName());
		}
		setModifiers(computeFlags(detail));
	}

	/* -extends Operation2*/
	@Override
	public void applyToAssocEnd(OperationElement op, ActionBatch batch) {
		super.applyToAssocEnd(op, batch);
		ReturnTypeInfo detail = getOperationDetail(op);
		applyKind(detail);
		applyFlags(detail);
		if (getMethodKind() == KIND_DESTRUCTOR) {
			String name = op.getName();
			// Only a leading "~" is removed, so applying the mapping again leaves the model name
			// unchanged.
			if (name.startsWith("~")) {
         	op.setName(name.substring(1));
       	}
		}
	}

	private void applyFlags(ReturnTypeInfo detail) {
		int modifier = getModifiers();
		detail.setAbstract(Flags.isSet(modifier, 4));
      detail.setOverride(Flags.isSet(modifier, 8));
      detail.setConst(Flags.isSet(modifier, 1));
		detail.setVirtual(Flags.isSet(modifier, 2));
	}

	/**
	 * Copies the kind unchanged. A value outside 0 to 3 leaves the detail's kind as it was.
	 */
	private void applyKind(ReturnTypeInfo detail) {
		switch (getMethodKind()) {
			case KIND_OPERATION:
				detail.setMethodKind(KIND_OPERATION);
				break;
			case KIND_CONSTRUCTOR:
				detail.setMethodKind(KIND_CONSTRUCTOR);
				break;
			case KIND_DESTRUCTOR:
				detail.setMethodKind(KIND_DESTRUCTOR);
				break;
			case KIND_OTHER:
				detail.setMethodKind(KIND_OTHER);
				break;
		}
	}

	/**
	 * A const virtual operation gives 1 | 2 = 3, and an abstract override gives 4 | 8 = 12.
	 */
	private int computeFlags(ReturnTypeInfo detail) {
		int result = 0;
		if (detail.isConst()) {
         result |= 1;
      }
		if (detail.isAbstract()) {
         result |= 4;
      }
		if (detail.isOverride()) {
         result |= 8;
      }
		if (detail.isVirtual()) {
         result |= 2;
      }
		return result;
	}

	/**
	 * A non-destructor whose name equals its parent's name becomes a constructor whatever its
	 * stored kind, and unknown stored values fall back to KIND_OPERATION. For example, stored 0
	 * for operation Foo in class Foo gives KIND_CONSTRUCTOR, while stored 2 stays a destructor.
	 */
	private byte resolveKind(OperationElement op, ReturnTypeInfo detail) {
		int type = detail.getMethodKind();
		if (type != KIND_DESTRUCTOR) {
			ModelParent parent = op.getParent();
			if (parent != null) {
				if (parent.getName().equals(op.getName())) {
               return KIND_CONSTRUCTOR;
            }
			}
		}
		switch (type) {
			case KIND_OPERATION: return OperationSync.KIND_OPERATION;
			case KIND_CONSTRUCTOR: return OperationSync.KIND_CONSTRUCTOR;
			case KIND_DESTRUCTOR: return OperationSync.KIND_DESTRUCTOR;
			case KIND_OTHER: return OperationSync.KIND_OTHER;
			default:return OperationSync.KIND_OPERATION;
		}
	}

	/* -extends Operation2*/
	@Override
	public void setUnique(boolean b) {
		// When the const bit (1) is set, the signature is also set to the documentation text
		// followed by " const".
		super.setUnique(b);
		if (Flags.isSet(modifiers2, 1)) {
			setSignature(getDocumentation() + " const");
		}
	}

}
