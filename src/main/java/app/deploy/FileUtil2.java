/*
 * Static file helpers for copying single files or whole directory trees, for literal (non-regex)
 * string replacement through replaceAll, and for comparing two zip archives. zipContentsEqual
 * first checks that both archives hold the same set of entry names. It then compares each entry's
 * bytes through streamsEqual, which closes both streams it is given.
 */
package app.deploy;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.Logger;

public class FileUtil2
{
	
	public static boolean copyFile(String src, String target) throws IOException
	{
		return FileUtil2.copyFile(src, target, true);
	}
	public static boolean copyFile(String src, String target, boolean overwrite) throws IOException     
	{
		File d = new File(target);
		// With overwrite false, an existing target is left untouched and false is returned.
		// Otherwise true is returned only after a full copy.
		if(d.exists() && !overwrite)
		{
			return false;
		}
		File d2 = d.getParentFile();
		// Missing parent folders are created first, so opening the output stream does not fail on
		// a new path.
		if(d2 != null && !d2.exists()) d2.mkdirs();
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = new FileInputStream(src);
			out = new BufferedOutputStream(new FileOutputStream(target));
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) 
			{
				out.write(buf, 0, len);
			}
			out.flush();
			return true;
		}
		finally
		{
			try
			{
				if(in != null) in.close();
				if(out != null) out.close();
			}
			catch (IOException e) {}
		}
	}

	/**
	 * targetDir must end with a separator, because child names are appended directly, for example
	 * "out/" + "a.txt".
	 */
	public static void copyDirectory(String srcDir, String targetDir) throws IOException
	{
		File src = new File(srcDir);
		if(src.exists())
		{
			File[] fileList = src.listFiles();
			// A missing or empty source directory creates no target directory.
			if(fileList != null && fileList.length > 0)
			{
				File dir = new File(targetDir);
				if(!dir.exists()) dir.mkdirs();
				File f;
				for(int i=0; i<fileList.length; i++)
				{
					f = fileList[i];
					if(f.isDirectory())
					{
						copyDirectory(f.getAbsolutePath(), targetDir + f.getName() + File.separator);
					}
					else
					{
						copyFile(f.getAbsolutePath(), targetDir + f.getName());
					}
				}
			}
		}
	}

	public static String replaceLiteral(String target, String oldstr, String newstr)
	{
		StringBuffer sb = new StringBuffer();
		StringBuffer sb2 = new StringBuffer();
		char c;
		for(int i=0; i<oldstr.length(); i++)
		{
			c = oldstr.charAt(i);
			// Each listed regex metacharacter gets a backslash, so the pattern matches oldstr
			// literally; for example "a.b" becomes "a\.b".
			if("([{\\^$|)?*+.".indexOf(c) >= 0) sb.append("\\");
			sb.append(c);
		}
		for(int i=0; i<newstr.length(); i++)
		{
			c = newstr.charAt(i);
			// In a replacement string a backslash makes the next character literal, so an escaped
			// '$' or '\' is not read as a group reference.
			if("([{\\^$|)?*+.".indexOf(c) >= 0) sb2.append("\\");
			sb2.append(c);
		}
		return target.replaceAll(sb.toString(), sb2.toString());
	}

	public static boolean zipContentsEqual(String zipFileA, String zipFileB)
	{
		try
		{
			ZipFile fileA = new ZipFile(zipFileA);
			ZipFile fileB = null;
			try
			{
				fileB = new ZipFile(zipFileB);
				// Check for different file entry names
				Set entryNamesA = new HashSet();
				for(Enumeration entriesA = fileA.entries(); entriesA.hasMoreElements(); )
				{
					entryNamesA.add(((ZipEntry)entriesA.nextElement()).getName());
				}
				for(Enumeration entriesB = fileB.entries(); entriesB.hasMoreElements(); )
				{
					// Removing each name of B from A's set catches names found only in B. Any
					// names left in the set afterwards exist only in A.
					if(!entryNamesA.remove(((ZipEntry)entriesB.nextElement()).getName()))
					{
						return false;
					}
				}
				if(!entryNamesA.isEmpty()) 
				{
					return false;
				}
				// Check for different entry contents
				for(Enumeration entriesB = fileB.entries(); entriesB.hasMoreElements(); )
				{
					ZipEntry entryB = (ZipEntry)entriesB.nextElement();
					// The name sets are equal at this point, so getEntry finds every entry of B in
					// A as well.
					if(!streamsEqual(fileA.getInputStream(fileA.getEntry(entryB.getName())),
							fileB.getInputStream(fileB.getEntry(entryB.getName()))))
					{
						return false;
					}
				}
			}
			finally
			{
				fileA.close();
				if(fileB != null) fileB.close();
			}
			return true;
		}
		catch(IOException e)
		{
			// Any read failure, including a missing or unreadable archive, is logged and treated
			// as not equal.
			Logger.log(e);
			return false;
		}
	}

	private static boolean streamsEqual(InputStream streamA, InputStream streamB)
			throws IOException
	{
		byte[] aBuf = new byte[65536];
		byte[] bBuf = new byte[65536];
		DataInputStream bIn = new DataInputStream(streamB);
		try
		{
			int len;
			while((len = streamA.read(aBuf)) > 0)
			{
				// B must supply exactly as many bytes as were just read from A. If B is shorter,
				// readFully throws EOFException, which yields false.
				bIn.readFully(bBuf, 0, len);
				for(int i = 0; i < len; i++)
				{
					if(aBuf[i] != bBuf[i])
					{
						return false;
					}
				}
			}
			// Once A is exhausted, B must be at its end too; any extra byte means B is longer.
			return bIn.read() < 0;
		}
		catch(EOFException ex)
		{
			return false;
		}
		finally
		{
			streamA.close();
			bIn.close();
		}
	}

}
