/*
 * Sign-in page variant whose header is a red banner saying that the subscription account is
 * invalid or being consumed, shown above the usual sign-in body. createHeader builds the banner,
 * and the outer and inner status layouts position it by reading the label and panel fields
 * directly. The page returns no title or subtitle, and its buttons are Back and Close.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.util.UiScale;

public class AccountStatusPanel extends LicenseSignInPage {
    /**
     * AccountStatusInnerLayout positions these three labels, and AccountStatusOuterLayout
     * positions contentPanel.
     */
    JLabel logoLabel;
    JLabel statusLabel;
    JLabel signInPrompt;
    JPanel contentPanel;
    /**
     * Chooses the status message. It stays false unless configure sets it.
     */
    private boolean invalid;

    public AccountStatusPanel(LicenseDialog frame) {
        this(frame, false);
    }

    public AccountStatusPanel(LicenseDialog frame, boolean invalid) {
        super(frame, invalid);
    }
    
    @Override
    protected void configure(Object... params){
        super.configure(params);
        // params[0] is expected to be the Boolean passed to the superclass constructor, and a
        // non-Boolean value throws here. createHeader reads this flag, so it must be set before
        // the header is built.
        this.invalid = (Boolean) params[0];
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    protected JComponent createHeader() {  
        JPanel p = new JPanel(new AccountStatusOuterLayout(this));
        p.setOpaque(false);       

        contentPanel = new JPanel(new AccountStatusInnerLayout(this));
        contentPanel.setBackground(Color.RED);

        LanguageManager lm = LanguageManager.getInstance();

        logoLabel = new JLabel(LicenseResources.getEditionName());
        logoLabel = SwingUtil.applyColorAndFontSize(logoLabel, Color.WHITE, 20);
        
        // True selects the invalid-account message; false selects the being-consumed message.
        if (invalid) {
        	statusLabel = new JLabel(lm.translate("Your subscription account is invalid."));
        }else{
        	statusLabel = new JLabel(lm.translate("Your subscription account is being consumed."));        	
        }
              
        statusLabel = SwingUtil.applyColorFontSizeStyle(statusLabel, Color.WHITE, 30, Font.BOLD);
        
        signInPrompt = new JLabel(lm.translate("Please sign in to start application."));
        signInPrompt = SwingUtil.applyColorFontSizeStyle(signInPrompt, Color.WHITE, 30, Font.BOLD);       
        
        contentPanel.add(logoLabel);
        contentPanel.add(statusLabel);
        contentPanel.add(signInPrompt);

        p.add(contentPanel);
        // The preferred height is fixed; the outer layout fills the part from scale(42) to
        // scale(192) with the content panel.
        p.setPreferredSize(new Dimension(LicenseDialog.PAGE_WIDTH, UiScale.getInstance().scale(192)));

        return p;
    }

@Override
public DialogButton[] getButtons() {
	return new DialogButton[]{ createBackButton(), createCloseButton()};
}
}
