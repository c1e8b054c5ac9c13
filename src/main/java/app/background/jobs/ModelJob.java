package app.background.jobs;

import app.project.Project2;

/**
 * A runnable that works on a project model; the model stays null until setModel is called.
 */
public abstract class ModelJob implements Runnable {

	private Project2 model;

	/**
	 * Evaluated when {@link JobRunner#runJob(ProgressJob)} runs the sub jobs
	 * of a progress job.  Returning {@code true} causes this job to be run
	 * in the UI thread, {@code false} causes it to be run on the calling thread.
	 */
	public abstract boolean isReady();
	
	public Project2 getModel() {
		return model;
	}
	
	public void setModel(Project2 model) {
		this.model = model;
	}
}
