package app.sync2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.NameUtil;

/**
 * Updates an existing change list in place instead of building a new one.
 */
public class AttributeUpdater implements ModelWriter {

	private ItemRegistry index = new ItemRegistry();
	private List<app.model.ModelItem> items;
	public AttributeUpdater(List<app.model.ModelItem> items) {
		this.items = items;
		// Only elements are indexed; other items are left untouched.
		for (app.model.ModelItem item : items) {
			if (item instanceof app.change.NicknameElement) {
				index.addItem((app.change.NicknameElement)item);
			}
		}
	}
	// Swaps old for rep in the list and in the index.
	private void replaceElement(app.change.NicknameElement old, app.change.NicknameElement rep) {
		int ix = 0;
		for (app.model.ModelItem item : items) {
			// Compared by identity, so only that exact instance is replaced.
			if (old == item) {
				items.set(ix, rep);
				index.removeItem(old);
				index.addItem(rep);
				break;
			} else ++ix;
		}
	}
	// Applies an added entry.
	public void add(NamedFlag flag) {
		mergeEntry(flag);
	}
	// Applies a matched entry whose name differs.
	public void replace(NamedFlag from, NamedFlag to) {
		// A matched entry with the same name needs no change.
		if (!from.value.equals(to.value)) mergeEntry(from);
	}
	// Applies an added or renamed entry to the element it belongs to.
	private void mergeEntry(NamedFlag flag) {
		app.change.NicknameElement elem = index.findByAlias(flag.key);
		// Falls back to the name when no alias matches.
		if (elem == null) elem = index.findByName(flag.value);
		if (elem != null) {
			// A deleted element is dropped from the list.
			if (elem instanceof app.model.DeletedElement) items.remove(elem);
			else {
				// A plain element becomes a merged one that also carries the
				// new alias.
				if (elem instanceof app.model.StructElement) {
					Collection names = new ArrayList();
					for (String name : elem.getAliases()) {
						names.add(name);
					}
					names.add(flag.key);
					app.model.MergedElement merge = new app.model.MergedElement
							(elem.getName(),
							 (String[])names.toArray(new String[names.size()])
							);
					merge.setOriginalName(flag.value);
					// Members are moved to the new element and their owner is updated.
					for (app.model.ElementMember mem : elem.getMembers()) {
						merge.addMember(mem);
						mem.setOwner(merge);
					}
					replaceElement(elem, merge);
					elem = merge;
				}
				// The cast holds because a StructElement has already been turned into a
				// MergedElement above.
				if (!NameUtil.isEqual(flag.value, elem.getName(), true)) {
					((app.model.MergedElement)elem).setNewName(flag.value);
					elem.setModified(true);
				}
			}
		}
	}
	// A removed entry turns a merged element back into a plain one.
	public void remove(NamedFlag flag) {
		app.change.NicknameElement elem = index.findByAlias(flag.key);
		if (elem == null) elem = index.findByName(flag.value);
		// Elements of any other type are left as they are.
		if (elem != null && elem instanceof app.model.MergedElement) {
			Collection names = new ArrayList();
			for (String name : elem.getAliases()) {
				names.add(name);
			}
			names.remove(flag.key);
			app.model.StructElement elemDeleted = new app.model.StructElement(elem.getName(), (String[])names.toArray(new String[names.size()]));
			for (app.model.ElementMember mem : elem.getMembers()) {
				elemDeleted.addMember(mem);
				mem.setOwner(elemDeleted);
			}
			replaceElement(elem, elemDeleted);
		}
	}
	// Looks up the synchronizer view for an element by alias.
	public Synchronizer find(String exportedId) {
		app.change.NicknameElement elem = index.findByAlias(exportedId);
		// Deleted elements still get a view here, unlike in AttributeWriter.
		if (elem != null) return new UpdaterElementView(this, elem);
		return null;
	}
}
