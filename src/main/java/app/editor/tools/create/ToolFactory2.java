/*
 * Maps a one-character key to a new layout tool instance. createConfigured also applies a layout
 * template and a compact flag to that instance before returning it.
 */
package app.editor.tools.create;

import diagram.layout.LayoutParams;

public class ToolFactory2 {

    /**
     * The key must be one that createByKey handles, since its result is configured without a null
     * check.
     */
    public static ShapeCreator createConfigured(char key, LayoutParams template, boolean compact) {
        final ShapeCreator toolBuilder = createByKey(key);
        toolBuilder.setTemplate(template);
        toolBuilder.setFlag(compact);
        return toolBuilder;
    }

    /**
     * Returns a new instance on every call. Any key without a case, such as 'c', 'l' or 'p',
     * yields null.
     */
    public static ShapeCreator createByKey(char key) {
        switch (key) {
            case 'a':
                return new SequenceFlowTool();
            case 'b':
                return new MessageFlowTool();
            case 'd':
                return new DataStoreCreateTool();
            case 'e':
                return new RouteCreationTool();
            case 'f':
                return new TreeLayoutTool();
            case 'g':
                return new TreeCreateTool();
            case 'h':
                return new NodeTreeLayoutTool();
            case 'i':
                return new ObjectLayoutTool();
            case 'j':
                return new GroupTool();
            case 'k':
                return new EventTool();
            case 'n':
                return new TextAnnotationTool();
            case 'o':
                return new ContainerFitTool();
            case 'q':
                return new AutoLayoutTool();
            case 's':
                return new SwimLaneTool();
            default:
                break;
        }
        return null;
    }
}
