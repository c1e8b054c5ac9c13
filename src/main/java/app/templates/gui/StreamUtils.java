/*
 * Static helpers that copy bytes between streams and files and read file or stream contents into
 * strings. readStream builds on copyStream by copying into an in-memory buffer. readFile and
 * readStream decode with the platform default charset, while readFileWithCharset decodes with a
 * named charset one line at a time. No method closes an input stream passed to it, but streams a
 * method opens on a file are closed before it returns.
 */
package app.templates.gui;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import app.util.Logger;

public class StreamUtils
{
	/**
	 * Copies in 1024-byte chunks and stops when read returns 0 or -1. An IOException is logged and
	 * swallowed, so the caller cannot tell a partial copy from a full one.
	 */
	public static void copyStream(InputStream fin, OutputStream fout)
	{
		try
		{
			byte buf[] = new byte[1024];
			int count = fin.read(buf);

			while (count > 0)
			{
				fout.write(buf, 0, count);
				count = fin.read(buf);
			}
		}
		catch (IOException ioe)
		{
			Logger.logException(ioe);
		}
	}

	/**
	 * Writes what is left in the stream to the file, which is replaced; the stream stays open.
	 */
	public static void writeStreamToFile(InputStream in, File file) throws IOException
	{
		OutputStream out = new FileOutputStream(file);
		try
		{
			in.transferTo(out);
		}
		finally
		{
			out.close();
		}
	}

	/**
	 * Reads with the platform default charset; open and read failures are thrown as IOException.
	 */
	public static String readFile(File aFile) throws IOException
	{
		String lResult = null;
		FileInputStream fin = null;
		try
		{
			fin = new FileInputStream(aFile);
			lResult = new String(fin.readAllBytes());
		}
		catch (IOException e)
		{
			throw e;
		}
		finally
		{
			// A failure to close is only logged, so it never replaces the read result or the
			// exception being rethrown.
			if (fin != null)
			{
				try
				{
					fin.close();
				}
				catch (IOException e)
				{
					Logger.logException(e);
				}
			}
		}
		return lResult;
	}

	/**
	 * copyStream logs its own IOExceptions, so a failed read gives back the bytes copied before
	 * the failure rather than null.
	 */
	public static String readStream(InputStream in)
	{
		String lResult = null;
		ByteArrayOutputStream bout = null;
		try
		{
			bout = new ByteArrayOutputStream();
			StreamUtils.copyStream(in, bout);
			lResult = new String(bout.toByteArray());
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
		finally
		{
			if (bout != null)
			{
				try
				{
					bout.close();
				}
				catch (IOException ex)
				{
					Logger.logException(ex);
				}
			}
		}
		return lResult;
	}

	/**
	 * Every line, the last included, gets a trailing "\n", and the original line ends are dropped:
	 * "a\r\nb" comes back as "a\nb\n", and an empty file gives "". An unknown charset name is
	 * thrown as an IOException.
	 */
	public static String readFileWithCharset(File aFile, String aCharSet) throws IOException
	{
		StringBuffer lResult = new StringBuffer();
		FileInputStream fin = null;
		InputStreamReader reader = null;
		BufferedReader bufReader = null;
		try
		{
			fin = new FileInputStream(aFile);
			reader = new InputStreamReader(fin, aCharSet);
			bufReader = new BufferedReader(reader);
			String line = bufReader.readLine();
			while (line != null)
			{
				lResult.append(line);
				lResult.append("\n");
				line = bufReader.readLine();
			}
		}
		finally
		{
			// Closing the BufferedReader also closes the reader and file stream beneath it. The
			// later closes cover a failed construction, such as a bad charset, where fin is open
			// but the wrappers are null.
			if (bufReader != null)
			{
				bufReader.close();
			}

			if (reader != null)
			{
				reader.close();
			}

			if (fin != null)
			{
				fin.close();
			}
		}

		return lResult.toString();
	}
}
