package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An operation. Model type 'g'.
 */
public class OperationImpl extends ModelElementImpl implements Operation {
	private DataType returnType;

	public DataType getReturnType() {
		prepare();
		return returnType;
	}

	public void r_setReturnType(DataType returnType) {
		this.returnType = returnType;
	}

	public char getModelType() {
		return 'g';
	}
}
