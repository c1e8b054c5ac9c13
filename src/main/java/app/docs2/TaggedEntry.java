/*
 * Tracks one tagged value of a model element, identified by owner and tag, through the EntryState
 * interface: the value serves as the current text, stored as the translation and order as the
 * revision. applyRecord links the named element and, for a new element in group 'D', parks the
 * value in stored with order -1. restoreStored later moves it back once the value has returned to
 * the default. Views are created lazily and cached.
 */
package app.docs2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.serial.RelationshipChecker;
import app.model7.ElementLookup;
import app.swap.ListStateSwap;
import app.swap.PathStateSwap;
import app.undo2.EditAction;
import app.model.ModelDefinition;
import app.util.Logger;

public class TaggedEntry implements EntryState {
	private final String owner;
	private final String tag;
	private String value;
	private String defaultValue;
	/**
	 * Serves as the translation. It is filled by setStored or applyRecord and cleared by
	 * restoreStored.
	 */
	private String stored;
	private int order;
	/**
	 * Fixed at construction, so isOriginallyRemoved ignores later setOrder calls.
	 */
	private int originalOrder;
	/**
	 * Order saved by applyRecord while the value is parked in stored. restoreStored acts only
	 * while it is positive.
	 */
	private int pendingOrder;
	private ListStateSwap view;
	private PathStateSwap otherView;
	private boolean hidden;
	private boolean marked;
	private ModelElement2 record;
	private final ElementLookup resolver;

	public TaggedEntry(String owner, String tag, String value, String defaultValue, int order, ElementLookup resolver) {
		this.owner = owner;
		this.tag = tag;
		this.value = value;
		this.defaultValue = defaultValue;
		this.order = order;
		this.originalOrder = order;
		this.resolver = resolver;
	}

	public String getOwner() {
		return owner;
	}

	public String getTag() {
		return tag;
	}

	public String getTranslation() {
		return stored;
	}

	public void setStored(String translation) {
		this.stored = translation;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getCurrent() {
		return value;
	}

	public void setValue(String newValue) {
		this.value = newValue;
	}

	public int getRevision() {
		return order;
	}
	
	public void setOrder(int order){
		this.order = order;
	}
	
	public int getPendingOrder(){
		return pendingOrder;
	}

	public void setPendingOrder(int order){
		this.pendingOrder = order;
	}

	/**
	 * Example: owner "o" with no record or resolver, tag "t" and value "v" gives "o.t v". A null
	 * value gives "o.t " with a trailing space.
	 */
	public String getDisplayName() {
		String name;
		if (record != null) {
			name = record.getDisplayName();
		} else {
			name = owner;
			if (resolver != null) {
				ModelDefinition ref = resolver.findByNameSearch(owner);
				if (ref != null) {
					name = ref.getName();
				}
			}
		}
		String txt;
		if (value == null) {
			txt = "";
		} else {
			txt = value;
			try {
				// Re-reads the UTF-8 encoded bytes as UTF-8
				txt = new String(txt.getBytes("UTF-8"), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Logger.error(e);
			}
		}
		return name + "." + tag + " " + txt;
	}

	/**
	 * True while a parked order is positive and the value still differs from the stored text.
	 */
	public boolean hasPendingTranslation() {
		return pendingOrder > 0 && !isUnchanged();
	}

	public boolean isUnchanged(){
		return sameText(getCurrent(), getTranslation());
	}
	
	/**
	 * Null-safe equality: two nulls are equal, and one null is not.
	 */
	private boolean sameText(String text1, String text2) {
		return text1 == null ? text2 == null : text1.equals(text2);
	}

	public boolean isRemoved(){
		return order == -1;
	}
	
	public boolean isOriginallyRemoved(){
		return originalOrder == -1;
	}
	
	/**
	 * Created once on demand and cached. With create false and no view yet, null is returned.
	 */
	public EditAction getView(boolean create) {
		if (view == null) {
			if (create) {
				view = new ListStateSwap(this);
			} else {
				return null;
			}
		}
		return view;
	}

	/**
	 * Same lazy caching, for the PathStateSwap.
	 */
	public EditAction getOtherView(boolean create) {
		if(otherView == null){
			if(create){
				otherView = new PathStateSwap(this);
			} else {
				return null;
			}
		}
		return otherView;
	}
	
	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean mode) {
		marked = mode;
	}

	/**
	 * Example: owner "o" and tag "t" give "o:t".
	 */
	public static String joinKey(String owner, String tag) {
		return owner + ":" + tag;
	}

	public String getFullKey() {
		return joinKey(getOwner(), getTag());
	}

	public ModelElement2 getRecord() {
		return record;
	}

	// Links the matching element; a new element in group 'D' moves the value into the stored slot.
	public void applyRecord(DiagramElementSet dgElements) {
		List records = new ArrayList();
		RelationshipChecker.collectElementsByName(dgElements.getNodes(), owner,records);
		if(!records.isEmpty()){
			record = (ModelElement2)records.get(0);
			// Example: order 2 and value "x" become stored "x", value null, pendingOrder 2 and
			// order -1. The entry is now removed, so a second call leaves it unchanged.
			if (!isRemoved() && record.isNew() && record.getGroup() ==  'D'){
				stored = value;
				value = null;
				pendingOrder = order;
				order = -1;
			}
		}
	}

	// Brings the stored value back when the current value equals the default.
	public void restoreStored() {
		// Example: stored "x", default "d", value "d" and pendingOrder 2 restore value "x" and
		// order 2, then clear stored and pendingOrder. A stored text equal to the default is never
		// brought back.
		if (pendingOrder > 0 && !sameText(stored,defaultValue) && sameText(value, defaultValue)) {
			value = stored;
			order = pendingOrder;
			stored = null;
			pendingOrder = 0;
		}
	}
}
