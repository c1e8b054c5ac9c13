package app.diagram10;

import java.awt.Container;

import app.task.BackgroundTask;
import app.util.Logger;

/**
 * GenerationTask invokes the generator as a background task.
 * It is created by DocumentGenerator
 */
public class GenerationTask extends BackgroundTask{	
	/**
	 * Kept as a field so that execute can call back into generateDocument.
	 */
	DocumentGenerator generator;
	/**
	 * Defaults to 1, the PDF format, when the single-argument constructor is used.
	 */
	private int format = 1;
	
	public GenerationTask(DocumentGenerator generator){
		this.generator = generator;		
	}
	
	public GenerationTask(DocumentGenerator generator, int format){
		this.generator = generator;
		this.format = format;
	}
	
	/**
	 * Method execute is the entry point for the task which invokes the generator method for output
	 * generation.
	 */	
	@Override
	public void execute() {
		if (generator != null){
			beginWork();
			try {
				// The parent component becomes the container passed to parsing; finishWork runs
				// after success and after abortWork.
				generator.generateDocument((Container)this.getParentComponent());
			}catch(Exception e){
				Logger.warn("unable to generate document");
				Logger.debug(e);
				abortWork();
			}
			finishWork();
		} 
	}
	
	/**
	 * Method reset resets the state of the task.
	 */
	public void reset(){
		if (generator!=null){
		
		}		
	}

	/**
	 * Method cancel is provided for cancelling the execution of this task
	 */
	@Override
	public void cancel() {
	   if (generator!=null){
	   
	   }
	}
	
	public int getFormat(){
		return this.format;
	}
}
