package app.diagram11;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

public class ToolbarEntryTest {

    /** An entry equal to a stored one is found in a hash set. */
    @Test
    public void anEqualEntryIsFoundInAHashSet() {
        Set<ToolbarEntry> entries = new HashSet<ToolbarEntry>();
        entries.add(new ToolbarEntry(null, "Class", null, new DiagramElement[0], new ModelElement3[0], null, null, null));
        assertTrue(entries.contains(new ToolbarEntry(null, "Class", null, new DiagramElement[0], new ModelElement3[0], null, null, null)));
    }
}
