package app.model;

/**
 * One team member's estimate of a user story: the days the member expects to spend and remarks.
 * The member's name is kept for when the member has left the team.
 */
public class LineItem {

	private final String storyId;
	private Integer memberId;
	private String name;
	private float days;
	private String remarks;

	public LineItem(String storyId, Integer memberId, String name, float days, String remarks) {
		this.storyId = storyId;
		this.memberId = memberId;
		this.name = name;
		this.days = days;
		this.remarks = remarks;
	}

	public String getStoryId() {
		return storyId;
	}

	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId, String name) {
		this.memberId = memberId;
		this.name = name;
	}

	/** The member in the team of the context, or null when the member is not in it. */
	public MemberInfo getMember(ContextSpec context) {
		return context.memberIndex().findById(memberId);
	}

	public String getName() {
		return name;
	}

	public float getDays() {
		return days;
	}

	public float getAmount() {
		return getDays();
	}

	public void setDays(float days) {
		this.days = days;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
