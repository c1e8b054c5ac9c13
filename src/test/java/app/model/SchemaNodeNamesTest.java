package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SchemaNodeNamesTest {

    /** The qualifier goes before the label and the outer qualifier before that. */
    @Test
    public void aModuleShowsTheQualifiedNamesOfItsMeta() {
        Workspace2 workspace = new Workspace2();
        Module2 module = new Module2(workspace);
        module.setName("util");
        module.setFirst("core");
        module.setSecond("src");
        assertEquals("src.core.util", module.getDisplayFull());

        Association2 meta = new Association2(workspace);
        meta.setLabel("Order");
        meta.setFirst("sales");
        meta.setSecond("db");
        module.setMeta(meta);
        assertEquals("Order", module.getDisplayName());
        assertEquals("sales.Order", module.getDisplaySummary());
        assertEquals("db.sales.Order", module.getDisplayFull());
    }

    @Test
    public void blocksAddedThroughTheCollectorAreTheRules() {
        Association2 association = new Association2(new Workspace2());
        Section2 first = new Section2("first");
        Section2 second = new Section2("second");
        Collector collector = association;
        collector.addBlock(first);
        association.addRule(second);
        assertArrayEquals(new Section2[] { first, second }, association.getRules());
        assertArrayEquals(new Section2[] { first, second }, collector.getBlocks());
    }
}
