package v.token;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The C++ generator's up-to-date check reads a header and asks whether it still defines a class.
 */
public class TokenReaderTest {

    @Test
    public void listsTheClassesAHeaderDefinesByModelName() throws Exception {
        String header = "namespace geo {\n"
                + "class Box { int w; };\n"
                + "class Shape;\n"
                + "}\n"
                + "struct Plain { };\n";
        TokenReader reader = new TokenReader(new ByteArrayInputStream(header.getBytes("UTF-8")));
        reader.parse();
        assertEquals(new HashSet<String>(Arrays.asList("geo.Box", "Plain")), reader.getSymbols());
    }
}
