package app.codegen.php;

import v.orm.Placeholder;

/**
 * contains writer used to generate PHP code 
 * 
 */
public class PhpWriterContext extends Placeholder {
	PhpCodeWriter writer;

	/**
	 * Holds the writer that PHP field generators obtain from the context.
	 */
	public PhpWriterContext( PhpCodeWriter writer ) {
		this.writer = writer;
	}
	
	public PhpCodeWriter getWriter() {
		return writer;
	}
	
}
