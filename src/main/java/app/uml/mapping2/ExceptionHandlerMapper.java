/*
 * Imports an exception handler connector. Once the base class has resolved its ends, it fills in
 * the handler body and the exception types from the handle. The body is accepted only when it
 * resolves to a Classifier. Each exceptionType child is looked up by xmi:idref or, failing that,
 * by its href.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.ExceptionHandlerElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.CallBehaviorProvider;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ExceptionHandlerMapper extends app.mapping2.ConnectorImporter implements CallBehaviorProvider
{
    public ExceptionHandlerMapper()
    {
        super("ExceptionHandler", "handlerBody");
    }

    @Override
    protected void resolveReferences(DiagramContext context)
    {
        super.resolveReferences(context);

        XmlElement xml = super.getHandle();
        ExceptionHandlerElement me = (ExceptionHandlerElement) super.getElement();
        // A missing or deleted element gets no body and no exception types.
        if (me != null && !me.isDeleted())
        {
            // HandlerBody
            String handlerBodyId = XmiUtil.readString(xml, "handlerBody", null, context);

            ModelElement3 handlerBody = context.findModel(handlerBodyId);
            if (handlerBody instanceof Classifier)
                me.setHandlerBody((Classifier) handlerBody);

            // ExceptionTypes
            Iterator e = xml.getChildren("exceptionType");
            // With no exceptionType children, the exception type collection is never fetched.
            if (e != null && e.hasNext())
            {
                ModelElementCollection exceptionTypes = me.getExceptionTypes();
                while (e.hasNext())
                {
                    XmlElement t = (XmlElement) e.next();

                    String exceptionId = t.getAttribute("xmi:idref", (String) null);
                    if (exceptionId == null)
                    {
                        // fall back to 'href'
                        exceptionId = t.getAttribute("href", (String) null);
                        if (exceptionId != null)
                        {
                            // A local reference such as #ex1 becomes ex1 before lookup. An href
                            // without the leading # is used as is.
                            if (exceptionId.startsWith("#"))
                                exceptionId = exceptionId.substring(1);
                        }
                    }

                    if (exceptionId != null)
                    {
                        ModelElement3 exceptionType = context.findModel(exceptionId);
                        // Ids that resolve to nothing are skipped; the rest of the list is still
                        // added.
                        if (exceptionType != null)
                            exceptionTypes.addMetaModelElement(exceptionType);
                    }
                }
            }
        }
    }

    @Override
    protected boolean allowsFallback()
    {
        return true;
    }
}
