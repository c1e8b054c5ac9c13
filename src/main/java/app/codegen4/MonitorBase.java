/*
 * Implements the progress monitor by forwarding status, progress, range, failure and cancel to a
 * background task and writing log messages to the application Logger. It also keeps a list of
 * cancel steps, which runSteps calls one by one when the task or this monitor is cancelled.
 */
package app.codegen4;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import app.task.BackgroundTask;
import app.util.Logger;

public class MonitorBase implements ProgressMonitor2 {

	private BackgroundTask task;
	private List steps;
	
	/**
	 * Binds the task through attach so a subclass can change the binding; PaneLogger overrides
	 * attach to do nothing and binds in its own constructor.
	 */
	public MonitorBase(GenerateTask task){
		attach(task);
	}

	/** A monitor of another kind of task, such as the ORM generation's. */
	public MonitorBase(BackgroundTask task){
		this.task = task;
	}
	
	protected void attach(GenerateTask task){
		setTask(task);
	}
	
	protected void setTask(GenerateTask task){
		this.task = task;
	}
	
	/** The code generation task, or null when the monitor follows another kind of task. */
	public GenerateTask getTask(){
		return task instanceof GenerateTask ? (GenerateTask) task : null;
	}

	private BackgroundTask runningTask(){
		return task;
	}
	
	public boolean addStep(CancelListener step){
		// The list starts null and is replaced by whatever list ObjectUtil returns. A step already
		// present is not added twice, and the return value tells whether the list changed.
		ListResult result = ObjectUtil.addIfAbsent(steps, step);
		steps = result.getItems();
		return result.isChanged();
	}
	
	public boolean removeStep(CancelListener step){
		ListResult result = ObjectUtil.removeIfPresent(steps, step);
		steps = result.getItems();
		return result.isChanged();
	}
	
	protected Iterator stepIterator(){
		return ObjectUtil.iteratorOf(steps);
	}
	
	protected int stepCount(){
		return ObjectUtil.listSize(steps);
	}
	
	protected CancelListener[] getSteps(){
		return (CancelListener[]) ObjectUtil.listToArray(steps, CancelListener.class);
	}
	
	protected CancelListener getStep(int index){
		return (CancelListener)ObjectUtil.getAt(steps, index);
	}
	
	/**
	 * Each step gets this monitor in its cancel call, in list order.
	 */
	public void runSteps(){
		CancelListener[] steps = getSteps();
		for(int i = 0; i < steps.length; i++){ 
			steps[i].cancel(this);
		}
	}
	
	public void logInfo(String msg) {
		Logger.info(msg);
	}

	public void logWarning(String msg) {
		Logger.warn(msg);
	}

	/**
	 * Errors are written only while the task is not cancelled; those reported after a cancel are
	 * dropped.
	 */
	public void logError(String msg) {
		if(!isCancelled()){
			Logger.error(msg);
		}
	}

	public void logException(String msg, Throwable e) {
		if(!isCancelled()){
			Logger.error(msg);
			Logger.error(e);
		}
	}

	public void setStatus(String status){
		setStatusAndLog(status, true);
	}
	
	public void setStatusAndLog(String status, boolean logInfo){
		runningTask().setStatus(status);
		if(logInfo){
			logInfo(status);
		}
	}

	public void setProgress(int progress){
		runningTask().setProgress(progress);
	}

	/** The task's progress; its maximum is this monitor's total. */
	public int getProgress(){
		return runningTask().getProgress();
	}

	public void setTotal(int total){
		runningTask().setMaximum(total);
	}

	public void finish(){
		// Progress jumps to the task's maximum, the value setTotal or the task's constructor last
		// set.
		setProgress(runningTask().getMaximum());
	}

	public void setFailed(boolean failed){
		runningTask().setFailed(failed);
	}
	
	/**
	 * The task is cancelled before the steps run, so the steps see isCancelled as true.
	 */
	public void cancel(){
		runningTask().cancel();
		runSteps();
	}
	
	public boolean isCancelled(){
		return runningTask().isCancelled();
	}
	
	public Component getComponent(){
		return null;
	}

}
