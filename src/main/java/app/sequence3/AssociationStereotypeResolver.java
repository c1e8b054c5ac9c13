/*
 * Chooses the name and label for AlvoTor_Association connectors. The chosen stereotype is computed
 * once and then served from the cache, so repeated name and label lookups agree. A null result
 * stands for a plain association: both resolveName and resolveLabel then return
 * "AlvoTorAssociation". The cache ignores the definition passed in later calls.
 */
package app.sequence3;

import java.awt.Point;
import java.awt.Rectangle;

import app.model14.ClassNode;
import app.model14.Connector;
import app.model14.Element2;
import app.stereotype.StringResolver;
import app.util.Logger;

/**
 * Chooses between Provide, Require and plain association for AlvoTor_Association connectors,
 * from the ends' "interfacekind" tagged values.
 */
class AssociationStereotypeResolver implements StringResolver {
	final AssociationImporter owner;
	/**
	 * Null after resolving means no Provide or Require stereotype applies.
	 */
	private String cachedStereotype;
	/**
	 * Set on the first call, before any work, so a null result is also cached.
	 */
	private boolean resolved;
	
	AssociationStereotypeResolver(AssociationImporter owner) {
		this.owner = owner;
		cachedStereotype = null;
		resolved = false;
	}
	
	private String resolveStereotype(ClassNode def) {
		if (resolved) {
			return cachedStereotype;
		} else {
		    // cache result since we may be called twice for finding name and label
		    resolved = true;
		}
			
		boolean provided = false;
		Element2 handlers = def.getOwner();
		if (handlers != null) {
			String kind = handlers.getTaggedValue("interfacekind");
			// Any non-empty interfacekind on the owner end keeps the stereotype null, and the
			// parent end is never examined.
			provided = kind != null && kind.length() > 0;
		}
		if (!provided) {
			Element2 from = def.getParent();
			if (from != null) {
				String kind = from.getTaggedValue("interfacekind");
				if (kind != null && ("provided".equals(kind) || "required".equals(kind) || "assembly".equals(kind))) {
					if ("assembly".equals(kind)) {
						String rotation = from.getTaggedValue("rotation");
						if (rotation != null) {
							// The geometric test runs only when the parent receives more than one
							// AlvoTor_Association connector; otherwise "assembly" simply maps to
							// Require.
							ClassNode[] relations = from.getIncomingConnectors();
							if (relations != null) {
								int nAssociation = 0;
								for (int i = 0; i < relations.length; i++) {
									if ("AlvoTor_Association".equals(relations[i].getCode())) {
										++nAssociation;
									}
								}
								if (nAssociation > 1) {
									Logger.debug("-------- rotation ------- " + from.getCode() + ", " + def.getSummary());
									Connector[] conns = def.getConnectors();
									if (conns != null) {
										for (int i = 0; i < conns.length; i++) {
											Connector conn = conns[i];
											if (conn.getSource() != null && conn.getSource().getBounds() != null && conn.getTarget() != null && conn.getTarget().getBounds() != null) {
												Point from2 = null;
												Point[] pts = conn.getBendPoints();
												// The start point is the last bend point, or the
												// source's centre when there are no bends; the end
												// point is always the target's centre.
												if (pts != null && pts.length > 0) {
													from2 = pts[pts.length - 1];
												} else {
													Rectangle bounds = conn.getSource().getBounds();
													from2 = new Point(bounds.x + bounds.width/2, bounds.y + bounds.height/2);
												}
												Rectangle bounds = conn.getTarget().getBounds();
												Point to = new Point(bounds.x + bounds.width/2, bounds.y + bounds.height/2);
												// For example, with rotation "up", a start y of 120
												// against a target y of 80 gives "required" and
												// stops the loop. Otherwise "provided" is kept and
												// later connectors may still switch it. An unknown
												// rotation leaves kind as "assembly".
												if ("up".equals(rotation)) {
													if (from2.y >= to.y) {
														kind = "required";
														break;
													} else {
														kind = "provided";
													}
												} else if ("down".equals(rotation)) {
													if (from2.y <= to.y) {
														kind = "required";
														break;
													} else {
														kind = "provided";
													}
												} else if ("left".equals(rotation)) {
													if (from2.x >= to.x) {
														kind = "required";
														break;
													} else {
														kind = "provided";
													}
												} else if ("right".equals(rotation)) {
													if (from2.x <= to.x) {
														kind = "required";
														break;
													} else {
														kind = "provided";
													}
												}
												Logger.debug(" - connector point: " + from2 + ", " + rotation + ", " + to + ", " + kind);
											}
										}
									}
								}
							}
						}
					}
					// Any remaining "assembly" kind is treated as required.
					if ("provided".equals(kind)) {
						// Provide/Required for EA
						cachedStereotype = "AlvoTorProvide";
					} else if ("required".equals(kind) || "assembly".equals(kind)) {
						cachedStereotype = "AlvoTorRequire";
					}
				}
			}
		}
		
		return cachedStereotype;
	}
	
	public String resolveName(String value, ClassNode def) {
		String stereotype = resolveStereotype(def);
		if (stereotype != null)
			return stereotype;
		
		return "AlvoTorAssociation";
	}
	
	/**
	 * For every stereotype this class can cache, the label equals the name.
	 */
	public String resolveLabel(String value, ClassNode def) {
		String stereotype = resolveStereotype(def);
		if (stereotype != null) {
			if ("AlvoTorProvide".equals(stereotype))
				return "AlvoTorProvide";
			else if ("AlvoTorRequire".equals(stereotype))
				return "AlvoTorRequire";
		}
		
		return "AlvoTorAssociation";
	}
	
	public String resolveOrDefault(String value, String defaultName, ClassNode def) {
		// A null result here suppresses the default AlvoTor_Association name.
		if ("AlvoTor_Association".equals(defaultName))
			return null;
		return defaultName;
	}
}
