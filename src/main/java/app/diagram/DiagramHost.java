/*
 * Hosts two views in a card layout, a PropertyPanel table and a ComposerPanel composer, and routes
 * selection updates to whichever one is showing. setActiveUiModel picks the card: a
 * DocumentElement shows the composer, and anything else shows the table. setElements,
 * setUiModel(s) and setMetaModel(s) hand their payload to getActiveView inside an UpdateGuard
 * begin/end pair, then observe the model repository behind that payload. While an undo run or an
 * edit is in progress, these methods instead store a task in pendingUpdate and post it with
 * invokeLater, and the task re-calls its method only if no newer task has replaced it. At most one
 * ModelRepository2 is observed at a time, through a DiagramHostListener.
 */
package app.diagram;

import com.jidesoft.docking.DockableFrame;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import app.config.ViewMode;
import app.editor.DocumentEditor;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;
import app.i18n.LanguageManager;
import app.model.EditState;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.project.Project2;
import app.propertyeditor.PropertyPanel;
import app.propertyeditor.SelectionListener;
import app.util.Logger;
import app.templates.gui.ComposerPanel;
import app.undo4.UndoManager2;
import app.update.UpdateGuard;

/**
 * Shows either a table view or a diagram view in a card layout and forwards model and selection
 * updates to the one that is active.
 */
class DiagramHost extends JPanel {

	/**
	 * Card names are used both when the views are added and when a card is shown, so the two uses
	 * must stay equal or CardLayout.show switches nothing.
	 */
	private static final String TABLE_CARD = "ReportTable";
	private static final String DIAGRAM_CARD = "ReportDiagram";

	private Project2 project;

	PropertyPanel tableView;
	private ComposerPanel diagramView;
	/**
	 * Null until the constructor's first showTableView call. The show methods compare against it
	 * to skip switching to the card already shown, and getActiveView casts it.
	 */
	private JComponent currentView;

	boolean debug = false;
	private ModelListener listener;
	private Diagram2 diagramUIModel;
	private CardLayout cardLayout;
	/**
	 * The one repository this host listens to, or null. observe and unobserve keep the listener
	 * registered on this repository alone.
	 */
	private ModelRepository2 observedModel;

	// latest deferred update; a deferred task only runs while it is still this one
	Runnable pendingUpdate;

	public DiagramHost() {
		tableView = new PropertyPanel();
		diagramView = new ComposerPanel();

		cardLayout = new CardLayout();
		setLayout(cardLayout);

		add(tableView, TABLE_CARD);
		add(diagramView, DIAGRAM_CARD);
		// currentView is still null here, so the guard in showTableView passes and the table card
		// is shown; diagramView already exists, so its selection is cleared as well.
		showTableView();
		listener = new DiagramHostListener(this);
	}

	private void showTableView() {
		if (currentView == tableView) {
			return;
		}
		cardLayout.show(this, TABLE_CARD);
		currentView = tableView;
		if (diagramView != null) {
			diagramView.clearSelection();
		}
		repaint();
	}

	private void showDiagramView(Diagram2 uiModel) {
		if (currentView == diagramView) {
			return;
		}
		cardLayout.show(this, DIAGRAM_CARD);
		currentView = diagramView;
		repaint();
	}
	
    /**
     * Both views are used through this cast, so each has to implement SelectionListener. The
     * result follows the card last chosen by showTableView or showDiagramView.
     */
    final SelectionListener getActiveView() {
    	return (SelectionListener) currentView; 
    }
	
	public void setProject(Project2 project){
		if (debug) Logger.debug("setJALTATORProject " + project);
		tableView.setDescriptor(project);
	}


	/**
	 * Refreshes the view after a model element's nickname has changed.
	 */
	final void refreshView() {
		refresh();
	}

	public JComponent getComponent() {
		return this;
	}

	/**
	 * Exact, case-sensitive match on three type names. A null type gives false, so setMetaModels
	 * keeps such elements.
	 */
	private boolean isViewpointType(String modelType) {
		return "ViewpointLookup".equals(modelType) || 
				"ViewpointStakeholder".equals(modelType) || 
				"Viewpoint".equals(modelType);
	}

    public void setProject(ViewMode model, Project2 project) {
    	if (debug) {
    		Logger.debug("setProject " + project);
    	}
        getActiveView().setDescriptor(model, project);
    }

	public void refresh() {
		getActiveView().refreshSelection();
	}

	/**
	 * Returns the table view's selected value even while the diagram card is showing.
	 */
	public Object getModel() {
		return tableView.getSelectedValue();
	}

	/**
	 * Clears the observed repository and the stored UI model first, then resets the table view.
	 * The reset runs at once on the Swing event thread and is posted there from any other thread.
	 */
	final void reset() {
		unobserve();

		diagramUIModel = null;

		Runnable task = new DiagramRefreshTask(this);
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(task);
        } else {
            task.run();
        }
	}

	public void setActiveUiModel(ViewMode model, Diagram2 diagram2, Component activeComponent) {
		if (debug) {
			Logger.debug("setActiveDiagramUIModel " + diagram2);
		}

		// The card depends only on whether the diagram is a DocumentElement. The composer gets a
		// DocumentEditor only when the active component is a text component, and is handed null
		// otherwise.
		boolean isDiagramModel = diagram2 instanceof DocumentElement;
		if(isDiagramModel) {
			if (activeComponent instanceof JTextComponent) {
                diagramView.setProject(new DocumentEditor(diagram2, (JTextComponent) activeComponent));
            } else {
                diagramView.setProject(null);
            }
			showDiagramView(diagram2);
		}
		else {
			diagramView.setProject(null);
			showTableView();
		}
		// sets the frame title to "Template" while a document element is shown
		updateTemplateMode(isDiagramModel);

		// Passes the stored diagramUIModel field, as last set by setUiModel, to the view that is
		// now active, rather than the diagram2 argument.
		setUiModel(model, diagramUIModel);
	}

    // whether the parent frame currently shows the template title
    boolean templateMode = false;
    // title of parent DockableFrame when not in template mode
    String savedTitle = null;
    private static final String TEMPLATE_LABEL = "Template";
    /**
     * Sets the template mode.
     * @param inTemplateMode
     */
    private void updateTemplateMode(boolean inTemplateMode) {
        // Acts only when the mode changes, so repeated calls with the same value leave the title
        // alone. It climbs the parent chain to the nearest DockableFrame. On entering template
        // mode it saves that frame's title, say "Diagram", and shows the translated "Template"; on
        // leaving, it restores "Diagram" and clears savedTitle. With no DockableFrame ancestor,
        // only the flag changes.
        if (inTemplateMode != templateMode) {
            templateMode = inTemplateMode;
            Container parent = getParent();
            while (parent != null && !(parent instanceof DockableFrame)) {
                parent = parent.getParent();
            }
            if (parent instanceof DockableFrame) {
                DockableFrame diagramFrame = (DockableFrame) parent;
                if (templateMode) {
                    savedTitle = diagramFrame.getTitle();
                    diagramFrame.setTitle(LanguageManager.getInstance().translate(TEMPLATE_LABEL));
                }
                else {
                    diagramFrame.setTitle(savedTitle);    
                    savedTitle = null;
                }
            }
        }
    }
	
	/**
	 * Unregisters from the observed repository before dropping the listener, because unobserve
	 * needs the same listener object to remove it.
	 */
	public void dispose() {
		unobserve();
		listener = null;
	}

	/**
	 * Removes the model listener.
	 */
	public void unobserve() {
		// observedModel is cleared after the listener is removed, so observe registers again
		// if the same repository comes back.
		if (observedModel != null) {
			observedModel.removeListener(listener);
			observedModel = null;
		}
	}

	public void setElements(ViewMode model, DiagramElement[] elements) {
		// When updates are deferred, the elements are only stored in a posted task, and no
		// repository is observed until that task calls this method again.
		if (shouldDeferUpdates()) {
			pendingUpdate = new ElementsUpdateTask(this, model, elements);
			SwingUtilities.invokeLater(pendingUpdate);
		} else {
			if (debug) {
				Logger.debug("setDiagramElements " + elements);
				if(elements != null && elements.length > 0) {
				Logger.debug(elements.length + " " + "diagramElements[0] " + elements[0].getId());
				}				
			}
			// run the update on the Swing thread
	        Runnable task = new ElementsUpdateTaskOnEdt(this, model, elements);
	        // Runs inline on the Swing event thread and posts the task otherwise; in the posted
	        // case, the observe call below runs before the view has received the elements.
	        if (SwingUtilities.isEventDispatchThread()) {
	            task.run();
	        } else {
	            SwingUtilities.invokeLater(task);
	        }
	        // Only the first element's model element decides the repository. A null or empty
	        // array, a null first element or a null model element leaves the observed repository
	        // as it was.
	        if(elements!=null && elements.length > 0 && elements[0] != null) {
		        ModelElement3 modelElement = elements[0].getModelElement();
		        if(modelElement!=null) {
		        	observe(modelElement.getModelRepository());
		        }
	        }
		}
	}

	public void setUiModel(ViewMode model, Diagram2 diagram2) {
        // Three outcomes: the update is deferred while an undo run or edit is under way; it is
        // re-posted through UiModelInvokeTask when called off the event thread, which then calls
        // this method again on that thread; or it is applied directly.
        if (shouldDeferUpdates()) {
			pendingUpdate = new UiModelUpdateTask(this, model, diagram2);
            SwingUtilities.invokeLater(pendingUpdate);
			return;
        } else if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new UiModelInvokeTask(this, model, diagram2));
			return;
        }
		diagramUIModel = diagram2;
		if (debug) {
			if (diagram2 != null) {
				Logger.debug("setDiagramUIModel " + diagram2.getId());
			} else {
				Logger.debug("setDiagramUIModel " + diagram2);
			}
		}
		// The result of begin goes back to end in a finally block, so end runs even if the view
		// throws. The same pairing wraps the other selection calls below.
		Boolean previous = UpdateGuard.begin();
		try {
			getActiveView().setSelection(model, diagram2);
		} finally {
			UpdateGuard.end(previous);
		}
		syncWithModelProject(diagram2);
	}

	/**
	 * Observes the model repository of the diagram's project if possible.
	 * 
	 * @param diagram2
	 */
	private void syncWithModelProject(Diagram2 diagram2) {
		// Follows diagram2 to its diagram model, then its project, then its repository. A null at
		// any step leaves the current observation untouched.
		if (diagram2 != null) {
			DiagramModel2 diagramModel = diagram2.getDiagramModel();
			if (diagramModel != null) {
				Project2 diagramProject = diagramModel.getProject();
				if (diagramProject != null) {
					observe(diagramProject.getModelRepository());
				}
			}
		}
	}

	public void setUiModels(ViewMode model, Diagram2[] diagram2s) {
        // When not deferred, the view is updated on the calling thread.
        if (shouldDeferUpdates()) {
			pendingUpdate = new UiModelsUpdateTask(this, model, diagram2s);
            SwingUtilities.invokeLater(pendingUpdate);
			return;
        }
		if (debug) {
			Logger.debug("setDiagramUIModels " + diagram2s);
		}
		Boolean previous2 = UpdateGuard.begin();
		try {
			getActiveView().setSelections(model, diagram2s);
		} finally {
			UpdateGuard.end(previous2);
		}
		// Only the first diagram's project decides which repository is observed.
		if (diagram2s != null && diagram2s.length > 0) {
			syncWithModelProject(diagram2s[0]);
		}
	}

	public void setMetaModel(ViewMode model, ModelElement3 modelElement) {
		// Delegates with no diagram element to select.
		setMetaModel(model, modelElement, null);
	}

	public void setMetaModel(ViewMode model, ModelElement3 modelElement, DiagramElement element3) {
		if (shouldDeferUpdates()) {
			pendingUpdate = new MetaModelUpdateTask(this, model, modelElement, element3);
			SwingUtilities.invokeLater(pendingUpdate);
			return;
		}
		if (debug) {
			Logger.debug("setMetaModelElement " + modelElement + " , " + element3);
		}		
		Boolean previous3 = UpdateGuard.begin();
		try {
			getActiveView().setMetaSelection(model, modelElement, element3);
		} finally {
			UpdateGuard.end(previous3);
		}
		// A null element leaves the current observation in place.
		if(modelElement!=null) {
			observe(modelElement.getModelRepository());
		}
		
	}

	public void setMetaModels(ViewMode model, ModelElement3[] modelElements) {
		setMetaModels(model, modelElements, null);
	}

	public void setMetaModels(ViewMode model, ModelElement3[] modelElements, DiagramElement element3) {
		if (shouldDeferUpdates()) {
			pendingUpdate = new MetaModelsUpdateTask(this, model, modelElements, element3);
			SwingUtilities.invokeLater(pendingUpdate);
			return;
		}
		if (debug) {
			Logger.debug("setMetaModelElements" + modelElements + " , " + element3);	
			if(modelElements != null) {
				Logger.debug(modelElements.length + " aElements[0] " + modelElements[0]);
			}
		}
        // if Viewpoint type, filter out the elements
		List<ModelElement3> list = new ArrayList<>();
		// Drops viewpoint-typed elements before they reach the view. For example, [A of type
		// Class, B of type Viewpoint] becomes [A]. An input that is null, empty or made up only of
		// viewpoints ends as null rather than an empty array.
		if (modelElements != null) {
			for (ModelElement3 modelElement : modelElements) {
				String modelType = modelElement.getModelType();
				if (!isViewpointType(modelType)) {
					list.add(modelElement);
				}
			}
		}
		ModelElement3[] modelElements2 = null;
		if (list.isEmpty()) {
			// do nothing
		} else {
			modelElements2 = list.toArray(new ModelElement3[list.size()]);
		}
		Boolean previous4 = UpdateGuard.begin();
		try {
			getActiveView().setMetaSelections(model, modelElements2, element3);
		} finally {
			UpdateGuard.end(previous4);
		}
		// Observes the repository of the first element left after filtering; when nothing is left,
		// the current observation is kept.
		if (modelElements2 != null && modelElements2.length > 0) {
			observe(modelElements2[0].getModelRepository());
		}
	}

	public void observe(ModelRepository2 newModel) {
		if (newModel != null) {
			// Observing the same repository again does nothing. A different one first removes the
			// listener from the old repository, so at most one repository holds it. A null
			// repository is ignored.
			if (newModel != observedModel) {
				unobserve();
				observedModel = newModel;
				newModel.addListener(listener);
			}
		}
	}

	/**
	 * Updates are deferred while the current undo manager exists and is running, or while
	 * EditState reports an edit in progress.
	 */
	private boolean shouldDeferUpdates() {
		UndoManager2 undoMgr = UndoManager2.getCurrent();
		boolean running = undoMgr != null && undoMgr.isRunning();
		return running || EditState.isEditing();
	}

}
