package app.signature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnumLiteralListTest {

    @Test
    public void aReferenceWithoutANameIsMatchedOnlyByAnother() {
        EnumLiteralList list = new EnumLiteralList();
        list.add(new EnumLiteralRef((String) null));

        assertFalse(list.containsType(new EnumLiteralRef("java.util.Map")));
        assertTrue(list.removeType(new EnumLiteralRef((String) null)));
    }
}
