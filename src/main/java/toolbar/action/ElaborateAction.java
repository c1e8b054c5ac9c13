/*
 * Help action whose popup content depends on the editor's state. The constructor starts with the
 * scenario set. Each performAction switches helpInfo to the wireframe set when project.hasDesign()
 * is true, or back to the scenario set otherwise, before HowToAction shows or hides the popup. The
 * static getters form two matching icon, title, description and URL sets.
 */
package toolbar.action;

import app.search.HelpPanel;
import app.i18n.LanguageManager;
import v.pl.DiagramEditor;

public class ElaborateAction extends HowToAction {
  /**
   * Despite its name, this field holds a DiagramEditor, and only hasDesign() is queried on it.
   */
  private final DiagramEditor project;

  public ElaborateAction(DiagramEditor project) {
    this.project = project;
    String iconPath = getElaborateIconPath();
    String title = getElaborateTitle();
    String description = getElaborateDescription();
    String url = getElaborateUrl();
    setHelpInfo(new HelpPanel(iconPath, title, description, url));
  }

  @Override
  public boolean performAction() {
    if (project.hasDesign()) {
      // The update runs before the toggle, so a popup opened by this click shows the matching set.
      // It also runs when the click closes the popup.
      helpInfo.update(getDesignIconPath(), getDesignTitle(), getDesignDescription(), getDesignUrl());
    }
    else {
      helpInfo.update(getElaborateIconPath(), getElaborateTitle(), getElaborateDescription(), getElaborateUrl());
    }
    return super.performAction();
  }

  /**
   * These getters are static, so the same content can be read without an instance. Text is
   * translated on each call through the LanguageManager singleton.
   */
  public static String getElaborateIconPath() {
    return "icons/JALTATOR/toolbar/UeXceler/Elaborate.png";
  }

  public static String getElaborateTitle() {
    LanguageManager translator = LanguageManager.getInstance();
    return translator.translate("Record the system interaction");
  }

  public static String getElaborateDescription() {
    LanguageManager translator = LanguageManager.getInstance();
    return translator.translate("Write user-story-level scenarios to describe how user will use your system to achieve the objective as defined by the user story. The scenarios written should be understandable by both your customer and the development team. ");
  }

  /**
   * Both URLs go through HowToAction.buildHelpUrl, using the UserStoryScenario and
   * UserStoryScenarioWireframe topics.
   */
  public static String getElaborateUrl() {
    return buildHelpUrl(UeXcelerHelpTopic.UserStoryScenario);
  }



  public static String getDesignIconPath() {
    return "icons/JALTATOR/toolbar/UeXceler/Design.png";
  }

  public static String getDesignTitle() {
    return LanguageManager.getInstance().translate("Visualize your Scenario by wireframes");
  }

  public static String getDesignDescription() {
    LanguageManager translator = LanguageManager.getInstance();
    return translator.translate("Showing the system screen flow to your customer during requirements gather guarantees he/she knows what will be delivered by the end of the project. To achieve this, instead of doing heavy system prototyping, you can \u201csketch\u201d the user interface with wireframes. With wireframes attached to scenario, you can show your customer the scenario visually to obtain their consent. With user consent, actual screen design can be produced referencing the wireframe.");
  }

  public static String getDesignUrl() {
    return buildHelpUrl(UeXcelerHelpTopic.UserStoryScenarioWireframe);
  }

}
