/*
 * A mutable set of project settings: name, path, owner, description, a one-character mode, a level
 * and a list of tags that only grows.
 */
package app.checkin.serial;

import app.util.IdGenerator;

public final class ProjectSettings {

	public static final char TYPE_A = 'a';
	public static final char TYPE_B = 'b';
	private String name = null;
	private String path;
	/**
	 * Each new instance calls IdGenerator.generate() for its first owner value, which setOwner can
	 * replace.
	 */
	private String owner = IdGenerator.generate();

	private String description;
	/**
	 * Starts as TYPE_A; setMode accepts any char, not only the two constants.
	 */
	private char mode = TYPE_A;
	private String[] tags;

	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;

	public void setMode(char mode) {
		this.mode = mode;
	}

	public char getMode() {
		return mode;
	}

	/**
	 * Copies the tags into a new array one slot longer and puts the new tag at the end, so an
	 * array already returned by getTags does not change. Duplicates and null are added as given.
	 * Example: tags {x, y} plus z gives a new array {x, y, z}.
	 */
	public void addTag(String tag) {
		String[] ts = tags;
		if (ts == null) {
			ts = new String[] { tag };
		} else {
			int len = ts.length;
			String[] old = ts;
			ts = new String[len + 1];
			System.arraycopy(old, 0, ts, 0, len);
			ts[len] = tag;
		}
		tags = ts;
	}

	public String[] getTags() {
		return tags;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	/**
	 * Starts at 0 until setLevel changes it.
	 */
	private int level = 0;

	public void setPath(String path) {
		this.path = path;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int i) {
		this.level = i;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
