/*
 * Holds unquoted tokens and flags that a parent builder reads through the IndexBuilder query
 * methods, with each setter feeding one overridden getter under a different name. The constructor
 * unquotes the column tokens. setSchemaName, setDefaults and setLabel unquote as they store, while
 * setTooltip stores its value as given. The schema name doubles as the index name, and the table
 * and referenced schema are reported as null.
 */
package app.literal;

import java.util.ArrayList;
import java.util.List;

import app.action2.IndexBuilder;
import app.action2.TableScopedBuilder;

public class ArrayOption extends IndexBuilder {
	private String[] values;
	private boolean quoted;
	private boolean trimmed;
	private String[] defaults;
	private String label;
	private boolean required;
	private boolean hidden;
	private String tooltip;
	
	public ArrayOption(String[] tokens, TableScopedBuilder parent) {
		super(parent);
		// A null token array yields an empty column list, but each element must be non-null
		// because unquote reads it.
		int size = tokens == null ? 0 : tokens.length;
		String[] values = new String[size];
		
		for (int i = 0; i < size; i++) {
			String token = tokens[i];
			String value = TokenText.getInstance().unquote(token);
			values[i] = value;
		}
		
		setValues(values);
	}

	@Override
	public void setSchemaName(String name) {
		name = TokenText.getInstance().unquote(name);
		super.setSchemaName(name);
	}
	
	@Override
	public final String[] getColumnNames() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}

	@Override
	protected String getIndexName() {
		// The schema name, already unquoted by setSchemaName, serves as the index name.
		return getSchemaName();
	}

	@Override
	public boolean isConstraintCreate() {
		return false;
	}

	@Override
	public boolean isDropMode() {
		return quoted;
	}
	
	public void setQuoted(boolean quoted) {
		this.quoted = quoted;
	}

	@Override
	public boolean isForeignKeyMode() {
		return trimmed;
	}
	
	public void setTrimmed(boolean trimmed) {
		this.trimmed = trimmed;
	}

	@Override
	public String[] getReferencedColumnNames() {
		return defaults;
	}
	
	public void setDefaults(String[] values) {
		List<String> defaults = new ArrayList<String>();
		// The values array must not be null. Null entries are dropped, so three inputs with one
		// null give a two-element array and later positions shift down.
		for (int i = 0, n = values.length; i < n; i++) {
			String value = values[i];
			if (value != null) {
				value = TokenText.getInstance().unquote(value);
				defaults.add(value);
			}
		}
		this.defaults = new String[defaults.size()];
		defaults.toArray(this.defaults);
	}

	
	@Override
	protected String getTableName() {
		return null;
	}

	@Override
	public String getReferencedTable() {
		return label;
	}

	public void setLabel(String token) {
		token = TokenText.getInstance().unquote(token);
		this.label = token;
	}
	
	@Override
	protected String getReferencedSchema() {
		return null;
	}

	@Override
	public boolean isCreateIndex() {
		return required;
	}
	
	public void setRequired(boolean request) {
		this.required = request;
	}
	
	
	@Override
	public boolean isCheckConstraint() {
		return hidden;
	}
	
	public void setHidden(boolean value) {
		this.hidden = value;
	}
	
	@Override
	public String getTargetName() {
		return tooltip;
	}
	
	public void setTooltip(String value) {
		this.tooltip = value;
	}
}
