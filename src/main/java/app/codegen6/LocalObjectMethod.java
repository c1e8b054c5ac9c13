/*
 * Names the local interface component from the class detail's local name and builds its owner by
 * joining the element's parent with that name through QualifiedNames. It has kind code 'l' and
 * reports javax.ejb.EJBLocalObject as its only interface, regardless of the all flag.
 */
package app.codegen6;

import app.codegen7.QualifiedNames;
import app.ejb4.AbstractComponent;
import app.model.wrapper.ClassWrapper;
import app.model.ModelElement3;

/** Component description for an EJBLocalObject.
 */
class LocalObjectMethod extends AbstractComponent {

	final LocalGenerator owner;
	
    LocalObjectMethod(LocalGenerator owner, ModelElement3 element, ClassWrapper fw) {
		super(element, fw);
		this.owner = owner;
	}
	
	@Override
	public String getSignature() {
		return this.getAccessor().getClassDetail().getLocalName(getElement());
	}
	
	@Override
	public char getKindCode() {
		return 'l';
	}
	
	@Override
	public String getOwner() {
		return QualifiedNames.buildQualifiedName(getElement().getParent(), getSignature());
	}
    	
	@Override
	public Object [] getInterfaces(boolean all) {
		return new String [] { "javax.ejb.EJBLocalObject" };
	}
}
