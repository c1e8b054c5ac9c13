/*
 * Exports template bindings through the relationship exporter, typed uml:TemplateBinding with
 * "signature".
 */
package uml.xmi.export;

import app.xmi.export2.RelationshipExporter;

public class TemplateBindingHandler extends RelationshipExporter {

  public TemplateBindingHandler() {
    super("uml:TemplateBinding", "signature");
  }
  
}
