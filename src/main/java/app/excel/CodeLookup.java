/*
 * Declares two-way conversion between an integer code and its name.
 */
package app.excel;

public interface CodeLookup {

	String nameOf(int code);

	int codeOf(String name);

}
