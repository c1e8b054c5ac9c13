package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.context.Context;
import app.model13.Column;
import app.model13.Procedure;
import app.model13.Schema;
import app.model13.Trigger;

public class FileLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context load(String script) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(script.getBytes("UTF-8"));
        }
        return new FileLoader().loadDocument(file, "UTF-8");
    }

    private static Schema table(Context context, String name) {
        for (Object o : context.getDatabase().getObjects()) {
            if (name.equals(((Schema) o).getSchemaName())) {
                return (Schema) o;
            }
        }
        return null;
    }

    @Test
    public void firebirdScriptLoadsTablesKeysProceduresAndTriggers() throws IOException {
        Context context = load("CREATE TABLE customer (id INTEGER NOT NULL, name VARCHAR(40) DEFAULT 'none',\n"
                + "  balance NUMERIC(10,2) CHECK (balance >= 0), CONSTRAINT pk_customer PRIMARY KEY (id));\n"
                + "CREATE TABLE orders (id INTEGER NOT NULL, customer_id INTEGER, note VARCHAR(10),\n"
                + "  CONSTRAINT fk_cust FOREIGN KEY (customer_id) REFERENCES customer (id));\n"
                + "CREATE UNIQUE INDEX ix_name ON customer (name);\n"
                + "ALTER TABLE orders ADD placed DATE;\n"
                + "ALTER TABLE orders DROP note;\n"
                + "COMMENT ON COLUMN customer.name IS 'Full name';\n"
                + "SET TERM ^;\n"
                + "CREATE PROCEDURE tally (x INTEGER) RETURNS (y INTEGER) AS BEGIN y = x; END^\n"
                + "CREATE TRIGGER stamp FOR orders ACTIVE BEFORE INSERT AS BEGIN NEW.id = 1; END^\n"
                + "SET TERM ;^\n"
                + "DROP TABLE nothing;\n");
        assertTrue(context.isValid());
        Schema customer = table(context, "customer");
        assertEquals(3, customer.getColumns().size());
        Column name = (Column) customer.getColumns().get(1);
        assertEquals("'none'", name.getDataType());
        assertEquals("Full name", name.getComment());
        Column balance = (Column) customer.getColumns().get(2);
        assertEquals(10, balance.getOrdinal());
        assertEquals(2, balance.getScale());
        assertEquals(1, customer.getPairs().size());
        assertEquals(1, customer.getTables().size());
        Schema orders = table(context, "orders");
        assertEquals(3, orders.getColumns().size());
        assertEquals("placed", ((Column) orders.getColumns().get(2)).getName());
        assertEquals(1, ((Column) orders.getColumns().get(1)).getColumnDefs().length);
        Trigger stamp = (Trigger) context.getDatabase().getTriggers().get(0);
        assertEquals("BEFORE", stamp.getType());
        assertEquals("INSERT", stamp.getEvent());
        Procedure tally = (Procedure) context.getDatabase().getProcedures().get(0);
        assertEquals("CREATE PROCEDURE tally (x INTEGER) RETURNS (y INTEGER) AS BEGIN y = x; END", tally.getRemarks());
        assertEquals(2, tally.getParameters().size());
        assertEquals("[nothing]", context.getMissingNames().toString());
    }

    @Test
    public void defaultWithTwoOperatorsKeepsTheWholeExpression() throws IOException {
        Context context = load("CREATE TABLE t (n INTEGER DEFAULT 1 + 2 * 3);\n");
        assertTrue(context.getMessage(), context.isValid());
        assertEquals("1 + 2 * 3", ((Column) table(context, "t").getColumns().get(0)).getDataType());
    }

    @Test
    public void setTermWithABlankBeforeTheOldTerminatorAndAtTheEnd() throws IOException {
        Context context = load("SET TERM ^ ;CREATE TABLE a (id INTEGER)^\nSET TERM ; ^");
        assertTrue(context.getMessage(), context.isValid());
        assertNotNull(table(context, "a"));
    }

    @Test
    public void unreadableTextGivesTheErrorMessage() throws IOException {
        Context unclosed = load("CREATE TABLE t (name VARCHAR(10) DEFAULT 'open);\n");
        assertFalse(unclosed.isValid());
        assertNotNull(unclosed.getMessage());
        Context wrong = load("CREATE TABLE (id INTEGER);\n");
        assertTrue(wrong.getMessage(), wrong.getMessage().startsWith("Parse error at line 1"));
        assertNull(new FileLoader().loadDocument(new File(folder.getRoot(), "absent.sql"), "UTF-8"));
    }
}
