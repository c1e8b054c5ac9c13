package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

import app2.script.AttributeHandler;

public class BeanShellRunnerTest {

	/** A Java scrapbook runs against the connection, which it sees as "conn". */
	@Test
	public void scriptWorksOnTheConnection() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			new BeanShellRunner(con).execute(null, new String[] { "java.sql.*" },
					"Statement st = conn.createStatement();\n"
							+ "st.executeUpdate(\"create table item (name varchar(20))\");\n"
							+ "st.executeUpdate(\"insert into item values ('first')\");\n");
			ResultSet rs = con.createStatement().executeQuery("select name from item");
			assertTrue(rs.next());
			assertEquals("first", rs.getString(1));
		}
	}

	@Test
	public void aBrokenScriptGivesItsError() throws Exception {
		try (Connection con = DriverManager.getConnection("jdbc:sqlite::memory:")) {
			new BeanShellRunner(con).execute(null, null, "undeclared = 1;");
			fail("strict Java refuses an undeclared variable");
		} catch (AttributeHandler expected) {
			assertTrue(expected.getMessage() != null);
		}
	}
}
