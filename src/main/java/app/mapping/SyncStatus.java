package app.mapping;

import java.util.ArrayList;
import java.util.List;

/**
 * The problems that the checks before a synchronization between classes and tables find; the
 * user confirms the synchronization when there are any.
 */
public class SyncStatus {

	private final List<String> problems = new ArrayList<String>();

	public void add(String problem) {
		problems.add(problem);
	}

	public List<String> getProblems() {
		return problems;
	}

	public int getCount() {
		return problems.size();
	}
}
