package app.codegen;

import static org.junit.Assert.assertEquals;

import app.model.Link2;
import org.junit.Test;

public class PropertyConstantWriterTest {

    @Test
    public void writesTheColumnNameAsTheConstantValue() {
        StringBuffer out = new StringBuffer();
        Link2 column = new Link2(null);
        column.setName("firstName");
        column.setColumnName("FIRST_NAME");
        new PropertyConstantWriter().generate(null, column, null,
                new GeneratorContext(new SourceWriter(out, 4, false, 0)), null);
        assertEquals("public static final String PROP_FIRST_NAME = \"FIRST_NAME\";", out.toString().trim());
    }

    @Test
    public void escapesTheQuotesOfAQuotedColumnName() {
        StringBuffer out = new StringBuffer();
        Link2 column = new Link2(null);
        column.setName("order");
        column.setColumnName("\"ORDER\"");
        new PropertyConstantWriter().generate(null, column, null,
                new GeneratorContext(new SourceWriter(out, 4, false, 0)), null);
        assertEquals("public static final String PROP_ORDER = \"\\\"ORDER\\\"\";", out.toString().trim());
    }
}
