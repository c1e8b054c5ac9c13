/*
 * Keeps the Python generation options as typed values under string keys in the inherited
 * PartialSettings store, each getter passing its own fallback to the read. One shared instance
 * comes from getInstance. loadFrom and saveTo copy all fifteen values from and to the
 * PythonGenPreferences of an OptionsRegistry, and isCompatibleWith compares the same fifteen with
 * another settings object. A new setting has to be added to the constructor, loadFrom, saveTo and
 * isCompatibleWith alike, or it is left out of persistence or comparison.
 */
package app.jalvano;

import com.vp.instantgenerator.python.IJalvaNoConstant;

import app.codegen3.PartialSettings;
import app.codegen4.ObjectUtil;
import app.preferences.PythonGenPreferences;
import app.settings2.OptionsRegistry;

public class PythonSettings
    extends app.codegen3.PartialSettings
    implements IJalvaNoConstant
{
    private static final long serialVersionUID = -4632237811855629864L;

    /**
     * Created lazily on the first getInstance call and reused afterwards; nothing in this class
     * resets it.
     */
    private static PythonSettings instance;
	
    public static PythonSettings getInstance() {
        if (instance == null) {
            instance = new PythonSettings();
        }
        return instance;
    }
    
	/**
	 * Reads every value through its getter and writes it straight back through its setter, so each
	 * of the fifteen keys is written once when the instance is built.
	 */
	protected PythonSettings() {
        super();
		setAttributePrefix(getAttributePrefix()); // _
		setParameterPrefix(getParameterPrefix()); // a
		// allowFromLinkedProject uses accessors inherited from PartialSettings rather than ones
		// defined here, so its key and fallback are kept there.
		setAllowFromLinkedProject(isAllowFromLinkedProject());
		setIndentation(getIndentation()); // one tab
		setGenerateUnnamedAttribute(isGenerateUnnamedAttribute()); // true
		setUnnamedAttribute(getUnnamedAttribute()); // Unnamed_${classname}_
		setInvalidCharReplacement(getInvalidCharReplacement()); // _
		setImplementAbstractOperations(isImplementAbstractOperations());
		setGenerateAssociationOperations(isGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
		setConstructor(getConstructor());
		setInstallationPath(getInstallationPath()); // #!/usr/bin/python
		setVersion(getVersion()); // Python 2.6
		setGenerateDependencies(isGenerateDependencies()); // true
	}
	
	@Override
	public void loadFrom(OptionsRegistry options) {
		// Values come from the registry's Python preferences object and overwrite whatever this
		// instance held, one setter per setting.
		PythonGenPreferences p = options.getPythonInstantGeneratorOptions();
		setAttributePrefix(p.getAttributePrefix());
		setParameterPrefix(p.getParameterPrefix());
		setAllowFromLinkedProject(p.getAllowFromLinkedProject());
		setIndentation(p.getIndentation());
		setGenerateUnnamedAttribute(p.getGenerateUnnamedAttribute());
		setUnnamedAttribute(p.getUnnamedAttribute());
		setInvalidCharReplacement(p.getInvalidCharReplacement());
		setImplementAbstractOperations(p.getImplementAbstractOperations());
		setGenerateAssociationOperations(p.getGenerateAssociationOperations());
		setGenerateSimpleCollectionOperations(p.getGenerateSimpleCollectionOperations());
		setGenerateAdditionalCollectionOperations(p.getGenerateAdditionalCollectionOperations());
		setConstructor(p.getConstructor());
		setInstallationPath(p.getInstallationPath());
		setVersion(p.getVersion());
		setGenerateDependencies(p.getGenerateDependencies());
	}
	
	@Override
	public void saveTo(OptionsRegistry options) {
		// Mirror of loadFrom in the same order; each value is taken through this class's getters,
		// fallbacks included.
		PythonGenPreferences p = options.getPythonInstantGeneratorOptions();
		p.setAttributePrefix(getAttributePrefix());
		p.setParameterPrefix(getParameterPrefix());
		p.setAllowFromLinkedProject(isAllowFromLinkedProject());
		p.setIndentation(getIndentation());
		p.setGenerateUnnamedAttribute(isGenerateUnnamedAttribute());
		p.setUnnamedAttribute(getUnnamedAttribute());
		p.setInvalidCharReplacement(getInvalidCharReplacement());
		p.setImplementAbstractOperations(isImplementAbstractOperations());
		p.setGenerateAssociationOperations(isGenerateAssociationOperations());
		p.setGenerateSimpleCollectionOperations(isGenerateSimpleCollectionOperations());
		p.setGenerateAdditionalCollectionOperations(isGenerateAdditionalCollectionOperations());
		p.setConstructor(getConstructor());
		p.setInstallationPath(getInstallationPath());
		p.setVersion(getVersion());
		p.setGenerateDependencies(isGenerateDependencies());
	}
	
	@Override
	public void setAttributePrefix(String attributePrefix) {
		writeString("attribute-prefix", attributePrefix);
	}
	
	@Override
	public String getAttributePrefix() {
		// Getter and setter use the same key string; a mismatch between them would make the getter
		// miss what the setter stored.
		return readString("attribute-prefix", "_");
	}
	
	@Override
	public void setParameterPrefix(String parameterPrefix) {
		writeString("parameter-prefix", parameterPrefix);
	}
	
	@Override
	public String getParameterPrefix() {
		return readString("parameter-prefix", "a");
	}

	public void setIndentation(String indentation) {
		writeString("indentation", indentation);
	}
	
	public String getIndentation() {
		// Fallback is one literal tab character.
		return readString("indentation", "\t");
	}
	
	public void setGenerateUnnamedAttribute(boolean generateUnnamedAttribute) {
		writeBoolean("generate-unnamed-attribute", generateUnnamedAttribute);
	}
	
	public boolean isGenerateUnnamedAttribute() {
		return readBoolean("generate-unnamed-attribute", true);
	}
	
	public void setUnnamedAttribute(String unnamedAttribute) {
		writeString("unnamed-attribute", unnamedAttribute);
	}
	
	public String getUnnamedAttribute() {
		// The fallback embeds PythonSettingsPanel2.CLASSNAME_PLACEHOLDER, the same text
		// ClassNameInsertAction types into the unnamed-attribute field.
		return readString("unnamed-attribute", "Unnamed_${classname}_");
	}
	
	public void setInvalidCharReplacement(String invalidCharReplacement) {
		writeString("invalid-char-replacement", invalidCharReplacement);
	}
	
	public String getInvalidCharReplacement() {
		return readString("invalid-char-replacement", "_");
	}
	
	public void setImplementAbstractOperations(boolean implementAbstractOperations) {
		writeBoolean("implement-abstract-operations", implementAbstractOperations);
	}
	
	public boolean isImplementAbstractOperations() {
		return readBoolean("implement-abstract-operations", true);
	}
	
	public void setGenerateAssociationOperations(boolean generateAssociationOperations) {
		writeBoolean("generate-association-operations", generateAssociationOperations);
	}
	
	public boolean isGenerateAssociationOperations() {
		return readBoolean("generate-association-operations", true);
	}
	
	public void setGenerateSimpleCollectionOperations(boolean generateSimpleCollectionOperations) {
		writeBoolean("generate-simple-collection-operations", generateSimpleCollectionOperations);
	}
	
	public boolean isGenerateSimpleCollectionOperations() {
		// Unlike the other operation flags, simple collection operations fall back to false.
		return readBoolean("generate-simple-collection-operations", false);
	}
	
	public void setGenerateAdditionalCollectionOperations(boolean generateAdditionalCollectionOperations) {
		writeBoolean("generate-additional-collection-operations", generateAdditionalCollectionOperations);
	}
	
	public boolean isGenerateAdditionalCollectionOperations() {
		return readBoolean("generate-additional-collection-operations", true);
	}
	
	public void setConstructor(byte constructor) {
		writeByte("constructor", constructor);
	}
	
	public byte getConstructor() {
		return readByte("constructor", (byte) 0);
	}
	
	public void setInstallationPath(String installationPath) {
		writeString("installation-path", installationPath);
	}
	
	public String getInstallationPath() {
		return readString("installation-path", "#!/usr/bin/python");
	}
	
	public void setVersion(byte version) {
		writeByte("version", version);
	}
	
	public byte getVersion() {
		// The byte is the index into PythonSettingsPanel2's version combo: 0 is the first entry,
		// 2.2, and the fallback 1 is 2.6.
		return readByte("version", (byte) 1);
	}
	
	public void setGenerateDependencies(boolean generateDependencies) {
		writeBoolean("generate-dependencies", generateDependencies);
	}
	
	public boolean isGenerateDependencies() {
		return readBoolean("generate-dependencies", true);
	}

    @Override
    public boolean isCompatibleWith(PartialSettings current) {
        // Rejects an argument that ObjectUtil.isBlank reports as blank, and any object that is not
        // a PythonSettings, before casting.
        if (ObjectUtil.isBlank(current)) return false;
        if (!(current instanceof PythonSettings)) return false;
        PythonSettings setting = (PythonSettings)current;
        // Compares the fifteen values in turn and returns false at the first difference; strings
        // go through ObjectUtil.equalStrings, the rest through !=. For example, two instances that
        // differ only in version, 0 against 1, pass every check up to the version check and fail
        // there.
        if (!ObjectUtil.equalStrings(getAttributePrefix(), setting.getAttributePrefix())) return false;
        if (!ObjectUtil.equalStrings(getParameterPrefix(), setting.getParameterPrefix())) return false;
        if (isAllowFromLinkedProject() != setting.isAllowFromLinkedProject()) return false;
        if (!ObjectUtil.equalStrings(getIndentation(), setting.getIndentation())) return false;
        if (isGenerateUnnamedAttribute() != setting.isGenerateUnnamedAttribute()) return false;
        if (!ObjectUtil.equalStrings(getUnnamedAttribute(),setting.getUnnamedAttribute())) return false;
        if (!ObjectUtil.equalStrings(getInvalidCharReplacement(),setting.getInvalidCharReplacement())) return false;
        if (isImplementAbstractOperations() != setting.isImplementAbstractOperations()) return false;
        if (isGenerateAssociationOperations() != setting.isGenerateAssociationOperations()) return false;
        if (isGenerateSimpleCollectionOperations() != setting.isGenerateSimpleCollectionOperations()) return false;
        if (isGenerateAdditionalCollectionOperations() != setting.isGenerateAdditionalCollectionOperations()) return false;
        if (getConstructor() != setting.getConstructor()) return false;
        if (!ObjectUtil.equalStrings(getInstallationPath(), setting.getInstallationPath())) return false;
        if (getVersion() != setting.getVersion()) return false;
        if (isGenerateDependencies() != setting.isGenerateDependencies()) return false;
        return true;
    }
}
