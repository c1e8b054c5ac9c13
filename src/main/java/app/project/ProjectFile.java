package app.project;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One file of a project's file store: its name inside the store ('/' between folders) and the file
 * on disk that holds its content.
 */
public class ProjectFile {

    private final String name;
    private final File file;

    public ProjectFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return name;
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public InputStream openInputStream() throws IOException {
        return getInputStream();
    }

    public InputStream openStream() throws IOException {
        return getInputStream();
    }

    /**
     * Writing replaces the content.
     */
    public OutputStream getOutputStream() throws IOException {
        return getOutputStream(true);
    }

    public OutputStream openOutputStream() throws IOException {
        return getOutputStream(true);
    }

    /**
     * @param clear true to replace the content, false to write on after it
     */
    public OutputStream getOutputStream(boolean clear) throws IOException {
        file.getParentFile().mkdirs();
        return new FileOutputStream(file, !clear);
    }

    /**
     * The content as UTF-8 text, or null when it can't be read.
     */
    public String readText() {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
