/*
 * Contract for code-element handlers: findOrCreateElement makes and links an element under a
 * parent, then loadFromHolder fills it and returns its rule node.
 */
package codesync;

public interface CodeElementSync extends ElementSyncHandler {
  public app.model3.ModelElement2 findOrCreateElement(app.xml.XmlElement holder, app.model3.ModelElement2 parent);
  public app.sync.rules.RuleNode loadFromHolder(app.xml.XmlElement holder, app.model3.ModelElement2 element,
                                           app.model.ModelElement3 parentElement,
                                           app.model.ModelRepository2 repository);
}
