/*
 * A checkable tree leaf that stands for one fixed extra diagram kind, keyed by one of the string
 * constants below. The constructor passes the key to setResource, which stores it as the user
 * object, translates it into the caption and looks up an icon path in the static table. Selection
 * is a plain flag. getSelectedObjects and setSelectedObjects exchange the key, with ":" and the
 * qualifier appended when a qualifier is set, so a saved selection matches only a leaf that has
 * the same key and qualifier.
 */
package app.tree6;

import java.util.Hashtable;

import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class DiagramLeafNode extends ResourceNode {
   public static final String STEREOTYPE               = "Stereotype";
   public static final String USE_CASE_STATEMENTS      = "Use Case Statements";
   public static final String GENERAL_USER_STORIES     = "General User Stories";
   public static final String STORYBOARD               = "Storyboard";
   @Deprecated
   public static final String ACTORS_GRID              = "Actors Grid";
   @Deprecated
   public static final String USE_CASES_GRID           = "Use Cases Grid";
   @Deprecated
   public static final String REQUIREMENTS_GRID        = "Requirements Grid";
   @Deprecated
   public static final String GLOSSARY_GRID            = "Glossary Grid";

   /**
    * Maps each key constant to the resource path of its icon; for a key with no entry, setResource
    * does not assign the icon field.
    */
   private static final Hashtable<String, String> ICON_PATHS = new Hashtable<String, String>();

   static {
      ICON_PATHS.put(STEREOTYPE,           "icons/JALTATOR/diagram/Stereotype.png");
      ICON_PATHS.put(USE_CASE_STATEMENTS,  "icons/JALTATOR/toolbar/UeXceler/UseCaseStatements.png");
      ICON_PATHS.put(GENERAL_USER_STORIES, "icons/JALTATOR/toolbar/UeXceler/UserStories.png");
      ICON_PATHS.put(STORYBOARD,           "icons/JALTATOR/diagram/wireframediagram/WireframeScenario.png");
      ICON_PATHS.put(ACTORS_GRID,          "icons/JALTATOR/diagram/elementgrid/ActorsGrid.png");
      ICON_PATHS.put(USE_CASES_GRID,       "icons/JALTATOR/diagram/elementgrid/UseCasesGrid.png");
      ICON_PATHS.put(REQUIREMENTS_GRID,    "icons/JALTATOR/diagram/elementgrid/RequirementsGrid.png");
      ICON_PATHS.put(GLOSSARY_GRID,        "icons/JALTATOR/diagram/elementgrid/GlossarysGrid.png");
   }

   private boolean selected;
   /**
    * Suffix added to the key when selections are read or matched; null means the bare key is used.
    */
   private final String qualifier;

   public DiagramLeafNode(String name, String qualifier) {
      this.qualifier = qualifier;
      setResource(name);
   }

   @Override
   public TreePath[] getSelectedPaths() {
      // Returns null rather than an empty array when the leaf is not selected, so callers that
      // gather paths must skip null.
      if (isSelected()) {
         return new TreePath[] { new TreePath(this.getPath()) };
      }
      return null;
   }

   @Override
   public Object[] getSelectedObjects() {
      if (isSelected()) {
         if (qualifier == null) {
            return new Object[] { getUserObject() };
         }
         // Example: key Storyboard with qualifier q gives the single string "Storyboard:q".
         return new Object[] { getUserObject() +":"+ qualifier };
      }
      return null;
   }

   @Override
   public String getTooltip() {
      return null;
   }

   @Override
   public boolean isCheckable() {
      return true;
   }

   @Override
   public boolean isPartial() {
      return true;
   }

   @Override
   public boolean isSelected() {
      return selected;
   }

   @Override
   public void setSelected(boolean select) {
      selected = select;
   }

   /**
    * Checking the box and selecting the leaf both change the same flag.
    */
   @Override
   public void setChecked(boolean select) {
      setSelected(select);
   }

   @Override
   public void setSelectedObjects(Object[] objs) {
      // A null array clears the selection; otherwise the leaf is cleared first and selected again
      // only if some entry equals its key.
      if (objs != null) {
         setSelected(false);
         Object ref = getUserObject();

         if (qualifier != null) {
            // Built the same way as in getSelectedObjects, so a value read there matches here.
            ref = ref +":"+ qualifier;
         }
         for (int i = 0; i < objs.length; i++) {
            // equals is called on ref, so a null entry in objs simply fails to match.
            if (ref == objs[i] || ref.equals(objs[i])) {
               setSelected(true);
               break;
            }
         }
      } else {
         setSelected(false);
      }
   }

   @Override
   public void setResource(Object arg) {
      // Non-string arguments are ignored, which leaves the user object, caption and icon as they
      // were.
      if (arg instanceof String) {
         super.setUserObject(arg);
         // The key is also the translation key for the visible caption, while the untranslated key
         // stays as the user object used for selection matching.
         caption = LanguageManager.getInstance().translate((String) arg);
         Object path = ICON_PATHS.get(arg);

         if (path instanceof String) {
            icon = IconLoader.loadIcon((String) path);
         }
      }
   }

   @Override
   public void notifyChanged() {}

}
