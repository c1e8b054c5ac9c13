/*
 * Binds a pane logger to a PaneGenerateTask. It reads cancel state and the parent component from
 * the task, and sends status and progress to it, with status also shown in the pane.
 */
package app.codegen4;

import java.awt.Component;

import javax.swing.JTextPane;

class PaneMonitor extends PaneLogger{

	final PaneGenerateTask task2;
	
	/**
	 * task becomes task2 and t2 is what PaneLogger binds; PaneGenerateTask passes itself for both.
	 */
	protected PaneMonitor(PaneGenerateTask task, PaneGenerateTask t2, JTextPane pane){
		super(t2, pane);
		this.task2 = task;
	}
	
	@Override
	public boolean isCancelled() {
		return task2.isCancelled();
	}
	
	@Override
	public void setStatus(String status){
		task2.setStatus(status);
		logInfo(status);
	}

	@Override
	public void setProgress(int progress){
		task2.setProgress(progress);
	}
	
	@Override
	public Component getComponent(){
		return task2.getParentComponent();
	}

	@Override
	public void cancel(){
		task2.cancel();
		runSteps();
	}
}
