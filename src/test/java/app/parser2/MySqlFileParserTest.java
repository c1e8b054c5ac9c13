package app.parser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.context.Context;
import app.model13.Column;
import app.model13.Schema;

public class MySqlFileParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Context load(String script) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(script.getBytes("UTF-8"));
        }
        return new MySqlFileParser().parseFile(file, "UTF-8");
    }

    private static Schema table(Context context, String name) {
        for (Object o : context.getDatabase().getObjects()) {
            if (name.equals(((Schema) o).getSchemaName())) {
                return (Schema) o;
            }
        }
        return null;
    }

    private static List<String> columns(Schema table) {
        List<String> names = new ArrayList<String>();
        for (Object o : table.getColumns()) {
            names.add(((Column) o).getName());
        }
        return names;
    }

    @Test
    public void scriptBuildsTablesAndAppliesAlterations() throws IOException {
        Context context = load("CREATE TABLE customer (id INT NOT NULL, name VARCHAR(40), balance DECIMAL(10,2), PRIMARY KEY (id));\n"
                + "CREATE TABLE orders (id INT, customer_id INT, FOREIGN KEY (customer_id) REFERENCES customer (id));\n"
                + "ALTER TABLE orders ADD COLUMN note VARCHAR(100);\n"
                + "ALTER TABLE customer MODIFY balance DECIMAL(12,3);\n"
                + "ALTER TABLE customer DROP COLUMN name;\n"
                + "CREATE TRIGGER stamp BEFORE INSERT ON orders FOR EACH ROW SET NEW.id = 1;\n"
                + "CREATE PROCEDURE tally (IN x INT) BEGIN SELECT 1; END;\n"
                + "DROP TABLE IF EXISTS gone;\n"
                + "RENAME TABLE orders TO purchase;\n");
        assertTrue(context.isValid());
        Schema customer = table(context, "customer");
        assertEquals("[id, balance]", columns(customer).toString());
        assertTrue(((Column) customer.getColumns().get(0)).isPrimaryKey());
        assertEquals(12, ((Column) customer.getColumns().get(1)).getOrdinal());
        Schema purchase = table(context, "purchase");
        assertNotNull(purchase);
        assertEquals("[id, customer_id, note]", columns(purchase).toString());
        assertEquals(1, ((Column) purchase.getColumns().get(1)).getColumnDefs().length);
        assertEquals(1, context.getDatabase().getTriggers().size());
        assertEquals(1, context.getDatabase().getProcedures().size());
        assertEquals("[gone]", context.getMissingNames().toString());
    }

    @Test
    public void syntaxErrorGivesMessageOnly() throws IOException {
        Context context = load("CREATE TABLE broken (id INT,;\n");
        assertFalse(context.isValid());
        assertNotNull(context.getMessage());
        assertTrue(context.getDatabase().getObjects().isEmpty());
    }
}
