/*
 * Describes the home interface component of a bean. Its name comes from the class detail's home
 * name, and its owner joins the element's parent with that name through QualifiedNames. It reports
 * javax.ejb.EJBHome as its only interface, whatever the all flag.
 */
package app.codegen6;

import app.ejb4.AbstractComponent;
import app.model.wrapper.ClassWrapper;
import app.model.ModelElement3;
import app.codegen7.QualifiedNames;

class HomeMethod extends AbstractComponent {

	final HomeGenerator owner;
	
    HomeMethod(HomeGenerator owner, ModelElement3 element, ClassWrapper fw) {
		super(element, fw);
		this.owner = owner;
	}
	
	@Override
	public String getSignature() {
		return this.getAccessor().getClassDetail().getHomeName(getElement());
	}
	
	@Override
	public char getKindCode() {
		return 'h';
	}
	
	@Override
	public String getOwner() {
		return QualifiedNames.buildQualifiedName(getElement().getParent(), getSignature());
	}
    	
	@Override
	public Object [] getInterfaces(boolean all) {
		return new String [] { "javax.ejb.EJBHome" };
	}
}
