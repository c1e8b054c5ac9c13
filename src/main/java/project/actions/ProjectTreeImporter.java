/*
 * Copies files from a fixed root directory into the library. importProjectTree copies each listed
 * file under a package name built from its parent directory's path relative to that root.
 * importFromDefaultLocation passes the root itself with an empty package name.
 */
package project.actions;

import java.io.File;

import app.fileutil.FileUtil2;
import v.projectfiles.ProjectFilesImpl;

/**
 * Imports from a directory tree
 */
public class ProjectTreeImporter {

    public static void importProjectTree() {
        ProjectFilesImpl importer = new ProjectFilesImpl();

        File temp = new File("c:\\T3");
        File[] files = FileUtil2.listAllFiles(temp, false);

        for (int i = 0; i < files.length; i++) {
            // The root path is the same on every pass; only the file's parent changes.
            String rootPath = temp.getAbsolutePath();
            String filePath = files[i].getParent();

            String packageName = "";

            if (!rootPath.equals(packageName)) {
                // With root "D:\r" and parent "D:\r\a\b" the substring is "\a\b", which the
                // replacements turn into ".a.b", keeping the leading dot.
                packageName = filePath.substring(rootPath.length(), filePath.length());
                packageName = packageName.replace('/', '.');
                packageName = packageName.replace('\\', '.');
            }

            importer.copyToLibrary(packageName, files[i]);
        }
    }

    public static void importFromDefaultLocation() {
        ProjectFilesImpl importer = new ProjectFilesImpl();
        File rootFile = new File("C:\\T3");
        // The whole root directory is passed as one file with an empty package name.
        importer.copyToLibrary("", rootFile);
    }
    
    
}
