package app.orm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.dbsettings.DatabaseSettings;
import app.jdbc.DatabaseConnection;
import app.project.Project2;
import app.tree.FilterTreeModel;
import app.tree.NameFilter;

/**
 * The SQL editor's database tree, built as its panel builds it: the root lists the tables of the
 * PostgreSQL database (pg.url, pg.user, pg.password, as in the app.jdbc tests), a table's node
 * lists its columns, and a table that is gone no longer syncs.
 */
public class DatabaseTreeTest {

    private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
    private static final String USER = System.getProperty("pg.user", "cgtest");
    private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

    private DatabaseConnection connection;

    @Before
    public void createTable() throws Exception {
        sql("DROP TABLE IF EXISTS tree_item");
        sql("CREATE TABLE tree_item (id integer PRIMARY KEY, name varchar(20))");
        connection = new DatabaseConnection(project -> DriverManager.getConnection(URL, USER, PASSWORD), null);
    }

    @After
    public void dropTable() throws Exception {
        connection.closeConnection();
        sql("DROP TABLE IF EXISTS tree_item");
    }

    @Test
    public void treeShowsTablesAndColumns() throws Exception {
        TableNode root = new TableNode("Database");
        root.setDatabaseModel(new Project2().getDatabaseModel());
        root.setTreeModel(new FilterTreeModel(root, new NameFilter()));
        DatabaseSettings settings = new DatabaseSettings();
        root.populate(settings, connection);

        ColumnNode table = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).toString().equals("tree_item")) {
                table = (ColumnNode) root.getChildAt(i);
            }
        }
        assertTrue(table != null);
        assertTrue(table.syncColumns(settings, connection));
        assertEquals(2, table.getChildCount());
        assertEquals("id : int4(10)", table.getChildAt(0).toString());
        assertEquals("name : varchar(20)", table.getChildAt(1).toString());

        sql("DROP TABLE tree_item");
        assertFalse(table.syncColumns(settings, connection));
    }

    private static void sql(String statement) throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute(statement);
        }
    }
}
