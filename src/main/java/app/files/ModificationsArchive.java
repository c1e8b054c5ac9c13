package app.files;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import app.loader.DefinitionLoader;
import app.model.ModelDefinition;
import app.util.Logger;

/**
 * Reads the zip of one check-in's modifications, as ProjectComparator.writeProjectZipFull writes
 * it: checkin/userName, checkin/time and checkin/description, projectHash,
 * teamwork/teamworkVersion, the "histories" and "fileHistories" lists (one line each), the model
 * files under model/ and others/ and the changed files under files/.
 */
public class ModificationsArchive {

    private final ZipFile zip;

    public ModificationsArchive(File file) throws IOException {
        zip = new ZipFile(file);
    }

    /**
     * Writes one entry of the archive; pos, the model's position among its owner's children (-1
     * for none), goes into the entry's comment.
     */
    public static void writeEntry(String path, int pos, InputStream in, ZipOutputStream out) throws IOException {
        ZipEntry entry = new ZipEntry(path);
        entry.setComment(String.valueOf(pos));
        out.putNextEntry(entry);
        in.transferTo(out);
        out.closeEntry();
    }

    public boolean hasEntry(String path) {
        return zip.getEntry(path) != null;
    }

    /**
     * The entry's content, or null when the archive holds none.
     *
     * @param buffered true to read the content into memory, so the stream outlives the archive's close
     */
    public InputStream getEntryStream(String path, boolean buffered) {
        ZipEntry entry = zip.getEntry(path);
        if (entry == null) {
            return null;
        }
        try {
            InputStream in = zip.getInputStream(entry);
            if (!buffered) {
                return in;
            }
            try (InputStream read = in) {
                return new ByteArrayInputStream(read.readAllBytes());
            }
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    public InputStream getInputStream(String path, boolean buffered) {
        return getEntryStream(path, buffered);
    }

    private String text(String path) {
        InputStream in = getEntryStream(path, true);
        if (in == null) {
            return null;
        }
        return new String(((ByteArrayInputStream) in).readAllBytes(), StandardCharsets.UTF_8);
    }

    private String[] lines(String path) {
        String text = text(path);
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        return text.split("\r?\n");
    }

    public String getCheckinUserName() {
        return text("checkin/userName");
    }

    public long getCheckinTime() {
        String time = text("checkin/time");
        return time == null ? 0 : Long.parseLong(time.trim());
    }

    /**
     * Null when the check-in was made without a description.
     */
    public String getCheckinDescription() {
        return text("checkin/description");
    }

    public String getProjectHash() {
        return text("projectHash");
    }

    /**
     * The team-work revision the check-in was made on, -1 when the archive names none.
     */
    public int getTeamworkVersion() {
        String version = text("teamwork/teamworkVersion");
        return version == null ? -1 : Integer.parseInt(version.trim());
    }

    public int getVersion() {
        return getTeamworkVersion();
    }

    public int getRevision() {
        return getTeamworkVersion();
    }

    /**
     * The model history lines: "<element type> <modification kind> <path>".
     */
    public String[] getHistories() {
        return lines("histories");
    }

    public String[] getModelHistories() {
        return getHistories();
    }

    /**
     * The file history lines: "<mode>:<name>:<stream>".
     */
    public String[] getFileHistories() {
        return lines("fileHistories");
    }

    /**
     * The definition of the model the archive keeps under model/&lt;id&gt; (the model file as the
     * project stores it, read by DefinitionLoader); position[0] gets the model's position that
     * writeEntry put in the entry's comment (-1 where it has none). Null where the archive holds no
     * such model or its file can't be read.
     */
    public ModelDefinition loadModel(String id, int[] position) {
        String path = "model/" + id;
        ZipEntry entry = zip.getEntry(path);
        if (position != null && position.length > 0) {
            position[0] = -1;
            if (entry != null && entry.getComment() != null) {
                try {
                    position[0] = Integer.parseInt(entry.getComment().trim());
                } catch (NumberFormatException e) {
                    Logger.error(e);
                }
            }
        }
        return entry == null ? null : DefinitionLoader.parse(text(path));
    }

    public void close() {
        try {
            zip.close();
        } catch (IOException e) {
            Logger.error(e);
        }
    }
}
