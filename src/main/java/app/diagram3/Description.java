/*
 * Holds a description as two final strings: its text and its HTML form.
 */
package app.diagram3;

public class Description
{
	public final String text;
	public final String plainText;
	public Description( String text, String html )
	{
		this.text = text;
		this.plainText = html;
	}
}
