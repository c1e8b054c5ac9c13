/*
 * Opens the layout dialog for a diagram and, when the user confirms, stores the chosen style on
 * the diagram's model and runs the shape tool for the chosen layout code. Without a parent
 * component no dialog is shown and the tool for 'b' runs at once. The two key objects declared
 * here are compared only by identity and name the node and edge type data that the layout classes
 * read from the graph.
 */
package diagram.layout;

import java.awt.Component;
import java.awt.Point;

import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.layout.settings.LayoutDialog;
import app.diagram.model3.Diagram2;
import app.settings.style.DrawSettings;
import app.settings.style.EdgeStyle;
import app.editor.tools.create.ShapeCreator;
import app.editor.tools.create.ToolFactory2;

public class LayoutChooser extends LayoutListenerAdapter {

  /**
   * Returns '?' when there is no diagram or the dialog ends with anything but OK, '-' when no tool
   * exists for the code or the tool reports failure, and otherwise the code whose tool ran.
   */
  public char chooseLayout(Point pos, boolean canConnect, Diagram2 diagram, Component parent, char orientation) {
    char shapeKey = '?';
    DrawSettings attrs = new DrawSettings();
    // canConnect only sets whether the attributes passed to the tool are enabled.
    attrs.setEnabled(canConnect);
    if (diagram != null) {
      if (parent != null) {
        LayoutDialog editor = new LayoutDialog(diagram.getConcept());
        DialogWindow dw = DialogWindow.create(parent,true, 4);
        dw.setTitle(LanguageManager.getInstance().translate("Layout"));
        dw.setContent(editor);
        editor.reloadLayout();
        EdgeStyle style;
        // The model's current style is edited when present, otherwise a fresh EdgeStyle.
        Object current = diagram.getModel().getStyle();
        if (current != null) {
          style = (EdgeStyle)current;
        } else style = new EdgeStyle();
        editor.setLayoutData(style);
        dw.pack();
        dw.show();
        // Any other result than OK leaves the style and diagram
        // untouched.
        if (dw.getResult() == DialogWindow.OK) {
          editor.applyLayoutChanges();
          style = editor.getLayoutData();
          diagram.getModel().setStyle(style);
          shapeKey = editor.getSelectedLayoutCode();
          ShapeCreator ec = ToolFactory2.createByKey(shapeKey);
          boolean r = false;
          if (ec != null)
            r = ec.execute(pos, attrs, diagram, orientation);
          if (!r) shapeKey = '-';
        }
      } else {
        ShapeCreator ec = ToolFactory2.createByKey('b');
        if (ec.execute(pos, attrs, diagram, orientation)) shapeKey = 'b';
        else shapeKey = '-';
      }
    }
    return shapeKey;
  }

  public final static Object NODE_TYPE_KEY = new Object();
  public final static Object EDGE_TYPE_KEY = new Object();

  public LayoutChooser() {
  }
}
