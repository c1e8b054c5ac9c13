/*
 * Describes a primary key class component. It is public, named by the class detail's primary key
 * name, and uses the qualified form of that name, obtained with the true argument, as its owner.
 * It has kind code 'k' and is not visible, abstract, final or synthetic. It reports no interfaces
 * as null, and getMembers returns the single entry java.io.Serializable.
 */
package app.codegen6;

import app.ejb4.ComponentBase;
import app.model.wrapper.ClassWrapper;
import app.model.ModelElement3;

class SerializableMethod extends ComponentBase {

	final SerializableGenerator owner;
	
    SerializableMethod(SerializableGenerator owner, ModelElement3 element, ClassWrapper fw) {
		super(element, fw);
		this.owner = owner;
	}
	
	@Override
	public String getAccess() {
		return "public";
	}
	
	@Override
	public String getSignature() {
		return this.getAccessor().getClassDetail().getPrimaryKeyName(getElement());
	}
	
	@Override
	public char getKindCode() {
		return 'k';
	}
	
	@Override
	public String getOwner() {
		return this.getAccessor().getClassDetail().getPrimaryKeyName(this.getElement(), true);
	}
    	
	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public boolean isAbstract() {
		return false;
	}

	@Override
	public boolean isFinal() {
		return false;
	}

	@Override
	public boolean isSynthetic() {
		return false;
	}
	
	@Override
	public Object [] getInterfaces(boolean all) {
		return null;
	}
	
	@Override
	public Object [] getMembers(boolean all) {
		return new String [] { "java.io.Serializable" };
	}
}
