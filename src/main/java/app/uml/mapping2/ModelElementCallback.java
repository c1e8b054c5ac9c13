/*
 * Deferred ContextCallback, registered by AssociationEndHandler.postProcess, that imports an
 * embedded model element with JaltatorModelImporter, owned by the opposite end's participant, and
 * sets it as the end's referenced attribute when it is an AssociationEnd3.
 */
package app.uml.mapping2;

import app.diagram12.ContextCallback;
import app.diagram12.DiagramContext;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.util.Logger;
import jaltator.chartsync.JaltatorModelImporter;
import app.xml.XmlElement;

/**
 * Resolves the referenced attribute of an association end from an embedded model.
 */

class ModelElementCallback implements ContextCallback {
    
    private final XmlElement ele ;
    private final AssociationEnd2  end ;
    private final DiagramContext loader ;

    public ModelElementCallback(XmlElement ele, AssociationEnd2 end, DiagramContext loader) {
        this.ele = ele ;
        this.end = end ;
        this.loader = loader ;
    }

    /**
     * Uses the context captured at construction, not the argument; any failure is logged and
     * leaves the referenced attribute unchanged.
     */
    public void handle(DiagramContext context) {
        DiagramContext loader = this.loader ;
        XmlElement ele = this.ele ;
        AssociationEnd2 end = this.end ;
        
        try {
            JaltatorModelImporter helper = new JaltatorModelImporter() ;
            helper.initialize(ele, loader) ;
            helper.buildElement( ele, end.getOppositeEnd().getParticipant(),	null,	loader) ;
            helper.process( loader) ;
            if (helper.getElement() instanceof AssociationEnd3) {
                end.setReferencedAttribute( (AssociationEnd3) helper.getElement()) ;
            }
        } catch (Exception ex) {
            Logger.error( ex) ;
        }
    }
    
}
