package app.animation;

import java.io.File;

import app.diagram.BusinessProcessDiagramUI;
import app2.event.ItemListener;

/**
 * What the report asks the business process animation to generate: the diagram, the folder of
 * the animation's pages, the path from them back to the diagram's page, and who is told of the
 * progress.
 */
public class AnimationRequest {

    public BusinessProcessDiagramUI diagram;

    public File outputDir;

    public String indexPath;

    public ItemListener listener;
}
