package app.ddl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.hibernate.dialect.PostgreSQL82Dialect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERModel;

/**
 * The database generation: the DDL of an ER model of two tables, the second referring to the first,
 * made for PostgreSQL and exported to the database of .ci/postgres (pg.url, pg.user, pg.password),
 * then dropped the same way.
 */
public class SchemaGeneratorTest {

    private Connection connection;

    @Before
    public void connect() throws Exception {
        connection = DriverManager.getConnection(System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest"),
                System.getProperty("pg.user", "cgtest"), System.getProperty("pg.password", "cgtest"));
        connection.createStatement().execute("DROP TABLE IF EXISTS ddl_orders, ddl_customer");
    }

    @After
    public void close() throws Exception {
        connection.createStatement().execute("DROP TABLE IF EXISTS ddl_orders, ddl_customer");
        connection.close();
    }

    @Test
    public void createsTheTablesWithTheirKeysAndDropsThem() throws Exception {
        ERModel model = new ERModel();
        EREntity customer = new EREntity(model);
        customer.setName("ddl_customer");
        column(customer, "id", Types.INTEGER, 0, true).setPrimaryKey(true);
        column(customer, "name", Types.VARCHAR, 40, false);
        EREntity orders = new EREntity(model);
        orders.setName("ddl_orders");
        column(orders, "id", Types.INTEGER, 0, false).setPrimaryKey(true);
        ERColumn customerId = column(orders, "customer_id", Types.INTEGER, 0, false);
        customerId.setForeignKey(true);
        customerId.setReferencedColumn("ddl_customer.id");

        SchemaGenerator generator = new SchemaGenerator(SchemaGenerator.MODE_CREATE);
        PostgreSQL82Dialect dialect = new PostgreSQL82Dialect();
        generator.exportSchemaToDatabase(generator.createSchema(model, dialect, null).getAllStatements(), connection);

        Statement st = connection.createStatement();
        st.execute("INSERT INTO ddl_customer VALUES (1, 'Ann')");
        st.execute("INSERT INTO ddl_orders VALUES (10, 1)");
        try {
            st.execute("INSERT INTO ddl_orders VALUES (11, 2)");
            fail("the foreign key lets an order of no customer in");
        } catch (SQLException expected) {
        }
        try {
            st.execute("INSERT INTO ddl_customer (id) VALUES (2)");
            fail("a not null column takes no value");
        } catch (SQLException expected) {
        }
        ResultSet rs = st.executeQuery("SELECT count(*) FROM ddl_orders");
        rs.next();
        assertEquals(1, rs.getInt(1));

        generator.exportSchemaToDatabase(generator.dropSchema(model, dialect, null).getAllStatements(), connection);
        assertFalse(connection.getMetaData().getTables(null, null, "ddl_customer", null).next());
    }

    private static ERColumn column(EREntity entity, String name, int type, int length, boolean nullable) {
        ERColumn column = new ERColumn(entity);
        column.setName(name);
        column.setType(type);
        column.setLength(length);
        column.setNullable(nullable);
        return column;
    }
}
