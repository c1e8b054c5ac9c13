/*
 * Walks a file or folder tree from the single argument. For each file ending in .vpp, in any
 * letter case, it writes a .bak copy beside the file and runs Session.fix on it. An existing .bak
 * stops the whole run with exit status 1 before that file is touched. A SQLException is logged and
 * the walk goes on.
 */
package app2;

import java.io.File;
import java.sql.SQLException;

import app.util.Logger;
import app.dialog5.FileUtils;
import app.session.Session;

public class RR {

    public static void main(String[] args) {
        Logger.setDebug(true);
        // Any argument count other than one prints a message and returns without walking.
        if (args.length != 1) {
            System.out.println("Invalid path.");
            return;
        }
        fixFiles(new File(args[0]));
    }

    private static void fixFiles(File file) {
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // listFiles returns null when the folder cannot be read; such a folder is skipped.
            File[] list = file.listFiles();
            if (list != null) {
                for (File source : list) {
                    fixFiles(source);
                }
            }
        } else {
            // file
            String path = file.getName().toLowerCase();
            if (path.endsWith(".vpp")) {
                File backup = new File(file.getAbsolutePath() + ".bak");
                if (backup.exists()) {
                    System.out.println("Backup " + backup.getAbsolutePath()
                                     + " exists, aborted.");
                    System.exit(1);
                }
                FileUtils.copy(file, backup);
                Session session = Session.open(file, false, true, null, true);
                try {
                    try {
                        session.fix(file);
                    } finally {
                        session.close();
                    }

                    System.out
                        .println("Fixed " + file.getAbsolutePath() + ".");
                } catch (SQLException e) {
                    Logger.error(e);
                }                 
            }
        }

    }
}
