package app.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.model13.Column;
import app.model13.Database2;
import app.model13.Schema;

/**
 * Reverses the tables of a PostgreSQL database with their columns and keys through SchemaReverser,
 * which opens its own connection from the generator's database settings. The database comes from
 * the properties pg.url, pg.user and pg.password, as in TableReverseTest.
 */
public class SchemaReverserTest {

    private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
    private static final String USER = System.getProperty("pg.user", "cgtest");
    private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

    @Before
    public void createTables() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_schema CASCADE");
            st.execute("CREATE SCHEMA reverse_schema");
            st.execute("CREATE TABLE reverse_schema.parent (id integer PRIMARY KEY)");
            st.execute("CREATE TABLE reverse_schema.child (id integer PRIMARY KEY,"
                    + " parent_id integer REFERENCES reverse_schema.parent(id))");
        }
    }

    @After
    public void dropTables() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_schema CASCADE");
        }
    }

    @Test
    public void reversesTablesWithTheirColumnsAndKeys() {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setJavaVersion(5);
        DatabaseSettings db = settings.getTemplateWriter();
        db.setDialect("org.hibernate.dialect.PostgreSQL82Dialect");
        db.setDriver("org.postgresql.Driver");
        db.setConnectionUrl(URL);
        db.setUserName(USER);
        db.setCatalog(PASSWORD);
        Database2 database = new Database2();
        database.setVersion(256);

        new SchemaReverser(database, settings).reverse(SchemaReverser.TABLES, null);

        Schema child = null;
        for (Object o : database.getObjects()) {
            Schema table = (Schema) o;
            if ("reverse_schema".equals(table.getCatalog()) && "child".equals(table.getSchemaName())) {
                child = table;
            }
        }
        assertNotNull(child);
        assertEquals(2, child.getColumns().size());
        assertTrue(((Column) child.getColumns().get(0)).isPrimaryKey());
        assertEquals("parent", ((Column) child.getColumns().get(1)).getColumnDefs()[0].getDefaultValue());
    }
}
