package app.sorting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.StereotypeSet;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app2.model.ModelHolder;

/**
 * The order in which an element's tagged values are shown: first those of the tag definitions of
 * its stereotypes, stereotype by stereotype in the order the definitions are written, then the
 * others in the order the element holds them.
 */
public class TagOrderQuery {

	private final Classifier2 classifier;

	public TagOrderQuery(Classifier2 classifier) {
		this.classifier = classifier;
	}

	public List<ModelHolder> order() {
		List<TaggedValue> values = new ArrayList<TaggedValue>();
		TaggedValueContainer container = classifier.getTaggedValueContainer();
		Iterator<?> it = container == null ? null : container.childIterator("TaggedValue");
		while (it != null && it.hasNext()) {
			Object v = it.next();
			if (v instanceof TaggedValue && !values.contains(v))
				values.add((TaggedValue) v);
		}
		List<ModelHolder> order = new ArrayList<ModelHolder>();
		StereotypeSet stereotypes = classifier.getStereotypeSet();
		Iterator<?> ss = stereotypes == null ? null : stereotypes.metaModelElementIterator("Stereotype");
		while (ss != null && ss.hasNext()) {
			StereotypeDefinition sd = ((Stereotype2) ss.next()).getDefinition();
			Iterator<?> defs = sd == null ? null : sd.childIterator("TaggedValueDefinition");
			while (defs != null && defs.hasNext()) {
				ClassDescriptor cd = (ClassDescriptor) defs.next();
				for (Iterator<TaggedValue> v = values.iterator(); v.hasNext();) {
					TaggedValue value = v.next();
					if (value.getDefinition() == cd) {
						order.add(new ModelHolder(value));
						v.remove();
					}
				}
			}
		}
		for (TaggedValue value : values)
			order.add(new ModelHolder(value));
		return order;
	}
}
