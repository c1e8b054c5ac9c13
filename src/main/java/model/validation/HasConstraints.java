/*
 * True only for a DiagramOwner whose constraints iterator, obtained through the repository, is
 * non-null and has a first item; every other element yields false.
 */
package model.validation;

import java.util.Iterator;

import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public final class HasConstraints implements Condition {

	public HasConstraints() {
	}

	public boolean evaluate(ModelElement3 element, ModelRepository2 repository) {
		boolean result = false;
		if(element instanceof DiagramOwner) {
			Iterator i = ((DiagramOwner)element).constraintsIterator(repository);
			if(i!=null && i.hasNext()) {
				result = true;
			}
		}
		return result;
	}

}
