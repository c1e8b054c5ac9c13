package db.viewsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.Test;

import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Synonym;

public class PostgresViewSourceReaderTest {

    /** PostgreSQL (pg.url, pg.user, pg.password): a view name found in two schemas, read with no grants. */
    @Test
    public void sameNamedViewsOfTwoSchemasEachGetTheirOwnSource() throws Exception {
        final String url = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
        final String user = System.getProperty("pg.user", "cgtest");
        final String password = System.getProperty("pg.password", "cgtest");
        String drop = "DROP SCHEMA IF EXISTS views_a, views_b CASCADE";
        try (Connection c = DriverManager.getConnection(url, user, password); Statement st = c.createStatement()) {
            st.execute(drop);
            st.execute("CREATE SCHEMA views_a");
            st.execute("CREATE SCHEMA views_b");
            st.execute("CREATE VIEW views_a.totals AS SELECT 1 AS from_views_a");
            st.execute("CREATE VIEW views_b.totals AS SELECT 2 AS from_views_b");
        }
        DatabaseConnection connection = new DatabaseConnection(project -> DriverManager.getConnection(url, user, password), null);
        Database2 database = new Database2();
        new PostgresViewSourceReader(database, null, connection).loadAllViews();
        connection.closeConnection();
        try (Connection c = DriverManager.getConnection(url, user, password); Statement st = c.createStatement()) {
            st.execute(drop);
        }

        int found = 0;
        for (Object o : database.getObjects()) {
            Synonym view = (Synonym) o;
            if (view.getSchema().startsWith("views_")) {
                assertTrue(view.getName(), view.getName().contains("from_" + view.getSchema()));
                found++;
            }
        }
        assertEquals(2, found);
    }
}
