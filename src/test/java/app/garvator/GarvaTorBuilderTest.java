package app.garvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Types;

import org.hibernate.dialect.PostgreSQL82Dialect;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.orm.ermodel.ERModel;

import app.dbsettings.GeneratorSettings;
import app.ddl2.ConfigSource;
import app.ddl2.SchemaGenerator;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The DDL generation of a project's database model: two tables of a project, the second with a
 * foreign key column to the first and an indexed column, built into an ER model, written as
 * PostgreSQL DDL with the generator's options and run on the database of .ci/postgres; the
 * database's metadata is read back.
 */
public class GarvaTorBuilderTest {

    private Connection connection;

    @Before
    public void connect() throws Exception {
        connection = DriverManager.getConnection(System.getProperty("pg.url", "jdbc:postgresql://localhost/cgtest"),
                System.getProperty("pg.user", "cgtest"), System.getProperty("pg.password", "cgtest"));
        connection.createStatement().execute("DROP TABLE IF EXISTS er_item, er_shop");
    }

    @After
    public void close() throws Exception {
        connection.createStatement().execute("DROP TABLE IF EXISTS er_item, er_shop");
        connection.close();
    }

    private static ModelElement3 column(ModelElement3 table, String name, int type, int length) {
        ModelElement3 column = table.createChild("DBColumn", name);
        column.setModelPropertyAsInt("type", type);
        column.setModelPropertyAsInt("length", length);
        return column;
    }

    @Test
    public void writesTheProjectsTablesToTheDatabase() throws Exception {
        Project2 project = new Project2();
        ModelElement3 shop = project.getModel().createElement("DBTable", "er_shop");
        shop.setModelPropertyAsInt("persistable", 2);
        ModelElement3 shopId = column(shop, "id", Types.INTEGER, 0);
        shopId.setModelPropertyAsBoolean("primaryKey", true);
        column(shop, "name", Types.VARCHAR, 30).setModelPropertyAsBoolean("nullable", true);
        ModelElement3 item = project.getModel().createElement("DBTable", "er_item");
        item.setModelPropertyAsInt("persistable", 2);
        column(item, "id", Types.INTEGER, 0).setModelPropertyAsBoolean("primaryKey", true);
        column(item, "code", Types.VARCHAR, 10).setModelPropertyAsBoolean("index", true);
        ModelElement3 shopRef = column(item, "shop_id", Types.INTEGER, 0);
        ModelElement3 constraint = project.getModel().createElement("ForeignKeyConstraint", false);
        constraint.setModelPropertyAsMetaModelElement("refColumn", shopId);
        shopRef.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints", true).addMetaModelElement(constraint);

        GeneratorSettings settings = new GeneratorSettings();
        ERModel model = new GarvaTorBuilder(settings).buildModel(project);
        SchemaGenerator generator = new SchemaGenerator(new ConfigSource(settings), SchemaGenerator.MODE_CREATE);
        generator.exportSchemaToDatabase(generator.createSchema(model, new PostgreSQL82Dialect(), null).getAllStatements(), connection);

        DatabaseMetaData meta = connection.getMetaData();
        ResultSet columns = meta.getColumns(null, null, "er_shop", null);
        StringBuilder shopColumns = new StringBuilder();
        while (columns.next()) {
            shopColumns.append(columns.getString("COLUMN_NAME")).append(' ').append(columns.getString("TYPE_NAME"))
                    .append(columns.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? " not null" : "").append("; ");
        }
        assertEquals("id int4 not null; name varchar; ", shopColumns.toString());
        ResultSet keys = meta.getImportedKeys(null, null, "er_item");
        assertTrue(keys.next());
        assertEquals("er_shop.id <- shop_id", keys.getString("PKTABLE_NAME") + "." + keys.getString("PKCOLUMN_NAME")
                + " <- " + keys.getString("FKCOLUMN_NAME"));
        ResultSet index = connection.createStatement().executeQuery(
                "SELECT indexname FROM pg_indexes WHERE tablename = 'er_item' AND indexdef LIKE '%(code)%'");
        assertTrue(index.next());
        assertEquals("ix_er_item_code", index.getString(1).toLowerCase());
    }
}
