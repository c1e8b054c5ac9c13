package app.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.model13.Database2;
import app.model13.Grant;
import app.model13.Parameter2;
import app.model13.Procedure;

/**
 * Reverses the functions of a PostgreSQL schema into the database model. The database, user and
 * password come from the properties pg.url, pg.user and pg.password (by default the database
 * cgtest of user cgtest on this machine, which .ci/postgres makes).
 */
public class ProcedureReverserTest {

    private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
    private static final String USER = System.getProperty("pg.user", "cgtest");
    private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

    private DatabaseConnection connection;

    @Before
    public void createSchema() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_test CASCADE");
            st.execute("DROP SCHEMA IF EXISTS reverse_skipped CASCADE");
            st.execute("CREATE SCHEMA reverse_test");
            st.execute("CREATE SCHEMA reverse_skipped");
            st.execute("CREATE FUNCTION reverse_skipped.one() RETURNS integer AS 'SELECT 1' LANGUAGE sql");
            st.execute("CREATE FUNCTION reverse_test.add_tax(price numeric, rate integer) RETURNS numeric"
                    + " AS 'SELECT price * (100 + rate) / 100' LANGUAGE sql");
        }
        connection = new DatabaseConnection(project -> DriverManager.getConnection(URL, USER, PASSWORD), null);
        assertNull(connection.getLastError());
    }

    @After
    public void dropSchema() throws Exception {
        connection.closeConnection();
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_test CASCADE");
            st.execute("DROP SCHEMA IF EXISTS reverse_skipped CASCADE");
        }
    }

    @Test
    public void readsTheFunctionsOfTheGrantedSchemas() {
        Database2 database = new Database2();
        database.setVersion(256);
        Grant granted = new Grant("reverse_test");
        granted.setGranted(true);
        database.getGrants().add(granted);
        Grant skipped = new Grant("reverse_skipped");
        skipped.setGranted(false);
        database.getGrants().add(skipped);

        new ProcedureReverser(database, null, connection).reverse();

        assertEquals(1, database.getProcedures().size());
        Procedure procedure = (Procedure) database.getProcedures().get(0);
        assertEquals("add_tax", procedure.getName());
        assertEquals("reverse_test", procedure.getSource());
        assertEquals(2, procedure.getParameters().size());
        Parameter2 rate = (Parameter2) procedure.getParameters().get(1);
        assertEquals("rate", rate.getName());
        assertEquals("int4", rate.getDataType());
        assertNotNull(procedure.getRemarks());
        assertEquals("CREATE FUNCTION add_tax(price numeric, rate int4) RETURNS numeric"
                + " AS 'SELECT price * (100 + rate) / 100' LANGUAGE sql", procedure.getRemarks());
    }
}
