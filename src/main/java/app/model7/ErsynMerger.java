/*
 * Merges a conflicted XML entry element by element and writes the result into the output archive.
 * merge opens the old, merged and new streams of the change entry. mergeXml parses all three,
 * edits the merged tree in place and returns it serialized, and merge writes that under the entry
 * name. IgnoredClass and IgnoredEntity children are matched by their id attribute, and other
 * children by the triple changeType, id1 and id2. Old elements that are chosen are copied in, and
 * the merged elements they replace are removed.
 */
package app.model7;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.archive.ArchiveWriter;
import app.files.FileBackedInputStream;
import app.util.Logger;
import app.xml.XmlAttribute;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ErsynMerger extends app.merge.FileMergeTask {

	private final static String IGNORED_CLASS = "IgnoredClass";
	private final static String IGNORED_ENTITY = "IgnoredEntity";

	public ErsynMerger(final app.checkin.ChangeEntry entry, final ArchiveWriter context) {
		super(entry, context);
	}
	
	@Override
	protected void merge() {
		final app.checkin.ChangeEntry entry = getItem();
		try {
			// Nothing is written when the entry has no merged stream. The new stream is optional:
			// when it is missing, currentFile is null and the checks against the new model are
			// turned off.
			if (entry.getMergedStream() != null) {
				final byte[] buffer;
				try (InputStream oldFile = ((FileBackedInputStream) entry
							.getOldStream()).openStream();
						InputStream newFile = ((FileBackedInputStream) entry
							.getMergedStream()).openStream();
						InputStream currentFile = entry.getNewStream() == null ? null
							: ((FileBackedInputStream) entry.getNewStream())
									.openStream()) {
					buffer = mergeXml(oldFile, newFile, currentFile);
				}
				final InputStream buffered = new ByteArrayInputStream(buffer);
				context.writeEntry(entry.getName(), buffered, false);
			}
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	private byte[] mergeXml(InputStream oldFile, InputStream newFile, InputStream currentFile) {
			
		try {
			final XmlElement oldParent = new XmlDocument2().parse(oldFile).getRoot();
			
			final XmlDocument2 newModel = new XmlDocument2();
			final XmlElement newParent = newModel.parse(newFile).getRoot();
			
			XmlElement currentParent = null;
			if (currentFile != null) {
				currentParent = new XmlDocument2().parse(currentFile).getRoot();
			}
			
			// oldList holds old elements to copy into the merged tree, and newList holds merged
			// elements to drop. Both are applied only after all scanning ends, so newParent is not
			// changed while its children are being iterated.
			final ArrayList oldList = new ArrayList();
			final ArrayList newList = new ArrayList();
			Collection ignoredIds = null; 
			
			
			for (Iterator i = oldParent.getChildren(); i.hasNext();) {
				final XmlElement oldChild = (XmlElement) i.next();
				boolean skip = false;
				final String tagName = oldChild.getTagName();
				
				// Ignored elements are matched by id only when a new model exists. An old one with
				// no id is kept. One whose id is absent from the new model's elements of the same
				// tag is copied back in. With no new model, they go on to the change checks below.
				if (currentParent != null && (IGNORED_CLASS.equals(tagName) || IGNORED_ENTITY.equals(tagName))) {
					final String id = oldChild.getAttributeValue("id");
					if (id == null) {
						oldList.add(oldChild);
					} else {
						if (ignoredIds == null)
							ignoredIds = new HashSet();
						
						ignoredIds.add(id);
						
						boolean found = false;
						for (final Iterator i2 = currentParent.getChildrenNamed(oldChild.getTagName()); i2.hasNext(); ) {
							final XmlElement newChild = (XmlElement) i2.next();
							
							if (sameId(oldChild, newChild)) {
								found = true;
								break;
							}
						}
						
						if (!found)
							oldList.add(oldChild);
					}
					
					skip = true;
				} 
				
				try {
					// Elements lacking any of changeType, id1 or id2 are left out here, because no
					// merged element could match them and they would otherwise be appended.
					if (!skip && (!oldChild.hasAttribute("changeType") || 
							!oldChild.hasAttribute("id1") || 
							!oldChild.hasAttribute("id2"))) {
    					skip = true;
					}
				} catch (Exception ex) {
					Logger.log(ex);
				}
				
				if (!skip) {
					boolean addChange = true;
					// Example: an old element has changeType A, id1 1, id2 2 and note x, and a
					// merged element has the same triple. With no new model, the merged one is
					// swapped for the old copy. With a new model, the swap happens only if the new
					// model holds the same triple with a different note. Equal attributes, or no
					// such element there, keep the merged one. An old change with no merged match
					// at all is appended.
					for (final Iterator i2 = newParent.getChildrenNamed(oldChild.getTagName()); i2.hasNext(); ) {
						final XmlElement newChild = (XmlElement) i2.next();
						
						if (sameChange(oldChild, newChild)) {
							if (currentParent != null) {
								// only added when the current model has the change with other attributes
								addChange = false;
								for (final Iterator i3 = currentParent.getChildren(); i3 != null && i3.hasNext(); ) {
									final XmlElement currentChild = (XmlElement) i3.next();
									if (sameChange(oldChild, currentChild)) {
										// check if the attrs were changed
										addChange = !sameAttributes(oldChild, currentChild);
										break;
									}
								}
							} else {
								addChange = true;
							}
							
							if (addChange) {
								newList.add(newChild);
							}
							break;
						}
					}
					
					if (addChange)
						oldList.add(oldChild);
				}
			}
			
			// go through the new changes, remove any ignored changes that were removed
			if (currentParent != null) {
				// Ignored ids present in the new model but absent from the old file mark ignores
				// that were removed, so merged elements carrying those ids are dropped too. A
				// new-model element with no id puts null into the set, which then matches merged
				// elements that also lack an id.
				Collection removed = null;
				
				for (final Iterator i = currentParent.getChildren(); i.hasNext(); ) {
					final XmlElement currentChild = (XmlElement) i.next();
					final String tagName = currentChild.getTagName();
					if (IGNORED_CLASS.equals(tagName) || IGNORED_ENTITY.equals(tagName)) {
						final String id = currentChild.getAttributeValue("id");
						
						if (ignoredIds != null && ignoredIds.contains(id))
							continue;
						
						if (removed == null)
							removed = new HashSet();
						
						removed.add(id);
					}
				}
				
				if (removed != null) {
					for (final Iterator i = newParent.getChildren(); i.hasNext(); ) {
						final XmlElement newChild = (XmlElement) i.next();
						final String tagName = newChild.getTagName();
						if (IGNORED_CLASS.equals(tagName) || IGNORED_ENTITY.equals(tagName) ) {
							final String id = newChild.getAttributeValue("id");
							if (removed.contains(id)) {
								newList.add(newChild);
							}
						}
					}
				}
			}

			for (Iterator i = newList.iterator(); i.hasNext();) {
				newParent.removeChild((XmlElement) i.next());
			}
			
			for (Iterator i = oldList.iterator(); i.hasNext();) {
				// Old elements are deep-copied and imported into the merged document before
				// appending, since they belong to a separately parsed document.
				newParent.appendChild(newParent.importNode(((XmlElement) i.next()).copy(true), true, false));
			}
			
			final ByteArrayOutputStream stream = new ByteArrayOutputStream();
			newModel.write(stream, true);
			final byte[] buffer = stream.toByteArray();
			return buffer;
		} catch (final Exception ex) {
			Logger.log(ex);
		}
		// Any parse or write failure is logged, and null is returned instead of bytes.
		return null;
	}

	private boolean sameId(final XmlElement el1, final XmlElement el2) {
		return equalStrings(el1.getAttributeValue("id"), el2.getAttributeValue("id"));
	}

	/**
	 * Attribute counts must match and every value must be equal. The second element is looked up
	 * by name, and a missing attribute there counts as different.
	 */
	private boolean sameAttributes(final XmlElement el1, final XmlElement el2) {
		if (el1.getAttributeCount() != el2.getAttributeCount())
			return false;
		
		for (final Iterator i = el1.getAttributes(); i != null && i.hasNext(); ) {
			final XmlAttribute att1 = (XmlAttribute) i.next();
			
			final XmlAttribute att2 = el2.getAttributeNode(att1.getName());
			if (att2 == null)
				return false;
			
			final String v1 = att1.getValue();
			final String v2 = att2.getValue();
			if (v1 == null ? v2 != null : !v1.equals(v2)) {
				return false;
			}
		}
		
		return true;
	}
	
	private boolean sameChange(final XmlElement el1, final XmlElement el2) {
		return equalStrings(el1.getAttributeValue("changeType"), el2.getAttributeValue("changeType")) && 
			equalStrings(el1.getAttributeValue("id1"), el2.getAttributeValue("id1")) && 
			equalStrings(el1.getAttributeValue("id2"), el2.getAttributeValue("id2"));
	}

	/**
	 * A null first value is always unequal, even to another null, so elements that both lack an
	 * attribute never count as the same id or the same change.
	 */
	private boolean equalStrings(final String s1, final String s2) {
		return s1 != null && s1.equals(s2);
	}
}
