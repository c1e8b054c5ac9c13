package teamwork.ui;

import app.net.session.SyncOptions;

/**
 * Kind of item in the repository, compared by name.
 */
public abstract class ItemType {
	protected boolean equalsNullable(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	/**
	 * Null and the empty string count as equal.
	 */
	protected boolean equalsEmptyAsNull(String str1, String str2) {
		if (str1 == null || str1.equals("")) {
			return (str2 == null || str2.equals(""));
		}
		return (str1.equals(str2));
	}

	public abstract String getName();

	public abstract SyncOptions getPermissions();

	/** The access an item of this type gets by default: its permissions. */
	public SyncOptions getDefaultAccess() {
		return getPermissions();
	}

	public abstract int getKind();

	/** The workspace on the server; a type without one has none. */
	public String getWorkspace() {
		return null;
	}

	/** The credential a remembered session is matched by; a type without one has none. */
	public String getDomain() {
		return null;
	}

	/**
	 * Returns 0 for non-ItemType arguments or a null own name; a null name on the other type
	 * throws.
	 */
	public int compareWith(Object aObject) {
		if (aObject instanceof ItemType) {
			String n = getName();
			if (n != null) {
				return n.compareTo(((ItemType) aObject).getName());
			}
		}
		return 0;
	}

	public boolean isEqualTo(ItemType aOther) {
		return this.equals(aOther);
	}
}
