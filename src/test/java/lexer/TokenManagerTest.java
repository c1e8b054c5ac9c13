package lexer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

import app.ast.Token;

/** The JSON example lexer the REST documentation formats request and response examples with. */
public class TokenManagerTest {

    private static String kinds(String text) {
        TokenManager manager = new TokenManager(new CharStream(new StringReader(text)));
        StringBuilder out = new StringBuilder();
        for (Token t = manager.nextToken(); t.kind != 0; t = manager.nextToken())
            out.append(t.kind).append('=').append(t.image).append(' ');
        return out.toString().trim();
    }

    @Test
    public void breaksAJsonExampleIntoItsKinds() {
        assertEquals("7={ 27=\"id\" 9=: 10=[ 15=1 6=, 16=2.5 6=, 17=true 6=, 19=null 11=] 8=}",
                kinds("{\"id\" :\n [1, 2.5, true, null]}"));
    }

    @Test
    public void keepsLineAndColumnOfEachToken() {
        TokenManager manager = new TokenManager(new CharStream(new StringReader("{\n  \"a\"")));
        manager.nextToken();
        Token key = manager.nextToken();
        assertEquals(2, key.beginLine);
        assertEquals(3, key.beginColumn);
        assertEquals(5, key.endColumn);
    }

    @Test
    public void refusesACharacterThatStartsNoToken() {
        TokenManager manager = new TokenManager(new CharStream(new StringReader("{ @ }")));
        manager.nextToken();
        try {
            manager.nextToken();
            fail("no token starts with @");
        } catch (LexicalException expected) {
            assertEquals(0, expected.getReason());
        }
    }
}
