/*
 * Gathers sources, libraries and error messages in the order they are added, and getters return
 * them as new String arrays.
 */
package v.project;

import java.util.Vector;

/**
 * Sources, libraries and errors found by the project analyzer.
 */
public class AnalysisResult {
	private Vector sources = new Vector();
	private Vector libraries = new Vector();
	private Vector errors = new Vector();
	private boolean failed;

	void addSource(String source) {
		sources.add(source);
	}

	void addLibrary(String library) {
		libraries.add(library);
	}

	/**
	 * Each error is printed to standard error as well as stored, and the failed flag it sets is
	 * never reset here.
	 */
	void addError(String error) {
		System.err.println(error);
		errors.add(error);
		failed = true;
	}

	public boolean hasErrors() {
		return failed;
	}

	public String[] getSources() {
		return (String[])sources.toArray(new String[sources.size()]);
	}

	public String[] getLibraries() {
		return (String[])libraries.toArray(new String[libraries.size()]);
	}

	public String[] getErrors() {
		return (String[])errors.toArray(new String[errors.size()]);
	}

}
