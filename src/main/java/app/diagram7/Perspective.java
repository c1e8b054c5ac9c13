/*
 * Describes a layout perspective by id, name, description, menu flag and index, and derives its
 * file names from the id. Each name is the id plus a fixed suffix, so id p1 gives p1.lod, p1C.lod,
 * p1M.lod, p1MC.lod and p1.jpeg. Equality goes by id alone.
 */
package app.diagram7;

/**
 * This class represents a layout perspective.
 */
public class Perspective {

	public static final String DATA_DIRECTORY       = "./LayoutData/";
	public static final String LOD_EXTENSION        = ".lod";
	public static final String CUSTOM_LOD_SUFFIX    = "C" + LOD_EXTENSION;
	public static final String MASTER_LOD_SUFFIX    = "M" + LOD_EXTENSION;
	public static final String MASTER_CUSTOM_LOD_SUFFIX = "MC" + LOD_EXTENSION;
	public static final String N_LOD_SUFFIX         = "N" + LOD_EXTENSION;
	public static final String IMAGE_EXTENSION      = ".jpeg";

	private String id;
	private String name;
	private boolean showInMenu = true;
	private String description;
	private int index;

	public Perspective() {}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setShowInMenu(boolean showInMenu) {
		this.showInMenu = showInMenu;
	}

	public boolean isShowInMenu() {
		return showInMenu;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String getDataFileName() {
		// A null id still yields a name, since string concatenation turns it into the text null.
		return getId() + LOD_EXTENSION;
	}

	public String getImageFileName() {
		return getId() + IMAGE_EXTENSION;
	}

	public String getCustomFileName() {
		return getId() + CUSTOM_LOD_SUFFIX;
	}

	public String getMasterFileName() {
		return getId() + MASTER_LOD_SUFFIX;
	}

	public String getMasterCustomFileName() {
		return getId() + MASTER_CUSTOM_LOD_SUFFIX;
	}

	public Object clone() {
		// Returns a PerspectiveCopy built from this object's current fields instead of using
		// Object.clone.
		return new PerspectiveCopy(this);
	}

	/**
	 * Copies the name, description and menu visibility from another perspective.
	 */
	public void copyFrom(Perspective p) {
		// Id and index are left alone, so the target keeps its identity and position.
		setName(p.getName());
		setDescription(p.getDescription());
		setShowInMenu(p.isShowInMenu());
	}

	public boolean equals(Object obj) {
		if( obj instanceof Perspective ){
			Perspective perspective = (Perspective) obj;
			// Needs a non-null id on this object; a PerspectiveCopy with the same id counts as
			// equal.
			return this.id.equals(perspective.getId());
		}
		// Anything that isn't a Perspective, null included, ends in identity comparison, which is
		// false here.
		return super.equals(obj);
	}
	
}
