package app.export;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.archive.ArchiveEntry;
import app.util.Logger;

/**
 * An export output that writes each named file into a folder (the publisher's images), rendered
 * for the given component. Images are limited to 4096 pixels a side.
 */
public class FileExporter implements ExportOutput {

    public static final int MAX_IMAGE_SIZE = 4096;

    private final File folder;

    private final int publishType;

    private final Component component;

    public FileExporter(File folder, int publishType, Component component) {
        this.folder = folder;
        this.publishType = publishType;
        this.component = component;
    }

    public int getPublishType() {
        return publishType;
    }

    @Override
    public int getMaxWidth() {
        return MAX_IMAGE_SIZE;
    }

    @Override
    public int getMaxHeight() {
        return MAX_IMAGE_SIZE;
    }

    @Override
    public Component getComponent() {
        return component;
    }

    @Override
    public Component createComponent() {
        return component;
    }

    public boolean isSplit() {
        return false;
    }

    /** The file of the name in the folder, its folders made. */
    public OutputStream createOutputStream(String name) {
        File file = new File(folder, name);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            return new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            Logger.log(e);
            return null;
        }
    }

    /** Opens the named file of the folder for reading; null where it is missing. */
    public InputStream openInput(String name) {
        try {
            return new FileInputStream(new File(folder, name));
        } catch (FileNotFoundException e) {
            Logger.log(e);
            return null;
        }
    }

    public OutputStream openOutputStream(String diagramName) {
        return createOutputStream(diagramName);
    }

    public OutputStream openNamedStream(String diagramName) {
        return createOutputStream(diagramName);
    }

    /** The project file of the folder, which the publisher's old engine transforms. */
    public OutputStream openProjectXml() {
        return createOutputStream(ProjectExporter.PROJECT_FILE);
    }

    public ArchiveEntry createEntry(String name) {
        return new ArchiveEntry(name, createOutputStream(name));
    }

    public int getMaxFileCount() {
        return Integer.MAX_VALUE;
    }

    public int getMaxFileSize() {
        return Integer.MAX_VALUE;
    }

    public ProjectVisitor createContext() {
        return null;
    }

    public boolean isOverwriteAllowed() {
        return true;
    }

    public int getVersion() {
        return 0;
    }

    public boolean isEncrypted() {
        return false;
    }

    public void flush() throws IOException {
    }

    public String getAttribute(String name) {
        return null;
    }

    public boolean isValid() {
        return folder != null;
    }

    public ProjectSettings getVariables() {
        return null;
    }
}
