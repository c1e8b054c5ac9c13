package app.diagram.state;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.ReportOptionsFactory;
import app.project.Project2;
import app.report.html.HtmlReportOptions;
import app.support.ProgressLogger;
import v.reportsettings.ReportSettings;

public class DocumentGenerationTaskTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void exportsOnlyTheDiagramsSelectedByName() throws Exception {
		Project2 project = new Project2();
		project.setName("Shop");
		project.getDiagramModel().addDiagram(diagram(project, "g1", "Main"));
		project.getDiagramModel().addDiagram(diagram(project, "g2", "Other"));
		ReportOptionsBase options = ReportOptionsFactory.createHtmlOptions(project);
		options.setSelectedNames(new String[] { "Main" });
		File work = tmp.newFolder("work");
		LayoutProvider silent = new LayoutProvider() {
			public boolean isEnabled() {
				return true;
			}

			public ReportSettings getLayout() {
				return null;
			}
		};

		assertTrue(new DocumentGenerationTask(project, null, work, work, options, "png", 0, 0,
				new HtmlReportOptions(options, work), silent, null).matches(new ProgressLogger(null, true)));

		String xml = new String(Files.readAllBytes(new File(work, "project.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("name=\"Main\""));
		assertFalse(xml.contains("Other"));
	}

	private static Diagram2 diagram(Project2 project, String id, String name) {
		Map<String, Object> values = new HashMap<String, Object>();
		values.put("getId", id);
		values.put("getName", name);
		values.put("getDiagramType", "ClassDiagram");
		values.put("getDiagramElements", new DiagramElement[0]);
		values.put("getProject", project);
		return (Diagram2) Proxy.newProxyInstance(Diagram2.class.getClassLoader(), new Class<?>[] { Diagram2.class },
				(p, m, a) -> m.getName().equals("equals") ? p == a[0]
						: m.getName().equals("hashCode") ? System.identityHashCode(p) : values.get(m.getName()));
	}
}
