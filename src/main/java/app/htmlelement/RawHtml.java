/*
 * Holds a prebuilt markup string and writes it verbatim after the indent; a null content writes
 * nothing, not even the indent.
 */
package app.htmlelement;

import java.io.BufferedWriter;
import java.io.IOException;

public class RawHtml extends Element2 implements HtmlNode
{

	private final String content;

	public RawHtml(String content)
	{
		this.content = content;
	}

	@Override
	public void write(BufferedWriter writer, int tabCount) throws IOException
	{
		if (content != null) {
			writeIndent(writer, tabCount);
			writer.write(content);
		}
	}

}
