package app.diff;

import app.changes.ChangeKind;
import app.changes.ChangeTarget;
import app.changes.ChangeType;
import app.model.ModelElement2;

/**
 * One property change of a teamwork change item: the property's key, its value on the original
 * (left) side and on the other (right) side, and the value taken in the merge, which starts as the
 * right value and which the user may set or override. The state counts as changed while the two
 * sides differ, unless it was marked otherwise; its change state is 0 (unchanged), 1 (taken) or
 * 2 (released).
 */
public class ChangeState {

	private final ChangeType type;
	private final ChangeKind kind;
	private final String key;
	private Object oldValue;
	private Object newValue;
	private Object value;
	private Object override;
	private Boolean changed;
	private int changeState;
	private boolean pending;
	private boolean conflict;
	private boolean localChange;
	private ModelElement2 element;
	private ChangeTarget target;
	private Object primaryType;
	private Object secondaryType;

	public ChangeState(ChangeType type, String key, Object oldValue, Object newValue) {
		this(type, null, key, oldValue, newValue);
	}

	public ChangeState(ChangeKind kind, String key, Object oldValue, Object newValue) {
		this(kind == ChangeKind.MODIFIED ? ChangeType.MODIFIED : null, kind, key, oldValue, newValue);
	}

	private ChangeState(ChangeType type, ChangeKind kind, String key, Object oldValue, Object newValue) {
		this.type = type;
		this.kind = kind;
		this.key = key;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.value = newValue;
	}

	public String getName() {
		return key;
	}

	public String getKey() {
		return key;
	}

	public String getPropertyName() {
		return key;
	}

	public String getPropertyKey() {
		return key;
	}

	public String getProperty() {
		return key;
	}

	public String getTitle() {
		return key;
	}

	public String getLabel() {
		return key;
	}

	public ChangeType getType() {
		return type;
	}

	/** The change's kind as a number: its ChangeType's position, else its ChangeKind's. */
	public int getKind() {
		return type != null ? type.ordinal() : kind.ordinal();
	}

	/** The property's key, under the name the nickname sync reads it by. */
	public String getField() {
		return key;
	}

	/** Takes a value merged from both sides (two lists joined) as the merge's value. */
	public void setMerged(Object merged) {
		setValue(merged);
	}

	public void setOldValue(Object oldValue) {
		this.oldValue = oldValue;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getLeftValue() {
		return oldValue;
	}

	public Object getLeftValues() {
		return oldValue;
	}

	public Object getOriginal() {
		return oldValue;
	}

	public Object getOriginalValue() {
		return oldValue;
	}

	public Object getPreviousValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public Object getRightValue() {
		return newValue;
	}

	public Object getRightValues() {
		return newValue;
	}

	public Object getOtherValue() {
		return newValue;
	}

	public Object getMultiValue() {
		return newValue;
	}

	public void setNewValue(Object newValue) {
		this.newValue = newValue;
	}

	/** The value taken in the merge. */
	public Object getValue() {
		return value;
	}

	public Object getCurrentValue() {
		return value;
	}

	public Object getDetail() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** Takes the given value back: the state is no longer changed. */
	public void restore(Object value) {
		this.value = value;
		this.newValue = value;
		this.changed = null;
	}

	public Object getOverride() {
		return override;
	}

	public Object getConflictValue() {
		return override;
	}

	public void setOverride(Object override) {
		this.override = override;
	}

	public boolean isChanged() {
		if (changed != null) {
			return changed.booleanValue();
		}
		return oldValue == null ? newValue != null : !oldValue.equals(newValue);
	}

	public boolean isModified() {
		return isChanged();
	}

	public void setChanged(boolean changed) {
		this.changed = Boolean.valueOf(changed);
	}

	/** Removed: the property had a value and has none on the other side. */
	public boolean isRemoved() {
		return type == ChangeType.DELETED || oldValue != null && newValue == null;
	}

	public int getState() {
		return changeState;
	}

	public void setChangeState(int changeState) {
		this.changeState = changeState;
	}

	/** Active while its change is neither taken nor released. */
	public boolean isActive() {
		return changeState == 0;
	}

	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public boolean isConflict() {
		return conflict;
	}

	public void setConflict(boolean conflict) {
		this.conflict = conflict;
	}

	/** Resolved: a conflict whose value was chosen. */
	public boolean isResolved() {
		return conflict && override != null;
	}

	public boolean isLocalChange() {
		return localChange;
	}

	public void setLocalChange(boolean localChange) {
		this.localChange = localChange;
	}

	public ModelElement2 getElement() {
		return element;
	}

	public void setElement(ModelElement2 element) {
		this.element = element;
	}

	/** The change item this state was added to. */
	public ChangeTarget getTarget() {
		return target;
	}

	public void setTarget(ChangeTarget target) {
		this.target = target;
	}

	public Object getPrimaryType() {
		return primaryType;
	}

	public Object getSecondaryType() {
		return secondaryType;
	}

	public void setTypes(Object primaryType, Object secondaryType) {
		this.primaryType = primaryType;
		this.secondaryType = secondaryType;
	}

	@Override
	public String toString() {
		return key + ": " + oldValue + " -> " + newValue;
	}
}
