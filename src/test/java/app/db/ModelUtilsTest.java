package app.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ModelUtilsTest {

    static final String DIAGRAM = "<model id=\"d1\" name=\"Orders\" type=\"ClassDiagram\">"
            + "<property name=\"documentation\" value=\"the orders\"/>"
            + "<property name=\"_subDiagrams\"><item value=\"d2\"/><item value=\"d3\"/></property>"
            + "</model>";

    /** Stored records are read by property name; a record that holds no definition gives nothing. */
    @Test
    public void recordsAreReadByPropertyName() {
        assertArrayEquals(new Object[] {"the orders", null},
                ModelUtils.getAttributes(DIAGRAM, new String[] {"documentation", "missing"}));
        assertArrayEquals(new String[] {"d2", "d3"}, ModelUtils.getSubDiagramIds(DIAGRAM));

        assertNull(ModelUtils.getAttributes("not a definition", new String[] {"documentation"}));
        assertNull(ModelUtils.getSubDiagramIds(""));
    }
}
