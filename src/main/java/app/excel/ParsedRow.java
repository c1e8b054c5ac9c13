/*
 * One outline row read back from a sheet: its nesting level, name, kind, detail and sheet
 * position, with deeper rows attached as children while parsing.
 */
package app.excel;

import java.util.ArrayList;
import java.util.Collection;

public class ParsedRow {
	private final int level;
	private final String name;
	private final String kind;
	private final String detail;
	/**
	 * Filled through addChild during parsing and walked recursively when rows become nodes.
	 */
	final Collection<ParsedRow> children;
	protected final int row;
	protected final int column;

	public ParsedRow(int level, String name, String kind, String detail, int row, int column) {
		this.children = new ArrayList<>();

		this.level = level;
		this.name = name;
		this.kind = kind;
		this.detail = detail;
		this.row = row;
		this.column = column;
	}

	public int getLevel() {
		return this.level;
	}

	public void addChild(ParsedRow child) {
		this.children.add(child);
	}

	public String getName() {
		return this.name;
	}

	public String getDetail() {
		return this.detail;
	}

	public String getKind() {
		return this.kind;
	}
}
