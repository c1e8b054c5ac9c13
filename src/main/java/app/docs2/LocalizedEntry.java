/*
 * Models one localized text entry with three versions of its text (original, current and
 * translation) plus revision and change counters. load reads the streams through the subclass's
 * readText, then resolveTranslation decides whether a translation replaces the current text.
 * applyRecord later links a diagram element and may turn the entry into a deleted one by setting
 * revision to -1. isChanged, hasChanges and hasPendingTranslation compare the texts and counters,
 * and the two edit views are created lazily and cached.
 */
package app.docs2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.serial.RelationshipChecker;
import app.model7.ElementLookup;
import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.swap.ContentStateSwap;
import app.swap.ViewStateSwap;
import app.undo2.EditAction;
import app.model.ModelDefinition;
import app.util.Logger;

public abstract class LocalizedEntry implements EntryState {
	private String key;
	private String original;
	private String current;
	private String translation;
	/**
	 * A value of -1 marks the entry as deleted; see isDeleted.
	 */
	private int revision;
	private int changes;
	private int originalChanges;
	private boolean marked;
	private boolean hidden;
	private EditAction view;
	private EditAction otherView;
	private LocalizedEntry parent;
	private boolean readOnly;
	private ModelElement2 record;
	private ElementLookup resolver;

	/**
	 * Reads the three streams first, so a stream that is null or fails to read leaves that text
	 * null. originalChanges is captured before resolveTranslation can reset changes to 0. The
	 * retired flag becomes readOnly.
	 */
	public void load(String key, InputStream original, InputStream current, InputStream translation, int revision, int changes,boolean retired,ElementLookup resolver) {
		this.key = key;
		this.original = readText(original);
		this.current = readText(current);
		this.translation = readText(translation);
		this.revision = revision;
		this.changes = changes;
		this.originalChanges = changes;
		resolveTranslation();
		this.readOnly = retired;
		this.resolver = resolver;
	}

	// A translation equal to the original is dropped; otherwise it replaces a current text that was not edited.
	private void resolveTranslation() {
		// Example: original "a", current "a", translation "b" and changes 3 give current "b",
		// revision 3 and changes 0. With current "c" instead, nothing moves and changes stays 3. A
		// null translation also resets changes to 0.
		if (translation != null && !translation.equals(original)) {
			if (current == null || current.equals(original)) {
				current = translation;
				revision = changes;
				changes = 0;
			}
		} else {
			translation = null;
			changes = 0;
		}
	}

	protected abstract String readText(InputStream entry);

	/**
	 * Reads the whole stream into a string decoded with the platform default charset. A
	 * FileBackedInputStream is not read directly: a fresh stream is opened from it and closed
	 * after copying. A null input yields null, and any failure is logged and also yields null.
	 */
	protected String readStream(InputStream entry) {
		if (entry == null) {
			return null;
		} else {
			try {
				if(entry instanceof FileBackedInputStream){
					entry = ((FileBackedInputStream)entry).openStream();
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				FileUtils.copyStream(entry, baos);
				String text = new String(baos.toByteArray());
				entry.close();
				baos.close();
				return text;
			} catch (Exception e) {
				Logger.error(e);
				// After a failure, only a stream that is not a FileBackedInputStream is closed
				// here.
				if (!(entry instanceof FileBackedInputStream)) {
					try {
						entry.close();
					} catch (Exception ignored) {
					}
				}
				return null;
			}
		}
	}


	/**
	 * True only for a deleted entry whose current text differs from the original, where two null
	 * texts count as equal. A live entry always gives false.
	 */
	public boolean isChanged() {
		if (isDeleted()) {
			if (current != null) {
				return !current.equals(original);
			} else {
				return original != null;
			}
		} else {
			return false;
		}
	}

	/**
	 * A positive change count wins. Otherwise the entry has changes when current differs from
	 * original, treating two nulls as equal.
	 */
	public boolean hasChanges() {
		if (changes > 0) {
			return true;
		} else {
			if (original == null) {
				return current != null;
			} else {
				return !original.equals(current);
			}
		}
	}

	/**
	 * Prefers the linked record's display name, then a name the resolver finds for the key, and
	 * falls back to the key itself.
	 */
	public String getDisplayName() {
		if(record != null){
			return record.getDisplayName();
		} else if(resolver != null){
			ModelDefinition ref = resolver.findByNameSearch(key);
			if(ref != null){
				return ref.getName();
			}
		}
		return key;
	}

	public boolean isDeleted() {
		return revision == -1;
	}

	/**
	 * Needs a positive change count and a translation that differs from the original, with two
	 * nulls counted as equal.
	 */
	public boolean hasPendingTranslation() {
		if (changes > 0) {
			if (original == null) {
				return translation != null;
			} else {
				return !original.equals(translation);
			}
		} else {
			return false;
		}
	}

	public int getRevision() {
		return revision;
	}

	public String getCurrent() {
		return current;
	}

	public String getTranslation() {
		return translation;
	}

	public EditAction getView(boolean create) {
		return getView(create, true);
	}

	/**
	 * The view is created once and then cached, so clear only matters on the first call with
	 * create set. With create false and no view yet, null is returned.
	 */
	public EditAction getView(boolean create, boolean clear) {
		if (view == null) {
			if (create) {
				view = new ViewStateSwap(this, clear);
			} else {
				return null;
			}
		}
		return view;
	}

	public EditAction getOtherView(boolean create) {
		return getOtherView(create, true);
	}

	/**
	 * Same caching as getView but for a ContentStateSwap; clear is used only when the swap is
	 * first built.
	 */
	public EditAction getOtherView(boolean create, boolean clear) {
		if (otherView == null) {
			if (create) {
				otherView = new ContentStateSwap(this, clear);
			} else {
				return null;
			}
		}
		return otherView;
	}

	public String getKey() {
		return key;
	}

	public void setCurrent(String current) {
		this.current = current;
	}

	public int getChanges() {
		return changes;
	}

	public void setChanges(int changes) {
		this.changes = changes;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setRevision(int revision) {
		this.revision = revision;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	public boolean isMarked() {
		return marked;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setParent(LocalizedEntry parent) {
		this.parent = parent;
	}

	public LocalizedEntry getParent() {
		return parent;
	}

	/**
	 * Example: a PlainEntry with key "k" gives "documentation:k".
	 */
	public String getQualifiedKey() {
		return getFormat() + ":" + getKey();
	}

	protected abstract String getFormat();

	public boolean isReadOnly() {
		return readOnly;
	}

	// Links the matching element; an element in group 'D' moves the current text into the translation slot.
	public void applyRecord(DiagramElementSet dgElments) {
		List records = new ArrayList();
		RelationshipChecker.collectElementsByName(dgElments.getNodes(), key,records);
		if(!records.isEmpty()){
			record = (ModelElement2)records.get(0);
			// Example for a live entry with revision 4 and group 'D': the translation takes the
			// current text, current becomes null, changes becomes 4 and revision -1. The entry is
			// now deleted, so a later call takes the else branch instead.
			if (!isDeleted()) {
				if (record.getGroup() == 'D'){
					translation = current;
					current = null;
					changes = revision;
					revision = -1;
				}
			} else if (record.getPendingAction() ==  'D' && changes <= 0){
				changes = record.getOrdinal();
			}
		}
	}

	public ModelElement2 getRecord() {
		return record;
	}

	public String getOriginal() {
		return original;
	}

	/** The change count the entry was loaded with, before a pending translation took it over. */
	public int getOriginalChanges() {
		return originalChanges;
	}
}
