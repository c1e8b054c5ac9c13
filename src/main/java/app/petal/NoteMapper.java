/*
 * Maps a note view onto a diagram node tied to a "NOTE" classifier. createShape looks the
 * classifier up. updateShape binds the currently selected "NOTE" node to the view, copies the
 * label's multi-line text into the classifier's documentation property, and applies the shape
 * properties. finishShape reassociates the shapes with the classifier. updateShape and finishShape
 * use the classifier that createShape stores, so createShape must run first.
 */
package app.petal;

import cb.petal.ItemLabel;
import cb.petal.NoteView;
import cb.petal.PetalObject;

import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.mapping.listener.PageListDelegate;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;

public class NoteMapper extends PetalShapeMapper {

    /**
     * Classifier found under the "NOTE" name in createShape and returned as this mapper's model
     * element.
     */
    Classifier noteElement;

    @Override
    public ModelElement3 getModelElement() {
        return noteElement;
    }

    @Override
    public void createShape(ModelRepository2 repository,
                            DiagramModel2 model,
                            ControllerRegistry controllerRegistry,
                            PetalObject po,
                            PageListDelegate delegate) {
        noteElement = (Classifier) repository.findElement("NOTE", true);
        setResizable(true);
    }

    @Override
    public void updateShape(ModelRepository2 repository,
                            DiagramModel2 model,
                            ControllerRegistry controllerRegistry,
                            PetalObject po,
                            PageListDelegate delegate) {
        final NoteView noteView = (NoteView) po;
        final DiagramNode node = (DiagramNode)
            ModelRegistry.getInstance().getSelection("NOTE");
        putViewShape(noteView, node);
        ItemLabel label = noteView.getLabel(); {
            // A note without a label leaves the documentation property untouched.
            if (label != null) {
                String text = getMultiLineString(label, "label");
                noteElement.setModelPropertyAsString("documentation", text);
            }
        }
        applyShapeProperties(noteView, null, noteElement, node, repository, model);
        setLocked(true);
    }

    @Override
    public void initShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
        setFilled(true);
    }

    @Override
    public void finishShape(ControllerRegistry controllerRegistry, PageListDelegate delegate) {
        reassociateShapes(noteElement);
        setExpanded(true);
    }
}
