package app.parser2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MySqlScriptParserTest {

	private static CompilationUnitNode parse(String sql) throws Exception {
		MySqlTokenManager tokens = new MySqlTokenManager(new ByteArrayInputStream(sql.getBytes("UTF-8")), "UTF-8");
		return new ScriptParser(tokens).parseCompilationUnit();
	}

	private static List<String> kinds(Node2 node) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < node.getChildCount(); i++) {
			names.add(node.getChild(i).toString());
		}
		return names;
	}

	@Test
	public void dumpParsesIntoStatementsTablesAndColumns() throws Exception {
		CompilationUnitNode unit = parse("-- dump\n/*!40101 SET NAMES utf8 */;\n"
				+ "DROP TABLE IF EXISTS `customer`;\n"
				+ "CREATE TABLE `customer` (\n  `id` int(11) NOT NULL AUTO_INCREMENT,\n"
				+ "  `name` varchar(64) NOT NULL DEFAULT 'it''s',\n  PRIMARY KEY (`id`)\n) ENGINE=InnoDB;\n"
				+ "INSERT INTO `customer` VALUES (1,'Ann');\n");
		assertEquals("[ConsumeToTerminator, DropStatement, CreateStatement, ConsumeToTerminator]", kinds(unit).toString());
		SimpleNode create = (SimpleNode) unit.getChild(2);
		assertEquals("[TableName, CreateTableDefinitions, TableOptions]", kinds(create).toString());
		assertEquals("`customer`", ((SimpleNode) create.getChild(0)).getFirstToken().image);
		SimpleNode definitions = (SimpleNode) create.getChild(1);
		assertEquals(3, definitions.getChildCount());
		assertEquals("[ColumnDefinition]", kinds(definitions.getChild(1)).toString());
		assertEquals(6, ((SimpleNode) definitions.getChild(1)).getFirstToken().beginLine);
	}

	@Test
	public void delimiterKeepsTheBodyOfARoutineInOneStatement() throws Exception {
		CompilationUnitNode unit = parse("DELIMITER ;;\nCREATE PROCEDURE p1() BEGIN SELECT 1; SELECT 2; END;;\n"
				+ "DELIMITER ;\nDROP TABLE t;\n");
		assertEquals("[CreateStatement, DropStatement]", kinds(unit).toString());
	}

	@Test
	public void unclosedTextAndBrokenStatementsAreReported() throws Exception {
		try {
			parse("CREATE TABLE t (a varchar(3) DEFAULT 'x);");
			fail("an unclosed quote is a lexical error");
		} catch (ParseException e) {
			assertEquals("Lexical error at line 1, column 38: the text ends inside a quoted string", e.getMessage());
		}
		try {
			parse("CREATE TABLE t (a int");
			fail("a table definition that the text does not close is a parse error");
		} catch (ParseException2 e) {
			// expected
		}
	}

	@Test
	public void anEnumWhoseLastValueIsANationalStringParses() throws Exception {
		CompilationUnitNode unit = parse("CREATE TABLE t (c enum('small',N'large') NOT NULL);\n");
		assertEquals("[CreateStatement]", kinds(unit).toString());
	}
}
