package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * The Java code details of an operation. Model type 'D'.
 */
public class JavaOperationCodeDetailImpl extends ModelElementImpl {
	public boolean isJavaFinal() {
		return getPropertyAsBoolean("javaFinal");
	}

	public boolean isJavaNative() {
		return getPropertyAsBoolean("javaNative");
	}

	public boolean isJavaSynchronized() {
		return getPropertyAsBoolean("javaSynchronized");
	}

	public char getModelType() {
		return 'D';
	}
}
