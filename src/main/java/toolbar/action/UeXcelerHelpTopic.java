package toolbar.action;

/**
 * Help topics, each carrying the lowercase key that toString returns and buildHelpUrl places in
 * the topic parameter. Note that UserStoryConfirmations maps to the singular
 * "userstoryconfirmation".
 */
enum UeXcelerHelpTopic {
  @Deprecated
  UseCaseList("usecaselist"),
  @Deprecated
  ActorList("actorlist"),
  RequirementList("requirementlist"),
  @Deprecated
  UseCaseNotes("usecasenotes"),
  UserStoryConversation("userstoryconversation"),
  UserStoryConfirmations("userstoryconfirmation"),
  UserStoryScenario("userstoryscenario"),
  UserStoryScenarioWireframe("userstoryscenariowireframe");
  
  private String topic;

  UeXcelerHelpTopic(String topic) {
    this.topic = topic;
  }

  @Override
  public String toString() {
    return topic;
  }
}
