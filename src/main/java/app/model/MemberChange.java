package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A changed element or relationship of the change tree (a nickname and its values): its name, whether both sides changed it
 * (a conflict), and the members (tagged values and the like) that changed with it, in the order
 * they were added.
 */
public abstract class MemberChange<M> extends ModelItem {
	private final List<M> members = new ArrayList<M>();
	private final M[] none;
	/** The element's other names (its nicknames), by which the nickname sync finds it. */
	private String[] aliases = new String[0];

	protected MemberChange(String name, boolean conflict, M[] none) {
		super(name, name);
		setConflict(conflict);
		this.none = none;
	}

	/** Marks the change as one to apply (changed) or not. */
	public void setModified(boolean modified) {
		setChanged(modified);
	}

	public void addMember(M member) {
		members.add(member);
	}

	public String[] getAliases() {
		return aliases;
	}

	public String[] getAliasNames() {
		return getAliases();
	}

	public void setAliases(String[] aliases) {
		this.aliases = aliases;
	}

	public M[] getMembers() {
		return members.toArray(none);
	}

	/** The nicknames the change concerns. */
	public String[] getNicknames() {
		return getAliases();
	}

	/** The id of the element the nicknames are given to. */
	public String getTargetId() {
		return getId();
	}
}
