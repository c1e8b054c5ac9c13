package app.excel;

/**
 * Result container for element name resolution including both
 * the resolved name and a flag indicating whether it was generated.
 */
class ResolvedName {
	public final String name;
	/**
	 * generated is true only for names built from the unnamed prefix; callers store those names
	 * under the element id.
	 */
	public final boolean generated;

	public ResolvedName(String name, boolean generated) {
		this.name = name;
		this.generated = generated;
	}
}
