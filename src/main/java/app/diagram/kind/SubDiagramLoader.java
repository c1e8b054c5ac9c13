package app.diagram.kind;

import v.saimporter.SaImporter;

/**
 * This interface method is invoked every time nested diagram exists.
 * 
 */
public interface SubDiagramLoader  {
//--------------------------------------------- CODE -------------------------//

  /** 
   * Load subdiagram. <p/> Invoked during linking process.
   * @param importer Importer used for creating links.
   * @param relName Name of the diagram handler which expands from this object.
   */
  public void loadSubDiagram(String relName, SaImporter importer);
}
