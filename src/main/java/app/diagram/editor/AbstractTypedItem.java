/*
 * Creates diagrams of one fixed element type when the diagram metadata carries a recognised create
 * hint, and marks the editor with a matching title icon. newDiagramElement splits the hints on ';'
 * and maps each known hint to a type name, or else leaves creation to the superclass.
 * initModelView runs after the superclass has built the view, reads the element types back from
 * the model's toolbox, and queues the icon change through the job runner.
 */
package app.diagram.editor;

import org.eclipse.swt.graphics.Image;

import app.background.jobs.JobRunner;
import app.diagram.meta.DiagramMetadata;
import app.diagram.project.DiagramKind;
import app.project.Project2;
import app.support.DiagramSupport;
import app.diagram.Diagram2;
import app.diagram.SettingElement;

public abstract class AbstractTypedItem extends FileModelEditor {

    @Override
    protected Diagram2 newDiagramElement(Project2 project, DiagramMetadata metadata, DiagramKind fileKind) {
        String createHints = metadata.getCreateHints();
        String type = null;
        if (createHints != null) {
            String[] hints = createHints.split(";");

            // The loop never breaks, so the last recognised hint wins: "actors;glossary" gives
            // "Glossary". Matching ignores case, and unknown hints are skipped.
            for (int i = 0; i < hints.length; ++i) {
                if ("useCase".equalsIgnoreCase(hints[i])) {
                    type = "UseCase";
                } else if ("actors".equalsIgnoreCase(hints[i])) {
                    type = "Actor";
                } else if ("requirement".equalsIgnoreCase(hints[i])) {
                    type = "Requirement";
                } else if ("glossary".equalsIgnoreCase(hints[i])) {
                    type = "Glossary";
                } else if ("businessRule".equalsIgnoreCase(hints[i])) {
                    type = "BusinessRule";
                }
            }
        }

        // A null hint string, or one with no recognised hint, falls back to the superclass's own
        // diagram creation.
        return type == null ? super.newDiagramElement(project, metadata, fileKind) : DiagramSupport.createDiagram(project, type);
    }

    @Override
    public void initModelView() {
        super.initModelView();
        if (this.hasModel()) {
            String[] types = ((SettingElement) this.getModel().getToolbox()).getElementTypes();
            Image image = null;
            // Only a toolbox with exactly one element type gets an icon. A null array, or two or
            // more types, leave image null, and the title stays as it is.
            if (types != null && types.length == 1) {
                String type = types[0];
                if ("UseCase".equals(type)) {
                    image = DiagramKind.USE_CASE_ICON;
                } else if ("Actor".equals(type)) {
                    image = DiagramKind.ACTOR_ICON;
                } else if ("Requirement".equals(type)) {
                    image = DiagramKind.REQUIREMENT_ICON;
                } else if ("Glossary".equals(type)) {
                    image = DiagramKind.GLOSSARY_ICON;
                } else if ("BusinessRule".equals(type)) {
                    image = DiagramKind.BUSINESS_RULE_ICON;
                }
            }

            if (image != null) {
                // The image is not set here; it is queued as a TitleImageRunnable2 through
                // JobRunner.
                JobRunner.getInstance().dispatch(new TitleImageRunnable2(this, image), true);
            }
        }

    }
}
