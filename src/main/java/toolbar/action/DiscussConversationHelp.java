/*
 * Help action whose popup explains the conversation pane. Its HelpPanel uses the same Discuss icon
 * as the confirmation help, translated text, and a URL for the UserStoryConversation topic.
 */
package toolbar.action;

import app.search.HelpPanel;
import app.i18n.LanguageManager;

public class DiscussConversationHelp extends HowToAction {
  public DiscussConversationHelp() {
    LanguageManager translator = LanguageManager.getInstance();
    String iconPath = "icons/JALTATOR/toolbar/UeXceler/Discuss.png";
    String title = translator.translate("Note the details of user story");
    String description = translator.translate("Discussions are held between stakeholders (customer, development team, etc.) to discuss the details of user stories. Key ideas emerged during the discussions are noted here, the Conversation pane.");
    String url = buildHelpUrl(UeXcelerHelpTopic.UserStoryConversation);
    setHelpInfo(new HelpPanel(iconPath, title, description, url));
  }
}
