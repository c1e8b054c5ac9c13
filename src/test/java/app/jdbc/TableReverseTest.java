package app.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import org.hibernate.dialect.PostgreSQL82Dialect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.model13.Column;
import app.model13.Database2;
import app.model13.Grant;
import app.model13.NamePair;
import app.model13.Schema;
import app.model13.ColumnDef;

/**
 * Lists the schemas of a PostgreSQL database and the tables of the granted ones, and reverses one
 * table, its columns, primary key and foreign key, into the
 * database model, through the reader that the database code picks. The database comes from the
 * properties pg.url, pg.user and pg.password, as in ProcedureReverserTest.
 */
public class TableReverseTest {

    private static final String URL = System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest");
    private static final String USER = System.getProperty("pg.user", "cgtest");
    private static final String PASSWORD = System.getProperty("pg.password", "cgtest");

    private DatabaseConnection connection;

    @Before
    public void createTables() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_tables CASCADE");
            st.execute("CREATE SCHEMA reverse_tables");
            st.execute("CREATE TABLE reverse_tables.customer (id serial PRIMARY KEY, name varchar(40))");
            st.execute("CREATE TABLE reverse_tables.orders (id integer PRIMARY KEY,"
                    + " customer_id integer NOT NULL REFERENCES reverse_tables.customer(id),"
                    + " code varchar(12) DEFAULT 'new', total numeric(10,2))");
        }
        connection = new DatabaseConnection(project -> DriverManager.getConnection(URL, USER, PASSWORD), null);
        assertNull(connection.getLastError());
    }

    @After
    public void dropTables() throws Exception {
        connection.closeConnection();
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS reverse_tables CASCADE");
        }
    }

    private Schema reverse(String tableName) {
        Database2 database = new Database2();
        database.setVersion(256);
        database.setDialect(new PostgreSQL82Dialect());
        Schema table = new Schema(database);
        table.setSchemaName(tableName);
        table.setCatalog("reverse_tables");
        new ConstraintReverser(database, connection).reverseConstraints(table);
        return table;
    }

    @Test
    public void listsTheSchemasAndTheTablesOfTheGrantedOnes() {
        Database2 database = new Database2();
        database.setVersion(256);
        new SchemaLoader(database, connection).reverse();
        boolean found = false;
        for (Object o : database.getGrants()) {
            Grant grant = (Grant) o;
            found |= grant.getName().equals("reverse_tables");
            grant.setGranted(grant.getName().equals("reverse_tables"));
        }
        assertTrue(found);

        new TableReverser(database, null, connection).reverse();

        Set<String> names = new TreeSet<String>();
        for (Object o : database.getObjects()) {
            Schema table = (Schema) o;
            assertEquals("reverse_tables", table.getCatalog());
            names.add(table.getSchemaName());
        }
        assertEquals("[customer, orders]", names.toString());
    }

    @Test
    public void readsTheColumnsAndKeysOfATable() {
        Schema orders = reverse("orders");

        Vector columns = orders.getColumns();
        assertEquals(4, columns.size());
        Column id = (Column) columns.get(0);
        assertEquals("id", id.getName());
        assertTrue(id.isPrimaryKey());
        assertFalse(id.isNullable());
        // a numeric key may take the native generator; the database does not generate this one
        assertEquals("native", id.getCollation());
        assertFalse(id.isCaseSensitive());
        Column code = (Column) columns.get(2);
        assertEquals("code", code.getName());
        assertEquals("varchar", code.getDefaultValue());
        assertEquals(12, code.getOrdinal());
        Column total = (Column) columns.get(3);
        assertEquals(10, total.getOrdinal());
        assertEquals(2, total.getScale());
        assertEquals("orders_pkey", orders.getCollation());

        Column customer = (Column) columns.get(1);
        ColumnDef reference = customer.getColumnDefs()[0];
        assertEquals("customer", reference.getDefaultValue());
        assertEquals("id", reference.getDataType());
        assertEquals("orders_customer_id_fkey", reference.getName());
    }

    @Test
    public void aSerialKeyReadsAsANativeGenerator() {
        Column id = (Column) reverse("customer").getColumns().get(0);
        assertEquals("native", id.getCollation());
        assertTrue(id.isCaseSensitive());
    }

    @Test
    public void readsTheCheckConstraintsOfATable() throws Exception {
        try (Connection c = DriverManager.getConnection(URL, USER, PASSWORD); Statement st = c.createStatement()) {
            st.execute("ALTER TABLE reverse_tables.orders ADD CONSTRAINT positive_total CHECK (total > 0)");
        }
        Database2 database = new Database2();
        database.setVersion(256);
        new SchemaLoader(database, connection).reverse();
        for (Object o : database.getGrants()) {
            Grant grant = (Grant) o;
            grant.setGranted(grant.getName().equals("reverse_tables"));
        }
        new TableReverser(database, null, connection).reverse();

        Set<String> checks = new TreeSet<String>();
        for (Object o : database.getObjects()) {
            for (Object p : ((Schema) o).getPairs()) {
                NamePair pair = (NamePair) p;
                checks.add(((Schema) o).getSchemaName() + "." + pair.getName() + ": " + pair.getOwner());
            }
        }
        assertEquals("[orders.positive_total: total > (0)::numeric]", checks.toString());
    }
}
