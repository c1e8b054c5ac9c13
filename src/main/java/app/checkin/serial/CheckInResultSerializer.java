/*
 * Converts a check-in result between an object graph and an XML document with companion zip
 * entries, in both directions. serialize walks the task's tree of changed elements, their nested
 * properties, changed files and log items into XML attributes. Along the way it writes model
 * definitions, conflict definitions and stream contents as separate entries into the zip stream
 * the caller passes. deserialize parses the XML back into a task, resolving each element against
 * the caller's head and common-ancestor definition maps, and takes stream values from a map keyed
 * by entry name. It then cross-links the rebuilt top-level elements by the addresses they carry
 * and groups them by type name for pairing. The attribute names and one-letter type codes are
 * shared by both directions, so each writer branch has a matching reader branch.
 */
package app.checkin.serial;

import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.DiagramWriterFactory;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ModelProvider;
import app.checkin.ProjectComparator;
import app.checkin.PropertyList;
import app.files.FileBackedInputStream;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.model.ModelWriter;
import app.model.tree.DefinitionProperty;
import app.codesync5.ModelException;
import app.archive.ArchiveWriter;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import app.util.IdGenerator;
import app.util.Logger;

/**
 * Has no instance fields; every method works only on its arguments and on local collections it
 * creates.
 */
public class CheckInResultSerializer {
	/**
	 * Attribute and tag names of the stored XML. Reader and writer use the same constants, so
	 * changing a string changes the format, and documents written with the old text are no longer
	 * read by this code.
	 */
	public static final String TAG_CHECK_IN_RESULT = "CheckInResult";
	public static final String KEY_PROJECT_NAME = "projectName";
	public static final String KEY_PROJECT_VERSION_BEFORE = "projectVersionBeforeCheckin";
	public static final String KEY_PROJECT_VERSION_AFTER = "projectVersionAfterCheckin";
	public static final String KEY_PROJECT_ID = "projectId";
	public static final String KEY_CHECK_IN_DESCRIPTION = "checkInDescriprion";

	public static final String TAG_MODIFIED_MODELS = "ModifiedModels";
	public static final String TAG_MODIFIED_MODEL = "ModifiedModel";
	public static final String TAG_MODIFIED_PROPERTIES = "ModifiedProperties";
	public static final String TAG_MODIFIED_PROPERTY = "ModifiedProperty";
	public static final String TAG_OTHER_MODIFIED_PROPERTIES = "OtherModifiedProperties";
	public static final String TAG_MODIFIED_FILES = "ModifiedFiles";
	public static final String TAG_MODIFIED_FILE = "ModifiedFile";

	public static final String KEY_VERSION = "version";
	public static final String KEY_CONFLICT_VERSION = "conflictVersion";
	public static final String KEY_KIND = "kind";
	public static final String KEY_TYPE = "type";
	public static final String KEY_CONFLICT_TYPE = "conflictType";
	public static final String KEY_INDEX_IN_PARENT = "indexInParent";
	public static final String KEY_ORIGINAL_INDEX_IN_PARENT = "originalIndexInParent";
	public static final String KEY_ORIGINAL_MODEL_NAME = "originalModelName";
	public static final String KEY_CONFLICT_MODEL_NAME = "conflictModelName";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_ADDRESS_BEFORE_MOVE = "addressBeforeMove";
	public static final String KEY_CONFLICT_ADDRESS = "conflictAddress";
	public static final String KEY_NAME = "name";
	public static final String KEY_ORIGINAL_VALUE = "originalValue";
	public static final String KEY_ORIGINAL_VALUE_TYPE = "originalValueType";
	public static final String KEY_CONFLICT_VALUE = "conflictValue";
	public static final String KEY_CONFLICT_VALUE_TYPE = "conflictValueType";
	public static final String KEY_DEFAULT_VALUE = "defaultValue";
	public static final String KEY_ORIGINAL_DEFAULT_VALUE = "originalDefaultValue";
	public static final String KEY_CONFLICT_DEFAULT_VALUE = "conflictDefaultValue";
	public static final String KEY_VALUE_TYPE = "valueType";
	public static final String KEY_DEFINITION_ID = "definitionId";
	public static final String KEY_HISTORY = "history";
	public static final String KEY_COMPOSITE_CHILD = "compositeChild";
	public static final String KEY_COMPOSITE_CHILD_WHEN_COMPARE = "compositeChildWhenCompare";
	public static final String KEY_MODEL_ID = "modelId";
	public static final String KEY_MODEL_TYPE = "modelType";
	public static final String KEY_MODEL_NAME = "modelName";
	public static final String KEY_VALUE = "value";
	public static final String KEY_PATH = "path";
	public static final String KEY_META_MODEL_ELEMENT_ADDRESS = "metaModelElementAddress";
	public static final String KEY_FROM_MODEL = "fromModel";
	public static final String KEY_TO_MODEL = "toModel";

	public static final String TAG_LOGS = "Logs";
	public static final String TAG_LOG = "Log";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_DESCRIPTION = "description";

	/**
	 * One-character value-type codes written beside each value attribute; writeValue picks the
	 * code and readValue switches on it, so the two must change together. TYPE_NONE is never
	 * written: it is the default readValue gets when the type attribute is absent, and it falls
	 * through to null.
	 */
	private final static char TYPE_STRING = 'a';
	private final static char TYPE_BOOLEAN = 'b';
	private final static char TYPE_INTEGER = 'c';
	private final static char TYPE_LONG = 'd';
	private final static char TYPE_DOUBLE = 'e';
	private final static char TYPE_MODEL_REFERENCE = 'f';
	private final static char TYPE_NULL = 'g';
	private final static char TYPE_SAME_AS_OWNER = 'h';
	private final static char TYPE_STREAM = 'i';
	private final static char TYPE_ARRAY = 'y';
	private final static char TYPE_NONE = '0';

	/**
	 * Builds the XML while streaming definition, conflict-definition and stream entries into the
	 * caller's zip stream as a side effect, then returns the XML text as bytes; the XML itself is
	 * not put into that zip stream here, so the caller stores it.
	 */
	public byte[] serialize(ExportTask task,
			ZipOutputStream exportedZipOutputStream) {
		// Encoded as UTF-8, the encoding the XML declaration names.
		return buildDocument(task, exportedZipOutputStream).toText(true)
				.getBytes(StandardCharsets.UTF_8);
	}

	private XmlDocument2 buildDocument(ExportTask task,
			ZipOutputStream exportedZipOutputStream) {
		XmlDocument2 document = new XmlDocument2();
		XmlElement root = document.getRoot();
		XmlElement resultElement = root.addChild(TAG_CHECK_IN_RESULT);

		resultElement.setAttribute(KEY_PROJECT_NAME, task.getTitle());
		// The task's offset is stored as the version after check-in and its limit as the version
		// before; readCheckInResult maps them back the same way, so the two sides must be swapped
		// together.
		resultElement.setAttribute(KEY_PROJECT_VERSION_AFTER,
				task.getOffset());
		resultElement.setAttribute(KEY_PROJECT_VERSION_BEFORE, task.getLimit());
		resultElement.setAttribute(KEY_PROJECT_ID, task.getLabel());
		resultElement.setAttribute(KEY_CHECK_IN_DESCRIPTION, task.getNote());

		// Models and files are skipped when the project is null, and each of the three sections
		// adds its own child element only when it has at least one item, so an empty task yields
		// just the result element with its attributes.
		DiagramElementSet project = task.getProject();
		writeModifiedModels(project, resultElement, exportedZipOutputStream);
		writeModifiedFiles(project, resultElement, exportedZipOutputStream);
		writeLogs(task, resultElement);

		return document;
	}

	private void writeModifiedModels(DiagramElementSet project,
			XmlElement resultElement, ZipOutputStream exportedZipOutputStream) {
		// Used for the top level and recursively for each element's children and each property's
		// connector container; a null or empty set adds no ModifiedModels element, which the
		// reader sees as an absent child and skips.
		if (project != null) {
			ModelElement2[] modifiedModels = project.getNodes();

			int len = modifiedModels == null ? 0 : modifiedModels.length;
			if (len > 0) {
				XmlElement modifiedModelsElement = resultElement
						.addChild(TAG_MODIFIED_MODELS);
				for (int i = 0; i < len; i++) {
					writeModifiedModel(modifiedModels[i],
							modifiedModelsElement, exportedZipOutputStream);
				}
			}
		}
	}

	/**
	 * Writes one element's attributes, then its stored definitions into the zip, then its
	 * properties, nested elements and extra properties as child elements. The reader looks each
	 * child up by tag, so their order inside the element is not relied on.
	 */
	private void writeModifiedModel(ModelElement2 modifiedModel,
			XmlElement modifiedModelsElement,
			ZipOutputStream exportedZipOutputStream) {
		XmlElement modifiedModelElement = modifiedModelsElement
				.addChild(TAG_MODIFIED_MODEL);
		modifiedModelElement.setAttribute(KEY_VERSION,
				modifiedModel.getRevision());
		modifiedModelElement.setAttribute(KEY_KIND, modifiedModel.getKind());
		modifiedModelElement.setAttribute(KEY_TYPE, modifiedModel.getGroup());
		modifiedModelElement.setAttribute(KEY_INDEX_IN_PARENT,
				modifiedModel.getPosition());
		// An element with an id is written by address; otherwise its name goes under modelId,
		// which readModifiedModel uses only when there is no address and no head-map match.
		if (modifiedModel.getId() != null) {
			modifiedModelElement.setAttribute(KEY_ADDRESS,
					modifiedModel.getId());
		}
		else {
			modifiedModelElement.setAttribute(KEY_MODEL_ID,
					modifiedModel.getName());
		}
		// history holds the fixed name; the same name is printed when a definition entry fails to
		// write further down.
		if (modifiedModel.getFixedName() != null) {
			modifiedModelElement.setAttribute(KEY_HISTORY,
					modifiedModel.getFixedName());
		}

		modifiedModelElement.setAttribute(KEY_COMPOSITE_CHILD,
				modifiedModel.hasFix());
		modifiedModelElement.setAttribute(KEY_COMPOSITE_CHILD_WHEN_COMPARE,
				modifiedModel.isVerified());
		// Type name and display name are left out for elements that are new unless their group is
		// 'D'; readModifiedModel then stores null for both.
		if (!modifiedModel.isNew() || modifiedModel.getGroup() == 'D') {
			modifiedModelElement.setAttribute(KEY_MODEL_TYPE,
					modifiedModel.getTypeNameOrDefault());
			modifiedModelElement.setAttribute(KEY_MODEL_NAME, modifiedModel.getDisplayName());
		}
		// Only group 'M' carries the address before the move, which the reader passes to
		// setParentName.
		if (modifiedModel.getGroup() == 'M') {
			modifiedModelElement.setAttribute(KEY_ADDRESS_BEFORE_MOVE,
					modifiedModel.getParentName());
		}
		
		if (modifiedModel.getReferenceName() != null) {
			modifiedModelElement.setAttribute(KEY_ORIGINAL_MODEL_NAME,
					modifiedModel.getReferenceName());
		}
		// Always written; the reader falls back to -1 only when the attribute is absent.
		modifiedModelElement.setAttribute(KEY_ORIGINAL_INDEX_IN_PARENT,
				modifiedModel.getTargetIndex());
		// Conflict data is written only when the ordinal is non-zero, and the reader tests the
		// same attribute against 0 before reading the other three, so a zero ordinal drops the
		// conflict type and both conflict names.
		if (modifiedModel.getOrdinal() != 0) {
			modifiedModelElement.setAttribute(KEY_CONFLICT_VERSION,
					modifiedModel.getOrdinal());
			modifiedModelElement.setAttribute(KEY_CONFLICT_TYPE,
					modifiedModel.getPendingAction());

			if (modifiedModel.getSourceName() != null) {
				modifiedModelElement.setAttribute(KEY_CONFLICT_MODEL_NAME,
						modifiedModel.getSourceName());
			}
			if (modifiedModel.getPendingValue() != null) {
				modifiedModelElement.setAttribute(KEY_CONFLICT_ADDRESS,
						modifiedModel.getPendingValue());
			}
		}

		// The end addresses below are resolved here from the definition and stored as attributes,
		// so readModifiedModel can set alias and tag directly and needs the definition's property
		// chain only when an attribute is absent.
		if (modifiedModel.getModel() != null) {
			DefinitionProperty p1 = modifiedModel.getModel().findProperty(
					"metaModelElement");
			if (p1 != null && p1.isResolved()) {
				ModelReference mr = p1.getReference();
				if (mr != null) {
					modifiedModelElement.setAttribute(
							KEY_META_MODEL_ELEMENT_ADDRESS, mr.getAddress());
				}
			}

			// From-end lookup order: endRelationshipFromMetaModelElement, else the EndModelElement
			// of the definition held by 'from', else _fromShape, else _fromConnector. The last two
			// are tried when the earlier result is missing or unresolved, so an unresolved end
			// property gives way to a resolved shape reference.
			p1 = modifiedModel.getModel().findProperty(
					"endRelationshipFromMetaModelElement");
			if (p1 == null) {
				DefinitionProperty e1 = modifiedModel.getModel().findProperty("from");
				if (e1 != null) {
					Object val = e1.getValue();
					if (val instanceof ModelDefinition) {
						ModelDefinition end1def = (ModelDefinition) val;
						DefinitionProperty f = end1def
								.findProperty("EndModelElement");
						if (f != null) {
							p1 = f;
						}
					}
				}
			}

			if (p1 == null || !p1.isResolved()) {
				p1 = modifiedModel.getModel().findProperty("_fromShape");
				if (p1 == null || !p1.isResolved()) {
					p1 = modifiedModel.getModel().findProperty("_fromConnector");
				}
			}

			if (p1 != null && p1.isResolved()) {
				ModelReference mr = p1.getReference();
				if (mr != null) {
					modifiedModelElement.setAttribute(KEY_FROM_MODEL,
							mr.getAddress());
				}
			}

			// The to-end uses the same order, but falls back to _toShape and _toConnector only
			// when no property was found, and takes the reference without an isResolved check; a
			// property whose reference is null writes no toModel attribute.
			p1 = modifiedModel.getModel().findProperty(
					"endRelationshipToMetaModelElement");
			if (p1 == null) {
				DefinitionProperty e1 = modifiedModel.getModel().findProperty("to");
				if (e1 != null) {
					Object val = e1.getValue();
					if (val instanceof ModelDefinition) {
						ModelDefinition end1def = (ModelDefinition) val;
						DefinitionProperty f = end1def
								.findProperty("EndModelElement");
						if (f != null) {
							p1 = f;
						}
					}
				}
			}

			if (p1 == null) {
				p1 = modifiedModel.getModel().findProperty("_toShape");
				if (p1 == null) {
					p1 = modifiedModel.getModel().findProperty("_toConnector");
				}
			}

			if (p1 != null) {
				ModelReference mr = p1.getReference();
				if (mr != null) {
					modifiedModelElement.setAttribute(KEY_TO_MODEL,
							mr.getAddress());
				}
			}
		}

			// The definition is stored under model/ plus the element name when the element is not
			// new or is flagged, has a definition, and that definition is not a ModelView.
			// definitionId records the name so the reader can look the element up in its
			// definition maps.
			if ((!modifiedModel.isNew()||modifiedModel.isFlagged())
					&& modifiedModel.getModel() != null && !"ModelView".equals(modifiedModel.getModel().getTypeName())) {
				modifiedModelElement.setAttribute(KEY_DEFINITION_ID,
						modifiedModel.getName());
				// A duplicate entry name makes putNextEntry throw, and the exception is only
				// logged; definitionId is already set by then, so the XML still names the entry
				// even when nothing was written for it.
				try {
					exportedZipOutputStream.putNextEntry(new ZipEntry("model/"
							+ modifiedModel.getName()));
					new ModelWriter().write(modifiedModel.getModel(),
							exportedZipOutputStream);
					exportedZipOutputStream.closeEntry();
				} catch (Exception e) {
					Logger.error(">> may be duplicate id: "
							+ modifiedModel.getFixedName());
					Logger.error(e);
				}
			}
		
		// The conflict definition goes under conflictModel/ plus the name and sets the same
		// definitionId attribute, so an element with both definitions uses one id for both
		// entries.
		if (modifiedModel.getConflictModel() != null && !"ModelView".equals(modifiedModel.getConflictModel().getTypeName())) {
			modifiedModelElement.setAttribute(KEY_DEFINITION_ID,
					modifiedModel.getName());
			try {
				exportedZipOutputStream.putNextEntry(new ZipEntry("conflictModel/"
						+ modifiedModel.getName()));
				new ModelWriter().write(modifiedModel.getConflictModel(),
						exportedZipOutputStream);
				exportedZipOutputStream.closeEntry();
			} catch (Exception e) {
				Logger.error(">> may be duplicate conflict definition id: "
						+ modifiedModel.getFixedName());
				Logger.error(e);
			}
		}

		// Properties and nested elements become ModifiedProperties and ModifiedModels children;
		// readModifiedModel reads them back into the element's property list and children set.
		writeModifiedProperties(modifiedModel.getPropertyList(),
				modifiedModelElement, exportedZipOutputStream);
		writeModifiedModels(modifiedModel.getChildren(),
				modifiedModelElement, exportedZipOutputStream);

		// Extra properties go under OtherModifiedProperties and are written with includeUnindexed
		// true, so their values are kept even for unindexed properties, while regular properties
		// drop such values.
		if (modifiedModel.getExtraPropertyCount() > 0) {
			PropertyList list = modifiedModel.getExtraProperties();
			if (list != null) {
				ModelProperty[] properties = list.getArray();
				int len = properties == null ? 0 : properties.length;
				if (len > 0) {
					XmlElement propertiesElement = modifiedModelElement
							.addChild(TAG_OTHER_MODIFIED_PROPERTIES);
					for (int i = 0; i < len; i++) {
						writeModifiedProperty(properties[i], propertiesElement,
								exportedZipOutputStream, true);
					}
				}
			}
		}
	}

	/**
	 * Shared by element properties and nested sub-properties; a null or empty list adds no
	 * element.
	 */
	private void writeModifiedProperties(PropertyList propertyList,
			XmlElement parentModelElement, ZipOutputStream exportedZipOutputStream) {
		if (propertyList != null) {
			ModelProperty[] properties = propertyList.getArray();
			int len = properties == null ? 0 : properties.length;
			if (len > 0) {
				XmlElement propertiesElement = parentModelElement
						.addChild(TAG_MODIFIED_PROPERTIES);
				for (int i = 0; i < len; i++) {
					writeModifiedProperty(properties[i], propertiesElement,
							exportedZipOutputStream, false);
				}
			}
		}
	}

	/**
	 * Each property carries up to three values, each with its own type code: the current value
	 * under value, the default value under originalValue and the old value under conflictValue.
	 * readModifiedProperty maps them back to setValue, setDefaultValue and setOldValue.
	 */
	private void writeModifiedProperty(ModelProperty modifiedProperty,
			XmlElement parentPropertiesElement,
			ZipOutputStream exportedZipOutputStream, boolean includeUnindexed) {
		XmlElement modifiedPropertyElement = parentPropertiesElement
				.addChild(TAG_MODIFIED_PROPERTY);
		modifiedPropertyElement.setAttribute(KEY_VERSION,
				modifiedProperty.getIndex());
		modifiedPropertyElement.setAttribute(KEY_TYPE,
				modifiedProperty.getKind());
		modifiedPropertyElement.setAttribute(KEY_NAME,
				modifiedProperty.getName());

		// A skipped or null value leaves no valueType, and the reader then keeps the definition
		// default, or null, as the value.
		if (includeUnindexed || !modifiedProperty.isUnindexed()) {
			Object value = modifiedProperty.getValue();
			if (value != null) {
				writeValue(modifiedPropertyElement, KEY_VALUE, KEY_VALUE_TYPE,
						value, exportedZipOutputStream);
			}
		}

		// The inherited flag is written even without a value; the reader uses it to decide whether
		// a definition default is cleared.
		modifiedPropertyElement.setAttribute(KEY_DEFAULT_VALUE,
				modifiedProperty.isValueInherited());

		if (modifiedProperty.getDefaultValue() != null) {
			writeValue(modifiedPropertyElement, KEY_ORIGINAL_VALUE,
					KEY_ORIGINAL_VALUE_TYPE,
					modifiedProperty.getDefaultValue(),
					exportedZipOutputStream);
		}

		modifiedPropertyElement.setAttribute(KEY_ORIGINAL_DEFAULT_VALUE,
				modifiedProperty.isDefaultFlag());

		// Conflict type and count are written only when the marker is not 'N', which is also the
		// reader's default, so an 'N' marker round-trips as absent attributes.
		if (modifiedProperty.getMarker() != 'N') {
			modifiedPropertyElement.setAttribute(KEY_CONFLICT_TYPE,
					modifiedProperty.getMarker());
			modifiedPropertyElement.setAttribute(KEY_CONFLICT_VERSION,
					modifiedProperty.getCount());
			Object value = modifiedProperty.getOldValue();
			if (value != null) {
				writeValue(modifiedPropertyElement, KEY_CONFLICT_VALUE,
						KEY_CONFLICT_VALUE_TYPE, value,
						exportedZipOutputStream);
			}
		}
		// Written regardless of the marker, so the reader sets the old-value flag even for a
		// property without conflict data.
		modifiedPropertyElement.setAttribute(KEY_CONFLICT_DEFAULT_VALUE,
				modifiedProperty.isOldFlag());

		// Connector container and sub-properties nest as ModifiedModels and ModifiedProperties
		// inside the property element; writeModifiedModel and this method recurse into each other,
		// so nesting depth follows the object graph.
		writeModifiedModels(modifiedProperty.getConnectorContainer(),
				modifiedPropertyElement, exportedZipOutputStream);

		writeModifiedProperties(modifiedProperty.getSubPropertyList(),
				modifiedPropertyElement, exportedZipOutputStream);
	}

	/**
	 * Branch order sets the precedence: a value matching an earlier test never reaches a later
	 * one. Property arrays get TYPE_NULL and general references get TYPE_SAME_AS_OWNER, both with
	 * no value attribute; readValue turns them into null and into the sameValue its caller passes.
	 */
	private static void writeValue(XmlElement modifiedPropertyElement,
			String valueKey, String typeKey, Object value,
			ZipOutputStream exportedZipOutputStream) {
		if (value instanceof ModelReference) {
			modifiedPropertyElement.setAttribute(valueKey,
					((ModelReference) value).getAddress());
			modifiedPropertyElement.setAttribute(typeKey, TYPE_MODEL_REFERENCE);
		} else if (value instanceof Boolean) {
			modifiedPropertyElement.setAttribute(valueKey,
					((Boolean) value).booleanValue());
			modifiedPropertyElement.setAttribute(typeKey, TYPE_BOOLEAN);
		} else if (value instanceof String) {
			modifiedPropertyElement.setAttribute(valueKey, value.toString());
			modifiedPropertyElement.setAttribute(typeKey, TYPE_STRING);
		} else if (value instanceof Integer) {
			modifiedPropertyElement.setAttribute(valueKey,
					((Integer) value).intValue());
			modifiedPropertyElement.setAttribute(typeKey, TYPE_INTEGER);
		} else if (value instanceof Long) {
			// Long is written as its full decimal text, so values outside the int range keep all
			// 64 bits.
			modifiedPropertyElement.setAttribute(valueKey,
					((Long) value).toString());
			modifiedPropertyElement.setAttribute(typeKey, TYPE_LONG);
		} else if (value instanceof Double) {
			modifiedPropertyElement.setAttribute(valueKey,
					((Double) value).doubleValue());
			modifiedPropertyElement.setAttribute(typeKey, TYPE_DOUBLE);
		} else if (ModelProperty.isPropertyArray(value)) {
			modifiedPropertyElement.setAttribute(typeKey, TYPE_NULL);
		} else if (ModelProperty.isGeneralReference(value)) {
			modifiedPropertyElement.setAttribute(typeKey, TYPE_SAME_AS_OWNER);
		} else if (ModelProperty.isAnyName(value) || value instanceof Object[] && ((Object[]) value).length == 0) {
			// nothing is written for these values or for an empty array
		} else if (value instanceof Object[]) {
			// Non-empty arrays get TYPE_ARRAY and a child element named after valueKey holding one
			// value child per item, each written by recursion with the same keys. For example
			// ["x", 3] gives valueType 'y' and two value children, one with value x and type 'a',
			// one with value 3 and type 'c'.
			modifiedPropertyElement.setAttribute(typeKey, TYPE_ARRAY);
			XmlElement valuesElement = modifiedPropertyElement
					.addChild(valueKey);

			Object[] array = (Object[]) value;
			int len = array == null ? 0 : array.length;

			for (int i = 0; i < len; i++) {
				Object v = array[i];
				XmlElement singleValueElement = valuesElement.addChild("value");
				writeValue(singleValueElement, valueKey, typeKey, v,
						exportedZipOutputStream);
			}
		} else if (value instanceof InputStream) {
			// Stream contents go into a fresh entry under inputStreams/ with a generated name, and
			// only that name is stored as the value for readValue to look up in the caller's map.
			// The entry is closed even when reading fails, but on any exception neither attribute
			// is set, so the reader sees no value for this key.
			try {
				String entryName = IdGenerator.generate();
				exportedZipOutputStream.putNextEntry(new ZipEntry(
						"inputStreams/" + entryName));
				try {
					InputStream iStream = (InputStream) value;
					// Copies in 1024-byte chunks until read returns a count that is not positive.
					byte[] buffer = new byte[1024];
					int n = iStream.read(buffer);
					while (n > 0) {
						exportedZipOutputStream.write(buffer, 0, n);
						n = iStream.read(buffer);
					}
				} finally {
					exportedZipOutputStream.closeEntry();
				}
				modifiedPropertyElement.setAttribute(valueKey, entryName);
				modifiedPropertyElement.setAttribute(typeKey, TYPE_STREAM);
			} catch (Exception e) {
				Logger.error(e);
			}
		} else {
			// Unrecognised values are written as text with no type attribute; readModifiedProperty
			// reads a value only when its type attribute exists, so such values are not restored.
			// The warning and per-item errors go to the log, which is flushed at once.
			modifiedPropertyElement.setAttribute(valueKey, value.toString());
			Logger.warn("[WARNING] unknown property value's type, "
					+ "name: " + valueKey + ", "
					+ "value:" + value + ", "
					+ "value's class: " + value.getClass()
					+ (value instanceof Object[] ? ", length: "
							+ ((Object[]) value).length : ""));
			if (value instanceof Object[]) {
				Object[] array = (Object[]) value;
				int len = array == null ? 0 : array.length;

				for (int i = 0; i < len; i++) {
					Logger.error("unknown property value: " + array[i]);
				}
			}
			Logger.flush();
		}
	}

	/**
	 * Each changed file gets path, version, kind, type and conflict attributes, plus up to three
	 * streams: the old stream under value, the new stream under originalValue and the merged
	 * stream under conflictValue. readCheckInResult reads them back into the same three slots.
	 */
	private void writeModifiedFiles(DiagramElementSet project,
			XmlElement resultElement,
			ZipOutputStream exportedZipOutputStream) {

		if (project != null) {
			ChangeEntry[] modifiedFiles = project.getLinks();

			int len = modifiedFiles == null ? 0 : modifiedFiles.length;
			if (len > 0) {
				XmlElement modifiedFilesElement = resultElement
						.addChild(TAG_MODIFIED_FILES);
				ChangeEntry modifiedFile;
				XmlElement modifiedFileElement;
				InputStream iStream;
				for (int i = 0; i < len; i++) {
					modifiedFile = modifiedFiles[i];
					modifiedFileElement = modifiedFilesElement
							.addChild(TAG_MODIFIED_FILE);
					modifiedFileElement.setAttribute(KEY_VERSION,
							modifiedFile.getRevision());
					modifiedFileElement.setAttribute(KEY_KIND,
							modifiedFile.getKind());
					modifiedFileElement.setAttribute(KEY_TYPE,
							modifiedFile.getGroup());
					modifiedFileElement.setAttribute(KEY_PATH,
							modifiedFile.getName());
					modifiedFileElement.setAttribute(KEY_CONFLICT_VERSION,
							modifiedFile.getIndex());
					modifiedFileElement.setAttribute(KEY_CONFLICT_TYPE,
							modifiedFile.getState());

					iStream = modifiedFile.getOldStream();
					if (iStream != null) {
						writeValue(modifiedFileElement, KEY_VALUE,
								KEY_VALUE_TYPE, iStream,
								exportedZipOutputStream);
					}

					iStream = modifiedFile.getNewStream();
					if (iStream != null) {
						writeValue(modifiedFileElement, KEY_ORIGINAL_VALUE,
								KEY_ORIGINAL_VALUE_TYPE, iStream,
								exportedZipOutputStream);
						// Only the new stream is handled this way: after its content is copied
						// into the zip, a file-backed new stream deletes its file, while old and
						// merged streams are left as they are.
						if (iStream instanceof FileBackedInputStream) {
							((FileBackedInputStream) iStream).deleteFile();
						}
					}

					iStream = modifiedFile.getMergedStream();
					if (iStream != null) {
						writeValue(modifiedFileElement, KEY_CONFLICT_VALUE,
								KEY_CONFLICT_VALUE_TYPE, iStream,
								exportedZipOutputStream);
					}
				}
			}
		}
	}

	/**
	 * Log items keep kind, message and detail; a null message or detail is left out and read back
	 * as null.
	 */
	private void writeLogs(ExportTask task, XmlElement resultElement) {
		ResultItem[] items = task.getResults();
		int len = items == null ? 0 : items.length;
		if (len > 0) {
			XmlElement logsElement = resultElement.addChild(TAG_LOGS);
			ResultItem item;
			XmlElement logElement;
			for (int i = 0; i < len; i++) {
				item = items[i];
				logElement = logsElement.addChild(TAG_LOG);
				logElement.setAttribute(KEY_TYPE, item.getKind());
				if (item.getMessage() != null) {
					logElement.setAttribute(KEY_MESSAGE, item.getMessage());
				}
				if (item.getDetail() != null) {
					logElement.setAttribute(KEY_DESCRIPTION, item.getDetail());
				}
			}
		}
	}

	/**
	 * @param inZipInputStreamRawOffsets
	 *            key is stream entry name
	 */
	public ExportTask deserialize(InputStream inZipInputStream,
			ArchiveWriter importedZipWriter,
			Map definitionsInCurrentHead, Map definitionsInCommonAncestor,
			Map inZipInputStreamRawOffsets) {

		// Reading runs first. The linking pass below then runs only when a project was read, over
		// its top-level elements, with each step in its own try so that a failure in one step is
		// logged and the remaining steps still run for that element.
		XmlDocument2 document = new XmlDocument2();
		XmlDocument resultDocument = document.parse(inZipInputStream);

		ExportTask task = readCheckInResult(resultDocument, importedZipWriter,
				definitionsInCurrentHead, definitionsInCommonAncestor,
				inZipInputStreamRawOffsets);

		if (task.getProject() != null) {
			// These collections gather elements by type name from both ends; the contains checks
			// keep an element from being added twice when both its from-end and to-end resolve.
			Collection shellTransitions = new ArrayList();
			Collection shellGeneralizationMembers = new ArrayList();
			Collection shellDiagramContainments = new ArrayList();

			ModelElement2 mirrorModel;
			String mirrorModelId;
			// 0: not checked yet, 1: nothing deleted, 2: some model deleted
			int deletedState = 0;
			ModelElement2[] diagramModels = task.getProject().getNodes();
			int diagramModelsLength = diagramModels == null ? 0 : diagramModels.length;
			for (int i = 0; i < diagramModelsLength; i++) {
				ModelElement2 diagramModelMember = diagramModels[i];

				try {
					// From-end: the alias set by readModifiedModel is used first; when it is null
					// the address is taken from the definition through fromModel, the
					// EndModelElement of 'from', _fromShape or _fromConnector. A target found by
					// that address becomes this element's mirror and records this element as
					// related.
					if (diagramModelMember.getModel() != null
							|| diagramModelMember.getAlias() != null) {
						mirrorModelId = diagramModelMember.getAlias();
						if (mirrorModelId == null) {
							ModelDefinition diagramModel = diagramModelMember
									.getModel();
							DefinitionProperty f = diagramModel
									.findProperty("fromModel");
							if (f == null) {
								DefinitionProperty end = diagramModel.findProperty("from");
								if (end != null) {
									Object val = end.getValue();
									if (val instanceof ModelDefinition) {
										ModelDefinition end1def = (ModelDefinition) val;
										f = end1def
												.findProperty("EndModelElement");
									}
								}
							}

							if (f == null) {
								// link shape, connector shape, connections
								f = diagramModelMember.getModel().findProperty(
										"_fromShape");
								if (f == null) {
									f = diagramModelMember.getModel()
											.findProperty("_fromConnector");
								}
							}

							if (f != null) {
								ModelReference fref = f.getReference();
								if (fref != null) {
									mirrorModelId = fref.getAddress();
								}
							}
						}
						// findModelByAddress searches the whole top-level array, so an element can
						// resolve to one that comes before or after it.
						if (mirrorModelId != null) {
							mirrorModel = findModelByAddress(diagramModels, mirrorModelId);
							if (mirrorModel != null) {
								diagramModelMember.setMirror(mirrorModel);
								mirrorModel.addRelatedElement(diagramModelMember);

								// Kind 'a' elements typed AssociationClass go to shellTransitions,
								// and Generalization or Realization ones to
								// shellGeneralizationMembers; kind 'c' Containment elements go to
								// shellDiagramContainments. The to-end block repeats the same
								// test.
								if (diagramModelMember.getKind() == 'a') {
									if ("AssociationClass".equals(diagramModelMember.getTypeNameOrDefault())) {
										if (!shellTransitions.contains(diagramModelMember)) {
											shellTransitions.add(diagramModelMember);
										}
									}
									else if ("Generalization".equals(diagramModelMember.getTypeNameOrDefault()) || "Realization".equals(diagramModelMember.getTypeNameOrDefault())) {
										if (!shellGeneralizationMembers.contains(diagramModelMember)) {
											shellGeneralizationMembers.add(diagramModelMember);
										}
									}
								}
								else if (diagramModelMember.getKind() == 'c') {
									if ("Containment".equals(diagramModelMember.getTypeNameOrDefault())) {
										if (!shellDiagramContainments.contains(diagramModelMember)) {
											shellDiagramContainments.add(diagramModelMember);
										}
									}
								}

								// When the target's type name is DBTable and its definition has a
								// resolved 'type' property of type 3, the target's group parent is
								// set to this element; the to-end block runs the same check.
								if ("DBTable".equals(mirrorModel.getTypeNameOrDefault()) && mirrorModel.getModel() != null) {
									DefinitionProperty property = mirrorModel.getModel()
											.findProperty("type");
									if (property != null
											&& property.isResolved()
											&& property.getType() == 3) {
										// for DBTable
										mirrorModel
												.setGroupParent(diagramModelMember);
									}
								}
							}
						}
					}

					// To-end: the same lookup from the tag, or from toModel, 'to', _toShape and
					// _toConnector; a target found becomes this element's owner and records this
					// element as dependent.
					if (diagramModelMember.getModel() != null
							|| diagramModelMember.getTag() != null) {
						mirrorModelId = diagramModelMember.getTag();
						if (mirrorModelId == null) {
							ModelDefinition diagramModel = diagramModelMember.getModel();

							DefinitionProperty f = diagramModel
									.findProperty("toModel");
							if (f == null) {
								// Falls back to the end definition held in "to" for the
								// EndModelElement.
								DefinitionProperty end = diagramModel.findProperty("to");
								if (end != null) {
									Object val = end.getValue();
									if (val instanceof ModelDefinition) {
										ModelDefinition end1def = (ModelDefinition) val;
										f = end1def
												.findProperty("EndModelElement");
									}
								}
							}

							if (f == null) {
								f = diagramModelMember.getModel().findProperty(
										"_toShape");
								if (f == null) {
									f = diagramModelMember.getModel()
											.findProperty("_toConnector");
								}
							}

							if (f != null) {
								ModelReference fref = f.getReference();
								if (fref != null) {
									mirrorModelId = fref.getAddress();
								}
							}
						}
						if (mirrorModelId != null) {
							mirrorModel = findModelByAddress(diagramModels, mirrorModelId);
							if (mirrorModel != null) {
								diagramModelMember.setOwner(mirrorModel);
								mirrorModel.addDependent(diagramModelMember);

								if (diagramModelMember.getKind() == 'a') {
									if ("AssociationClass".equals(diagramModelMember.getTypeNameOrDefault())) {
										if (!shellTransitions.contains(diagramModelMember)) {
											shellTransitions.add(diagramModelMember);
										}
									}
									else if ("Generalization".equals(diagramModelMember.getTypeNameOrDefault()) || "Realization".equals(diagramModelMember.getTypeNameOrDefault())) {
										if (!shellGeneralizationMembers.contains(diagramModelMember)) {
											shellGeneralizationMembers.add(diagramModelMember);
										}
									}
								}
								else if (diagramModelMember.getKind() == 'c') {
									if ("Containment".equals(diagramModelMember.getTypeNameOrDefault())) {
										if (!shellDiagramContainments.contains(diagramModelMember)) {
											shellDiagramContainments.add(diagramModelMember);
										}
									}
								}

								if ("DBTable".equals(mirrorModel.getTypeNameOrDefault()) && mirrorModel.getModel() != null) {
									DefinitionProperty property = mirrorModel.getModel()
											.findProperty("type");
									if (property != null
											&& property.isResolved()
											&& property.getType() == 3) {
										// for DBTable
										mirrorModel
												.setGroupParent(diagramModelMember);
									}
								}
							}
						}
					}
				} catch (Exception e) {
					Logger.error(e);
				}

				try {
					// The parent of the element's id path is compared with top-level ids, and the
					// first exact match records this element as referencing it; setting x to the
					// length ends the loop after that match.
					mirrorModelId = PathUtil.parentOf(diagramModelMember
							.getId());
					if (mirrorModelId != null) {
						for (int x = 0; x < diagramModelsLength; x++) {
							if (mirrorModelId.equals(diagramModels[x].getId())) {
								diagramModels[x]
										.addReferencedBy(diagramModelMember);
								x = diagramModelsLength;
							}
						}
					}
				} catch (Exception e) {
					Logger.error(e);
				}

				try {

					// Kind 'c' elements that are new with a definition, or that carry a reference
					// id, are attached as sub-elements of the element their reference id
					// addresses, or, without one, the element their definition's metaModelElement
					// addresses.
					if (diagramModelMember.getKind() == 'c'
							&& ((diagramModelMember.isNew() && diagramModelMember
									.getModel() != null) || (diagramModelMember
									.getReferenceId() != null))) {

						mirrorModelId = diagramModelMember.getReferenceId();
						if (mirrorModelId == null) {
							DefinitionProperty f = diagramModelMember.getModel()
									.findProperty("metaModelElement");
							if (f != null) {
								ModelReference fref = f.getReference();
								if (fref != null) {
									mirrorModelId = fref.getAddress();
								}
							}
						}

						if (mirrorModelId != null) {
							mirrorModel = findModelByAddress(diagramModels, mirrorModelId);
							if (mirrorModel != null) {
								mirrorModel.addSubElement(diagramModelMember);
							}
						}
					}

				} catch (Exception e) {
					Logger.error(e);
				}

				try {
					// For kind 'c' elements with properties, ContainedDiagramElements lists the
					// addresses of the elements they contain.
					if (diagramModelMember.getKind() == 'c'
							&& diagramModelMember.getPropertyCount() > 0) {
						ModelProperty property = diagramModelMember
								.getPropertyList().findByName(
										"ContainedDiagramElements");
						if (property != null) {
							Object val = property.getValue();

							// Only ModelReference items of an array value are followed; each
							// address that resolves gets added as contained, and the rest are skipped.
							if (val != null && val instanceof Object[]) {
								Object[] results = (Object[]) val;
								int length = results == null ? 0 : results.length;

								for (int j = 0; j < length; j++) {
									if (!(results[j] instanceof ModelReference)) {
										continue;
									}

									ModelElement2 me = findModelByAddress(diagramModels, ((ModelReference) results[j]).getAddress());
									if (me != null) {
										diagramModelMember.addContained(me);

									}
								}
							}
						}

					}
				} catch (Exception e) {
					Logger.error(e);
				}

				try {
					// The deletion scan runs on the first element only: it walks every top-level
					// subtree once, and the result is reused for all later elements. When any
					// subtree has a deletion, every top-level element goes through
					// markDeletedReferences.
					if (deletedState == 0) {
						deletedState = 1;
						for (int x = 0; x < diagramModelsLength; x++) {
							if (hasDeletedDescendant(diagramModels[x])) {
								deletedState = 2;
								x = diagramModelsLength;
							}
						}
					}
					if (deletedState == 2) {
						markDeletedReferences(diagramModelMember, diagramModels);
					}
				} catch (Exception e) {
					Logger.error(e);
				}

				try {
					// linkRelatedModels recurses through this element's children and connectors
					// and searches the whole array for each node it visits, so its cost grows with
					// both the array and the tree size.
					linkRelatedModels(diagramModels, diagramModelMember);
				} catch (Exception e) {
					Logger.error(e);
				}

				try {
					// For kind 'b' elements with a parentModel property, the current value and the
					// old value, when they are references that resolve, are both registered as
					// connectors on that property. The property becomes the element's source
					// property even when neither resolves.
					if (diagramModelMember.getKind() == 'b'
							&& diagramModelMember.getPropertyCount() > 0) {
						ModelProperty sourceProperty = diagramModelMember
								.getPropertyList().findByName("parentModel");
						if (sourceProperty != null) {
							if (sourceProperty.getValue() instanceof ModelReference) {
								ModelReference mref = (ModelReference) sourceProperty
										.getValue();

								ModelElement2 target = findModelByAddress(diagramModels, mref.getAddress());
								if (target != null) {
									sourceProperty
											.putConnectorByName(target);
								}
							}

							if (sourceProperty.getOldValue() instanceof ModelReference) {
								ModelReference mref = (ModelReference) sourceProperty
										.getOldValue();

								ModelElement2 target = findModelByAddress(diagramModels, mref.getAddress());
								if (target != null) {
									sourceProperty
											.putConnectorByName(target);
								}
							}

							diagramModelMember
									.setSourceProperty(sourceProperty);
						}
					}
				} catch (Exception e) {
					Logger.error(e);
				}

				// autoFix is called outside any try, so an exception it throws propagates out of
				// deserialize.
				diagramModelMember.autoFix();
			}

			// Groups transitions by their Association, taking the mirror when its type name is
			// Association, else the owner. Each newcomer is cross-linked with addReferrer to every
			// earlier member of its group, so all pairs end up linked: with T1, T2 and T3 on one
			// association, T2 links with T1, then T3 links with T1 and T2.
			if (shellTransitions.size() > 0) {
				Map transitionsInDiagram = new HashMap();

				int transitionsCount = shellTransitions.size();
				ModelElement2[] transitionMembers = new ModelElement2[transitionsCount];
				shellTransitions.toArray(transitionMembers);

				for (int i = 0; i < transitionsCount; i++) {
					ModelElement2 shellTransition = transitionMembers[i];
					boolean transitionIsFound = false;

					if (!transitionIsFound) {
						ModelElement2 parent = shellTransition.getMirror();
						if (parent != null && "Association".equals(parent
								.getTypeNameOrDefault())) {
							ModelElement2[] array = (ModelElement2[]) transitionsInDiagram
									.get(parent);

							if (array == null) {
								array = new ModelElement2[1];
								array[0] = shellTransition;
								transitionsInDiagram.put(parent, array);
							} else {
								// The group's array is replaced by a copy that is one longer, so
								// the map always holds the full current list for that association.
								int oldLength = array.length;
								ModelElement2[] newArray = new ModelElement2[oldLength + 1];

								ModelElement2 other;
								for (int j = 0; j < oldLength; j++) {
									other = array[j];
									shellTransition.addReferrer(other);
									other.addReferrer(shellTransition);
									newArray[j] = other;
								}
								newArray[oldLength] = shellTransition;
								transitionsInDiagram.put(parent, newArray);
							}
							transitionIsFound = true;
						}
					}

					if (!transitionIsFound) {
						ModelElement2 parent = shellTransition.getOwner();
						if ("Association".equals(parent
								.getTypeNameOrDefault())) {
							ModelElement2[] array = (ModelElement2[]) transitionsInDiagram
									.get(parent);

							if (array == null) {
								array = new ModelElement2[1];
								array[0] = shellTransition;
								transitionsInDiagram.put(parent, array);
							} else {
								int oldLength = array.length;
								ModelElement2[] newArray = new ModelElement2[oldLength + 1];

								ModelElement2 other;
								for (int j = 0; j < oldLength; j++) {
									other = array[j];
									shellTransition.addReferrer(other);
									other.addReferrer(shellTransition);
									newArray[j] = other;
								}
								newArray[oldLength] = shellTransition;
								transitionsInDiagram.put(parent, newArray);
							}
							transitionIsFound = true;
						}
					}
				}
			}

			// For each generalization or realization, collectPaths starts a chain with the
			// element's owner as the first parent and the element itself as the first path entry,
			// and ChildLinker receives each pair found.
			if (shellGeneralizationMembers.size() > 0) {
				int length = shellGeneralizationMembers.size();
				ModelElement2[] shellGeneralizationMemberArray = new ModelElement2[length];
				shellGeneralizationMembers.toArray(shellGeneralizationMemberArray);

				for (int i = 0; i < length; i++) {
					ModelElement2 root = shellGeneralizationMemberArray[i].getOwner();
					ModelElement2[] parents = new ModelElement2[1];
					parents[0] = root;

					ModelElement2[] dumbArray = new ModelElement2[1];
					dumbArray[0] = shellGeneralizationMemberArray[i];

					collectPaths(shellGeneralizationMemberArray, length, i, parents,
							dumbArray, new ArrayList(), new ChildLinker());
				}
			}

			// Containments are chained the same way, with SiblingLinker receiving the pairs.
			if (shellDiagramContainments.size() > 0) {
				int length = shellDiagramContainments.size();
				ModelElement2[] shellDiagramContainmentArray = new ModelElement2[length];
				shellDiagramContainments.toArray(shellDiagramContainmentArray);

				for (int i = 0; i < length; i++) {
					ModelElement2 root = shellDiagramContainmentArray[i].getOwner();
					ModelElement2[] parents = new ModelElement2[1];
					parents[0] = root;

					ModelElement2[] dumbArray = new ModelElement2[1];
					dumbArray[0] = shellDiagramContainmentArray[i];

					collectPaths(shellDiagramContainmentArray, length, i, parents,
							dumbArray, new ArrayList(), new SiblingLinker());
				}
			}
		}

		// Closed once the read and linking passes are done.
		document.close();
		return task;
	}

	/**
	 * Matching runs in two passes. Pass one returns the first top-level element whose name ends
	 * the address, for example name c/d against address a/b/c/d. Pass two searches deeper:
	 * elements without a pending property are searched through their properties' connectors when
	 * their name occurs anywhere in the address. Elements with a pending property are searched
	 * through their children first and then their connectors, when their id starts the address.
	 * Returns null when nothing matches.
	 */
	private ModelElement2 findModelByAddress(ModelElement2[] diagramModels,
			String address) {
		int len = diagramModels == null ? 0 : diagramModels.length;
		ModelElement2 diagramModelMember;
		for (int j = 0; j < len; j++) {
			diagramModelMember = diagramModels[j];
			if (address.endsWith(diagramModelMember.getName())) {
				return diagramModelMember;
			}
		}
		for (int j = 0; j < len; j++) {
			diagramModelMember = diagramModels[j];
			if (!diagramModelMember.hasPendingProperty()) {
				if (address.indexOf(diagramModelMember.getName()) > -1) {
					ModelProperty[] arr = diagramModelMember.getPropertyList()
							.getArray();
					int property_count = arr == null ? 0 : arr.length;
					for (int k = 0; k < property_count; k++) {
						ModelElement2[] linked = arr[k].getConnectors();
						ModelElement2 toFind = findModelByAddress(linked, address);
						if (toFind != null) {
							return toFind;
						}
					}
				}
			} else { // hasPendingProperty
				if (address.startsWith(diagramModelMember.getId())) {
					// search children first
					ModelElement2 toFind = findModelByAddress(diagramModelMember.getChildren()
							.getNodes(), address);
					if (toFind != null) {
						return toFind;
					}

					ModelProperty[] arr = diagramModelMember.getPropertyList()
							.getArray();
					int property_count = arr == null ? 0 : arr.length;
					for (int k = 0; k < property_count; k++) {
						ModelElement2[] linked = arr[k].getConnectors();
						ModelElement2 found = findModelByAddress(linked, address);
						if (found != null) {
							return found;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns null rather than an empty array when nothing matches; linkRelatedModels treats null
	 * as length zero.
	 */
	private ModelElement2[] findRelatedModels(ModelElement2[] diagramModels, String name, ModelElement2 exclude) {
		Collection result = new ArrayList();
		collectRelatedModels(diagramModels, name, exclude, result);
		if (result.size() > 0) {
			ModelElement2[] arr = new ModelElement2[result.size()];
			result.toArray(arr);
			return arr;
		}
		return null;
	}

	/**
	 * Collects every element other than exclude whose name is a suffix of the given name, at any
	 * depth: first the current level, then the children of elements without a pending property,
	 * then the connectors of every property. Elements with a pending property still have their
	 * connectors searched, but not their children.
	 */
	private void collectRelatedModels(ModelElement2[] diagramModels,
			String name, ModelElement2 exclude, Collection result) {
		int len = diagramModels == null ? 0 : diagramModels.length;
		ModelElement2 diagramModel;
		for (int j = 0; j < len; j++) {
			diagramModel = diagramModels[j];
			if (exclude != diagramModel && name.endsWith(diagramModel.getName())) {
				result.add(diagramModel);
			}
		}
		for (int j = 0; j < len; j++) {
			diagramModel = diagramModels[j];
			if (!diagramModel.hasPendingProperty()) {
				collectRelatedModels(diagramModel.getChildren().getNodes(),
						name, exclude, result);
			}

			ModelProperty[] arr = diagramModel.getPropertyList().getArray();
			int property_count = arr == null ? 0 : arr.length;
			for (int k = 0; k < property_count; k++) {
				ModelElement2[] children = arr[k].getConnectors();
				collectRelatedModels(children, name, exclude, result);
			}
		}
	}

	/**
	 * The flag that counts depends on isNew: new elements test the pending action for 'D', others
	 * the group. The check recurses through children and property connectors and returns at the
	 * first hit.
	 */
	private boolean hasDeletedDescendant(ModelElement2 diagramModelMember) {
		if (diagramModelMember.isNew()) {
			if (diagramModelMember.getPendingAction() == 'D') {
				return true;
			}
		} else {
			if (diagramModelMember.getGroup() == 'D') {
				return true;
			}
		}

		if (diagramModelMember.hasChildren()) {
			ModelElement2[] array = diagramModelMember.getChildren().getNodes();
			for (ModelElement2 child : array) {
				if (hasDeletedDescendant(child)) {
					return true;
				}
			}
		}

		if (diagramModelMember.getPropertyCount() > 0) {
			ModelProperty[] properties = diagramModelMember.getPropertyList()
					.getArray();
			for (ModelProperty property : properties) {
				ModelElement2[] connectors = property.getConnectors();
				int length = connectors == null ? 0 : connectors.length;
				for (int i = 0; i < length; i++) {
					if (hasDeletedDescendant(connectors[i])) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Acts only on kind 'a' elements and returns at once for any other kind, so recursion stops at
	 * the first node of another kind. For each property whose value refers to an element meeting
	 * the same 'D' test as hasDeletedDescendant, that element becomes the property's source
	 * connector.
	 */
	private void markDeletedReferences(ModelElement2 modifiedProduct, ModelElement2[] selectedProducts) {
		if (modifiedProduct.getKind() == 'a') {
			if (modifiedProduct.getPropertyCount() > 0) {
				ModelProperty[] sourceProperties = modifiedProduct.getPropertyList().getArray();
				int len = sourceProperties == null ? 0 : sourceProperties.length;
				for (int i = 0; i < len; i++) {
					ModelProperty sourceProperty = sourceProperties[i];
					Object val = sourceProperty.getValue();
					if (val instanceof ModelReference) {
						ModelReference mref = (ModelReference) val;
						ModelElement2 target = findModelByAddress(selectedProducts, mref.getAddress());
						if (target != null) {
							boolean isDeleted = false;
							if (target.isNew()) {
								if (target.getPendingAction() == 'D') {
									isDeleted = true;
								}
							} else {
								if (target.getGroup() == 'D')
									isDeleted = true;
							}

							if (isDeleted) {
								sourceProperty
										.setSourceConnector(target);
							}
						}
					}

					// Each property's connectors are visited recursively whether or not its value
					// resolved, and the element's children are visited after all properties.
					int m = sourceProperty !=null && sourceProperty.getConnectors() != null ? sourceProperty.getConnectors().length : 0;
					for(int n = 0; n < m ; n++){
						markDeletedReferences(sourceProperty.getConnectors()[n], selectedProducts);
					}
				}
			}

			if (modifiedProduct.hasChildren()) {
				ModelElement2[] array = modifiedProduct.getChildren().getNodes();
				for (ModelElement2 child : array) {
					markDeletedReferences(child, selectedProducts);
				}
			}
		}

	}

	/**
	 * Elements in group 'D' and ModelView elements are neither linked nor used as link targets;
	 * all other suffix matches are linked both ways. The recursion into children and connectors
	 * runs even when this element itself is skipped.
	 */
	private void linkRelatedModels(ModelElement2[] diagramModels, ModelElement2 diagramModelMember) {
		if (diagramModelMember.getGroup() != 'D' && !"ModelView".equals(diagramModelMember.getTypeNameOrDefault())) {
			ModelElement2[] relates = findRelatedModels(diagramModels, diagramModelMember.getName(), diagramModelMember);
			ModelElement2 other;
			int relate_length = relates == null ? 0 : relates.length;
			for (int r = 0; r < relate_length; r++) {
				other = relates[r];
				if (other != null && other.getGroup() != 'D' && !"ModelView".equals(other.getTypeNameOrDefault())) {
					diagramModelMember.linkElement(other);
					other.linkElement(diagramModelMember);
				}
			}
		}

		if (diagramModelMember.hasChildren()) {
			ModelElement2[] array = diagramModelMember.getChildren()
					.getNodes();
			for (ModelElement2 child : array) {
				linkRelatedModels(diagramModels, child);
			}
		}

		if (diagramModelMember.getPropertyCount() > 0) {
			ModelProperty[] properties = diagramModelMember.getPropertyList()
					.getArray();
			for (ModelProperty property : properties) {
				ModelElement2[] connectors = property.getConnectors();
				int length = connectors == null ? 0 : connectors.length;
				for (int i = 0; i < length; i++) {
					linkRelatedModels(diagramModels, connectors[i]);
				}
			}
		}
	}

	// Follows chains in which an element's owner is the mirror of the
	// previous element and lets the linker pair up the elements of each chain.
	private void collectPaths(ModelElement2[] shellArray,
			int shellLength, int depth, ModelElement2[] parents, ModelElement2[] path,
			Collection rootIsIncluded, Comparer linker) {

		// Example: A has owner X and mirror Y, and B has owner Y and mirror X. Starting at A with
		// parents [X] and path [A], B's owner equals A's mirror, so the walk recurses with parents
		// [X, Y] and path [A, B]. At B, parents[0] is B's mirror, so the loop below calls
		// compare(A, B), closing the cycle.
		ModelElement2 current_node = shellArray[depth];
		rootIsIncluded.add(current_node);

		int parents_len = parents == null ? 0 : parents.length;
		// to check if current_node.shell is related with any nodes
		// in parents and mark them has relationships
		for (int i = 0; i < parents_len; i++) {
			// When the current mirror equals parents[i], every pair in path from index i to the
			// end is handed to the linker, so a chain that returns to an earlier parent links all
			// elements from that point on.
			if (parents[i] == current_node.getMirror()) {
				for (int j = i; j < parents_len; j++) {
					ModelElement2 pn = path[j];
					for (int k = j + 1; k < parents_len; k++) {
						linker.compare(pn, path[k]);
					}
				}
			}
		}

		ModelElement2[] parents_plus_one = null; // plus one item
		ModelElement2[] path_plus_one;
		ModelElement2 mirror = current_node.getMirror();
		ModelElement2 g;
		// Forward scan: every later element whose owner is the current mirror extends the chain by
		// one. parents_plus_one is built once and shared by those calls, while each call gets its
		// own path copy.
		for (int i = depth + 1; i < shellLength; i++) {
			g = shellArray[i];
			// to find node.parent == root.shell in shellArray
			if (g.getOwner() == mirror) {
				if (parents_plus_one == null) {
					parents_plus_one = new ModelElement2[parents_len + 1];
					System.arraycopy(parents, 0, parents_plus_one, 0, parents_len);
					parents_plus_one[parents_len] = mirror;
				}
				path_plus_one = new ModelElement2[parents_len + 1];
				System.arraycopy(path, 0, path_plus_one, 0, parents_len);
				path_plus_one[parents_len] = g;
				collectPaths(shellArray, shellLength, i, parents_plus_one,
						path_plus_one, rootIsIncluded, linker);
			}
		}
		// Backward scan over earlier elements stops at the first one already visited in this walk;
		// rootIsIncluded is created fresh for each start element and shared down its recursion.
		for (int i = 0; i < depth; i++) {
			g = shellArray[i];
			if (rootIsIncluded.contains(g)) {
				return;
			}
			// to find node.parent == root.shell in shellArray
			if (g.getOwner() == mirror) {
				if (parents_plus_one == null) {
					parents_plus_one = new ModelElement2[parents_len + 1];
					System.arraycopy(parents, 0, parents_plus_one, 0, parents_len);
					parents_plus_one[parents_len] = mirror;
				}
				path_plus_one = new ModelElement2[parents_len + 1];
				System.arraycopy(path, 0, path_plus_one, 0, parents_len);
				path_plus_one[parents_len] = g;
				collectPaths(shellArray, shellLength, i, parents_plus_one,
						path_plus_one, rootIsIncluded, linker);
			}
		}
	}

	/**
	 * ModelProvider wraps the archive writer and is shared by every nested read that builds a
	 * diagram writer. Each section is read only when its tag exists. A failure while reading
	 * models or files becomes a result item of kind 2 on the task, and whatever was added before
	 * the failure stays.
	 */
	private ExportTask readCheckInResult(XmlDocument resultDocument,
			ArchiveWriter importedZipWriter,
			Map definitionsInCurrentHead,
			Map definitionsInCommonAncestor,
			Map inZipInputStreamRawOffsets) {
		ModelProvider mProvider = new ModelProvider(importedZipWriter);
		ExportTask task = new ExportTask();
		XmlElement root = resultDocument.getRoot();

		int limit = root.getInt(KEY_PROJECT_VERSION_BEFORE);
		task.setOffset(root.getInt(KEY_PROJECT_VERSION_AFTER));
		task.setLimit(limit);

		task.setLabel(root.getString(KEY_PROJECT_ID));
		task.setTitle(root.getString(KEY_PROJECT_NAME));
		task.setNote(root.getString(KEY_CHECK_IN_DESCRIPTION));

		XmlElement resultElement = root.getChild(TAG_MODIFIED_MODELS, 0);
		if (resultElement != null) {
			try {

				// The project is attached before reading, so elements read before a failure remain
				// on the task.
				DiagramElementSet project = new DiagramElementSet();
				task.setProject(project);
				readModifiedModels(resultElement, project, importedZipWriter,
						definitionsInCurrentHead, definitionsInCommonAncestor,
						inZipInputStreamRawOffsets, null, null, null, mProvider);

			} catch (Exception e) {
                Logger.debug(e);
				task.addResult(new ResultItem(2,
						"Error", "Failed to read changes in project: "
								+ e.toString()));
			}
		}

		resultElement = root.getChild(TAG_MODIFIED_FILES, 0);
		if (resultElement != null) {
			try {

				// Files join the project the model section created, or a new one when there was no
				// ModifiedModels element.
				DiagramElementSet project = task.getProject();
				if (project == null) {
					project = new DiagramElementSet();
					task.setProject(project);
				}

				ChangeEntry modifiedFile;
				XmlElement modifiedFileElement;

				Iterator iterator = resultElement.childIterator();
				if (iterator != null) {
					while (iterator.hasNext()) {
						modifiedFileElement = (XmlElement) iterator.next();
						modifiedFile = new ChangeEntry(
								modifiedFileElement.getChar(KEY_TYPE),
								modifiedFileElement.getString(KEY_PATH),
								modifiedFileElement.getInt(KEY_VERSION));

						// Conflict version and type fall back to the entry's own values when the
						// attributes are missing.
						modifiedFile.setIndex(modifiedFileElement.getInt(
								KEY_CONFLICT_VERSION, modifiedFile.getIndex()));
						modifiedFile.setState(modifiedFileElement.getChar(
								KEY_CONFLICT_TYPE, modifiedFile.getState()));

						// Stream attributes resolve through the caller's map; a missing type
						// attribute gives null, and so does a name the map does not hold.
						modifiedFile
								.setOldStream((InputStream) readValue(
										modifiedFileElement, KEY_VALUE,
										KEY_VALUE_TYPE, null,
										inZipInputStreamRawOffsets));

						modifiedFile
								.setNewStream((InputStream) readValue(
										modifiedFileElement,
										KEY_ORIGINAL_VALUE,
										KEY_ORIGINAL_VALUE_TYPE, null,
										inZipInputStreamRawOffsets));

						modifiedFile
								.setMergedStream((InputStream) readValue(
										modifiedFileElement,
										KEY_CONFLICT_VALUE,
										KEY_CONFLICT_VALUE_TYPE, null,
										inZipInputStreamRawOffsets));

						project.addLink(modifiedFile);
					}
				}

			} catch (Exception e) {
                Logger.debug(e);
				task.addResult(new ResultItem(2,
						"Failed to read changes in project", e
								.toString()));
			}
		}

		resultElement = root.getChild(TAG_LOGS, 0);
		if (resultElement != null) {
			readLogs(resultElement, task);
		}

		return task;
	}

	/**
	 * The context arguments, meaning diagram, parent property and parent definition, are passed
	 * unchanged to every child element; the top-level read passes null for all three.
	 */
	private void readModifiedModels(XmlElement resultElement,
			DiagramElementSet projectToAddModel,
			ArchiveWriter importedZipWriter,
			Map definitionsInCurrentHead,
			Map definitionsInCommonAncestor,
			Map inZipInputStreamRawOffsets, DiagramModel diagramToAdd,
			DefinitionProperty parentPropertyToAdd,
			ModelDefinition parentModelToAdd, ModelProvider modelProvider)
			throws IOException, ModelException {

		XmlElement modifiedModelElement;
		Iterator iterator = resultElement.childIterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				modifiedModelElement = (XmlElement) iterator.next();
				readModifiedModel(modifiedModelElement, projectToAddModel,
						importedZipWriter, definitionsInCurrentHead,
						definitionsInCommonAncestor,
						inZipInputStreamRawOffsets, diagramToAdd,
						parentPropertyToAdd, parentModelToAdd, modelProvider);
			}
		}

	}

	/**
	 * Resolves the element's head definition (model1) and ancestor definition (model2) before
	 * building it. A version of -1 sends the first definition-id lookup to the ancestor map and
	 * any other version to the head map; the fallbacks below fill whichever is still null.
	 */
	private void readModifiedModel(XmlElement modifiedModelElement,
			DiagramElementSet projectToAddModel,
			ArchiveWriter importedZipWriter,
			Map definitionsInCurrentHead,
			Map definitionsInCommonAncestor,
			Map inZipInputStreamRawOffsets, DiagramModel diagramToAdd,
			DefinitionProperty parentPropertyToAdd, ModelDefinition parentModelToAdd, ModelProvider modelProvider)
			throws IOException, ModelException {
		int version = modifiedModelElement.getInt(KEY_VERSION);
		String address = modifiedModelElement.getString(KEY_ADDRESS, null);
		char type = modifiedModelElement.getChar(KEY_TYPE);

		DiagramModel mirrorModel = null;

		String id;
		ModelDefinition model1 = null;
		ModelDefinition model2 = null;

		if (version != -1) {
			// find model1 in current head
			String definition_id = modifiedModelElement.getString(KEY_DEFINITION_ID, null);
			if (definition_id != null) {
				model1 = (ModelDefinition) definitionsInCurrentHead.get(definition_id);
				PathUtil.normalize(definition_id);
			}
		} else {
			// find model2 in common ancestor
			String definition_id = modifiedModelElement.getString(
					KEY_DEFINITION_ID, null);
			if (definition_id != null) {
				model2 = (ModelDefinition) definitionsInCommonAncestor.get(definition_id);
			} else {
				if (address != null) {
					model2 = (ModelDefinition) definitionsInCommonAncestor.get(PathUtil.normalize(address));
				}
			}
		}

		// Without an address and without a head match, the element is identified by modelId and
		// searched in its context. The order is: the diagram resolving that id, then the parent
		// property's default value (one definition by normalized id, or an array by addressOf),
		// then the parent definition's items.
		if (model1 == null && address == null) {
			String modelId = modifiedModelElement.getString(KEY_MODEL_ID, null);
			id = modelId;
			if (diagramToAdd != null) {
				String addr = diagramToAdd.resolveAddress(modelId);
				if (addr != null) {
					model1 = importedZipWriter.findDefinition(diagramToAdd, addr);
				}
			}

			if (model1 == null && parentPropertyToAdd != null) {
				Object val = parentPropertyToAdd.getDefaultValue();

				if (val instanceof ModelDefinition
						&& modelId.equals(PathUtil
								.normalize(((ModelDefinition) val).getId()))) {
					model1 = (ModelDefinition) val;
				} else if (val instanceof ModelDefinition[]) {
					ModelDefinition[] arr = (ModelDefinition[]) val;
					int length = arr == null ? 0 : arr.length;
					for (int i = 0; model1 == null && i < length; i++) {
						if (modelId.equals(PathUtil.addressOf(arr[i]))) {
							model1 = arr[i];
						}
					}
				}
			}

			if (model1 == null && parentModelToAdd != null) {
				ModelDefinition definition = parentModelToAdd;
				Object[] children = definition.getItems();
				int length = children == null ? 0 : children.length;
				for (int i = 0; model1 == null && i < length; i++) {
					if (children[i] instanceof ModelDefinition
							&& modelId.equals(PathUtil
									.normalize(((ModelDefinition) children[i])
											.getId()))) {
						model1 = (ModelDefinition) children[i];
					}
				}
			}
		} else {
			// model1 is non-null here when address is null, because the branch above takes every
			// case where both are null.
			if (address == null) {
				id = model1.getId();
			} else {
				id = PathUtil.normalize(address);
				char modelType = modifiedModelElement.getChar(KEY_KIND);
				// The diagram lookup is skipped only when the version is -1 and the type is 'D'.
				// Otherwise a diagram built for the kind code is searched for the address, then
				// the parent definition's items. mirrorModel is set only when the diagram lookup
				// found the definition.
				boolean f1 = version == -1;
				boolean f2 = type == 'D';
				if (!f1 || !f2) {
					DiagramModel ad = DiagramWriterFactory.writerForCode(
							modelType).build(modelProvider);

					if (ad != null) {
						model1 = ProjectComparator.findDefinition(address,
								importedZipWriter, ad);
					} else {
						model1 = null;
					}

					if (model1 == null) {
						if (parentModelToAdd != null) {
							Object[] children = parentModelToAdd.getItems();
							int length = children == null ? 0 : children.length;
							for (int i = 0; model1 == null && i < length; i++) {
								if (children[i] instanceof ModelDefinition) {
									ModelDefinition definition = (ModelDefinition) children[i];
									if (id.equals(PathUtil
											.addressOf(definition))) {
										model1 = definition;
									}
								}
							}
						}
					} else {
						mirrorModel = ProjectComparator.findDiagram(
								address, importedZipWriter, ad);
					}
				}
			}
		}

		// find model1 or model2 by definition id
		if (model1 == null) {
			// This fallback also replaces id with the normalized definition id, even when an
			// address set it earlier.
			String definition_id = modifiedModelElement.getString(KEY_DEFINITION_ID, null);
			if (definition_id != null) {
				model1 = (ModelDefinition) definitionsInCurrentHead.get(definition_id);
				id = PathUtil.normalize(definition_id);
			}
		}

		if (model2 == null) {
			String definition_id = modifiedModelElement.getString(
					KEY_DEFINITION_ID, null);
			if (definition_id != null) {
				model2 = (ModelDefinition) definitionsInCommonAncestor
						.get(definition_id);
			}
		}

		// Attributes read after construction use explicit defaults when absent: null for strings,
		// false for flags and -1 for the original index.
		ModelElement2 modifiedModel = new ModelElement2(modifiedModelElement.getChar(KEY_KIND), type, id, address,
				version, model1, modifiedModelElement.getInt(KEY_INDEX_IN_PARENT));
		modifiedModel.setSchema(mirrorModel);
		modifiedModel.setTypeName(modifiedModelElement.getString(KEY_MODEL_TYPE, null));
		modifiedModel.setParentName(modifiedModelElement.getString(KEY_ADDRESS_BEFORE_MOVE, null));
		modifiedModel.setFixedName(modifiedModelElement.getString(KEY_HISTORY, null));
		modifiedModel.setHasFix(modifiedModelElement
				.getBoolean(KEY_COMPOSITE_CHILD, false));
		modifiedModel.setVerified(modifiedModelElement
				.getBoolean(KEY_COMPOSITE_CHILD_WHEN_COMPARE, false));
		modifiedModel.setDisplayName(modifiedModelElement.getString(KEY_MODEL_NAME, null));
		modifiedModel.setReferenceName(modifiedModelElement
				.getString(KEY_ORIGINAL_MODEL_NAME, null));
		modifiedModel.setTargetIndex(modifiedModelElement.getInt(
				KEY_ORIGINAL_INDEX_IN_PARENT, -1));

		// Mirrors the writer's test: the conflict type, which defaults to 'N', and both conflict
		// names are read only for a non-zero conflict version.
		int op = modifiedModelElement.getInt(KEY_CONFLICT_VERSION, 0);
		if (op != 0) {
			modifiedModel.setPendingAction(modifiedModelElement.getChar(KEY_CONFLICT_TYPE, 'N'));
			modifiedModel.setOrdinal(op);
			modifiedModel
					.setSourceName(modifiedModelElement.getString(KEY_CONFLICT_MODEL_NAME, null));
			modifiedModel.setPendingValue(modifiedModelElement.getString(KEY_CONFLICT_ADDRESS, null));
		}

		// Kind 'c' elements take their reference id from the attribute, or, without one, from the
		// head definition's resolved metaModelElement; deserialize uses it to attach sub-elements.
		if (modifiedModel.getKind() == 'c') {
			String s = modifiedModelElement
					.getString(KEY_META_MODEL_ELEMENT_ADDRESS, null);
			if (s == null && model1 != null) {
				DefinitionProperty f = model1.findProperty("metaModelElement");
				if (f != null && f.isResolved()) {
					ModelReference mref = f.getReference();
					if (mref != null) {
						s = mref.getAddress();
					}
				}
			}
			modifiedModel.setReferenceId(s);
		}

		// The alias comes from the fromModel attribute or from the same property chain
		// writeModifiedModel uses for the from-end; here a property must be resolved before its
		// reference is taken.
		String s = modifiedModelElement.getString(KEY_FROM_MODEL, null);
		if (s == null && model1 != null) {
			DefinitionProperty f = model1
					.findProperty("endRelationshipFromMetaModelElement");
			if (f == null) {
				DefinitionProperty end = model1.findProperty("from");
				if (end != null) {
					Object val = end.getValue();
					if (val instanceof ModelDefinition) {
						ModelDefinition end1def = (ModelDefinition) val;
						f = end1def.findProperty("EndModelElement");
					}
				}
			}

			if (f == null || !f.isResolved()) {
				// link shape, connector shape, connections
				f = modifiedModel.getModel().findProperty("_fromShape");
				if (f == null || !f.isResolved()) {
					f = modifiedModel.getModel().findProperty("_fromConnector");
				}
			}

			if (f != null && f.isResolved()) {
				ModelReference mref = f.getReference();
				if (mref != null) {
					s = mref.getAddress();
				}
			}
		}
		modifiedModel.setAlias(s);

		// The tag comes from the toModel attribute or the to-end chain; unlike the writer's to
		// side, this requires a resolved property before taking its reference.
		s = modifiedModelElement.getString(KEY_TO_MODEL, null);
		if (s == null && model1 != null) {
			DefinitionProperty f = model1
					.findProperty("endRelationshipToMetaModelElement");
			if (f == null) {
				DefinitionProperty end = model1.findProperty("to");
				if (end != null) {
					Object val = end.getValue();
					if (val instanceof ModelDefinition) {
						ModelDefinition end1def = (ModelDefinition) val;
						f = end1def.findProperty("EndModelElement");
					}
				}
			}

			if (f == null || !f.isResolved()) {
				// link shape, connector shape, connections
				f = modifiedModel.getModel().findProperty("_toShape");
				if (f == null || !f.isResolved()) {
					f = modifiedModel.getModel().findProperty("_toConnector");
				}
			}

			if (f != null && f.isResolved()) {
				ModelReference mref = f.getReference();
				if (mref != null) {
					s = mref.getAddress();
				}
			}
		}
		modifiedModel.setTag(s);

		// The element joins its set before its properties and children are read, so those attach
		// to an element already in the project.
		projectToAddModel.addNode(modifiedModel);

		XmlElement e1 = modifiedModelElement.getChild(
				TAG_MODIFIED_PROPERTIES, 0);
		// Properties get the element name as prefix and model1 and model2 as the definitions for
		// their head and ancestor lookups.
		if (e1 != null) {
			readModifiedProperties(e1, modifiedModel.getPropertyList(),
					modifiedModel, null, modifiedModel.getName(),
					importedZipWriter, definitionsInCurrentHead,
					definitionsInCommonAncestor, inZipInputStreamRawOffsets,
					mirrorModel, model1, null, model2, null, modelProvider);
		}

		e1 = modifiedModelElement.getChild(TAG_MODIFIED_MODELS, 0);
		if (e1 != null) {
			// Child elements get this element's diagram as their diagram context and model1 as
			// their parent definition; no parent property is passed.
			readModifiedModels(e1, modifiedModel.getChildren(),
					importedZipWriter, definitionsInCurrentHead,
					definitionsInCommonAncestor, inZipInputStreamRawOffsets,
					mirrorModel, null, model1, modelProvider);
		}

		e1 = modifiedModelElement.getChild(TAG_OTHER_MODIFIED_PROPERTIES, 0);
		if (e1 != null) {
			readModifiedProperties(e1, modifiedModel.getExtraProperties(),
					modifiedModel, null, modifiedModel.getName(),
					importedZipWriter, definitionsInCurrentHead,
					definitionsInCommonAncestor, inZipInputStreamRawOffsets,
					mirrorModel, model1, null, model2, null, modelProvider);
		}
	}

	/**
	 * element is reassigned to each child in turn, and every child is read with the same context.
	 */
	private void readModifiedProperties(XmlElement element, PropertyList properties,
			ModelElement2 modelToAdd, ModelProperty propertyToAdd,
			String prefix, ArchiveWriter reader,
			Map definitionsInCurrentHead,
			Map definitionsInCommonAncestor,
			Map inZipInputStreamRawOffsets, DiagramModel diagramToAdd,
			ModelDefinition modelDefinitionToAddPropertyTo,
			DefinitionProperty propertyToAddPropertyTo,
			ModelDefinition associatedModelDefinition,
			DefinitionProperty propertyToAddValueTo, ModelProvider modelProvider)
			throws IOException, ModelException {
		Iterator i = element.childIterator();
		if (i != null) {
			while (i.hasNext()) {
				element = (XmlElement) i.next();
				readModifiedProperty(element, properties, modelToAdd,
						propertyToAdd, prefix, reader, definitionsInCurrentHead,
						definitionsInCommonAncestor, inZipInputStreamRawOffsets,
						diagramToAdd, modelDefinitionToAddPropertyTo,
						propertyToAddPropertyTo, associatedModelDefinition,
						propertyToAddValueTo, modelProvider);
			}
		}
	}

	/**
	 * Looks up the property's definition in one of two contexts: for version -1 the ancestor-side
	 * owner and parent property, otherwise the head-side ones. The match m1 becomes the property's
	 * definition.
	 */
	private void readModifiedProperty(XmlElement element, PropertyList properties,
			ModelElement2 modelToAdd, ModelProperty propertyToAdd,
			String prefix, ArchiveWriter reader,
			Map definitionsInCurrentHead,
			Map definitionsInCommonAncestor,
			Map inZipInputStreamRawOffsets, DiagramModel diagramToAdd,
			ModelDefinition modelDefinitionToAddPropertyTo,
			DefinitionProperty propertyToAddPropertyTo,
			ModelDefinition associatedModelDefinition,
			DefinitionProperty propertyToAddValueTo, ModelProvider modelProvider)
			throws IOException, ModelException {
		String name = element.getString(KEY_NAME);
		int version = element.getInt(KEY_VERSION);

		DefinitionProperty m1 = null;
		DefinitionProperty m2 = null;

		ModelDefinition owner = null;
		DefinitionProperty f = null;
		// Version -1 properties are looked up in the associated ancestor definitions; others in
		// the current-side parents.
		if (version == -1) {
			owner = associatedModelDefinition;
			f = propertyToAddValueTo;
		} else {
			owner = modelDefinitionToAddPropertyTo;
			f = propertyToAddPropertyTo;
		}

		// A name match among the parent property's child properties wins over the owner's property
		// of the same name; an exception while listing children is ignored and leaves the owner
		// lookup.
		if (f != null) {
			try {
				DefinitionProperty[] properties1 = f.getChildProperties();
				int property_length = properties1 == null ? 0 : properties1.length;
				for (int k = 0; m1 == null && k < property_length; k++) {
					if (properties1[k].getName().equals(name)) {
						m1 = properties1[k];
					}
				}
			} catch (Exception e) {
				// fall back to the owner's property below
			}
		}
		if (m1 == null && owner != null) {
			m1 = owner.findProperty(name);
		}

		// For ancestor properties, the match in the associated ancestor definitions is also kept as
		// m2, which nested properties take as their ancestor-side parent.
		if (version == -1) {
			owner = associatedModelDefinition;
			f = propertyToAddValueTo;

			if (f != null) {
				try {
					DefinitionProperty[] properties1 = f.getChildProperties();
					int property_length = properties1 == null ? 0 : properties1.length;
					for (int k = 0; m2 == null && k < property_length; k++) {
						if (properties1[k].getName().equals(name)) {
							m2 = properties1[k];
						}
					}
				} catch (Exception e) {
					// fall back to the owner's property below
				}
			}
			if (m2 == null && owner != null) {
				m2 = owner.findProperty(name);
			}
		}

		// The value starts as the matched definition's default with the inherited flag false, or
		// as null with the flag true when no definition matched; the attributes below may override
		// it.
		ModelProperty p = new ModelProperty(element.getChar(KEY_TYPE), name,
				version, m1);
		if (m1 != null) {
			p.setValue(m1.getDefaultValue(), false);
		} else {
			p.setValue(null, true);
		}
		// originalValue is read with the current default as sameValue, so a same-as-owner code
		// keeps whatever default is already there.
		if (element.hasAttribute(KEY_ORIGINAL_VALUE_TYPE)) {
			p.setDefaultValue(readValue(element, KEY_ORIGINAL_VALUE,
					KEY_ORIGINAL_VALUE_TYPE, p.getDefaultValue(),
					inZipInputStreamRawOffsets), element
					.getBoolean(KEY_ORIGINAL_DEFAULT_VALUE, false));
		} else {
			p.setDefaultValue(null, element.getBoolean(
					KEY_ORIGINAL_DEFAULT_VALUE, false));
		}

		// Without a valueType, a true defaultValue flag clears a definition default to null and
		// marks it inherited, and a false flag keeps it. Example: a definition default of 5 with
		// defaultValue true and no valueType ends as null, inherited.
		if (element.hasAttribute(KEY_VALUE_TYPE)) {
			p.setValue(readValue(element, KEY_VALUE, KEY_VALUE_TYPE, null,
					inZipInputStreamRawOffsets), element.getBoolean(
					KEY_DEFAULT_VALUE, false));
		} else {
			if (p.getValue() == null) {
				p.setValue(null, element.getBoolean(KEY_DEFAULT_VALUE, false));
			} else {
				if (element.getBoolean(KEY_DEFAULT_VALUE, false)) {
					p.setValue(null, true);
				}
			}
		}

		// The conflict value is read with the current value as sameValue, so a same-as-owner
		// conflict value resolves to the property's own value.
		char op = element.getChar(KEY_CONFLICT_TYPE, 'N');
		if (op != 'N') {
			p.setMarker(op);
			p.setCount(element.getInt(KEY_CONFLICT_VERSION, p.getCount()));
			p.setOldValue(readValue(element, KEY_CONFLICT_VALUE,
					KEY_CONFLICT_VALUE_TYPE, p.getValue(),
					inZipInputStreamRawOffsets), element.getBoolean(
					KEY_CONFLICT_DEFAULT_VALUE, false));
		} else {
			p.setOldValue(null, element.getBoolean(KEY_CONFLICT_DEFAULT_VALUE,
					false));
		}

		// The property joins the list before its nested content is read, and prefix, connector and
		// parent are set right after.
		properties.add(p);

		p.setPrefix(prefix);
		p.setConnector(modelToAdd);
		p.setParent(propertyToAdd);

		 // Nested elements get m1 as their parent property and the same parent definition; their
		 // set becomes this property's connector container.
		 XmlElement e1 = element.getChild(TAG_MODIFIED_MODELS, 0);
		if (e1 != null) {
			DiagramElementSet container = new DiagramElementSet();
			p.setConnectorContainer(container);
			readModifiedModels(e1, container, reader,
					definitionsInCurrentHead, definitionsInCommonAncestor,
					inZipInputStreamRawOffsets, diagramToAdd, m1,
					modelDefinitionToAddPropertyTo, modelProvider);
		}

		 e1 = element.getChild(TAG_MODIFIED_PROPERTIES, 0);
		if (e1 != null) {
			// Before sub-properties are read, the old value is set to the current value and flag,
			// replacing what the conflict attributes gave.
			p.setOldValue(p.getValue(), p.isValueInherited());
			PropertyList subProperties = new PropertyList();
			p.setSubProperties(subProperties);

			// Sub-properties take this property's qualified name as prefix, no owning element,
			// this property as parent, and m1 and m2 as the parent properties for their head and
			// ancestor lookups.
			readModifiedProperties(e1, subProperties, null, p, p.getQualifiedName(),
					reader, definitionsInCurrentHead,
					definitionsInCommonAncestor, inZipInputStreamRawOffsets,
					diagramToAdd, modelDefinitionToAddPropertyTo, m1,
					associatedModelDefinition, m2, modelProvider);
		}
	}

	/**
	 * sameValue is what the same-as-owner code returns; the null code and any unknown or missing
	 * code return null.
	 */
	private Object readValue(XmlElement modifiedPropertyElement,
			String valueKey, String typeKey, Object sameValue,
			Map inZipInputStreamRawOffsets) {
		char type = modifiedPropertyElement
				.getChar(typeKey, TYPE_NONE);
		switch (type) {
		case TYPE_MODEL_REFERENCE:
			return new ModelReference(modifiedPropertyElement
					.getString(valueKey));
		case TYPE_NULL:
			return null;
		case TYPE_BOOLEAN:
			return new Boolean(modifiedPropertyElement
					.getBoolean(valueKey));

		// Returns whatever the caller's map holds for the stored entry name.
		case TYPE_STREAM:
			return inZipInputStreamRawOffsets.get(modifiedPropertyElement
					.getString(valueKey));

		case TYPE_INTEGER:
			return new Integer(modifiedPropertyElement.getInt(valueKey));

		case TYPE_LONG:
			// Read as long, matching the full value the writer stored.
			return new Long(modifiedPropertyElement.getLong(valueKey));

		case TYPE_DOUBLE:
			return new Double(modifiedPropertyElement.getDouble(valueKey));

		case TYPE_STRING:
			return modifiedPropertyElement.getString(valueKey);

		case TYPE_SAME_AS_OWNER:
			return sameValue;

		// Items come from the value children of the child element named valueKey. A new sentinel
		// object is passed as sameValue, so an item that returns it is known to be same-as-owner
		// and is dropped. The result is an Object[] even when every item was dropped.
		case TYPE_ARRAY:
			Collection collection = new ArrayList();

			XmlElement valuesElement = modifiedPropertyElement
					.getChild(valueKey, 0);
			Iterator iterator = valuesElement.childrenNamed("value");
			Object dumbValue = new Object();
			Object value;
			while (iterator.hasNext()) {
				value = readValue((XmlElement) iterator.next(), valueKey,
						typeKey, dumbValue, inZipInputStreamRawOffsets);
				if (value == dumbValue) {
					// same-as-owner entries are skipped
				} else {
					collection.add(value);
				}
			}
			return collection.toArray();
		}
		return null;
	}

	/**
	 * Each Log child becomes a result item with an integer kind and a message and detail that stay
	 * null when absent.
	 */
	private void readLogs(XmlElement resultElement, ExportTask task) {
		XmlElement logElement;
		ResultItem item;
		Iterator iterator = resultElement.childIterator();
		if (iterator != null) {
			while (iterator.hasNext()) {
				logElement = (XmlElement) iterator.next();
				item = new ResultItem();
				item.setKind(logElement.getInt(KEY_TYPE));
				item
						.setMessage(logElement
								.getString(KEY_MESSAGE, null));
				item.setDetail(logElement.getString(KEY_DESCRIPTION, null));
				task.addResult(item);
			}
		}
	}
}
