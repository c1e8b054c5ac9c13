package app.settings2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram7.ShapeStyle;

/**
 * The options registry as the program starts it: each new registry reads the preference file in
 * the folder that the app.prefdata.dir property names, and saveOptions writes it back.
 */
public class OptionsRegistryTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static String previous;

	@BeforeClass
	public static void pointThePreferencesAtATemporaryFolder() {
		previous = System.setProperty(AppDirectories.PREF_DATA_DIR_PROPERTY, folder.getRoot().getPath());
	}

	@AfterClass
	public static void restore() {
		if (previous == null)
			System.clearProperty(AppDirectories.PREF_DATA_DIR_PROPERTY);
		else
			System.setProperty(AppDirectories.PREF_DATA_DIR_PROPERTY, previous);
	}

	/** A registry as the constructor builds it: defaults first, then the stored file read over them. */
	private static OptionsRegistry startRegistry() throws Exception {
		Constructor<OptionsRegistry> constructor = OptionsRegistry.class.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	@Test
	public void storedValuesAreReadAndAbsentKeysKeepTheirDefaults() throws Exception {
		Files.write(AppDirectories.getPreferencesFile().toPath(), ("<Preference>"
				+ "<TeamworkOptions><CommitFilter value=\"mine\"/></TeamworkOptions>"
				+ "<RecentExportBPMN><RecentExportBPMN><content value=\"a.bpmn\"/></RecentExportBPMN></RecentExportBPMN>"
				+ "</Preference>").getBytes(StandardCharsets.UTF_8));
		OptionsRegistry registry = startRegistry();
		assertEquals("mine", registry.getTeamworkOptions().getCommitFilter());
		assertNull(registry.getTeamworkOptions().getUpdateFilter());
		assertTrue(registry.getTeamworkOptions().isEnabled());
		assertEquals("UTF-8", registry.getImportExportOptions().getDefaultEncoding());
		assertArrayEquals(new String[] {"a.bpmn"}, registry.getRecentExportBpmn().getItems());
		assertEquals(0, registry.getRecentExportXmi().getPaths().length);
	}

	@Test
	public void savedOptionsSurviveTheNextStart() throws Exception {
		OptionsRegistry registry = startRegistry();
		registry.getUiOptions().setWindowBounds(new Rectangle(10, 20, 800, 600));
		// 0 and 1 are the stored XMI import choices; 0 must survive as a number, not as a character.
		registry.getUiOptions().setImportXmiComment((char) 0);
		registry.getUiOptions().setImportXmiMatching((char) 1);
		registry.getGeneralOptions().setExportExcelStyle((byte) 2);
		registry.getGeneralOptions().setExportExcelComment(false);
		registry.getProjectTreeOptions().setModelRepositoryFilter(new String[] {"Class", "Actor"});
		registry.getProjectTreeOptions().setHideEmptyTypes(false);
		registry.getIdlInstantGeneratorOptions().setIndentation("  ");
		registry.getRecentImportArchi().setPath("/models/a.archimate");
		for (int i = 1; i <= 6; i++)
			registry.getRecentExportXmi().addPath("out" + i + ".xmi");
		registry.getRecentExportXmi().addPath("out3.xmi");
		registry.getDiagramOptions().setUndoLimit(42);
		registry.getFormatOptions().setDateFormat("dd.MM.yyyy");
		registry.getDiagramOptions().setModeOption((byte) 2);
		registry.getDiagramOptions().setFont(new Font("Serif", Font.BOLD, 14));
		ShapeStyle style = new ShapeStyle("Class");
		style.setColor(new Color(1, 2, 3));
		registry.getDiagramOptions().addShapeElementFontModel(style);
		registry.saveOptions();
		assertFalse(new File(folder.getRoot(), AppDirectories.PREF_SAVING_FILE_NAME).exists());

		OptionsRegistry read = startRegistry();
		assertEquals(new Rectangle(10, 20, 800, 600), read.getUiOptions().getMainWindowBounds());
		assertEquals(0, read.getUiOptions().getImportXmiComment());
		assertEquals(1, read.getUiOptions().getImportXmiMatching());
		assertEquals(2, read.getGeneralOptions().getExportExcelStyle());
		assertFalse(read.getGeneralOptions().getExportExcelComment());
		assertTrue(read.getGeneralOptions().getExportExcelRelationship());
		assertArrayEquals(new String[] {"Class", "Actor"}, read.getProjectTreeOptions().getModelRepositoryFilter());
		// the navigator's tick box, kept once and read back by the project node
		assertFalse(read.getProjectTreeOptions().isHideEmptyDiagrams());
		assertEquals("  ", read.getIdlInstantGeneratorOptions().getIndentation());
		assertEquals("/models/a.archimate", read.getRecentImportArchi().getPath());
		// five kept, the oldest dropped, and a repeated path moved to the newest place
		assertArrayEquals(new String[] {"out2.xmi", "out4.xmi", "out5.xmi", "out6.xmi", "out3.xmi"},
				read.getRecentExportXmi().getPaths());
		assertEquals(42, read.getDiagramOptions().getUndoLimit());
		assertEquals("dd.MM.yyyy", read.getFormatOptions().getDateFormat());
		assertEquals(2, read.getDiagramOptions().getModeOption());
		assertEquals(new Font("Serif", Font.BOLD, 14), read.getDiagramOptions().getFont());
		assertEquals(new Color(1, 2, 3), read.getDiagramOptions().findShapeElementFontModel("Class").getColor());
	}

	@Test
	public void theDetailPaneWidthSurvivesTheNextStart() throws Exception {
		OptionsRegistry registry = startRegistry();
		registry.getOptions().setDetailsWidth(320);
		registry.saveOptions();

		assertEquals(320, startRegistry().getOptions().getDetailsWidth());
	}
}
