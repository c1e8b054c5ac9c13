package app.model;

import java.awt.Component;
import java.util.List;

/**
 * What a list hands the elements it deletes (ModelElement3.delete's collector): the window the
 * deletion is made from and the elements deleted in it so far.
 */
public interface DeleteContext {

	Component getComponent();

	List<ModelElement3> getElements();

	/** Notes an element deleted in this context. */
	void collect(ModelElement3 element);
}
