/*
 * Gathers files under a directory, copies files or whole trees, searches a file's lines for text
 * terms, and opens Swing open and save dialogs. listFiles walks the tree through collectFiles into
 * one list; copyFile and copyFileInto recurse into directories through themselves and create
 * missing parent directories with makeDirs before writing. Failures are logged and turned into
 * false or null rather than thrown.
 */
package app.arm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

public class FileUtil2
{
	/**
	 * Returns null, never an empty array, when fromDir is null or nothing is found.
	 */
	public static File[] listFiles(File fromDir, boolean includeSubdirs)
	{
		if(fromDir == null)
		{
			return null;
		}
		
		ArrayList fileSet = new ArrayList();
		
		collectFiles(fileSet, fromDir, includeSubdirs);
		
		if(fileSet.size() > 0)
		{
			return (File[])fileSet.toArray(new File[fileSet.size()]);
		}
		else
		{
			return null;
		}
		
	}
	
	/**
	 * Directories are always descended; with includeSubdirs true each is also added after its
	 * contents, so root/a/x.txt yields [root/a/x.txt, root/a]. An unlistable directory adds
	 * nothing.
	 */
	private static void collectFiles(ArrayList fileSet, File root, boolean includeSubdirs)
	{
		if(root == null)
		{
			return;
		}
		
		File[] subFiles = root.listFiles();
		int length = 0;
		if(subFiles != null)
		{
			length = subFiles.length;
		}
		for(int i = 0; i < length; i++)
		{
			// recurse without adding the directory itself
			if(!includeSubdirs && subFiles[i].isDirectory())
			{
				collectFiles(fileSet, subFiles[i], includeSubdirs);
				continue;
			}
			// recurse into subdir
			if(subFiles[i].isDirectory())
			{
				collectFiles(fileSet, subFiles[i], includeSubdirs);
			}
			// add to set
			fileSet.add(subFiles[i]);
		}
	}
	
	/**
	 * Returns the approved file, or null when the dialog is cancelled or closed.
	 */
	public static File chooseFileToSave(File startDir, JFrame parent)
	{
		JFileChooser chooser = new JFileChooser(startDir);
		chooser.setFileFilter(new CategoriesRenderer());
		chooser.setFileView(new SaveFileView());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(true);
		if(chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION)
		{
			return chooser.getSelectedFile();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Same as chooseFileToSave, with ProjectFileFilter, OpenFileView and an open dialog.
	 */
	public static File chooseFileToOpen(File startDir, JFrame parent)
	{
		JFileChooser chooser = new JFileChooser(startDir);
		chooser.setFileFilter(new ProjectFileFilter());
		chooser.setFileView(new OpenFileView());
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setMultiSelectionEnabled(true);
		if(chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
		{
			return chooser.getSelectedFile();
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * False when mkdirs creates nothing or throws; callers reach it only for a missing parent.
	 */
	private static boolean makeDirs(File toCreate)
	{
		try
		{
			return toCreate.mkdirs();
		}
		catch(Exception e)
		{
			app.util.Logger.log(e);
		}
		return false;
	}
	
	/**
	 * A file is streamed in 10 KB chunks over any existing destination, with missing parent
	 * directories made first. A directory is mirrored child by child under destFile; one failed
	 * child makes the result false but the others are still copied. A source that is neither file
	 * nor directory returns true with nothing done.
	 */
	public static boolean copyFile(File sourceFile, File destFile)
	{
		boolean copied = true;
		try
		{
			if(sourceFile.isFile())
			{
				FileInputStream is = new FileInputStream(sourceFile);
				try
				{
					if(!destFile.exists())
					{
						if(!destFile.getParentFile().exists())
						{
							if(!makeDirs(destFile.getParentFile()))
							{
								return false;
							}
						}
						destFile.createNewFile();
					}
					FileOutputStream os = new FileOutputStream(destFile);
					try
					{
						byte[] bytes = new byte[1024 * 10];
						int read = 0;
						while((read = is.read(bytes)) > 0)
						{
							os.write(bytes, 0, read);
						}
						os.flush();
					}
					finally
					{
						os.close();
					}
				}
				finally
				{
					is.close();
				}
			}
			else if(sourceFile.isDirectory())
			{
				if(!destFile.exists())
				{
					destFile.mkdirs();
				}
				File[] files = sourceFile.listFiles();
				for(int i = 0; i < files.length; i++)
				{
					String fName = destFile.getAbsolutePath() + File.separator + files[i].getName();
					File f = new File(fName);
					if(!copyFile(files[i],f))
					{
						copied = false;
					}
				}
			}
			return copied;
		}
		catch(Exception e)
		{
			app.util.Logger.error("FileUtil : copyFile " + e);
		}
		return false;
	}
	
	/**
	 * In any-term mode the first line holding any term gives true. In all-terms mode, terms found
	 * on a line leave the pending list after that line, so they may sit on different lines: for
	 * {foo, bar}, a line with foo then one with bar gives true. An empty terms array gives true
	 * once one line is read; an empty or unreadable file gives false.
	 */
	protected static boolean containsText(File searchFile, String[] terms, boolean requireAllTerms)
	{
		try
		{
			FileReader reader = new FileReader(searchFile);
			BufferedReader breader = new BufferedReader(reader);
			try
			{
				Vector searchTerms = new Vector();
				Vector termsFound = new Vector();
				for(int i = 0; i < terms.length; i++)
				{
					searchTerms.add(terms[i]);
				}
				String nextLine = "";
				int termCount = 0;
				while((nextLine = breader.readLine()) != null)
				{
					termCount = searchTerms.size();
					for(int i = 0; i < termCount; i++)
					{
						if(nextLine.indexOf(searchTerms.elementAt(i).toString()) >= 0)
						{
							if(!requireAllTerms)
							{
								return true;
							}
							termsFound.add(searchTerms.elementAt(i));
						}
					}
					// Removal waits until the line is fully scanned, so the indexes used in the
					// loop above stay valid.
					for(int i = 0; i < termsFound.size(); i++)
					{
						searchTerms.remove(termsFound.elementAt(i));
					}
					termsFound.clear();
					if(searchTerms.size() <= 0)
					{
						return true;
					}
				}
			}
			finally
			{
				breader.close();
			}
		}
		catch(Exception e)
		{
			app.util.Logger.error("FileUtil :checkContainInTextFile " + e);
		}
		return false;
	}
	
	/**
	 * Like copyFile, but an existing directory as destFile receives the source under its own name:
	 * a.txt into dir gives dir/a.txt.
	 */
	public static boolean copyFileInto(File sourceFile, File destFile)
	{
		boolean copied = true;
		try
		{
			if(sourceFile.isFile())
			{
				FileInputStream is = new FileInputStream(sourceFile);
				try
				{
					FileOutputStream os = null;
					if(!destFile.isDirectory())
					{
						// write to the destination file itself
						if(!destFile.exists())
						{
							if(!destFile.getParentFile().exists())
							{
								if(!makeDirs(destFile.getParentFile()))
								{
									return false;
								}
							}
							destFile.createNewFile();
						}
						os = new FileOutputStream(destFile);
					}
					else
					{
						// write into the destination directory
						String path = destFile.getAbsolutePath() + File.separator + sourceFile.getName();
						File f = new File(path);
						f.createNewFile();
						os = new FileOutputStream(f);
					}

					try
					{
						byte[] bytes = new byte[1024 * 10];
						int read = 0;
						while((read = is.read(bytes)) > 0)
						{
							os.write(bytes, 0, read);
						}
						os.flush();
					}
					finally
					{
						os.close();
					}
				}
				finally
				{
					is.close();
				}
			}
			else if(sourceFile.isDirectory())
			{
				if(!destFile.exists())
				{
					destFile.mkdirs();
				}
				File[] files = sourceFile.listFiles();
				for(int i = 0; i < files.length; i++)
				{
					String fName = destFile.getAbsolutePath() + File.separator + files[i].getName();
					File f = new File(fName);
					if(!copyFileInto(files[i],f))
					{
						copied = false;
					}
				}
			}
			return copied;
		}
		catch(Exception e)
		{
			app.util.Logger.error("FileUtil : copyFile " + e);
		}
		return false;
	}
}
