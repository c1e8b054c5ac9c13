/*
 * Keeps a single "virtual" flag for a realization in a "dotnetCodeDetail" child element, which is
 * created only when the flag is set to true. Reads never create the child, and nothing is copied
 * from any other element.
 */
package app.dotnet;

import app.model.ModelElement3;
import app.model.wrapper.VisibilityHandler;

public class DotNetRealizationHandler extends VisibilityHandler{
    private ModelElement3 getDetail(ModelElement3 ele){
        if(ele == null){
            return null;
        }
        return getOrCreateDetail(ele, false);
    }

    /**
     * Returns the existing child, or creates and attaches a new one only when lazy is true;
     * otherwise it can return null.
     */
    private ModelElement3 getOrCreateDetail(ModelElement3 ele , boolean lazy){
        String xmiName = "dotnetCodeDetail";
        ModelElement3 dotNetDetail = ele.getModelPropertyAsCompositeMetaModelElement(xmiName);
        if(dotNetDetail == null && lazy){
            dotNetDetail = ele.getModelRepository().createElement("DotNetRealizationCodeDetail" , true);
            ele.setModelPropertyAsCompositeMetaModelElement(xmiName,dotNetDetail);
        }
        return dotNetDetail;
    }


    /**
     * Setting false on an element without a detail writes nothing, and isVirtual then still
     * reports false.
     */
    public void setVirtual(ModelElement3 pm, boolean newVirtual) {
        ModelElement3 dnrcd =getOrCreateDetail(pm, newVirtual);
        if (dnrcd != null) {
            dnrcd.setModelPropertyAsBoolean("virtual",newVirtual);
        }
    }
    /**
     * Gives false for a null element or an element without a detail.
     */
    public boolean isVirtual(ModelElement3 pm) {
        boolean result = false;
        ModelElement3 dnrcd = getDetail(pm);
        if (dnrcd != null) {
            result = dnrcd.getModelPropertyAsBoolean("virtual");
        }
        return result;
    }
}
