package app.codegen6;

import app.codegen7.QualifiedNames;
import app.ejb4.AbstractComponent;
import app.model.wrapper.ClassWrapper;
import app.model.ModelElement3;

/** Component description for an EJBObject.
 */
class RemoteObjectMethod extends AbstractComponent {

	final RemoteObjectGenerator owner;
	
    RemoteObjectMethod(RemoteObjectGenerator owner, ModelElement3 element, ClassWrapper fw) {
		super(element, fw);
		this.owner = owner;
	}
	
	@Override
	public String getSignature() {
		// The remote interface name is taken from the class detail for this
		// element.
		return this.getAccessor().getClassDetail().getRemoteName(getElement());
	}
	
	@Override
	public char getKindCode() {
		return 'r';
	}
	
	@Override
	public String getOwner() {
		return QualifiedNames.buildQualifiedName(getElement().getParent(), getSignature());
	}
    	
	@Override
	public Object [] getInterfaces(boolean all) {
		return new String [] { "javax.ejb.EJBObject" };
	}
}
