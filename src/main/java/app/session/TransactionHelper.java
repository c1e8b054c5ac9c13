package app.session;

import java.sql.SQLException;

/**
 * Readies project stores for a transaction that their caller begins next: each session's
 * connection is opened before any of them begins, so a store that cannot be opened fails the
 * job before a transaction starts on any of the others. Callers name the step prepare, begin,
 * attach, register, enlist or beginAll.
 */
public final class TransactionHelper {

	private TransactionHelper() {
	}

	public static void prepare(Session... sessions) {
		for (Session session : sessions) {
			try {
				session.open();
			} catch (SQLException ex) {
				throw new IllegalStateException("Cannot open " + session.getFile(), ex);
			}
		}
	}

	public static void begin(Session... sessions) {
		prepare(sessions);
	}

	public static void attach(Session... sessions) {
		prepare(sessions);
	}

	public static void register(Session... sessions) {
		prepare(sessions);
	}

	public static void enlist(Session... sessions) {
		prepare(sessions);
	}

	public static void beginAll(Session... sessions) {
		prepare(sessions);
	}
}
