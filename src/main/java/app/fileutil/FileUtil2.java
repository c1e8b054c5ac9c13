/*
 * File-system helpers for the app: recursive listing, Swing open/save dialogs, recursive copying
 * (optionally skipping one extension) and searching a text file for words. Copy and search
 * failures are caught and logged and reported as false rather than thrown. copyFileWithoutFilter
 * is copyFileExcluding with no exclusion, and both copy methods create missing parent directories
 * through makeDirectories.
 */
package app.fileutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import app.util.Logger;

/**
 * Manages file operations.
 * 
 */
public class FileUtil2 {

	/**
	 * Returns null, not an empty array, when parentDir is null or nothing is found.
	 */
	public static File[] listAllFiles(File parentDir, boolean isFoldersFirst) {
		if (parentDir != null) {
			ArrayList allFiles = new ArrayList();
			collectFiles(allFiles, parentDir, isFoldersFirst);
			if (allFiles.size() > 0) {
				return (File[]) allFiles.toArray(new File[allFiles
						.size()]);
			}
		}
		return null;
	}

	private static void collectFiles(ArrayList list, File parent,
			boolean isFoldersFirst) {

		if (parent != null) {
			File[] children = parent.listFiles();
			int length = 0;
			if (children != null) {
				length = children.length;
			}
			for (int i = 0; i < length; i++) {
				// When isFoldersFirst is false, directories are only recursed into and never
				// added, so the result holds files only.
				if (!isFoldersFirst && children[i].isDirectory()) {
					collectFiles(list, children[i], isFoldersFirst);
				} else {
					if (children[i].isDirectory()) {
						// When isFoldersFirst is true, recursion runs before list.add, so each
						// directory appears after all of its descendants, e.g. [d/x, d].
						collectFiles(list, children[i], isFoldersFirst);
					}
					list.add(children[i]);
				}
			}
		}
	}

	public static File chooseSaveFile(File defaultDirectory,
			JFrame frame) {
		JFileChooser fc = new JFileChooser(defaultDirectory);
		// On approval the chooser's selected file is returned; on cancel or close, null is
		// returned.
		fc.setFileFilter(new BorderStyle());
		fc.setFileView(new SystemFileView());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setMultiSelectionEnabled(true);
		int returnVal = fc.showSaveDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		}
		return null;
	}
	public static File chooseOpenFile(File defaultDirectory,
			JFrame frame) {
		JFileChooser fc = new JFileChooser(defaultDirectory);
		fc.setFileFilter(new CategoriesRenderer());
		fc.setFileView(new SystemFileViewAlt());
		fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fc.setMultiSelectionEnabled(true);
		int returnVal = fc.showOpenDialog(frame);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			return fc.getSelectedFile();
		}
		return null;
	}
	static private boolean makeDirectories(File parentFile) {
		try {
			// mkdirs returns false both on failure and when the directories already exist; any
			// exception is logged and also gives false.
			return parentFile.mkdirs();

		} catch (Exception e) {
			Logger.logException(e);
		}
		return false;
	}

	public static boolean copyFile(File frmFile, File toFile) {
		try {
			if (frmFile.isFile()) {
				FileInputStream in = new FileInputStream(frmFile);
				try {

					if (!toFile.exists()) {
						// A missing parent directory is created first; if that fails the copy
						// stops with false before any stream to the target is opened.
						if (!toFile.getParentFile().exists()) {
							if (!makeDirectories(toFile.getParentFile())) {
								return false;
							}
						}
						toFile.createNewFile();
					}
					FileOutputStream out = new FileOutputStream(toFile);
					try {
						byte[] buf = new byte[1024 * 10];
						// Copies in 10 KB chunks until read returns -1; the finally blocks close
						// both streams even when a write throws.
						for (int len = 0; (len = in.read(buf)) > 0;) {
							out.write(buf, 0, len);
						}
						out.flush();
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} else if (frmFile.isDirectory()) {
				// A directory source is recreated at the target and each child is copied to a
				// same-named path beneath it by recursion.
				if (!toFile.exists()) {
					toFile.mkdirs();
				}
				File[] files = frmFile.listFiles();
				for (int i = 0; i < files.length; i++) {
					String s = toFile.getAbsolutePath() + File.separator
							+ files[i].getName();
					File f2 = new File(s);
					copyFile(files[i], f2);
				}
			}
			// A source that is neither a file nor a directory, such as a missing path, falls
			// through to true.
			return true;
		} catch (Exception e) {
			Logger.log("FileUtil : copyFile " + e);
			return false;
		}
	}

	protected static boolean fileContainsAny(File name,
			String[] nameParts, boolean all) {
	       try {
		       FileReader file = new		       FileReader(name);
		       BufferedReader in =
		         new BufferedReader(file);
		       try {
		         // For the tally of remaining words:
		         Vector parts = new Vector();
		         Vector found = new Vector();
		         for(int i  = 0; i < nameParts.length; i++) {
		        	parts.add(nameParts[i]);
		         }
		         String line = "";
		         while((line = in.readLine()) != null) {
		        	 
		        	int size= parts.size() ;
		        	for(int i  = 0; i < size; i++) {
		        		if(line.indexOf(parts.elementAt(i).toString()) >=0){
		        			if(!all){
		        				return true;
		        			}else{
		        				found.add(parts.elementAt(i));
		        			}
		        		}
		        	}
		        	// Matches are removed only after the scan loop, so indices stay valid while
		        	// the line is checked.
		        	for(int i  = 0; i < found.size(); i++) {
		        		parts.remove(found.elementAt(i));	
		        	}
		        	found.clear();
		        	// Runs for both modes, so an empty nameParts returns true after the first line
		        	// read; an empty file returns false.
		        	if(parts.size() <= 0) {
		        		return true;
		        	}
		         }
		       } finally {
		         in.close();
		       }
		     } catch(Exception e) {
		    	 Logger.log("FileUtil :checkContainInTextFile "+e);
		     }
		     return false;
	}
	public static boolean copyFileWithoutFilter(File frmFile,		File toFile) {
		return copyFileExcluding( frmFile, toFile, null);
	}

	public static boolean copyFileExcluding(File frmFile,
			File toFile,String excludedExtension) {
		try {
			if (frmFile.isFile()) {
				if(excludedExtension!=null ){
					// The match is made against the lower-cased path, so only a lower-case
					// extension such as ".class" can match; a skipped file counts as success.
					if ((frmFile.getAbsolutePath().toLowerCase().endsWith(excludedExtension))){
						return true;
					}
				}
				FileInputStream in = new FileInputStream(frmFile);
				try {
					FileOutputStream out = null;
					if(!toFile.isDirectory()){
						if (!toFile.exists()) {
							if (!toFile.getParentFile().exists()) {
								if (!makeDirectories(toFile.getParentFile())){
									return false;
								}
							}
							toFile.createNewFile();
						}
						out = new FileOutputStream(toFile);
					}
					else{
						// An existing directory as target receives the file under its own name.
						toFile=new File(toFile.getAbsolutePath()+File.separator+frmFile.getName());
						toFile.createNewFile();
						out =new FileOutputStream(toFile);

					}

					try {
						byte[] buf = new byte[1024 * 10];
						for (int len = 0; (len = in.read(buf)) > 0;) {
							out.write(buf, 0, len);
						}
						out.flush();
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			} else if (frmFile.isDirectory()) {
				if (!toFile.exists()) {
					toFile.mkdirs();
				}
				File[] files = frmFile.listFiles();
				for (int i = 0; i < files.length; i++) {
					String s = toFile.getAbsolutePath() + File.separator
							+ files[i].getName();
					File f2 = new File(s);					
					copyFileExcluding( files[i], f2,excludedExtension);
				}
			}
			return true;
		} catch (Exception e) {
			Logger.log("FileUtil : copyFile " + e);
			return false;
		}
	}
}
