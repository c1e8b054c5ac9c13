package app.melvobex;

/**
 * Holder with no members; the private constructor blocks instantiation.
 */
class CodeSyncOptionsSection {
	// Do nothing.
	private CodeSyncOptionsSection() {
	}
}
