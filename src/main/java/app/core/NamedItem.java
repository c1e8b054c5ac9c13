/*
 * Pairs a name with a code element. Both are set once in the constructor, because their setters
 * are private and nothing else assigns them. Subclasses add their own meaning to the pair.
 */
package app.core;

import app.codesync.AbstractCodeElement;

public abstract class NamedItem
{
  private String name;
  private AbstractCodeElement element;

  public NamedItem(String name, AbstractCodeElement element)
  {
    super();
    setName(name);
    setElement(element);
  }

  private void setName(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  private void setElement(AbstractCodeElement element)
  {
    this.element = element;
  }

  public AbstractCodeElement getElement()
  {
    return element;
  }

}
