/*
 * Common contract of the writers: source text built from the options, and an indentation depth.
 */
package app.codegen.java;

import codegen.engine.CodeGenerateOptions;

public interface JavaElementWriter {
	public static final String JAVA_DETAIL_KEY = "prineVio";

	public String toSource(CodeGenerateOptions options);
	
	public int getIndent();
}
