/*
 * Static helpers that work on the files under a fixed root directory. One removes each of those
 * files from the library source root, keyed by its relative package-style path. The other copies
 * the whole directory into the source root.
 */
package actions;

import java.io.File;

import app.arm.FileUtil2;
import v.library.LibraryInstaller;

public class ProjectScanner {

    public static void indexFiles() {
        LibraryInstaller ls = new LibraryInstaller();

        // find the root dir;
        File rootFile = new File("c:\\T3");
        File[] files = FileUtil2.listFiles(rootFile, false);

        int limit = files.length;
        for(int i = 0; i < limit; i++) {
            // get the relative path
            String rootPath = rootFile.getAbsolutePath();
            // The relative path is the parent directory with the root prefix cut off and
            // separators turned into dots. For example, root C:\T3 and parent C:\T3\a\b give
            // ".a.b".
            String filePath = files[i].getParent();
            String relPath = "";
            if(!rootPath.equals(relPath))
                relPath = filePath.substring(rootPath.length(),
                        filePath.length()).replace('/', '.').replace('\\', '.');

            // remove the file
            ls.deleteFromSourceRoot(relPath, files[i]);
        }
    }

    public static void indexDefaultRoot() {
        LibraryInstaller ls = new LibraryInstaller();
        // Passes an empty relative path along with the fixed root directory.
        ls.copyIntoSourceRoot("", new File("C:\\T3"));
    }
}
