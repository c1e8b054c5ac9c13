/*
 * Runs a script with an optional class path and imports; failures arrive as AttributeHandler.
 */
package app.main;

import app2.script.AttributeHandler;

public interface SqlRunner {
	void execute(String classPath[], String imports[], String script)
	  throws AttributeHandler;
}
