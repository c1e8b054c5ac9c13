/*
 * Supplies DiagramCreateAction with type key "PackageDiagram", the packageDiagramEnabled flag,
 * mnemonic 'P' and an optionally prefixed label.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class PackageDiagramAction extends DiagramCreateAction {

    public PackageDiagramAction(boolean newPrefix) {
            super("PackageDiagram", PlatformFlags.packageDiagramEnabled, (newPrefix ? "New " : "") + "Package Diagram", 'P', "icons/JALTATOR/diagram/packagediagram/NewPackagePaper.png");
    }
}
