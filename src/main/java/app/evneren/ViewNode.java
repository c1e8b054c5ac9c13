/*
 * Tree node for a database view that shows children only while the view is defined, and rebuilds
 * them when its customized create statement changes.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.tree.MutableTreeNode;

import app.galriza.DiagramModeSetting2;
import app.model.Column2;
import app.model.DBView;
import app.model.ModelElement3;
import app.util.EmptyIterator;

public class ViewNode extends ModelElementNode {

	public ViewNode(Column2 view, DiagramModeSetting2 ds ) {
		super(view, ds);
	}

	@Override
	protected Iterator<ModelElement3> filterChildren(Iterator<ModelElement3> itr) {
		// An undefined view reports no children, whatever the incoming iterator holds.
		if (((DBView)modelElement).isDefined()) {
			return super.filterChildren(itr);
		} else {
			return EmptyIterator.EMPTY_ITERATOR;
		}
	}
	
	@Override
	protected void onPropertyChanged(PropertyChangeEvent evt) {
        String pName = evt.getPropertyName();
        
        if ("customizedCreateStatement".equals(pName)) {
            // remove all children, then rebuild them
            ArrayList<MutableTreeNode> al = new ArrayList<MutableTreeNode>();
            // The children are copied to a list first so that removal does not change the
            // enumeration being walked.
            Enumeration<?> elem = children();
            if(elem != null){
            while (elem.hasMoreElements()) {
                al.add((MutableTreeNode) elem.nextElement());
            }}
            Iterator<MutableTreeNode> itr = al.iterator();
            while (itr.hasNext()) {
                MutableTreeNode node = itr.next();
                remove(node);
            }
            // After the rebuild the event is not passed on to the inherited handler; every other
            // property is.
            loadChildren();
            unloadChildren();
        } else {
        	super.onPropertyChanged(evt);
        }
    }
}
