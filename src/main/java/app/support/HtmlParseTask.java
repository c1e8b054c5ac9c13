/*
 * Runnable that parses an HTML string into a new BasePanel; HtmlConverter runs it on the event
 * dispatch thread and then reads getParser(). Parse exceptions are swallowed, and getParser
 * returns null until run has executed.
 */
package app.support;

import docx.engine.BasePanel;
import docx.engine.HtmlParserOptions;
import docx.parser.HtmlParserCallback;

class HtmlParseTask implements Runnable
{
	private final String html;
	private BasePanel parser;
	final HtmlConverter owner;
	
	
	public HtmlParseTask(HtmlConverter htmlConverter, String htmlStr)
	{
		owner = htmlConverter;
		html = htmlStr;
	}
	
	public void run()
	{
		parser = new BasePanel(new HtmlParserCallback(), new HtmlParserOptions());
		
		try
		{
			parser.parse(html);
		}
		catch (Exception ex)
		{
			// parse failures are ignored
		}
	}

	public BasePanel getParser()
	{
		return parser;
	}
}
