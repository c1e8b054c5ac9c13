package app.storage;

import app.model.ModelElement3;
import app.project.Project2;
import app.util.ColorUtil;

/**
 * The links of an element's documentation, rewritten for a text that leaves the element: each link
 * to a model element is replaced by the name of the element it names in the project.
 */
public class HtmlLinks {

	public static String rewrite(String html, ModelElement3 owner, Project2 project) {
		return ColorUtil.resolve(html, owner, project == null ? null : project.getModelRepository());
	}
}
