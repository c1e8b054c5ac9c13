package app.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class XmlBoundPreferencesTest {

	@Test
	public void layoutPreferencesWrittenAndReadBackKeepTheirValuesAndTellEachChange() {
		LayoutPreferences2 prefs = new LayoutPreferences2();
		List<String> changed = new ArrayList<String>();
		prefs.addPropertyChangeListener(e -> changed.add(e.getPropertyName()));
		prefs.setMinimalEdgeLength(80);
		prefs.setMinimalEdgeLength(80);
		assertEquals(List.of(LayoutPreferences2.MINIMAL_EDGE_LENGTH_KEY), changed);

		XmlElement root = new XmlDocument2().createRootElement("Layout");
		prefs.writeTo(root);
		LayoutPreferences2 read = new LayoutPreferences2();
		read.readFrom(root);
		assertEquals(80, read.getMinimalEdgeLength());
	}

	@Test
	public void aBeanThatWritesSaveAndLoadIsReachedThroughWriteToAndReadFrom() {
		ReportPreferences3 prefs = new ReportPreferences3();
		prefs.setFileLocation("/reports/out");
		prefs.setGenerateDiagrams(false);
		XmlElement root = new XmlDocument2().createRootElement("Report");
		prefs.writeTo(root);
		ReportPreferences3 read = new ReportPreferences3();
		read.readFrom(root);
		assertEquals("/reports/out", read.getFileLocation());
		assertFalse(read.isGenerateDiagrams());
	}

	@Test
	public void reportPermissionsTurnedOffStayOffAfterSaveAndLoad() {
		ReportPreferences prefs = new ReportPreferences();
		prefs.setAllowPrint(false);
		prefs.setAllowCopy(false);
		XmlElement root = new XmlDocument2().createRootElement("Report");
		prefs.writeTo(root);
		ReportPreferences read = new ReportPreferences();
		read.readFrom(root);
		assertFalse(read.isAllowPrint());
		assertFalse(read.isAllowCopy());
	}
}
