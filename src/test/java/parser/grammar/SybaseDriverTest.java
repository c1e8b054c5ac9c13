package parser.grammar;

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

public class SybaseDriverTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   private Context load(String ddl) throws IOException {
      File file = folder.newFile();
      Files.write(file.toPath(), ddl.getBytes(StandardCharsets.UTF_8));
      return new SybaseDriver().load(file, null);
   }

   @Test
   public void loadsTablesColumnsAndIndexes() throws IOException {
      Context context = load("create table dbo.customer (\n"
            + "  id int not null, -- key\n"
            + "  name varchar(80) null\n"
            + ")\ngo\n"
            + "create unique nonclustered index customer_idx on dbo.customer (name)\ngo\n");
      assertTrue(context.isValid());
      Schema customer = ElementFinder.getInstance().findPageByName(context.getDatabase(), "customer");
      assertEquals("dbo", customer.getCatalog());
      assertEquals(2, customer.getColumns().size());
      Column name = ElementFinder.getInstance().findItemByName(customer, "name");
      assertEquals("varchar", name.getDefaultValue());
      assertNotNull(ElementFinder.getInstance().findLinkByName(customer, "customer_idx"));
   }

   @Test
   public void reportsAnUnclosedBracket() throws IOException {
      Context context = load("create table t (a int\n");
      assertFalse(context.isValid());
      assertNotNull(context.getMessage());
   }
}
