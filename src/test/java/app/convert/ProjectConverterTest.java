package app.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.export.ProjectExporter;
import app.export.ReaderContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.project.Project2;

public class ProjectConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void convertsAProjectFileIntoProjectXml() throws Exception {
		File project = tmp.newFile("Shop.vpp");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(project))) {
			zip.putNextEntry(new ZipEntry("project.info"));
			zip.write("Shop".getBytes(StandardCharsets.UTF_8));
		}
		File out = tmp.newFolder("out");
		ProjectConverter.main(new String[] { out.getPath(), project.getPath() });
		assertTrue(read(new File(out, "project.xml")).contains("<Project name=\"Shop\">"));
	}

	@Test
	public void writesTheChosenModelsPropertiesAndDiagrams() throws Exception {
		ModelProperty kept = new ModelProperty("documentation");
		kept.setValue("sells things");
		ModelProperty skipped = new ModelProperty("baseY");
		skipped.setValue("12");
		ModelElement3 order = proxy(ModelElement3.class, values("getId", "c1", "getName", "Order",
				"getModelType", "Class", "toModelPropertyArray", new ModelProperty[] { kept, skipped }));
		ModelElement3 detail = proxy(ModelElement3.class, values("getId", "d1", "getName", "Detail",
				"getModelType", "JavaClassCodeDetail", "toModelPropertyArray", new ModelProperty[0]));
		DiagramElement shape = proxy(DiagramElement.class, values("getId", "s1", "getName", "Order",
				"getShapeType", "Class", "getModelElement", order, "getX", 10, "getY", 20, "getWidth", 80,
				"getHeight", 40));
		Diagram2 main = proxy(Diagram2.class, values("getId", "g1", "getName", "Main",
				"getDiagramType", "ClassDiagram", "getDiagramElements", new DiagramElement[] { shape }));
		Diagram2 hidden = proxy(Diagram2.class, values("getId", "g2", "getName", "Hidden"));
		ModelRepository2 repository = proxy(ModelRepository2.class,
				values("toModelElementArray", new ModelElement3[] { order, detail }));
		Project2 project = new Project2() {
			public ModelRepository2 getModelRepository() {
				return repository;
			}
		};
		project.getDiagramModel().addDiagram(main);
		project.getDiagramModel().addDiagram(hidden);
		project.setName("Shop");
		ReaderContext context = new ReaderContext() {
			public boolean shouldSkipModel(ModelElement3 element) {
				return element.getModelType().endsWith("CodeDetail");
			}

			public boolean shouldSkipModelProperty(ModelElement3 element, ModelProperty property) {
				return property.getName().equals("baseY");
			}

			public boolean isAllowedElement(Diagram2 diagram) {
				return !diagram.getName().equals("Hidden");
			}
		};
		File out = tmp.newFolder("out");

		ProjectExporter.export(project, new FolderWriter(null, out), context);

		String xml = read(new File(out, "project.xml"));
		assertTrue(xml.contains("<Model id=\"c1\" modelType=\"Class\" name=\"Order\">"));
		assertTrue(xml.contains("<Property name=\"documentation\" plainTextValue=\"sells things\" value=\"sells things\"/>"));
		assertFalse(xml.contains("baseY"));
		assertFalse(xml.contains("Detail"));
		assertTrue(xml.contains("file=\"g1.xml\""));
		assertFalse(xml.contains("Hidden"));
		assertFalse(new File(out, "g2.xml").exists());
		assertTrue(read(new File(out, "g1.xml")).contains(
				"<Shape height=\"40\" id=\"s1\" model=\"c1\" name=\"Order\" shapeType=\"Class\" width=\"80\" x=\"10\" y=\"20\"/>"));
	}

	private static Map<String, Object> values(Object... pairs) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Map<String, Object> values) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> m.getName().equals("equals") ? p == a[0]
						: m.getName().equals("hashCode") ? System.identityHashCode(p) : values.get(m.getName()));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
