package v.export;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;

public class FileUtils
{
	
	
	public static void copyFile(final File src, final File dest) throws IOException
	{
		FileInputStream fin=null;
		FileOutputStream fout=null;
		try
		{
			fin=new FileInputStream(src);
			fout=new FileOutputStream(dest);
			// Streams are closed separately in finally so a failing close of one still lets the
			// other close.
			copyStream(fin, fout);
		}
		catch(final IOException e)
		{
			throw e;
		}
		finally
		{
			if(fin != null)
			{
				try
				{
					fin.close();
				}
				catch(final IOException e)
				{
					Logger.warn(e);
				}
			}
			if(fout != null)
			{
				try
				{
					fout.close();
				}
				catch(final IOException e)
				{
					Logger.warn(e);
				}
			}
		}
	}
	
	
	/**
	 * Copies streams.
	 * @param in
	 * @param out
	 * @throws IOException
	 */
	public static void copyStream(final InputStream in, 
			final OutputStream out)
		throws IOException
	{

			byte[] buf=new byte[1024];
			int count=0;
			// A read returning 0 would also stop the copy, not only end of stream.
			while((count= in.read(buf)) > 0) {
				out.write(buf, 0, count);
			}
	}
	
	
	/**
	 * @param in
	 * @param file
	 * @throws IOException
	 */
	public static void copyToFile(final InputStream in, final File file)
		throws IOException
	{

			// The stream is closed even if copying throws.
			final FileOutputStream out=new FileOutputStream(file);
			try {
				copyStream(in, out);
			}
			finally {
				out.close();
			}
	}
	
	
	/**
	 * Copies the data of input file to output stream
	 * @param inFile
	 * @param outStream
	 */
	public static void copyFileToStream(final File inFile, final OutputStream outStream) 
		throws IOException
	{

			// The input stream is closed even if copying throws.
			final FileInputStream in=new FileInputStream(inFile);
			try {
				copyStream(in, outStream);
			}
			finally {
				in.close();
			}

	}
	
	
	/**
	 * Deletes a file recursivly.
	 * @param file
	 */
	public static void deleteFile(final File file)
	{	
		deleteRecursively(file, null );
	}
	
	
	
	/**
	 * Deletes a file (recursivly).
	 * @param file child or file
	 * @param filter  optional. Only the files are deleted that pass the filter ( incl. recursive search)
	 */
	public static void deleteRecursively(final File file, final FileFilter filter )
	{
		if(file != null)
		{	
			// Recursive
			deleteChildren(file,filter);
			
			// Delete single file
			// Test filter
			if(filter==null || filter.accept(file))
			{
				file.delete();
			}
		}
	}
	
	/**
	 * 
	 * @param file
	 * @param filter Optional
	 */
	public static void deleteChildren(final File file, final FileFilter filter )
	{
		if(file != null && file.isDirectory())
		{
			// listFiles returns null on I/O error or for a non-directory, hence the check.
			final File[] files=file.listFiles(filter);
			if(files != null)
			{
				for(int i=0,len=files.length;i<len;i++)
				{
					deleteRecursively(files[i], filter);
				}
			}
		}
	}
	
	// **************************************************************************************************
	// Text reading
	// **************************************************************************************************
	
	/**
	 * 
	 * Reads a stream into a string
	 * 
	 * @param in
	 * @return
	 */
	public static String readString(final InputStream in) {
		
		ByteArrayOutputStream out = null;
		
		try {
			out = new ByteArrayOutputStream();
		
			copyStream(in, out);
			// Bytes are decoded with the platform default charset.
			return new String(out.toByteArray());
			
		}
		catch(Exception e) {
			Logger.warn(e);
			// Any read failure is logged and yields null instead of an exception.
			return null;
		}
		finally	{
			if(out != null) {
				try {
					out.close();
				}
				catch(final IOException e) {
					Logger.warn(e);
				}
			}
		}
		
	}

}
