/*
 * Static helpers that apply shared setup to help dialogs and buttons, translating their text keys
 * through LanguageManager.
 */
package app.help.ui;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class UiFactory {

    public static void configureLayout(BaseDialog2 ___dlg,
                                       int ___width,
                                       int ___height,
                                       String ___title) {
        
        ___dlg.setSize(___width, ___height);
        ___dlg.setLayoutMode(4);
        ___dlg.setTitle(LanguageManager.getInstance().translate(___title));
        ___dlg.setResizable(true);
    }
    
    public static JButton configureButton(String ___keyId,
                                          String ___iconId,
                                          ActionListener ___listener,
                                          JButton ___jb) {

        String label = LanguageManager.getInstance().translate(___keyId);
        
        // With an icon id, the button shows only the icon and the translated label becomes its
        // tooltip. Without one, the label becomes the button text.
        if (___iconId != null) {
            ___jb.setIcon(IconLoader.getIcon(___iconId));
            ___jb.setToolTipText(label);
        } else {
            ___jb.setText(label);
        }
        ___jb.addActionListener(___listener);
        // Returns the same button that was passed in, so the call can wrap its construction.
        return ___jb;
    }
}
