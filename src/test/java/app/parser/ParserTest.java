package app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.codereader.BaseCodeReader;
import app.codereader.CodeReaderFactory;
import java.io.StringReader;
import javadoc.DocCommentBase;
import org.junit.Test;

public class ParserTest {

    private static final String SOURCE = "package shop;\n"
        + "/** An order. */\n"
        + "public class Order extends Base implements Comparable {\n"
        + "    private int[] counts = {1, 2};\n"
        + "    Order(int n) { }\n"
        + "    public int total(int a, final long b) throws Exception {\n"
        + "        for (int i = 0; i < a; i++) { a += i >> 1; }\n"
        + "        return a > 2 ? a : (int) b;\n"
        + "    }\n"
        + "}\n";

    @Test
    public void readsAClassIntoItsNodesWithTheirTokens() throws Exception {
        ScriptNode unit = new Parser(new StringReader(SOURCE)).parseDocument();
        assertEquals("shop", unit.child(0).child(0).getFirstToken().label);
        MethodDecl type = unit.child(1).child(0).child(0);
        assertTrue(type instanceof FieldNode);
        assertEquals("Base", type.child(0).getFirstToken().label);
        MethodDecl body = type.child(2);
        assertEquals(3, body.childCount());
        MethodDecl method = body.child(2).child(0);
        assertTrue(method instanceof NameNode);
        assertEquals("public", method.getFirstToken().label);
        assertEquals("}", method.getLastToken().label);
        // The code readers find each member's name.
        BaseCodeReader reader = CodeReaderFactory.getInstance().getBaseReader((ElementNode) body.child(1));
        assertEquals("Order", reader.getBodyStart().label);
        reader.setNode(null);
        reader = CodeReaderFactory.getInstance().getBaseReader((ElementNode) body.child(2));
        assertEquals("total", reader.getBodyStart().label);
        reader.setNode(null);
        // The doc comment before the class hangs in front of its first token.
        assertEquals("/** An order. */", DocCommentBase.findOwnerComment(unit.child(1)).label);

        try {
            new Parser(new StringReader("class A { int x = ; }")).parseDocument();
            fail("an initializer without an expression is a syntax error");
        } catch (ParseException2 e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Encountered \";\" at line 1, column 19."));
        }
    }
}
