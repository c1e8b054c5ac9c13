/*
 * Presents a module together with the items of all its ancestors, while acting as that module for
 * everything else. The constructor walks from the target up through getParent2 and copies every
 * item it meets into a private ItemList, starting with the target's own items. The item queries
 * size, iterator, contains, indexOf, isEmpty and toArray answer from that snapshot. Every other
 * call, including add and remove, is passed to the target, so changes made afterwards do not show
 * in the snapshot.
 */
package app.mapping.nhibernate;

import java.util.Iterator;

import app.model.Association2;
import app.model.ItemContainer;
import app.model.ItemList;
import app.model.Item;
import app.model.Module2;
import app.model.NameAlias;
import app.model.Operation2;
import app.model.Workspace2;

public class MergedView extends Module2 {
	/**
	 * The wrapped module that receives every delegated call.
	 */
	private Module2 target;
	/**
	 * Snapshot of items filled once in the constructor; nothing in this class changes it later.
	 */
	private ItemContainer members;

	public MergedView(Module2 aTarget) {
		// The base is built on the target's workspace, and getWorkspace below also answers from
		// the target.
		super(aTarget.getWorkspace());
		target = aTarget;
		members = new ItemList();
		Module2 parent = target;
		// The walk ends when getParent2 returns null, after the topmost module has been copied.
		while (parent != null) {
			Iterator elems = parent.iterator();
			while (elems.hasNext()) {
				members.add((Item) elems.next());
			}
			parent = parent.getParent2();
		}
	}

	/**
	 * Goes to the target only; the new item is missing from this view's iterator, size and
	 * contains until a new view is built.
	 */
	@Override
	public void add(Item anItem) {
		target.add(anItem);
	}

	@Override
	public void addAlias(String aString) {
		target.addAlias(aString);
	}

	@Override
	public void setAttributes(Operation2[] anArray) {
		target.setAttributes(anArray);
	}

	@Override
	public void addChild(Module2 aChild) {
		target.addChild(aChild);
	}

	/**
	 * Counts the merged snapshot, so ancestor items are included.
	 */
	@Override
	public int size() {
		return members.size();
	}

	/**
	 * Iterates the snapshot in the order it was filled: the target's items, then its parent's, and
	 * so on upward.
	 */
	@Override
	public Iterator iterator() {
		return members.iterator();
	}

	/**
	 * Looks in the snapshot, so an item held by an ancestor counts as contained.
	 */
	@Override
	public boolean contains(Item anItem) {
		return members.contains(anItem);
	}

	@Override
	public boolean containsChild(Module2 aChild) {
		return target.containsChild(aChild);
	}

	/**
	 * Delegated, so the view compares as its target does; hashCode below is delegated too, keeping
	 * the two consistent.
	 */
	@Override
	public boolean equals(Object o) {
		return target.equals(o);
	}

	@Override
	public String[] getKeys() {
		return target.getKeys();
	}

	@Override
	public boolean isEnabled() {
		return target.isEnabled();
	}

	/**
	 * Answers from the target, unlike size, which counts the merged snapshot.
	 */
	@Override
	public int getCount() {
		return target.getCount();
	}

	@Override
	public String getIdentifier() {
		return target.getIdentifier();
	}

	@Override
	public String getText() {
		return target.getText();
	}

	@Override
	public String getAlias() {
		return target.getAlias();
	}

	@Override
	public String getSummary() {
		return target.getSummary();
	}

	@Override
	public String getOwner() {
		return target.getOwner();
	}

	@Override
	public String getGroup() {
		return target.getGroup();
	}

	@Override
	public String getDescription() {
		return target.getDescription();
	}

	@Override
	public String getQualifiedName() {
		return target.getQualifiedName();
	}

	@Override
	public String getFullName() {
		return target.getFullName();
	}

	@Override
	public Association2 getMeta() {
		return target.getMeta();
	}

	@Override
	public String getDisplaySummary() {
		return target.getDisplaySummary();
	}

	@Override
	public String getDisplayName() {
		return target.getDisplayName();
	}

	@Override
	public String getDisplayFull() {
		return target.getDisplayFull();
	}

	@Override
	public String getPrefix() {
		return target.getPrefix();
	}

	@Override
	public String getName() {
		return target.getName();
	}

	@Override
	public NameAlias[] getConditions() {
		return target.getConditions();
	}

	@Override
	public String[] getAliasList() {
		return target.getAliasList();
	}

	@Override
	public String getVersion() {
		return target.getVersion();
	}

	@Override
	public Workspace2 getWorkspace() {
		return target.getWorkspace();
	}

	@Override
	public Operation2[] getAttributes() {
		return target.getAttributes();
	}

	@Override
	public String lookup() {
		return target.lookup();
	}

	/**
	 * Returns the target's own container, not the merged snapshot.
	 */
	@Override
	public ItemContainer getItems() {
		return target.getItems();
	}

	@Override
	public String getTitle() {
		return target.getTitle();
	}

	@Override
	public String[] getTags() {
		return target.getTags();
	}

	/**
	 * The target's parent, so a caller walking upward from the view continues from where the merge
	 * began.
	 */
	@Override
	public Module2 getParent2() {
		return target.getParent2();
	}

	@Override
	public String getLabel() {
		return target.getLabel();
	}

	@Override
	public int getDepth() {
		return target.getDepth();
	}

	@Override
	public String getSuffix() {
		return target.getSuffix();
	}

	/**
	 * True only when the target and every ancestor held no items at construction.
	 */
	@Override
	public boolean isEmpty() {
		return members.isEmpty();
	}

	@Override
	public int hashCode() {
		return target.hashCode();
	}

	@Override
	public boolean hasChildren() {
		return target.hasChildren();
	}

	/**
	 * Positions follow the snapshot's order, so an ancestor's item comes after the target's items.
	 */
	@Override
	public int indexOf(Item anItem) {
		return members.indexOf(anItem);
	}

	@Override
	public int indexOfChild(Module2 aChild) {
		return target.indexOfChild(aChild);
	}

	@Override
	public boolean hasRequiredChild() {
		return target.hasRequiredChild();
	}

	@Override
	public boolean isMarked() {
		return target.isMarked();
	}

	@Override
	public boolean isLocked() {
		return target.isLocked();
	}

	@Override
	public boolean isLeaf() {
		return target.isLeaf();
	}

	/**
	 * Removes from the target only; the snapshot keeps the item.
	 */
	@Override
	public void remove(Item anItem) {
		target.remove(anItem);
	}

	@Override
	public void removeChild(Module2 aChild) {
		target.removeChild(aChild);
	}

	@Override
	public void setVisible(boolean aBool) {
		target.setVisible(aBool);
	}

	@Override
	public void setExtras(String[] anArray) {
		target.setExtras(anArray);
	}

	@Override
	public void setEnabled(boolean aBool) {
		target.setEnabled(aBool);
	}

	@Override
	public void setCount(int aCount) {
		target.setCount(aCount);
	}

	@Override
	public void setCode(String aString) {
		target.setCode(aString);
	}

	@Override
	public void setMarked(boolean aBool) {
		target.setMarked(aBool);
	}

	@Override
	public void setReference(String aName) {
		target.setReference(aName);
	}

	@Override
	public void setAlias(String theAlias) {
		target.setAlias(theAlias);
	}

	@Override
	public void setSummary(String aSum) {
		target.setSummary(aSum);
	}

	@Override
	public void setOwner(String aString) {
		target.setOwner(aString);
	}

	@Override
	public void setGroup(String aString) {
		target.setGroup(aString);
	}

	@Override
	public void setDescription(String aDesc) {
		target.setDescription(aDesc);
	}

	@Override
	public void setMeta(Association2 anItem) {
		target.setMeta(anItem);
	}

	@Override
	public void setPrefix(String aPrefix) {
		target.setPrefix(aPrefix);
	}

	@Override
	public void setName(String aString) {
		target.setName(aString);
	}

	@Override
	public void setConditions(NameAlias[] anArray) {
		target.setConditions(anArray);
	}

	@Override
	public void setVersion(String aString) {
		target.setVersion(aString);
	}

	@Override
	public void setValue(String aString) {
		target.setValue(aString);
	}

	@Override
	public void setLocked(boolean aBool) {
		target.setLocked(aBool);
	}

	@Override
	public void setLeaf(boolean aBool) {
		target.setLeaf(aBool);
	}

	@Override
	public void setTitle(String aTitle) {
		target.setTitle(aTitle);
	}

	@Override
	public void setTags(String[] anArray) {
		target.setTags(anArray);
	}

	@Override
	public void setParent(Module2 aNode) {
		target.setParent(aNode);
	}

	@Override
	public void setLabel(String aString) {
		target.setLabel(aString);
	}

	@Override
	public void setDepth(int aDepth) {
		target.setDepth(aDepth);
	}

	@Override
	public void setSuffix(String aSuffix) {
		target.setSuffix(aSuffix);
	}

	/**
	 * Child modules are not merged; child queries and changes go straight to the target.
	 */
	@Override
	public int countChildren() {
		return target.countChildren();
	}

	@Override
	public Iterator iterateChildren() {
		return target.iterateChildren();
	}

	/**
	 * Array of the merged snapshot, not of the target alone.
	 */
	@Override
	public Item[] toArray() {
		return members.toArray();
	}

	/**
	 * Delegated, so the view prints as its target.
	 */
	@Override
	public String toString() {
		return target.toString();
	}

	@Override
	public Module2[] getChildren() {
		return target.getChildren();
	}
}
