package v.report;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.sort.LayoutProvider;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.ReportOptionsFactory;
import app.project.Project2;
import app.report.html.HtmlReportContext;
import app.support.ProgressLogger;
import app.xml.XmlDocument2;
import v.reportsettings.ReportSettings;

public class ReportGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void footerClosesTheSectionDivOfTheHead() throws Exception {
		ReportOptionsBase options = ReportOptionsFactory.createHtmlOptions(new Project2());
		File out = tmp.newFolder("report");
		options.setOutputPath(out.getPath());
		options.setSelectedNames(new String[0]);
		options.setDated(false);
		options.setIndexed(false);
		options.setPageNumbered(false);
		LayoutProvider layout = new LayoutProvider() {
			public boolean isEnabled() {
				return false;
			}

			public ReportSettings getLayout() {
				return null;
			}
		};
		HtmlReportContext context = new HtmlReportContext(options,
				new XmlDocument2().createRootElement("Project"), null, null, layout, null);

		new ReportGenerator().generate(context, new ProgressLogger(null, true));
		context.getIndexWriter().close();

		String html = new String(Files.readAllBytes(new File(out, "index.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("</div>"));
		assertFalse(html, html.contains("</table>"));
	}
}
