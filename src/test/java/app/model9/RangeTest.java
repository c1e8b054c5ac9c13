package app.model9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;

import org.junit.Test;

import app.ast.BaseElement;
import app.ast.ScriptParser;

/** A parsed parameter's range is the 0-based span of its text in the signature, both ends in. */
public class RangeTest {

    @Test
    public void aParameterCoversItsOwnColumnsOnly() throws Exception {
        String signature = "public (a : int, b : String)";
        BaseElement entries = new ScriptParser(new StringReader(signature)).parseTypeWithParams().getChild(1);

        Range second = new Range(entries.getChild(1));

        assertEquals(signature.indexOf("b :"), second.getMin());
        assertEquals(signature.indexOf(')') - 1, second.getMax());
        assertTrue(second.contains(signature.indexOf("String")));
        assertFalse(second.contains(signature.indexOf(',')));
        assertFalse(second.contains(signature.indexOf(')')));
    }
}
