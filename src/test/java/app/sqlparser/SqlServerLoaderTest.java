package app.sqlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.Schema;
import app.model13.Trigger;

public class SqlServerLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File script(String ddl) throws IOException {
        File file = folder.newFile();
        Files.write(file.toPath(), ddl.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void loadsKeysSizesDescriptionsAndTriggers() throws IOException {
        Context context = new SqlServerLoader().load(script("SET ANSI_NULLS ON\nGO\n"
                + "CREATE TABLE dbo.Customer (id int IDENTITY(1,1) NOT NULL PRIMARY KEY, name nvarchar(max) NULL)\nGO\n"
                + "CREATE TABLE dbo.Orders (id int NOT NULL, customer int NULL REFERENCES dbo.Customer (id),"
                + " amount decimal(10,2) DEFAULT (0))\nGO\n"
                + "EXEC sys.sp_addextendedproperty @name=N'MS_Description', @value=N'Buyer''s table',"
                + " @level0type=N'SCHEMA', @level0name=N'dbo', @level1type=N'TABLE', @level1name=N'Customer'\nGO\n"
                + "CREATE TRIGGER trg_orders ON dbo.Orders AFTER INSERT, UPDATE AS\nBEGIN\n  SELECT 1\nEND\nGO\n"), null);
        assertTrue(context.getMessage(), context.isValid());
        ElementFinder finder = ElementFinder.getInstance();
        assertEquals("Buyer's table", finder.findPageByName(context.getDatabase(), "Customer").getRemarks());
        Schema orders = finder.findPageByName(context.getDatabase(), "Orders");
        Column amount = finder.findItemByName(orders, "amount");
        assertEquals("decimal 10 2", amount.getDefaultValue() + " " + amount.getOrdinal() + " " + amount.getScale());
        assertEquals("dbo.Customer", finder.findItemByName(orders, "customer").getColumnDefs()[0].getQualifiedName());
        Trigger trigger = (Trigger) context.getDatabase().getTriggers().get(0);
        assertEquals("trg_orders AFTER INSERT, UPDATE", trigger.getName() + " " + trigger.getType() + " " + trigger.getEvent());
    }

    @Test
    public void reportsSyntaxAndLexicalErrors() throws IOException {
        Context syntax = new SqlServerLoader().load(script("CREATE TABLE t (a int NOT)\nGO\n"), null);
        assertFalse(syntax.isValid());
        assertTrue(syntax.getMessage(), syntax.getMessage().startsWith("Parse error at line 1"));
        Context unclosed = new SqlServerLoader().load(script("CREATE TABLE [t (a int)\n"), null);
        assertFalse(unclosed.isValid());
        assertNotNull(unclosed.getMessage());
    }
}
