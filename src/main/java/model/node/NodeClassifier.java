package model.node;

import app.model.ModelElement3;

/**
 * Sorts model elements into the kinds of class the code model keeps apart (a generalization
 * clause's kind): a kind number for an element, and whether a kind stands alone.
 */
public interface NodeClassifier {

	int classify(ModelElement3 element);

	boolean isSingleClass(int kind);
}
