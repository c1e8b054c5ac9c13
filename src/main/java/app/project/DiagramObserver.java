package app.project;

import java.beans.PropertyChangeEvent;

import app.diagram.DiagramModel2;
import app.model.ModelRepository2;

/**
 * A listener of a project (Project2.addProjectListener or addObserver), told when the project
 * opens, closes, is about to be saved and saved, changed, renamed, reset, locked, and when a batch
 * of changes starts and ends. Each event goes by several names that listeners override: the project
 * calls the first name, and each name does nothing but call the next, so a listener overrides
 * whichever it likes. ProjectAdapter is the class form.
 */
public interface DiagramObserver {


	// ----- opened -----

	default void projectOpened(Project2 project) {
		onModelOpened(project);
	}

	default void onModelOpened(Project2 project) {
		onProjectOpened(project);
	}

	default void onProjectOpened(Project2 project) {
		onProjectLoaded(project);
	}

	default void onProjectLoaded(Project2 project) {
		projectLoaded(project);
	}

	default void projectLoaded(Project2 project) {
		onModelLoaded(project);
	}

	default void onModelLoaded(Project2 project) {
		onLoaded(project);
	}

	default void onLoaded(Project2 project) {
		onStart(project);
	}

	default void onStart(Project2 project) {
		onDocumentActivated(project);
	}

	default void onDocumentActivated(Project2 project) {
		projectActivated(project);
	}

	default void projectActivated(Project2 project) {
		onModelSwitched(project);
	}

	default void onModelSwitched(Project2 project) {
		onModelAttached(project);
	}

	default void onModelAttached(Project2 project) {
	}

	/** Before a project is read, and when a new one is made: nothing tells these yet. */
	default void projectLoading(Project2 project) {
	}

	default void onModelCreated(Project2 project) {
	}

	// ----- closing and closed -----

	default void projectClosing(Project2 project) {
		onProjectClosing(project);
	}

	default void onProjectClosing(Project2 project) {
		onDocumentClose(project);
	}

	default void onDocumentClose(Project2 project) {
		projectDeactivated(project);
	}

	default void projectDeactivated(Project2 project) {
		onModelDetached(project);
	}

	default void onModelDetached(Project2 project) {
	}

	default void projectClosed(Project2 project) {
		onModelClosed(project);
	}

	default void onModelClosed(Project2 project) {
		onProjectClosed(project);
	}

	default void onProjectClosed(Project2 project) {
		onProjectUnloaded(project);
	}

	default void onProjectUnloaded(Project2 project) {
		onClose(project);
	}

	default void onClose(Project2 project) {
		onEnd(project);
	}

	default void onEnd(Project2 project) {
	}

	// ----- saving (before the project file is written: listeners put their settings into the
	// project's file store) and saved -----

	default void onSave(Project2 project) {
		projectSaving(project);
	}

	default void projectSaving(Project2 project) {
	}

	default void onProjectSaved(Project2 project) {
		projectSaved(project);
	}

	default void projectSaved(Project2 project) {
		onModelSaved(project);
	}

	default void onModelSaved(Project2 project) {
	}

	// ----- changed -----

	default void projectModified(Project2 project) {
		projectChanged(project);
	}

	default void projectChanged(Project2 project) {
		projectUpdated(project);
	}

	default void projectUpdated(Project2 project) {
		onModelUpdated(project);
	}

	default void onModelUpdated(Project2 project) {
		onProjectChanged(project);
	}

	default void onProjectChanged(Project2 project) {
		onProjectUpdated(project);
	}

	default void onProjectUpdated(Project2 project) {
		onDocumentChanged(project);
	}

	default void onDocumentChanged(Project2 project) {
		onModelChanged(project);
	}

	default void onModelChanged(Project2 project) {
		onRepositoryUpdated(project);
	}

	default void onRepositoryUpdated(Project2 project) {
		onProjectEvent(project);
	}

	default void onProjectEvent(Project2 project) {
	}

	// ----- renamed, reset -----

	default void projectRenamed(Project2 project) {
		nameChanged(project);
	}

	default void nameChanged(Project2 project) {
		onProjectRenamed(project);
	}

	default void onProjectRenamed(Project2 project) {
	}

	default void projectReset(Project2 project) {
		projectReloaded(project);
	}

	default void projectReloaded(Project2 project) {
		onProjectReloaded(project);
	}

	default void onProjectReloaded(Project2 project) {
	}

	// ----- locked, batches of changes -----

	default void onModelLocked(Project2 project) {
	}

	default void onModelUnlocked(Project2 project) {
	}

	default void onChangeStarted(Project2 project) {
	}

	default void onChangeEnded(Project2 project) {
	}

	/** The model quality checker was turned on or off. */
	default void onQualityCheckChanged(Project2 project) {
	}

	// ----- a property, the model repository or the diagram model changed -----

	default void propertyChange(PropertyChangeEvent event) {
		propertyChanged(event);
	}

	default void propertyChanged(PropertyChangeEvent event) {
		projectPropertyChanged(event);
	}

	default void projectPropertyChanged(PropertyChangeEvent event) {
		onPropertyEvent(event);
	}

	default void onPropertyEvent(PropertyChangeEvent event) {
		onPropertyChanged(event);
	}

	default void onPropertyChanged(PropertyChangeEvent event) {
		onPropertyChange(event);
	}

	default void onPropertyChange(PropertyChangeEvent event) {
		projectChanged(event);
	}

	default void projectChanged(PropertyChangeEvent event) {
	}

	default void onModelChanged(Project2 project, ModelRepository2 repository) {
		repositoryChanged(project, repository);
	}

	default void repositoryChanged(Project2 project, ModelRepository2 repository) {
		modelRepositoryChanged(project, repository);
	}

	default void modelRepositoryChanged(Project2 project, ModelRepository2 repository) {
		onDataChanged(project, repository);
	}

	default void onDataChanged(Project2 project, ModelRepository2 repository) {
		onRepositoryChanged(project, repository);
	}

	default void onRepositoryChanged(Project2 project, ModelRepository2 repository) {
	}

	default void projectChanged(Project2 project, DiagramModel2 oldModel) {
		diagramModelChanged(project, oldModel);
	}

	default void diagramModelChanged(Project2 project, DiagramModel2 oldModel) {
		diagramModelAdded(project, oldModel);
	}

	default void diagramModelAdded(Project2 project, DiagramModel2 oldModel) {
		onDiagramChanged(project, oldModel);
	}

	default void onDiagramChanged(Project2 project, DiagramModel2 oldModel) {
		onModelChanged(project, oldModel);
	}

	default void onModelChanged(Project2 project, DiagramModel2 oldModel) {
		onChange(project, oldModel);
	}

	default void onChange(Project2 project, DiagramModel2 diagramModel) {
	}
}
