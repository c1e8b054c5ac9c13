package app.melvobex;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.util.Logger;
import app.util.PositionRotationSettings;
import app.preferences.CodeGenPreferences7;
import app.umlutil.ColorChecks;
import v.view.LanguageDataTypes;
import app.config.PositionSetting;
import app.util.MergeContext;
import app.report.LogMessage;
import app.message.MessageLog;
import app.settings.SettingsStore;
import app.xml.XmlElement;
import app.xml.XmlText2;

class SettingsAdapter implements SettingsStore {
	
	private final MessageLog sink;

	public SettingsAdapter(MessageLog sink) {
		this.sink = sink;
	}

	public XmlElement createElement(XmlElement owner, String key) {
		return owner.addChild(key);
	}

	public XmlElement getElement(XmlElement owner, String key) {
		return owner.getChild(key, 0);
	}

	public void write(XmlElement owner, String key, boolean value) {
		owner.setBoolean(key, value);
	}

	public boolean read(XmlElement owner, String key, boolean defValue) {
		return owner.getBoolean(key, defValue);
	}

	public void write(XmlElement owner, String key, int value) {
		owner.setInt(key, value);
	}

	public int read(XmlElement owner, String key, int defValue) {
		return owner.getInt(key, defValue);
	}

	public byte read(XmlElement owner, String key, byte defValue) {
		return (byte) owner.getInt(key, defValue);
	}

	public short read(XmlElement owner, String key, short defValue) {
		return (short) owner.getInt(key, defValue);
	}

	public void write(XmlElement owner, String key, char value) {
		owner.setChar(key, value);
	}

	public char read(XmlElement owner, String key, char defValue) {
		return owner.getChar(key, defValue);
	}

	public void write(XmlElement owner, String key, String value) {
		if (value != null) {
			owner.setString(key, value);
		}
	}

	public String read(XmlElement owner, String key, String defValue) {
		return owner.getString(key, defValue);
	}

	public void write(XmlElement owner, String key, Color value) {
		if (value != null) {
			owner.setColor(key, value);
		}
	}

	public Color read(XmlElement owner, String key, Color defValue) {
		return owner.getColor(key, defValue);
	}

	public void write(XmlElement owner, String key, Font value) {
		if (value != null) {
			XmlElement element = owner.addChild(key);
			element.setString("family", value.getFamily());
			element.setInt("size", value.getSize());
			element.setInt("style", value.getStyle());
		}
	}

	public Font read(XmlElement configElement, String key, Font font) {
		XmlElement element = configElement.getChild(key, 0);
		if (element != null) {
			String family = element.getString("family",
					font == null ? null : font.getFamily());
			int size = element.getInt("size",
					font == null ? 0 : font.getSize());
			int style = element.getInt("style",
					font == null ? 0 : font.getStyle());
			if (family == null || family.length() == 0) {
				return font;
			}
			if (font == null || size != font.getSize()
					|| style != font.getStyle()
					|| !ExportOptions.sameOrBothEmpty(family, font.getFamily())) {
				font = new Font(family, style, size);
			}
		}
		return font;
	}

	public void writePositionRotation(PositionRotationSettings value, String key, XmlElement owner) {
		XmlElement element = owner.addChild(PositionRotationKeys.POSITION_ROTATION_SECTION);
		{
			PositionSetting[] positions = value.getPositions();
			if (positions != null) {
				XmlElement positionsRootElement = element.addChild(PositionRotationKeys.POSITIONS_SECTION);
				for (PositionSetting position : positions) {
					XmlElement positionElement = positionsRootElement.addChild(PositionRotationKeys.POSITION_ENTRY);
					write(positionElement, PositionKeys.ID_KEY, position.getId());
					write(positionElement, PositionKeys.VALUE_KEY, position.getValue());
				}
			}
		}

		{
			ColorChecks[] rotations = value.getRotations();
			if (rotations != null) {
				XmlElement rotationsRootElement = element.addChild(PositionRotationKeys.ROTATIONS_SECTION);
				for (ColorChecks rotation : rotations) {
					XmlElement rotationElement = rotationsRootElement.addChild(PositionRotationKeys.ROTATION_ENTRY);
					write(rotationElement, PositionKeys.ID_KEY, rotation.getId());
					write(rotationElement, PositionKeys.VALUE_KEY, rotation.getValue());
				}
			}
		}
	}

	public void readPositionRotation(PositionRotationSettings value, String key, XmlElement owner) {
		XmlElement element = owner.getChild(PositionRotationKeys.POSITION_ROTATION_SECTION, 0);
		if (element == null) {
			return;
		}
		{
			XmlElement positionsRootElement = element.getChild(PositionRotationKeys.POSITIONS_SECTION, 0);
			if (positionsRootElement != null) {
				for (Iterator ptr = positionsRootElement.getChildren(PositionRotationKeys.POSITION_ENTRY); ptr.hasNext();) {
					XmlElement positionElement = (XmlElement) ptr.next();
					String id = read(positionElement, PositionKeys.ID_KEY, (String) null);
					if (id == null) {
						continue;
					}
					PositionSetting position = value.getPosition(id);
					if (position == null) {
						position = new PositionSetting(id, '\u000e');
					}
					position.setValue(read(positionElement, PositionKeys.VALUE_KEY, position.getValue()));
				}
			}
		}
		{
			XmlElement rotationsRootElement = element.getChild(PositionRotationKeys.ROTATIONS_SECTION, 0);
			if (rotationsRootElement != null) {
				for (Iterator ptr = rotationsRootElement.getChildren(PositionRotationKeys.ROTATION_ENTRY); ptr.hasNext();) {
					XmlElement rotationElement = (XmlElement) ptr.next();
					String id = read(rotationElement, PositionKeys.ID_KEY, (String) null);
					if (id == null) {
						continue;
					}
					ColorChecks rotation = value.getRotation(id);
					if (rotation == null) {
						rotation = new ColorChecks(id, '\0');
					}
					rotation.setValue(read(rotationElement, PositionKeys.VALUE_KEY, rotation.getValue()));
				}
			}
		}
	}

	public void writeCodeSyncOptions(CodeGenPreferences7 value, String key, XmlElement owner) {
		XmlElement element = owner.addChild(CodeSyncSectionKeys.CODE_SYNC_OPTIONS_SECTION);
		write(element, CodeSyncOptionKeys.DEFAULT_ATTRIBUTE_TYPE, value.getDefaultAttributeType());
		write(element, CodeSyncOptionKeys.DEFAULT_OPERATION_RETURN_TYPE, value.getDefaultOperationReturnType());
		write(element, CodeSyncOptionKeys.DEFAULT_PARAMETER_TYPE, value.getDefaultParameterType());
		write(element, CodeSyncOptionKeys.BRACE_ON_CLASS_DECLARATION, value.getBraceOnClassDeclaration());
		write(element, CodeSyncOptionKeys.BRACE_ON_CONSTRUCTOR_DECLARATION, value.getBraceOnConstructorDeclaration());
		write(element, CodeSyncOptionKeys.BRACE_ON_METHOD_DECLARATION, value.getBraceOnMethodDeclaration());
		write(element, CodeSyncOptionKeys.BRACE_ON_ENUM_DECLARATION, value.getBraceOnEnumDeclaration());
		write(element, CodeSyncOptionKeys.BRACE_ON_ANNOTATION_TYPE_DECLARATION, value.getBraceOnAnnotationTypeDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_PACKAGE_DECLARATION, value.getLinesBeforePackageDeclaration());
		write(element, CodeSyncOptionKeys.LINES_AFTER_PACKAGE_DECLARATION, value.getLinesAfterPackageDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_IMPORT_DECLARATION, value.getLinesBeforeImportDeclaration());
		write(element, CodeSyncOptionKeys.LINES_AFTER_IMPORT_DECLARATION, value.getLinesAfterImportDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_INNER_TYPE_DECLARATION, value.getLinesBeforeInnerTypeDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_FIRST_DECLARATION, value.getLinesBeforeFirstDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_DIFF_KIND_DECLARATION, value.getLinesBeforeDiffKindDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_FIELD_DECLARATION, value.getLinesBeforeFieldDeclaration());
		write(element, CodeSyncOptionKeys.LINES_BEFORE_METHOD_DECLARATION, value.getLinesBeforeMethodDeclaration());
		write(element, CodeSyncOptionKeys.LINES_IN_EMPTY_BODY, value.getLinesInEmptyBody());
		write(element, CodeSyncOptionKeys.REMOVE_METHOD_BODY_AFTER_ABSTRACT, value.getRemoveMethodBodyAfterChangedToAbstractMethod());
		write(element, CodeSyncOptionKeys.ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME, value.getAddImportInsteadOfQualifiedName());
		write(element, CodeSyncOptionKeys.IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE, value.getImportQualifiedNameForReferenceType());
		write(element, CodeSyncOptionKeys.INDENTATION_POLICY, value.getIndentationPolicy());
		write(element, CodeSyncOptionKeys.INDENTATION_SIZE, value.getIndentationSize());
		write(element, CodeSyncOptionKeys.USE_JAVA_GENERICS_IN_RETURNED_COLLECTION, value.getUsingJavaGenericsToDefineTypeInReturnedCollection());
		write(element, CodeSyncOptionKeys.COLLECTION_TYPE, value.getCollectionType());
		write(element, CodeSyncOptionKeys.DATA_TYPE_FOR_ASSOCIATION_COLLECTION, value.getDataTypeForAssociationCollectionType());
		write(element, CodeSyncOptionKeys.GENERATE_ANNOTATION_ON, value.getGenerateAnnotationOn());
		write(element, CodeSyncOptionKeys.GENERATE_ANNOTATION_IN_CODE_CONVENTION, value.getGenerateAnnotationInCodeConvention());
		write(element, CodeSyncOptionKeys.REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION, value.isReverseInterfaceGetterSetterAsAssociation());
		write(element, CodeSyncOptionKeys.AUTO_REALIZE_INTERFACE, value.getAutoRealizeInterface());
		write(element, CodeSyncOptionKeys.TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT, value.getTextFileEncodingUseSystemDefault());
		write(element, CodeSyncOptionKeys.TEXT_FILE_ENCODING, value.getTextFileEncoding());
		write(element, CodeSyncOptionKeys.USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS, value.getUseIsPrefixForReturnBooleanGetters());
		write(element, CodeSyncOptionKeys.COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING, value.isCommitCodeSynchronizationPathsSetting());
		write(element, CodeSyncOptionKeys.GENERATE_PRE_AND_POST_CONDITION, value.getGeneratePreAndPostCondition());
		write(element, CodeSyncOptionKeys.OPERATION_TEMPLATE, value.getOperationTemplate());
		write(element, CodeSyncOptionKeys.GETTER_TEMPLATE, value.getGetterTemplate());
		write(element, CodeSyncOptionKeys.SETTER_TEMPLATE, value.getSetterTemplate());
		write(element, CodeSyncOptionKeys.REVERSE_GETTER_SETTER, value.getReverseGetterSetter());
	}

	public void readCodeSyncOptions(CodeGenPreferences7 value, String key, XmlElement owner) {
		XmlElement element = owner.getChild(CodeSyncSectionKeys.CODE_SYNC_OPTIONS_SECTION, 0);
		
		if (element != null) {
			value.setDefaultAttributeType(read(element, CodeSyncOptionKeys.DEFAULT_ATTRIBUTE_TYPE, value.getDefaultAttributeType()));
			value.setDefaultOperationReturnType(read(element, CodeSyncOptionKeys.DEFAULT_OPERATION_RETURN_TYPE, value.getDefaultOperationReturnType()));
			value.setDefaultParameterType(read(element, CodeSyncOptionKeys.DEFAULT_PARAMETER_TYPE, value.getDefaultParameterType()));
			value.setBraceOnClassDeclaration(read(element, CodeSyncOptionKeys.BRACE_ON_CLASS_DECLARATION, value.getBraceOnClassDeclaration()));
			value.setBraceOnConstructorDeclaration(read(element, CodeSyncOptionKeys.BRACE_ON_CONSTRUCTOR_DECLARATION, value.getBraceOnConstructorDeclaration()));
			value.setBraceOnMethodDeclaration(read(element, CodeSyncOptionKeys.BRACE_ON_METHOD_DECLARATION, value.getBraceOnMethodDeclaration()));
			value.setBraceOnEnumDeclaration(read(element, CodeSyncOptionKeys.BRACE_ON_ENUM_DECLARATION, value.getBraceOnEnumDeclaration()));
			value.setBraceOnAnnotationTypeDeclaration(read(element, CodeSyncOptionKeys.BRACE_ON_ANNOTATION_TYPE_DECLARATION, value.getBraceOnAnnotationTypeDeclaration()));
			value.setLinesBeforePackageDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_PACKAGE_DECLARATION, value.getLinesBeforePackageDeclaration()));
			value.setLinesAfterPackageDeclaration(read(element, CodeSyncOptionKeys.LINES_AFTER_PACKAGE_DECLARATION, value.getLinesAfterPackageDeclaration()));
			value.setLinesBeforeImportDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_IMPORT_DECLARATION, value.getLinesBeforeImportDeclaration()));
			value.setLinesAfterImportDeclaration(read(element, CodeSyncOptionKeys.LINES_AFTER_IMPORT_DECLARATION, value.getLinesAfterImportDeclaration()));
			value.setLinesBeforeInnerTypeDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_INNER_TYPE_DECLARATION, value.getLinesBeforeInnerTypeDeclaration()));
			value.setLinesBeforeFirstDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_FIRST_DECLARATION, value.getLinesBeforeFirstDeclaration()));
			value.setLinesBeforeDiffKindDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_DIFF_KIND_DECLARATION, value.getLinesBeforeDiffKindDeclaration()));
			value.setLinesBeforeFieldDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_FIELD_DECLARATION, value.getLinesBeforeFieldDeclaration()));
			value.setLinesBeforeMethodDeclaration(read(element, CodeSyncOptionKeys.LINES_BEFORE_METHOD_DECLARATION, value.getLinesBeforeMethodDeclaration()));
			value.setLinesInEmptyBody(read(element, CodeSyncOptionKeys.LINES_IN_EMPTY_BODY, value.getLinesInEmptyBody()));
			value.setRemoveMethodBodyAfterChangedToAbstractMethod(read(element, CodeSyncOptionKeys.REMOVE_METHOD_BODY_AFTER_ABSTRACT, value.getRemoveMethodBodyAfterChangedToAbstractMethod()));
			value.setAddImportInsteadOfQualifiedName(read(element, CodeSyncOptionKeys.ADD_IMPORT_INSTEAD_OF_QUALIFIED_NAME, value.getAddImportInsteadOfQualifiedName()));
			value.setImportQualifiedNameForReferenceType(read(element, CodeSyncOptionKeys.IMPORT_QUALIFIED_NAME_FOR_REFERENCE_TYPE, value.getImportQualifiedNameForReferenceType()));
			value.setIndentationPolicy(read(element, CodeSyncOptionKeys.INDENTATION_POLICY, value.getIndentationPolicy()));
			value.setIndentationSize(read(element, CodeSyncOptionKeys.INDENTATION_SIZE, value.getIndentationSize()));
			value.setUsingJavaGenericsToDefineTypeInReturnedCollection(read(element, CodeSyncOptionKeys.USE_JAVA_GENERICS_IN_RETURNED_COLLECTION, value.getUsingJavaGenericsToDefineTypeInReturnedCollection()));
			value.setCollectionType(read(element, CodeSyncOptionKeys.COLLECTION_TYPE, value.getCollectionType()));
			value.setDataTypeForAssociationCollectionType(read(element, CodeSyncOptionKeys.DATA_TYPE_FOR_ASSOCIATION_COLLECTION, value.getDataTypeForAssociationCollectionType()));
			value.setGenerateAnnotationOn(read(element, CodeSyncOptionKeys.GENERATE_ANNOTATION_ON, value.getGenerateAnnotationOn()));
			value.setGenerateAnnotationInCodeConvention(read(element, CodeSyncOptionKeys.GENERATE_ANNOTATION_IN_CODE_CONVENTION, value.getGenerateAnnotationInCodeConvention()));
			
			value.setReverseInterfaceGetterSetterAsAssociation(read(element, CodeSyncOptionKeys.REVERSE_INTERFACE_GETTER_SETTER_AS_ASSOCIATION, value.isReverseInterfaceGetterSetterAsAssociation()));
			value.setAutoRealizeInterface(read(element, CodeSyncOptionKeys.AUTO_REALIZE_INTERFACE, value.getAutoRealizeInterface()));
					
			value.setTextFileEncodingUseSystemDefault(read(element, CodeSyncOptionKeys.TEXT_FILE_ENCODING_USE_SYSTEM_DEFAULT, value.getTextFileEncodingUseSystemDefault()));
			value.setTextFileEncoding(read(element, CodeSyncOptionKeys.TEXT_FILE_ENCODING, value.getTextFileEncoding()));
			value.setUseIsPrefixForReturnBooleanGetters(read(element, CodeSyncOptionKeys.USE_IS_PREFIX_FOR_RETURN_BOOLEAN_GETTERS, value.getUseIsPrefixForReturnBooleanGetters()));
			value.setCommitCodeSynchronizationPathsSetting(read(element, CodeSyncOptionKeys.COMMIT_CODE_SYNCHRONIZATION_PATHS_SETTING, value.isCommitCodeSynchronizationPathsSetting()));
			value.setGeneratePreAndPostCondition(read(element, CodeSyncOptionKeys.GENERATE_PRE_AND_POST_CONDITION, value.getGeneratePreAndPostCondition()));
			value.setOperationTemplate(read(element, CodeSyncOptionKeys.OPERATION_TEMPLATE, value.getOperationTemplate()));
			value.setGetterTemplate(read(element, CodeSyncOptionKeys.GETTER_TEMPLATE, value.getGetterTemplate()));
			value.setSetterTemplate(read(element, CodeSyncOptionKeys.SETTER_TEMPLATE, value.getSetterTemplate()));
			value.setReverseGetterSetter(read(element, CodeSyncOptionKeys.REVERSE_GETTER_SETTER, value.getReverseGetterSetter()));
		}
	}

	public void writeLanguageDataType(LanguageDataTypes value, String key, XmlElement owner) {
		XmlElement element = owner.addChild(LanguageDataTypeKeys.LANGUAGE_DATA_TYPE_SECTION);
		MergeContext[] dataTypeModels = value.getDataTypeModels();
		if (dataTypeModels != null) {
			for (MergeContext dataTypeModel : dataTypeModels) {
				XmlElement dataTypeModelElement = element.addChild(LanguageDataTypeKeys.LANGUAGE_DATA_TYPE_MODEL_SECTION);
				write(dataTypeModelElement, DataTypeModelKeys.ID_KEY, dataTypeModel.getId());
				write(dataTypeModelElement, DataTypeModelKeys.NAME_KEY, dataTypeModel.getName());
				String[] dataTypes = dataTypeModel.getDataTypes();
				if (dataTypes != null) {
					for (int j = 0; j < dataTypes.length; j++) {
						XmlElement dataTypeElement = dataTypeModelElement.addChild(LanguageDataTypeKeys.DATA_TYPE_SECTION);
						dataTypeElement.addText(dataTypes[j]);
					}
				}
			}
		}
	}

	public void readLanguageDataType(LanguageDataTypes value, String key, XmlElement owner) {
		XmlElement element = owner.getChild(LanguageDataTypeKeys.LANGUAGE_DATA_TYPE_SECTION, 0);
		if (element == null) {
			return;
		}
		for (Iterator ptr = element.getChildren(LanguageDataTypeKeys.LANGUAGE_DATA_TYPE_MODEL_SECTION); ptr.hasNext();) {
			XmlElement dataTypeModelElement = (XmlElement) ptr.next();
			String id = read(dataTypeModelElement, DataTypeModelKeys.ID_KEY, (String) null);
			if (id == null) {
				continue;
			}
			MergeContext dataTypeModel = value.getDataTypeModel(id);
			if (dataTypeModel == null) {
				dataTypeModel = new MergeContext(id, null, null);
				value.addDataTypeModel(dataTypeModel);
			}
			dataTypeModel.setName(read(dataTypeModelElement, DataTypeModelKeys.NAME_KEY, dataTypeModel.getName()));
			Collection dataTypes = new ArrayList();
			String[] dataTypeArr = dataTypeModel.getDataTypes();
			if (dataTypeArr != null) {
				for (String dataType : dataTypeArr) {
					dataTypes.add(dataType);
				}
			}
			for (Iterator ptr1 = dataTypeModelElement.getChildren(LanguageDataTypeKeys.DATA_TYPE_SECTION); ptr1.hasNext();) {
				XmlElement dataTypeElement = (XmlElement) ptr1.next();
				XmlText2 node = dataTypeElement.getTextNode(0);
				if (node != null) {
					String dataType = node.getValue();
					if (!dataTypes.contains(dataType)) {
						dataTypes.add(dataType);
					}
				}
			}

			dataTypeModel.setDataTypes((String[]) dataTypes.toArray(new String[dataTypes.size()]));
		}

	}

	public void report(String message) {
		if (sink != null) {
			sink.add(new LogMessage(
					2, message));
		} else {
			Logger.log(message);
		}
	}
}
