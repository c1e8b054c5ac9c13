/*
 * Helpers shared by importers. One finds the diagram element showing a given model element by
 * depth-first search. Another creates a connector for a model type through two registries. A third
 * tests whether a node already has a connector for a model.
 */
package diagram.imports;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.util.Logger;

public abstract class ImportHelper {
   
   public DiagramElement findElement(Diagram2 diag, ModelElement3 model)
    {
       DiagramElement found = null;
       DiagramElement child;
       // Top-level elements are visited in order, and each one's subtree is searched before its
       // next sibling. The loop stops at the first identity (==) match and returns null if none is
       // found.
       for (int i = 0, SIZE = diag.getElementCount(); i < SIZE && found==null; i++) {
          child = diag.getElement(i);
          if(child.getModelElement()==model) {
             found = child;
          }
          else{
             found = findElementIn(child,model);
          }
       }
       return found;
    }
   
   private DiagramElement findElementIn(DiagramElement diag, ModelElement3  model)
    {
       DiagramElement found = null;
       DiagramElement child;
       // Same loop applied to children. Recursion depth follows how deeply elements are nested.
       for (int i = 0, SIZE = diag.getChildCount(); i < SIZE && found==null; i++) {
          child = diag.getChild(i);
          if(child.getModelElement()==model) {
             found = child;
          }
          else{
             found = findElementIn(child,model);
          }
       }
       return found;
    }

   public Connector createElement(String modelType, Diagram2 owner)
   {
      ConceptTypeRegistry modelreg = ConceptTypeRegistry.getInstance();
      // Only the first class name returned by the lookup is used. The registry result is cast to
      // Connector.
      String[] classArray = modelreg.lookup(modelType);

      ModelRegistry uireg = ModelRegistry.getInstance();
      Connector node = (Connector)uireg.get(classArray[0]);
      // A null owner leaves the connector detached.
      if(owner!=null) {
         owner.addElement(node);
      }
      return node;
   }

   protected boolean hasLinkTo(DiagramNode source, ModelElement3 model) {
      // In-connectors are checked first, then out-connectors, each by model identity. Any
      // exception raised while scanning is logged and treated as no link.
      try {
         Connector[] conns = source.getInConnectors();
         for (int index = conns.length-1; index >=0; index--) {
            if(conns[index].getModelElement() == model) {  
               return true;
            }
         }
         conns = source.getOutConnectors();
         for (int index = conns.length-1; index >=0; index--) {
            if(conns[index].getModelElement() == model) {  
               return true;
            }
         }
         return false;
       } catch (Exception e) {
          Logger.logException(e);
       }
       return false;
   }
   
}
