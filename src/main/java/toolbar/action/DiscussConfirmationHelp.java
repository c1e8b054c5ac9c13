/*
 * Help action whose popup explains confirmation items. It fills a HelpPanel with the shared
 * Discuss icon, a translated title and description, and a help URL built for the
 * UserStoryConfirmations topic.
 */
package toolbar.action;

import app.search.HelpPanel;
import app.i18n.LanguageManager;

public class DiscussConfirmationHelp extends HowToAction {
  public DiscussConfirmationHelp() {
    LanguageManager translator = LanguageManager.getInstance();
    String iconPath = "icons/JALTATOR/toolbar/UeXceler/Discuss.png";
    String title = translator.translate("Items to be confirmed in user acceptance test");
    String description = translator.translate("Confirmation items are used to determine when a user story is complete. These items should be followed strictly both in implementation and testing to ensure that the objectives the conversation set have been achieved properly.");
    String url = buildHelpUrl(UeXcelerHelpTopic.UserStoryConfirmations);
    setHelpInfo(new HelpPanel(iconPath, title, description, url));
  }
}
