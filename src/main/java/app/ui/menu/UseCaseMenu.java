/*
 * Extends the base menu for actor elements with a Display Option submenu. It also adds a Generate
 * Use Cases from Goals item when any of the actor's goals has a non-blank nickname.
 */
package app.ui.menu;

import java.util.Iterator;

import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.model.ActorNode2;
import app.model.GoalCollection;
import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.altalix.Icons;

public class UseCaseMenu extends AbstractMenuBuilder
{
  public UseCaseMenu(ApplicationContext project) throws Exception
  {
    super(project);
  }

  @Override
  protected boolean addPresentationOptions(JMenu popupMenu, String flag)
  {
    boolean result = true;

    JMenu displayOptionMenu = createSubMenu("displayOption", flag, LanguageManager.getInstance()
            .translate("Display Option"));
    displayOptionMenu.setIcon(Icons.SUBMENU_ICON);
    popupMenu.add(displayOptionMenu);
    // The submenu is added empty; ActorDisplayOptionListener receives its menu events.
    displayOptionMenu.addMenuListener(new ActorDisplayOptionListener(this, flag));

    // The display submenu is placed before the base options. Because result starts true, OR-ing in
    // the superclass result always gives true.
    result |= super.addPresentationOptions(popupMenu, flag);

    return result;
  }

  @Override
  protected void buildModelItems(ModelElement3 diagramElement)
  {
    super.buildModelItems(diagramElement);
    // The cast requires the element's model element to be an ActorNode2.
    ActorNode2 actorNode = (ActorNode2) this.element.getModelElement();
    boolean hasNickname = false;

    GoalCollection group = actorNode.getGoals(false);
    // A null goal collection or a null iterator leaves the item out.
    if (group != null)
    {
      Iterator iter = group.elementIterator();
      if (iter != null)
      {
        while (!hasNickname && iter.hasNext())
        {
          ModelElement3 em = (ModelElement3) iter.next();
          String str = em.getNickname();
          // Whitespace-only nicknames don't count, and the loop stops at the first non-blank
          // nickname.
          if (str != null && str.trim().length() > 0)
          {
            hasNickname = true;
          }
        }
      }
    }

    if (hasNickname)
    {
      add(createActionItem("GenerateUseCasesFromGoals", null,
              LanguageManager.getInstance().translate("Generate Use Cases from Goals"),
              IconLoader.getIcon("icons/JALTATOR/diagram/usecasediagram/UseCase.png")));
      // The handler is attached through getAction, using the same id that created the item.
      getAction("GenerateUseCasesFromGoals").setHandler(new Persistence(this));
    }
  }

}
