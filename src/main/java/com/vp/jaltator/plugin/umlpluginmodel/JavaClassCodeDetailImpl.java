package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The Java code details of a class. Model type 'B'.
 */
public class JavaClassCodeDetailImpl extends ModelElementImpl {
	public boolean isJavaFinal() {
		return getPropertyAsBoolean("javaFinal");
	}

	public boolean isJavaInterface() {
		return getPropertyAsBoolean("javaInterface");
	}

	public char getModelType() {
		return 'B';
	}
}
