/*
 * Holds the Java template code generation options as keyed values through the read and write
 * helpers of PartialSettings; each getter supplies its own fallback value. A single shared
 * instance is created on the first getInstance call, and its constructor writes every property
 * back so each key holds a value from the start. loadFrom and saveTo copy the same 24 properties
 * between this object and the CodeGenPreferences of an OptionsRegistry, and isCompatibleWith
 * compares those 24 between two instances. JavaTemplateOptionsPanel edits an instance through its
 * loadSettings and saveSettings.
 */
package torvavel.ui;

import com.vp.instantgenerator.java.IJavaTemplateConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.CodeGenPreferences;
import app.settings2.OptionsRegistry;

public class JavaTemplateSettings extends PartialSettings 
implements IJavaTemplateConstant
{	
	private static final long serialVersionUID = -4632237811855629864L;
	
	/**
	 * Created lazily by getInstance and shared by every caller after that.
	 */
	private static JavaTemplateSettings instance = null;
	
	/**
	 * The first call constructs the instance; later calls return the same object.
	 */
	public static JavaTemplateSettings getInstance()
	{
		if (instance == null)
		{
			instance = new JavaTemplateSettings();
		}
		return instance;
	}
	
	
	/**
	 * Reads each property, using the fallback passed to its read call when nothing is stored, and
	 * writes that value straight back. For example, a fresh object ends with "version" set to 1
	 * and "indentation" set to a tab. The list mirrors loadFrom, saveTo, isCompatibleWith and both
	 * panel methods, so a new property belongs in all of them.
	 */
	protected JavaTemplateSettings()
	{
		super();
		
		setAttributePrefix                    (getAttributePrefix());
		setParameterPrefix                    (getParameterPrefix());
		setAllowFromLinkedProject             (isAllowFromLinkedProject());
		setIndentation                        (getIndentation());
		setGenerateUnnamedAttribute           (isGenerateUnnamedAttribute());
		setUnnamedAttribute                   (getUnnamedAttribute());
		setInvalidCharReplacement             (getInvalidCharReplacement());
		setDefaultAttributeType               (getDefaultAttributeType());
		setDefaultParameterType               (getDefaultParameterType());
		setDefaultOperationReturnType         (getDefaultOperationReturnType());
		setImplementAbstractOperations        (isImplementAbstractOperations());
		setGenerateAssociationOperations      (isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations (isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(
			isGenerateAdditionalCollectionOperations()
		);		
		setLocalVariablePrefix               (getLocalVariablePrefix());		
		setFollowConvention                  (isFollowConvention());
		setGenerateHashCodeAndEqualsOperations(isGenerateHashCodeAndEqualsOperations());
		setGenerateAntBuildFile              (isGenerateAntBuildFile());
		setAssociationImplementation         (getAssociationImplementation());
		setVersion                           (getVersion());
		setJavaTemplate                      (isJavaTemplate());
		setImportFullyQualified              (isImportFullyQualified());
		setConditionGeneration               (getConditionGeneration());
		setGenerateDependencies              (isGenerateDependencies());
	}
	
	/**
	 * Overwrites every property from the Java instant generator preferences of the given registry.
	 * The unnamed attribute comes from the preferences' unnamed attribute name.
	 */
	@Override
	public void loadFrom(
		OptionsRegistry inOptions
	)
	{
		CodeGenPreferences prefs;
		
		// The same preferences object that saveTo writes into is read here, so a saveTo followed
		// by loadFrom on one registry gives back the same values.
		prefs = inOptions.getJavaInstantGeneratorOptions();
		
		setAttributePrefix(
			prefs.getAttributePrefix()
		);
		
		setParameterPrefix(
			prefs.getParameterPrefix()
		);		
		
		setAllowFromLinkedProject(
			prefs.isAllowFromLinkedProject()
		);
		
		setIndentation(
			prefs.getIndentation()
		);
		
		setGenerateUnnamedAttribute(
			prefs.isGenerateUnnamedAttribute()
		);
		
		setUnnamedAttribute(
			prefs.getUnnamedAttributeName()
		);
		
		setInvalidCharReplacement(
			prefs.getInvalidCharReplacement()
		);
		
		setDefaultAttributeType(
			prefs.getDefaultAttributeType()
		);
		
		setDefaultParameterType(
			prefs.getDefaultParameterType()
		);
		
		setDefaultOperationReturnType(
			prefs.getDefaultOperationReturnType()
		);
		
		setImplementAbstractOperations(
			prefs.isImplementAbstractOperations()
		);
		
		setGenerateAssociationOperations(
			prefs.isGenerateAssociationOperations()
		);
		
		setGenerateSimpleCollectionOperations(
			prefs.isGenerateSimpleCollectionOperations()
		);				
		
		setGenerateAdditionalCollectionOperations(
			prefs.isGenerateAdditionalCollectionOperations()
		);				
		
		setLocalVariablePrefix(
			prefs.getLocalVariablePrefix()
		);				
		
		setFollowConvention(
			prefs.isFollowConvention()
		);				
		
		setGenerateHashCodeAndEqualsOperations(
			prefs.isGenerateHashCodeAndEqualsOperations()
		);
		
		setGenerateAntBuildFile(
			prefs.isGenerateAntBuildFile()
		);

		setAssociationImplementation(
			prefs.getAssociationImplementation()
		);		
		
		setVersion(
			prefs.getVersion()
		);
		
		setJavaTemplate(
			prefs.isJavaTemplate()
		);
		
		setImportFullyQualified(
			prefs.isImportFullyQualified()
		);

		setConditionGeneration(
			prefs.getConditionGeneration()
		);
		

		setGenerateDependencies(
			prefs.isGenerateDependencies()
		);
	}
	
	/**
	 * Reverse of loadFrom: pushes all 24 properties into the registry's Java instant generator
	 * preferences, overwriting what they held.
	 */
	@Override
	public void saveTo(
		OptionsRegistry inOptions
	)
	{
		CodeGenPreferences prefs;
		
		prefs = inOptions.getJavaInstantGeneratorOptions();
		
		prefs.setAttributePrefix(
			getAttributePrefix()
		);
		
		prefs.setParameterPrefix(
			getParameterPrefix()
		);		
		
		prefs.setAllowFromLinkedProject(
			isAllowFromLinkedProject()
		);
		
		prefs.setIndentation(
			getIndentation()
		);
		
		prefs.setGenerateUnnamedAttribute(
			isGenerateUnnamedAttribute()
		);
		
		prefs.setUnnamedAttributeName(
			getUnnamedAttribute()
		);
		
		prefs.setInvalidCharReplacement(
			getInvalidCharReplacement()
		);
		
		prefs.setDefaultAttributeType(
			getDefaultAttributeType()
		);
		
		prefs.setDefaultParameterType(
			getDefaultParameterType()
		);
		
		prefs.setDefaultOperationReturnType(
			getDefaultOperationReturnType()
		);
		
		prefs.setImplementAbstractOperations(
			isImplementAbstractOperations()
		);
		
		prefs.setGenerateAssociationOperations(
			isGenerateAssociationOperations()
		);
		
		prefs.setGenerateSimpleCollectionOperations(
			isGenerateSimpleCollectionOperations()
		);
		
		prefs.setGenerateAdditionalCollectionOperations(
			isGenerateAdditionalCollectionOperations()
		);
		
		prefs.setLocalVariablePrefix(
			getLocalVariablePrefix()
		);
		
		prefs.setFollowConvention(
			isFollowConvention()
		);
		
		prefs.setGenerateHashCodeAndEqualsOperations(
			isGenerateHashCodeAndEqualsOperations()
		);
			
		prefs.setGenerateAntBuildFile(
			isGenerateAntBuildFile()
		);		
		
		prefs.setAssociationImplementation(
			getAssociationImplementation()
		);
		
		prefs.setVersion(
			getVersion()
		);		
		
		prefs.setJavaTemplate(
			isJavaTemplate()
		);
		
		prefs.setImportFullyQualified(
			isImportFullyQualified()
		);

		prefs.setConditionGeneration(
			getConditionGeneration()
		);
		
		prefs.setGenerateDependencies(
			isGenerateDependencies()
		);		
	}
	
	@Override
	public void setAttributePrefix(String aValue) 
	{ 
		// The key strings are the storage names. Renaming one makes reads fall back to the default
		// for data written under the old key.
		writeString("attribute-prefix", aValue);
	}
	
	@Override
	public String getAttributePrefix()
	{
		// Default prefix "_"; isCompatibleWith compares prefixes through ObjectUtil.equalStrings.
		return readString("attribute-prefix", "_");
	}
	
	@Override
	public void setParameterPrefix(String aValue)
	{
		writeString("parameter-prefix", aValue);
	}
	
	@Override
	public String getParameterPrefix()
	{
		return readString("parameter-prefix", "a");
	}
	
	
	public void setIndentation(String aValue)
	{ 
		writeString("indentation", aValue);
	}
	
	
	public String getIndentation()
	{ 
		// Stored with real tab characters; the options panel shows each one as <TAB> and converts
		// back on save.
		return readString("indentation", "\t");
	}
	
	
	public void setGenerateUnnamedAttribute(boolean aValue) 
	{
		writeBoolean("generate-unnamed-attribute", aValue);
	}
	
	
	public boolean isGenerateUnnamedAttribute() 
	{
		return readBoolean("generate-unnamed-attribute", true);
	}
	
	
	public void setUnnamedAttribute(String aValue) 
	{
		writeString("unnamed-attribute", aValue);
	}
	
	
	public String getUnnamedAttribute()
	{
		// The default already contains the ${classname} token that the panel's Classname button
		// inserts.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}

	
	public void setInvalidCharReplacement(String aValue)
	{ 
		writeString("invalid-char-replacement", aValue);
	}
	
	
	public String getInvalidCharReplacement()
	{ 
		return readString("invalid-char-replacement", "_");
	}
	
	
	public void setDefaultAttributeType(String aValue)
	{ 
		writeString("default-attribute-type", aValue);
	}
	
	
	public String getDefaultAttributeType()
	{ 
		// Default "Object". The options panel warns on focus loss if this is set to a type that
		// JavaUtilities.isVoidType accepts.
		return readString("default-attribute-type", "Object");
	}
	
	
	public void setDefaultParameterType(String aValue)
	{ 
		writeString("default-parameter-type", aValue);
	}
	
	
	public String getDefaultParameterType()
	{ 
		return readString("default-parameter-type", "Object");
	}
	
	
	public void setDefaultOperationReturnType(String aValue)
	{ 
		writeString("default-operation-return-type", aValue);		
	}
	
	
	public String getDefaultOperationReturnType()
	{ 
		// Default "void", unlike the attribute and parameter types; the panel applies no void
		// check to the return type field.
		return readString("default-operation-return-type", "void");
	}
	
	
	public void setImplementAbstractOperations(boolean aValue) 
	{
		writeBoolean("implement-abstract-operations", aValue);
	}
	
	
	public boolean isImplementAbstractOperations() 
	{
		return readBoolean("implement-abstract-operations", true);
	}
	
	
	public void setGenerateAssociationOperations(boolean aValue)
	{
		writeBoolean("generate-association-operations", aValue);
	}
	
	
	public boolean isGenerateAssociationOperations() 
	{
		return readBoolean("generate-association-operations", true);
	}
	
	
	public void setGenerateSimpleCollectionOperations(boolean aValue)
	{
		writeBoolean("generate-simple-collection-operations", aValue);
	}
	
	
	public boolean isGenerateSimpleCollectionOperations()
	{
		// Off by default, whereas the additional collection operations below default to on.
		return readBoolean("generate-simple-collection-operations", false);
	}
	
	public void setGenerateAdditionalCollectionOperations(
		boolean aValue
	)
	{
		writeBoolean(
			"generate-additional-collection-operations", aValue
		);
	}
	
	
	public boolean isGenerateAdditionalCollectionOperations()
	{
		return readBoolean(
			"generate-additional-collection-operations", true
		);
	}
	
	
	public void setLocalVariablePrefix(String aValue) 
	{
		writeString("local-variable-prefix", aValue);
	}
	
	
	public String getLocalVariablePrefix() 
	{
		return readString("local-variable-prefix", "l");
	}
	
	
	public void setFollowConvention(boolean aValue) 
	{
		writeBoolean("follow-convention", aValue);
	}
	
	
	public boolean isFollowConvention() 
	{
		return readBoolean("follow-convention", true);
	}
	
	
	public void setGenerateHashCodeAndEqualsOperations(boolean aValue) 
	{
		writeBoolean("generate-hashcode-and-equals-operations", aValue);
	}
	
	
	public boolean isGenerateHashCodeAndEqualsOperations() 
	{
		return readBoolean("generate-hashcode-and-equals-operations", false);
	}
	
	
	public void setGenerateAntBuildFile(boolean aValue) 
	{
		writeBoolean("generate-ant-build-file", aValue);
	}
	
	
	public boolean isGenerateAntBuildFile() 
	{
		return readBoolean("generate-ant-build-file", true);		
	}
	
	
	public void setAssociationImplementation(
		byte aValue
	) 
	{
		// The byte is the panel's association combo index, so valid values run from 0 to 7.
		writeByte("association-implementation", aValue);		
	}
	
	
	public byte getAssociationImplementation()
	{
		// Default 0 selects the combo's first entry, Vector.
		return readByte("association-implementation", (byte)0);
	}
	
	
	public void setVersion(
		byte aValue
	)
	{
		writeByte("version", aValue);
	}
	
	
	public byte getVersion()
	{
		// Default 1 is the 5.0/6.0 entry of the panel's JDK combo, which shows the version details
		// and the three-way condition choice.
		return readByte("version", (byte)1);
	}
	
	
	public void setJavaTemplate(boolean aValue)
	{
		writeBoolean("java-template", aValue);
	}
	
	
	public boolean isJavaTemplate() 
	{
		// Edited in the panel through the Generics checkbox inside the version details area, which
		// is visible only for version 1.
		return readBoolean("java-template", true);
	}
	
	public void setImportFullyQualified(boolean aValue)
	{
		writeBoolean("import-fully-qualified", aValue);
	}
	
	
	public boolean isImportFullyQualified() 
	{
		return readBoolean("import-fully-qualified", true);
	}
	
	public void setConditionGeneration(
		byte aValue
	)
	{
		writeByte("condition-generation", aValue);
	}
	
	
	public byte getConditionGeneration()
	{
		// 0, 1 and 2 match Disable, Comment and Annotation in the panel's condition combos; the
		// default 0 is Disable.
		return readByte("condition-generation", (byte)0);
	}
	
	public void setGenerateDependencies(boolean aValue) 
	{
		writeBoolean("generate-dependencies", aValue);
	}
	
	
	public boolean isGenerateDependencies() 
	{
		return readBoolean("generate-dependencies", true);
	}
	
	
	/**
	 * Returns true only when the argument is a JavaTemplateSettings whose 24 properties all equal
	 * this object's. Strings are compared through ObjectUtil.equalStrings, and booleans and bytes
	 * with !=. It returns at the first difference, and gives false for an argument that
	 * ObjectUtil.isBlank reports blank or one of another class.
	 */
	@Override
	public boolean isCompatibleWith(PartialSettings settings)
	{
		JavaTemplateSettings javaTemplateSettings;
		
		if (ObjectUtil.isBlank((Object)settings)
		)
		{
			return false;
		}
		
		// Rejects other PartialSettings subclasses before the cast below could throw.
		if (!(settings instanceof JavaTemplateSettings)
		)
		{
			return false;
		}
		
		javaTemplateSettings = (JavaTemplateSettings)settings;
		
		if (!ObjectUtil.equalStrings(
			getAttributePrefix(), javaTemplateSettings.getAttributePrefix()
		)
		)
		{
			return false;
		}

		if (!ObjectUtil.equalStrings(
			getParameterPrefix(), javaTemplateSettings.getParameterPrefix()
		)
		)
		{
			return false;
		}		
		
		if (
			isAllowFromLinkedProject() !=
			javaTemplateSettings.isAllowFromLinkedProject()
		)
		{
			return false;
		}
		
		if (!ObjectUtil.equalStrings(
			getIndentation(), javaTemplateSettings.getIndentation()
		)
		)
		{
			return false;
		}
		
		if (
			isGenerateUnnamedAttribute() !=
			javaTemplateSettings.isGenerateUnnamedAttribute()
		)
		{
			return false;
		}
		
		if (!ObjectUtil.equalStrings(
			getUnnamedAttribute(), javaTemplateSettings.getUnnamedAttribute()
		)
		)
		{
			return false;
		}		
		
		if (!ObjectUtil.equalStrings(
			getInvalidCharReplacement(),
			javaTemplateSettings.getInvalidCharReplacement()
		)
		)
		{
			return false;
		}
		
		if (!ObjectUtil.equalStrings(
			getDefaultAttributeType(), javaTemplateSettings.getDefaultAttributeType()
		)
		)
		{
			return false;
		}
		
		if (!ObjectUtil.equalStrings(
			getDefaultParameterType(), javaTemplateSettings.getDefaultParameterType()
		)
		)
		{
			return false;
		}		
		
		if (!ObjectUtil.equalStrings(
			getDefaultOperationReturnType(),
			javaTemplateSettings.getDefaultOperationReturnType()
		)
		)
		{
			return false;
		}	
		
		if (
			isImplementAbstractOperations() !=
			javaTemplateSettings.isImplementAbstractOperations()
		)
		{
			return false;
		}
		
		if (
			isGenerateAssociationOperations() !=
			javaTemplateSettings.isGenerateAssociationOperations()
		)
		{
			return false;
		}
		
		if (
			isGenerateSimpleCollectionOperations() !=
			javaTemplateSettings.isGenerateSimpleCollectionOperations()
		)
		{
			return false;
		}
		
		if (
			isGenerateAdditionalCollectionOperations() !=
			javaTemplateSettings.isGenerateAdditionalCollectionOperations()
		)
		{
			return false;
		}
		
		if (!ObjectUtil.equalStrings(
			getLocalVariablePrefix(), javaTemplateSettings.getLocalVariablePrefix()
		)
		)
		{
			return false;
		}		
		
		if (
			isFollowConvention() !=
			javaTemplateSettings.isFollowConvention()
		)
		{
			return false;
		}		
		
		if (
			isGenerateHashCodeAndEqualsOperations() !=
			javaTemplateSettings.isGenerateHashCodeAndEqualsOperations()
		)
		{
			return false;
		}
		
		if (
			isGenerateAntBuildFile() !=
			javaTemplateSettings.isGenerateAntBuildFile()
		)
		{
			return false;
		}		
		
		if (
			getAssociationImplementation() !=
			javaTemplateSettings.getAssociationImplementation()
		)
		{
			return false;
		}
		
		if (
			getVersion() !=
			javaTemplateSettings.getVersion()
		)
		{
			return false;
		}		
		
		if (
			isJavaTemplate() !=
			javaTemplateSettings.isJavaTemplate()
		)
		{
			return false;
		}
		
		if (
			isImportFullyQualified() !=
			javaTemplateSettings.isImportFullyQualified()
		)
		{
			return false;
		}
		
		if (
			getConditionGeneration() !=
			javaTemplateSettings.getConditionGeneration()
		)
		{
			return false;
		}
		
		if (
			isGenerateDependencies() !=
			javaTemplateSettings.isGenerateDependencies()
		)
		{
			return false;
		}
		
		return true;
	}
	
}
