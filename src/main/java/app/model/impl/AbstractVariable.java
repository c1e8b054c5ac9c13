/*
 * Holds a field declaration: the attribute mapping it was matched to, its type reference, type
 * descriptor, signature string and kind name, each stored as given. Attribute2's default methods
 * read and write these same fields under other names, such as getTypeName for the descriptor and
 * getDefaultValue for the signature. Its full name is the plain name, which is what
 * AbstractClass.findField matches on.
 */
package app.model.impl;

import app.mapping4.AttributeMapping;
import app.model18.Attribute2;
import app.signature.TypeReference;

public class AbstractVariable extends ElementModelImpl implements Attribute2 {
    // identification
    private AttributeMapping fieldRef;

    // type fields
    private TypeReference type;
    private String typeDescriptor;
    private String signature;

	public void setFieldRef(AttributeMapping ref) {
		this.fieldRef = ref;
	}

	public AttributeMapping getFieldRef() {
		return fieldRef;
	}

	public void setType (TypeReference type)
	{
		this.type = type;
	}
	public TypeReference getType ()
	{
		return type;
	}

	public void setTypeDescriptor(String typeDescriptor) {
		this.typeDescriptor = typeDescriptor;
	}

	public String getTypeDescriptor() {
		return typeDescriptor;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignature() {
		return signature;
	}


	private String kindName;

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public String getKindName() {
		return kindName;
	}
}
