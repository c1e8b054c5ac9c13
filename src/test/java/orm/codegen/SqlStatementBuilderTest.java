package orm.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.dbsettings.GeneratorSettings;

public class SqlStatementBuilderTest {

	private static final int SQLITE = 1 << 18;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static SqlStatementBuilder builder(int quoting) {
		GeneratorSettings settings = new GeneratorSettings();
		settings.setJavaVersion(5);
		settings.setJdkVersion(quoting);
		settings.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(SQLITE)
				.setDialect("org.hibernate.dialect.SQLiteDialect");
		return new SqlStatementBuilder(settings, SQLITE);
	}

	private static int run(Connection c, String sql, Object... values) throws Exception {
		try (PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			return ps.executeUpdate();
		}
	}

	@Test
	public void theStatementsItWritesRunOnTheDatabaseOfItsDialect() throws Exception {
		// Quoting when needed: "order" is a reserved word, "item" is not.
		SqlStatementBuilder sql = builder(0);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + folder.newFile("shop.db"));
				Statement s = c.createStatement()) {
			s.execute("create table \"order\" (id integer, item text)");
			run(c, sql.insertInto(new String[] { "id", "item" }, "order"), 1, "pen");
			run(c, sql.insert("order", new String[] { "id", "item" }), 2, "ink");
			assertEquals(1, run(c, sql.updateSet(new String[] { "item" }, "order", new String[] { "id" }), "nib", 1));
			try (ResultSet rs = s.executeQuery(sql.selectColumns(new String[] { "id", "item" }, "order").replace(";", " order by id;"))) {
				rs.next();
				assertEquals("nib", rs.getString(2));
				rs.next();
				assertEquals("ink", rs.getString(2));
			}
			assertEquals(1, run(c, sql.deleteWhere(new String[] { "id" }, "order"), 2));
			s.execute(sql.dropTable("order"));
			assertFalse(c.getMetaData().getTables(null, null, "order", null).next());
		}
	}

	@Test
	public void identifiersAreQuotedAsTheSettingAsks() throws Exception {
		assertEquals("select * from item;\n", builder(0).selectAll("item"));
		assertEquals("select * from \"item\";\n", builder(1).selectAll("item"));
		assertEquals("select * from order;\n", builder(2).selectAll("order"));
		assertEquals("select \"t\".* from \"s\".\"t\";\n", builder(1).selectColumns(new String[] { "t.*" }, "s.t"));
	}

	@Test
	public void aDottedNameInBracketQuotesIsQuotedPartByPart() {
		GeneratorSettings settings = new GeneratorSettings();
		settings.setJavaVersion(5);
		settings.setJdkVersion(1);
		settings.getTemplateWriter().getJdbcSettings().getDefaultJDBCConnectionSetting(8)
				.setDialect("org.hibernate.dialect.SQLServerDialect");
		assertEquals("select * from [sales].[orders];\n", new SqlStatementBuilder(settings, 8).selectAll("sales.orders"));
	}
}
