package hierarchic.labeling;

import app.graph.LinkedCollection;
import app.layout4.GraphAdapter;

/**
 * Abstract base class of a label to be placed by a
 * <em>LabelingAlgorithm</em>. It holds the candidate positions computed for
 * the label.
 * 
 * @see LabelingAlgorithm
 */
abstract class LabelCandidate {

	public static final int MODE_DEFAULT = 0;

	/**
	 * Has the same value 0 as MODE_DEFAULT, so the two modes cannot be told apart by value.
	 */
	public static final int MODE_FALLBACK = 0;

	/**
	 * Stays null until a subclass fills it in placeLabel. createNodes in LabelingAlgorithm skips a
	 * null set.
	 */
	protected LinkedCollection candidates;

	protected int priority;

	/** 0 for the labeler of an edge label, 1 for that of a node label. */
	protected int type = 1;

	/** A fixed label keeps its place: its only candidate is where it is. */
	private boolean fixed;

	public boolean isFixed() {
		return fixed;
	}

	public void setFixed(boolean fixed) {
		this.fixed = fixed;
	}

	private boolean selected;

	/**
	 * Index into the label array; conflict graph nodes store it in nodeIndex.
	 */
	private int index;

	public LabelCandidate(int order) {
		index = order;
		selected = false;
	}

	/**
	 * Gets the index this label was created with.
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Gets the set of possible locations for this label.
	 */
	public LinkedCollection getCandidates() {
		return candidates;
	}

	/**
	 * Gets the selected state for this label.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Sets the selected state for this label.
	 */
	public void setSelected(boolean state) {
		selected = state;
	}

	/**
	 * Must fill candidates before the conflict graph is built.
	 */
	public abstract void placeLabel(GraphAdapter context);

	/**
	 * Resets this label to its default state.
	 */
	public abstract void reset();

}
