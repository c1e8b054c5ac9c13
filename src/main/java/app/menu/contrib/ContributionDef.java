/*
 * Holds what menu contributions read from their XML element: placement relative to an existing
 * item id ("before" or "after") and a set of delegation flags. Subclasses add their entries
 * through contribute(manager) and refresh them through update(selection). readProperty resolves
 * attribute values for all definitions.
 */
package app.menu.contrib;

import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IContributionManager;

import app.xml.XmlElement;

public abstract class ContributionDef {
	public static final String UML_MODEL_KEY = "UMLModel";
	public final static String DIAGRAM_SELECTION_KEY = "DiagramSelection";
	public final static String ECLIPSE_SELECTION_KEY = "EclipseSelection";
	public final static String DIAGRAM_MODIFIED_KEY = "DiagramModified";
	
	/**
	 * Flags are distinct powers of two, so they combine with bitwise OR; for example
	 * "UMLModel,DiagramModified" yields 1 | 8 = 9.
	 */
	public static final int UML_MODEL_FLAG = 1;
	public static final int DIAGRAM_SELECTION_FLAG = 2;
	public static final int ECLIPSE_SELECTION_FLAG = 4;
	public static final int DIAGRAM_MODIFIED_FLAG = 8;
	
	protected String beforeId, afterId;
	private int delegationFlags;

	public ContributionDef(XmlElement xa) {
		beforeId = readProperty(xa,"before");
		afterId = readProperty(xa,"after");
		String delegationType = readProperty(xa,"delegationType");
		if (delegationType != null) {
			// Names are split on commas only and compared case-sensitively, so a name with
			// surrounding spaces or an unknown name sets no flag.
			String splits[] = delegationType.split(",");
			for (int i = 0; i < splits.length; i++) {
				if (DIAGRAM_SELECTION_KEY.equals(splits[i])) {
					delegationFlags |= DIAGRAM_SELECTION_FLAG;					
				}
				else if (UML_MODEL_KEY.equals(splits[i])) {
					delegationFlags |= UML_MODEL_FLAG;
				}
				else if (ECLIPSE_SELECTION_KEY.equals(splits[i])) {
					delegationFlags |= ECLIPSE_SELECTION_FLAG;
				}
				else if (DIAGRAM_MODIFIED_KEY.equals(splits[i])) {
					delegationFlags |= DIAGRAM_MODIFIED_FLAG;
				}
			}
		}
	}

	/**
	 * @return Returns the after.
	 */
	public String getAfter() {
		return afterId;
	}

	/**
	 * @return Returns the before.
	 */
	public String getBefore() {
		return beforeId;
	}

	/**
	 * @param after The after to set.
	 */
	public void setAfter(String after) {
		this.afterId = after;
	}

	/**
	 * @param before The before to set.
	 */
	public void setBefore(String before) {
		this.beforeId = before;
	}

	/**
	 * @return Returns the delegationFlags.
	 */
	public int getDelegationFlags() {
		return delegationFlags;
	}

	/**
	 * @param delegationFlags The delegationFlags to set.
	 */
	public void setDelegationFlags(int delegationFlags) {
		this.delegationFlags = delegationFlags;
	}

	public abstract void contribute(IContributionManager menu);
	public abstract void update(Object selection);

	public static String readProperty(XmlElement xe, String propertyName) {
		String value = xe.getAttribute(propertyName, null);
		if (value == null) return null;
		// A value starting with '%' is a key into the plugin properties: "%label.save" is looked
		// up as "label.save"; when no such property exists, the raw value, still starting with
		// '%', is returned.
		if (value.indexOf('%') == 0) {
			String s = VPSDEECPlugin.getDefault().getProperties().getProperty(value.substring(1));
			if (s != null) value = s; 
		}
		return value;
	}
}
