/*
 * Writes a Comments sheet with one block per commented diagram or tagged element, and reads such a
 * sheet back into comment nodes. On export, process writes a title, then all diagram blocks, then
 * all element blocks, each through writeCommentRows, and shares a single CellWriter that is
 * finished only at the end. On import, parseValue fills commentsByParent from the sheet, and build
 * then hangs those nodes under their parents. Diagram parents are parked in diagramComments for
 * buildInContext, which compares them with the diagram's current comments, marks each as added,
 * updated or deleted, and then clears the map. The calls must come in that order, because each
 * step reads the state the previous one left.
 */
package app.excel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.converter.BaseImportHandler;
import app.export7.ExportOptions;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ModelComment;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.diagram.Diagram2;
import app.diagram.DiagramComment;
import app.diagram.DiagramComments;
import app.util.Logger;
import sheet.api.NumberStrings;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;
import app2.cells.ModelStringCell;
import app2.cells.ModelCellStyleSpec;
import app2.cells.CellFont;

public class CommentsExporter extends AbstractElementHandler {

	private static final String sheetName = "Comments";
	private static final String title = "Comments";
	public static final String commentLabel = "Comment";

	private static final String parentIdHeader = "Parent ID";
	private static final String commentIdHeader = "Comment ID";
	public static final String summaryHeader = "Summary";
	public static final String authorHeader = "Author";
	public static final String contentHeader = "Content";
	public static final String dateTimeHeader = "Date Time";

	private static final String[] groupHeaders = { "Parent ID", "Name" };
	private static final boolean[] groupFlags = { false, false };
	private static final String[] commentHeaders = { "Comment ID", "Summary", "Author", "Date Time", "Content" };
	private static final boolean[] commentFlags = { false, true, true, true };

	/**
	 * Parsed comment nodes keyed by the parent ID text read from the sheet; set by parseValue and
	 * read by build.
	 */
	private Map<String, Collection<Node2>> commentsByParent;
	/**
	 * Diagram parent node to its parsed comments; filled by build and consumed then cleared by
	 * buildInContext.
	 */
	private Map<Node2, Collection<Node2>> diagramComments;

	@Override
	public void process(WorkbookWriter workbook, ExportOptions options, Diagram2[] diagrams, Project2 project) {

		if (!options.isNumbered()) {
			return;
		}
		SheetWriter sheetWriter = super.resolveElement(workbook, "Comments");

		// Row 0 holds the title, and the double increment leaves row 1 blank, so the first block
		// starts at row 2.
		int row = 0;
		try {
			ModelStringCell titleCell = new ModelStringCell(0, row, "Comments");
			CellFont font = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
			titleCell.setStyle(new ModelCellStyleSpec(font));
			sheetWriter.writeCell(titleCell);
			row++;
			row++;
			CellWriter cellWriter = new CellWriter();
			// Element blocks continue from the row after the diagram blocks. Any exception is only
			// logged, which can leave the sheet partly written.
			row = writeGroups(diagrams, sheetWriter, row, options, cellWriter);
			writeElementComments(this.taggedElements, sheetWriter, row, options, cellWriter);
			cellWriter.finish(sheetWriter);
		} catch (Exception ex) {
			Logger.error(ex);
		}
	}

	private int writeGroups(Diagram2[] diagrams, SheetWriter sheetWriter, int startRow, ExportOptions options,
			CellWriter cellWriter) {

		if (diagrams == null || diagrams.length < 1) {
			return startRow;
		}

		int row = startRow;

		for (Diagram2 diagram : diagrams) {
			DiagramComments comments = diagram.getComments(false);
			if (comments == null || comments.size() <= 0) {
				continue;
			}
			List<CommentRecord> records = new ArrayList<>();
			DiagramComment comment;
			// The update clause adds the record after the body has cast the next comment, so each
			// pass reads exactly one comment and records it.
			for (Iterator iterator = comments.iterator(); iterator.hasNext(); records.add(new CommentRecord(this,
					comment.getId(), comment.getSummary(), comment.getAuthor(), comment.getDateTime(),
					comment.getContent()))) {
				comment = (DiagramComment) iterator.next();
			}

			// The parent ID cell holds the diagram id as mapped through the export context, not
			// the raw id.
			String parentId = options.getContext().codeOf(diagram.getId());
			row = writeCommentRows(new CommentGroup(this, parentId, diagram.getDisplayName()), records, sheetWriter,
					row, options, cellWriter);

			// One blank row separates consecutive blocks.
			row++;
		}

		return row;
	}

	private int writeElementComments(List<ElementEntry> entries, SheetWriter sheetWriter, int startRow,
			ExportOptions options, CellWriter cellWriter) {

		if (entries == null) {
			return startRow;
		}

		int row = startRow;
		for (int index = 0, count = entries.size(); index < count; index++) {
			ElementEntry elementEntry = entries.get(index);
			ModelElement3 modelElement = elementEntry.getElement();

			// Elements whose "comments" property is missing or empty produce no block.
			ModelElementCollection comments = modelElement
					.getModelPropertyAsCompositeMetaModelElementCollection("comments");
			if (comments == null || comments.metaModelElementCount() <= 0) {
				continue;
			}
			List<CommentRecord> records = new ArrayList<>();
			Iterator iterator = comments.metaModelElementIterator();
			while (iterator.hasNext()) {
				ModelComment comment = (ModelComment) iterator.next();
				// The comment's nickname fills the Summary column, and the content is taken from
				// the options cache rather than from the comment itself.
				records.add(new CommentRecord(this, comment.getId(), comment.getNickname(), comment.getAuthor(),
						comment.getDateTime(), options.getCache().contentOf(comment)));
			}

			row = writeCommentRows(new CommentGroup(this, elementEntry.getLabel(), modelElement.getNickname()),
					records, sheetWriter, row, options, cellWriter);

			row++;
		}

		return row;
	}

	/**
	 * Block layout: group headers, the parent ID and name, comment headers, then one row per
	 * record. For example, with startRow 2 and three records it writes rows 2 to 7 and returns 8,
	 * and the caller's extra increment starts the next block at 9.
	 */
	private int writeCommentRows(CommentGroup commentGroup, List<CommentRecord> records, SheetWriter sheetWriter,
			int startRow, ExportOptions options, CellWriter cellWriter) {

		int row = startRow;
		int column = 0;

		cellWriter.writeStringRowWithDelete(sheetWriter, column, row++, groupHeaders, groupFlags, false);

		Object[] values = { commentGroup.getParentId(), commentGroup.getName() };
		cellWriter.writeObjectRowWithDelete(sheetWriter, column, row++, values, groupFlags, false);

		cellWriter.writeStringRowWithDelete(sheetWriter, column, row++, commentHeaders, commentFlags, true);

		for (CommentRecord commentRecord : records) {
			// Comment IDs go through the same context mapping as diagram parent IDs.
			String commentId = options.getContext().codeOf(commentRecord.getId());
			values = new Object[5];
			values[0] = commentId;
			values[1] = commentRecord.getSummary();
			values[2] = commentRecord.getAuthor();
			values[3] = commentRecord.getDateTime();
			values[4] = commentRecord.getContent();
			cellWriter.writeObjectRowWithDelete(sheetWriter, column, row++, values, commentFlags, true);
		}
		return row;
	}

	@Override
	public IndexedItem parse(Workbook workbook, NodeList2 nodes, SystemDataSheet dataSheet,
			ModelRepository2 repository) {

		return super.resolveByName(workbook, nodes, dataSheet, repository, "Comments");
	}

	@Override
	protected String parseValue(SheetView sheetView, NodeList2 nodes, SystemDataSheet dataSheet,
			ModelRepository2 repository, IndexedItem item) {

		int column = 0;

		HashMap<String, Collection<Node2>> commentsById = new HashMap<>();
		int rowCount = sheetView.getRowCount();
		// Row 0 is the title, so scanning starts at row 1. Each "Parent ID" marker hands off to
		// parseComments, and the loop resumes one row past where that block ended.
		for (int row = 1; row < rowCount; row++) {
			String value = readValue(sheetView, column, row);
			if ("Parent ID".equals(value)) {
				row = parseComments(sheetView, column, row, dataSheet, commentsById);
			}
		}

		this.commentsByParent = commentsById;

		return null;
	}

	/**
	 * startRow is the "Parent ID" header row. The next row gives the parent ID, and the row after
	 * that must start with "Comment ID" for any comment rows to be read.
	 */
	private int parseComments(SheetView sheetView, int column, int startRow, SystemDataSheet dataSheet,
			Map<String, Collection<Node2>> commentsById) {

		int row = startRow;
		int idColumn = column;

		row++;
		String parentId = readValue(sheetView, idColumn, row++);
		// A missing parent ID ends the block without recording anything.
		if (parentId == null) {
			return row;
		}

		List<Node2> comments = null;
		String value = readValue(sheetView, idColumn, row);
		if ("Comment ID".equals(value)) {
			List<String> headers = new ArrayList<>();
			// The first header is stored as "ID" so that header index i lines up with cell offset
			// i from the ID column; later headers are read until the first empty cell.
			headers.add("ID");
			int columnCount = sheetView.getColumnCount(row);
			for (int offset = 1; idColumn + offset < columnCount;) {
				value = readValue(sheetView, idColumn + offset, row);
				if (value == null) {
					break;
				}
				headers.add(value);
				offset++;
			}

			int headerCount = headers.size();
			row++;

			int rowCount = sheetView.getRowCount();
			for (int commentRow = row; commentRow < rowCount
					&& !BaseImportHandler.isColumnEmpty(sheetView, commentRow); commentRow++) {
				Node2 node;
				// The raw ID is normalised with stripTrailingZero before any lookup, and the
				// node's depth records its sheet row.
				value = NumberStrings.stripTrailingZero(readValue(sheetView, idColumn, commentRow));
				(node = new Node2(sheetView)).setDepth(commentRow);

				String shownId = value;
				// When the data sheet knows a name for the ID, that name is shown as the ID
				// property and becomes the caption. Otherwise the caption is null, and
				// buildInContext then finds no existing comment and treats the row as new.
				String name = dataSheet.nameOf(value);
				if (name != null) {
					shownId = name;
				}

				node.addProperty(new ModelTypeConfig("ID", shownId, idColumn, commentRow));
				node.setStereotype(value);
				node.setCaption(name);
				node.setLabel("Comment");
				node.setDescription("comments");

				if (comments == null) {
					comments = new ArrayList<>();
				}
				comments.add(node);

				int cellCount = sheetView.getColumnCount(commentRow);
				// Cells beyond the last header are ignored, so each property is paired with the
				// header in its own column.
				for (int offset = 1; idColumn + offset < cellCount && offset < headerCount; offset++) {
					String cellValue = readValue(sheetView, idColumn + offset, commentRow);
					String header = headers.get(offset);
					node.addProperty(new ModelTypeConfig(header, cellValue, idColumn + offset, commentRow));
				}
				row = commentRow;
			}

			// row now points just past the last comment row. When there were no comment rows, it
			// points one past the header row.
			row++;
		}

		// A parent is recorded only when at least one comment row was read. A later block with the
		// same parent ID replaces the earlier list.
		if (comments != null) {
			commentsById.put(parentId, comments);
		}
		return row;
	}

	@Override
	public void build(NodeList2 nodes, ModelRepository2 repository, SystemDataSheet dataSheet) {

		if (this.commentsByParent == null) {
			return;
		}

		Object[] parentIds = this.commentsByParent.keySet().toArray();
		for (int index = 0, count = parentIds.length; index < count; index++) {
			String parentId = (String) parentIds[index];

			// Parents are looked up by ID among all nodes, and parent IDs that match no node are
			// dropped silently.
			Node2 parent = findChildById(parentId, nodes.toArray(), dataSheet);
			if (parent == null) {
				continue;
			}
			Collection<Node2> comments = this.commentsByParent.get(parentId);

			// Diagram comments cannot be attached here; they are set aside so buildInContext can
			// compare them with the diagram's current comments.
			if ("Diagram".equals(parent.getLabel())) {
				if (this.diagramComments == null) {
					this.diagramComments = new HashMap<>();
				}
				this.diagramComments.put(parent, comments);
				continue;
			}
			if (comments == null) {
				continue;
			}
			for (Node2 comment : comments) {
				parent.addChild(comment);
			}
		}
	}

	@Override
	public void buildInContext(NodeList2 nodes, ModelRepository2 repository, SystemDataSheet dataSheet,
			MarkupConverter converter) {

		// The map is cleared even when empty, so a later call starts fresh.
		if (this.diagramComments == null || this.diagramComments.isEmpty()) {
			this.diagramComments = null;
			return;
		}

		for (Map.Entry<Node2, Collection<Node2>> entry : this.diagramComments.entrySet()) {
			Node2 diagramNode = entry.getKey();
			List<Node2> comments = (List<Node2>) entry.getValue();

			DiagramComments existingComments = null;

			Diagram2 diagram = diagramNode.getShape();
			if (diagram != null) {
				existingComments = diagram.getComments(false);
			}
			for (Node2 comment : comments) {
				DiagramComment existing = null;
				if (existingComments != null) {
					// Matching uses the caption, which parseComments set to the name the data
					// sheet gave for the comment ID.
					String commentId = comment.getCaption();
					if (commentId != null) {
						existing = existingComments.find(commentId);
					}
				}

				boolean delete = false;
				// The "Delete ?" column is consumed here and removed from the node so it is not
				// carried on as a comment field. delete is set when ModelTypeConfig.isBlank
				// accepts the trimmed value.
				ModelTypeConfig deleteField = comment.getProperty("Delete ?");
				if (deleteField != null) {
					String value = deleteField.getName();
					if (value != null && ModelTypeConfig.isBlank(value.trim())) {
						delete = true;
					}
					comment.removeProperty(deleteField);
				}

				// States: 'A' for a row with no existing comment and no delete mark, 'D' for an
				// existing comment marked for deletion, 'U' when any field differs from the
				// existing comment, and 'N' otherwise. A new row that is marked for deletion stays
				// 'N' and is skipped.
				char state = 'N';
				if (existing == null) {
					if (!delete) {
						state = 'A';
						// Comparing with null makes every present field with a non-null value
						// count as changed, so a new comment carries all of its fields.
						updateField(comment, "Summary", null);
						updateField(comment, "Author", null);
						updateField(comment, "Date Time", null);
						updateField(comment, "Content", null);
					}
				} else if (delete) {
					state = 'D';
				} else {
					boolean changed = false;
					if (updateField(comment, "Summary", existing.getSummary())) {
						changed = true;
					}
					if (updateField(comment, "Author", existing.getAuthor())) {
						changed = true;
					}
					if (updateField(comment, "Date Time", existing.getDateTime())) {
						changed = true;
					}
					if (updateField(comment, "Content", existing.getContent())) {
						changed = true;
					}
					if (changed) {
						state = 'U';
					}
				}
				if (state == 'N') {
					continue;
				}
				comment.setState(state);
				comment.setAltState(state);
				comment.setDescription("_comments");
				comment.setKind('d');
				// An untouched diagram is promoted to 'U' so that it is treated as changed once it
				// gains a changed comment child.
				if (diagramNode.getState() == 'N') {
					diagramNode.setState('U');
				}
				diagramNode.addChild(comment);
			}
		}

		// Cleared so that a repeated call cannot apply the same comments twice.
		this.diagramComments = null;
	}

	/**
	 * Returns true only when the field exists and its sheet value differs from newValue after
	 * trimming. It then marks the field selected and stores newValue as its original name and
	 * caption. For example, "Fix it " against "Fix it" counts as unchanged.
	 */
	private boolean updateField(Node2 node, String fieldName, String newValue) {

		ModelTypeConfig field = node.getProperty(fieldName);
		if (field != null) {
			String current = field.getName();
			if (equalsTrimmed(current, newValue)) {
				return false;
			}
			field.setSelected(true);
			field.setOriginalName(newValue);
			field.setCaption(newValue);
			return true;
		}
		return false;
	}

	/**
	 * Two nulls are equal, and a single null never equals a string.
	 */
	private boolean equalsTrimmed(String first, String second) {
		if (first == null && second == null) {
			return true;
		}
		if (first == null || second == null) {
			return false;
		}
		return first.trim().equals(second.trim());
	}
}
