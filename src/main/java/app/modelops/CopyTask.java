package app.modelops;

import java.awt.Component;

import app.model.ModelElement3;
import app.transfer.CopyOptions;

/**
 * One duplication of model elements, as {@link app.model.ModelCopier#copy(CopyTask)} runs it: the
 * elements to copy, which the copies replace once it ran, and the hooks a list runs around it
 * (prepare or begin before, complete or finish after) to record the undo step and select the
 * copies.
 */
public class CopyTask {

	/** The window the copy is made from. */
	public Component root;
	public ModelElement3[] elements;
	public boolean refreshDiagram;
	public boolean immediate;
	public CopyOptions options;

	public void prepare() {
	}

	public void complete() {
	}

	public void begin() {
		prepare();
	}

	public void finish() {
		complete();
	}
}
