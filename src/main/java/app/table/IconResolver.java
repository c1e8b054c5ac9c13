/*
 * Maps a model element to the relative path of its icon image in the report output, or to null
 * when that image file is absent. resolveIconPath refines the element's modelType with a sub-type
 * attribute for several process and graphic shape types. resolveImagePath then builds the path and
 * checks it against the project's output folder, and find goes straight to that second step.
 */
package app.table;

import java.io.File;
import v.modelsearch.ModelFinder;
import app.report.diagram.DiagramTypes;
import app.report.html.HtmlReportContext;
import app.xml.XmlElement;

public class IconResolver {

    public IconResolver() {
    }

    public String resolveIconPath(HtmlReportContext context, XmlElement element) {
        String modelType = element.getAttribute("modelType");

        // Sub-typed kinds append their sub-type attribute, empty by default; for example BPTask
        // with taskTypeModelType User becomes BPTaskUser.
        if ("BPStartEvent".equals(modelType)) {
            modelType += element.getAttributeOr("triggerModelType", "");
        } else if ("BPIntermediateEvent".equals(modelType)) {
            String trigger = "";
            XmlElement child = null;
            // Intermediate events also get _throwing when the first child of the trigger property
            // has a triggerType of Throwing.
            XmlElement model = ModelFinder.findModelProperty(element, "trigger");
            if(model != null && (child = model.getChildAt(0)) != null) {
                XmlElement triggerType = ModelFinder.findModelProperty(child, "triggerType");

                if(triggerType != null
                        && "Throwing".equals(triggerType.getAttribute("value")))
                    trigger = "_throwing";
            }
            modelType += element.getAttributeOr("triggerModelType", "") + trigger;
        } else if ("BPEndEvent".equals(modelType)) {
            modelType += element.getAttributeOr("resultModelType", "");
        } else if ("BPTask".equals(modelType)) {
            modelType += element.getAttributeOr("taskTypeModelType", "");
        } else if ("BPSubProcess".equals(modelType)) {
            modelType += element.getAttributeOr("subprocessTypeModelType", "");
        } else if ("BPGateway".equals(modelType)) {
            modelType += element.getAttributeOr("gatewayTypeModelType", "");
        } else if ("GraphicShape".equals(modelType)) {
            modelType += element.getAttributeOr("graphicShapeType", "");
        }

        return resolveImagePath(context, modelType);
    }

    public String find(HtmlReportContext context, String modelType) {
        return resolveImagePath(context, modelType);
    }

    public String resolveImagePath(HtmlReportContext context, String modelType) {
        String imagePath;

        {
            String diagramType = getDiagramType(context);
            // Lifelines in communication diagrams use a dedicated image instead of the
            // InteractionLifeLine one.
            if (diagramType.equals(DiagramTypes.COMMUNICATION_DIAGRAM)
                    && modelType.equals("InteractionLifeLine")) {
                // communication
                imagePath = "images/CommunicationLifeLine" + context.getImageExtension();
            } else {
                imagePath = "images/" + modelType + context.getImageExtension();
            }
        }

        // The image must already exist under the project's output path; with an extension of .png,
        // BPTaskUser resolves to images/BPTaskUser.png, or to null if that file is missing.
        final File ref = new File(context.getProject().getOutputPath()+"/"+imagePath);
        if (!ref.exists()) {
            imagePath = null;
        }

        return imagePath;
    }

    /**
     * Yields an empty string when no model is selected, so the communication diagram check fails.
     */
    private String getDiagramType(HtmlReportContext context) {
        XmlElement model = context.getSelectedModel();
        String diagramType = "";

        if(model != null) {
            diagramType = model.getAttribute("diagramType");
        }

        return diagramType;
    }
}
