/*
 * Element names for the auto-update XML; PendingUpdateHelper reads the update children under the
 * updates element.
 */
package app.ui.actions;

class XmlTags {
	
	public static final String AUTO_UPDATE = "autoUpdate";
	
	public static final String UPDATES = "updates";
	
	public static final String UPDATE = "update";
	
	public static final String DELETES = "deletes";
	
	public static final String DELETE = "delete";
	
	private XmlTags() {}
}
