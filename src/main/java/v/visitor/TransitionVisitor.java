/*
 * Adds enter and exit callbacks for a Namespace2 or a Namespace inside an owning Namespace2.
 */
package v.visitor;

import app.model3.Namespace;
import app.model3.Namespace2;

public interface TransitionVisitor extends ElementVisitor {
	public void exit(Namespace2 classifier, Namespace2 owner);

	public void enter(Namespace2 classifier, Namespace2 owner);

	public void exit(Namespace attribute, Namespace2 owner);

	public void enter(Namespace attribute, Namespace2 owner);

}//end of visitor
