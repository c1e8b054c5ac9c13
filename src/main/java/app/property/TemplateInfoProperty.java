/*
 * String row that reads and writes an element's template type bindings as text such as <A, B>. The
 * bindings live in a TemplateBindInfo stored on the element under templateTypeBindInfo. That info
 * is reached only when the row's source is an ElementProperties that is not disposed. getValue
 * joins the type names from the bind list. setValue parses the text, builds one TypeBindDetails
 * with its own TemplateBindInfo for each name, and replaces the list, creating the stored info on
 * the first write. Both methods catch and log every exception rather than passing it on.
 */
package app.property;

import java.util.Iterator;

import app.diagram2.ElementProperties;
import app.diagram2.PropertySource;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TemplateBindInfo;
import app.model.TypeBindDetails;
import app.model.TypeBindList;
import app.util.Logger;

public class TemplateInfoProperty extends StringProperty
{
    public TemplateInfoProperty(PropertySource model, ParentProperty parent, String propId, String displayName, model.property.ElementProperty refProp)
    {
        super(model, parent, propId, displayName, null);
    }

    /**
     * Returns null unless the source is an ElementProperties that is not disposed. With force, a
     * missing info is created from the element's repository and stored on the element before it is
     * returned.
     */
    private TemplateBindInfo getBindInfo(boolean force)
    {
        TemplateBindInfo ret = null;
        PropertySource  d = getModel();
        if (d instanceof ElementProperties && (!d.isDisposed())) {
            ModelElement3 elm = ((ElementProperties)d).getElement().getModelElement();
            ret = (TemplateBindInfo)elm.getModelPropertyAsCompositeMetaModelElement(
                    "templateTypeBindInfo");
            if (ret == null && force == true) {
                ret = (TemplateBindInfo)elm.getModelRepository().
                createElement("TemplateTypeBindInfo");
                elm.setModelPropertyAsCompositeMetaModelElement(
                        "templateTypeBindInfo", ret);
            }
        }
        return ret;
    }

    /**
     * Values that are not Strings are ignored. Example: "<int, String>" loses its chevrons to
     * become "int, String", then splits at the comma and is trimmed to int and String, giving a
     * list of two bindings.
     */
    public void    setValue(Object value)
    {
        try {
            if (value instanceof String) {
                String text = (String)value;
                // drop chevrons if present first...
                if (text.startsWith("<")) {
                    text = text.substring(1);
                }
                if (text.endsWith(">")) {
                    text = text.substring(0, text.length() - 1);
                }
                // now parse
                String parms[] = text.split(",");
                if (null != parms && parms.length > 0) {
                    TypeBindList list = new TypeBindList();
                    int cnt = parms.length;
                    for(int i = 0; i < cnt; i++) {
                        String typeName = parms[i].trim();
                        TypeBindDetails bindDetails = (TypeBindDetails)
                                (getRepository().createElement("TemplateTypeBindDetails"));
                        TemplateBindInfo bindInfo = (TemplateBindInfo)
                            bindDetails.getModelRepository().createElement("TemplateTypeBindInfo");
                        bindInfo.setTypeName(typeName);
                        bindDetails.setBindInfo(bindInfo);
                        list.add(bindDetails);
                    }
                    // The stored info is fetched or created only after the whole list is built, so
                    // an exception while building leaves the old list in place.
                    TemplateBindInfo info = getBindInfo(true);
                    info.setBindList(list);
                }
            }
        }catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Prefers the repository of the existing info, and falls back to the repository of the
     * source's host.
     */
    private ModelRepository2    getRepository()
    {
        TemplateBindInfo info = getBindInfo(false);
        if (null != info) {
            return (info.getModelRepository());
        }

        return (getModel().getHost().getModelRepository());
    }

    /**
     * Returns empty text when there is no info, list or iterator, or when the list is empty.
     * Chevrons are added only around a non-empty result. Example: the types int and String give
     * <int, String>.
     */
    public Object   getValue()
    {
        String  ret = "";
        try {
            TemplateBindInfo info = getBindInfo(false);
            if (info != null) {
                TypeBindList bindLst = info.getBindList();
                if (bindLst != null) {
                    Iterator<?> it = bindLst.metaModelElementIterator();
                    if (null != it) {
                        boolean isFirst = true;
                        while (it.hasNext()) {
                            TypeBindDetails details = (TypeBindDetails)it.next();
                            TemplateBindInfo bi = details.getBindInfo();
                            String    type = bi.getTypeName();
                            if (!isFirst) {
                                ret += ", ";
                            }
                            ret += type;
                            isFirst = false;
                        }
                        if (!"".equals(ret)) {
                            ret = "<" + ret + ">";
                        }
                    }
                }
            }
        }catch (Exception ex) {
            // After an exception, the text built so far is returned, possibly without chevrons.
            Logger.logException(ex);
        }

        return (ret);
    }

    public String   getDisplayName()
    {
        // A fixed label, returned as is without going through LanguageManager.
        return ("Template Info");
    }
}
