/*
 * Keeps the Ada95 generation options in the PartialSettings key/value store. The storage keys and
 * fallback values are public constants, and one shared instance is created lazily by getInstance.
 * loadFrom and saveTo copy options between this store and the registry's Ada95 GenerationSettings.
 * isCompatibleWith compares the inherited prefix and linked-project options together with the
 * Ada95-specific ones.
 */
package ada95;

import app.codegen3.PartialSettings;
import app.preferences.GenerationSettings;
import app.settings2.OptionsRegistry;

public class Ada95Options extends PartialSettings {

	/**
	 * Returns the one shared instance and creates it on the first call. The private constructor
	 * leaves this as the only way to obtain an instance.
	 */
	public static Ada95Options getInstance() {
		if (instance == null) {
			instance = new Ada95Options();
		}
		
		return instance;
	}

	private static Ada95Options instance = null;

	/**
	 * These are the keys each option is stored under, and an option's getter and setter always use
	 * the same key.
	 */
	public final static String INTERNAL_TYPE_NAME = "InternalTypeName";
	public final static String ACCESSING_TYPE_NAME = "AccessingTypeName";
	public final static String GENERATE_THIS_PARAMETER = "GenerateThisParameter";
	public final static String PRIVATE_COMPONENT_NAME = "PrivateComponentName";
	public final static String DEFAULT_ATTRIBUTE_TYPE = "DefaultAttributeType";
	public final static String DEFAULT_PARAMETER_TYPE = "DefaultParameterType";
	public final static String THIS_PARAMETER_NAME = "ThisParameterName";
	public final static String GENERATE_ACCESSING_TYPE = "GenerateAccessingType";
	public final static String GENERATE_IMPORT_DEPENDENCIES = "GenerateImportDependencies";
	
	/**
	 * Fallback values returned when a key has nothing stored.
	 */
	public final static String OBJECT_TYPE = "Object";
	public final static String POINTER_TYPE = "Pointer";
	
	public final static boolean DEFAULT_GENERATE_THIS_PARAMETER = true;
	public final static String DEFAULT_PRIVATE_COMPONENT = "PrivateComponent";
	/**
	 * Both the attribute-type and parameter-type fallbacks are "String".
	 */
	public final static String STRING_TYPE = "String";
	
	public final static String STRING_PARAMETER_TYPE = "String";
	
	public final static String DEFAULT_THIS_PARAMETER_NAME = "This";
	
	public final static boolean DEFAULT_GENERATE_ACCESSING_TYPE = true;
	public final static boolean DEFAULT_GENERATE_IMPORT_DEPENDENCIES = false;
	
	/**
	 * Only getInstance can create an instance.
	 */
	private Ada95Options() {
		super();
	}
	
	/**
	 * Falls back to false, unlike the other two boolean options, which fall back to true.
	 */
	public boolean isGenerateImportDependencies() {
		return readBoolean(GENERATE_IMPORT_DEPENDENCIES, DEFAULT_GENERATE_IMPORT_DEPENDENCIES);
	}
	
	public void setGenerateImportDependencies(boolean value) {
		writeBoolean(GENERATE_IMPORT_DEPENDENCIES, value);
	}
	
	/**
	 * Falls back to "Pointer".
	 */
	public String getAccessingTypeName() {
		return readString(ACCESSING_TYPE_NAME, POINTER_TYPE);
	}
	
	public void setAccessingTypeName(String value) {
		writeString(ACCESSING_TYPE_NAME,value);
	}
	
	public boolean isGenerateThisParameter() {
		return readBoolean(GENERATE_THIS_PARAMETER, DEFAULT_GENERATE_THIS_PARAMETER);
	}
	
	public void setGenerateThisParameter(boolean value) {
		writeBoolean(GENERATE_THIS_PARAMETER,value);
	}
	
	
	/**
	 * Falls back to "Object".
	 */
	public String getInternalTypeName() {
		return readString(INTERNAL_TYPE_NAME, OBJECT_TYPE);
	}
	
	public void setInternalTypeName(String value) {
		writeString(INTERNAL_TYPE_NAME,value);
	}
	
	public String getPrivateComponentName() {
		return readString(PRIVATE_COMPONENT_NAME, DEFAULT_PRIVATE_COMPONENT);
	}
	
	public void setPrivateComponentName(String value) {
		writeString(PRIVATE_COMPONENT_NAME,value);
	}
	
	public String getDefaultAttributeType() {
		return readString(DEFAULT_ATTRIBUTE_TYPE, STRING_TYPE);
	}
	
	public void setDefaultAttributeType(String value) {
		writeString(DEFAULT_ATTRIBUTE_TYPE, value);
	}
	
	public String getDefaultParameterType() {
		return readString(DEFAULT_PARAMETER_TYPE, STRING_PARAMETER_TYPE);
	}
	
	public void setDefaultParameterType(String value) {
		writeString(DEFAULT_PARAMETER_TYPE,value);
	}
	
	public String getThisParameterName() {
		return readString(THIS_PARAMETER_NAME, DEFAULT_THIS_PARAMETER_NAME);
	}
	
	public void setThisParameterName(String value) {
		writeString(THIS_PARAMETER_NAME,value);
	}
	
	public boolean isGenerateAccessingType() {
		return readBoolean(GENERATE_ACCESSING_TYPE, DEFAULT_GENERATE_ACCESSING_TYPE);
	}
	
	public void setGenerateAccessingType(boolean value) {
		writeBoolean(GENERATE_ACCESSING_TYPE,value);
	}
	
	/**
	 * Returns true only for an Ada95Options whose options listed here all match, compared with
	 * sameValue or ==. A null argument fails the instanceof test and gives false. Because &= does
	 * not short-circuit, every comparison runs even after a mismatch.
	 */
	@Override
	protected boolean isCompatibleWith(PartialSettings sets) {
		if (sets instanceof Ada95Options) {
			Ada95Options oo = (Ada95Options)sets;
			
			boolean compatible = true;
			
			compatible &= sameValue(getAttributePrefix(),oo.getAttributePrefix());
			compatible &= sameValue(getParameterPrefix(),oo.getParameterPrefix());
			compatible &= (isAllowFromLinkedProject() == oo.isAllowFromLinkedProject());
			compatible &= sameValue(getDefaultAttributeType(),oo.getDefaultAttributeType());
			compatible &= sameValue(getDefaultParameterType(),oo.getDefaultParameterType());
			
			compatible &= sameValue(getAccessingTypeName(),oo.getAccessingTypeName());
			compatible &= sameValue(getInternalTypeName(),oo.getInternalTypeName());
			compatible &= (isGenerateThisParameter() == oo.isGenerateThisParameter());
			compatible &= sameValue(getPrivateComponentName(),oo.getPrivateComponentName());
			compatible &= sameValue(getThisParameterName(),oo.getThisParameterName());
			
			compatible &= (isGenerateAccessingType() == oo.isGenerateAccessingType());
			
			return compatible;
		} else {
			return false;
		}	
	}	
	
	
	
	/**
	 * Overwrites the options named here with the values from the registry's Ada95
	 * GenerationSettings.
	 */
	@Override
	public void loadFrom(OptionsRegistry configurationHandle) {
		GenerationSettings opts = configurationHandle.getAda95InstantGeneratorOptions();
		
		setAllowFromLinkedProject(opts.isAllowFromLinkedProject());
		
		setAccessingTypeName(opts.getAccessingTypeName());
		
		setAttributePrefix(opts.getAttributePrefix());
		
		setDefaultAttributeType(opts.getDefaultAttributeType());
		
		setDefaultParameterType(opts.getDefaultParameterType());
		
		setGenerateThisParameter(opts.isGenerateThisParameter());
		
		setInternalTypeName(opts.getInternalTypeName());

		setParameterPrefix(opts.getParameterPrefix());
		
		setPrivateComponentName(opts.getPrivateComponentName());
		
		setThisParameterName(opts.getThisParameterName());
		
		setGenerateAccessingType(opts.isGenerateAccessingType());
	}
	
	/**
	 * Writes the same options that loadFrom reads back into the registry's Ada95
	 * GenerationSettings.
	 */
	@Override
	public void saveTo(OptionsRegistry configurationHandle) {
		GenerationSettings opts = configurationHandle.getAda95InstantGeneratorOptions();
		
		opts.setAllowFromLinkedProject(isAllowFromLinkedProject());		
		
		opts.setAccessingTypeName(getAccessingTypeName());
		
		opts.setAttributePrefix(getAttributePrefix());
		
		opts.setDefaultAttributeType(getDefaultAttributeType());
		
		opts.setDefaultParameterType(getDefaultParameterType());
					
		opts.setGenerateThisParameter(isGenerateThisParameter());
		
		opts.setInternalTypeName(getInternalTypeName());
		
		opts.setParameterPrefix(getParameterPrefix());
		
		opts.setPrivateComponentName(getPrivateComponentName());
		
		opts.setThisParameterName(getThisParameterName());
		
		opts.setGenerateAccessingType(isGenerateAccessingType());
	}
}
