package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SessionTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File project() throws Exception {
        File file = new File(tmp.getRoot(), "P.vpp");
        Session session = Session.open(file);
        Statement stmt = session.getConnection().createStatement();
        stmt.execute("create table PROJECT_INFO (ID text primary key, NAME text)");
        stmt.execute("create table DIAGRAM (ID text primary key, NAME text)");
        stmt.execute("insert into PROJECT_INFO values ('p', 'Shop')");
        stmt.close();
        session.close();
        return file;
    }

    private static void addDiagram(Session session, String id) throws Exception {
        PreparedStatement insert = session.getConnection().prepareStatement("insert into DIAGRAM values (?, ?)");
        insert.setString(1, id);
        insert.setString(2, "Main");
        insert.executeUpdate();
        insert.close();
    }

    @Test
    public void nestedTransactionsCommitAtTheOutermostEnd() throws Exception {
        File file = project();
        Session writer = Session.open(file, false, false);
        writer.lock();
        writer.begin();
        addDiagram(writer, "d1");
        writer.end();
        Session reader = Session.open(file, true, false);
        assertEquals(0, reader.getDiagrams().count());
        writer.unlock();
        assertEquals(1, reader.getDiagrams().count());
        reader.close();
        writer.close();
    }

    @Test
    public void checksumFollowsTheRowsNotTheFileLayout() throws Exception {
        File file = project();
        Session session = Session.open(file);
        String empty = session.checksum();
        addDiagram(session, "d1");
        String one = session.checksum();
        session.close();
        assertNotEquals(empty, one);

        Session.compact(file);
        session = Session.open(file, true, false);
        assertEquals(one, session.getMd5());
        assertEquals("Shop", session.getTitle());
        session.close();
    }
}
