package app.project;

import java.beans.PropertyChangeEvent;

import app.diagram.DiagramModel2;
import app.model.ModelRepository2;

/**
 * A listener of a project (Project2.addProjectListener), told when the project opens, closes, is
 * about to be saved and saved, changed, renamed, reset, locked, and when a batch of changes starts
 * and ends. Each event goes by several names that subclasses override: the project calls the first
 * name, and each name does nothing but call the next, so a subclass overrides whichever it likes.
 */
public abstract class ProjectAdapter {

	// ----- opened -----

	public void projectOpened(Project2 project) {
		onProjectOpened(project);
	}

	public void onProjectOpened(Project2 project) {
		onProjectLoaded(project);
	}

	public void onProjectLoaded(Project2 project) {
		onLoaded(project);
	}

	public void onLoaded(Project2 project) {
		onStart(project);
	}

	public void onStart(Project2 project) {
		onDocumentActivated(project);
	}

	public void onDocumentActivated(Project2 project) {
	}

	// ----- closing and closed -----

	public void projectClosing(Project2 project) {
		onProjectClosing(project);
	}

	public void onProjectClosing(Project2 project) {
		onDocumentClose(project);
	}

	public void onDocumentClose(Project2 project) {
	}

	public void projectClosed(Project2 project) {
		onProjectClosed(project);
	}

	public void onProjectClosed(Project2 project) {
		onClose(project);
	}

	public void onClose(Project2 project) {
		onEnd(project);
	}

	public void onEnd(Project2 project) {
	}

	// ----- saving (before the project file is written: listeners put their settings into the
	// project's file store) and saved -----

	public void onSave(Project2 project) {
	}

	public void onProjectSaved(Project2 project) {
		onModelSaved(project);
	}

	public void onModelSaved(Project2 project) {
	}

	// ----- changed -----

	public void projectModified(Project2 project) {
		projectChanged(project);
	}

	public void projectChanged(Project2 project) {
		projectUpdated(project);
	}

	public void projectUpdated(Project2 project) {
		onProjectChanged(project);
	}

	public void onProjectChanged(Project2 project) {
		onProjectUpdated(project);
	}

	public void onProjectUpdated(Project2 project) {
		onDocumentChanged(project);
	}

	public void onDocumentChanged(Project2 project) {
		onModelChanged(project);
	}

	public void onModelChanged(Project2 project) {
		onRepositoryUpdated(project);
	}

	public void onRepositoryUpdated(Project2 project) {
		onProjectEvent(project);
	}

	public void onProjectEvent(Project2 project) {
	}

	// ----- renamed, reset -----

	public void projectRenamed(Project2 project) {
		nameChanged(project);
	}

	public void nameChanged(Project2 project) {
	}

	public void projectReset(Project2 project) {
		onProjectReloaded(project);
	}

	public void onProjectReloaded(Project2 project) {
	}

	// ----- locked, batches of changes -----

	public void onModelLocked(Project2 project) {
	}

	public void onModelUnlocked(Project2 project) {
	}

	public void onChangeStarted(Project2 project) {
	}

	public void onChangeEnded(Project2 project) {
	}

	// ----- a property, the model repository or the diagram model changed -----

	public void propertyChange(PropertyChangeEvent event) {
		propertyChanged(event);
	}

	public void propertyChanged(PropertyChangeEvent event) {
		projectPropertyChanged(event);
	}

	public void projectPropertyChanged(PropertyChangeEvent event) {
		onPropertyChange(event);
	}

	public void onPropertyChange(PropertyChangeEvent event) {
		projectChanged(event);
	}

	public void projectChanged(PropertyChangeEvent event) {
	}

	public void onModelChanged(Project2 project, ModelRepository2 repository) {
		repositoryChanged(project, repository);
	}

	public void repositoryChanged(Project2 project, ModelRepository2 repository) {
		onRepositoryChanged(project, repository);
	}

	public void onRepositoryChanged(Project2 project, ModelRepository2 repository) {
	}

	public void projectChanged(Project2 project, DiagramModel2 oldModel) {
		onChange(project, oldModel);
	}

	public void onChange(Project2 project, DiagramModel2 diagramModel) {
	}
}
