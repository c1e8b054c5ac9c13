/*
 * Finds, converts and imports the .vpp project file for a project directory, through one shared
 * instance. findOrConvertProject tries, in order, an in-memory cache keyed by directory plus
 * project name, a .vpppath pointer file in the vpproject folder, vpproject/<name>.vpp, and an
 * older .JALTATOR/<name>.vpp. When nothing is found it may show dialogs. When a .JALTATOR project
 * is moved or imported, its .vpp is copied byte by byte and the new location is written to the
 * .vpppath file. The .JALTATOR folder is then zipped beside the new file and deleted. Dialogs need
 * a parent, so when none is given a small off-screen frame is created and disposed after the
 * dialog returns.
 */
package apk.project;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.util.Logger;
import app.settings2.OptionsRegistry;

/**
 * Eager singleton. The cache field is its only mutable state, so every caller of getInstance
 * shares remembered lookups.
 */
public class ProjectFileManager {

    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int DEFAULT_LIST_SIZE = 20;
    public static final int MAX_RETRY_COUNT = 3;

    private static final ProjectFileManager INSTANCE = new ProjectFileManager();

    public static final ProjectFileManager getInstance() {
        return INSTANCE;
    }

    /**
     * Maps new File(projectDir, projectName) to the resolved .vpp file and is created on the first
     * rememberPath. Entries are never removed here, and recallPath does not check that the stored
     * file still exists.
     */
    private Hashtable pathOverrides;

    /** The interactive lookup: it may ask where the project goes or convert a .JALTATOR one. */
    public final File findOrConvertProject(String path, String projectName, Component parent) {
        return findOrConvertProject(path, projectName, parent, true);
    }

    /**
     * Same as findOrConvertProject, with the caller deciding whether dialogs may appear.
     */
    public final File locateProjectFile(String path, String projectName, Component parent, boolean interactive) {
        return findOrConvertProject(path, projectName, parent, interactive);
    }

    /**
     * Resolves the .vpp file for a project under path. Candidates are tried in order: a remembered
     * result, the file named in vpproject/<name>.vpppath (only if it exists),
     * vpproject/<name>.vpp, then .JALTATOR/<name>.vpp. Returns null when nothing is found and
     * interactive is false.
     */
    public final File findOrConvertProject(String path, String projectName, Component parent, boolean interactive) {
        File directory = new File(path);
        // A cached hit skips every disk check below.
        File rememberedFile = recallPath(directory, projectName);
        if (rememberedFile != null) {
            return rememberedFile;
        }
        File vppProjectDir = new File(directory, "vpproject");
        File  pathFile = readPathFile(vppProjectDir, projectName);
        File localVppFile = new File(vppProjectDir, projectName + ".vpp");
        File jaltatorDir  = new File(directory, ".JALTATOR");
        File jaltatorVppFile = new File(jaltatorDir, projectName + ".vpp");
        File projectFile = null;
        // The pointer is used only if it names an existing file. A stale pointer falls through to
        // vpproject/<name>.vpp.
        if (vppProjectDir.exists() && pathFile != null && pathFile.exists()) {
            projectFile = pathFile;
            rememberPath(directory, projectName, projectFile);
        } else if (localVppFile.exists()) {
            projectFile = localVppFile;
            rememberPath(directory, projectName, projectFile);
        } else if (jaltatorVppFile.exists()) {
            // An old-style .JALTATOR project is converted only when prompting is allowed. Otherwise
            // it is used in place, and that choice is not remembered.
            if (interactive) {
                Frame frame = null;
                if (parent == null) {
                    frame = createHiddenFrame();
                    parent = frame;
                }
                // May return null when the conversion dialog gives an unhandled result. That null
                // is then the method's result, and nothing is cached in this branch.
                projectFile = convertProjectStructure(vppProjectDir, localVppFile,
                    jaltatorDir, jaltatorVppFile, projectName, parent);
                if (frame != null) {
                    frame.dispose();
                }
            } else
            projectFile = jaltatorVppFile;
        } else if (interactive) {
            // Only the option values 0 and 2 show the location dialog. Any other value returns
            // vpproject/<name>.vpp without creating it and without caching it.
            int iImportLocation =  OptionsRegistry.getInstance().getGeneralOptions().getImportLocation();
            if(iImportLocation == 2 || iImportLocation == 0)
            {
                Frame frame = null;
                if (parent == null) {
                    frame = createHiddenFrame();
                    parent = frame;
                }
                // Stays null when vpproject is missing or holds no other .vpp files.
                File folderVpps[] = null;
                if (vppProjectDir.exists()) {
                    File children[] = vppProjectDir.listFiles();
                    int l = children == null ? 0 : children.length;
                    ArrayList arraylist = new ArrayList();
                    String projectFileName = localVppFile.getName();
                    for (int i1 = 0; i1 < l; i1++) {
                        File child = children[i1];
                        String lowerName = child.getName().toLowerCase();
                        // The extension test ignores case, but the exclusion below is exact. For
                        // project Foo, "Bar.VPP" and "foo.vpp" are offered, while "Foo.vpp" is
                        // not.
                        if (lowerName.endsWith(".vpp")) {
                            if (!child.getName().equals(projectFileName)) {
                                arraylist.add(child);
                            }
                        }
                    }

                    int i1 = arraylist.size();
                    if (i1 > 0) {
                        folderVpps = new File[i1];
                        arraylist.toArray(folderVpps);
                        Arrays.sort(folderVpps, new FileTimeComparator(this));
                    }
                }
                projectFile = askProjectFileLocation(vppProjectDir, localVppFile,
                    folderVpps, projectName, parent);
                if (frame != null) {
                    frame.dispose();
                }
                // The dialog's result is cached even when it is the default local file.
                rememberPath(directory, projectName, projectFile);
            }
            else
            {
                projectFile=localVppFile;
            }
        }
        return projectFile;
    }

    /**
     * Asks whether to move the .JALTATOR project. Result 11 copies it to the chosen location. Result
     * 12 keeps it in place. Result 13 keeps it in place and records the choice in the .vpppath
     * file. Any other result is logged and returns null.
     */
    private File convertProjectStructure(File vppProjectDir, File localVppFile, File jaltatorDir, File jaltatorVppFile, String projectName, Component parent) {
        File resultFile = null;
        ProjectStructureConverter converter = new ProjectStructureConverter();
        int result = converter.convert(localVppFile, parent);
        if (result == 11) {
            File selectedPath = new File(converter.getPath());
            // Turns a chosen directory into <dir>/<name>.vpp and appends .vpp to other names, so
            // the copy always targets a .vpp path.
            File nextProjectFile = resolveVppFile(selectedPath, projectName);
            boolean copied = copyFile(jaltatorVppFile, nextProjectFile);
            // No pointer is written for the default location, because lookup finds
            // vpproject/<name>.vpp without one.
            if (copied && !localVppFile.equals(nextProjectFile)) {
                writePathFile(vppProjectDir, projectName, nextProjectFile);
            }
            if (copied) {
                // Runs only after a successful copy, so the .JALTATOR folder is removed only once
                // its .vpp exists elsewhere.
                backupProject(projectName, nextProjectFile, jaltatorDir, parent);
            }
            // If the copy fails, the old .JALTATOR file is returned so the project can still be
            // opened.
            resultFile = copied ? nextProjectFile : jaltatorVppFile;
        } else
        if (result == 12 || result == 13) {
            if (result == 13) {
                writePathFile(vppProjectDir, projectName, jaltatorVppFile);
            }
            resultFile = jaltatorVppFile;
        } else {
            Logger.error("Unknown result from 'Do you want to convert project structure'");
        }
        return resultFile;
    }

    /**
     * Action code 21 returns the default local file without writing a pointer. Any other code
     * takes the external path, normalizes it to a .vpp name and records it. The file itself is not
     * created here.
     */
    private File askProjectFileLocation(File vppProjectDir, File localVppFile,
        File nextProjectFiles[], String projectName, Component parent) {
        ProjectStructureDialog projectStructureDialog = new ProjectStructureDialog();
        int iActionCode=projectStructureDialog.showDialog(vppProjectDir, localVppFile, nextProjectFiles, parent);
        File resultFile;
        if (iActionCode == 21)
            resultFile = localVppFile;
        else {
            resultFile = new File(projectStructureDialog.getExternalPath());
            resultFile = resolveVppFile(resultFile, projectName);
            writePathFile(vppProjectDir, projectName, resultFile);
        }
        return resultFile;
    }

    /**
     * Copies a user-chosen .vpp file into a target location and records it in the .vpppath file.
     * Returns null if the user declines the overwrite or cancels. The same lookup order as
     * findOrConvertProject is used, but the cache is neither read nor updated.
     */
    public final File importProject(String path, String projectName, Component parent) {
        File directory = new File(path);
        File vppProjectDir = new File(directory, "vpproject");
        File pathFile = readPathFile(vppProjectDir, projectName);
        File localVppFile = new File(vppProjectDir, projectName + ".vpp");
        File jaltatorDir = new File(directory, ".JALTATOR");
        File jaltatorVppFile = new File(jaltatorDir, projectName + ".vpp");
        boolean hasJaltatorProject = false;
        File projectFile = null;
        // Same order as findOrConvertProject, but the cache is bypassed and nothing found here is
        // remembered.
        if (vppProjectDir.exists() && pathFile != null && pathFile.exists()) {
            projectFile = pathFile;
        } else if (localVppFile.exists()) {
            projectFile = localVppFile;
        } else if (jaltatorVppFile.exists()) {
            // Set only when neither the pointer nor the local file matched. projectFile then stays
            // null, so the overwrite warning below is skipped.
            hasJaltatorProject = true;
        }
        Frame frame = null;
        if (parent == null) {
            frame = createHiddenFrame();
            parent = frame;
        }

        // Built before the confirmation, but shown only if the user agrees or no project file
        // exists.
        ImportProjectDialog importProjectDialog = new ImportProjectDialog(projectFile, hasJaltatorProject, vppProjectDir, localVppFile, jaltatorVppFile);
        // Any answer other than Yes, including closing the dialog, disposes the hidden frame and
        // returns null without copying anything.
        if(projectFile != null && projectFile.exists() && 
            Dialogs.showConfirmDialog(parent, 
            "The IDE project already has a "+ProductEnvironment.getProductDisplayName()+" project.\n" +
            "Import project will overwrite the "+ProductEnvironment.getProductDisplayName()+" project file.\n"+ 
            "Are you sure you want to import project?", "Import Project", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
        {
            if (frame != null)
                frame.dispose();
            
            return (File) null;
        }
        boolean backedUp = false;
        File importedProjectFile = null;
        
        // action code 1: the user chose to import
        int iActionCode = importProjectDialog.showDialog(parent);
        // Keeps re-showing the dialog after each error until a copy succeeds or the user leaves
        // with a code other than 1, in which case importedProjectFile stays null.
        while (iActionCode == 1 && importedProjectFile == null)
        {
        	String sNewProjectFile = importProjectDialog.getPath();
            String sTargetPath = importProjectDialog.getTargetPath();
            File src = new File(sNewProjectFile);
            File tar = new File(sTargetPath);
            File targetFile = resolveVppFile(tar, projectName);
            try {
                // Comparing canonical forms catches the same file reached by different spellings.
                // For example, "./vpproject/Foo.vpp" and "vpproject/Foo.vpp" both resolve to the
                // same file, and the user is asked again.
                if (src.getCanonicalFile().equals(targetFile.getCanonicalFile())) {
                    Dialogs.showMessageDialog(parent,"The project file imported is the same as the current project file: \n   " + tar.getAbsolutePath() + "\nPlease try other path.",
                        "Same File Selected", JOptionPane.ERROR_MESSAGE);
                    iActionCode = importProjectDialog.showDialog(parent);
                    continue;
                }
            } catch(Exception exception1) {
                Logger.warn(exception1);
            }
            if (src.exists()) {
                // An existing target is overwritten without a further prompt.
                boolean success=copyFile(src, targetFile);
                if(success)
                {
                    writePathFile(vppProjectDir, projectName, targetFile);
                    // Setting this ends the loop.
                    importedProjectFile = targetFile;
                    // The old .JALTATOR folder is zipped and deleted only once and only after a
                    // successful copy, so a failed copy never removes the source.
                    if (hasJaltatorProject && !backedUp && backupProject(projectName, importedProjectFile, jaltatorDir, parent)) {
                        backedUp = true;
                    }
                }
                else
                {
                    Dialogs.showMessageDialog(parent,"File cannot copied into the destination: \n   " + targetFile.getAbsolutePath() + "\nPlease try other path.", "Invalid Target Path", JOptionPane.ERROR_MESSAGE);
                    iActionCode = importProjectDialog.showDialog(parent);
                }
            } else
            {
                Dialogs.showMessageDialog(parent, "Source file not found: \n   " + src.getAbsolutePath() + "\nPlease try other path.", "Invalid Source Path", JOptionPane.ERROR_MESSAGE);
                iActionCode = importProjectDialog.showDialog(parent);
            }
        }

        if (frame != null)
            frame.dispose();
        return importedProjectFile;
    }

    /**
     * Builds the default location only. It ignores the pointer file, the .JALTATOR folder and the
     * cache, and does not check existence.
     */
    public final File getProjectFile(String directoryName, String projectName)
    {
    	File projectDirectory = new File(directoryName,"vpproject");
    	return new File(projectDirectory, projectName + ".vpp");
    }
    
    /**
     * Depth-first search of folder's tree using File.equals, which compares path strings rather
     * than canonical paths. file must therefore be spelled as folder's path plus child names. Each
     * level's direct children are checked before descending.
     */
    public final boolean containsFile(File file,File folder)
    {
    	boolean found = false;
    	
    	File children[] = folder.listFiles();
    	// listFiles gives null for a plain file or an unreadable folder, which counts as zero
    	// children, so recursion stops there.
    	int l = children == null ? 0 : children.length;
    	for (int i = 0; i < l; i++) {
    		File child = children[i];
    		if(file.equals(child))
    		{
    			found = true;
				break;
    		}
    	}
    	
    	
    	if(found == false)
    	{
    		for (int i = 0; i < l; i++) {
    			File child = children[i];
    		
    			// Recurses into plain files too. These have no children and return false.
    			found = containsFile(file, child);
    			if(found)
    				break;
    		}
    	}
    	
    	return found;
    }
    
    private void rememberPath(File folder, String fileName, File file) {
        if (pathOverrides == null) {
            pathOverrides = new Hashtable();
        }
        // The key matches the one recallPath builds from the same directory and project name.
        File keyFile = new File(folder, fileName);
        pathOverrides.put(keyFile, file);
    }

    private File recallPath(File projectDir, String fileName) {
        File existingFile = null;
        if (pathOverrides != null) {
            File keyFile = new File(projectDir, fileName);
            Object value = pathOverrides.get(keyFile);
            if (value != null) {
                existingFile = (File) value;
            }
        }
        return existingFile;
    }

    /**
     * Returns true only after all bytes are written. It returns false when the source is missing,
     * when the target has no parent directory, or when opening or reading fails. Missing parent
     * folders are created first.
     */
    private boolean copyFile(File sourceFile, File nextProjectFile) {
        boolean removeSuccess = false;
        if (sourceFile.exists()) {
            File parent = nextProjectFile.getParentFile();
            if (parent != null) {
                if (!parent.exists())
                    parent.mkdirs();
                try {
                    FileInputStream input = new FileInputStream(sourceFile);
                    try {
                        FileOutputStream output = new FileOutputStream(nextProjectFile);
                        try {
                            byte buffer[] = new byte[12400];
                            // read returns -1 at end of stream, which ends the loop.
                            for (int length = input.read(buffer); length > 0; length = input.read(buffer)) {
                                output.write(buffer, 0, length);
                            }
                            removeSuccess = true;
                        } catch (Exception exception) {
                            Logger.logException(exception);
                        }
                        output.close();
                    } catch (Exception exception) {
                        Logger.logException(exception);
                    }
                    input.close();
                } catch (Exception exception) {
                    Logger.logException(exception);
                    removeSuccess = false;
                }
            }
        }
        return removeSuccess;
    }

    /**
     * Deletes children before their parent so each directory is empty when its own delete runs. A
     * child that fails to delete also makes its parent fail, so both paths are collected.
     */
    private void deleteRecursively(File file, List failfiles) {
        File children[] = file.listFiles();
        int l = children == null ? 0 : children.length;
        for (int i = 0; i < l; i++) {
            deleteRecursively(children[i], failfiles);
        }
        if (!file.delete() && failfiles != null) {
            failfiles.add(file.getAbsoluteFile());
        }
    }

    private boolean backupProject(String projectName, File projectFile, File backupDirectory, Component parent) {
        boolean removeSuccess = false;
        // The zip is written as <project>_vpbackup.zip in the folder that holds the new project
        // file.
        File backupFile = new File(projectFile.getParent(), projectName + "_vpbackup.zip");
        // Deletion runs only after the zip reports success. If zipping fails, the folder stays
        // untouched and false is returned.
        if (zipDirectory(backupDirectory, backupFile)) {
            List failedDeletions = new ArrayList();
            deleteRecursively(backupDirectory, failedDeletions);
            String msg = "The project is backup in " + backupFile;
            Dialogs.showMessageDialog(parent, msg, "Project Backup", JOptionPane.INFORMATION_MESSAGE);
            // Success covers the zip only. Files that could not be deleted are listed in a second
            // dialog, but the result stays true.
            removeSuccess = true;
            if (failedDeletions.size() > 0) {
                JPanel panel = new JPanel(new BorderLayout());
                JTextArea fileList = new JTextArea();
                StringBuffer message = new StringBuffer(128);
                for(Iterator iterator = failedDeletions.iterator();iterator.hasNext();)  {
                    message.append(iterator.next());
                    message.append("\n");
                }
                fileList.setText(message.toString());
                panel.add(new JLabel("Files cannot be deleted"), "North");
                panel.add(new JScrollPane(fileList));
                Dialogs.showMessageDialog(parent, panel, "Files cannot be deleted", JOptionPane.ERROR_MESSAGE);
            }
        }
        return removeSuccess;
    }

    private boolean zipDirectory(File directory, File zipFile) {
        boolean removeSuccess = false;
        // A missing directory returns false and creates no zip. An empty one gives true and a zip
        // with no entries.
        if (directory.exists()) {
            try {
                // Entry names are canonical paths with this prefix cut off. For example, with a
                // base of /a/.JALTATOR (length 10), /a/.JALTATOR/x/y.dat becomes the entry /x/y.dat with
                // a leading separator.
                int baseLength = directory.getCanonicalPath().length();
                removeSuccess = true;
                // Success starts as true and is cleared by any failed entry. An exception from the
                // zip stream is logged and also clears the result.
                FileOutputStream zipOutputStream = new FileOutputStream(zipFile);
                try {
                    ZipOutputStream zipOutput = new ZipOutputStream(zipOutputStream);
                    // Only the directory's contents are added, not the directory itself. Empty
                    // subdirectories produce no entry, because addToZip writes only files.
                    File children[] = directory.listFiles();
                    int l = children == null ? 0 : children.length;
                    for (int i = 0; i < l; i++) {
                        if (!addToZip(children[i], zipOutput, baseLength)) {
                            removeSuccess = false;
                        }
                    }
                    zipOutput.close();
                } catch (Exception e) {
                    Logger.logException(e);
                    removeSuccess = false;
                }
                zipOutputStream.close();
            } catch (Exception exception) {
                Logger.logException(exception);
                removeSuccess = false;
            }
        }
        return removeSuccess;
    }

    /**
     * Directories recurse and stop at the first child that fails. Files become one entry each.
     */
    private boolean addToZip(File sourceFile, ZipOutputStream zipOut, int baseLength) {
        boolean removeSuccess = false;
        if (sourceFile.isDirectory()) {
            File children[] = sourceFile.listFiles();
            int l = children == null ? 0 : children.length;
            boolean childProcessed = true;
            for (int i = 0; i < l; i++) {
                if (!addToZip(children[i], zipOut, baseLength)) {
                    childProcessed = false;
                    break;
                }
            }
            removeSuccess = childProcessed;
        } else {
            FileInputStream input;
            try {
                input = new FileInputStream(sourceFile);
                try {
                    // Both paths are canonical, so the prefix length taken from the base directory
                    // lines up with each file's path.
                    String name = sourceFile.getCanonicalPath().substring(baseLength);
                    zipOut.putNextEntry(new ZipEntry(name));
                    byte buffer[] = new byte[10240];
                    for (int length = input.read(buffer); length > 0; length = input.read(buffer)) {
                        zipOut.write(buffer, 0, length);
                    }

                    zipOut.closeEntry();
                    removeSuccess = true;
                } catch (Exception exception) {
                    Logger.logException(exception);
                }
                input.close();
            } catch (Exception exception) {
                Logger.logException(exception);
            }
        }
        return removeSuccess;
    }

    /**
     * Returns the first line as a path exactly as written. It returns null when vpproject or the
     * pointer file is missing, when the file is empty, or when reading fails.
     */
    private File readPathFile(File vppProjectDir, String projectName) {
        File resolvedFile = null;
        if (vppProjectDir.exists()) {
            File pathFile = new File(vppProjectDir, projectName + ".vpppath");
            if (pathFile.exists()) {
                try {
                    FileInputStream input = new FileInputStream(pathFile);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    try {
                        String pathText = reader.readLine();
                        if (pathText != null) {
                            resolvedFile = new File(pathText);
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                        Logger.printException(e);
                    } finally {
                        reader.close();
                    }
                } catch (Exception exception) {
                    Logger.logException(exception);
                    Logger.printException(exception);
                }
            }
        }
        return resolvedFile;
    }

    private void writePathFile(File vppProjectDir, String projectName, File vppFile) {
        String pathText = null;
        try {
            // Stored canonical so the pointer stays valid whatever the working directory is. If
            // canonicalization fails, nothing is written.
            pathText = vppFile.getCanonicalPath();
        } catch (Exception exception) {
            Logger.logException(exception);
        }
        if (pathText != null) {
            // vpproject is created if needed, because a pointer can be written before any local
            // .vpp exists.
            if (!vppProjectDir.exists())
                vppProjectDir.mkdirs();
            File pathFile = new File(vppProjectDir, projectName + ".vpppath");
            try {
                FileOutputStream output = new FileOutputStream(pathFile);
                try {
                    // Written without a trailing newline and in the platform default charset, the
                    // same charset readPathFile uses. readLine returns the whole text, and any
                    // previous content is replaced.
                    byte data[] = pathText.getBytes();
                    output.write(data);
                } catch (Exception e) {
                    Logger.logException(e);
                }
                output.close();
            } catch (Exception exception1) {
                Logger.logException(exception1);
            }
        }
    }

    /**
     * An existing directory /p becomes /p/Foo.vpp for project Foo. A path /p/model becomes
     * /p/model.vpp in absolute form. /p/x.vpp is kept. The extension check is case-sensitive, so
     * x.VPP becomes x.VPP.vpp. A directory that does not exist yet is treated as a file name.
     */
    private File resolveVppFile(File candidate, String projectName) {
        File nextProjectFile = candidate;
        if (nextProjectFile.isDirectory()) {
            nextProjectFile = new File(nextProjectFile, projectName + ".vpp");
        } else if (!nextProjectFile.getName().endsWith(".vpp")) {
            nextProjectFile = new File(nextProjectFile.getAbsolutePath() + ".vpp");
        }
        return nextProjectFile;
    }

    private final Frame createHiddenFrame() {
        Frame frame = new JFrame();
        // Shown and undecorated, but placed at -80,-80 with size 80, so it lies entirely outside
        // the visible screen area. Callers dispose it after their dialog.
        frame.setBounds(-80, -80, 80, 80);
        frame.setUndecorated(true);
        frame.setVisible(true);
        return frame;
    }
}
