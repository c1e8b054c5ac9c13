/*
 * Adds a diagram connector for an association when both of its end classifiers have nodes in the
 * owner's diagram. Either constructor sets the model element and the owner diagram element. When
 * an association end is that model element, the owner element serves as its node. Any other end is
 * looked up in the diagram through the inherited findElement. The public link takes its diagram
 * from the owner element, so the owner must be set and non-null before it is called.
 */
package diagram.imports;

import app.model.Association;
import app.model.Classifier;
import app.model.ModelElement3;
import app.node.ClassifierNode;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.DiagramElement;

public class AssociationLinker
    extends ImportHelper {

    private ModelElement3 model = null;
    private DiagramElement ownerUi = null;

    public AssociationLinker(ClassifierNode te, DiagramElement pOwner) {
        setModel(te.getModelElement());
        setOwnerUi(pOwner);
    }

    public AssociationLinker(ModelElement3  element, DiagramElement pOwner) {
        setModel(element);
        setOwnerUi(pOwner);
    }

    protected void setOwnerUi(DiagramElement ui0) {
        this.ownerUi = ui0;
    }
  
    public DiagramElement getOwnerUi() {
        return this.ownerUi;
    }

    protected void setModel(ModelElement3 element) {
        this.model = element;   
    }
  
    public ModelElement3 getModel() {
        return this.model;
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
        
        // The comparison is by identity, so only the exact instance held here maps to the owner
        // node. Any other element, even an equal one, goes through the diagram lookup, and a miss
        // there stops the link with no connector added.
        if (c1 == getModel()) {
            cx = (DiagramNode)getOwnerUi();
        }
        else
            cx = (DiagramNode)findElement(namespace2, c1);
        if (cx == null)
            return result;
    
        if (c2 == getModel()) {
            cx2 = (DiagramNode)getOwnerUi();
        }
        else
            cx2 = (DiagramNode)findElement(namespace2, c2);
        if (cx2 == null)
            return result;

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
