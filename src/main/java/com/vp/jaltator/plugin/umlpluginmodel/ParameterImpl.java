package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * A parameter. Model type 'h'.
 */
public class ParameterImpl extends ModelElementImpl implements Parameter {
	private DataType dataType;

	public DataType getDataType() {
		prepare();
		return dataType;
	}

	public void r_setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public char getModelType() {
		return 'h';
	}
}
