/*
 * Adapts GeneralizationExporter output. exportProperties adds isSubstitutable when it is set, and
 * drops, reports and disables any generalization with an ActorElement at either end. onFinish runs
 * after the superclass finish step. It rewrites a generalization whose target is an
 * InstanceSpecElement as a uml:Realization, records an ImportError saying so, and stores the
 * original model type in an extension node. Substitutability is also kept in the extension.
 */
package uml.xmi.export2;

import app.xmi.XmiUmlTags;
import app.xmi.export.ExportContext;
import app.report.ImportError;
import app.model.ActorElement;
import app.model.Generalization;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.xml.XmlElement;
import uml.xmi.export.GeneralizationExporter;
import xmi.model.XmiPropertyWriter;

public class RealizationExporter extends GeneralizationExporter implements XmiUmlTags {
    @Override
    protected void exportProperties(ModelElement3 modelElement2, XmlElement xmlElement, ExportContext exportContext) {
        super.exportProperties(modelElement2, xmlElement, exportContext);
        Generalization g = (Generalization) modelElement2;
        if (g.isSubstitutable()) {
            xmlElement.setAttribute("isSubstitutable", true);
        }
        // The return is reached only when neither end is an ActorElement; isSubstitutable above is
        // set even on generalizations that are then removed.
        if (!(g.getSource() instanceof ActorElement)) {
            if (!(g.getTarget() instanceof ActorElement)) {
                return;
            }
        }
        xmlElement.getParent().removeChild(xmlElement);
        exportContext.addImportError(new ImportError(g, exportContext.getModel().getModelRoot(), 2, " connecting with Interaction Actor is invalid, it won't be exported into XMI file.", null));
        setEnabled(false);
    }

    @Override
    protected void onFinish(ExportContext context) {
        super.onFinish(context);
        Generalization g = (Generalization) getElement();
        XmlElement xmlElement = getNode();
        if (g.getTarget() instanceof InstanceSpecElement) {
            ImportError importErr = new ImportError(g, context.getModel().getModelRoot(), xmlElement);
            // The message is built from the model type, a space, the ImportError.describe text and
            // this sentence, and is set over the one the constructor produced.
            String errMsg = " is not supported connecting with " + g.getTarget().getModelType() + ". " + "It will be exported as Realization in XMI.";
            StringBuffer sb = new StringBuffer(64);
            sb.append(g.getModelType());
            sb.append(" ");
            sb.append(ImportError.describe(g));
            sb.append(errMsg);
            importErr.setMessage(sb.toString());
            context.addImportError(importErr);
            xmlElement.setAttribute("xmi:type", "uml:Realization");
            // general is removed and the ends swap roles: the to element becomes client and the
            // from element supplier, each written only when present.
            xmlElement.removeAttribute("general");
            if (g.getToModelElement() != null) {
                xmlElement.setAttribute("client", context.getElementId(g.getToModelElement()));
            }
            if (g.getFromModelElement() != null) {
                xmlElement.setAttribute("supplier", context.getElementId(g.getFromModelElement()));
            }
            // modelType records the generalization's own model type next to the uml:Realization
            // type.
            XmlElement modelType = XmiPropertyWriter.getOrCreateExtension(xmlElement).addChild("modelType");
            modelType.setAttribute("value", g.getModelType());
        }
        if (g.isSubstitutable()) {
            // This extension entry is written for every substitutable generalization, whether or
            // not it was rewritten above.
            XmlElement substitutable = XmiPropertyWriter.getOrCreateExtension(xmlElement).addChild("substitutable");
            substitutable.setAttribute("xmi:value", true);
        }
    }
}
