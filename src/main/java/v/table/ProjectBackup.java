package v.table;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.AppPaths;
import app.util.Logger;

/**
 * A snapshot of the licence key files of this user (the local licence repository folder, the one
 * LicenseEnvironment reads) taken before a licence dialog changes them: restore puts the files back
 * as they were and removes those added since, clear forgets the snapshot.
 */
public class ProjectBackup {

    private static final String REPOSITORY_FOLDER = ".vplls";

    private final File folder;
    private Map<String, byte[]> files;

    public ProjectBackup() {
        this(AppPaths.getUserDirectory(REPOSITORY_FOLDER));
    }

    public ProjectBackup(File folder) {
        this.folder = folder;
    }

    /** Takes the snapshot of the folder's files. */
    public void prepare() {
        files = new LinkedHashMap<String, byte[]>();
        File[] list = folder == null ? null : folder.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].isFile()) {
                try {
                    files.put(list[i].getName(), Files.readAllBytes(list[i].toPath()));
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
    }

    /** Puts the folder back as the snapshot found it; nothing happens without a snapshot. */
    public void restore() {
        if (files == null) {
            return;
        }
        File[] list = folder.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            if (list[i].isFile() && !files.containsKey(list[i].getName()) && !list[i].delete()) {
                Logger.warn("not removed: " + list[i]);
            }
        }
        folder.mkdirs();
        for (Map.Entry<String, byte[]> entry : files.entrySet()) {
            try {
                Files.write(new File(folder, entry.getKey()).toPath(), entry.getValue());
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        files = null;
    }

    /** Forgets the snapshot, keeping the folder as it is now. */
    public void clear() {
        files = null;
    }
}
