/*
 * Copies a modelled operation onto another model element, together with its parameters,
 * stereotypes, Java code details and attached file containers. copyOperation reads most source
 * values into locals before writing named properties to the target, calling copyParameter for each
 * source parameter and copyFiles for the file container. copyParameter also uses copyFiles, which
 * calls copyFileObject for each file object. Nested detail and file containers on the target are
 * reused when present and created from the target's repository otherwise. Parameters and file
 * objects are appended to the target, and the single shared instance keeps no per-call state.
 */
package app.modelsync3;

import java.util.Iterator;

import app.util.Logger;
import app.model.CompositeModelProperty2;
import app.model.KeyBuilder;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.PropertyModelElement;
import app.model.StereotypeProperty;
import app.model.ModelProperty2;
import app.storage.FileStore;

/**
 * class contains generic operation copy functionality
 */
public class OperationCopier {

	/**
	 * Single shared instance, created by getInstance on its first call and returned unchanged
	 * afterwards.
	 */
	private static OperationCopier instance = null;

	private OperationCopier() {
	}

	/**
	 * getInstance
	 * @return OperationCopier
	 */
	public static OperationCopier getInstance() {
		if (instance == null) {
			instance = new OperationCopier();
		}
		return instance;
	}

	/**
	 * Copies the properties, stereotypes, details, files and parameters of an operation.
	 * @param sourceOperation
	 * @param targetOperation
	 */
	public void copyOperation(ModelElement3 sourceOperation, ModelElement3 targetOperation){

		String name = sourceOperation.getName();
		String uml = null;
		Object param = null;

		uml = "returnType";
		// The return type may be held as a String or as a ModelElement3; both kinds are handled
		// when it is written to the target below.
		Object retVal = ((ModelProperty2)sourceOperation.getModelPropertyByName(uml)).getValue();

		String valueType = null;
		uml = "typeModifier";
		valueType = sourceOperation.getModelPropertyAsString(uml);

		// Both arguments must be PropertyModelElement instances, otherwise these casts throw
		// ClassCastException before anything on the target has changed.
		PropertyModelElement sourceOp = (PropertyModelElement)sourceOperation;
		PropertyModelElement targetOp = (PropertyModelElement)targetOperation;

		// Element data is copied in one call first, so the individual property writes below run
		// after it.
		targetOp.setElementData(sourceOp.getElementData());

		// The file store comes from the source's repository context and serves both the read and
		// the write, so the documentation entry is copied from the source id to the target id
		// within the same store.
		FileStore fs = sourceOp.getModelRepository().getContext().getFileStore();

		// copy the return type documentation from source to target
		KeyBuilder.writeEntry(KeyBuilder.readEntry(false, fs, "returnTypeDocumentation", sourceOp.getId(), null),
				fs, "returnTypeDocumentation", targetOp.getId());

		Object retValRtd = null;




		uml = "visibility";
		String visibility = sourceOperation.getModelPropertyAsStringSelection(uml);

		uml = "scope";
		String scope = sourceOperation.getModelPropertyAsStringSelection(uml);

		uml = "documentation";
		String documentation = sourceOperation.getModelPropertyAsString(uml);

		Object docuVal = null;

		uml = "stereotypes";
		ModelElementCollection stereotypes =
				((StereotypeProperty)sourceOperation.getModelPropertyByName(uml)).getStereotypeList();

		uml = "visible";
		boolean visible = sourceOperation.getModelPropertyAsBoolean(uml);

		uml = "query";
		boolean query = sourceOperation.getModelPropertyAsBoolean(uml);

		uml = "prineVio";
		Object prineVio = null;
		boolean javaFinal = false;
		boolean javaNative = false;
		boolean javaSynchronized = false;
		String javaBodyCode = null;

		// Java-specific flags stay at false and the body code at null unless the source carries a
		// prineVio element.
		prineVio = sourceOperation.getModelPropertyAsMetaModelElement(uml);
		// When the source has no prineVio detail, the four Java values keep their defaults and are
		// never written; the matching check further down skips the target detail entirely.
		if (prineVio != null) {
			uml = "javaFinal";
			javaFinal = ((ModelElement3)prineVio).getModelPropertyAsBoolean(uml);

			uml = "javaNative";
			javaNative = ((ModelElement3)prineVio).getModelPropertyAsBoolean(uml);

			uml = "javaSynchronized";
			javaSynchronized =
					((ModelElement3)prineVio).getModelPropertyAsBoolean(uml);

			uml = "javaBodyCode";
			javaBodyCode = ((ModelElement3)prineVio).getModelPropertyAsString(uml);


		}

		uml = "files";
		ModelElement3 filesElement = null;
		// Null when the source has no file container, in which case no files are copied.
		filesElement = sourceOperation.getModelPropertyAsCompositeMetaModelElement(uml);

		targetOperation.setName(name);

		uml = "returnType";

		// If the source return type is neither a String nor a ModelElement3, for example null, the
		// target's return type is left as it was.
		ModelProperty2 mp = (ModelProperty2)targetOperation.getModelPropertyByName(uml);
		if (retVal instanceof String) {
			mp.setValue((String)retVal);
		} else if (retVal instanceof ModelElement3) {
		mp.setValue((ModelElement3)retVal);
		}

		// A null type modifier leaves the target's current selection unchanged.
		if (valueType != null) {
		uml = "typeModifier";
		targetOperation.setModelPropertyAsStringSelection(uml, valueType);
		}


		uml = "visibility";
		targetOperation.setModelPropertyAsStringSelection(uml, visibility);

		uml = "scope";
		targetOperation.setModelPropertyAsStringSelection(uml, scope);

		uml = "documentation";
		targetOperation.setModelPropertyAsString(uml, documentation);

		// here we copy the stereotypes
		// to copy an enumeration we copy the elements, not the collection
		try{
		// Any failure here, including a null stereotype list, is logged and swallowed so the rest
		// of the copy still runs; stereotypes added before the failure stay on the target.
		StereotypeProperty ssp =
				(StereotypeProperty)targetOperation.getModelPropertyByName("stereotypes");
		int count = stereotypes.metaModelElementCount();
		// Stereotypes are added one at a time and the target's list is not cleared first, so
		// stereotypes already on the target are kept.
		for (int p = 0; p < count; p++) {
			ssp.addStereotype(stereotypes.getMetaModelElementAt(p));
		}
		} catch (Throwable e) {
			Logger.error(e);
		}

		uml = "visible";
		targetOperation.setModelPropertyAsBoolean(uml, visible);

		uml = "query";
		targetOperation.setModelPropertyAsBoolean(uml, query);

		// prineVio
		if (prineVio != null) {
			ModelElement3 prineVio1 = null;
			uml = "prineVio";
			CompositeModelProperty2 mp2 =
					(CompositeModelProperty2)(targetOperation.getModelPropertyByName(uml));
			// An existing detail element on the target is reused; only when none exists is a
			// JavaOperationCodeDetail created in the target's repository and attached, after which
			// all four values are written.
			prineVio1 = mp2.getValue();
			if (prineVio1 == null) {
			prineVio1 = (targetOperation.getModelRepository().createElement("JavaOperationCodeDetail"));
				mp2.setValue(prineVio1);
				}
				prineVio1.setModelPropertyAsBoolean("javaFinal", javaFinal);
				prineVio1.setModelPropertyAsBoolean("javaSynchronized", javaSynchronized);
				prineVio1.setModelPropertyAsBoolean("javaNative", javaNative);
				prineVio1.setModelPropertyAsString("javaBodyCode", javaBodyCode);
		}

		// files
		if (filesElement != null) {
			ModelElement3 files = null;
			{
				uml = "files";
				CompositeModelProperty2 mp2 =
						(CompositeModelProperty2)targetOperation.getModelPropertyByName(uml);
				// Same reuse-or-create rule for the file container: the target's
				// FileObjectContainer is reused or created and attached, then the source container
				// is copied into it.
				files = mp2.getValue();
				if (files == null) {
					files =
							(targetOperation.getModelRepository().createElement("FileObjectContainer"));
					mp2.setValue(files);
				}
				copyFiles(filesElement, files);
			}
		}

		// copy the parameters
		Iterator it = sourceOperation.childIterator("Parameter");
		// The iterator may be null when there are no parameters. Each source parameter gets a new
		// Parameter child on the target, so existing target parameters stay and a second call on
		// the same pair adds the parameters again.
		while(it != null && it.hasNext()) {
			ModelElement3 me = (ModelElement3)it.next();
			copyParameter(me, targetOperation.createChild("Parameter"));
		}



	}

	/**
	 * Copies the properties, stereotypes, details and files of a parameter.
	 *
	 * @param sourceParam
	 * @param targetParam
	 */
	public void copyParameter(ModelElement3 sourceParam, ModelElement3 targetParam){

		String uml = null;

		// Follows the same read-then-write order as copyOperation, but without element data,
		// return type documentation or child elements.
		String name = sourceParam.getName();

		uml = "type";
		Object type;
		// As with the return type, only a String or ModelElement3 value is written to the target;
		// anything else leaves the target type unchanged.
		type = ((ModelProperty2)sourceParam.getModelPropertyByName(uml)).getValue();

		String typeModifier;
		uml = "typeModifier";
		typeModifier = sourceParam.getModelPropertyAsString(uml);

		uml = "stereotypes";
		ModelElementCollection stereotypes =
				((StereotypeProperty)sourceParam.getModelPropertyByName(uml)).getStereotypeList();


		uml = "direction";
		String direction = sourceParam.getModelPropertyAsStringSelection(uml);

		uml = "defaultValue";
		String defaultValue = sourceParam.getModelPropertyAsString(uml);

		uml = "documentation";
		String documentation = sourceParam.getModelPropertyAsString(uml);

		Object docuVal = null;

		ModelElement3 PrineVio = null;
		boolean javaFinal = false;
		uml = "prineVio";
		PrineVio = sourceParam.getModelPropertyAsCompositeMetaModelElement(uml);
		if (PrineVio != null) {
			uml = "javaFinal";
			// Only javaFinal is carried over from a parameter's Java detail.
			javaFinal = PrineVio.getModelPropertyAsBoolean(uml);
		}

		targetParam.setName(name);

		uml = "type";

		ModelProperty2 mp = (ModelProperty2)targetParam.getModelPropertyByName(uml);
		if (type instanceof String) {
			mp.setValue((String)type);
		} else if (type instanceof ModelElement3) {
			mp.setValue((ModelElement3)type);
		}

		if (typeModifier != null) {
			uml = "typeModifier";
			targetParam.setModelPropertyAsStringSelection(uml, typeModifier);
		}


		// here we copy the stereotypes
		// to copy an enumeration we copy the elements, not the collection
		try{
		// As for operations, errors while adding stereotypes are logged and do not stop the
		// remaining property copies.
		StereotypeProperty ssp =
				(StereotypeProperty)targetParam.getModelPropertyByName("stereotypes");
		int count = stereotypes.metaModelElementCount();
		for (int p = 0; p < count; p++) {
			ssp.addStereotype(stereotypes.getMetaModelElementAt(p));
		}
		} catch (Throwable e) {
			Logger.error(e);
		}

		uml = "direction";
		targetParam.setModelPropertyAsStringSelection(uml, direction);

		uml = "defaultValue";
		targetParam.setModelPropertyAsString(uml, defaultValue);

		uml = "documentation";
		targetParam.setModelPropertyAsString(uml, documentation);

		if (PrineVio != null) {
			uml = "prineVio";
			CompositeModelProperty2 cmp =
					(CompositeModelProperty2)(targetParam.getModelPropertyByName(uml));
			// PrineVio is switched from the source detail to the target detail here; javaFinal was
			// already captured, and a JavaParameterCodeDetail is created and attached if the
			// target has none.
			PrineVio = (cmp.getValue());
			if (PrineVio == null) {
				PrineVio = (targetParam.getModelRepository().createElement("JavaParameterCodeDetail"));
				cmp.setValue(PrineVio);
			}
			PrineVio.setModelPropertyAsBoolean("javaFinal", javaFinal);
		}

		ModelElement3 sourceCFC = null;
		sourceCFC = sourceParam.getModelPropertyAsCompositeMetaModelElement("files");

		if (sourceCFC != null) {
			ModelElement3 targetOC = null;
			// check whether the FO container exists. create one if necessary.
			CompositeModelProperty2 cmp =
					(CompositeModelProperty2)(targetParam.getModelPropertyByName("files"));
			targetOC = (cmp.getValue());
			// The target's FileObjectContainer is reused when present, otherwise created in the
			// target's repository and attached before copying.
			if (targetOC == null) {
				targetOC = (targetParam.getModelRepository().createElement("FileObjectContainer"));
				cmp.setValue(targetOC);
			}
			copyFiles(sourceCFC, targetOC);
		}


	}


	/**
	 * Copies a file object container and the file objects it holds.
	 *
	 * @param sourceFiles
	 * @param targetFiles
	 */
	public void copyFiles(ModelElement3 sourceFiles, ModelElement3 targetFiles) {

		String name;
		int filenameWidth = -1;
		int iconWidth = -1;
		int filepathWidth = -1;
		int descriptionWidth = -1;

		name = sourceFiles.getName();
		// Container-level values, the name and four column widths, are copied before any file
		// objects.
		filenameWidth = sourceFiles.getModelPropertyAsInt("filenameWidth");
		iconWidth = sourceFiles.getModelPropertyAsInt("iconWidth");
		filepathWidth = sourceFiles.getModelPropertyAsInt("filepathWidth");
		descriptionWidth = sourceFiles.getModelPropertyAsInt("descriptionWidth");
		targetFiles.setName(name);
		targetFiles.setModelPropertyAsInt("filenameWidth", filenameWidth);
		targetFiles.setModelPropertyAsInt("iconWidth", iconWidth);
		targetFiles.setModelPropertyAsInt("filepathWidth", filepathWidth);
		targetFiles.setModelPropertyAsInt("descriptionWidth", descriptionWidth);

		ModelElementCollection mec =
				sourceFiles.getModelPropertyAsCompositeMetaModelElementCollection("fileObjects");
		ModelRepository2 mr = null;
		// With no source fileObjects collection, only the container-level values are copied.
		if (mec != null) {
			ModelElementCollection mec2 =
					targetFiles.getModelPropertyAsCompositeMetaModelElementCollection("fileObjects");
			mr = targetFiles.getModelRepository();
			Iterator ite = mec.metaModelElementIterator();
			while(ite != null && ite.hasNext()) {
				ModelElement3 me = (ModelElement3)ite.next();
				// Each copy is created with the source object's model type and added to the target
				// collection before its properties are filled; copies are appended, so file
				// objects already in the target remain.
				ModelElement3 me2 = mr.createElement(me.getModelType());
				mec2.addMetaModelElement(me2);
				copyFileObject(me, me2);
			}
		}


	}


	/**
	 * Copies the properties of a single file object.
	 *
	 * @param sourceFileObject
	 * @param targetFileObject
	 */
	public void copyFileObject(ModelElement3 sourceFileObject, ModelElement3 targetFileObject) {

		String name;
		String filename;
		String filepath;
		String description;
		int rowHeight;
		int fileObjectType;

		// Copies the name, three strings and two ints; no nested elements of a file object are
		// copied.
		name = sourceFileObject.getName();
		filename = sourceFileObject.getModelPropertyAsString("filename");
		filepath = sourceFileObject.getModelPropertyAsString("filepath");
		description = sourceFileObject.getModelPropertyAsString("description");
		rowHeight = sourceFileObject.getModelPropertyAsInt("rowHeight");
		fileObjectType = sourceFileObject.getModelPropertyAsInt("fileObjectType");

		targetFileObject.setName(name);
		targetFileObject.setModelPropertyAsString("filename", filename);
		targetFileObject.setModelPropertyAsString("filepath", filepath);
		targetFileObject.setModelPropertyAsString("description", description);
		targetFileObject.setModelPropertyAsInt("rowHeight", rowHeight);
		targetFileObject.setModelPropertyAsInt("fileObjectType", fileObjectType);

	}
}
