/*
 * Contract for work a GenerateTask runs and tracks by file count.
 */
package app.diagram.task;

public interface StencilJob {
		
	public void generate();
	
	public boolean advance();
	
	public String getTitle();

	public int getFileCount();
	
	public void setTask(GenerateTask task);
}
