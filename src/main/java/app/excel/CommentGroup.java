/*
 * Parent ID and name written as the header of one comment block on the Comments sheet.
 */
package app.excel;

class CommentGroup {
	private final String parentId;
	private final String name;

	final CommentsExporter owner;

	public CommentGroup(CommentsExporter owner, String parentId, String name) {

		this.owner = owner;
		this.parentId = parentId;
		this.name = name;
	}

	public String getParentId() {
		return this.parentId;
	}

	public String getName() {
		return this.name;
	}
}
