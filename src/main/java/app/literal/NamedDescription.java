/*
 * Supplies a TableAlterBuilder with an unquoted table name and optional remarks, leaving the
 * schema null. hasRemarks becomes true only through the two-argument constructor or
 * setDescription, so the one-argument form reports no remarks until a description is set.
 */
package app.literal;

import app.action2.TableAlterBuilder;

public class NamedDescription extends TableAlterBuilder {
	private String name;
	private String description;
	private boolean hasDescription;
	
	public NamedDescription(String name) {
		this.name = TokenText.getInstance().unquote(name);
	}

	public NamedDescription(String name, String description) {
		name = TokenText.getInstance().unquote(name);
		description = TokenText.getInstance().unquote(description);
		this.name = name;
		this.description = description;
		this.hasDescription = true;
	}
	
	@Override
	public String getRemarks() {
		return description;
	}
	
	/**
	 * Marks remarks present even when the unquoted text is empty.
	 */
	public void setDescription(String text) {
		text = TokenText.getInstance().unquote(text);
		this.description = text;
		this.hasDescription = true;
	}

	@Override
	public String getTableName() {
		return name;
	}

	@Override
	protected String getSchemaName() {
		return null;
	}

	@Override
	protected boolean hasRemarks() {
		return hasDescription;
	}

}
