package app.glossary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.model.ModelElement3;

/**
 * The glossary entries held under a folder's children (the children themselves are listed by the
 * folder already): the elements of the glossary model type, at any depth, in their order.
 */
public class GlossaryIterator implements Iterator<ModelElement3> {

	private final Iterator<ModelElement3> entries;

	public GlossaryIterator(String modelType, Collection<ModelElement3> children) {
		List<ModelElement3> found = new ArrayList<ModelElement3>();
		collect(modelType, children, found);
		entries = found.iterator();
	}

	private static void collect(String modelType, Collection<ModelElement3> children, List<ModelElement3> found) {
		for (ModelElement3 child : children) {
			ModelElement3[] nested = child.toChildrenArray();
			for (int i = 0; nested != null && i < nested.length; i++) {
				if (modelType.equals(nested[i].getModelType())) {
					found.add(nested[i]);
				}
			}
			if (nested != null) {
				collect(modelType, java.util.Arrays.asList(nested), found);
			}
		}
	}

	public boolean hasNext() {
		return entries.hasNext();
	}

	public ModelElement3 next() {
		return entries.next();
	}
}
