package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PaneFactoryTest {

    /** The PERT task's dialog: its tabs in order, and the process group nested in a page. */
    @Test
    public void aModelTypesSpecificationPaneIsBuiltWithItsPagesAndGroups() {
        PaneFactory factory = PaneFactory.getInstance();
        assertTrue(factory.isSupported("PERTTask"));

        EditorPane pane = factory.findPaneSchema("PERTTask");
        assertEquals("PERTTask", pane.getModelType());
        EditorPage[] pages = pane.getPages();
        assertEquals("General", pages[0].getTabTitle());
        assertEquals("RACI", pages[1].getTabTitle());

        EditorPage management = null;
        for (EditorPage page : pages) {
            if ("Project Management".equals(page.getTabTitle())) {
                management = page;
            }
        }
        EditorPage process = null;
        for (PropertyEditor child : management.getChildren()) {
            if (child instanceof EditorPage) {
                process = (EditorPage) child;
            }
        }
        assertEquals("Process", process.getLabel());
        assertSame(management, process.getParentPage());
        PropertyEditor iteration = process.getChildren()[0];
        assertEquals("pmIteration", iteration.getPropertyName());
        assertEquals("PMIterationContainer", iteration.getAttribute("containerType"));
    }

    /** Each request builds a new pane; a type without a dialog has none. */
    @Test
    public void panesAreBuiltAnewAndUnknownTypesHaveNone() {
        PaneFactory factory = PaneFactory.getInstance();
        EditorPane first = factory.findPaneSchema("ORMQualifier");
        EditorPane second = factory.findPaneSchema("ORMQualifier");
        assertTrue(first != second);
        assertEquals("name", first.getPages()[0].getChildren()[0].getPropertyName());
        assertEquals('n', first.getPages()[0].getChildren()[0].getMnemonic());

        assertFalse(factory.hasPaneSchema("NoSuchType"));
        assertNull(factory.findPaneSchema("NoSuchType"));
        assertNull(factory.findPaneSchema(null));
    }
}
