package app.project;

import java.io.ByteArrayInputStream;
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
 * on disk that holds its content, or, for a file row of a project store, its content itself and
 * the change ('c' created, 'u' updated) a diff records for it.
 */
public class ProjectFile extends app.session.SessionRow {

    private String name;
    private final File file;
    private byte[] content;
    private char changeType;

    public ProjectFile(String name, File file) {
        this.name = name;
        this.file = file;
    }

    public ProjectFile(String name, byte[] content) {
        this(name, (File) null);
        this.content = content;
        set("PATH", name);
        set("CONTENT", content);
    }

    /** A file row with its content and the change a diff records for it ('c', 'u', 'd'). */
    public ProjectFile(String name, byte[] content, char changeType) {
        this(name, content);
        this.changeType = changeType;
    }

    /** A file row of a project store, read by its table: its path and content are its columns. */
    public ProjectFile() {
        this(null, (File) null);
    }

    /** The content; null when the file on disk can't be read. */
    public byte[] getBytes() {
        if (file == null) {
            Object column = get("CONTENT");
            if (content == null && column instanceof byte[]) {
                return (byte[]) column;
            }
            return content != null || column == null ? content : column.toString().getBytes(StandardCharsets.UTF_8);
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    public void setValue(byte[] bytes) {
        setBytes(bytes);
    }

    public byte[] getContent() {
        return getBytes();
    }

    /** Replaces the content: the file on disk, or the content held. */
    public void setBytes(byte[] bytes) {
        if (file == null) {
            content = bytes;
            set("CONTENT", bytes);
            return;
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), bytes == null ? new byte[0] : bytes);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** The change a diff records for the file: 'c' created, 'u' updated, 'd' deleted. */
    public char getChangeType() {
        return changeType != 0 ? changeType : getDiffType();
    }

    public void setChangeType(char changeType) {
        this.changeType = changeType;
    }

    public String getFileName() {
        return getName();
    }

    public String getName() {
        return name != null ? name : getString("PATH");
    }

    public void setName(String name) {
        this.name = name;
        set("PATH", name);
    }

    /** A file row is known by its path. */
    @Override
    public String getId() {
        return getName();
    }

    public byte[] getValue() {
        return getBytes();
    }

    public void setContent(byte[] content) {
        setBytes(content);
    }

    public char getStatus() {
        return getChangeType();
    }

    /** The content as UTF-8 text, or null when there is none. */
    public String getText() {
        return readText();
    }

    public char getKind() {
        return getChangeType();
    }

    public char getState() {
        return getChangeType();
    }

    public void setState(char state) {
        setChangeType(state);
    }

    public String getPath() {
        return getName();
    }

    public InputStream getInputStream() throws IOException {
        if (file == null) {
            return new ByteArrayInputStream(content == null ? new byte[0] : content);
        }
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
        byte[] bytes = getBytes();
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
