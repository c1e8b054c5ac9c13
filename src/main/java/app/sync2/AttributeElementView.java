package app.sync2;

import app.model.NameUtil;

public class AttributeElementView implements Synchronizer {
	final AttributeWriter owner;
	private final app.change.NicknameElement element;

	public AttributeElementView(AttributeWriter owner, app.change.NicknameElement element) {
		this.owner = owner;
		this.element = element;
	}

	// All aliases this element answers to.
	public String[] listNames() {
		return element.getAliases();
	}

	// Records a value that differs from the other side's value.
	public void pushPart(ColumnValue col, String newValue, app.session.Session session) {
		update(col.key, col.field, col.value, newValue, session, false, false);
	}

	// Records a value the other side does not have.
	public void pushWhole(ColumnValue col, app.session.Session session) {
		update(col.key, col.field, col.value, null, session, true, false);
	}

	// Records a value only the other side has.
	public void pushSource(ColumnValue col, app.session.Session session) {
		update(col.key, col.field, null, col.value, session, false, true);
	}

	/**
	 * target is this side's value and other is the other side's; wholeFill or reset means that
	 * side is loaded from the session.
	 */
	private void update(String key, String field, String target, String other, app.session.Session session, boolean wholeFill, boolean reset) {
		app.model.ElementMember elem = owner.byName.get(element.getName() + "." + key);
		ResolvedValue resolved = AttributeWriter.resolveValue(elem == null ? null : elem.getKind(), session, key, field, wholeFill, reset);
		// Skips automatically created containers, and reset values whose element is missing.
		if (resolved == null || reset && !resolved.exists) {
			return;
		}
		if (reset) {
			target = resolved.value;
		} else if (wholeFill) {
			other = resolved.value;
		}
		if (elem == null) {
			// The owning element is listed before its first member so that the order stays parent
			// then child.
			if (!owner.items.contains(element)) {
				owner.items.add(element);
			}
			owner.items.add(elem = new app.change.ValueElement(element, key, resolved.kind));
			elem.setResource(resolved.resource);
			owner.byName.put(element.getName() + "." + key, elem);
		}
		// Runs after the member is created, so a member may exist with no changes.
		if (!wholeFill && !reset && NameUtil.isEqual(target, other)) return;
		app.diff.ChangeState m = null;
		for (app.diff.ChangeState mm : elem.getChanges()) {
			if (field.equals(mm.getField())) {
				m = mm;
				break;
			}
		}
		if (m != null) {
			// A reset never overwrites a change that is already recorded.
			if (reset) return;
			m.setOldValue(target);
			m.setNewValue(other);
		} else {
			elem.addChange(field, target, other);
		}
	}
}
