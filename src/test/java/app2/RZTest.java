package app2;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RZTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void store(File file, String... rows) throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + file.getPath()); Statement s = c.createStatement()) {
            s.execute("create table PROJECT_INFO (ID text, NAME text, DEFINITION text, DIFF_TYPE text)");
            s.execute("create table MODEL_ELEMENT (ID text primary key, MODEL_TYPE text, NAME text, DIFF_TYPE text)");
            s.execute("create table PROJECT_FILE (PATH text primary key, CONTENT blob, DIFF_TYPE text)");
            s.execute("insert into PROJECT_INFO values ('p1', 'Shop', null, null)");
            for (String row : rows) {
                s.execute(row);
            }
        }
    }

    @Test
    public void restoresAFullBackupAndTheDiffAfterIt() throws Exception {
        File project = tmp.newFile("Shop.vpp");
        store(new File(tmp.getRoot(), "Shop.vpp.1f"),
            "insert into MODEL_ELEMENT values ('m1', 'Class', 'Customer', null)",
            "insert into MODEL_ELEMENT values ('m2', 'Class', 'Order', null)");
        store(new File(tmp.getRoot(), "Shop.vpp.2"),
            "insert into MODEL_ELEMENT values ('m2', 'Class', 'PurchaseOrder', 'u')",
            "insert into MODEL_ELEMENT values ('m3', 'Class', 'Invoice', 'c')",
            "insert into MODEL_ELEMENT (ID, DIFF_TYPE) values ('m1', 'd')",
            "insert into PROJECT_FILE values ('notes.txt', 'two classes', 'c')");

        File restored = new RZ().restoreBackup(project);

        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + new File(restored, "Shop_002.vpp").getPath());
                Statement s = c.createStatement()) {
            ResultSet rs = s.executeQuery("select group_concat(ID || '=' || NAME, ',') from (select * from MODEL_ELEMENT order by ID)");
            assertEquals("m2=PurchaseOrder,m3=Invoice", rs.getString(1));
            rs = s.executeQuery("select count(*) from PROJECT_FILE where PATH = 'notes.txt'");
            assertEquals(1, rs.getInt(1));
        }
    }
}
