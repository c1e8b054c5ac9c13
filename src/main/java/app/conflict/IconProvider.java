/*
 * Produces the icon for a uri from one of three sources: the model icon source, the palette
 * registry, or the registry's class icons wrapped in a diagram overlay. The result then gets at
 * most one decoration chosen from the flags. A missing base icon falls back to the default image
 * for the model and cache sources and to a placeholder otherwise. hasIcon answers the same lookup
 * without any fallback or decoration.
 */
package app.conflict;

import javax.swing.Icon;

import teamwork.icons.CheckOutStateIcon;
import teamwork.icons.ConflictOverlayIcon;
import teamwork.icons.DiagramOverlayIcon;
import teamwork.icons.DualStateIcon;
import teamwork.icons.PlaceholderIcon;
import teamwork.icons.StateOverlayIcon;
import app.util.Logger;
import app.project.IconRegistry;
import app2.project.ModelIconSource;
import app.altalix.IconLoader;

public class IconProvider {

  public static final int SOURCE_MODEL = 1;
  public static final int SOURCE_PALETTE = 2;
  public static final int SOURCE_CACHE = 3;
  public static final int SOURCE_DEFAULT = 4;

  private Icon defaultIcon;

  public IconProvider() {
    // Loaded once per provider and shared as the fallback by the model and cache branches.
    defaultIcon = IconLoader.load("icons/JALTATOR/diagram/GenericModel.png");
  }

  public Icon getIcon(String uri, int source, char stateIcon) {
    // Short form with secondary state 'N', baseState true and no read-only or conflict flag, so
    // the result is always wrapped in a StateOverlayIcon with stateIcon.
    return getIcon(uri, source, stateIcon, 'N', true, false, false);
  }

  public Icon getIcon(String uri, int source, char stateIcon, char secondaryStateIcon, boolean baseState, boolean readOnly, boolean conflict) {
    Icon base = null;

    // SOURCE_DEFAULT, or any value other than 1 to 3, matches no branch, so base stays null and
    // becomes a placeholder below.
    if(source == SOURCE_MODEL) {
      base = ModelIconSource.getInstance().loadIcon(uri);

      if(base == null)
        base = defaultIcon;
    } else if(source == SOURCE_PALETTE)
      base = IconRegistry.getInstance().findIcon(uri);
    else if(source == SOURCE_CACHE) {
      Icon classBase = IconRegistry.getInstance().findClassIcon(uri);

      if(classBase == null)
        classBase = defaultIcon;

      base = new DiagramOverlayIcon(classBase);
    }

    // Reached for a palette miss or an unknown source. It logs only when a uri was given, then
    // substitutes a placeholder so the decorations below always have a base.
    if(base == null) {
      if(uri != null)
        Logger.info(">>>>>>> no icon model?: " + uri + ", " + source);

      base = new PlaceholderIcon();
    }

    // Precedence: conflict first; then both state chars set (neither is 'N'); then baseState; then
    // readOnly. For example, stateIcon 'X', secondary 'N', baseState false and readOnly true give
    // a CheckOutStateIcon carrying 'N'. With every flag off the base is returned undecorated.
    if(conflict)
      base = new ConflictOverlayIcon(base);
    else if(stateIcon != 'N' &&
            secondaryStateIcon != 'N')
      base = new DualStateIcon(base, stateIcon, secondaryStateIcon);
    else if(baseState)
      base = new StateOverlayIcon(base, stateIcon);
    else if(readOnly)
      base = new CheckOutStateIcon(base, secondaryStateIcon);

    return base;
  }

  public Icon createIcon(String uri, int source, char stateIcon, char secondaryStateIcon, boolean baseState, boolean readOnly, boolean conflict) {
    return getIcon(uri, source, stateIcon, secondaryStateIcon, baseState, readOnly, conflict);
  }

  /**
   * Source 4 and unknown values fall to the class-icon check here, whereas getIcon returns a
   * placeholder for them.
   */
  public boolean hasIcon(String uri, int source) {
    if(source == SOURCE_MODEL)
      return (ModelIconSource.getInstance().loadIcon(uri) != null);
    else if(source == SOURCE_PALETTE)
      return (IconRegistry.getInstance().findIcon(uri) != null);
    else
      return (IconRegistry.getInstance().findClassIcon(uri) != null);
  }
}
