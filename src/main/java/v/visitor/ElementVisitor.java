/*
 * Base callbacks: visit an element, or report a String or int value on an element changing from
 * old to new.
 */
package v.visitor;

import app.model3.ModelElement2;

public interface ElementVisitor {
        public void visit(ModelElement2 modelElement);

        public void visit(String oldString, String newString, ModelElement2 modelElement);

        public void visit(int oldInt, int newInt, ModelElement2 modelElement);

}//end of visitor
