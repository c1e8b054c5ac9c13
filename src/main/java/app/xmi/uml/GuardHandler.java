/*
 * Imports a guard as a Guard element, copying its name and the body of its boolean expression;
 * there are no preparation or reference steps.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class GuardHandler extends ModelElementImporter {

   @Override
   protected void prepare(XmlElement xElem, DiagramContext mgr) {
   }

   @Override
   protected ModelElement3 createCore(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
       ModelElement3 aElem;
       String name = UseCaseXmiReader.readName(xElem);
       aElem = createForHandle(xElem, "Guard", name, mgr, maker, owningProperty, this);
       UseCaseXmiReader.importName(xElem, aElem, mgr);
       // The expression comes from the first UML:BooleanExpression inside the first
       // UML:Guard.expression child; when either is missing, the expression property is not set.
       XmlElement gElem = xElem.getChild("UML:Guard.expression",0);
       if (gElem != null) {
           gElem = gElem.getChild("UML:BooleanExpression",0);
           if (gElem != null) {
               String body = gElem.getAttribute("body");
               aElem.setModelPropertyAsString("expression",body);
           }
       }

       return aElem;
   }

   @Override
   protected void resolveReferences(DiagramContext mgr) {
       // do nothing
   }

}
