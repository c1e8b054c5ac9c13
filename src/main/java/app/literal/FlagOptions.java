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
	 * readOnly holds the column-present flag. Below, hidden, required and disabled hold the
	 * foreign-key, primary-key and unique flags.
	 */
	@Override
	public boolean isColumnPresent() {
		return readOnly;
	}
	
	@Override
	public void markColumnPresent(boolean value) {
		this.readOnly = value;
	}
	
	
	private boolean hidden = false;
	
	@Override
	public boolean isForeignKey() {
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
	public boolean isUnique() {
		return disabled;
	}

	@Override
	public void markUnique(boolean value) {
		this.disabled = value;
	}
}
