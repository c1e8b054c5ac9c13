package app.model;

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
}
