package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The Java code details of an attribute. Model type 'C'.
 */
public class JavaAttributeCodeDetailImpl extends ModelElementImpl {
	public boolean isJavaFinal() {
		return getPropertyAsBoolean("javaFinal");
	}

	public boolean isJavaTransient() {
		return getPropertyAsBoolean("javaTransient");
	}

	public boolean isJavaVolatile() {
		return getPropertyAsBoolean("javaVolatile");
	}

	public char getModelType() {
		return 'C';
	}
}
