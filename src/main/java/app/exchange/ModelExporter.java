package app.exchange;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.export.impl.ModelConverter;
import app.project.Project2;
import app.wordsupport.ExportOptions;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import decision.model.DecisionDiagram;
import decision.model.DecisionModel;
import v.export.DocxUtils;
import word.export.DecisionTableExporter;
import word.export.DiagramImageExporter;

/**
 * Reads a decision model back from a Word document written by the export (ExportTask): its first
 * heading names the diagram, each later heading a rule family whose table follows it; the rules
 * read go into the project's diagram.
 */
public class ModelExporter {

	public void run(String path, Project2 project) throws IOException {
		DecisionDiagram diagram = read(path);
		if (diagram != null) {
			new ModelConverter().importModel(diagram, project);
		}
	}

	/** The decision model of the document; null for a document without a heading. */
	public DecisionDiagram read(String path) throws IOException {
		XmlElement body;
		try (ZipFile zip = new ZipFile(path)) {
			ZipEntry entry = zip.getEntry("word/document.xml");
			if (entry == null) {
				throw new IOException("Not a Word document: " + path);
			}
			try (InputStream in = zip.getInputStream(entry)) {
				XmlDocument document = new XmlDocument().parse(in);
				body = document.getDocumentElement().getElement("w:body", 0);
			}
		}
		ExportOptions options = new ExportOptions();
		DecisionDiagram diagram = null;
		List<DecisionModel> models = new ArrayList<DecisionModel>();
		DecisionTableExporter tables = new DecisionTableExporter();
		for (Iterator<XmlElement> itr = body == null ? null : body.getChildren("w:p"); itr != null && itr.hasNext();) {
			XmlElement paragraph = itr.next();
			if (!"Heading1".equals(DocxUtils.getParagraphStyle(paragraph))) {
				continue;
			}
			if (diagram == null) {
				diagram = new DiagramImageExporter().createDiagram(paragraph, options);
			} else {
				tables.readDecisionTables(paragraph, models, options);
			}
		}
		if (diagram != null) {
			diagram.setModels(models);
		}
		return diagram;
	}
}
