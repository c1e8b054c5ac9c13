package app.checkout;

import java.util.ArrayList;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * A CellEditorSupport instance is a utility class which an object that wants to be a CellEditor may
 * delegate work to.
 * 
 */
 
public class CellEditorSupport {

	// Contains CellEditorListener elements.
	private ArrayList listeners = null;
	
	// The object which supplies this instance of CellEditorSupport. 
	private Object source = null;

	// Create a new CellEditorSupport instance.
	public CellEditorSupport( Object source ) {
		this.source = source;
		listeners = new ArrayList(5);
	}

	// Add a listener.
	public void addListener( CellEditorListener l ) { 
		listeners.add(l); 
	}

	// Remove a listener.
	public void removeListener( CellEditorListener l ) { 
		listeners.remove(l); 
	}

	// Fire a notification that editing has been stopped.
	public void fireEditingStopped() {
		int size = listeners.size();
		if (size > 0) {
			// Takes a copy first, so that listeners can add or remove themselves while being
			// notified without disturbing the loop.
			CellEditorListener[] l = new CellEditorListener[ size ];
			listeners.toArray( l );
			// Every listener receives the same event, sourced from the owning editor.
			ChangeEvent event = new ChangeEvent( source );
			for( int i=0; i<size; i++ ) {
				l[i].editingStopped( event );
			}
		}
	}

	// Fire a notification that editing has been canceled.
	public void fireEditingCanceled() {
		int size = listeners.size();
		if(  size > 0 ) {
			CellEditorListener[] l = new CellEditorListener[ size ];
			listeners.toArray( l );
			ChangeEvent event = new ChangeEvent( source );
			for( int i=0; i<size; i++ ) {
				l[i].editingCanceled( event );
			}
		}
	}
}
