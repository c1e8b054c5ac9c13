package app.actions;

import java.util.ArrayList;
import java.util.List;

import app.data.ReferenceSource;
import app.model.LineItem;
import app.model.MemberInfo;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * The edits of a story's estimates and followers, kept in the project's story context.
 */
public final class ItemActions {

	private ItemActions() {
	}

	public static void setAmount(LineItem item, float days, Project2 project) {
		item.setDays(days);
		project.markModified();
	}

	public static void setPercent(LineItem item, String remarks, Project2 project) {
		item.setRemarks(remarks);
		project.markModified();
	}

	/** Hands the estimate on to another member of the team. */
	public static void setMember(LineItem item, int memberId, Project2 project) {
		MemberInfo member = project.getSpec().memberIndex().findById(memberId);
		item.setMemberId(memberId, member == null ? null : member.getName());
		project.markModified();
	}

	/** Adds the member's estimate of the story. */
	public static LineItem createItem(String storyId, int memberId, float days, String remarks, Project2 project) {
		MemberInfo member = project.getSpec().memberIndex().findById(memberId);
		LineItem item = new LineItem(storyId, memberId, member == null ? null : member.getName(), days, remarks);
		project.getSpec().getEstimates().add(item);
		project.markModified();
		return item;
	}

	/** Makes these members the followers of the source's story. */
	public static void setMembers(ReferenceSource source, MemberInfo[] members, Project2 project) {
		ElementInfo story = source.getElement();
		List<Integer> ids = new ArrayList<Integer>();
		for (MemberInfo member : members) {
			ids.add(member.getId());
		}
		story.setMemberIds(ids.toArray(new Integer[ids.size()]));
		project.markModified();
	}
}
