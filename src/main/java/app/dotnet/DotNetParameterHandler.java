/*
 * Keeps the .NET settings of a parameter (final, params, optional, const and a declarative
 * attribute) in a "dotnetCodeDetail" child element. All access goes through getOrCreateDetail.
 * Reads pass lazy false and writes pass lazy true only for non-default values. When no .NET detail
 * exists but a "prineVio" child does, the first access of any kind creates the detail and copies
 * values across. That copy also writes the parameter's own "direction" property, which isIn,
 * isInOut and isOut read through the inherited getDirection. Because of this, any getter can
 * change the parameter the first time it is called.
 */
package app.dotnet;

import app.model.ModelElement3;
import app.uml.relations.AbstractFeatureFlagHandler;

public class DotNetParameterHandler extends AbstractFeatureFlagHandler {


    @Override
    protected ModelElement3 getTargetElement(ModelElement3 parameter, boolean lazy) {
        return getOrCreateDetail(parameter, lazy);
    }

    /**
     * The inherited flag handling reads and writes "final" on the element returned by
     * getTargetElement, which is the .NET detail.
     */
    @Override
    protected String getFlagPropertyName() {
        return "final";
    }
	
    boolean getDetailFlag(ModelElement3 parameter, String flag) {
		ModelElement3 dncd = getDetail(parameter);
		boolean result = false;
		if (dncd != null) {
			result = dncd.getModelPropertyAsBoolean(flag);
		}
		return result;
	}

	void setDetailFlag(ModelElement3 parameter, String flag, boolean value) {
        ModelElement3 pcd = getOrCreateDetail(parameter,value);
		if (pcd != null) {
            pcd.setModelPropertyAsBoolean(flag, value);
		}
	}

	private ModelElement3 getDetail(ModelElement3 parameter){
        if(parameter == null){
            return null;
        }
        return getOrCreateDetail(parameter, false);
    }

    /**
     * Same create-and-copy rule as the operation handler. The first access of a parameter that has
     * a "prineVio" creates the .NET detail, even on a read.
     */
    private ModelElement3 getOrCreateDetail(ModelElement3 parameter , boolean lazy){
        String xmiName = "dotnetCodeDetail";
        ModelElement3 dotNetDetail = parameter.getModelPropertyAsCompositeMetaModelElement(xmiName);
        // True only when the detail was missing on entry, so the copy runs once, on the call that
        // creates it.
        boolean needsJavaSync = dotNetDetail == null;
        ModelElement3 cppDetail = null;
        if(needsJavaSync){
            cppDetail = parameter.getModelPropertyAsCompositeMetaModelElement("prineVio");
            // Forcing lazy makes even a read through getDetail create the detail the first time a
            // parameter with a "prineVio" is touched.
            if(cppDetail != null){
                lazy = true;
            }
        }
        if(dotNetDetail == null && lazy){
            dotNetDetail = parameter.getModelRepository().createElement("DotNetParameterCodeDetail" , true);
            parameter.setModelPropertyAsCompositeMetaModelElement(xmiName,dotNetDetail);
        }

        boolean needsValueSync = dotNetDetail != null &&
                                 cppDetail    != null &&
                                 needsJavaSync;
        if(needsValueSync){
            boolean cppFinal = cppDetail.getModelPropertyAsBoolean("javaFinal");
            boolean cppParams = cppDetail.getModelPropertyAsBoolean("params");
            // A source with byReference true gives "inout", and false gives "in"; the copy never
            // produces "out".
            String cppDirection = cppDetail.getModelPropertyAsBoolean("byReference") ? "inout" : "in";

            dotNetDetail.setModelPropertyAsBoolean("final",cppFinal);
            dotNetDetail.setModelPropertyAsBoolean("params",cppParams);
            // Direction is written on the parameter, not on the detail, and replaces any direction
            // it had before.
            parameter.setModelPropertyAsString("direction",cppDirection);
        }



        return dotNetDetail;
    }

    /**
     * These compare the direction string exactly; after a copy, a parameter taken by reference
     * answers true to isInOut and false to isIn.
     */
    public boolean isIn(ModelElement3 parameter) {
        return getDirection(parameter).equals("in");
	}

	public boolean isInOut(ModelElement3 parameter) {
        return getDirection(parameter).equals("inout");
	}

	public boolean isOut(ModelElement3 parameter) {
        return getDirection(parameter).equals("out");
	}


    public boolean isParams(ModelElement3 param) {
		return getDetailFlag(param, "params");
	}

	public void setParams(ModelElement3 param, boolean value) {
        setDetailFlag(param, "params",value);
	}


	public void setOptional(ModelElement3 param, boolean newIsConst) {
        setDetailFlag(param,"optional",newIsConst);
	}

	public boolean isOptional(ModelElement3 param) {
		return getDetailFlag(param,"optional");
	}

	public void setConst(ModelElement3 param, boolean newIsConst) {
        setDetailFlag(param,"const",newIsConst);
	}

	public boolean isConst(ModelElement3 param) {
		return getDetailFlag(param,"const");
	}
	public void setDeclarativeAttribute(ModelElement3 parameter, String newDeclarativeAttribute) {
        // A non-null attribute creates the detail; null is written only to a detail that already
        // exists.
        ModelElement3 pcd = getOrCreateDetail(parameter,newDeclarativeAttribute != null);
		if (pcd != null) {
            pcd.setModelPropertyAsString("declarativeAttribute", newDeclarativeAttribute);
		}
	}

	public String getDeclarativeAttribute(ModelElement3 parameter) {
		String result = null;
		ModelElement3 pcd = getDetail(parameter);
		if (pcd != null) {
			result = pcd.getModelPropertyAsString("declarativeAttribute");
		}
		return result;
	}

}
