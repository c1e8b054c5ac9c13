/*
 * Keeps Parameter2 entries in a Vector and can build such a list from a tree of template bindings.
 */
package app.model;

import java.util.Iterator;
import java.util.Vector;

import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;

/**
 * List of {@link Parameter2}.
 */
public class ParameterList {
    private Vector parameters =  new Vector(2);

    public void addParameter(Parameter2 parameter) {
        parameters.add(parameter);
    }

    public Parameter2[] getParameters() {
        return (Parameter2[]) parameters.toArray(
            new Parameter2[parameters.size()]);
    }

    /**
     * Builds one Parameter2 per binding in the bind list of info, in iteration order. It recurses
     * into each binding's template info to fill the nested type, so the result mirrors the binding
     * tree. The recursion stops at any template info whose bind list is null or empty, which then
     * gives a null type. A null list or null iterator also returns null.
     */
    public static ParameterList fromDetail(TemplateBindInfo info) {
        TypeBindList list = info.getBindList();
        if (list != null)  {
            ParameterList newList = new  ParameterList();
            Iterator iterator = list.iterator();
            boolean first = false;
            if (iterator != null) {
                while (iterator.hasNext()) {
                    first = true;
                    TypeBindDetails detail = (TypeBindDetails) iterator.next();
                    Parameter2 param = new Parameter2();
                    param.setName(detail.getTemplateInfo().getName());
                    param.setDescription(
                        detail.getTemplateInfo().getDescription());
                    param.setType(
                        ParameterList.fromDetail(
                            detail.getTemplateInfo()));

                    newList.addParameter(param);
                }
            }
            // null when there are no bindings at all
            return first ? newList : null;
        }
        return null;
    }
}
