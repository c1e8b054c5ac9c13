/*
 * Fills the decision/merge connection point style submenu with three radio items the first time it
 * is opened: Follow Diagram (2), Connect to Vertex (0) and Default (1). Each item gets the
 * element's current style and a shared DecisionMergeStyleAction. The Follow Diagram label also
 * names the style the diagram supplies. For an activity diagram that style is the diagram's own
 * default; for any other diagram it comes from the application options.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.i18n.LanguageManager;
import app.config2.AppConfig;
import app.model.KeyBuilder;
import app.shape.DecisionMergeElement;
import app.view.ActivityDiagramUI;
import app.diagram.Diagram2;

class DecisionMergeStyleMenuListener implements MenuListener
{
  final DecisionMergeNodeMenu listener;
  private String suffix;

  DecisionMergeStyleMenuListener(DecisionMergeNodeMenu listener,
    String suffix)
  {
    this.listener = listener;
    this.suffix = suffix;
  }

  public void menuSelected(MenuEvent e)
  {
    JMenu decisionMergeStyleMenu = (JMenu) e.getSource();
    // The listener removes itself first, so later openings keep the items already added instead of
    // appending another set.
    decisionMergeStyleMenu
      .removeMenuListener(DecisionMergeStyleMenuListener.this);
    int decisionMergeNodeStyle = ((DecisionMergeElement) listener.element)
      .getConnectionPointStyle();
    // This local variable shadows the listener field, which is why the menu builder is reached
    // through this.listener below.
    DecisionMergeStyleAction listener = new DecisionMergeStyleAction(
      this);
    String defaultString = "Default";
    String connectToVertex = "Connect to Vertex";
    LanguageManager lang = LanguageManager.getInstance();
    String followDiagram = "Follow Diagram";
    boolean connectToVertexFlag;
    Diagram2 d = this.listener.element.getDiagram();
    if (d instanceof ActivityDiagramUI)
    {
      // In an activity diagram, a default style of 0 makes the label show Connect to Vertex.
      connectToVertexFlag = ((ActivityDiagramUI) d).getDefaultConnectionPointStyle() == 0;
    }
    else
    {
      // For any other diagram, the option is cast to byte and any nonzero value shows Connect to
      // Vertex; an option of 0 gives "Follow Diagram (Default)".
      connectToVertexFlag = (byte) AppConfig
        .get().getOptions().getConnectionPointStyleOption() != 0;
    }
    String defStyle = connectToVertexFlag ? connectToVertex
      : defaultString;

    // The label is built from translated parts, for example "Follow Diagram (Connect to Vertex)".
    // That is why this item uses createRadioItemWithText.
    decisionMergeStyleMenu
      .add(this.listener
        .createRadioItemWithText(
        decisionMergeNodeStyle,
        2,
        new StringBuffer(lang.translate(followDiagram))
        .append(" (")
        .append(lang.translate(defStyle))
        .append(')').toString(),
        null,
        listener,
        KeyBuilder.build(
        suffix,
        "decisionMergeNodeConnectionPointStyle"),
        "DecisionMergeNodeConnectionPointStyleFollowDiagram"));
    decisionMergeStyleMenu
      .add(this.listener
      .createRadioItem(
      decisionMergeNodeStyle,
      0,
      connectToVertex,
      null,
      listener,
      KeyBuilder.build(
      suffix,
      "decisionMergeNodeConnectionPointStyle"),
      "DecisionMergeNodeConnectionPointStyleConnectToVertex"));
    decisionMergeStyleMenu
      .add(this.listener
      .createRadioItem(
      decisionMergeNodeStyle,
      1,
      defaultString,
      null,
      listener,
      KeyBuilder.build(
      suffix,
      "decisionMergeNodeConnectionPointStyle"),
      "DecisionMergeNodeConnectionPointStyleDefault"));
  }

  /**
   * Closing or cancelling the menu needs no handling.
   */
  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuCanceled(MenuEvent e)
  {
  }
}
