package app.dependents;

/**
 * The model element types and diagram kinds that the model tree does not let the user drag. No
 * file of the tree names one, so both lists are empty and every element and diagram drags.
 */
public class GridSizePopup {

	public static final String[] EXCLUDED_MODEL_TYPES = new String[0];

	public static final String[] NON_DRAGGABLE_KINDS = new String[0];
}
