/*
 * Holds an array of string arguments that can be read and replaced.
 */
package app.vcs.model;

public interface ArgumentHolder {

	String [] getArguments();
	
	void setArguments(String [] args);
}
