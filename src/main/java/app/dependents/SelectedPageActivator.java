/*
 * Activates the host's selected page. showView queues this on the event thread for non-modal
 * windows in embedded mode.
 */
package app.dependents;

class SelectedPageActivator implements Runnable {

    private ComponentHost element;
    final ElementWindowManager manager;
    
    SelectedPageActivator(final ElementWindowManager manager, ComponentHost element) {
    	this.manager = manager;
        this.element = element;
    }
    
	public void run() {
        
        ModelPage page = (ModelPage) element.getSelectedComponent();
      	
        page.activate();
     
   }
	
}
