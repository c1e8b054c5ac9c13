package app.dependents;

import java.awt.Component;

import app.model.ModelElement3;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
 * Callbacks for opening and checking project content; the three open variants take page names,
 * diagram selections, or a single element.
 */
public interface ElementActionHandler {
	
	  boolean canOpen(Project2 c);
	  
      void open(Component parent, Project2 cmd, String[] pageName);
     	
      void open(Component parent, Project2 cmd, Diagram2[] diagrams,  DiagramElement[] elements, ModelElement3[] linkElements);
     
      void open(Component parent, Project2 cmd, ModelElement3 element);

	  boolean canClose(Project2 c);
	  
	  boolean canSave(Project2 c);
	  
	  boolean isActive();

	  /** isActive under the name the files panel asks it. */
	  default boolean isEnabled() {
		  return isActive();
	  }

	  /** addCallback under the name the files panel uses. */
	  default void addListener(Callback callback) {
		  addCallback(callback);
	  }

	  default void removeListener(Callback callback) {
		  removeCallback(callback);
	  }
	    	 
	  void addCallback(Callback callback);
	    	 
	  void removeCallback(Callback callback);
	  
	  boolean canDelete(Project2 c);

	  /** Whether the teamwork history of the project's elements can be shown, and is enabled now. */
	  boolean isAvailable(Project2 c);

	  boolean isEnabledFor(Project2 c);

	  /** Shows the revision history of the elements with these ids. */
	  void showRevisionHistory(Component parent, Project2 c, String[] elementIds);

}
