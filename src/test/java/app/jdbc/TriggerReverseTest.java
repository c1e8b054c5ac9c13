package app.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.dbsettings.DatabaseSettings;
import app.model13.Database2;
import app.model13.Grant;
import app.model13.Trigger;

/**
 * Reverses the triggers of a granted PostgreSQL schema into the database model through
 * IndexReverser and the loader that the database code picks. The database comes from the
 * properties pg.url, pg.user and pg.password, as in TableReverseTest.
 */
public class TriggerReverseTest {

    private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
    private static final String USER = System.getProperty("pg.user", "cgtest");
    private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

    private DatabaseConnection connection;

    @Before
    public void createTrigger() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_triggers CASCADE");
            st.execute("CREATE SCHEMA reverse_triggers");
            st.execute("CREATE TABLE reverse_triggers.account (id integer PRIMARY KEY, balance numeric(10,2))");
            st.execute("CREATE FUNCTION reverse_triggers.touch() RETURNS trigger LANGUAGE plpgsql AS 'BEGIN RETURN NEW; END'");
            st.execute("CREATE TRIGGER account_touch BEFORE INSERT OR UPDATE ON reverse_triggers.account"
                    + " FOR EACH ROW EXECUTE PROCEDURE reverse_triggers.touch()");
        }
        connection = new DatabaseConnection(project -> DriverManager.getConnection(URL, USER, PASSWORD), null);
        assertNull(connection.getLastError());
    }

    @After
    public void dropSchema() throws Exception {
        connection.closeConnection();
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_triggers CASCADE");
        }
    }

    @Test
    public void readsTheTriggersOfTheGrantedSchema() {
        Database2 database = new Database2();
        database.setVersion(256);
        new SchemaLoader(database, connection).reverse();
        for (Object o : database.getGrants()) {
            Grant grant = (Grant) o;
            grant.setGranted("reverse_triggers".equals(grant.getName()));
        }
        new IndexReverser(database, new DatabaseSettings(), connection).reverse();
        assertEquals(1, database.getTriggers().size());
        Trigger trigger = (Trigger) database.getTriggers().get(0);
        assertEquals("account_touch", trigger.getName());
        assertEquals("account", trigger.getTable());
        assertEquals("BEFORE", trigger.getType());
        assertEquals("INSERT OR UPDATE", trigger.getEvent());
        assertTrue(trigger.getCreateStatement(), trigger.getCreateStatement().startsWith("CREATE TRIGGER account_touch BEFORE INSERT OR UPDATE"));
    }
}
