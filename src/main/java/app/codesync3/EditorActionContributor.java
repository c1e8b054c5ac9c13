package app.codesync3;

import org.eclipse.ui.IActionBars;

/**
 * Designer Actions contributor for editor parts
 */
public interface EditorActionContributor extends ActionContributor {
    /**
     * Hooks into the editor's action bars.
     */
    public void contributeToActionBars(IActionBars actionBars);

    public void onActivate();

    public void onDeactivate();
}
