package app.diagram.sort;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ReportFlagsTest {

    @Test
    public void copyKeepsTheFooterFlag() {
        ReportFlags flags = new ReportFlags();
        flags.showFooter(true);

        ReportFlags copy = flags.copy();
        assertTrue(copy.showFooter());
        assertTrue(copy.isDetailsEnabled());
    }
}
