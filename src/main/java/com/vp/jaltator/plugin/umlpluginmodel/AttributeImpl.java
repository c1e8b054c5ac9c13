package com.vp.jaltator.plugin.umlpluginmodel;

/**
 * An attribute. Model type 'f'.
 */
public class AttributeImpl extends ModelElementImpl implements Attribute {
	private DataType dataType;

	public DataType getDataType() {
		prepare();
		return dataType;
	}

	public void r_setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public char getModelType() {
		return 'f';
	}
}
