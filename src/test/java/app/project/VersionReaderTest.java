package app.project;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.session.Session;
import app.vcs.model.RemoteItem;

public class VersionReaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File project(String label) throws Exception {
        File file = new File(tmp.getRoot(), "P.vpp");
        Session session = Session.open(file);
        Statement stmt = session.getConnection().createStatement();
        stmt.execute("create table PROJECT_INFO (ID text primary key, NAME text, VERSION integer, LABEL text)");
        stmt.execute("insert into PROJECT_INFO values ('p1', 'Shop', 1, '" + label + "')");
        stmt.close();
        session.close();
        return file;
    }

    @Test
    public void remoteItemReadsItsLabelFromTheLocalProjectFileOnce() throws Exception {
        File file = project("release-2");
        RemoteItem item = new RemoteItem() {
            public String getKind() { return "project"; }
            public boolean sameAs(RemoteItem r) { return r == this; }
            public String getUrl() { return null; }
            public String getName() { return "Shop"; }
            public app.vcs.model.NameMatcher getParent() { return null; }
            public boolean equals(Object other) { return other == this; }
            public boolean isActive() { return true; }
        };
        item.setLocalPath(file.getPath());
        assertEquals("release-2", item.getVersionLabel());

        VersionInfo info = VersionReader.read(file);
        assertEquals("p1", info.getProjectId());
        assertEquals("Shop", info.getProjectName());
        assertEquals(1, info.getVersion());

        file.delete();
        assertEquals("release-2", item.getVersionLabel());
    }
}
