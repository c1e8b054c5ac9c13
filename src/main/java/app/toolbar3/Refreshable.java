package app.toolbar3;

/**
 * 具有预置刷新功能，
 * 
 */
public interface Refreshable {
	/**
	 * 刷新启用状态
	 */
	public void refresh();
}
