/*
 * Supplies DiagramCreateAction with type key "ObjectDiagram", the objectDiagramEnabled flag,
 * mnemonic 'T' and an optionally prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class ObjectDiagramAction extends DiagramCreateAction {

    public ObjectDiagramAction(boolean newPrefix) {
            super("ObjectDiagram", PlatformFlags.objectDiagramEnabled, (newPrefix ? "New " : "") + "Object Diagram", 'T', "icons/JALTATOR/diagram/objectdiagram/NewObjectPaper.png");
    }
}
