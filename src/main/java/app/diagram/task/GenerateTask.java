/*
 * Runs StencilJob objects as one background task with a shared progress bar. Constructors sum the
 * jobs' file counts into the maximum and hand each job this task, so each advance call adds one;
 * execute runs the jobs from the last array slot to the first.
 */
package app.diagram.task;

import app.task.BackgroundTask;
import app.util.Logger;

public class GenerateTask extends BackgroundTask {
	private StencilJob tasks[] = null;
	private int totalWork = 0;
	private int delay = 500;
	
	public GenerateTask(StencilJob task){
		tasks = new StencilJob[1];
		tasks[0] = task;
		
		attachTask(task);			
		//init progress
		initProgress();		
	}
	
	public GenerateTask(StencilJob tasks[]) {
		this.tasks = tasks; 
		
		for (int i = tasks.length - 1; i >= 0; i--)
			attachTask(tasks[i]);
		
		//init progress
		initProgress();
	}	
	
	private void attachTask(StencilJob task) {		
		totalWork += task.getFileCount();
		task.setTask(this);
	}
	
	@Override
	public void execute() {
		try{
			prepare();
			setMessage("Preparing...");
			
			setProgress(0);
			
			for (int i = tasks.length - 1; i >= 0; i--) {
				setTitle(tasks[i].getTitle());
				tasks[i].generate();
			}
				
			// Forces the bar to full even when the jobs advanced fewer steps than their counted
			// files.
			setProgress(totalWork);
			
			setMessage("Completed.");
			
			// Keeps "Completed." visible for delay milliseconds before finish.
			Thread.sleep(delay);
			
			finish();		
		} catch (Exception e){Logger.log(e);}
	}
	
	@Override
	public void cancel() {
		stop();
	}
	
	protected void initProgress() {
		resetProgress(0);
		setMaximum(totalWork);			
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}
	
}
