/*
 * Keeps the params and optional flags of a parameter in a "dotnetCodeDetail" child element. Reads
 * go through getDetail, which passes lazy false and so never creates the child. Writes create the
 * child only when the flag is set to true. Unlike the other parameter handler, nothing here copies
 * values from another child or changes the parameter's direction.
 */
package app.dotnet;

import app.model.ModelElement3;
import app.uml.relations.AbstractElementResolver;

public class DotNetParameterDetailHandler extends AbstractElementResolver {


    @Override
    protected ModelElement3 getTargetElement(ModelElement3 parameter, boolean lazy) {
        return getOrCreateDetail(parameter, lazy);
    }

    boolean getDetailFlag(ModelElement3 parameter, String flag) {
		ModelElement3 dncd = getDetail(parameter);
		boolean result = false;
		if (dncd != null) {
			result = dncd.getModelPropertyAsBoolean(flag);
		}
		return result;
	}

	/**
	 * Setting false on a parameter without a detail writes nothing, and the read then returns
	 * false, which is the same result.
	 */
	void setDetailFlag(ModelElement3 parameter, String flag, boolean value) {
        ModelElement3 pcd = getOrCreateDetail(parameter,value);
		if (pcd != null) {
            pcd.setModelPropertyAsBoolean(flag, value);
		}
	}

	/**
	 * Guards null because getOrCreateDetail dereferences the parameter straight away.
	 */
	private ModelElement3 getDetail(ModelElement3 parameter){
        if(parameter == null){
            return null;
        }
        return getOrCreateDetail(parameter, false);
    }

    /**
     * Unlike DotNetParameterHandler, this never copies values from "prineVio". It creates the
     * detail only when lazy is true. It is static so other classes can share the same lookup.
     */
    public static ModelElement3 getOrCreateDetail(ModelElement3 parameter , boolean lazy){
        String xmiName = "dotnetCodeDetail";
        ModelElement3 dotNetDetail = parameter.getModelPropertyAsCompositeMetaModelElement(xmiName);
        if(dotNetDetail == null && lazy){
            dotNetDetail = parameter.getModelRepository().createElement("DotNetParameterCodeDetail" , true);
            parameter.setModelPropertyAsCompositeMetaModelElement(xmiName,dotNetDetail);
        }
        return dotNetDetail;
    }

    public boolean isIn(ModelElement3 parameter) {
        // Compares the inherited getDirection result with "in"; the detail is not consulted.
        return getDirection(parameter).equals("in");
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

}
