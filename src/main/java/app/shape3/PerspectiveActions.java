package app.shape3;

/**
 * Class PerspectiveActions.
 */
public class PerspectiveActions {

	/**
	 * Builds one action for each perspective button, all routed to this panel.
	 */
	final PerspectivePanel  panel;

	/**
	 * Instantiates a new perspective actions.
	 *
	 * @param perspectivePanel the panel the actions apply to
	 */
	public PerspectiveActions(PerspectivePanel  perspectivePanel) {
		// The actions are created eagerly, so the getters never return null.
		super();
		panel = perspectivePanel;

		noneAction = new NoneAction(this);
		leftAction = new LeftAction(this);
		rightAction = new RightAction(this);
		ceilingAction = new CeilingAction(this);
		floorAction = new FloorAction(this);
	}

	/** The left action. */
	private LeftAction leftAction;

	/** The right action. */
	private RightAction rightAction;

	/** The ceiling action. */
	private CeilingAction ceilingAction;

	/** The floor action. */
	private FloorAction floorAction;


	/** The none action. */
	private NoneAction noneAction;

	/**
	 * Gets the left action.
	 *
	 * @return the leftAction
	 */
	public LeftAction getLeftAction() {
		// The panel builds its buttons in the order none, left, right, ceiling, floor.
		return leftAction;
	}

	/**
	 * Gets the right action.
	 *
	 * @return the rightAction
	 */
	public RightAction getRightAction() {
		return rightAction;
	}

	/**
	 * Gets the ceiling action.
	 *
	 * @return the ceilingAction
	 */
	public CeilingAction getCeilingAction() {
		return ceilingAction;
	}

	/**
	 * Gets the floor action.
	 *
	 * @return the floorAction
	 */
	public FloorAction getFloorAction() {
		return floorAction;
	}


	/**
	 * Gets the none action.
	 *
	 * @return the noneAction
	 */
	public NoneAction getNoneAction() {
		return noneAction;
	}

} // end PerspectiveActions
