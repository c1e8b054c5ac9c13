package app.codegenutil;

/**
 * Shows the progress of a long teamwork operation (checkout, update, commit, merge): a bar that
 * runs from 0 to its maximum, or an indeterminate one, with a line of text. A sub-task takes a
 * share of the bar; done ends the operation.
 */
public interface ProgressMonitor {

	void setMaximum(int maximum);

	void setValue(int value);

	void setText(String text);

	void setIndeterminate(boolean indeterminate);

	/** The steps until endSubTask fill the given share (0 to 1) of what is left of the bar. */
	void beginSubTask(double share);

	void endSubTask();

	void done();
}
