/*
 * Static helpers for files and streams: copies between files and streams through the buffer loop
 * in copyStream, deletes recursively with an optional FileFilter, and reads a whole stream into a
 * String. The copy helpers close only the streams they open themselves. Deletion works
 * depth-first, so a directory is emptied before its own delete is tried.
 */
package app.export.impl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;

public class FileUtil2 
{
	/**
	 * 把源文件复制到目标文件中，原有文件被覆盖
	 * @param src
	 * @param dst
	 * @throws IOException
	 * */
	public static void copyFile(File src, File dst) throws IOException
	{
		FileInputStream in = null;
		FileOutputStream out = null;
		try
		{
			in = new FileInputStream(src);
			// If opening the destination fails, the finally block still closes the source stream
			// that was already opened.
			out = new FileOutputStream(dst);
			copyStream(in, out);
		}
		finally
		{
			// A failure to close is logged rather than thrown, so it does not replace an exception
			// from the copy itself.
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch( IOException e ) 
				{
					Logger.logException(e);
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch( IOException e ) 
				{
					Logger.logException(e);
				}
			}
		}
	}
	/**
	 * 把输入流的内容复制到输出流中。
	 * <p>注意：1. 本方法不会关闭任何一个流。调用者负责在调用各个流的close方法。2.读取完毕不会回退原始输入流的位置，要重新读取的话，要自行回退输入流。</p>
	 * @param in
	 * @param out
	 * @throws IOException
	 * */
	public static void copyStream(InputStream in, OutputStream out) throws IOException
	{
		try
		{
			byte[] b = new byte[1024];
			int r = in.read(b);
			// Copying stops at the first read that returns 0 or less; read returns -1 at end of
			// stream. Each write is at most 1024 bytes, so a 2500-byte file needs at least three
			// writes.
			while (r > 0)
			{
				out.write(b, 0, r);
				r = in.read(b);
			}
		}
        catch( IOException err ) 
        {
        	throw err;
		}
	}
	/**
	 * 把输入流的内容复制到文件中，原有文件被覆盖。
	 * <p>注意：1. 本方法不会关闭源输入流。调用者负责在调用各个流的close方法。2.读取完毕不会回退原始输入流的位置，要重新读取的话，要自行回退输入流。</p>
	 * @param in
	 * @param file
	 * @throws IOException
	 * */
	public static void copyToFile(InputStream in, File file) throws IOException
	{
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			try
			{
				copyStream(in,out);
			}
			finally
			{
				out.close();
			}
		}
		catch( IOException err ) 
		{
			throw err;
		}		
	}
	/**
	 * 把文件的内容复制到输出流中
	 * <p>注意：本方法不会关闭目标输出流。调用者负责在调用各个流的close方法。</p>
	 * @param file
	 * @param out
	 * @throws IOException
	 * */
	public static void copyFromFile(File file, OutputStream out) throws IOException
	{
		try
		{
			FileInputStream in = new FileInputStream(file);
			try
			{
				copyStream(in, out);
			}
			finally
			{
				in.close();
			}
		}
		catch( IOException err ) 
		{
			throw err;
		}
	}
	/**
	 * 删除文件或者目录。如果该文件是目录的话，将递归删除目录下面的文件及其子目录
	 * @param file
	 * @see #deleteRecursive(File, FileFilter)
	 * */
	public static void deleteFile(File file)
	{
		deleteRecursive(file, null);
	}
	/**
	 * 删除指定的文件或者目录。只有符合过滤器的文件或目录才被删除。
	 * @param file 要删除的文件
	 * @param filter 过滤器
	 * */
	public static void deleteRecursive(File file, FileFilter filter)
	{
		if (file != null)
		{
			// 先递归删除子文件
			deleteChildren(file, filter);
			// 再删除文件本身
			if (filter == null || filter.accept(file))
			{
				// The result of delete is not checked, so a directory that still holds rejected
				// children stays where it is.
				file.delete();
			}
		}
	}
	/**
	 * 按过滤条件，删除目录的其中的所有子文件。递归文件。
	 * @param file 要删除的目录
	 * @param filter 过滤器
	 * */
	public static void deleteChildren(File file, FileFilter filter)
	{
		if (file != null && file.isDirectory())
		{
			// The filter is also passed to listFiles, so a child it rejects is neither listed nor
			// descended into, and a rejected subdirectory keeps all its contents.
			File[] children = file.listFiles(filter);
			if (children != null)
			{
				for (int i = 0; i < children.length; ++i)
				{
					deleteRecursive(children[i], filter);
				}
			}
		}
	}
	
	public static String readString(InputStream in)
	{
		String result = null;
		ByteArrayOutputStream out = null;
		
		try {
			out = new ByteArrayOutputStream();
		
			FileUtil2.copyStream(in, out);
			// The bytes are decoded with the platform default charset. If anything fails, the
			// method logs it and returns null.
			result = new String(out.toByteArray());
		} 
		catch (Exception e) 
		{
			Logger.logException(e);
		}
		finally
		{
			if (out != null)
			{
				try 
				{
					out.close();
				} 
				catch (IOException e) 
				{
					Logger.logException(e);
				}
				out = null;
			}
		}
		
		return result;
	}

}
