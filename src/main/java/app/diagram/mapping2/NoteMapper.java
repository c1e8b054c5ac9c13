/*
 * Builds a note model element for text annotations and stores its documentation both as HTML and
 * as plain text. A parse failure is logged and reported as an import error rather than stopping
 * the import.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.util.Logger;
import app.model.IdentifiedData;
import app.model.ModelElement3;
import app.report.ImportError;
import app.text.TextUtils;

/**
 * Creates model for the multi-line string element.
 * 
 */
public class NoteMapper extends TypedElementMapping {
	
	public NoteMapper() {
		super("NOTE");
	}
	
	@Override
	protected void init() {
		putHandler("TextAnnotation", "BPTextAnnotation", "BPTextAnnotation");
	}
	
	/**
	 * Only IdentifiedData elements take the HTML path; other element types use the inherited
	 * handling.
	 */
	@Override
	protected void applyDocumentation(String docText, ModelElement3 element, ImportContext context) {
		if (element instanceof IdentifiedData) {
			String html = ModelObjectBuilder.wrapHtml(docText);
			// An empty or null wrapped result leaves the element's text unchanged.
			if (html == null || html.length() == 0) return;
			// Neither field is set when stripping fails, so a failure never leaves HTML and plain
			// text out of step.
			try {
				String text = TextUtils.stripHtml(html);
				((IdentifiedData)element).setHtml(html);
				((IdentifiedData)element).setPlainText(text);
			} catch (Exception e) {
				Logger.error("Failed to parse the HTML: " + element.getName() + " : " + element.getModelType()
					+ "\n-----------------\n" + docText);
				// The error carries the full source text as its details so the failing input can
				// be seen in the report.
				ImportError error = new ImportError(element, context.getProject(), 2,
					"'s HTML description is failed in parsing", null);
				error.setDetails(docText);
				context.sendMessage(error);
			}
		} else
			super.applyDocumentation(docText, element, context);
	}

}
