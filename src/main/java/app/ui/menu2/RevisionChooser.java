/*
 * Context menu for a source model in a tree view. When the tree is a ClassBrowser and
 * instantReverseEnabled is set, it shows an Instant Reverse item, a separator, the reverse
 * suggestions and another separator. The update-all item always comes last.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.browser3.ClassBrowser;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.source.SourceModel;
import app.galriza.BaseTreeView;

public class RevisionChooser extends TreeContextMenu2 implements MenuMarker {
    private SourceModel model;

    public RevisionChooser(SourceModel model, BaseTreeView tree) {
        super(tree);
        this.model = model;
        buildMenuItems(tree);
    }

    private void buildMenuItems(BaseTreeView tree) {
        LanguageManager languageManager = LanguageManager.getInstance();
        // This ClassBrowser check is what lets InstantReverseListener cast the tree without
        // checking its type again.
        if ((tree instanceof ClassBrowser) && PlatformFlags.instantReverseEnabled) {
            JMenuItem instantReverse = new JMenuItem(
                    languageManager.translate("Instant Reverse..."));
            instantReverse.setIcon(IconLoader.load(
                    "icons/JALTATOR/toolbar/InstantReverse.png"));
            instantReverse.addActionListener(new InstantReverseListener(this));

            add(instantReverse);
            addSeparator();
            addReverseSuggestions();
            addSeparator();
        }

        addUpdateAllItem();
    }
}
