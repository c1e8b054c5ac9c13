/*
 * Keeps requirement-diagram settings: two lists of KindDefinition entries (a working set and a
 * default set), plus attribute display, member wrapping, HTML support and requirement-id options.
 * Each list is an ArrayList paired with a cached array and a dirty flag. Adds and removes set the
 * flag, and every read path calls the matching refresh method to rebuild the array before using
 * it. Scalar setters store the value and then report it through the inherited firePropertyChange.
 * writeTo saves both lists and the options as child elements, and readFrom parses them back.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.KindDefinition;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import app.util.Logger;

public class RequirementDiagramPreferences extends XmlBoundBean {
	/**
	 * An add fires with null as the old value and the added entry as the new one; a remove fires
	 * with the entry as old and null as new.
	 */
	public static final String ENUM_ADDED_EVENT = "RequirementDiagramEnumAdded";
	public static final String ENUM_REMOVED_EVENT = "RequirementDiagramEnumRemoved";

	public static final String DEFAULT_ENUM_ADDED_EVENT = "DefaultRequirementDiagramEnumAdded";
	public static final String DEFAULT_ENUM_REMOVED_EVENT =  "DefaultRequirementDiagramEnumRemoved";

	// attribute display modes
	public static final byte SHOW_MODE_NONE = 0;
	public static final byte SHOW_MODE_NAME = 1;
	public static final byte SHOW_MODE_TYPE = 2;
	public static final byte SHOW_MODE_FULL = 3;

	/**
	 * DEFAULT_SHOW_MODE equals SHOW_MODE_NAME (1). setShowAttributes accepts 0 through 3 without
	 * logging.
	 */
	public static final byte DEFAULT_SHOW_MODE = SHOW_MODE_NAME;
	
	public static final String SHOW_ATTRIBUTES_KEY = "ShowAttributes";

	// wrap member
	public static final boolean WRAP_MEMBER_DEFAULT = false;
	public static final String DEFAULT_WRAP_MEMBER_KEY = "DefaultWrapMember";

	// support HTML
	public static final boolean SUPPORT_HTML_DEFAULT = false;
	public static final String SUPPORT_HTML_KEY = "SupportHTMLAttribute";

	// requirement id prefix
	public static final String PREFIX_TEMPLATE = "{project_name}";
	public static final String DEFAULT_PREFIX = "";
	public static final String REQ_DID_PREFIX_KEY = "ReqDIDPrefix";

	// requirement id suffix
	public static final String SUFFIX_TEMPLATE = "{project_name}";
	public static final String DEFAULT_SUFFIX = "";
	public static final String REQ_DID_SUFFIX_KEY = "ReqDIDSuffix";

	// requirement id number of digits
	public static final int UNSET_VALUE = -1;
	public static final int UNSET_DIGITS = -1;
	/**
	 * UNSET_DIGITS (-1) is the starting digit count. It is saved and loaded like any other number.
	 */
	public static final String REQ_DID_NUM_OF_DIGITS_KEY = "ReqDIDNumOfDigits";
	
	/**
	 * Backing list for the working kinds. It accepts duplicates and null, and its order is the
	 * order seen by getEnums, getEnumAt and the saved file.
	 */
	private Collection enums = new ArrayList(16);
	
	/**
	 * Snapshot of enums built by refreshEnums. It is stale whenever enumsDirty is true, so it may
	 * only be read after a refresh.
	 */
	private KindDefinition[] enumArray = null;
	
	/**
	 * Starts true so the first read builds the array, giving a zero-length array for an empty list
	 * rather than null.
	 */
	private boolean enumsDirty = true;
	
	/**
	 * The default kinds use the same list, array and flag scheme as enums, with their own events
	 * and refreshDefaultEnums.
	 */
	private Collection defaultEnums = new ArrayList(16);
	
	private KindDefinition[] defaultEnumArray = null;
	
	private boolean defaultEnumsDirty = true;
	
	private byte showAttributes = DEFAULT_SHOW_MODE;

	private boolean defaultWrapMember = WRAP_MEMBER_DEFAULT;

	private boolean supportHtmlAttribute = SUPPORT_HTML_DEFAULT;

	private String reqDidPrefix = DEFAULT_PREFIX;

	private String reqDidSuffix = DEFAULT_SUFFIX;

	private int reqDidNumOfDigits = UNSET_DIGITS;

	public RequirementDiagramPreferences() {
		super();
		
	}

	/**
	 * Appends without looking for an equal entry. Adding the same kind twice makes it appear twice
	 * in getEnums and in the saved file.
	 */
	public void addEnum(KindDefinition toAdd) {
		enums.add(toAdd);
		this.enumsDirty = true;
		firePropertyChange(ENUM_ADDED_EVENT, null, toAdd);
	}

	/**
	 * Removes only the first equal entry. When nothing matched, the flag is left alone and no
	 * event fires.
	 */
	public void removeEnum(KindDefinition toRemove) {
		boolean wasRemoved = enums.remove(toRemove);
		if (wasRemoved) {
			this.enumsDirty = true;
			firePropertyChange(ENUM_REMOVED_EVENT, toRemove, null);
		}
	}

	/**
	 * An index outside 0 to getEnumCount()-1 throws ArrayIndexOutOfBoundsException; for example,
	 * index 2 throws when two kinds are held.
	 */
	public KindDefinition getEnumAt(int index) {
		refreshEnums();
		return enumArray[index];
	}

	/**
	 * A linear scan by getKindName that returns the first match and skips null entries. A null id
	 * returns null at once without rebuilding the array.
	 */
	public KindDefinition findEnumById(String id) {
		if(id != null) {
			refreshEnums();
			final KindDefinition[] enumArray = this.enumArray;
			final int max = enumArray == null ? 0 : enumArray.length;
			for(int i = 0; i < max; ++i) {
				if(enumArray[i] != null && id.equals(enumArray[i].getKindName())) {
					return enumArray[i];
				}
			}
		}
		return null;
	}	
	
	/**
	 * The answer comes from the backing list using equals, not from the cached array.
	 */
	public boolean containsEnum(KindDefinition toCheck) {
		refreshEnums();
		return enums.contains(toCheck);
	}

	/** The element kinds are the enums that KindDefinition seeds. */
	public int getKindCount() {
		return getEnumCount();
	}

	public int getDefaultKindCount() {
		return getDefaultEnumCount();
	}

	public int getEnumCount() {
		refreshEnums();
		return enumArray == null ? 0 : enumArray.length;
	}

	/**
	 * Returns the cached array itself, not a copy. Every caller gets that same instance until an
	 * add, remove or readFrom marks the list dirty again.
	 */
	public KindDefinition[] getEnums() {
		refreshEnums();
		return enumArray;
	}

	/**
	 * Copies the whole list into a new array in order and clears the flag. Example: after three
	 * addEnum calls, the next read builds a three-element array, and later reads reuse it until
	 * another change.
	 */
	private void refreshEnums() {
		if (enumsDirty) {
			enumsDirty = false;
			enumArray = new KindDefinition[enums.size()];
			enums.toArray(enumArray);
		}
	}

	public void addDefaultEnum(KindDefinition toAdd) {
		defaultEnums.add(toAdd);
		this.defaultEnumsDirty = true;
		firePropertyChange(DEFAULT_ENUM_ADDED_EVENT, null, toAdd);
	}

	/**
	 * Mirrors removeEnum for the default list, firing DEFAULT_ENUM_REMOVED_EVENT only when an
	 * entry was actually removed.
	 */
	public void removeDefaultEnum(KindDefinition toRemove) {
		boolean wasRemoved = defaultEnums.remove(toRemove);
		if (wasRemoved) {
			this.defaultEnumsDirty = true;
			firePropertyChange(DEFAULT_ENUM_REMOVED_EVENT, toRemove, null);
		}
	}

	public KindDefinition getDefaultEnumAt(int index) {
		refreshDefaultEnums();
		return defaultEnumArray[index];
	}

	public KindDefinition findDefaultEnumById(String id) {
		if(id != null) {
			refreshDefaultEnums();
			final KindDefinition[] defaultEnumArray = this.defaultEnumArray;
			final int max = defaultEnumArray == null ? 0 : defaultEnumArray.length;
			for(int i = 0; i < max; ++i) {
				if(defaultEnumArray[i] != null && id.equals(defaultEnumArray[i].getKindName())) {
					return defaultEnumArray[i];
				}
			}
		}
		return null;
	}	
	
	public boolean containsDefaultEnum(KindDefinition toCheck) {
		refreshDefaultEnums();
		return defaultEnums.contains(toCheck);
	}

	public int getDefaultEnumCount() {
		refreshDefaultEnums();
		return defaultEnumArray == null ? 0 : defaultEnumArray.length;
	}

	public KindDefinition[] getDefaultEnums() {
		refreshDefaultEnums();
		return defaultEnumArray;
	}

	private void refreshDefaultEnums() {
		if (defaultEnumsDirty) {
			defaultEnumsDirty = false;
			defaultEnumArray = new KindDefinition[defaultEnums.size()];
			defaultEnums.toArray(defaultEnumArray);
		}
	}

	/**
	 * Stores and fires first, then compares the value with the SHOW_MODE constants. An unknown
	 * value such as 7 is still stored and announced; it only adds a Logger.error entry that names
	 * this object and the key.
	 */
	public void setShowAttributes(byte showAttributes) {
		byte oldValue = this.showAttributes;
		this.showAttributes = showAttributes;
		firePropertyChange(SHOW_ATTRIBUTES_KEY, new Byte(
				oldValue), new Byte(showAttributes));
		// sanity check
		boolean found = false;
		if (SHOW_MODE_NONE == showAttributes) {
			found = true;
		}
		if (SHOW_MODE_NAME == showAttributes) {
			found = true;
		}
		if (SHOW_MODE_TYPE == showAttributes) {
			found = true;
		}
		if (SHOW_MODE_FULL == showAttributes) {
			found = true;
		}
		if (DEFAULT_SHOW_MODE == showAttributes) {
			found = true;
		}
		if (!found) {
			Logger.error("unknown setting on VPPreference: " + this
					+ '.' + SHOW_ATTRIBUTES_KEY);
		}
	}

	public byte getShowAttributes() {
		return showAttributes;
	}

	public void setDefaultWrapMember(boolean defaultWrapMember) {
		boolean oldValue = this.defaultWrapMember;
		this.defaultWrapMember = defaultWrapMember;
		this.firePropertyChange(DEFAULT_WRAP_MEMBER_KEY, Boolean
				.valueOf(oldValue), Boolean.valueOf(defaultWrapMember));
	}

	public boolean isDefaultWrapMember() {
		return defaultWrapMember;
	}

	public void setSupportHtmlAttribute(boolean value) {
		boolean oldValue = this.supportHtmlAttribute;
		this.supportHtmlAttribute = value;
		this.firePropertyChange(SUPPORT_HTML_KEY, Boolean.valueOf(oldValue),
				Boolean.valueOf(value));
	}

	public boolean isSupportHtmlAttribute() {
		return supportHtmlAttribute;
	}

	public void setReqDidPrefix(String value) {
		String old = this.reqDidPrefix;
		this.reqDidPrefix = value;
		this.firePropertyChange(REQ_DID_PREFIX_KEY, old, value);
	}

	public String getReqDidPrefix() {
		return reqDidPrefix;
	}

	public void setReqDidSuffix(String value) {
		String old = this.reqDidSuffix;
		this.reqDidSuffix = value;
		this.firePropertyChange(REQ_DID_SUFFIX_KEY, old, value);
	}

	public String getReqDidSuffix() {
		return reqDidSuffix;
	}

	/**
	 * Any int is accepted, including UNSET_DIGITS; this setter enforces no range.
	 */
	public void setReqDidNumOfDigits(int numOfDigits) {
		int oldValue = this.reqDidNumOfDigits;
		this.reqDidNumOfDigits = numOfDigits;
		this.firePropertyChange(REQ_DID_NUM_OF_DIGITS_KEY,
				new Integer(oldValue), new Integer(numOfDigits));
	}

	public int getReqDidNumOfDigits() {
		return reqDidNumOfDigits;
	}

	/**
	 * Writes the working kinds under RequirementDiagramEnum and the defaults under
	 * DefaultRequirementDiagramEnum, then the scalar options. Each non-null kind becomes a content
	 * child with ID and Name attributes and an Enumeration child holding one content element per
	 * value. Null list entries are skipped, so the file can hold fewer kinds than getEnumCount
	 * reports.
	 */
	@Override
	public void writeTo(XmlElement parent) {
		XmlElement enums = parent.addChild("RequirementDiagramEnum");
		// Refreshes first so the loop walks an array that matches the current list.
		refreshEnums();
		final KindDefinition[] enumArray = this.enumArray;
		int max = enumArray == null ? 0 : enumArray.length;
		for(int i = 0; i < max; ++i) {
			KindDefinition enu  = enumArray[i];
			if(enu != null) {
				XmlElement e = enums.addChild("content");
				e.setString("ID", enu.getKindName());
				e.setString("Name", enu.getKindLabel());
				XmlElement enumeration = e.addChild("Enumeration");
				String[] values = enu.getValues();
				// A kind whose getValues returns null still gets an Enumeration element, just with
				// no content children.
				int max2 = values == null ? 0 : values.length;
				for(int j = 0; j < max2; j++) {
					String value = values[j];
					enumeration.addChild("content").setString("value", value);
				}
			}
		}
		XmlElement defaultEnums = parent.addChild("DefaultRequirementDiagramEnum");
		refreshDefaultEnums();
		final KindDefinition[] defaultEnumArray = this.defaultEnumArray;
		max = defaultEnumArray == null ? 0 : defaultEnumArray.length;
		for(int i = 0; i < max; ++i) {
			KindDefinition defaultEnum  = defaultEnumArray[i];
			if(defaultEnum != null) {
				XmlElement e = defaultEnums.addChild("content");
				e.setString("ID", defaultEnum.getKindName());
				e.setString("Name", defaultEnum.getKindLabel());
				XmlElement enumeration = e.addChild("Enumeration");
				String[] values = defaultEnum.getValues();
				int max2 = values == null ? 0 : values.length;
				for(int j = 0; j < max2; j++) {
					String value = values[j];
					enumeration.addChild("content").setString("value", value);
				}
			}
		}

		byte showAttributes3 = this.showAttributes;
		// showAttributes is widened to short for writing, and readFrom reads it back with getInt
		// and a cast to byte.
		parent.addChild("ShowAttributes").setShort("value",
				(short) showAttributes3);

		boolean defaultWrapMember3 = this.defaultWrapMember;
		parent.addChild("DefaultWrapMember").setBoolean("value",
				defaultWrapMember3);

		boolean supportHtmlAttribute3 = this.supportHtmlAttribute;
		parent.addChild("SupportHTMLAttribute").setBoolean("value",
				supportHtmlAttribute3);

		String reqDidPrefix2 = this.reqDidPrefix;
		parent.addChild("ReqDIDPrefix").setString("value",
				reqDidPrefix2);

		String reqDidSuffix2 = this.reqDidSuffix;
		parent.addChild("ReqDIDSuffix").setString("value",
				reqDidSuffix2);

		int reqDidNumOfDigits2 = this.reqDidNumOfDigits;
		parent.addChild("ReqDIDNumOfDigits").setInt("value",
				reqDidNumOfDigits2);
	}

	/**
	 * Loaded kinds are appended to whatever the lists already hold; nothing is cleared first.
	 * Reading the same parent twice therefore lists every kind twice.
	 */
	@Override
	public void readFrom(XmlElement parent) {
		XmlElement enums = parent.getChild("RequirementDiagramEnum", 0);
		if(enums != null) {
			Iterator<XmlElement> contents = enums.getChildren("content");
			if(contents != null && contents.hasNext()) {
				while(contents.hasNext()) {
					KindDefinition enu = null;
					XmlElement e = contents.next();
					// When e is null, enu stays null and the null is still added to the list.
					// writeTo skips such entries, but getEnums and getEnumCount include them.
					if(e != null) {
						enu = new KindDefinition();
						enu.setKindName(e.getAttribute("ID"));
						enu.setKindLabel(e.getAttribute("Name"));
						List enumerationValues = new ArrayList();
						XmlElement enumeration = e.getChild("Enumeration", 0);
						if(enumeration != null) {
							Iterator<XmlElement> values  = enumeration.getChildren("content");
							if(values != null) {
								while(values.hasNext()) {
									String value = null;
									XmlElement value2 = values.next();
									if(value2 != null) {
										// Passes null as the second argument. Whatever comes back,
										// including null for a null child, is added at that
										// position, so later values keep their saved indexes.
										value = value2.getString("value", (String) null);
									}
									enumerationValues.add(value);
								}
							}
						}
						// The loop runs from the last index down, but each value goes to its own
						// index, so the array keeps the file's order.
						String[] values = new String[enumerationValues.size()];
						for(int i = enumerationValues.size() - 1; i >= 0; --i) {
							values[i] = (String) enumerationValues.get(i);
						}
						enu.setValues(values);
					}
					this.enums.add(enu);
				}
				// The flag is set only when at least one content child was present, because the
				// outer hasNext check skips empty lists.
				this.enumsDirty = true;
			}
		}
		XmlElement defaultEnums = parent.getChild("DefaultRequirementDiagramEnum", 0);
		if(defaultEnums != null) {
			Iterator<XmlElement> contents = defaultEnums.getChildren("content");
			if(contents != null && contents.hasNext()) {
				while(contents.hasNext()) {
					KindDefinition enu = null;
					XmlElement e = contents.next();
					if(e != null) {
						enu = new KindDefinition();
						enu.setKindName(e.getAttribute("ID"));
						enu.setKindLabel(e.getAttribute("Name"));
						List enumerationValues = new ArrayList();
						XmlElement enumeration = e.getChild("Enumeration", 0);
						if(enumeration != null) {
							Iterator<XmlElement> values  = enumeration.getChildren("content");
							if(values != null) {
								while(values.hasNext()) {
									String value = null;
									XmlElement value2 = values.next();
									if(value2 != null) {
										value = value2.getString("value", (String) null);
									}
									enumerationValues.add(value);
								}
							}
						}
						String[] values = new String[enumerationValues.size()];
						for(int i = enumerationValues.size() - 1; i >= 0; --i) {
							values[i] = (String) enumerationValues.get(i);
						}
						enu.setValues(values);
					}
					this.defaultEnums.add(enu);
				}
				this.defaultEnumsDirty = true;
			}
		}
		byte showAttributes3 = this.showAttributes;
		XmlElement e = parent.getChild("ShowAttributes", 0);
		if (e != null) {
			// The stored number is narrowed to byte: 3 comes back as 3, but 300 would become 44.
			// Unlike setShowAttributes, no SHOW_MODE check or log happens here.
			showAttributes3 = (byte) e.getInt("value",
					this.showAttributes);
		}
		this.showAttributes = showAttributes3;

		boolean defaultWrapMember3 = this.defaultWrapMember;
		e = parent.getChild("DefaultWrapMember", 0);
		if (e != null) {
			defaultWrapMember3 = e.getBoolean("value",
					this.defaultWrapMember);
		}
		this.defaultWrapMember = defaultWrapMember3;

		boolean supportHtmlAttribute3 = this.supportHtmlAttribute;
		e = parent.getChild("SupportHTMLAttribute", 0);
		if (e != null) {
			supportHtmlAttribute3 = e.getBoolean("value",
					this.supportHtmlAttribute);
		}
		this.supportHtmlAttribute = supportHtmlAttribute3;

		String reqDidPrefix2 = this.reqDidPrefix;
		e = parent.getChild("ReqDIDPrefix", 0);
		if (e != null) {
			reqDidPrefix2 = e.getString("value",
					this.reqDidPrefix);
		}
		this.reqDidPrefix = reqDidPrefix2;

		String reqDidSuffix2 = this.reqDidSuffix;
		e = parent.getChild("ReqDIDSuffix", 0);
		if (e != null) {
			reqDidSuffix2 = e.getString("value",
					this.reqDidSuffix);
		}
		this.reqDidSuffix = reqDidSuffix2;

		// A missing ReqDIDNumOfDigits element keeps the current count, which is UNSET_DIGITS on a
		// fresh instance.
		int reqDidNumOfDigits2 = this.reqDidNumOfDigits;
		e = parent.getChild("ReqDIDNumOfDigits", 0);
		if (e != null) {
			reqDidNumOfDigits2 = e.getInt("value",
					this.reqDidNumOfDigits);
		}
		this.reqDidNumOfDigits = reqDidNumOfDigits2;
	}
}
