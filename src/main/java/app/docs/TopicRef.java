/*
 * Pairs a connector with the unique html file name PageRegistry gave it; getHref and getFileName
 * return that same name.
 */
package app.docs;

import app.diagram.Connector;

public class TopicRef {
  private final Connector topic;
  private final String fileName;

  public TopicRef(Connector topic, String fileName)
  {
    this.topic = topic;
    this.fileName = fileName;
  }

  public Connector getTopic()
  {
    return topic;
  }

  public String getFileName()
  {
    return fileName;
  }

  /** The page's file, as links name it. */
  public String getHref()
  {
    return getFileName();
  }
}
