package app.util;

import java.util.ArrayList;
import java.util.List;

import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.model.UseCase3;

/**
 * The use cases an element takes part in, as a list of items: each use case at the other side of
 * one of the element's relationships, once, in the repository's order (relationships from the
 * element first).
 */
public class ItemFactory {

	private final ItemRenderer[] items;

	private ItemFactory(ItemRenderer[] items) {
		this.items = items;
	}

	/** Scope and filter are not read: the element's own relationships are the list. */
	public static ItemFactory create(ModelElement3 element, Object scope, Object filter) {
		List<UseCase3> useCases = new ArrayList<UseCase3>();
		if (element instanceof Classifier) {
			Classifier classifier = (Classifier) element;
			for (Relationship2 relationship : classifier.toFromRelationshipArray()) {
				add(useCases, relationship, relationship.getToModelElement());
			}
			for (Relationship2 relationship : classifier.toToRelationshipArray()) {
				add(useCases, relationship, relationship.getFromModelElement());
			}
		}
		ItemRenderer[] items = new ItemRenderer[useCases.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemRenderer(new ItemData(useCases.get(i)));
		}
		return new ItemFactory(items);
	}

	private static void add(List<UseCase3> useCases, Relationship2 relationship, Object other) {
		if (other instanceof UseCase3 && !relationship.isDeleted() && !((UseCase3) other).isDeleted() && !useCases.contains(other)) {
			useCases.add((UseCase3) other);
		}
	}

	public ItemRenderer[] getItems() {
		return items;
	}
}
