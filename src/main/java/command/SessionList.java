package command;

import java.util.Vector;

/**
 * Vector of registered sessions. addSession ignores a session that is already present, and
 * findSession searches newest first, returning null when no id matches.
 */
class SessionList {
	
	private Vector sessions;
	
	protected SessionList() {
		super();
		 sessions = new Vector();
	}
	
	protected void addSession(Session session) {
		if (!sessions.contains(session)) {
			sessions.add(session);
		}
	}

	protected Session findSession(int sessionId) {
		int size = sessions.size();
		for (int i = size - 1; i >= 0; i--) {
			Session s = (Session) sessions.get(i);
			if (s.getSessionId() == sessionId) {
				return s;
			}
		}
		
		return null;
	}
	
	protected void removeSession(Session session) {
		sessions.remove(session);
	}

	protected int size() {
		return sessions.size();
	}

	protected Session[] toSessionArray() {
		return (Session[])sessions.toArray(new Session[this.size()]);
	}
}
