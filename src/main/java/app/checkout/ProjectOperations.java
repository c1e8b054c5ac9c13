package app.checkout;

/**
 * Path-based operations on a project view.
 */
public interface ProjectOperations {

	public void selectItem(String filePath);
	public void refresh();
	public boolean isReady();
	public void clear();
	public boolean exists(String filePath);
	public boolean isLocked(String filePath);	
	public boolean isEmpty();
	public boolean contains(String filePath);
	
}
