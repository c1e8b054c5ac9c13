package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.model.tree.DefinitionProperty;

public class ModelDefinitionTest {

    /** A properties container as the project document writes it: set, overwrite, remove. */
    @Test
    public void propertiesKeepTheirFirstOrderAndTakeTheLastValue() {
        ModelDefinition definition = new ModelDefinition();
        definition.setKind("orm");
        definition.setProperty("supportDatabase", 2, false);
        definition.setProperty("sequence", new String[] { "a", "b" }, false);
        definition.setProperty("defaultDatabase", "4", false);
        definition.setProperty("supportDatabase", 3, false);
        definition.removeProperty("defaultDatabase");

        DefinitionProperty[] properties = definition.getProperties();
        assertEquals(2, properties.length);
        assertEquals("supportDatabase", properties[0].getName());
        assertEquals(3, definition.getProperty("supportDatabase").getIntValue());
        String[] sequence = definition.getProperty("sequence").getTypedValue();
        assertArrayEquals(new String[] { "a", "b" }, sequence);
        assertNull(definition.getProperty("defaultDatabase"));
        assertFalse(definition.hasProperty("defaultDatabase"));
    }

    /** The children set by a merge are the definitions its root property hands out. */
    @Test
    public void theRootPropertyHandsOutTheChildDefinitions() {
        ModelDefinition root = new ModelDefinition();
        ModelDefinition links = new ModelDefinition();
        links.setType("linkprojects");
        ModelDefinition[] projects = { new ModelDefinition(), new ModelDefinition() };
        links.setProperty("projects", projects, false);
        root.setChildren(new Object[] { "note", links }, false);

        ModelDefinition[] children = root.getRootProperty().getDefinitions();
        assertEquals(1, children.length);
        assertSame(links, children[0]);
        assertEquals(2, root.getChildren().length);
        assertSame(projects, links.getProperty("projects").getDefinitions());
        root.setChildren(null, false);
        assertEquals(0, root.getChildren().length);
    }
}
