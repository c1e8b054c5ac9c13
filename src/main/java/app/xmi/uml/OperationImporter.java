/*
 * Imports a UML operation from an XMI element in three phases. prepare registers the parameter and
 * template-parameter children with the repository. createCore builds the Operation element and
 * fills in its name, visibility, scope, flags, parameters, Java code details, return-type
 * documentation, template parameters and ORM detail. resolveReferences then links whatever was
 * read as an id. Two fields carry state from createCore to resolveReferences: returnTypeLink and
 * pendingReferences. So both calls must run on the same instance, in that order, and the second
 * only once the referenced elements can be found by id.
 */
package app.xmi.uml;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.melvobex.XmiFormatUtils;
import app.model.Annotation2;
import app.model.AnnotationProperty;
import app.model.CodeDetail;
import app.model.DocumentationProperty;
import app2.model.ElementList;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.OperationElement;
import app.model.ModelProperty;
import app.model.ValueSpecification;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;

public class OperationImporter extends ModelElementImporter 
{
    /**
     * Type reference read from the return-kind parameter in addParameters. It stays null when
     * there is none, and then resolveReferences sets no return type.
     */
    private TypeReference returnTypeLink;

    public OperationImporter() {
        this.returnTypeLink = null;
    }

    /**
     * Hands each parameter and template-parameter child to the repository's resolveElement before
     * createCore runs. The return parameter is left out because addParameters turns it into the
     * operation's return type rather than a Parameter element.
     */
    @Override
	protected void prepare(XmlElement xmi, DiagramContext ctx)
    {
        Iterator it;
        XmlElement inner;
        
        // only the first parameter of kind "return" is skipped
        int isReturnParam = 0;
        XmlElement child = xmi.getChild("UML:BehavioralFeature.parameter", 0);
        
        if (child != null) {
        	it = child.getChildren();
        	XmiImporter ic = ctx.getRepository();
        	while (it.hasNext()) {
        		inner = (XmlElement) it.next();
        		// Example: children (in, return, return) give resolveElement the in parameter and
        		// the second return, while only the first return is passed over.
        		if (isReturnParam == 0 && inner.getAttribute("kind").equals("return")) {
        			isReturnParam = 1;
        		}
        		else {
        			ic.resolveElement(inner, ctx);
        		}
        	}
        }

        child = xmi.getChild("UML:ModelElement.templateParameter", 0);

        if (child != null) {
            XmiImporter ic = ctx.getRepository();
            it = child.getChildren();
            while (it.hasNext()) {
                inner = (XmlElement) it.next();
                ic.resolveElement(inner, ctx);
            }
            
        }
    }

    @Override
	protected ModelElement3 createCore(XmlElement xmi, ModelElement3 parent, ModelProperty collection, DiagramContext ctx)
    {
        XmiImporter ic = ctx.getRepository();
        ModelElement3 oper = createForHandle(xmi, "Operation", UseCaseXmiReader.readName(xmi), ctx, parent, collection, this);
        
        UseCaseXmiReader.importName(xmi, oper, ctx);
        UseCaseXmiReader.importVisibility(xmi, oper);
        UseCaseXmiReader.importOwnerScope(xmi, oper);

        // The UML attribute names isQuery and isAbstract map onto the model properties query and
        // abstract.
        UseCaseXmiReader.syncBooleanFlag(xmi, oper, "isQuery", "query");
        UseCaseXmiReader.syncBooleanFlag(xmi, oper, "isAbstract", "abstract");

        // Parameters are read before anything that looks at returnTypeLink, which addParameters
        // sets.
        addParameters(xmi, oper, ctx);
        addJavaCodeDetails(xmi, oper, ctx);

        readReturnTypeDocumentation(xmi, oper);

        addTemplateParameters(xmi, oper, ctx);

        // ORM detail sits in the XMI extension. Its child is resolved as an owned element with no
        // parent against the ormDetail property, and the resulting element is stored as a
        // composite property of the operation.
        XmlElement inner = TypeReferenceHelper.getExtension(xmi);
        if (inner != null) {
            XmlElement child = inner.getChild("ormOperationDetail", 0);
            if (child != null) {
                oper.setModelPropertyAsCompositeMetaModelElement("ormDetail",
                    ic.resolveOwnedElement(child, null,
                        oper.getModelPropertyByName("ormDetail"), ctx).getElement());
            }
        }

        return oper;
    }

    /**
     * Each child of the templateParameter list becomes an owned element of the operation through
     * its templateParameters property. prepare has already passed the same children to
     * resolveElement.
     */
    private void addTemplateParameters(XmlElement xmi, ModelElement3 parent, DiagramContext ctx)
    {
        ModelProperty param;
        XmiImporter ic;

        XmlElement child = xmi.getChild("UML:ModelElement.templateParameter", 0);
        if (child != null) {
            param = parent.getModelPropertyByName("templateParameters");
            ic = ctx.getRepository();
            Iterator it = child.getChildren();
            while (it.hasNext()) {
                XmlElement inner = (XmlElement) it.next();
                ic.resolveOwnedElement(inner, parent, param, ctx);
            }
            
        }
    }

    /**
     * Non-return parameters become owned elements of the operation with no property given. A
     * return-kind parameter creates no element: its type from UML:Parameter.type is kept for
     * resolveReferences, and its isUnique and isOrdered flags are copied onto the operation itself
     * as unique and ordered.
     */
    private void addParameters(XmlElement xmi, ModelElement3 parent, DiagramContext ctx)
    {
        XmiImporter ic;

        XmlElement params = xmi.getChild("UML:BehavioralFeature.parameter", 0);
        if (params != null) {
            Iterator it = params.getChildren();
            ic = ctx.getRepository();
            while (it.hasNext()) {
                XmlElement inner = (XmlElement) it.next();

                if (!inner.getAttribute("kind").equals("return")) {
                    ic.resolveOwnedElement(inner, parent, (ModelProperty) null, ctx);
                    continue;
                }
                // Every return-kind parameter reaches this line and overwrites returnTypeLink, so
                // with several the last one decides the return type.
                returnTypeLink = TypeReferenceHelper.resolveTypeCandidates(inner, parent, getTypeTags(), ctx);
                UseCaseXmiReader.syncBooleanFlag(inner, parent, "isUnique", "unique");
                UseCaseXmiReader.syncBooleanFlag(inner, parent, "isOrdered", "ordered");
            }
            
        }
    }

    /**
     * Reads the CodeDetails extension into the operation's JavaOperationCodeDetail element. Each
     * javaAnnotation and each of its properties is merged by name: an existing entry is reused,
     * and a new one is added only when none matches.
     */
    private void addJavaCodeDetails(XmlElement xmi, ModelElement3 oper, DiagramContext ctx)
    {
    	XmlElement xmiExt = TypeReferenceHelper.getExtension(xmi);
        if (xmiExt != null) {
            XmlElement details = xmiExt.getChild("CodeDetails", 0);
            if (details != null) {
                CodeDetail detail = (CodeDetail)UseCaseXmiReader.getPrineVio(oper, "JavaOperationCodeDetail", ctx);
                // getBooleanOr falls back to the current flag, so an absent attribute leaves
                // final, native or synchronized unchanged.
                detail.setFinal(details.getBooleanOr("codeDetailsFinal", detail.isFinal()));
                detail.setNative(details.getBooleanOr("codeDetailsNative", detail.isNative()));
                detail.setSynchronized(details.getBooleanOr("codeDetailsSynchronized", detail.isSynchronized()));
                
                XmlElement annotations = details.getChild("javaAnnotations", 0);
                if (annotations != null) {
                	Iterator it = annotations.getChildren("javaAnnotation");
                	if (it.hasNext()) {
                		ModelElement3 prineVio = UseCaseXmiReader.getPrineVio(oper, "JavaOperationCodeDetail", ctx);
                		if (prineVio instanceof CodeDetail) {
                			CodeDetail aMCD = (CodeDetail) prineVio;


		                    while(it.hasNext()){
		                    	XmlElement annoElem = (XmlElement) it.next();

		                    	String annoName = annoElem.getAttributeOr("name", null);
		                    	// Looking the annotation up by name first means one already on the
		                    	// code detail keeps its identity, and only its properties are
		                    	// updated.
		                    	Annotation2 anno = aMCD.getAnnotations().findAnnotation (annoName);
		                    	if (anno == null)
		                    	{
		                    		// A Java annotation is a code item, which no model repository makes.
		                    		anno = new Annotation2(null);
		                    		// The code detail is marked dirty because a new annotation is
		                    		// being added to it.
		                    		ctx.markDirty(aMCD);
		                    		anno.setName(annoName);
		                    		aMCD.getAnnotations().addAnnotation(anno);
		                    	}

		                    	XmlElement annoProperties = annoElem.getChild("javaAnnotationProperties", 0);
		                    	if (annoProperties != null) {
		                    		Iterator propertyIt = annoProperties.getChildren ("javaAnnotationProperty");
		                    		while (propertyIt.hasNext()) {
		                    			XmlElement property = (XmlElement)propertyIt.next ();
		                    			String propName = property.getAttributeOr("name", null);
		                    			AnnotationProperty prop = anno.getProperties().findProperty(propName);
		                    			if (prop == null) {
		                    				// A missing property is created in the operation's
		                    				// model repository, marked dirty, named and then
		                    				// attached to the annotation.
		                    				prop = (AnnotationProperty) oper.getModelRepository().createModelElement ("JavaAnnotationProperty");
		                    				ctx.markDirty(prop);
		                    				CommentHelper.setName(prop, propName);
		                    				anno.getProperties().addProperty(prop);
		                    			}
		                    			// references are resolved later in resolvePendingReferences
		                    			String idRefValue = property.getAttributeOr("idref", null);
		                    			// A property holds either an id or a literal value. With
		                    			// idref it is queued and setValue is not called, since the
		                    			// target may not exist yet. Otherwise the value attribute
		                    			// is stored, which is null when absent.
		                    			if (idRefValue != null) {
		                    				if (pendingReferences == null)
		                    					pendingReferences = new HashMap<AnnotationProperty, String>();
		                    				pendingReferences.put (prop, idRefValue);
		                    			}
		                    			else {
			                    			String value = property.getAttributeOr("value", null);
			                    			prop.setValue (value);
		                    			}
		                    		}
		                    	}
	                    	}
		                    
                		}
                    }
                }
            }
        }
    }

    /**
     * Copies the xmi.value of the returnTypeDocumentation extension into the
     * returnTypeDocumentation property twice: once as plain text and once as HTML from
     * XmiFormatUtils.toHtml. A missing child or value leaves the property untouched.
     */
    private void readReturnTypeDocumentation(XmlElement xmi, ModelElement3 modelelement)
    {
        DocumentationProperty documentationProperty;
        String value;

        XmlElement inner = TypeReferenceHelper.getExtension(xmi);
        if (inner != null) {
            XmlElement child = inner.getChild("returnTypeDocumentation", 0);
            if (child != null) {
                value = child.getAttributeValue("xmi.value");
                
                if (value != null) {
                    documentationProperty = (DocumentationProperty)(Object)modelelement.getModelPropertyByName("returnTypeDocumentation");
                    CommentHelper.setValue(modelelement, documentationProperty, value);
                    CommentHelper.setHtmlValue(modelelement, documentationProperty, XmiFormatUtils.toHtml(value));
                }
                
            }
        }
    }

	/**
	 * Runs after all elements are created. It applies the saved return type, turns
	 * raisedExceptions entries into value specifications on the operation's element list, and
	 * finally resolves the queued annotation ids.
	 */
	@Override
    protected void resolveReferences(DiagramContext ctx)
    {
        ModelElement3 oper = getElement();
        if (returnTypeLink != null) {
            TypeReferenceHelper.applyTypeRef(oper, "returnType", returnTypeLink, ctx);
        }

        XmlElement opHandle = getHandle();
        XmlElement inner = TypeReferenceHelper.getExtension(opHandle);
        if (inner != null) {
            XmlElement child = inner.getChild("raisedExceptions", 0);
            if (child != null && oper instanceof OperationElement) {
                ElementList body = ((OperationElement)oper).getElementList();
                Iterator iter = child.getChildren("value");
                while (iter.hasNext()) {
                	XmlElement idrefObj = (XmlElement)iter.next();
                	// Each value entry is either an xmi.idref, looked up as a model element, or a
                	// literal value attribute. Example: entries (idref of an existing class,
                	// value="IOException", idref of an unknown id) add two specifications, because
                	// the unknown id yields null and is skipped.
                	String idref = idrefObj.getAttributeOr("xmi.idref", null);
                	Object value = null;
                	if (idref != null) {
                		value = ctx.findModel(idref);
                	}
                	else {
                		value = idrefObj.getAttributeOr("value", null);
                	}
                	if (value != null) {
                		if (body == null) {
                			body = ((OperationElement)oper).getElementList();
                		}
                		// Each specification is created in the project repository, marked dirty,
                		// and given the resolved element or string through setValueFromObject
                		// before it is appended.
                		ValueSpecification mme = (ValueSpecification)ctx.getProject().getModelRepository()
                		.createModelElement("CompositeValueSpecification");
                		ctx.markDirty(mme);
                		ModelProperty2 property = (ModelProperty2)(Object)mme.getModelPropertyByName("value");
                		property.setValueFromObject(value);
                		body.addMetaModelElement(mme);
                	}
                }
            }
        }
        
        resolvePendingReferences (ctx);
    }

    /**
     * Annotation properties mapped to the id they should refer to. addJavaCodeDetails fills it,
     * and resolvePendingReferences reads it. It stays null until the first idref is met.
     */
    private Map<AnnotationProperty, String> pendingReferences = null;
    
    /**
     * Each queued id is looked up with findModel first. Failing that, resolveData is tried and its
     * result is used only if it is a ModelElement3. A property whose id finds nothing is left
     * without a reference.
     */
    private void resolvePendingReferences (DiagramContext dctx) {
		if (pendingReferences != null) {
			for (AnnotationProperty prop : pendingReferences.keySet()) {
				String idref = pendingReferences.get(prop);
				ModelElement3 object = dctx.findModel(idref);
                if (object == null) {
                	Object data = dctx.resolveData(idref);
                	if (data instanceof ModelElement3)
                		object = (ModelElement3)data;
                }
                if (object != null) {
                	prop.setReference(object);
                }
			}
		}
	}
	
	/**
	 * Child tags passed to resolveTypeCandidates in addParameters to find the return parameter's
	 * type.
	 */
	protected String[] getTypeTags()
    {
        return (new String[] {
            "UML:Parameter.type"
        });
    }

}
