/*
 * Maps the classifier modifiers None, Private, Abstract and Collaboration to 0 to 3 by their
 * position in the two arrays.
 */
package app.ui.property;

public class ClassifierModifierChoice extends ValueMappedChoice {
    private static final String[] labels = { "None", "Private", "Abstract", "Collaboration" };
    private static final int[] values = { 0, 1, 2, 3 };

    @Override
	protected String[] getLabels() {
        return labels;
    }

    @Override
	protected int[] getValues() {
        return values;
    }
}
