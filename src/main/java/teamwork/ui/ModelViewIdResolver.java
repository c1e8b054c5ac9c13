/*
 * Picks the view id for a model element from among its diagram views, limited to diagrams known to
 * the owning ProjectViewPanel. The element's master view is the fallback.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelView;

class ModelViewIdResolver extends SelectionState {

	final ProjectViewPanel outer;

	ModelViewIdResolver(ProjectViewPanel outer) {
		super();
		this.outer = outer;
	}

	@Override
	public String getMasterViewId(ModelElement3 element) {
		String result = null;
		int nbOfViews = element.modelViewCount();
		// Elements with zero or one view go straight to the fallback.
		if (nbOfViews > 1) {
			Iterator iter = element.modelViewIterator();
			if (iter != null) {
				// Collect the candidate views whose diagram is known to the panel
				ArrayList<DiagramElement> list = new ArrayList<DiagramElement>(
						nbOfViews);
				while (iter.hasNext()) {
					Object item = iter.next();
					// Items that are not ModelViews, or whose diagram element is not a
					// DiagramElement, are skipped.
					if (item instanceof ModelView) {
						ModelView view = (ModelView) item;
						Object theDiagramElement = view.getDiagramElement();
						if (theDiagramElement instanceof DiagramElement) {
							DiagramElement candidateElement = (DiagramElement) theDiagramElement;
							if (outer.diagramIds
									.contains(candidateElement.getDiagram().getId())) {
								list.add(candidateElement);
							}
						}
					}
				}

				if (!list.isEmpty()) {
					// With several matches OrderComparator decides the order and the first one
					// wins; a single match is used as it is.
					if (list.size() > 1) {
						Collections.sort(list, new OrderComparator(this));
					}
					result = list.get(0).getId();
				}
			}
		}

		// Fall back to the element's master view
		if (result == null) {
			result = element.getMasterModelViewId();
		}

		return result;
	}

}
