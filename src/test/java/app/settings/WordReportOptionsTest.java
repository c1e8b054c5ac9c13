package app.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import app.diagram.sort.NameDisplayMode;

public class WordReportOptionsTest {

    /** Options saved to a file come back under the same names; keys absent take the read-side defaults. */
    @Test
    public void savedOptionsLoadBack() throws Exception {
        app.diagram.sort.WordReportOptions saved = app.diagram.sort.WordReportOptions.create(null);
        saved.setGenerateTableOfContents(true);
        saved.setGenerateTableOfFigures(false);
        saved.setCoverPageReportTitle("Quarterly model");
        saved.setCoverPageAuthorNameAlignment(2);
        saved.setDiagramTitleStyle(NameDisplayMode.NameOnly.value);
        saved.setDiagramNames(new String[] {"Main", "Detail"});
        saved.setRtfContentAppearance(1);
        File f = File.createTempFile("wordopts", ".xml");
        f.deleteOnExit();
        WordReportOptions.saveToFile(f, saved);

        app.diagram.sort.WordReportOptions loaded = app.diagram.sort.WordReportOptions.create(null);
        loaded.setGenerateTableOfFigures(true);
        WordReportOptions.loadFromFile(f, loaded);
        assertTrue(loaded.isGenerateTableOfContents());
        assertFalse(loaded.isGenerateTableOfFigures());
        assertEquals("Quarterly model", loaded.getCoverPageReportTitle());
        assertEquals(2, loaded.getCoverPageAuthorNameAlignment());
        assertEquals(NameDisplayMode.NameOnly, loaded.getDiagramTitleStyle());
        assertArrayEquals(new String[] {"Main", "Detail"}, loaded.getDiagramNames());
        assertEquals(1, loaded.getRtfContentAppearance());
    }

    /** The launch viewer preference, turned off, keeps the Word document from being opened when done. */
    @Test
    public void launchViewerPreferenceOffIsKept() {
        app.preferences.ReportPreferences2 prefs = app.settings2.OptionsRegistry.getInstance().getWordReportOptions();
        boolean was = prefs.getLaunchViewer();
        prefs.setLaunchViewer(false);
        try {
            assertFalse(app.diagram.sort.WordReportOptions.create(null).shouldOpen());
        } finally {
            prefs.setLaunchViewer(was);
        }
    }
}
