package app.diff;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.archive.Entry;
import app.archive.ProjectArchive;

/**
 * The ".gc" file of a checkpoint revision: the names of the project's empty entries, which a save
 * drops, one a line. The committed patch leaves them out (PatchUtil.rewriteDiff).
 */
public class FileDiffApplier {

    /** Reads project through a copy at temp and writes its empty entries to gc; no gc when none. */
    public static void writeGc(File project, File temp, File gc) throws IOException {
        Files.copy(project.toPath(), temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
        List<String> names = new ArrayList<String>();
        ProjectArchive archive = new ProjectArchive();
        try {
            if (archive.open(temp, false)) {
                Entry[] entries = archive.getAllEntries();
                for (int i = 0; entries != null && i < entries.length; i++) {
                    if (entries[i].length() == 0) {
                        names.add(entries[i].getName());
                    }
                }
            }
        } finally {
            archive.close();
        }
        gc.delete();
        if (names.isEmpty()) {
            return;
        }
        OutputStream out = new FileOutputStream(gc);
        try {
            for (String name : names) {
                out.write((name + "\n").getBytes("UTF-8"));
            }
        } finally {
            out.close();
        }
    }

    public static void apply(File project, File temp, File gc) throws IOException {
        writeGc(project, temp, gc);
    }

    /** The entry names of a gc file, or null when it holds none. */
    public static String[] readGcEntries(File gc) throws IOException {
        List<String> names = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(gc), "UTF-8"));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().length() > 0) {
                    names.add(line);
                }
            }
        } finally {
            reader.close();
        }
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }
}
