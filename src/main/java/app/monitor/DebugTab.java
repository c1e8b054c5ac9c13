package app.monitor;

import java.awt.Component;

import app.model3.ModelElement2;

/**
 * DebugTab is the interface for debug tab panel.
 */
public interface DebugTab {
	/**
	Returns the title of the debug tab.
	@return String.
	*/
	String title();

	/**
	Returns the embedded component for the debug tab.
	@return Component.
	*/
	Component view();

	/**
	Accepts and executes a string command.
	@param source ModelElement2 as base for the command.
	@param command String  to execute.
	*/
	void trace(ModelElement2 source, String command);

	/**
	Refresh the content of the tab panel.
	*/
	void refresh();

	/**
	Performs a search action in the content of tab panel.
	@param term String to search.
	*/
	void search(String term);
}
