/*
 * Pushes preference changes into a CodeStyle: propertyChange compares the event's property name
 * with a fixed list and casts the new value to the type the matching setter takes, String, Short,
 * Byte or Boolean. Names not in the list are ignored. Byte values go to the byte overloads, so
 * each code mapping and unknown-code rule in CodeStyle applies here too. The two indentation
 * entries also read the other half of the pair back from the event source.
 */
package codegen.style;

import app.preferences.CodeGenPreferences7;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import app.signature.TypeReference;

/**
 * Applies code generation preference changes to the code style.
 */
public class StyleChangeListener implements PropertyChangeListener {
	
	/**
	 * The object every branch writes into; CodeStyle.loadFrom passes itself here.
	 */
	private CodeStyle settings;
	
	/**
	 * Package-private, so it is built from within codegen.style, as loadFrom does.
	 */
	StyleChangeListener(CodeStyle settings) {
		this.settings = settings;
	}
	
	/*
	 * @see PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Names are compared case-sensitively and the first match wins; a new value of another
		// type throws ClassCastException, and a null Short, Byte or Boolean throws
		// NullPointerException when its value is read.
		String propertyName = event.getPropertyName();
		if ("DefaultAttributeType".equals(propertyName)) {
			// Each default-type change builds a new TypeReference from the string, replacing the
			// previous object.
			String value = (String)event.getNewValue();
			settings.setDefaultAttributeType(new TypeReference(value));
		}
		else if ("DefaultOperationReturnType".equals(propertyName)) {
			String value = (String)event.getNewValue();
			settings.setDefaultOperationReturnType(new TypeReference(value));
		}
		else if ("DefaultParameterType".equals(propertyName)) {
			String value = (String)event.getNewValue();
			settings.setDefaultParameterType(new TypeReference(value));
		}
		else if ("LinesAfterImportDeclaration".equals(propertyName)) {
			// Line counts arrive as Short and go straight to the unchecked short setters.
			Short value = (Short)event.getNewValue();
			settings.setLinesAfterImportDeclaration(value.shortValue());
		}
		else if ("LinesAfterPackageDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesAfterPackageDeclaration(value.shortValue());
		}
		else if ("LinesBeforeDiffKindDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforeDiffKindDeclaration(value.shortValue());
		}
		else if ("LinesBeforeFieldDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforeFieldDeclaration(value.shortValue());
		}
		else if ("LinesBeforeFirstDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforeFirstDeclaration(value.shortValue());
		}
		else if ("LinesBeforeImportDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforeImportDeclaration(value.shortValue());
		}
		else if ("LinesBeforeInnerTypeDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforeInnerTypeDeclaration(value.shortValue());
		}
		else if ("LinesBeforeMethodDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforeMethodDeclaration(value.shortValue());
		}
		else if ("LinesBeforePackageDeclaration".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesBeforePackageDeclaration(value.shortValue());
		}
		else if ("LinesInEmptyBody".equals(propertyName)) {
			Short value = (Short)event.getNewValue();
			settings.setLinesInEmptyBody(value.shortValue());
		}
		else if ("BraceOnAnnotationTypeDeclaration".equals(propertyName)) {
			// byteValue() selects the byte overload, so 0 and 1 map to SAME_LINE and NEXT_LINE and
			// other codes are ignored.
			Byte value = (Byte)event.getNewValue();
			settings.setBraceOnAnnotationTypeDeclaration(value.byteValue());
		}
		else if ("BraceOnClassDeclaration".equals(propertyName)) {
			Byte value = (Byte)event.getNewValue();
			settings.setBraceOnClassDeclaration(value.byteValue());
		}
		else if ("BraceOnConstructorDeclaration".equals(propertyName)) {
			Byte value = (Byte)event.getNewValue();
			settings.setBraceOnConstructorDeclaration(value.byteValue());
		}
		else if ("BraceOnEnumDeclaration".equals(propertyName)) {
			Byte value = (Byte)event.getNewValue();
			settings.setBraceOnEnumDeclaration(value.byteValue());
		}
		else if ("BraceOnMethodDeclaration".equals(propertyName)) {
			Byte value = (Byte)event.getNewValue();
			settings.setBraceOnMethodDeclaration(value.byteValue());
		}
		else if ("RemoveMethodBodyAfterChangedToAbstractMethod".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setRemoveMethodBodyAfterChangedToAbstractMethod(value.booleanValue());
		}
		else if ("AddImportInsteadOfQualifiedName".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setAddImportInsteadOfQualifiedName(value.booleanValue());
		}
		else if ("ImportQualifiedNameForReferenceType".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setImportQualifiedNameForReferenceType(value.booleanValue());
		}
		else if ("UsingJavaGenericsToDefineTypeInReturnedColl".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setUsingJavaGenericsToDefineTypeInReturnedColl(value.booleanValue());
		}
		else if ("DataTypeForAssociationCollectionType".equals(propertyName)) {
			// The String overload resolves the name against KnownTypes or builds a new TypeSpec.
			String value = (String)event.getNewValue();
			settings.setDataTypeForAssociationCollectionType(value);
		}
		else if ("IndentationPolicy".equals(propertyName)) {
			// The source must be a CodeGenPreferences7; its current size is read because
			// applyIndentation rebuilds the indent from policy and size together, e.g. policy 1
			// with size 4 gives four spaces.
			Byte policy = (Byte)event.getNewValue();
			CodeGenPreferences7 source = (CodeGenPreferences7) event.getSource();
			settings.applyIndentation(policy.byteValue(), source.getIndentationSize());
		}
		else if ("IndentationSize".equals(propertyName)) {
			// Mirror of the policy case: the new size plus the source's current policy.
			Short size = (Short)event.getNewValue();
			CodeGenPreferences7 source = (CodeGenPreferences7) event.getSource();
			settings.applyIndentation(source.getIndentationPolicy(), size.shortValue());
		}
		else if ("GenerateAnnotationOn".equals(propertyName)) {
			// Codes other than 0 and 1 are logged and leave the access type as it was.
			Byte annotation = (Byte)event.getNewValue();
			settings.setAccessType(annotation.byteValue());
		}
		else if ("ReverseGetterSetter".equals(propertyName)) {
			Byte reverse = (Byte)event.getNewValue();
			settings.setReverseGetterSetter(reverse.byteValue());
		}
		else if ("GeneratePreAndPostCondition".equals(propertyName)) {
			// Any code other than 1 or 2 resets the setting to GENERATE_NONE.
			Byte generate = (Byte)event.getNewValue();
			settings.setGeneratePrePostCondition(generate.byteValue());
		}
		else if ("GenerateAnnotationInCodeConventation".equals(propertyName)) {
			// The name is matched exactly as spelled in this branch, so the event must carry that
			// spelling to reach the setter.
			Boolean value = (Boolean)event.getNewValue();
			settings.setGenerateAnnotationInCodeConvention(value.booleanValue());
		}
		else if ("AutoRealizeInterface".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setAutoRealizeInterface(value.booleanValue());
		}
		else if ("TextFileEncodingUseSystemDefault".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setTextFileEncodingUseSystemDefault(value.booleanValue());
		}
		else if ("TextFileEncoding".equals(propertyName)) {
			// A null or blank encoding falls back to file.encoding and is logged by the setter.
			String value = (String)event.getNewValue();
			settings.setTextFileEncoding(value);
		}
		else if ("CollectionType".equals(propertyName)) {
			// 0 maps to GENERATE_ONE and 1 to GENERATE_NONE; other codes are ignored.
			Byte value = (Byte)event.getNewValue();
			settings.setCollectionType(value.byteValue());
		}
		else if ("UseIsPrefixForReturnBooleanGetters".equals(propertyName)) {
			Boolean value = (Boolean)event.getNewValue();
			settings.setUseIsPrefixForReturnBooleanGetters(value.booleanValue());
		}
		else if ("OperationTemplate".equals(propertyName)) {
			// Templates are stored as received, null included.
			String value = (String)event.getNewValue();
			settings.setOperationTemplate(value);
		}
		else if ("GetterTemplate".equals(propertyName)) {
			String value = (String)event.getNewValue();
			settings.setGetterTemplate(value);
		}
		else if ("SetterTemplate".equals(propertyName)) {
			String value = (String)event.getNewValue();
			settings.setSetterTemplate(value);
		}
	}
}
