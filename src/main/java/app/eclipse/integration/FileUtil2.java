/*
 * Static file helpers used by the integration: recursive listing, Swing open and save choosers,
 * tree copying, and line-by-line text search. copyTree lets I/O errors propagate, while
 * copyFileSafe and containsAnyText log them and return false. Both copy methods create missing
 * parent folders through createDirectories and recurse into directories child by child.
 */
package app.eclipse.integration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import app.umlutil.OpenFileFilter;
import app.umlutil.SaveFileFilter;
import app.util.Logger;

public class FileUtil2 {
	

	/**
	 * Returns null both for a null root and when nothing was collected, never an empty array, so
	 * callers must check for null.
	 */
	public static File[] listFilesRecursive(File root, boolean getFolderOnly) {

		ArrayList ls = null;
		if (root != null) {
			ls = new ArrayList();
			collectFiles(ls, root, getFolderOnly);
			if (ls.size() > 0) {
				return (File[]) ls.toArray(new File[] {});
			}
		}

		return null;
	}

	private static void collectFiles(ArrayList filelist, File source,
			boolean getFolderOnly) {
		if (source != null) {
			File[] files = source.listFiles();
			// listFiles gives null for a non-directory or an I/O failure, which is treated here as
			// zero entries.
			int num = files != null ? files.length : 0;
			for (int i = 0; i < num; i++) {
				// With getFolderOnly false, directories are recursed into but never added, so only
				// files are returned. With true, every entry is added, and each directory is added
				// after its own contents.
				if (getFolderOnly || !files[i].isDirectory()) {
					if (files[i].isDirectory())
						collectFiles(filelist, files[i], getFolderOnly);
					filelist.add(files[i]);
				} else {
					collectFiles(filelist, files[i], getFolderOnly);
				}
			}
		}
	}

	
	public static File chooseSaveFile(File currentDir, JFrame parent) {
		JFileChooser fileSelector = new JFileChooser(currentDir);
		fileSelector.setFileFilter(new SaveFileFilter());
		fileSelector.setFileView(new SystemFileView2());
		fileSelector.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileSelector.setMultiSelectionEnabled(true);
		// Returns the chooser's selected file, or null when the dialog is cancelled or closed.
		if (fileSelector.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
			return (fileSelector.getSelectedFile());
		}

		return null;

	}
	
	public static File chooseOpenFile(File currentDir, JFrame parent) {
		JFileChooser fileSelector = new JFileChooser(currentDir);
		fileSelector.setFileFilter(new OpenFileFilter());
		fileSelector.setFileView(new SystemFileView());
		fileSelector.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileSelector.setMultiSelectionEnabled(true);
		if (fileSelector.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
			return (fileSelector.getSelectedFile());
		}

		return null;

	}

	/**
	 * mkdirs returns false when the directories could not be created and also when they already
	 * exist; a thrown exception is logged and also yields false.
	 */
	private static boolean createDirectories(File targetDir) {
		//create target and intermidate directories here
		try{
			boolean result = targetDir.mkdirs();
			
			return result;
		}catch(Exception ex){
			Logger.logError(ex);
			return false;
		}
	}
	
	/**
	 * 
	 * @param source File, or directory
	 * @param target File or directory
	 * @throws IOException 
	 */
	public static boolean copyTree(File source, File target) throws IOException{
		// A file is copied in 10 KB chunks, and false is returned only when a missing parent
		// folder cannot be created. A source that is neither a file nor a directory falls through
		// to true without copying anything.
		if(source.isFile()){
			FileInputStream in = new FileInputStream(source);
			try{
				if(!target.exists()){
					//prepare the exact folder
					if(!target.getParentFile().exists()){
						//create directory
						if(!createDirectories(target.getParentFile()))
							return false;
					}
					target.createNewFile();
				}
				
				FileOutputStream out = new FileOutputStream(target);
				try{
					byte[] buffer = new byte[10 * 1024];
					int count = 0;
					// read returns -1 at end of stream, which ends the loop.
					while((count = in.read(buffer)) > 0){
						out.write(buffer, 0, count);
					}
					
					out.flush();
				}finally{
					out.close();
				}
			}finally{
				in.close();
			}
			
			return true;
		}else if(source.isDirectory()){
			if(!target.exists()){
				target.mkdirs();
			}
			File[] children =  source.listFiles();
			// Each child is copied to the same name under target, recursing for subdirectories.
			for(int c = 0; c < children.length; c++){
				String subPath = target.getAbsolutePath() + File.separator + children[c].getName();
				File destChild = new File(subPath);
				copyTree(children[c], destChild);
			}
		}
			
		return true;
	}



	/**
	 * With containsAll false, returns true on the first line containing any of the texts. With
	 * true, each text is dropped from the pending set once found, and the result is true once the
	 * set is empty. Example: for texts {"a","b"} and lines "xa" then "yb", pending becomes {"b"}
	 * and then empty, giving true. An empty file or any exception gives false.
	 */
	protected static boolean containsAnyText(File file, String[] texts, boolean containsAll) {
		try {
			FileReader f = new FileReader(file);
			BufferedReader b = new BufferedReader(f);
			try {
				String line = null;
				Vector compare = new Vector();
				Vector remove = new Vector();
				int size;
				int sizeRemove;
				for (int i = 0; i <texts.length ; i++) {
					compare.add(texts[i]);
				}
				while ((line = b.readLine()) != null) {
					size = compare.size();
					for (int i = 0; i < size; i++) {
							if (line.indexOf(compare.elementAt(i).toString()) >= 0) {
								if(!containsAll){	
									return true;
								}else{
									remove.add(compare.elementAt(i));
								}
							}
						}
					// Removal is deferred until after the scan of the line, so indexes into
					// compare stay valid while iterating.
					sizeRemove = remove.size();
					for (int j = 0; j < sizeRemove; j++) {
						compare.remove(remove.elementAt(j));
					}
					remove.clear();
					if (compare.size() <= 0) {
						return true;
					}
				}
			} finally {
				b.close();
			}
		}
		
		catch (Exception e) {
			Logger.logInfo("FileUtil :checkContainInTextFile " + e);
		}
		return false;
	}
	
	/**
	 * Same copy as copyTree, except that an existing directory target receives the file under the
	 * source's name, and any exception is logged and gives false.
	 */
	public static boolean copyFileSafe( File source,	File	target)	{
		try{
			if(source.isFile()){
				FileInputStream 	in	=	new	FileInputStream(source);
				try	{
					FileOutputStream out = null;
					if(!target.isDirectory())	{
						if(!target.exists())	{
							//prepare	the	exact	folder
							if(!target.getParentFile().exists()	&&	!createDirectories(target.getParentFile()))	{
								return	false;
							}
							target.createNewFile();
						}
						out =	new FileOutputStream(target);
					}
					else{
						File newTarget = new File(target.getAbsolutePath() + File.separator + source.getName());
						newTarget.createNewFile();
						out =	new FileOutputStream(	newTarget	);
					}

					try	{
						byte[]	buffer	= new	byte[10*1024];
						int	count =	0;
						while((count = in.read(buffer))	> 0){
							out.write(buffer,	0,	count);
						}

						out.flush();
					}	finally	{
						out.close();
					}
				}	finally	{
					in.close();
				}
				return	true;
			}else if(source.isDirectory())	{
				if(!target.exists())	{
					target.mkdirs();
				}
				File[]	children	=	source.listFiles();
				for(int	c	=	0;	c	<	children.length;	c++)	{
					String	subPath	= target.getAbsolutePath() + File.separator + children[c].getName();
					File	destChild	= new File(subPath);
					copyFileSafe(	children[c],	destChild	);
				}
			}
			return	true;
		}catch(	Exception	ex ){
			Logger.logInfo("FileUtil : copyFile " + ex);
		}
		return false;
	}
	
}
