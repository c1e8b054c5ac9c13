/*
 * Describes the local home interface component of a bean. Its name comes from the class detail's
 * local home name, and its owner joins the element's parent with that name. It has kind code 'o'
 * and reports javax.ejb.EJBLocalHome as its only interface, whatever the all flag.
 */
package app.codegen6;

import app.codegen7.QualifiedNames;
import app.ejb4.AbstractComponent;
import app.model.wrapper.ClassWrapper;
import app.model.ModelElement3;

class LocalHomeMethod extends AbstractComponent {

	final LocalHomeGenerator owner;
	
    LocalHomeMethod(LocalHomeGenerator owner, ModelElement3 element, ClassWrapper fw) {
		super(element, fw);
		this.owner = owner;
	}
	
	@Override
	public String getSignature() {
		return this.getAccessor().getClassDetail().getLocalHomeName(getElement());
	}
	
	@Override
	public char getKindCode() {
		return 'o';
	}
	
	@Override
	public String getOwner() {
		return QualifiedNames.buildQualifiedName(getElement().getParent(), getSignature());
	}
    	
	@Override
	public Object [] getInterfaces(boolean all) {
		return new String [] { "javax.ejb.EJBLocalHome" };
	}
}
