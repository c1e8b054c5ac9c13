package app.model8;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FileStatusIndexTest {

    @Test
    public void createAfterUpdateLeavesTheNonStandardPathOnlyCreated() {
        FileStatusIndex index = new FileStatusIndex();
        index.addNonStandardEntry('u', "diagrams/Main.xml");
        index.addNonStandardEntry('c', "diagrams/Main.xml");

        assertTrue(index.getNonStandardPaths('c').contains("diagrams/Main.xml"));
        assertFalse(index.getNonStandardPaths('u').contains("diagrams/Main.xml"));
    }
}
