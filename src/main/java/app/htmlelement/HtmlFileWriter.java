/*
 * Opens a UTF-8 buffered writer for an HTML output file and hands it out, together with a lazily
 * created HtmlPage and two static escaping helpers. The caller writes through getWriter and must
 * then call close. flush and close log I/O errors instead of throwing them.
 */
package app.htmlelement;

import app.publisher.PublishException;
import app.report.export.LongPathTracker;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import app.util.Logger;

public class HtmlFileWriter
{
	protected int indentLevel = -3;
	private final BufferedWriter writer;
	private HtmlPage page;

	public HtmlFileWriter(String fileName, LongPathTracker tracker)
	        throws PublishException
	{
		File file = new File(fileName);
		// Missing parent directories are created first so that opening the stream does not fail on
		// a fresh output tree.
		if (!file.getParentFile().exists())
		{
			file.getParentFile().mkdirs();
		}
		try
		{
			FileOutputStream fileOut =
			        new FileOutputStream(file);
			OutputStreamWriter out =
			        new OutputStreamWriter(fileOut, "UTF-8");
			writer = new BufferedWriter(out);
			// The path is recorded only after the writer opens, so a failed open leaves the
			// tracker unchanged.
			tracker.recordPath(file);
		}
		catch (FileNotFoundException fnfe)
		{
			// FileNotFoundException is caught before its superclass IOException, and here it is
			// wrapped together with the file.
			throw new PublishException(fnfe, file);
		}
		catch (IOException ioe)
		{
			throw new PublishException(ioe);
		}
	}

	public void flush()
	{
		try
		{
			writer.flush();
		}
		catch (IOException ioe)
		{
			Logger.logException(ioe);
		}
	}

	public void close()
	{
		try
		{
			writer.close();
		}
		catch (IOException ioe)
		{
			Logger.logException(ioe);
		}
	}
	
	public int getIndentLevel()
	{
		return indentLevel;
	}

	public static String escapeHtml(String original)
	{
		if (original == null || original.length() == 0)
		{
			return original;
		}
		// Only < and > are replaced: "a<b" becomes "a&lt;b". Null or empty input comes back
		// unchanged.
		return original.replaceAll("<", "&lt;").replaceAll(">", "&gt;");
	}

	public static String escapeMultiline(String original)
	{
		if (original == null || original.length() == 0)
		{
			return original;
		}
		// Escapes first and then turns each newline into a br tag, so "x\ny" becomes "x<br>y"
		// without the br itself being escaped.
		return escapeHtml(original).replaceAll("\n", "<br>");
	}

	public HtmlPage getPage()
	{
		// Created on the first call and reused afterwards.
		if (page == null)
		{
			page = new HtmlPage();
		}
		return page;
	}

	public final BufferedWriter getWriter()
	{
		return writer;
	}

}
