/*
 * Writes a file writer's page at indent 0 and flushes the stream. The writer is not closed here,
 * and any exception is logged rather than rethrown, so callers see no failure.
 */
package app.htmlwriter;

import java.io.BufferedWriter;
import java.io.IOException;

import app.htmlelement.HtmlFileWriter;
import app.htmlelement.HtmlPage;
import app.util.Logger;

public class HtmlPageWriter
{

	public static void writeDocument(HtmlFileWriter htmlFileWriter)
	{
		BufferedWriter writer = htmlFileWriter.getWriter();
		try {
			HtmlPage page = htmlFileWriter.getPage();
			try {
				page.write(writer, 0);
				writer.flush();
			} catch (IOException ex) {
				Logger.logException(ex);
			}
		}
		catch (Exception ex) {
			Logger.logException(ex);
		}
	}

}
