package app.mitatec;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import app.umlutil.OpenFileFilter;
import app.umlutil.SaveFileFilter;

import app.util.Logger;

public class FileUtil2 {

    /** Lists all files below folder; directories are listed too when
        includeDirs is set. Returns null, if nothing is found. */
    public static File[] listFilesRecursive(File folder, boolean includeDirs) {

        if(folder != null) {

            /** List all files recursive*/
            ArrayList fileList = new ArrayList();
            collectFiles(fileList, folder, includeDirs);

            /** Check if we eventually have something */
            if(fileList.size() > 0) {
                File[] files = new File[fileList.size()];
                return (File[])fileList.toArray(files);
            }
        }
        return null;
    }

    private static void collectFiles(ArrayList fileList, File folder, boolean includeDirs) {
        if(folder != null) {

            /** Collect all names from this folder */
            File[] files = folder.listFiles();
            // listFiles gives null for unreadable folders, which are treated as empty.
            int n = files != null ? files.length : 0;

            /** Process all files */
            for(int i=0; i < n; i++) {

                /** Files, and directories only when included */
                if(includeDirs || !files[i].isDirectory()) {

                    /** Descend into directories */
                    if(files[i].isDirectory()) {

                        // Subdirectory content is added before the directory itself.
                        collectFiles(fileList, files[i], includeDirs);
                    }

                    /** Add the file to the file list */
                    fileList.add(files[i]);
                }
                else {

                    /** Collect files from subdirectories. */
                    collectFiles(fileList, files[i], includeDirs);
                }
            }
        }
    }


    /** Select a save file */
    public static File chooseSaveFile(File startFolder, JFrame frame) {

        /** We create a JFileChooser with a given startFolder dir */
        JFileChooser fc = new JFileChooser(startFolder);
        fc.setFileFilter(new SaveFileFilter());
        fc.setFileView(new SaveFileView());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // Multi-selection is enabled, but only the first selected file is returned.
        fc.setMultiSelectionEnabled(true);
        int returnVal = fc.showSaveDialog(frame);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            /** User selected a file */
            return fc.getSelectedFile();
        }
        return null;
    }

    /** Select an open file */
    public static File chooseOpenFile(File startFolder, JFrame frame) {

        /** We create a JFileChooser with a given dir */
        JFileChooser fc = new JFileChooser(startFolder);
        fc.setFileFilter(new OpenFileFilter());
        fc.setFileView(new OpenFileView());
        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fc.setMultiSelectionEnabled(true);
        int returnVal = fc.showOpenDialog(frame);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            /** User selected a file */
            return fc.getSelectedFile();
        }
        return null;
    }

    /** 
        <p>Create the complete directory path, if not already 
        available.</p> */
    private static boolean createDirectories(File dirs) {
        try {
            return dirs.mkdirs();
        }
        catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /** 
    <strong>Copy a file, or a directory recursively, to the destination.
    Returns false if an exception occurs or the parent directory of a
    destination file cannot be created, true otherwise.</strong> 
    */
    public boolean copyFile(File src, File dst) {
        try {
            /** Copy a file */
            if (src.isFile()) {
                    FileInputStream fi = new FileInputStream(src);
                    try {
                        /** Create the destination file, if missing */
                        if(!dst.exists()) {
                            /** Create the directories, if any */
                            if (!dst.getParentFile().exists())
                                if (!createDirectories(dst.getParentFile()))
                                    return false;

                            /** Create a new empty file within */
                            dst.createNewFile();
                        }
                        FileOutputStream fo = new FileOutputStream(dst);
                        try {
                            // The loop stops on a read of zero or less; end of file returns -1.
                            byte[] b = new byte[1024*10]; //10kb xfer buffer
                            int len = 0;
                            while ((len = fi.read(b)) > 0)
                                fo.write(b, 0, len);
                            fo.flush();
                        } finally {
                            fo.close();
                        }
                    }
                    finally {
                        fi.close();
                    }
            }
            else
            /** Copy directory recursive */
            if (src.isDirectory()) {

                /** Create a new dst directory, if needed */
                if(!dst.exists())
                    dst.mkdirs();

                /** Get contents of this dir */
                File[] children = src.listFiles();
                /** Copy all files */
                for (int i=0; i<children.length; i++) {
                    String newDst = dst.getAbsolutePath()
                        + File.separator
                        + children[i].getName();
                    File f = new File(newDst);
                    // A failed child copy makes the whole copy fail.
                    if (!copyFile(children[i], f))
                        return false;
                }
            }
        }
        catch (Exception e) {
            Logger.warn("FileUtil : copyFile " + e);
            return false;
        }
        return true;
    }

    /**
     * With fileMustContainAll, each string may be found on a different line; otherwise one hit on
     * any line is enough.
     */
    protected static boolean fileContainsText(File file, String[] searchStrings,
        boolean fileMustContainAll) {

        try {

            FileReader fReader = new FileReader(file);
            BufferedReader br = new BufferedReader(fReader);

            try {
                /** Search strings still to be found; a string is removed
                    once it is found in a line. */
                Vector myRender = new Vector();
                for(int i=0; i < searchStrings.length; i++)
                    myRender.add(searchStrings[i]);
                /** Storage for strings found in the current line */
                Vector myMatcher = new Vector();
                /** Read the file line by line */
                String line = "";
                while((line = br.readLine()) != null) {

                    int len = myRender.size();
                    for(int i=0; i< len; i++) {

                        if(line.indexOf(myRender.elementAt(i).toString()) >= 0) {

                            /** In this search mode one hit is enough. */
                            if(!fileMustContainAll)
                                return true;

                            /** Remember the hit */
                            else
                                myMatcher.add(myRender.elementAt(i));
                        }
                    }

                    /** Remove matcher hits only */
                    int all = myMatcher.size();
                    // Found strings are removed after the scan, so the loop above never sees the
                    // vector shrink.
                    for(int i=0; i < all; i++)
                        myRender.remove(myMatcher.elementAt(i));

                    /** Clear matcher, we simply reuse the object */
                    myMatcher.clear();

                    /** If no search string is left, we have a complete
                        hit. */
                    if(myRender.size() <= 0)
                        return true;
                }
            }

            finally {
                br.close();
            }
        }
        catch (Exception e) {
            Logger.warn("FileUtil :checkContainInTextFile " + e);
        }
        return false;
    }
}
