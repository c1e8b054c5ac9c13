package app.diagram10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ReportOptionsTest {

    /**
     * The report options written to the options file are read back into fresh options, the
     * "ShowDiagram" flag (the settings' page border) included.
     */
    @Test
    public void optionsWrittenAreReadBack() {
        ReportOptions written = new ReportOptions();
        written.getSettings().setShowPageBorder(false);
        written.getSettings().setTitle("Sprint Report");

        XmlElement root = new XmlDocument2().createRootElement(ReportOptions.OPTION_REPORT);
        written.writeOptions(root, null);
        ReportOptions read = new ReportOptions();
        read.readOptions(root, null);

        assertFalse(read.getSettings().isShowPageBorder());
        assertEquals("Sprint Report", read.getSettings().getTitle());
    }

    /** Each selected diagram is written as its own Diagram element, so all of them are read back. */
    @Test
    public void everySelectedDiagramIsReadBack() {
        ReportOptions written = new ReportOptions();
        written.getSettings().setSelectedNames(new String[] {"d1", "d2", "d3"});

        XmlElement root = new XmlDocument2().createRootElement(ReportOptions.OPTION_REPORT);
        written.writeOptions(root, null);
        ReportOptions read = new ReportOptions();
        read.readOptions(root, null);

        assertArrayEquals(new String[] {"d1", "d2", "d3"}, read.getSettings().getSelectedNames());
    }
}
