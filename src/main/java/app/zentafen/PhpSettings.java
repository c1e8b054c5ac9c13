/*
 * Holds the PHP generator's options as keyed string and boolean entries, read and written through
 * PartialSettings; each read passes a fallback value. A single lazily created instance is shared,
 * and its constructor writes every option back through its setter. loadFrom and saveTo copy the
 * same fourteen options to and from the registry's PHP GenerationOptions. isCompatibleWith
 * compares all fourteen with another PhpSettings.
 */
package app.zentafen;

import com.vp.instantgenerator.php.IZentaFenConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.GenerationOptions;
import app.settings2.OptionsRegistry;

public class PhpSettings extends PartialSettings
  implements IZentaFenConstant
{

  /**
   * Creates the instance on the first call and returns that same object afterwards.
   */
  public static PhpSettings getInstance()
  {
    if(instance == null)
      instance = new PhpSettings();
    return instance;
  }

  /**
   * Each option's current value, or the getter's fallback, is written back through its setter, so
   * every option is written once during construction.
   */
  protected PhpSettings()
  {
    setAttributePrefix(getAttributePrefix());
    setParameterPrefix(getParameterPrefix());
    setAllowFromLinkedProject(isAllowFromLinkedProject());
    setIndentation(getIndentation());
    setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
    setUnnamedAttribute(getUnnamedAttribute());
    setInvalidCharReplacement(getInvalidCharReplacement());
    setImplementAbstractOperations(isImplementAbstractOperations());
    setGenerateAssociationOperations(isGenerateAssociationOperations());
    setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
    setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
    setLocalVariablePrefix(getLocalVariablePrefix());
    setGeneratePackageDirectory(isGeneratePackageDirectory());
    setGenerateDependencies(isGenerateDependencies());
  }

  @Override
  public void loadFrom(OptionsRegistry optionsregistry)
  {
    // Copies each option from the registry's PHP generator options into this object's entries, one
    // setter per option, in the same order as saveTo.
    GenerationOptions generationoptions = optionsregistry.getPhpInstantGeneratorOptions();
    setAttributePrefix(generationoptions.getAttributePrefix());
    setParameterPrefix(generationoptions.getParameterPrefix());
    setAllowFromLinkedProject(generationoptions.getAllowFromLinkedProject());
    setIndentation(generationoptions.getIndentation());
    setGenerateUnnamedAttribute(generationoptions.getGenerateUnnamedAttribute());
    setUnnamedAttribute(generationoptions.getUnnamedAttribute());
    setInvalidCharReplacement(generationoptions.getInvalidCharReplacement());
    setImplementAbstractOperations(generationoptions.getImplementAbstractOperations());
    setGenerateAssociationOperations(generationoptions.getGenerateAssociationOperations());
    setGenerateSimpleCollectionOperations(generationoptions.getGenerateSimpleCollectionOperations());
    setGenerateAdditionalCollectionOperations(generationoptions.getGenerateAdditionalCollectionOperations());
    setLocalVariablePrefix(generationoptions.getLocalVariablePrefix());
    setGeneratePackageDirectory(generationoptions.getGeneratePackageDirectory());
    setGenerateDependencies(generationoptions.getGenerateDependencies());
  }

  @Override
  public void saveTo(OptionsRegistry optionsregistry)
  {
    // Reverse of loadFrom: the same fourteen options are written into the registry's
    // GenerationOptions.
    GenerationOptions generationoptions = optionsregistry.getPhpInstantGeneratorOptions();
    generationoptions.setAttributePrefix(getAttributePrefix());
    generationoptions.setParameterPrefix(getParameterPrefix());
    generationoptions.setAllowFromLinkedProject(isAllowFromLinkedProject());
    generationoptions.setIndentation(getIndentation());
    generationoptions.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
    generationoptions.setUnnamedAttribute(getUnnamedAttribute());
    generationoptions.setInvalidCharReplacement(getInvalidCharReplacement());
    generationoptions.setImplementAbstractOperations(isImplementAbstractOperations());
    generationoptions.setGenerateAssociationOperations(isGenerateAssociationOperations());
    generationoptions.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
    generationoptions.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
    generationoptions.setLocalVariablePrefix(getLocalVariablePrefix());
    generationoptions.setGeneratePackageDirectory(isGeneratePackageDirectory());
    generationoptions.setGenerateDependencies(isGenerateDependencies());
  }

  @Override
  public void setAttributePrefix(String value)
  {
    // These key strings are the storage keys. Renaming one means a value stored under the old key
    // is no longer read by this class.
    writeString("attribute-prefix", value);
  }

  @Override
  public String getAttributePrefix()
  {
    return readString("attribute-prefix", "_");
  }

  @Override
  public void setParameterPrefix(String value)
  {
    writeString("parameter-prefix", value);
  }

  @Override
  public String getParameterPrefix()
  {
    return readString("parameter-prefix", "a");
  }

  public void setIndentation(String value)
  {
    writeString("indentation", value);
  }

  public String getIndentation()
  {
    return readString("indentation", "\t");
  }

  public void setGenerateUnnamedAttribute(boolean value)
  {
    writeBoolean("generate-unnamed-attribute", value);
  }

  public boolean isGenerateUnnamedAttribute()
  {
    return readBoolean("generate-unnamed-attribute", true);
  }

  public void setUnnamedAttribute(String value)
  {
    writeString("unnamed-attribute", value);
  }

  public String getUnnamedAttribute()
  {
    // The fallback contains the ${classname} placeholder, the same token that the Classname button
    // inserts into the unnamed-attribute field.
    return readString("unnamed-attribute", "Unnamed_${classname}_");
  }

  public void setInvalidCharReplacement(String value)
  {
    writeString("invalid-char-replacement", value);
  }

  public String getInvalidCharReplacement()
  {
    return readString("invalid-char-replacement", "_");
  }

  public void setImplementAbstractOperations(boolean value)
  {
    writeBoolean("implement-abstract-operations", value);
  }

  public boolean isImplementAbstractOperations()
  {
    return readBoolean("implement-abstract-operations", true);
  }

  public void setGenerateAssociationOperations(boolean value)
  {
    writeBoolean("generate-association-operations", value);
  }

  public boolean isGenerateAssociationOperations()
  {
    return readBoolean("generate-association-operations", true);
  }

  public void setGenerateSimpleCollectionOperations(boolean value)
  {
    writeBoolean("generate-simple-collection-operations", value);
  }

  public boolean isGenerateSimpleCollectionOperations()
  {
    // Unlike the other boolean options defined in this class, simple collection operations are off
    // when nothing is stored.
    return readBoolean("generate-simple-collection-operations", false);
  }

  public void setGenerateAdditionalCollectionOperations(boolean value)
  {
    writeBoolean("generate-additional-collection-operations", value);
  }

  public boolean isGenerateAdditionalCollectionOperations()
  {
    return readBoolean("generate-additional-collection-operations", true);
  }

  public void setLocalVariablePrefix(String value)
  {
    writeString("local-variable-prefix", value);
  }

  public String getLocalVariablePrefix()
  {
    return readString("local-variable-prefix", "l");
  }

  public void setGeneratePackageDirectory(boolean value)
  {
    writeBoolean("generate-package-directory", value);
  }

  public boolean isGeneratePackageDirectory()
  {
    // PhpSettingsPanel2 maps this to its directory combo: true is Follow package (index 1) and
    // false is Flat level (index 0).
    return readBoolean("generate-package-directory", true);
  }

  public void setGenerateDependencies(boolean value)
  {
    writeBoolean("generate-dependencies", value);
  }

  public boolean isGenerateDependencies()
  {
    return readBoolean("generate-dependencies", true);
  }

  @Override
  public boolean isCompatibleWith(PartialSettings partialsettings)
  {
    // A blank argument, or one of another settings type, is not compatible.
    if(ObjectUtil.isBlank(partialsettings))
      return false;
    if(partialsettings instanceof PhpSettings == false)
      return false;
    PhpSettings phpsettings = (PhpSettings)partialsettings;
    // String options are compared with ObjectUtil.equalStrings and boolean options with !=. The
    // first difference returns false, and true comes back only when all fourteen agree.
    if(!ObjectUtil.equalStrings(getAttributePrefix(), phpsettings.getAttributePrefix()))
      return false;
    if(!ObjectUtil.equalStrings(getParameterPrefix(), phpsettings.getParameterPrefix()))
      return false;
    if(isAllowFromLinkedProject() != phpsettings.isAllowFromLinkedProject())
      return false;
    if(!ObjectUtil.equalStrings(getIndentation(), phpsettings.getIndentation()))
      return false;
    if(isGenerateUnnamedAttribute() != phpsettings.isGenerateUnnamedAttribute())
      return false;
    if(!ObjectUtil.equalStrings(getUnnamedAttribute(), phpsettings.getUnnamedAttribute()))
      return false;
    if(!ObjectUtil.equalStrings(getInvalidCharReplacement(), phpsettings.getInvalidCharReplacement()))
      return false;
    if(isImplementAbstractOperations() != phpsettings.isImplementAbstractOperations())
      return false;
    if(isGenerateAssociationOperations() != phpsettings.isGenerateAssociationOperations())
      return false;
    if(isGenerateSimpleCollectionOperations() != phpsettings.isGenerateSimpleCollectionOperations())
      return false;
    if(isGenerateAdditionalCollectionOperations() != phpsettings.isGenerateAdditionalCollectionOperations())
      return false;
    if(!ObjectUtil.equalStrings(getLocalVariablePrefix(), phpsettings.getLocalVariablePrefix()))
      return false;
    if(isGeneratePackageDirectory() != phpsettings.isGeneratePackageDirectory())
      return false;
    if(isGenerateDependencies() != phpsettings.isGenerateDependencies())
      return false;
    else
      return true;
  }

  private static final long serialVersionUID = -6852706133747983372L;
  /**
   * Set by getInstance on its first call and not replaced afterwards by the code here.
   */
  private static PhpSettings instance;
}
