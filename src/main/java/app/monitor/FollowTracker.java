package app.monitor;

import app.model3.DefaultRoot;
import app.model3.ElementList;
import app.model3.ModelElement2;
import app.model3.ModelUtil;

/**
 * FollowTracker collects the elements that are in a given follow state.
 */
public class FollowTracker {
	/** Default instance */
	private static FollowTracker instance;


	/**
	 * Default constructor
	 */
	private FollowTracker() {
	}


	/**
	 * Returns the default instance of FollowTracker.
	 * @return FollowTracker
	 */
	public static FollowTracker getInstance() {
		// Lazily created without synchronization; concurrent first calls could create two
		// instances.
		if (instance == null) {
			instance = new FollowTracker();
		}

		return instance;
	}


	public void logChange(DefaultRoot source) {
		// The debug check leads to an empty block, so this method has no effect.
		if (DebugWindow.debugEnabled) {
		}
	}


	/**
	 * Returns all elements in state 'C', i.e., FOLLOW_CODE_CREATED.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followCreated(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'C', collector);
		return collector;
	}


	/**
	 * Returns all elements in state 'U', i.e., FOLLOW_CODE_UPDATED.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followUpdated(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'U', collector);
		return collector;
	}


	/**
	 * Returns all elements in state 'D', i.e., FOLLOW_CODE_DELETED.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followDeleted(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'D', collector);
		return collector;
	}


	/**
	 * Returns all elements in state 'c', i.e., FOLLOW_UML_CREATED.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followUmlCreated(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'c', collector);
		return collector;
	}


	/**
	 * Returns all elements in state 'u', i.e., FOLLOW_UML_UPDATED.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followUmlUpdated(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'u', collector);
		return collector;
	}


	/**
	 * Returns all elements in state 'd', i.e., FOLLOW_UML_DELETED.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followUmlDeleted(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'd', collector);
		return collector;
	}


	/**
	 * Returns all elements in state 'o', i.e., FOLLOW_UML_OPEN.
	 * @param context ModelElement2
	 * @return ElementList
	 */
	public ElementList followUmlOpen(ModelElement2 context) {
		ElementList collector = new ElementList();
		collectFollowers(context, 'o', collector);
		return collector;
	}



	/**
	 * follower must not be null. The tree is walked depth-first, parents before children, and
	 * matches are added in that order.
	 */
	private void collectFollowers(ModelElement2 follower, char state, ElementList collector) {
		if (follower.getState() == state) {
			collector.addItem(follower);
		}
		ModelElement2[] children = follower.getElementArray();
		// A null child array ends recursion at this element.
		int length = (children != null) ? children.length : 0;
		for (int i = 0; i < length; i++) {
			collectFollowers(children[i], state, collector);
		}
	}


	/**
	 * Make a human readable description in a string buffer for given element.
	 * @param element ModelElement2
	 * @return StringBuffer
	 */
	private StringBuffer describeElement(ModelElement2 element) {
		StringBuffer buf = new StringBuffer();

		buf.append(element.toString());
		buf.append(": ");
		buf.append("code=");
		buf.append(element.getCodeName());
		buf.append("; uml=");
		buf.append(element.getUmlName());
		buf.append("; model=");
		buf.append(element.getDiagram());
		buf.append("; state=");
		// Uses ModelUtil rather than DebugWindow.stateName for the state text.
		buf.append(ModelUtil.syncStateName(element.getState()));

		return buf;
	}
}
