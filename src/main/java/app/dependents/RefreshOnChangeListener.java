/*
 * A project listener that registerWindow adds for a non-modal window. Each repository change
 * queues an ElementRefreshTask, so the window's view refresh runs on the Swing event thread.
 */
package app.dependents;

import app.project.ProjectAdapter;
import app.dialog.DialogWindow;
import app.model.ModelRepository2;
import app.project.Project2;
import javax.swing.SwingUtilities;

class RefreshOnChangeListener extends ProjectAdapter {

	final DialogWindow window;
	final ElementWindowManager manager;

	RefreshOnChangeListener(final ElementWindowManager manager, final DialogWindow window) {
		this.manager = manager;
		this.window = window;
	}	
	    	
  public void onRepositoryChanged(Project2 repo, ModelRepository2 element)  {

    	ElementRefreshTask refresh = new ElementRefreshTask(this);
    
      SwingUtilities.invokeLater(refresh);
             
    }

}
