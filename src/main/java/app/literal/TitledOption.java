/*
 * Describes a BOOLEAN column for a ColumnAddBuilder, with the unquoted token as its label.
 * Charset, after-column and identity are absent or off, and the position is 0. The default value
 * is kept in its own field through getDefaultValue and setDefaultValue.
 */
package app.literal;

import java.sql.Types;

import app.action2.ColumnAddBuilder;
import app.action2.TableScopedBuilder;

public class TitledOption extends ColumnAddBuilder {
	private String title;
	private String subtitle;
	
	public TitledOption(String token, TableScopedBuilder parent) {
		super(parent);
		this.title = TokenText.getInstance().unquote(token);
	}

	@Override
	protected String getCharset() {
		return null;
	}
	
	@Override
	protected String getAfterColumnName() {
		return null;
	}

	@Override
	protected short getPosition() {
		return 0;
	}

	@Override
	protected int getJdbcType() {
		return Types.BOOLEAN;
	}

	public String getDefaultValue() {
		return subtitle;
	}
	
	/**
	 * The default value is stored as given, without unquoting.
	 */
	public void setDefaultValue(String name) {
		this.subtitle = name;
	}

	@Override
	protected boolean isIdentityRequired() {
		return false;
	}

	@Override
	public String getColumnLabel() {
		return title;
	}
}
