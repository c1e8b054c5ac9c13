package app2.naming;

import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.project.Project2;

/**
 * Finds the tagged value that carries a classifier's user ID: the first of its tagged values named
 * "ID" (by its definition where it has one) of kind text (0) or multi-line text (4).
 */
public class NameTaggedValueLookup {

	private final Project2 project;
	private final Classifier2 classifier;

	public NameTaggedValueLookup(Project2 project, Classifier2 classifier) {
		this.project = project;
		this.classifier = classifier;
	}

	/** The ID tagged value, or null when the classifier has none. */
	public NameTaggedValue find() {
		ModelElement3 container = classifier.getOwner();
		ModelElement3[] values = container == null ? null : container.toChildrenArray("TaggedValue");
		if (values != null) {
			for (ModelElement3 value : values) {
				if (value instanceof TaggedValue && isId((TaggedValue) value)) {
					return new NameTaggedValue((TaggedValue) value);
				}
			}
		}
		return null;
	}

	private static boolean isId(TaggedValue tag) {
		ClassDescriptor definition = tag.getDescriptor();
		String name = definition != null ? definition.getName() : tag.getName();
		int kind = definition != null ? definition.getKind() : tag.getKind();
		return "ID".equals(name) && (kind == 0 || kind == 4);
	}
}
