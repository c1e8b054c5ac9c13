package app.reference;

import java.util.Iterator;

import app.model.LineItem;
import app.project.Project2;

/**
 * The estimates of the project's stories.
 */
public final class Estimates {

	private Estimates() {
	}

	/** Removes the member's estimate of the story; tells whether there was one. */
	public static boolean remove(String storyId, Integer memberId, Project2 project) {
		for (Iterator<LineItem> it = project.getSpec().getEstimates().iterator(); it.hasNext();) {
			LineItem item = it.next();
			if (storyId != null && storyId.equals(item.getStoryId()) && memberId != null && memberId.equals(item.getMemberId())) {
				it.remove();
				project.markModified();
				return true;
			}
		}
		return false;
	}
}
