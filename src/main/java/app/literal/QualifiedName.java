/*
 * Describes an index for an IndexBuilder: a name that may carry one schema prefix, unquoted column
 * parts, and an alias returned as the extra spec. It is always a constraint create and never a
 * drop, foreign key or check constraint, and table, referenced table, referenced schema,
 * referenced columns and target are null. Whether an index is created follows the qualified flag,
 * which is false until setQualified is called.
 */
package app.literal;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

public class QualifiedName extends IndexBuilder {
	private String[] parts;
	private String alias;
	private String qualifiedName;

	public QualifiedName(String token, TableScopedBuilder parent) {
		super(parent);
		// Only the first dot splits the token, and each side is unquoted separately, so "s"."i"
		// becomes s.i; a dot at index 0 leaves the token whole.
		int inx = token.indexOf('.');
		String name = inx > 0
				? TokenText.getInstance().unquote(token.substring(0, inx))
				+ "."
				+ TokenText.getInstance().unquote(token.substring(inx + 1))
				: TokenText.getInstance().unquote(token);
		this.qualifiedName = name;
	}

	@Override
	public String[] getColumnNames() {
		return parts;
	}

	public void setParts(String[] values) {
		int size = values.length;
		String[] parts = new String[size];
		for (int i = 0; i < size; i++) {
			String token = values[i];
			String value = TokenText.getInstance().unquote(token);
			parts[i] = value;
		}
		this.parts = parts;
	}

	@Override
	public String getExtraSpec() {
		return alias;
	}

	public void setAlias(String name) {
		this.alias = name;
	}

	@Override
	public String getIndexName() {
		return qualifiedName;
	}

	@Override
	public boolean isCreateIndex() {
		return qualified;
	}

	public void setQualified(boolean value) {
		this.qualified = value;
	}

	@Override
	protected String[] getReferencedColumnNames() {
		return null;
	}

	@Override
	protected String getTableName() {
		return null;
	}

	@Override
	protected String getReferencedTable() {
		return null;
	}

	@Override
	protected String getReferencedSchema() {
		return null;
	}

	@Override
	public boolean isForeignKeyMode() {
		return false;
	}

	@Override
	public boolean isConstraintCreate() {
		return true;
	}

	@Override
	public boolean isDropMode() {
		return false;
	}

	@Override
	public boolean isCheckConstraint() {
		return false;
	}

	@Override
	protected String getTargetName() {
		return null;
	}

	private boolean qualified = false;
}
