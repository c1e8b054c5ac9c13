package db.scripts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.hibernate.dialect.MySQL5Dialect;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.orm.ermodel.ERModel;
import org.orm.ertodb.DDLStatementCollection;

public class ScriptGeneratorTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static DDLStatementCollection statements() {
        DDLStatementCollection ddl = new DDLStatementCollection();
        ddl.addProcedureStatement("create procedure ping() begin select 1; end");
        ddl.addTableStatement("create table orders (id int not null)");
        return ddl;
    }

    @Test
    public void mySqlScriptsPutTablesFirstAndDelimitProcedures() throws Exception {
        DDLStatementCollection ordered = StatementOrdering.reorderStatements(statements(), StatementOrdering.ORDER_NONE);
        ScriptGenerator gen = ScriptGeneratorFactory.forDialect(new MySQL5Dialect());
        String script = new File(dir.getRoot(), "shop.sql").getPath();

        String[] files = gen.generateScripts(new ERModel(), new MySQL5Dialect(), script, "shop schema", "UTF-8", ordered, true, "");

        assertArrayEquals(new String[] {"shop_table.sql", "shop_procedure.sql"}, files);
        String tables = new String(Files.readAllBytes(new File(dir.getRoot(), "shop_table.sql").toPath()), StandardCharsets.UTF_8);
        assertTrue(tables, tables.startsWith("/*\nshop schema\n*/"));
        assertTrue(tables, tables.contains("create table orders (id int not null);"));
        String procs = new String(Files.readAllBytes(new File(dir.getRoot(), "shop_procedure.sql").toPath()), StandardCharsets.UTF_8);
        assertTrue(procs, procs.contains("DELIMITER /\ncreate procedure ping() begin select 1; end/\nDELIMITER ;"));
    }

    @Test
    public void aScriptNameWithoutExtensionWritesNothing() {
        String script = new File(dir.getRoot(), "shop").getPath();

        String[] files = new DefaultScriptGenerator().generateScripts(new ERModel(), new MySQL5Dialect(), script, null, "UTF-8", statements(), false, "");

        assertArrayEquals(new String[] {null}, files);
        assertEquals(0, dir.getRoot().list().length);
    }
}
