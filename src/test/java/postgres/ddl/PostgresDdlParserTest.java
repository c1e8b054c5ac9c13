package postgres.ddl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.Procedure;
import app.model13.Schema;

public class PostgresDdlParserTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private Context load(String ddl) throws IOException {
      File file = folder.newFile();
      Files.write(file.toPath(), ddl.getBytes(StandardCharsets.UTF_8));
      return new PostgresDdlParser().parseFile(file, null);
   }

   private static Schema table(Context context, String name) {
      return ElementFinder.getInstance().findPageByName(context.getDatabase(), name);
   }

   @Test
   public void loadsTablesKeysIndexesAndFunctions() throws IOException {
      Context context = load("CREATE TABLE shop.customer (\n"
            + "  id serial PRIMARY KEY,\n"
            + "  name varchar(80) NOT NULL DEFAULT 'n/a',\n"
            + "  balance numeric(12,2) CHECK (balance >= 0)\n"
            + ");\n"
            + "CREATE TABLE shop.orders (no bigint, customer_id integer);\n"
            + "ALTER TABLE ONLY shop.orders ADD CONSTRAINT orders_customer_fk FOREIGN KEY (customer_id)"
            + " REFERENCES shop.customer(id);\n"
            + "CREATE INDEX orders_idx ON shop.orders USING btree (customer_id);\n"
            + "CREATE FUNCTION shop.total(p_no bigint) RETURNS numeric LANGUAGE sql AS $$ SELECT 1; $$;\n");
      assertTrue(context.isValid());
      Schema customer = table(context, "customer");
      assertEquals("shop", customer.getCatalog());
      assertEquals("customer_pkey", customer.getCollation());
      Column name = ElementFinder.getInstance().findItemByName(customer, "name");
      assertEquals("varchar", name.getDefaultValue());
      assertEquals(80, name.getOrdinal());
      assertFalse(name.isNullable());
      assertEquals("'n/a'", name.getDataType());
      assertTrue(ElementFinder.getInstance().findItemByName(customer, "id").isPrimaryKey());
      assertEquals(1, customer.getPairs().size());

      Schema orders = table(context, "orders");
      ColumnDef reference = ElementFinder.getInstance().findItemByName(orders, "customer_id").getColumnDefs()[0];
      assertEquals("orders_customer_fk", reference.getName());
      assertEquals("customer", reference.getDefaultValue());
      assertEquals("id", reference.getDataType());
      assertNotNull(ElementFinder.getInstance().findLinkByName(orders, "orders_idx"));

      Procedure total = (Procedure) context.getDatabase().getProcedures().get(0);
      assertEquals("total", total.getName());
      assertEquals(" SELECT 1; ", total.getRemarks());
      assertEquals(1, total.getParameters().size());
   }

   @Test
   public void reportsASyntaxErrorWithItsPosition() throws IOException {
      Context context = load("CREATE TABLE t (a int);\nCREATE TABLE u (a int,, b int);\n");
      assertFalse(context.isValid());
      assertTrue(context.getMessage(), context.getMessage().startsWith("Encountered \",\" at line 2, column 23."));
      assertTrue(context.getDatabase().getObjects().isEmpty());
   }

   @Test
   public void reportsAnUnclosedStringAsALexicalError() throws IOException {
      Context context = load("COMMENT ON TABLE t IS\n  'no end;\n");
      assertFalse(context.isValid());
      assertEquals("Lexical error at line 2, column 3. The string is not closed.", context.getMessage());
   }

   @Test
   public void foldsUnquotedNamesAndKeepsQuotedOnes() throws IOException {
      Context context = load("create table Plain (\"Mixed Case\" int, \"say \"\"hi\"\"\" text, Upper int);\n"
            + "create table \"Quoted\" (\"select\" int);\n");
      Schema plain = table(context, "plain");
      assertEquals("plain", plain.getSchemaName());
      assertNotNull(ElementFinder.getInstance().findItemByName(plain, "Mixed Case"));
      assertNotNull(ElementFinder.getInstance().findItemByName(plain, "say \"hi\""));
      assertNotNull(ElementFinder.getInstance().findItemByName(plain, "upper"));
      assertNotNull(ElementFinder.getInstance().findItemByName(table(context, "Quoted"), "select"));
   }

   @Test
   public void skipsOtherStatementsCopyDataAndComments() throws IOException {
      Context context = load("SET search_path = public;\n"
            + "/* a /* nested */ comment; */\n"
            + "COPY t (a) FROM stdin;\n"
            + "it's data; not SQL\n"
            + "\\.\n"
            + "GRANT ALL ON t TO PUBLIC;\n"
            + "CREATE TABLE t (a int);\n");
      assertTrue(context.getMessage(), context.isValid());
      assertEquals(1, context.getDatabase().getObjects().size());
   }

   @Test
   public void dropsWhatLaterStatementsRemove() throws IOException {
      Context context = load("CREATE TABLE a (id int PRIMARY KEY, x int, y int);\n"
            + "CREATE TABLE b (a_id int REFERENCES a);\n"
            + "ALTER TABLE a DROP COLUMN x, DROP CONSTRAINT a_pkey;\n"
            + "ALTER TABLE b DROP CONSTRAINT b_a_id_fkey;\n"
            + "DROP TABLE IF EXISTS gone;\n");
      Database2 database = context.getDatabase();
      Schema a = table(context, "a");
      assertNull(ElementFinder.getInstance().findItemByName(a, "x"));
      assertNull(a.getCollation());
      assertFalse(ElementFinder.getInstance().findItemByName(a, "id").isPrimaryKey());
      assertEquals(0, ElementFinder.getInstance().findItemByName(table(context, "b"), "a_id").getColumnDefs().length);
      assertEquals(2, database.getObjects().size());
      assertEquals("gone", context.getMissingNames().get(0));
   }

   @Test
   public void namesAnUnnamedKeyAfterAllItsColumns() throws IOException {
      Context context = load("CREATE TABLE a (x int, y int, PRIMARY KEY (x, y));\n"
            + "CREATE TABLE b (x int, y int, FOREIGN KEY (x, y) REFERENCES a);\n"
            + "ALTER TABLE b DROP CONSTRAINT b_x_y_fkey;\n");
      assertTrue(context.getMessage(), context.isValid());
      assertEquals(0, ElementFinder.getInstance().findItemByName(table(context, "b"), "x").getColumnDefs().length);
   }

   @Test
   public void givesNullForAMissingFile() {
      assertNull(new PostgresDdlParser().parseFile(new File(folder.getRoot(), "none.ddl"), null));
   }
}
