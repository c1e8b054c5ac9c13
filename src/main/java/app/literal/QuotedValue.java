/*
 * Reports an unquoted column label to a ColumnBuilder as a BOOLEAN JDBC column with position 0, no
 * default text, no after-column, and neither identity nor a required default. setSourceName
 * unquotes its value before passing it to the superclass, so both names are stored without
 * surrounding quotes.
 */
package app.literal;

import java.sql.Types;

import app.action2.ColumnBuilder;
import app.action2.TableScopedBuilder;

public class QuotedValue extends ColumnBuilder {
	private String value;
	
	public QuotedValue(String token, TableScopedBuilder parent) {
		super(parent);
		value = TokenText.getInstance().unquote(token);
	}
	
	@Override
	protected String getDefaultValueText() {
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

	@Override
	protected boolean isIdentityColumn() {
		return false;
	}

	@Override
	protected boolean isIdentityAllowed() {
		return false;
	}

	@Override
	protected boolean isDefaultValueRequired() {
		return false;
	}

	@Override
	public String getColumnLabel() {
		return value;
	}
	
	@Override
	public void setSourceName(String value) {
		value = TokenText.getInstance().unquote(value);
		super.setSourceName(value);
	}
}
