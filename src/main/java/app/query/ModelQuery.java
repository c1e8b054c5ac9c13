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
}
