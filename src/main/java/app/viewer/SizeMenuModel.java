package app.viewer;

import app.editor.FontHolder;
import app.editor.FontSettings;
import app.popup.PopupItems;

/**
 * The font size menu of a step editor: larger, smaller and the default size of its font model.
 */
public class SizeMenuModel extends PopupItems {

    public SizeMenuModel(FontSettings settings, FontHolder fonts) {
        super(new Object[] {settings.sizeAction(fonts, "Larger", 1), settings.sizeAction(fonts, "Smaller", -1),
            settings.sizeAction(fonts, "Default Size", 0)});
    }
}
