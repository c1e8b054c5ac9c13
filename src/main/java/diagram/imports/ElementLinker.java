/*
 * Adds a diagram connector for an association when both of its end classifiers have nodes in the
 * owner's diagram. It holds a type node and the owner diagram element. An end that is the type
 * node's model element uses the owner element as its node, and any other end is looked up in the
 * diagram through the inherited findElement. The public link takes its diagram from the owner
 * element, so the owner must be set first.
 */
package diagram.imports;

import app.model.Association;
import app.model.Classifier;
import model.node.TypeNode;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.DiagramElement;

public class ElementLinker
    extends ImportHelper {

    private TypeNode element = null;
    private DiagramElement ownerUi = null;

    public ElementLinker(TypeNode element, DiagramElement pOwner) {
        setElement(element);
        setOwnerUi(pOwner);
    }
    
    protected void setOwnerUi(DiagramElement ui) {
        this.ownerUi = ui;
    }
  
    public DiagramElement getOwnerUi() {
        return this.ownerUi;
    }

    protected void setElement(TypeNode element0) {
        this.element = element0;   
    }
  
    public TypeNode getElement() {
        return this.element;
    } 

    public void link(Association a2) {
        link(a2, getOwnerUi().getDiagram());        
    }

    // adds a connector between the diagram nodes of both ends
    private boolean link(Association assoc, Diagram2 namespace2) {
        boolean result = false;
        Classifier c1 = assoc.getFromModelElement();
    
        if (c1 == null)
            return result;
        
        Classifier c2 = assoc.getToModelElement ();
        
        if (c2 == null) 
            return result;
            
        DiagramNode   cx = null;
        DiagramNode   cx2  = null;
        
        // The model element is read from the type node on each comparison, and matching is by
        // identity. The element must be non-null here.
        if (c1 == getElement().getModelElement()) {
            cx = (DiagramNode)getOwnerUi();
        }
        else
            cx = (DiagramNode)findElement(namespace2, c1);
        if (cx == null)
            return result;
    
        if (c2 == getElement().getModelElement()) {
            cx2 = (DiagramNode)getOwnerUi();
        }
        else
            cx2 = (DiagramNode)findElement(namespace2, c2);
        if (cx2 == null)
            return result;

        // The connector's kind follows the association's model type. It is created in, and added
        // to, the same diagram in which the two end nodes were found.
        Connector ax = 
           createElement(assoc.getModelType(),
                       namespace2);
        
        ax.setModelReference(assoc);

        ax.setSource(cx);
        ax.setTarget (cx2);

        namespace2.addElement(ax);
        result = true;
      
        return result;
    }
}
