package app.teamwork2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.util.Checksums;

public class PatchApplierTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A project store, or with the change column a diff of one. */
    private File store(String name, boolean diff, String... rows) throws Exception {
        File file = new File(folder.getRoot(), name);
        String change = diff ? ", DIFF_TYPE TEXT" : "";
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file); Statement s = c.createStatement()) {
            s.execute("create table MODEL_ELEMENT (ID TEXT, NAME TEXT" + change + ")");
            s.execute("create table DIAGRAM (ID TEXT, NAME TEXT" + change + ")");
            s.execute("create table DIAGRAM_ELEMENT (ID TEXT, NAME TEXT" + change + ")");
            s.execute("create table PROJECT_FILE (PATH TEXT, CONTENT BLOB" + change + ")");
            for (String row : rows) {
                s.execute(row);
            }
        }
        return file;
    }

    private static String query(File file, String sql) throws Exception {
        StringBuilder sb = new StringBuilder();
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                sb.append(rs.getString(1)).append(';');
            }
        }
        return sb.toString();
    }

    private File archive(File diff, String md5) throws Exception {
        File zip = new File(folder.getRoot(), "patch.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("diffMD5.txt"));
            out.write(md5.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("diff.vppdif"));
            out.write(Files.readAllBytes(diff.toPath()));
        }
        return zip;
    }

    /** The diff's deleted rows go, its updated rows are written over, its created rows and files are added. */
    @Test
    public void aDiffArchiveIsAppliedToTheBaseProject() throws Exception {
        File base = store("base.vpp", false,
            "insert into MODEL_ELEMENT values ('e1', 'Old'), ('e2', 'Before')",
            "insert into DIAGRAM values ('d1', 'Main')");
        File diff = store("diff.vppdif", true,
            "insert into MODEL_ELEMENT values ('e1', null, 'd'), ('e2', 'After', 'u'), ('e3', 'New', 'c')",
            "insert into DIAGRAM values ('d2', 'Second', 'c')",
            "insert into PROJECT_FILE values ('notes.txt', X'6869', 'c')");
        File target = new File(folder.getRoot(), "target.vpp");

        assertTrue(PatchApplier.applyDiff(base, archive(diff, Checksums.md5(diff)), target, false));
        assertEquals("e2:After;e3:New;", query(target, "select ID || ':' || NAME from MODEL_ELEMENT order by ID"));
        assertEquals("d1;d2;", query(target, "select ID from DIAGRAM order by ID"));
        assertEquals("notes.txt;", query(target, "select PATH from PROJECT_FILE"));
        assertEquals("e1:Old;e2:Before;", query(base, "select ID || ':' || NAME from MODEL_ELEMENT order by ID"));
    }

    /** A diff whose checksum does not match is refused before the target is written. */
    @Test
    public void aDiffWithTheWrongChecksumIsRefused() throws Exception {
        File base = store("base.vpp", false);
        File diff = store("diff.vppdif", true, "insert into MODEL_ELEMENT values ('e3', 'New', 'c')");
        File target = new File(folder.getRoot(), "target.vpp");

        assertFalse(PatchApplier.applyDiff(base, archive(diff, "0"), target, false));
        assertFalse(target.exists());
    }

    /** A diff is refused when its base project is not there to be copied to the target. */
    @Test
    public void aDiffForAMissingBaseProjectIsRefused() throws Exception {
        File base = new File(folder.getRoot(), "base.vpp");
        File diff = store("diff.vppdif", true, "insert into MODEL_ELEMENT values ('e3', 'New', 'c')");
        File target = new File(folder.getRoot(), "target.vpp");

        assertFalse(PatchApplier.applyDiff(base, archive(diff, Checksums.md5(diff)), target, false));
    }
}
