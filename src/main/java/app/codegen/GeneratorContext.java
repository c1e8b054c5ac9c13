/*
 * A Placeholder that carries the SourceWriter; the field generators cast their context to this
 * type to reach the writer they append to.
 */
package app.codegen;

import v.orm.Placeholder;

public class GeneratorContext extends Placeholder
{
	SourceWriter writer;
	
	public GeneratorContext(SourceWriter writer) 
	{
		this.writer = writer;
	}
	
	public SourceWriter getWriter()
	{
		return writer;
	}
}
