/*
 * Static file helpers: copying between files, streams and project archive entries through
 * fixed-size buffers, turning a path into a file URL, and recursive deletion. Copy failures are
 * caught and logged rather than thrown, so callers get no error signal.
 */
package app.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.util.Logger;

public class FileUtils
{
	public static String toFileUrl(String path)
	{
		String javaDownload = "";
		StringBuffer connectURL = new StringBuffer(javaDownload);
		connectURL.append("file:///");  
		connectURL.append(path.replace('\\','/'));
		return(connectURL.toString());
	}
	
	public static void writeFileToEntry(ProjectArchive archive, String entryPath, File file)
	{
		try (OutputStream out = archive.obtainEntry(entryPath).openOutputStreamDefault();
			InputStream in = new FileInputStream(file))
		{
			byte[] b = new byte[1024];
			
			// Stops at the first read returning 0 or -1. On an exception the streams are closed
			// and the error is only logged.
			for (int i=in.read(b);i>0;i=in.read(b))
			{
				out.write(b, 0, i);
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	public static void readEntryToFile(Entry entry, File file)
	{
		try (InputStream in = entry.openInputStream();
			FileOutputStream out = new FileOutputStream(file))
		{
			byte[] b = new byte[1024];
		
			for (int i=in.read(b);i>0;i=in.read(b))
			{
				out.write(b, 0, i);
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	/**
	 * Once opened, the output file is closed in finally; the given input stream is closed here
	 * too, but only after the whole copy succeeds.
	 */
	public static void copyStreamToFile(InputStream is, File outFile)
	{
		try
		{
			OutputStream out = new FileOutputStream(outFile);
			try
			{
			byte[] b = new byte[1024*10];
		
			for (int i=is.read(b);i>0;i=is.read(b))
			{
				out.write(b, 0, i);
			}
			}
			finally
			{
				out.close();
			}
		
			is.close();
		}
		catch (Exception e)
		{
			Logger.logException(e);
		}
	}

	/**
	 * Each copyFile overload turns its string paths into File objects and ends in this delegation.
	 */
	public static void copyFile(File inFile, File outFile)
	{
		app.dialog5.FileUtils.copyFile(inFile,outFile);
	}
	
	public static void copyFile(String inFile, String outFile)
	{
		FileUtils.copyFile(new File(inFile), new File(outFile));
	}
	
	public static void copyFile(File inFile, String outFile)
	{
		FileUtils.copyFile(inFile, new File(outFile));
	}
	
	public static void copyFile(String inFile, File outFile)
	{
		FileUtils.copyFile(new File(inFile), outFile);
	}

	/**
	 * Returns false for a path that is neither a file nor a directory. The non-short-circuit &
	 * still tries every child and the directory itself after a failure, though deleting a
	 * directory that still has children returns false.
	 */
	public static boolean deleteRecursively(File file)
	{
		if (file.isFile())
			return file.delete();
		else if (file.isDirectory())
		{
			boolean deleted = true;
			
			// listFiles returns null when the directory cannot be listed.
			File[] children = file.listFiles();
			if (children == null)
				return false;
			
			for (int i=0;i<children.length;i++)
			{
				deleted &= FileUtils.deleteRecursively(children[i]);
			}
			
			return (deleted & file.delete());
		}
		else
			return false;
	}
}
