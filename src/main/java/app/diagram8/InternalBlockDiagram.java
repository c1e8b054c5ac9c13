/*
 * Hands DiagramAction2 a fixed key, label and icon path; NewDiagramMenu lists it under SysML.
 */
package app.diagram8;

public class InternalBlockDiagram extends DiagramAction2 {

   public InternalBlockDiagram() {
     super("InternalBlockDiagram", "Internal Block Diagram", "icons/JALTATOR/diagram/internalblockdiagram/NewInternalBlockPaper.png");
   }
}
