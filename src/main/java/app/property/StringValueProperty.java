/*
 * Value holder that exposes a subclass's text as its value and accepts only String values when
 * written.
 */
package app.property;

import app.util.Logger;

/**
 * 字符串类型的模型属性
 */
public abstract class StringValueProperty extends AbstractValueHolder {
	
	protected abstract String getText();
    
    protected abstract void setText(String aText);

	@Override
	public Object getValue() {
		return this.getText();
	}

	@Override
	public void setValue(Object aValue) {
		// Null or non-String input is logged with a stack trace and ignored.
		if (aValue instanceof String) {
			this.setText((String) aValue);
		} else {
			Logger.logWarning("aValue not string , aValue : " + aValue);
			Logger.logStackTrace();
		}
	}

}
