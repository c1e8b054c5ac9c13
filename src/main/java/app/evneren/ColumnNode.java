/*
 * Tree node for a column that refreshes its relations when the column's length, primary key or
 * type changes, and then hands every event to the inherited handler.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;

import app.galriza.DiagramModeSetting2;
import app.model.Column2;

public class ColumnNode extends ModelElementNode {

	public ColumnNode(Column2 col, DiagramModeSetting2 ds ) {
		super(col, ds);
	}
	
	@Override
	protected void onPropertyChanged(PropertyChangeEvent evt) {
    	String		pName = evt.getPropertyName();
    	
    	if ( "length".equals(pName) )
    		refreshRelations(); 
    	else
    	if ( "primaryKey".equals(pName) ) {
    		// For a primary key change the user object is reset to the model element before the
    		// relations are refreshed.
    		setUserObject(modelElement);
    		refreshRelations(); 
    	} else
    	if ( "type".equals(pName) )
    		refreshRelations(); 
    	
        super.onPropertyChanged(evt);
    }
	
    public void getCollectionListener() {
    	refreshRelations();
    }

    /** Shows the column's relations again, as the explorer refreshes its column nodes. */
    public void refreshNode() {
    	getCollectionListener();
    }
 	
}
