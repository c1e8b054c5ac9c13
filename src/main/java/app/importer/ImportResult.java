package app.importer;

import app.model.ModelElement3;

/**
 * Result of Importing a Model Element
 *
 * @see FileImporter
 */

public class ImportResult
{
  /**
   * This is null when the root element had no handler.
   */
  private ModelElement3 model;

  /**
   * This stays null unless at least one message was reported.
   */
  private String[] messages;

  /**
   * Standard Constructor
   */
  public ImportResult() {
    super();
  }

  public void setModel(ModelElement3 model) {
    this.model = model;
  }

  public ModelElement3 getModel() {
    return model;
  }

  /**
   * The imported file's model: the element made for its root element.
   */
  public ModelElement3 getRootElement() {
    return model;
  }

  public String[] getMessages() {
    return messages;
  }

  public void setMessages(String[] messages) {
    this.messages = messages;
  }
}
