package app.change;

/**
 * A model element that the server's revision moved to another owner: the owner before and after
 * (its id and name).
 */
public class RefTargetDetail extends RefTarget {

	private String oldTarget;
	private String newTarget;
	private String oldName;
	private String newName;

	public RefTargetDetail(String id) {
		super(id);
	}

	public String getOldTarget() {
		return oldTarget;
	}

	public String getNewTarget() {
		return newTarget;
	}

	public String getOldName() {
		return oldName;
	}

	public String getNewName() {
		return newName;
	}

	public void setOldOwner(String target, String name) {
		this.oldTarget = target;
		this.oldName = name;
	}

	public void setNewOwner(String target, String name) {
		this.newTarget = target;
		this.newName = name;
	}
}
