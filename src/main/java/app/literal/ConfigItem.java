/*
 * Carries an unquoted title and four flags for a FieldAction and reports the title as its name.
 * Each flag is answered through a differently named mode query: visible as table mode, editable as
 * column definition mode, required as reset mode and checked as check constraint.
 */
package app.literal;

import app.action2.FieldAction;
import app.action2.TableScopedBuilder;

public class ConfigItem extends FieldAction {
	private String title;
	
	public ConfigItem(String token, TableScopedBuilder parent) {
		super(parent);
		setTitle(token);
	}

	public void setTitle(String token) {
		// Unquoting here means the constructor and later calls store the same form.
		token = TokenText.getInstance().unquote(token);
		this.title = token;
	}
	
	@Override
	public String getName() {
		return title;
	}
	
	private boolean visible;
	@Override
	public boolean isTableMode() {
		return visible;
	}
	
	public void setVisible(boolean value) {
		this.visible = value;
	}
	
	private boolean editable;
	@Override
	public boolean isColumnDefMode() {
		return editable;
	}
	
	public void setEditable(boolean value) {
		this.editable = value;
	}
	
	private boolean required;
	public void setRequired(boolean value) {
		this.required = value;
	}

	@Override
	public boolean isResetMode() {
		return required;
	}
	
	private boolean checked;
	public void setChecked(boolean value) {
		this.checked = value;	
	}

	@Override
	public boolean isCheckConstraint() {
		return checked;
	}
}
