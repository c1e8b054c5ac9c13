package app.diagram.kind;

import java.util.Iterator;

import app.diagram.base.AbstractElement;
import app.xml.XmlElement;
import dispatch.SwingDispatcher;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import v.saimporter.SaImporter;

/**
 * Base of any diagarm type. In this version the diagram represents
 * a package of elements. 
 * 
 */
public abstract class DiagramBase extends MarginedElement  {
//--------------------------------------------- DATA ---------------------------//

  /** Key for cache selection filter. Do import only if it is enabled. */
  private String cacheKey;
//----------------------------------------------- CODE -------------------------//

  /**
   * Create new handler for import given named type of diagram. It have 
   * to recognize object implementing SubDiagramLoader by identification of relation
   * to diagram object.
   * 
   * @param cacheKey Key for cache selection filter. Do import only if it is enabled.
   * If null, this check is ignored.
   */
  public DiagramBase(String cacheKey) {
    // A null key means the diagram is always imported.
    this.cacheKey = cacheKey;
  }

  /**
   * Each of the four passes repeats the cache check, so a diagram that is not selected stays inert
   * through the whole import.
   */
  public void importNode(XmlElement node, SaImporter importer) {
    // Check cache selection.
    if ((cacheKey != null) && !importer.getCache().isSelected(cacheKey)) {
      return;
    }
    // Register nested elements.
    for (Iterator it = node.getChildren("SASymbol"); it.hasNext(); ) {
      XmlElement el = (XmlElement) it.next();
      // Add the handler to be imported next time.
      importer.processObject(el, getName());
    }
  }

  public final void link(SaImporter importer) {
    // Check cache selection.
    if ((cacheKey != null) && !importer.getCache().isSelected(cacheKey)) {
      return;
    }
    // Link nested subDiagram using relation. 
    for (Iterator it = getXmlNode().getChildren("SARelation"); it.hasNext(); ) {
      XmlElement current = (XmlElement) it.next();
      // Get relation.
      String invName = current.getAttribute("SARelTypeName", (String) null);
      // Only "expands from" relations mark an element whose subdiagram is this diagram.
      if (!"expands from".equals(invName)) {
        continue;
      }
      // Get the target.
      String relId = current.getAttribute("SARelId", (String) null);
      if (relId == null) {
        continue;
      }
      AbstractElement handle = importer.getHandler(relId);
      // Targets that are not SubDiagramLoader, or that are null, are ignored.
      if (handle instanceof SubDiagramLoader) {
        ((SubDiagramLoader) handle).loadSubDiagram(getName(), importer);
      }
    }
  }

  /**
   * The order matters: the container must be set before nested symbols resolve, because they read
   * it through container.getContainer().
   */
  public void resolve(SaImporter importer, AbstractElement container) {
    /**
     * Check cache selection.
     */
    if ((cacheKey != null) && !importer.getCache().isSelected(cacheKey)) {
      return;
    }
    XmlElement node = getXmlNode();
    // Resolve diagram.
    Diagram2 diagram = importer.resolveDefinition(getName(), cacheKey);
    // Set the diagram title from the object name.
    diagram.setTitle(node.getAttribute("SAObjName", (String) null));
    // Remember diagram for a export.
    setContainer(diagram);

    // Deep resolve nested diagram elements.
    for (Iterator it = node.getChildren("SASymbol"); it.hasNext(); ) {
      XmlElement el = (XmlElement) it.next();
      importer.handleReference(el, this);
    }
    // Register post processor of the diagram.
    importer.addPostProcessor(new SwingDispatcher(diagram));
  }

  public void finish(SaImporter importer) {
    // Check cache selection.
    if ((cacheKey != null) && !importer.getCache().isSelected(cacheKey)) {
      return;
    }
    Diagram2 diagram = getContainer();
    // Add subdiagram symbols.
    for (Iterator it = getXmlNode().getChildren("SASymbol"); it.hasNext(); ) {
      XmlElement el = (XmlElement) it.next();
      String handlerId = el.getAttribute("SAObjId", (String) null);
      // Find possible subdiagram (package or diagram symbol).
      DiagramElement sym = importer.findElement(handlerId);
      if (sym != null) {
        diagram.addElement(sym);
      }
    }
  }

  public void postProcess(SaImporter importer) {
    super.postProcess(importer);
  }
}
