package app.diagram;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.config.ViewMode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.view.ViewHost;

/**
 * Panel that holds a {@link DiagramHost} while attached and keeps the last model passed to it,
 * so the host can be rebuilt with the same state.
 */
public class DiagramPanel extends JPanel implements ViewHost {
	
	/**
	 * The host exists only between attach and detach. Every other field keeps state so that a new
	 * host can be given it again.
	 */
	private DiagramHost host;
    private ViewMode model;
    /**
     * Holds whichever kind of argument the last setModel call received. attach picks the host call
     * to replay by testing its runtime type.
     */
    private Object modelValue;
    private DiagramElement elementSelection;
    private Diagram2 uiModel;
    private Component activeComponent;
    private Project2 project;
    // carry across component rebuilds
    private boolean templateMode = false; 
    private String savedTitle = null;    
    
    /**
     * Creates a new instance.
     */
    public DiagramPanel() {
        super(new BorderLayout());
    }
    
    /**
     * Sets the user model.
     *
     * @param model the model
     * @param modelElement a user model element
     */
    public void setModel(ViewMode model, ModelElement3 modelElement) {
        setModel(model, modelElement, null);
    }

    /**
     * Sets the user model.
     *
     * @param model the model
     * @param modelElement a user model element
     * @param element3 a diagram element to be selected
     */
    public void setModel(ViewMode model, ModelElement3 modelElement, DiagramElement element3) {
        // While a host is attached, the call is forwarded to it. The fields are updated in both
        // cases so a later attach can replay them.
        if(host != null) {
        	host.setMetaModel(model, modelElement, element3);
        }
        this.model = model;
        this.modelValue = modelElement;
        this.elementSelection = element3;
    }
    
    /**
     * Sets the user models.
     *
     * @param model the model
     * @param modelElements the user model elements
     */
    public void setModel(ViewMode model, ModelElement3[] modelElements) {
        setModel(model, modelElements, null);
    }
    
    /**
     * Sets the user models.
     *
     * @param model the model
     * @param modelElements the user model elements
     * @param element3 a diagram element to be selected
     */
    public void setModel(ViewMode model, ModelElement3[] modelElements, DiagramElement element3) {
        if(host != null) {
        	host.setMetaModels(model, modelElements, element3);
        }
        this.model = model;
        this.modelValue = modelElements;
        this.elementSelection = element3;
    }
    
    /**
     * Sets the model.
     *
     * @param model the model
     * @param elements the diagram elements
     */
    public void setModel(ViewMode model, DiagramElement[] elements) {
        if(host != null) {
        	host.setElements(model, elements);
        }
        // This overload leaves elementSelection unchanged, so attach can replay a selection left
        // over from an earlier call.
        this.model = model;
        this.modelValue = elements;
    }
    
    /**
     * Sets the model.
     *
     * @param model the model
     * @param diagram2 the UI model
     */
    public void setModel(ViewMode model, Diagram2 diagram2) {
        if(host != null) {
        	host.setUiModel(model, diagram2);
        }
        this.model = model;
        this.modelValue = diagram2;
    }
    
    /**
     * Sets the model.
     *
     * @param model the model
     * @param diagram2 the UI model
     * @param activeComponent the component showing the UI model
     */
    public void setModel(ViewMode model, Diagram2 diagram2, Component activeComponent) {
        // The active UI model is stored in uiModel, not in modelValue, so attach can replay it
        // together with one of the other models.
        if(host != null) {
        	host.setActiveUiModel(model, diagram2, activeComponent);
        }
        this.model = model;
        this.uiModel = diagram2;
        this.activeComponent = activeComponent;
    }
    
    /**
     * Sets the model.
     *
     * @param model the model
     * @param diagram2s the UI models
     */
    public void setModel(ViewMode model, Diagram2[] diagram2s) {
        if(host != null) {
        	host.setUiModels(model, diagram2s);
        }
        this.model = model;
        this.modelValue = diagram2s;
    }
    
    /**
     * Sets the project.
     * 
     * @param project
     */
    public void setProject(Project2 project) {
        if (host != null) {
            host.setProject(project);
        }
        // A new listener is added on every call, including a repeat call with the same project,
        // and none is ever removed here.
        this.project = project;  
        registerProjectListener(project);
    }
    
    /**
     * Sets the model.
     *
     * @param model the model
     * @param project new project
     */
    public void setModel(ViewMode model, Project2 project) {
    	if (host != null) {
    		host.setProject(model, project);
    	}
        this.model = model;
        this.modelValue = project;
    }
    
    /**
     * Registers a project listener.
     * @param project
     * @see ProjectListener
     */
    private void registerProjectListener(Project2 project) {
        project.addProjectListener(new ProjectListener(this));
    }
    
    /**
     * Returns the host's component.
     * 
     * @return the component, or {@code null} when not attached
     */
    public JComponent getComponent() {
    	if (host != null) {
			return host.getComponent();
		}
		return null;
    }
    
    /**
     * Returns the host's current selection while attached, otherwise the last model passed to
     * one of the {@code setModel} methods.
     * 
     * @return the user model
     */
    public Object getModel() {
    	if (host != null) {
    		return host.getModel();
		}
    	return modelValue;
    }
    
    /**
     * Asks the view to update itself to reflect the latest user model changes.
     */
    public void refresh() {
        if (host != null) {
            host.refresh();
        }
    }
    
    /**
     * Creates the host, if needed, and passes it the stored project, models and template state.
     */
    public void attach() {
        // Calling attach while already attached does nothing. The host field is set only after all
        // stored state has been replayed.
        if (host == null) {
            DiagramHost diagramHost = new DiagramHost();
            diagramHost.templateMode = templateMode;
            diagramHost.savedTitle = savedTitle;
            diagramHost.setProject(project);
            
            add(diagramHost, BorderLayout.CENTER);
            // The active UI model is replayed before modelValue, so any modelValue replay runs
            // against the view that this selects.
            if (uiModel != null) {
                diagramHost.setActiveUiModel(model, uiModel, activeComponent);
                diagramHost.setUiModel(model, uiModel);
            }
            if (modelValue != null) {
                if (modelValue instanceof ModelElement3) {
                	diagramHost.setMetaModel(model, (ModelElement3) modelValue, elementSelection);
                } else if (modelValue instanceof ModelElement3[]) {
                	diagramHost.setMetaModels(model, (ModelElement3[]) modelValue, elementSelection);
                } else if (modelValue instanceof DiagramElement[]) {
                	diagramHost.setElements(model, (DiagramElement[]) modelValue);
                } else if (modelValue instanceof Diagram2) {
                	diagramHost.setUiModel(model, (Diagram2) modelValue);
                } else if (modelValue instanceof Diagram2[]) {
                	diagramHost.setUiModels(model, (Diagram2[]) modelValue);
                } else if (modelValue instanceof Project2) {
                	diagramHost.setProject(model, (Project2) modelValue);
                }
            }
            host = diagramHost;
        }
    }
    
    /**
     * Disposes and removes the host, keeping its template state for the next attach.
     * 
     * @see #attach
     */
    public void detach() {
        // The template fields are copied before dispose so that the next attach restores the frame
        // title state.
        if (host != null) {
            templateMode = host.templateMode;
            savedTitle = host.savedTitle;
        	host.dispose();
			removeAll();
			host = null;
        }
    }

    /**
     * Resets the component. Deletes active UI model, active model and current selection.
     */
    final void reset() {
		// reset clears the stored models but keeps model and project, so a later attach can still
		// replay those two.
		if (host != null) {
			host.reset();
		}
        uiModel = null;
        modelValue = null;
        elementSelection = null;
        activeComponent = null;
    }
}
