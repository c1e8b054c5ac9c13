/*
 * Base for a long job that reports progress. Subclasses implement run, call setCurrentJobName to
 * announce each step, and call setSuccess to record the outcome. Name changes are broadcast
 * through the PropertyChangeSupport under JOB_NAME_PROPERTY, which ProgressRunnable listens to
 * while the job runs. Sub jobs collected with addSubJob are run by JobRunner.runJob after the job
 * itself.
 */
package app.background.jobs;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class ProgressJob implements Runnable {

	public static final String JOB_NAME_PROPERTY = "current_job_name";

	private final String name;

	private String currentJobName;

	private PropertyChangeSupport changeSupport;

	/**
	 * Raw list of ModelJob instances kept in insertion order; a job added twice stays in the list
	 * twice and runs twice.
	 */
	private List subJobs = new ArrayList();

	private boolean success;

	/**
	 * @param name
	 *            the job name (not subtask name that changes)
	 */
	protected ProgressJob(String name) {
		super();
		this.name = name;
		this.changeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * success starts false, so a job that never calls setSuccess(true) is reported as failed.
	 */
	protected void setSuccess(boolean b) {
		this.success = b;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getName() {
		return name;
	}

	public String getCurrentJobName() {
		return currentJobName;
	}

	protected void setCurrentJobName(String jobName) {
		String prev = this.currentJobName;
		this.currentJobName = jobName;
		// PropertyChangeSupport fires nothing when the old and new names are equal and non-null,
		// so repeating a step name leaves the monitor's subtask unchanged.
		changeSupport.firePropertyChange(JOB_NAME_PROPERTY, prev,
				currentJobName);
	}

	public PropertyChangeSupport getChangeSupport() {
		return changeSupport;
	}

	public void addSubJob(ModelJob job) {
		subJobs.add(job);
	}

	/**
	 * Returns a new array, so sub jobs added later don't change an array a caller is already
	 * iterating.
	 */
	public ModelJob[] getSubJobs() {
		return (ModelJob[]) subJobs.toArray(new ModelJob[subJobs
				.size()]);
	}

}
