/*
 * Imports an activity parameter in two phases. createCore builds an ActivityParameter with its
 * name, visibility, exception flag and stream flag, and records its type as a TypeReference.
 * resolveReferences then applies that stored reference to the created element.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

/**
 * Reads activity parameter
 */
public class ActivityParameterHandler extends ModelElementImporter 
									  implements CallBehaviorProvider, XmiTagNames 
{
	
	/**
	 * Carries the type from createParameter to resolveReferences; null means no type is applied.
	 */
	private TypeReference typeReference;
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// nothing
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		return this.createParameter(handle, owner, property, context);
	}
	
	private ModelElement3 createParameter(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		String name = UseCaseXmiReader.readName(handle);
		ModelElement3 parameter = createForHandle(handle, "ActivityParameter", name, context, owner, property, this);
		
		// read common parameters
		UseCaseXmiReader.importName(handle, parameter, context);
		UseCaseXmiReader.importVisibility(handle, parameter);
		
		// exception
		UseCaseXmiReader.syncBooleanFlag(handle, parameter, "exception", "exception");
		
		// stream
		UseCaseXmiReader.syncBooleanFlag(handle, parameter, "stream", "stream");
		
		// type
		this.typeReference = TypeReferenceHelper.resolveType(handle, parameter, "type", context);

		return parameter;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// Uses the element from createCore, so it relies on createCore having run first.
		if (this.typeReference != null) {
			TypeReferenceHelper.applyTypeRef(super.getElement(), "type", this.typeReference, context);
		}
	}
}
