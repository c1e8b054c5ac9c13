package app.templaterefs;

import java.util.ArrayList;
import java.util.List;

import app.adapters.ModelGraph;
import app.model.ModelElement3;

/**
 * Finds the report templates that the elements of a model graph use. An element keeps them in its
 * attribute "templateRefs", as comma-separated "type:id" pairs.
 */
public final class TemplateRefFinder {

	public static final String ATTRIBUTE = "templateRefs";

	private TemplateRefFinder() {
	}

	public static List<TemplateRef> findRefs(ModelGraph graph) {
		List<TemplateRef> refs = new ArrayList<TemplateRef>();
		for (ModelElement3 element : graph.getNodes()) {
			String value = element.getAttribute(ATTRIBUTE, null);
			if (value == null) {
				continue;
			}
			for (String pair : value.split(",")) {
				int colon = pair.indexOf(':');
				if (colon > 0) {
					try {
						refs.add(new TemplateRef(Integer.parseInt(pair.substring(0, colon).trim()), pair.substring(colon + 1).trim()));
					} catch (NumberFormatException e) {
						// not a reference
					}
				}
			}
		}
		return refs;
	}
}
