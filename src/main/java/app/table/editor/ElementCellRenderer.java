/*
 * Renders entries in element picker lists. The untranslated "<Unspecified>" marker shows its
 * translated label with no icon. Any other entry, either an ElementWrapper or a ModelElement4,
 * shows "nickname - translated type" together with the element's icon. One TextLabel is reused for
 * every cell and recolored with the table's selection or normal colors on each call.
 */
package app.table.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import app.i18n.LanguageManager;
import app.model.helpers.NameTranslator;
import app.propertyeditor.ElementWrapper;
import app.widgets.TextLabel;
import app.project.IconProvider;
import app.model.ModelElement4;

class ElementCellRenderer implements ListCellRenderer {

  final ElementReferenceEditor owner;
  private TextLabel label;

  public ElementCellRenderer(ElementReferenceEditor owner) {
    this.owner = owner;
    label = new TextLabel();
    // Opaque so that the background colors set below are actually painted.
    label.setOpaque(true);
  }

  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean flag1) {
    // If it's not specified, the value will just be the string
    if ("<Unspecified>".equals(value)) {
      label.setText(LanguageManager.getInstance().translate("<Unspecified>"));
      label.setIcon(null);
    } // Otherwise show the element's name, translated type and icon
    else {
      ModelElement4 el = null;
      if (value instanceof ElementWrapper) {
        el = ((ElementWrapper) value).getElement();
      } else if (value instanceof ModelElement4) {
        el = ((ModelElement4) value);
      }
      // Any entry other than the marker must be an ElementWrapper or a ModelElement4, because el
      // is dereferenced here.
      String name = el.getNickname();
      if (name == null) {
        // A missing nickname becomes empty, so the label then begins with " - " followed by the
        // type.
        name = "";
      }
      String type = el.getModelType();
      type = NameTranslator.getInstance().translate(type);
      label.setText(name + " - " + type);
      ImageIcon icon = IconProvider.getInstance().getIcon(el);
      label.setIcon(icon);
    }
    Color background;
    Color foreground;
    // Table colors are used even though this renders a list, which keeps the popup matching the
    // grid.
    if (isSelected) {
      background = UIManager.getColor("Table.selectionBackground");
      label.setBackground(background);
      foreground = UIManager.getColor("Table.selectionForeground");
      label.setForeground(foreground);
    } else {
      background = UIManager.getColor("Table.background");
      label.setBackground(background);
      foreground = UIManager.getColor("Table.foreground");
      label.setForeground(foreground);
    }
    return label;
  }
}
