package app.uml.mapping3;

import app.util.Logger;
import app.uml.diagram.ProfileImporter;
import app.uml.diagram.StringPair;
import app.xml.XmlElement;

/**
 * ElementNameResolver is a helper class to read element names in non-standard chunks of xml.
 */
public abstract class ElementNameResolver {

   /**
    * Set by resolveName and read by the subclasses' buildName to choose the name prefix; stays
    * null when neither the child nor the parent carries a type.
    */
   public String elementType;

   /**
    * Root part of a non-mmi href as returned by parseHref; left unchanged when the href is
    * mmi-style or parseHref returns null.
    */
   private String resourceRoot;

   private static final String PROJECT_ID_KEY = "project-id";
   private static final String SRCROOT_KEY = "jsrcroot-srcfolder";
   private static final String PACKAGE_KEY = "jpack-name";
   private static final String SRCTYPE_KEY = "jsrctype-name";
   private static final String FIELD_KEY   = "jfield-name";

   /**
    * Receives each key=value pair in the order it appears in the href; subclasses decide how
    * repeated keys and ordering are kept.
    */
   protected abstract void recordProperty(String key, String value);

   /**
    * Called at the end of resolveName when no direct name was found, after every pair was
    * recorded.
    */
   protected abstract String buildName();

   public abstract String sourceFolder();

   /**
    * Returns parseHref's value directly when there is one; otherwise builds the name from the
    * recorded properties, including when the child has no href at all.
    */
   public final String resolveName(final XmlElement parent, final XmlElement chidlElement) {
      elementType = chidlElement.getAttribute("xmi:type", null);
      if (elementType == null) {
         elementType = parent.getAttribute("type", null);
      }
      final String id = chidlElement.getAttribute("href", null);
      if (elementType == null) {
         // A missing type only logs a warning, and resolution goes on with elementType null, which
         // the subclasses' buildName handles as "no prefix".
         Logger.warn(">> cannot read element's type: " + id + ", " + chidlElement.getParent().getAttributeValue("xmi:id"));
      }
      if (id != null) {
          if (id.startsWith("mmi:///#")) {
             // key=value pairs separated by "%5B"
             final String projectId = id.substring("mmi:///#".length()).replaceAll("%5E", "-");
             String p = projectId;
             int n = p.indexOf("%5B");
             while (n > 0) {
                 final String part = p.substring(0, n);
                 // Segments without "=" are skipped without a warning.
                 final int eq = part.indexOf("=");
                 if (eq > -1) {
                     final String key = part.substring(0, eq);
                     final String value = part.substring(eq + 1);
                     recordProperty(key, value);
                 }
                 p = p.substring(n + "%5B".length());
                 n = p.indexOf("%5B");
             }
             // The last segment has no trailing separator, so it is handled after the loop; if it
             // has no "=" it is dropped.
             n = p.indexOf("=");
             if (n > -1) {
                 final String key = p.substring(0, n);
                 final String value = p.substring(n + 1);
                 recordProperty(key, value);
             }
         } else {
             // Non-mmi references are resolved by the profile importer, whose key is kept as the
             // resource root.
             final StringPair resourcePair = ProfileImporter.parseHref(chidlElement);
             if (resourcePair != null) {
                 resourceRoot = resourcePair.key;
                 if (resourcePair.value != null) {
                     return resourcePair.value;
                 }
             }
         }
      }
      return buildName();
   }

   public final String getResourceRoot() {
      return resourceRoot;
   }
}
