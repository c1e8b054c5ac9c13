package app.obsolete;

import app.model.TemplateKind;
import app.project.Project2;
import app.templatestore.TemplateRecord;
import app.templatestore.TemplateStore;

/**
 * Finds the obsolete (legacy) templates of a scope for one model type, which a new template may be
 * copied from; they are read once, when the finder is made.
 */
public class ObsoleteTemplateFinder {

	public final TemplateRecord[] templates;

	public ObsoleteTemplateFinder(TemplateKind scope, String modelType, Project2 project) {
		TemplateStore store = TemplateStore.open();
		try {
			templates = store.loadObsolete(scope, modelType);
		} finally {
			store.close();
		}
	}
}
