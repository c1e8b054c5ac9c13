/*
 * Imports a database index. createCore creates a named "DBIndex" model and imports properties from
 * its extension block. resolveReferences adds each referenced column to the index and then applies
 * the extension properties to the model. Both passes use only the first "XMI.extension" child.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.model.Column;
import app.model.DbMetaElement;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import uml.metamodel.names.ExtensionTags;
import app.xmi.property.PropertyExporter;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import app.xml.XmlElement;

public class DBIndexImportHandler
        extends ModelElementImporter
        implements DbMetaElement, ExtensionTags {

//<editor-fold defaultstate="collapsed" desc="READER">
@Override
protected void prepare(XmlElement frag, DiagramContext context) {}

@Override
protected ModelElement3 createCore(
XmlElement elem,
ModelElement3 parent,
ModelProperty property,
DiagramContext context) {

  ModelElement3 dbIndex = createModel(elem,
  "DBIndex",
  XmiPropertyReader.peekName(elem),
  context,
  parent,
  property,
  this);

  XmiPropertyReader.readName(elem, dbIndex, context);

  XmlElement root = ImportUtils.getExtension(elem);
  if (root != null) {
    PropertyExporter.importProperties(elem, root, dbIndex, context);
  }

  return dbIndex;
}

@Override
protected void resolveReferences(DiagramContext context) {
  XmlElement element = getFragment();
  IndexElement index = (IndexElement) getModel();

  XmlElement columns = element.getChild("columns", 0);
  if (columns != null) {
    Iterator<XmlElement> iterator = columns.getChildren("column");
    // Columns are read from the "column" children of the first "columns" child. Each entry needs a
    // non-empty xmi.idref naming a Column known to the context; other entries are skipped.
    if (iterator != null && iterator.hasNext()) {
      while (iterator.hasNext()) {
        XmlElement ref = iterator.next();
        String id = ref.getAttributeValue("xmi.idref");
        if (id != null && !"".equals(id)) {
          ModelElement3 column = context.findModel(id);
          if (column != null && column instanceof Column) {
            index.getColumns(true).addColumn((Column)column);
          }
        }

      }
    }
  }
   // Runs even when there is no "columns" child or no column was added.
   XmlElement root = ImportUtils.getExtension(element);
  if (root != null) {
    PropertyExporter.applyProperties(element, root, index, context);
  }
}
//</editor-fold>
}
