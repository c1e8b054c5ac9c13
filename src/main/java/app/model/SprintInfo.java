package app.model;

/**
 * A sprint of a project: its id, its name, its state (0 planned, 1 running, 2 closed; the stories of
 * a closed sprint are read-only) and the ids of the team members working in it.
 */
public class SprintInfo {

	public static final int PLANNED = 0;
	public static final int RUNNING = 1;
	public static final int CLOSED = 2;

	private final Integer id;
	private String name;
	private int state = PLANNED;
	private Integer[] memberIds = new Integer[0];

	public SprintInfo(Integer id, String name) {
		this.id = id;
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Integer[] getMemberIds() {
		return memberIds.clone();
	}

	public void setMemberIds(Integer[] memberIds) {
		this.memberIds = memberIds == null ? new Integer[0] : memberIds.clone();
	}
}
