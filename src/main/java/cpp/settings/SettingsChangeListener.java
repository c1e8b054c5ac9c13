/*
 * Keeps a GeneratorSettings object in step with later preference changes. Each PropertyChangeEvent
 * is matched by its property name against fixed strings, its new value is cast to the wrapper type
 * that property carries, and that value is passed to the matching protected setter.
 * GeneratorSettings.loadFromOptions copies the initial values first and then registers an
 * instance, so this listener only applies changes made afterwards. Names it does not know are
 * ignored. Indentation events read the other half of the policy/size pair back from the event
 * source, because setIndentation needs both.
 */
package cpp.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.preferences.CodeGenPreference;
import app.signature.TypeReference;

public class SettingsChangeListener implements PropertyChangeListener {

    /**
     * The settings instance that registered this listener; every branch writes into it.
     */
    private GeneratorSettings settings;
    
    /**
     * Package-private, so only code in cpp.settings, such as loadFromOptions, can attach one.
     */
    SettingsChangeListener(GeneratorSettings settings) {
        this.settings = settings;
    }
    
    /**
     * A new value of another wrapper type makes its cast throw ClassCastException, and a null
     * Short, Byte or Boolean throws NullPointerException when unboxed.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String propName = evt.getPropertyName();
        
        // Each type change builds a fresh TypeReference, replacing the stored one rather than
        // altering it.
        if ("DefaultAttributeType".equals(propName)) {
            String value = (String) evt.getNewValue();
            settings.setDefaultAttributeType(new TypeReference(value));
        } else if ("DefaultOperationReturnType".equals(propName)) {
            String value = (String) evt.getNewValue();
            settings.setDefaultOperationReturnType(new TypeReference(value));
        } else if ("DefaultParameterType".equals(propName)) {
            String value = (String) evt.getNewValue();
            settings.setDefaultParameterType(new TypeReference(value));
        } else if ("LinesAfterIncludeDirective".equals(propName)) {
            // Blank-line counts are stored as given, with no range check.
            Short value = (Short) evt.getNewValue();
            settings.setLinesAfterIncludeDirective(value.shortValue());
        } else if ("LinesBeforeDiffKindDeclaration".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            settings.setLinesBeforeDiffKindDeclaration(value.shortValue());
        } else if ("LinesBeforeFieldDeclaration".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            settings.setLinesBeforeFieldDeclaration(value.shortValue());
        } else if ("LinesBeforeFirstDeclaration".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            settings.setLinesBeforeFirstDeclaration(value.shortValue());
        } else if ("LinesBeforeIncludeDirective".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            settings.setLinesBeforeIncludeDirective(value.shortValue());
        } else if ("LinesBeforeMethodDeclaration".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            settings.setLinesBeforeMethodDeclaration(value.shortValue());
        } else if ("LinesInEmptyBody".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            settings.setLinesInEmptyBody(value.shortValue());            
        } else if ("BraceOnClassDeclaration".equals(propName)) {
            // The byte overloads map 0 to BRACE_NEXT_LINE and 1 to BRACE_SAME_LINE. Any other
            // byte, for example 2, leaves the setting unchanged.
            Byte value = (Byte) evt.getNewValue();
            settings.setBraceOnClassDeclaration(value.byteValue());            
        } else if ("BraceOnConstructorDeclaration".equals(propName)) {
            Byte value = (Byte) evt.getNewValue();
            settings.setBraceOnConstructorDeclaration(value.byteValue());            
        } else if ("BraceOnEnumDeclaration".equals(propName)) {
            Byte value = (Byte) evt.getNewValue();
            settings.setBraceOnEnumDeclaration(value.byteValue());            
        } else if ("BraceOnMethodDeclaration".equals(propName)) {
            Byte value = (Byte) evt.getNewValue();
            settings.setBraceOnMethodDeclaration(value.byteValue());            
        } else if ("RemoveMethodBodyAfterChangedToAbstractMethod".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setRemoveMethodBodyAfterChangedToAbstractMethod(value.booleanValue());            
        } else if ("AddUsingInsteadOfQualifiedName".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setAddUsingInsteadOfQualifiedName(value.booleanValue());            
        } else if ("UsingQualifiedNameForReferenceType".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setUsingQualifiedNameForReferenceType(value.booleanValue());            
        } else if ("DataTypeForAssociationCollectionType".equals(propName)) {
            // The String overload splits at the last dot: "std.vector" gives name "vector" and
            // qualified name "std.vector". A value with no dot, or whose only dot is at index 0,
            // keeps the whole string as the name.
            String value = (String) evt.getNewValue();
            settings.setDataTypeForAssociationCollectionType(value);            
        } else if ("IndentationPolicy".equals(propName)) {
            Byte value = (Byte) evt.getNewValue();
            // Policy 0 means tab and 1 means space. With policy 1 and size 4 the indentation
            // string becomes four spaces. Any other policy leaves the current string unchanged.
            CodeGenPreference options = (CodeGenPreference) evt.getSource();
            settings.setIndentation(value.byteValue(), options.getIndentationSize());            
        } else if ("IndentationSize".equals(propName)) {
            Short value = (Short) evt.getNewValue();
            // The stored policy is read from the source so that a size change alone can rebuild
            // the string.
            CodeGenPreference options = (CodeGenPreference) evt.getSource();
            settings.setIndentation(options.getIndentationPolicy(), value.shortValue());            
        } else if ("AutoRealizeInterface".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setAutoRealizeInterface(value.booleanValue());            
        } else if ("TextFileEncodingUseSystemDefault".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setTextFileEncodingUseSystemDefault(value.booleanValue());            
        } else if ("TextFileEncoding".equals(propName)) {
            String value = (String) evt.getNewValue();
            // A null or blank encoding is logged as an error and replaced by the system
            // file.encoding property.
            settings.setTextFileEncoding(value);            
        } else if ("CollectionType".equals(propName)) {
            Byte value = (Byte) evt.getNewValue();
            // The byte overload maps 0 to KIND_ONE and 1 to KIND_ZERO. Other values leave
            // collectionType unchanged.
            settings.setCollectionType(value.byteValue());
        } else if ("UseIsPrefixForReturnBooleanGetters".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setUseIsPrefixForReturnBooleanGetters(value.booleanValue());            
        } else if ("OperationTemplate".equals(propName)) {
            // Template strings are stored exactly as received.
            String value = (String) evt.getNewValue();
            settings.setOperationTemplate(value);            
        } else if ("GetterTemplate".equals(propName)) {
            String value = (String) evt.getNewValue();
            settings.setGetterTemplate(value);            
        } else if ("SetterTemplate".equals(propName)) {
            String value = (String) evt.getNewValue();
            settings.setSetterTemplate(value);
        } else if ("FolderStructureFollowPackage".equals(propName)) {
            Boolean value = (Boolean) evt.getNewValue();
            settings.setFolderStructureFollowPackage(value.booleanValue());
        } else if ("HeaderFileExtension".equals(propName)) {
            // File extensions are stored as received, so the value decides whether a leading dot
            // is present.
            String value = (String) evt.getNewValue();
            settings.setHeaderFileExtension(value);
        } else if ("SourceFileExtension".equals(propName)) {
            String value = (String) evt.getNewValue();
            settings.setSourceFileExtension(value);
        }
    }

}
