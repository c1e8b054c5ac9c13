package app.diff;

import java.util.ArrayList;
import java.util.List;

/**
 * An element that a revision created, with the property values it was created with: the
 * revision views show it as newly created.
 */
public class PackageItem extends DescribableItem {

	private final List<ChangeState> states = new ArrayList<ChangeState>();

	public PackageItem(String id) {
		super(id);
	}

	public void addChange(ChangeState state) {
		states.add(state);
	}

	public ChangeState[] getChangeItems() {
		return states.toArray(new ChangeState[states.size()]);
	}
}
