/*
 * Snapshot of one comment's id, summary, author, date-time and content, gathered from a diagram or
 * model comment so the exporter can write it as one sheet row in that column order.
 */
package app.excel;

class CommentRecord {
	private final String id;
	private final String summary;
	private final String author;
	private final String dateTime;
	private final String content;

	final CommentsExporter owner;

	public CommentRecord(CommentsExporter owner, String id, String summary, String author, String dateTime,
			String content) {

		this.owner = owner;
		this.id = id;
		this.summary = summary;
		this.author = author;
		this.dateTime = dateTime;
		this.content = content;
	}

	public String getId() {
		return this.id;
	}

	public String getDateTime() {
		return this.dateTime;
	}

	public String getAuthor() {
		return this.author;
	}

	public String getSummary() {
		return this.summary;
	}

	public String getContent() {
		return this.content;
	}
}
