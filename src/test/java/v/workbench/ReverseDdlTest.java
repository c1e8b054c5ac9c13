package v.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.evneren.BaseTreeNode;
import app.evneren.ModelTree;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.project.Project2;
import app.sqlparser.SqlServerLoader;
import parser.grammar.SybaseDriver;

public class ReverseDdlTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Reverse DDL ("e49") with Sybase ASE: the table of the file comes into the model with its columns. */
	@Test
	public void sybaseDdlBringsATableIntoTheModel() throws Exception {
		ModelRegistry.getInstance().initialize();
		File ddl = folder.newFile("shop.sql");
		Files.write(ddl.toPath(), "create table PERSON (ID int not null, NAME varchar(20) null, primary key (ID))\ngo\n"
				.getBytes(StandardCharsets.UTF_8));
		Project2 project = new Project2();

		ModelElement3[] tables = WorkbenchActions.reverseDdl(null, project, new SybaseDriver(), ddl);

		assertEquals(1, tables.length);
		assertEquals("DBTable PERSON", tables[0].getModelType() + " " + tables[0].getName());
		assertNotNull(tables[0].getChildByName("DBColumn", "NAME"));
	}

	/** Reverse DDL with SQL Server: bracketed names, keys, a foreign key and GO separators. */
	@Test
	public void sqlServerDdlBringsATableIntoTheModel() throws Exception {
		ModelRegistry.getInstance().initialize();
		File ddl = folder.newFile("shop.sql");
		Files.write(ddl.toPath(), ("CREATE TABLE [dbo].[PERSON] ([ID] int NOT NULL, [NAME] nvarchar(20) NULL,"
				+ " CONSTRAINT [PK_PERSON] PRIMARY KEY CLUSTERED ([ID] ASC))\nGO\n"
				+ "CREATE TABLE [dbo].[ORDERS] ([ID] int NOT NULL PRIMARY KEY, [PERSON_ID] int NULL REFERENCES [dbo].[PERSON] ([ID]))\nGO\n")
				.getBytes(StandardCharsets.UTF_8));

		Project2 project = new Project2();
		ModelTree tree = new ModelTree();
		tree.setProject(project);
		ModelElement3[] tables = WorkbenchActions.reverseDdl(null, project, new SqlServerLoader(), ddl);

		StringBuilder reversed = new StringBuilder();
		for (ModelElement3 element : tables) {
			reversed.append(element.getModelType()).append(' ').append(element.getName()).append(", ");
		}
		assertEquals("DBTable PERSON, DBTable ORDERS, DBForeignKey null, ", reversed.toString());
		assertNotNull(tables[0].getChildByName("DBColumn", "NAME"));
		// the model tree's top shows the schema's package (the tables are under it) and the foreign
		// key, once: refreshed on the event dispatch thread, where the model's events add their nodes,
		// and built anew
		SwingUtilities.invokeAndWait(tree::refreshRoot);
		assertEquals("null, dbo, DBForeignKey, ", shown(tree));
		tree.setProject(project);
		assertEquals("null, dbo, DBForeignKey, ", shown(tree));
	}

	private static String shown(ModelTree tree) {
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < tree.getChildCount(tree.getRoot()); i++) {
			shown.append(((BaseTreeNode) tree.getChild(tree.getRoot(), i)).getUserObject()).append(", ");
		}
		return shown.toString();
	}
}
