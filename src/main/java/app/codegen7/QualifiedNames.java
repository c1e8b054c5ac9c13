/*
 * Builds a qualified name by walking up the parent chain and putting each ancestor's name and a
 * separator in front.
 */
package app.codegen7;

import app.model.ModelElement3;

public class QualifiedNames {

	public static String qualifiedName(ModelElement3 me) {
		return buildQualifiedName(me.getParent(), me.getName());
	}	
	
	/** gives the qualified name of elem followed by aName */
	public static String buildQualifiedName(ModelElement3 elem, String aName) {
		StringBuffer buff = new StringBuffer();
		buff.insert(0,aName);
		
		while (elem != null) {
			String elemType = elem.getModelType();
			if ("Package".equals(elemType)) {
				buff.insert(0,".");
			} else if ("Subsystem".equals(elemType)) {
				buff.insert(0,".");
			} else if ("Model".equals(elemType)) {
				buff.insert(0,".");
			} else if ("Collaboration".equals(elemType)) {
				buff.insert(0,".");
			} else {
				// Any other parent type is treated as an enclosing type; for example, B in class A
				// in package p gives "p.A$B".
				buff.insert(0,"$");
			}
			buff.insert(0,elem.getName());
			elem = elem.getParent();
		}
		return buff.toString();
	}

}
