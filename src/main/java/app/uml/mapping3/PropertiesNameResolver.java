/*
 * Collects href properties into a single Properties and builds a dotted name from the package,
 * type and field values. When the element type starts with "uml:", the name is prefixed with a
 * short type name and "~": Interface and Enumeration become Class, uml:Property becomes Property,
 * and other uml: types keep their suffix. joinNameParts is shared with ProjectNameResolver, which
 * swaps the properties field between two groups.
 */
package app.uml.mapping3;

import java.util.Properties;

/**
 * Builds the element name from the package, type and field properties read from the reference,
 * prefixed by the element's type when known.
 */
public class PropertiesNameResolver extends ElementNameResolver {

   /**
    * The map that recordProperty writes to and sourceFolder reads from; subclasses may point it at
    * another map.
    */
   protected Properties properties;

   public PropertiesNameResolver() {
      super();
      properties = new Properties();
   }

   @Override
   protected void recordProperty(final String key, final String value) {
      // A repeated key is prepended: recording jpack-name "a" and then "b" stores "b.a", so later
      // segments become the outer parts of the name.
      if (properties.get(key) != null) {
         properties.setProperty(key, value+"."+properties.getProperty(key));
      } else {
         properties.setProperty(key, value);
      }
   }

   @Override
   protected String buildName() {
      String type;
      if ("uml:Property".equals(elementType)) {
         type = "Property";
      } else if ("uml:Interface".equals(elementType) || "uml:Enumeration".equals(elementType)) {
         type = "Class";
      } else if (elementType != null && elementType.startsWith("uml:")) {
         type = elementType.substring("uml:".length());
      } else {
         type = null;
      }
      // Example: "uml:Enumeration" with jpack-name "p" and jsrctype-name "E" gives "Class~p.E"; an
      // unknown or null type gives just "p.E".
      return type == null ?
                      joinNameParts(properties) :
                      type + "~" + joinNameParts(properties);
   }

   /**
    * Missing keys are skipped without leaving empty dots: jpack-name "p" and jfield-name "f"
    * without jsrctype-name give "p.f", and no keys give an empty string.
    */
   protected final String joinNameParts(final Properties resolved) {
      final StringBuffer buffer = new StringBuffer();
      final String[] keys = {
         "jpack-name",
         "jsrctype-name",
         "jfield-name"};
      for (int i = 0; i < keys.length; i++) {
         final String property = resolved.getProperty(keys[i]);
         if (property != null) {
            if (buffer.length() > 0) buffer.append(".");
            buffer.append(property);
         }
      }
      return buffer.toString();
   }

   @Override
   public final String sourceFolder() {
      // Reads from whichever map the field currently points to; in ProjectNameResolver, once
      // project-id was seen, that is the group after it.
      return properties.getProperty("jsrcroot-srcfolder");
   }
}
