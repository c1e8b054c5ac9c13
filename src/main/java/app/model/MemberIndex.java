package app.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The team members of a project by their id, in the order they joined.
 */
public class MemberIndex {

	private final Map<Integer, MemberInfo> members = new LinkedHashMap<Integer, MemberInfo>();

	public void addMember(MemberInfo member) {
		members.put(member.getId(), member);
	}

	public MemberInfo[] getMembers() {
		return members.values().toArray(new MemberInfo[members.size()]);
	}

	public MemberInfo[] all() {
		return getMembers();
	}

	public MemberInfo findById(Integer id) {
		return id == null ? null : members.get(id);
	}

	public boolean contains(Integer id) {
		return id != null && members.containsKey(id);
	}

	/** The members of these ids that the index holds, in the order of the ids. */
	public MemberInfo[] byIds(Integer[] ids) {
		List<MemberInfo> found = new ArrayList<MemberInfo>();
		for (Integer id : ids) {
			MemberInfo member = findById(id);
			if (member != null) {
				found.add(member);
			}
		}
		return found.toArray(new MemberInfo[found.size()]);
	}

	public MemberInfo findMember(Integer id) {
		return findById(id);
	}
}
