package app.property;

import java.lang.reflect.Constructor;

import app.ui.property.ChoiceModel;
import app.util.Logger;

/**
 * A value holder that constructs a ChoiceModel of the given type from the stored value
 */
public class ConstructedStringValueProperty extends AbstractValueHolder {
    
	/**
	 * Class of the ChoiceModel to build; it needs a public constructor taking valueType.
	 */
	private final Class type;
    private final Object value;
    private Class valueType;

    /**
     * aValue must not be null, because its class is read at once.
     */
    public ConstructedStringValueProperty(Class aType, Object aValue) {
        this(aType, aValue, aValue.getClass());
        // Uses the runtime class of aValue as the constructor parameter type
    }
    
    public ConstructedStringValueProperty(Class aType, Object aValue, Class aValueType) {
        this.type= aType;
        this.value= aValue;
        this.valueType = aValueType;
    }

	@Override
	public Object getValue() {
		// A new ChoiceModel is built on every call; on failure this gives null.
		return this.instantiate();
	}

	@Override
	public void setValue(Object aValue) {
		// Writes to a freshly built model that is then dropped, and fails if instantiate gives
		// null.
		ChoiceModel enumModel= this.instantiate();
        enumModel.setValue((String)aValue);
	}

    private ChoiceModel instantiate() {
        Constructor constructor= null;
        try {
            constructor= type.getConstructor(new Class[] {
                valueType });
            return (ChoiceModel)constructor.newInstance(new Object[] {
                value });
        } catch (Exception ex) {
            Logger.logError(ex);
            return null;
        }
    }
}
