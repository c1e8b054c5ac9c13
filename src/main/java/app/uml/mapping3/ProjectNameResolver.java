/*
 * Builds names for edge references by keeping the recorded properties in two groups: pairs up to
 * and including project-id go into one Properties, and pairs after it go into the other. The
 * inherited properties field is switched from the first group to the second inside recordProperty,
 * so the order of pairs in the href decides which group each key lands in. buildName joins both
 * groups and orders them according to the element type.
 */
package app.uml.mapping3;

import java.util.Properties;

/**
 * Resolver that keeps properties read before and after the project id apart
 * and joins them as <code>source~target</code>, reversed for generalizations,
 * realizations and extends.
 */
public class ProjectNameResolver extends PropertiesNameResolver {

   private Properties preProjectProperties;
   private Properties projectProperties;

   public ProjectNameResolver() {
      super();
      preProjectProperties = new Properties();
      projectProperties = new Properties();
      // Start collecting into the pre-project group; recordProperty redirects the pairs that
      // follow project-id.
      properties = preProjectProperties;
   }

   @Override
   protected void recordProperty(final String key, final String value) {
      // The project-id pair itself is stored in the pre-project group, because the switch happens
      // only after it is stored.
      super.recordProperty(key, value);
      if ("project-id".equals(key)) {
         properties = projectProperties;
      }
   }

   @Override
   protected String buildName() {

      final String preProjectPart = super.joinNameParts(preProjectProperties);

      final String projectPart = super.joinNameParts(projectProperties);

      String type;
      // Only Property and InterfaceRealization get special names here; unlike the parent class,
      // Interface and Enumeration keep their own suffix.
      if ("uml:Property".equals(elementType)) {
         type = "Property";
      } else if ("uml:InterfaceRealization".equals(elementType)) {
         type = "Realization";
      } else if (elementType != null && elementType.startsWith("uml:")) {
         type = elementType.substring("uml:".length());
      } else {
         type = null;
      }

      // Example: with pre "a.B" and project "c.D", "uml:Generalization" gives
      // "Generalization~c.D~a.B", "uml:Dependency" gives "Dependency~a.B~c.D", and a null type
      // gives "a.B~c.D".
      if (type == null) {
         return preProjectPart + "~" + projectPart;
      } else if (
            "Generalization".equals(type) ||
            "Realization".equals(type) ||
            "Extend".equals(type)) {
         return type + "~" + projectPart + "~" + preProjectPart;
      } else {
         return type + "~" + preProjectPart + "~" + projectPart;
      }
   }
}
