package app.dump;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

import syntax.nodes.Parser;

public class TreeWriterTest {

    @Test
    public void rendersAParsedSourceBackWithItsWhiteSpaceAndComments() throws Exception {
        String source = "// shapes\nnamespace geo {\nclass Shape : public Base {\npublic:\n    virtual double area() const; /* m^2 */\n    int sides;\n};\n}\n";
        assertEquals(source, TreeWriter.render(new Parser(new StringReader(source)).parseDocument()));
    }
}
