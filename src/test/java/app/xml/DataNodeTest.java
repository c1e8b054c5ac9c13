package app.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DataNodeTest {

    private static DataEntry entry(String name, Object value) {
        DataEntry entry = new DataEntry();
        entry.setName(name);
        entry.setValue(value);
        return entry;
    }

    private static DataNode node(String type, String id) {
        DataNode node = new DataNode();
        node.setText(type);
        node.addAttribute(entry("_id", id));
        return node;
    }

    /** A named list is a container node whose "value" entry holds the nodes, kept in file order. */
    @Test
    public void namedChildrenComeFromTheContainersValueInOrder() {
        DataNode first = node("IHandle", "a");
        DataNode second = node("IHandle", "b");
        DataNode container = node("IRPYRawContainer", "c");
        container.addAttribute(entry("value", new DataNode[] {first, second}));
        DataNode project = node("IProject", "p");
        project.addAttribute(entry("Stereotypes", new DataNode[] {container}));

        assertArrayEquals(new DataNode[] {first, second}, project.getChildren("Stereotypes"));
        assertNull(project.getChildren("Tags"));
    }

    /** A reference reads the id of the handle under the entry; NULL stands for no handle. */
    @Test
    public void referenceReadsTheHandlesIdAndNullMeansNone() {
        DataNode message = node("CGIMessage", "m");
        message.addAttribute(entry("m_pModelObject", new DataNode[] {node("IHandle", "\"GUID 1\"")}));
        message.addAttribute(entry("m_pParent", "NULL"));

        assertEquals("GUID 1", message.getReference("m_pModelObject"));
        assertNull(message.getChild("m_pParent"));
        assertNull(message.getReference("m_pParent"));
    }
}
