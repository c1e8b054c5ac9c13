package v.reportsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.project.Project2;
import app.storage.FileStore;

public class RptSettingPersisterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The settings saved into the project's files come back bound to its diagram and shape. */
	@Test
	public void savedSettingsLoadBackOntoTheProjectsDiagrams() throws Exception {
		Project2 project = project();
		DiagramElement shape = shape("s1");
		Diagram2 diagram = diagram("d1", shape);
		project.getDiagramModel().addDiagram(diagram);

		new RptSettingPersister().saveSettings(project, settings(setting("a", diagram, 12, shape, false)));
		ReportSettings loaded = new RptSettingPersister().loadSettings(project);

		DiagramSetting read = loaded.getDiagramSettings()[0];
		assertEquals("a", read.getSettingId());
		assertSame(diagram, read.getDiagramUIModel());
		assertEquals(12, read.getSorting());
		DiagramElementSetting element = read.getElementSettings()[0];
		assertSame(shape, element.getElement());
		assertFalse(element.getGenerate());
	}

	/** Saving again rewrites the settings in their new order and keeps each one already stored. */
	@Test
	public void savingAgainKeepsTheStoredSettingsInTheNewOrder() throws Exception {
		Project2 project = project();
		Diagram2 first = diagram("d1");
		Diagram2 second = diagram("d2");
		project.getDiagramModel().addDiagram(first);
		project.getDiagramModel().addDiagram(second);
		RptSettingPersister persister = new RptSettingPersister();
		persister.saveSettings(project, settings(setting("a", first, 11, null, true), setting("b", second, 11, null, true)));

		persister.saveSettings(project, settings(setting("b", second, 14, null, true), setting("a", first, 11, null, true)));

		String xml = new String(Files.readAllBytes(new File(tmp.getRoot(), "store/reportsetting/RptSetting.xml").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(xml, xml.indexOf("id=\"b\"") > 0 && xml.indexOf("id=\"b\"") < xml.indexOf("id=\"a\""));
		DiagramSetting[] read = persister.loadSettings(project).getDiagramSettings();
		assertEquals(2, read.length);
		assertEquals(14, read[0].getSorting());
		assertSame(first, read[1].getDiagramUIModel());
	}

	private Project2 project() {
		File folder = new File(tmp.getRoot(), "store");
		return new Project2() {
			public FileStore getFileStore() {
				return new FileStore(folder);
			}
		};
	}

	private static ReportSettings settings(DiagramSetting... settings) {
		ReportSettings reportSettings = new ReportSettings();
		reportSettings.setDiagramSettings(settings);
		return reportSettings;
	}

	private static DiagramSetting setting(String id, Diagram2 diagram, int sorting, DiagramElement shape,
			boolean generate) {
		DiagramSetting setting = new DiagramSetting(id);
		setting.setDiagramUIModel(diagram);
		setting.setSorting(sorting);
		if (shape != null) {
			DiagramElementSetting element = new DiagramElementSetting("e-" + id);
			element.setElement(shape);
			element.setGenerate(generate);
			setting.setElementSettings(new DiagramElementSetting[] { element });
		}
		return setting;
	}

	private static DiagramElement shape(String id) {
		return (DiagramElement) Proxy.newProxyInstance(DiagramElement.class.getClassLoader(),
				new Class<?>[] { DiagramElement.class }, (p, m, a) -> {
					switch (m.getName()) {
					case "equals": return p == a[0];
					case "hashCode": return System.identityHashCode(p);
					case "getId": return id;
					default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}

	private static Diagram2 diagram(String id, DiagramElement... shapes) {
		return (Diagram2) Proxy.newProxyInstance(Diagram2.class.getClassLoader(), new Class<?>[] { Diagram2.class },
				(p, m, a) -> {
					switch (m.getName()) {
					case "equals": return p == a[0];
					case "hashCode": return System.identityHashCode(p);
					case "getId": return id;
					case "getDiagramType": return "ClassDiagram";
					case "getDiagramElementById":
						for (DiagramElement shape : shapes) {
							if (shape.getId().equals(a[0])) {
								return shape;
							}
						}
						return null;
					default: return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
	}
}
