package app.export;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import app.model5.ModelElement2;
import app.project.Placeholder;
import app.project.Project2;
import app.project.ProjectContext;
import app.properties.UniqueProperties;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlNode;
import app.xml.XmlReader;
import doc.writer.AbstractDocWriter;
import doc.writer.ActorDocWriter;
import doc.writer.RelationDocWriter;
import doc.writer.UseCaseExporter;
import v.export.DocxUtils;
import v.export.ImportTask;
import v.export.ModelImporter;

/**
 * Reads the use cases, actors and relations of a Word file as the Word writers write them: each
 * Heading1 paragraph starts an element ("name - Use Case", "name - Actor") or the relations table,
 * and the Heading2 sections that follow are read by the same writer.
 */
public class WordImporter implements ModelImporter {

	private static final String titleSeparator = " - ";

	public ModelElement2[] load(File filename, UniqueProperties importerConfig, Placeholder options, Project2 project,
			ImportTask bwmTask) throws Exception {
		byte[] content;
		try (XWPFDocument document = new XWPFDocument(new java.io.FileInputStream(filename));
				InputStream in = document.getPackagePart().getInputStream()) {
			content = in.readAllBytes();
		}
		XmlDocument xml = new XmlReader().parse(content);
		XmlElement body = xml.getDocumentElement().getElement("w:body", 0);
		ProjectContext context = new ProjectContext(importerConfig, options);
		context.setProject(project);

		ActorDocWriter actors = new ActorDocWriter();
		UseCaseExporter useCases = new UseCaseExporter();
		List elements = new ArrayList();
		List relations = new ArrayList();
		AbstractDocWriter reader = null;
		ModelElement2 element = null;
		for (int i = 0; i < body.getChildCount(); i++) {
			XmlNode node = body.getChild(i);
			if (!(node instanceof XmlElement) || !"w:p".equals(node.getName())) {
				continue;
			}
			XmlElement paragraph = (XmlElement) node;
			String style = DocxUtils.getParagraphStyle(paragraph);
			String text = AbstractDocWriter.readText(paragraph);
			if (text == null) {
				continue;
			}
			if ("Heading1".equals(style)) {
				reader = null;
				if (text.endsWith(titleSeparator + UseCaseExporter.useCaseLabel)) {
					reader = useCases;
					element = useCases.createUseCase(paragraph, text, elements);
				} else if (text.endsWith(titleSeparator + ActorDocWriter.actorLabel)) {
					reader = actors;
					element = actors.createElement(paragraph, text, elements);
				} else if (RelationDocWriter.relationsLabel.equals(text)) {
					new RelationDocWriter().readRelations(paragraph, relations, context);
				}
			} else if ("Heading2".equals(style) && reader != null) {
				reader.readDetails(paragraph, element, context);
			}
		}
		elements.addAll(relations);
		return (ModelElement2[]) elements.toArray(new ModelElement2[elements.size()]);
	}
}
