package ui.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary of one change to a project's stories: the elements it added and those it removed.
 */
public class ParameterSection {

	private final List<Object> added = new ArrayList<Object>();
	private final List<Object> removed = new ArrayList<Object>();

	public List<Object> getAdded() {
		return added;
	}

	public List<Object> getRemoved() {
		return removed;
	}
}
