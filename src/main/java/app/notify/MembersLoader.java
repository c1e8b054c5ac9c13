package app.notify;

/**
 * Helper that re-loads the membership list.
 */
class MembersLoader extends Thread {
	/**
	 * Manager whose member icons this thread loads.
	 */
	final SelritiaManager manager;

	MembersLoader(SelritiaManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// Runs on a separate thread for each applyMembers call, so loads can overlap.
		this.manager.loadMembers();
	}
}
