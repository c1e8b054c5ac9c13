/*
 * Lets an item add itself to a phrase or append its text to a buffer.
 */
package app.html.table;

import com.lowagie.text.Phrase;

public interface TextNode {
	public void addToPhrase(Phrase phrase);
	
	public void appendTo(StringBuffer HTML);
}
