package report.sections;

import java.io.File;

import app.diagram.sort.ReportOptionsBase;
import app.project.Project2;
import app.report.util.ReportFonts;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import diagram.pdf.DiagramDocument;
import pdf.export.GenerationContext;

/** The generation context the section tests build their tables in. */
final class SectionContexts {

	private SectionContexts() {
	}

	/** Report options that are neither loaded nor saved. */
	private static ReportOptionsBase options() {
		return new ReportOptionsBase() {
			public void loadFromHandle(XmlElement handle) {
			}
			public void load(Project2 parent) {
			}
			public void loadFromFile(File file) {
			}
			public void saveToHandle(XmlElement root) {
			}
			public void save(Project2 document) {
			}
		};
	}

	/** A context of the project Shop, its fonts set up for fresh report options. */
	static GenerationContext shop() {
		ReportOptionsBase options = options();
		ReportFonts.getInstance(null, options, true);
		XmlElement root = new XmlDocument2().parse("<Project name=\"Shop\"/>").getRoot();
		return new GenerationContext(null, new DiagramDocument(options, true), root, null, options, null, null, null, null);
	}
}
