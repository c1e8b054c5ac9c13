/*
 * SWT listener that flips its owner's listening flag on every event it handles;
 * EclipseIntegration.isListening reads that flag.
 */
package app.ui.eclipse;

import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

class ListeningToggle implements Listener { 
		final EclipseIntegration owner;
		  
		ListeningToggle(EclipseIntegration owner){
			this.owner = owner;
		} 
	    public void handleEvent(Event event) {
	    	
	    		if(!owner.listening){
					owner.listening = true;
				}else{
					owner.listening = false;
				}
	    	
	    }
	  }
