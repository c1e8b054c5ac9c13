/*
 * Tree node for an association end whose icon updates on a visibility change and whose label is
 * formatted from the end together with its opposite end.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import app.galriza.DiagramModeSetting2;
import app.galriza.ElementLabels;
import app.model.AssociationEnd2;

public class VisibilityNode extends ModelElementNode {

	public VisibilityNode(AssociationEnd2 assocEnd, DiagramModeSetting2 ds) {
		super(assocEnd, ds);
	}

    @Override
    protected void onPropertyChanged(PropertyChangeEvent evt) {
        String pName = evt.getPropertyName();
        
        // The icon is updated before the inherited handler runs.
        if ( "visibility".equals(pName) )
        	updateIcon();
        
        super.onPropertyChanged(evt);
    }
    
	@Override
	public String getDisplayName() {
		AssociationEnd2 end = (AssociationEnd2)modelElement; 
		return ElementLabels.formatTypedName(end, end.getOtherEnd());
	}
	
}
