package app.diagram10;

import java.util.Iterator;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import document.bit.AddableCollection;
import document.bit.ElementFactory;
import document.bit.ElementList;

/**
 * The data source of one report run (DocumentGenerator's context): given the name of a template
 * element and the value of the block around it, it lists the values the element renders, once
 * each. A project lists its diagrams of that diagram type, else its model elements of that model
 * type; a model repository lists its elements of that type; a model element lists its children of
 * that type. An element without a name, or any other value, gets an empty list, and then renders
 * once with the value of the block around it.
 */
public class ReportDataSource extends ElementFactory {

	@Override
	public ElementList createElement(String tag, Object context) {
		AddableCollection items = new AddableCollection();
		if (tag == null || tag.length() == 0 || context == null) {
			return items;
		}
		if (context instanceof Project2) {
			Project2 project = (Project2) context;
			DiagramModel2 diagrams = project.getDiagramManager();
			if (diagrams != null) {
				for (Iterator it = diagrams.getDiagrams(); it != null && it.hasNext();) {
					Object next = it.next();
					if (next instanceof Diagram2 && tag.equals(((Diagram2) next).getDiagramType())) {
						items.addItem(next);
					}
				}
			}
			if (items.size() == 0) {
				addAll(items, project.getModelRepository(), tag);
			}
		} else if (context instanceof ModelRepository2) {
			addAll(items, (ModelRepository2) context, tag);
		} else if (context instanceof ModelElement3) {
			ModelElement3 element = (ModelElement3) context;
			int count = element.childrenCount(tag);
			for (int i = 0; i < count; i++) {
				items.addItem(element.getChildAt(tag, i));
			}
		}
		return items;
	}

	private static void addAll(AddableCollection items, ModelRepository2 repository, String modelType) {
		if (repository == null) {
			return;
		}
		for (Iterator it = repository.elementIterator(modelType); it != null && it.hasNext();) {
			items.addItem(it.next());
		}
	}
}
