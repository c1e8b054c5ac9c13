package app.sync2;

// Receives the entry differences found by NicknameSync and gives a
// synchronizer view per nickname.
/*internal*/ interface ModelWriter {

	/**
	 * Writers receive the adds, replaces and removes for index pairs, and find returns the
	 * per-nickname view, or null to skip it.
	 */
	void add(NamedFlag flag);
	void replace(NamedFlag from, NamedFlag to);
	void remove(NamedFlag flag);
	Synchronizer find(String nick);
}
