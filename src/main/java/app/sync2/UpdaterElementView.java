package app.sync2;

import java.util.HashMap;
import java.util.Map;

import app.model.NameUtil;

// View on an existing element; its members are looked up by key.
public class UpdaterElementView implements Synchronizer {
	final AttributeUpdater owner;
	private final app.change.NicknameElement element;
	/**
	 * Built once per view, so members added later are not seen.
	 */
	final Map<String, app.model.ElementMember> members;

	public UpdaterElementView(AttributeUpdater owner, app.change.NicknameElement element) {
		this.owner = owner;
		this.element = element;
		members = new HashMap<String, app.model.ElementMember>();
		for (app.model.ElementMember mem : element.getMembers()) {
			members.put(mem.getKey(), mem);
		}
	}

	// All aliases this element answers to.
	public String[] listNames() {
		return element.getAliases();
	}

	// Records a value that differs from the other side's value.
	public void pushPart(ColumnValue col, String newValue, app.session.Session session) {
		update(col.key, col.field, col.value, newValue);
	}

	// Records a value the other side does not have.
	public void pushWhole(ColumnValue col, app.session.Session session) {
		update(col.key, col.field, col.value, null);
	}

	// Records a value only the other side has, against the session's
	// current value.
	public void pushSource(ColumnValue col, app.session.Session session) {
		String column = col.key;
		String field = col.field;
		app.change.ModelKind kind = null;
		app.model.ElementMember mem = members.get(column);
		if (mem != null) kind = mem.getKind();
		// Passes reset, so the session's current value becomes the target.
		ResolvedValue resolved = AttributeWriter.resolveValue(kind, session, column, field, false, true);
		update(column, field, resolved.value, col.value);
	}

	private void update(String key, String field, String target, String other) {
		if (!NameUtil.isEqual(target, other)) {
			app.model.ElementMember elem = members.get(key);
			// Only value members outside containers are updated, and they get this side's value.
			if (elem != null && elem instanceof app.change.ValueElement && elem.getKind() != app.change.ModelKind.CONTAINER) {
				((app.change.ValueElement)elem).setValue(field, target);
			}
		}
	}
}
