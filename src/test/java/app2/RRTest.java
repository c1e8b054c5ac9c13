package app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.session.Session;

public class RRTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fixesEveryProjectInTheFolderAndKeepsItsContent() throws Exception {
        File folder = tmp.newFolder("projects");
        File vpp = new File(folder, "Sample.VPP");
        Connection c = DriverManager.getConnection("jdbc:sqlite:" + vpp.getAbsolutePath());
        Statement stmt = c.createStatement();
        stmt.execute("create table MODEL_ELEMENT (ID varchar(16) primary key, NAME text)");
        PreparedStatement insert = c.prepareStatement("insert into MODEL_ELEMENT values (?, ?)");
        for (int i = 0; i < 30; i++) {
            insert.setString(1, "e" + i);
            insert.setString(2, "O'Class" + i);
            insert.executeUpdate();
        }
        stmt.execute("delete from MODEL_ELEMENT where rowid > 3");
        c.close();
        Session before = Session.open(vpp, true, false);
        String checksum = before.checksum();
        before.close();

        RR.main(new String[] {folder.getPath()});

        assertTrue(new File(folder, "Sample.VPP.bak").exists());
        Session after = Session.open(vpp, true, false);
        assertEquals(checksum, after.checksum());
        assertTrue(after.getModels().check());
        assertEquals(3, after.getModels().count());
        after.close();
    }
}
