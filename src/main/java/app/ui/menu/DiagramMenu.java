/*
 * Builds the context menu for a diagram-linked element. It adds an Associate to Diagram item, and
 * an Open Diagram item when the model element has a diagramId property. It adds a Visualize
 * Related Diagrams navigation item when that diagram exists in the project, and four frame title
 * style radio items. Each item's handler holds this menu and acts on the menu's element.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.model.DiagramLinked;
import app.shape.KeyUtil;
import app.diagram.Diagram2;
import app.altalix.IconLoader;

public class DiagramMenu extends AbstractMenuBuilder
{
  public DiagramMenu(ApplicationContext context) throws Exception
  {
    super(context);
  }

  @Override
  protected void initMenu()
  {
    super.initMenu();
    addSeparator();
    // initMenu adds the open item after a separator, and adds no item when the diagramId property
    // is null.
    addOpenDiagramItem(null, LanguageManager.getInstance());
  }

  @Override
  protected void buildMenu(boolean mnemonics)
  {
    LanguageManager lang = LanguageManager.getInstance();
    // Superclass buildMenu runs twice, first without mnemonics, then with the caller's choice after
    // the extra items are added.
    super.buildMenu(false);
    addAssociateItem(lang);
    // Adding this again in buildMenu means the open item may appear twice when both paths run.
    addOpenDiagramItem(null, lang);
    super.buildMenu(mnemonics);
  }

  private void addAssociateItem(LanguageManager lang)
  {
    JMenuItem item = createMenuItem("AssociationToDiagram", null, lang
      .translate("Associate to Diagram..."),
      IconLoader.getIcon("icons/toolbar/empty.gif"));
    // The handler is attached through getAction, using the same id string that created the item.
    getAction("AssociationToDiagram").setHandler(new AssociateToDiagramAction(this));
    add(item);
  }

  private void addOpenDiagramItem(String flag, LanguageManager lang)
  {
    // A null diagramId property means no Open Diagram item; an empty string still adds one.
    String modelId = element.getModelElement().getModelPropertyAsString("diagramId");
    if (modelId != null)
    {
      JMenuItem item = createMenuItem("OpenDiagram", flag, lang
        .translate("Open Diagram"), IconLoader
        .getIcon("icons/toolbar/FileOpen.png"));
      getAction("OpenDiagram").setHandler(new OpenDiagramAction(this));
      add(item);
    }
  }

  @Override
  protected void addNavigationItems(JMenu popupMenu, String flag, LanguageManager lang)
  {
    super.addNavigationItems(popupMenu, flag, lang);

    // The model element is cast to DiagramLinked. Here both a null id and an empty id skip the
    // item.
    String id = ((DiagramLinked) element.getModelElement()).getDiagramId();
    if (id != null && id.length() > 0)
    {
      Diagram2 activeDiagram = element.getDiagram();
      // The id is looked up in the active diagram's project, so an id with no matching diagram
      // adds nothing.
      if (activeDiagram.getProject().findDiagram(id) != null)
      {
        popupMenu.add(createTextMenuItem("VisualizeRelatedDiagrams", flag, lang
          .translate("Visualize Related Diagrams")));
        getAction("VisualizeRelatedDiagrams").setHandler(new VisualizeRelatedDiagramsAction(this));
      }
    }
  }

  @Override
  protected boolean addPresentationOptions(JMenu popupMenu, String flag)
  {
    super.addPresentationOptions(popupMenu, flag);
    
    // The element's current style is passed to each radio item, together with that item's own
    // value.
    int style = ((KeyUtil) element).getFrameTitleStyle();

    FrameTitleStyleAction action = new FrameTitleStyleAction(this);

    // Items appear in the order No Border (2), Border Only (3), Frame Only (0) and Frame with Icon
    // (1). All of them share one FrameTitleStyleAction and the same flag.
    popupMenu.add(createRadioItem(style,
      2, "No Border", null, action, flag,
      "NoBorder"));
    popupMenu.add(createRadioItem(style,
      3, "Border Only", null, action, flag,
      "BorderOnly"));
    popupMenu.add(createRadioItem(style,
      0, "Frame Only", null, action, flag,
      "FrameOnly"));
    popupMenu.add(createRadioItem(style,
      1, "Frame with Icon", null,
      action, flag, "FrameWithIcon"));
      
    // Returns true whatever the superclass call returned.
    return true;
  }
}
