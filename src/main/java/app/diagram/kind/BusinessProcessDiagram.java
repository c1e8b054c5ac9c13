package app.diagram.kind;

/**
 * Business process subdiagram.
 *
 */
public class BusinessProcessDiagram extends DiagramBase {
//--------------------------------------------- DATA ------------------------//
//--------------------------------------------- CODE -------------------------//

  /**
   * Create new handler for import given named type of diagram. It have to recognize object
   * implementing SubDiagramLoader by identification of relation to diagram object.
   */
  public BusinessProcessDiagram() {
    // This key must be selected in the importer cache, or the diagram is skipped in every pass.
    super("BusinessProcessDiagram");
  }

}
