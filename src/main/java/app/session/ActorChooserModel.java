package app.session;

import java.util.ArrayList;
import java.util.List;

import app.common.ChildFilterSupplier;
import app.fields.ResourceSource;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;

/**
 * Offers an element field the repository's elements of one model type (the actors of the model,
 * say) that are not deleted, found by name when asked.
 */
public class ActorChooserModel implements ResourceSource {

	private final ModelRepository2 repository;
	private final ChildFilterSupplier property;
	private final String modelType;

	public ActorChooserModel(ModelRepository2 repository, ChildFilterSupplier property, String modelType) {
		this.repository = repository;
		this.property = property;
		this.modelType = modelType;
	}

	/** The property whose elements the field holds now. */
	public ChildFilter getChildFilter() {
		return property == null ? null : property.getChildFilter();
	}

	public boolean isSearchable() {
		return true;
	}

	public ModelElement4[] getElements() {
		List<ModelElement4> elements = new ArrayList<ModelElement4>();
		for (ModelElement3 element : repository.findElementsOfType(modelType)) {
			if (!element.isDeleted()) {
				elements.add(element);
			}
		}
		return elements.toArray(new ModelElement4[elements.size()]);
	}

	public ModelElement4 findElement(String name) {
		for (ModelElement4 element : getElements()) {
			if (name != null && (name.equals(element.getName()) || name.equals(element.getNickname()))) {
				return element;
			}
		}
		return null;
	}
}
