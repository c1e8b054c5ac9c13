/*
 * Holds block class identifiers that share one dotted prefix.
 */
package app.diagram6;

public class LucidBlockClasses
{
	public static final String ProcessBlockClass = "com.lucidchart.ProcessBlock";
	public static final String DefaultSquareBlockClass = "com.lucidchart.DefaultSquareBlock";
	public static final String LineClass = "com.lucidchart.Line";
	public static final String BraceNoteBlockClass = "com.lucidchart.BraceNoteBlock";
	/**
	 * The value ends in New, which the constant name leaves out.
	 */
	public static final String DefaultTextBlockClass = "com.lucidchart.DefaultTextBlockNew";
}
