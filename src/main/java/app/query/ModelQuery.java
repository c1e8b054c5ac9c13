package app.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelView;

/**
 * Looks up the views of a model element: the shapes that show it on diagrams.
 */
public class ModelQuery {

	private static final ModelQuery INSTANCE = new ModelQuery();

	public static ModelQuery getInstance() {
		return INSTANCE;
	}

	/**
	 * The attributes of the classifier; with inherited, then those of the classifiers it
	 * specializes (its generalizations' general ends), each once.
	 */
	public app.model.ModelElementCollection getAttributes(app.model.Classifier classifier, boolean inherited) {
		app.model.ModelElementList attributes = new app.model.ModelElementList();
		List<app.model.Classifier> todo = new ArrayList<>();
		List<app.model.Classifier> seen = new ArrayList<>();
		todo.add(classifier);
		while (!todo.isEmpty()) {
			app.model.Classifier current = todo.remove(0);
			if (current == null || seen.contains(current))
				continue;
			seen.add(current);
			for (java.util.Iterator it = current.childIterator("Attribute"); it != null && it.hasNext();)
				attributes.add((ModelElement3) it.next());
			for (app.model.Relationship2 relationship : inherited ? current.toFromRelationshipArray() : new app.model.Relationship2[0]) {
				if ("Generalization".equals(relationship.getModelType()))
					todo.add(relationship.getToModelElement());
			}
		}
		return attributes;
	}

	/**
	 * The views of the element; with shapes given, only the views shown by one of them. A null
	 * element has none.
	 */
	public static ModelView[] findViews(ModelElement3 element, DiagramElement[] shapes) {
		if (element == null)
			return new ModelView[0];
		ModelView[] views = element.toModelViewArray();
		if (shapes == null)
			return views;
		List<DiagramElement> wanted = Arrays.asList(shapes);
		List<ModelView> found = new ArrayList<>();
		for (ModelView view : views) {
			if (wanted.contains(view.getDiagramElement()))
				found.add(view);
		}
		return found.toArray(new ModelView[0]);
	}

	public static ModelView[] getViews(ModelElement3 element, DiagramElement[] shapes) {
		return findViews(element, shapes);
	}

	/** How many views the element has. */
	public static int getViewCount(ModelElement3 element) {
		return findViews(element, null).length;
	}

	/** The model (an element of type "Model") that holds the element, or null. */
	public static ModelElement3 getModelOf(ModelElement3 element) {
		Object parent = element == null ? null : element.getParent();
		while (parent instanceof ModelElement3) {
			if ("Model".equals(((ModelElement3) parent).getModelType()))
				return (ModelElement3) parent;
			parent = ((ModelElement3) parent).getParent();
		}
		return null;
	}

	/** The model elements the shapes show, without repeats. */
	public static ModelElement3[] findModelElements(ModelElement3 element, DiagramElement[] shapes) {
		List<ModelElement3> found = new ArrayList<>();
		for (int i = 0; shapes != null && i < shapes.length; i++) {
			ModelElement3 shown = shapes[i].getModelElement();
			if (shown != null && !found.contains(shown))
				found.add(shown);
		}
		return found.toArray(new ModelElement3[0]);
	}

	/** The element's views among the shapes (findViews). */
	public static ModelView[] findModelViews(ModelElement3 element, DiagramElement[] shapes) {
		return findViews(element, shapes);
	}

	/** The views of the shapes' model elements other than the element itself. */
	public static ModelView[] findOtherViews(ModelElement3 element, DiagramElement[] shapes) {
		List<ModelView> found = new ArrayList<>();
		for (ModelElement3 shown : findModelElements(element, shapes)) {
			if (shown != element)
				found.addAll(Arrays.asList(findViews(shown, shapes)));
		}
		return found.toArray(new ModelView[0]);
	}
}
