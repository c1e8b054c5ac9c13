package app.literal;

import app.action2.ConstraintBuilder;
import app.action2.TableScopedBuilder;

/**
 * Constraint builder named by the unquoted token. Each boolean field backs one inherited is/mark
 * pair and starts false.
 */
public class FlagOptions extends ConstraintBuilder {
	
	public FlagOptions(String token, TableScopedBuilder parent) {
		super(TokenText.getInstance().unquote(token), parent);
	}

	@Override
	public void setRefName(String value) {
		value = TokenText.getInstance().unquote(value);
		super.setRefName(value);
	}

	
	private boolean readOnly = false;
	/**
	 * Each field holds what one mark method sets, read back under the name ConstraintBuilder
	 * reads for that kind: a column definition found (isForeignKey), a link found (isUniqueKey),
	 * the primary key (isPrimaryKey) and the fourth kind (isCheckConstraint).
	 */
	@Override
	public boolean isForeignKey() {
		return readOnly;
	}
	
	@Override
	public void markColumnPresent(boolean value) {
		this.readOnly = value;
	}
	
	
	private boolean hidden = false;
	
	@Override
	public boolean isUniqueKey() {
		return hidden;
	}
	
	@Override
	public void markForeignKey(boolean value) {
		this.hidden = value;
	}
	
	
	private boolean required = false;
	
	@Override
	public boolean isPrimaryKey() {
		return required;
	}
	
	@Override
	public void markPrimaryKey(boolean value) {
		this.required = value;
	}
	
	
	private boolean disabled = false;

	@Override
	public boolean isCheckConstraint() {
		return disabled;
	}

	@Override
	public void markUnique(boolean value) {
		this.disabled = value;
	}
}
