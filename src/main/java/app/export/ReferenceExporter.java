package app.export;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.publish.PublishSettings;
import app.support.FileUtils;
import app.dispatch.Dispatcher;
import app.export.FileExporter;
import app.archive.ArchiveEntry;
import app.util.Logger;

/**
 * Writes publish output under a base directory and sets the image size limits used during export.
 */
public class ReferenceExporter extends FileExporter {
    /**
     * A value of -1 means no override, and the limit from FileExporter is used.
     */
    private final int maxWidth;
    private final int maxHeight;
    // Mapping between original file path and new file path.
    private HashMap referenceMap = new HashMap();

    private String basePath;

    private File baseDir;

    public static final String REFERENCES_DIR = "references";

    /**
     * The given file is both the FileExporter target and the base directory for relative output
     * paths.
     */
    public ReferenceExporter(String basePath, File file, int publishType,
            Component component, int maxWidth, int maxHeight) {
        super(file, publishType, component);
        baseDir = file;
        this.basePath = basePath;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public int getMaxWidth() {
        // ProjectPublisher passes -1 for both limits when image size is unlimited.
        if (maxWidth != -1) {
            return maxWidth;
        }

        return super.getMaxWidth();
    }

    @Override
    public int getMaxHeight() {
        if (maxHeight != -1) {
            return maxHeight;
        }

        return super.getMaxHeight();
    }

    public boolean isPublishEnabled() {
        return PublishSettings.getInstance().isPublishEnabled();
    }
    
    /**
     * @deprecated
     * @param fileName an absolute file path of the image.
     * @return an ArchiveEntry with the name of the copied file and a stream writing to it.
     */
    @Deprecated
    public ArchiveEntry storeReference(String fileName) {
        File img = new File(fileName);
        if (!img.exists()) {
            // Fall back if image is not found.
            return new ArchiveEntry("",null);
        }

        File out = null;
        String path = null;
        // Keyed by the absolute source path, so the same image is copied only once per exporter.
        Object obj = referenceMap.get(fileName);
        if (obj != null) {
            // if the image file has been copied before...
            out = new File(obj.toString());
        } else {
            // image not yet copied, put the image inside reference dir
            File d = new File(basePath + "/" + REFERENCES_DIR);

            String dir = basePath + "/" + REFERENCES_DIR;
                
            if (!d.exists()) {
                d.mkdirs();
            }

            // Tries name_0.ext, name_1.ext and so on until the name is free. For example, "a.png"
            // becomes "a_0.png" unless that already exists.
            int index = 0;
            String outName = img.getName();
            int idx = outName.lastIndexOf('.');
            // With idx > 0, a leading-dot name like ".hidden" keeps its whole name and gets no
            // extension.
            String ext = idx > 0 ? outName.substring(idx) : "";
            String baseName = idx > 0 ? outName.substring(0, idx) : outName;
                
            do {
                if (idx <= 0) {
                    path = dir + "/" + outName + "_" + index;
                } else {
                    // while the new name is occupied, try the next name
                    path = dir + "/" + baseName + "_" + index + ext;
                }
                    
                out = new File(path);
                index++;
            } while (out.exists());

            // copy reference to it
            FileUtils.copyFile(new File(fileName), out);

            // put the mapping of original filename to new filename
            referenceMap.put(fileName, path);
        }

        // Opening a FileOutputStream truncates the file just copied. If it cannot be opened, the
        // stream is null and the caller gets an entry with a null stream.
        FileOutputStream ofs = null;                
        try {
            ofs = new FileOutputStream(out);
        } catch (FileNotFoundException e) {
            Logger.log(e);
        }

        return new ArchiveEntry(out.getName(), ofs);
    }
    

    public boolean isAvailable() {
        return true;
    }
    
    /**
     * Looks up the given id through the dispatcher.
     */
    public String lookupResource(String id) {
        Dispatcher disp = Dispatcher.getInstance();
        return disp.lookup(id);
    }

    public OutputStream createOutputStream(String path) {
        FileOutputStream ofs = null;

        try {
            // Missing parent directories are created first, because FileOutputStream does not
            // create them.
            File outFile = new File(baseDir.getAbsolutePath() + "/" + path);

            File parent = outFile.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }

            ofs = new FileOutputStream(outFile);
        } catch (FileNotFoundException e) {
            Logger.log(e);
        }

        return ofs;
    }

    public InputStream openInputStream(String path) {
        InputStream in = null;
        try {
            // Returns null, not an exception, when the file is missing. Callers must check for
            // null.
            File f = new File(baseDir.getAbsolutePath(), path);
            in = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            Logger.log(e);
        }
        return in;
    }
}
