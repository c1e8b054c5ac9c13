package app.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringReader;
import org.junit.Test;

public class ScriptParserTest {

    @Test
    public void parsesTwoEntriesAndReportsWhereASyntaxErrorIs() throws Exception {
        TypeWithParamsNode root = new ScriptParser(new StringReader("public (a : int, b : String)")).parseTypeWithParams();
        BaseElement entries = root.getChild(1);
        assertTrue(entries instanceof EntryListNode);
        assertEquals(2, entries.getChildCount());
        assertEquals("b", entries.getChild(1).startToken().image.trim());

        try {
            new ScriptParser(new StringReader("public (a : int,\n  b ; String)")).parseTypeWithParams();
            fail("a ';' between a name and its type is a syntax error");
        } catch (ParseException2 e) {
            assertEquals(";", e.currentToken.next.image);
            assertTrue(e.getMessage(), e.getMessage().startsWith("Encountered \";\" at line 2, column 5."));
        }
    }

    @Test
    public void readsAnAttributesPropertyListUpToItsClosingBrace() throws Exception {
        ParseResult attribute = new ScriptParser(new StringReader("+ tags : String {ordered, unique}")).parse(false);
        BaseElement properties = attribute.getChild(attribute.size() - 1);
        assertTrue(properties instanceof TrailingKeywordNode);
        assertEquals("}", properties.lastToken().image);
    }

    @Test
    public void readsAKeyMarkerFollowedByABlankAsTheMarker() throws Exception {
        TypeWithInitializerNode column = new ScriptParser(new StringReader("pk id : int")).parseTypeWithInitializer();
        assertTrue(column.getChild(0) instanceof AnnotationsNode);
        assertEquals("pk", column.getChild(0).startToken().image);
        assertEquals("id", column.getChild(1).startToken().image.trim());
    }
}
