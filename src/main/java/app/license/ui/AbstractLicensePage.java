/*
 * Builds the shared body of licence pages: a left column with a styled title label and an optional
 * footer, and a right form area supplied by the subclass. createBody stores both parts in fields
 * that LicensePageLayout reads when it positions them.
 */
package app.license.ui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.util.UiScale;

public abstract class AbstractLicensePage extends TitledPage {

    JComponent formArea;

    JLabel titleLabel;

    JComponent footer;

    JPanel bodyPanel;

    public AbstractLicensePage(LicenseDialog frame, Object... params){
        super(frame, params);
    }
    
    @Override
    protected JComponent createBody() {
        JPanel p = new JPanel(new LicensePageLayout(this));
        p.setOpaque(false);

        bodyPanel = new JPanel(new HeaderLayout(this));
        bodyPanel.setOpaque(false);

        // The title text sits centred under its icon, with a scaled 16-pixel gap between them.
        titleLabel = SwingUtil.applyColorAndFontSize(createTitle(), Color.BLACK, 17);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        titleLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
        titleLabel.setIconTextGap(UiScale.getInstance().scale(16));
        bodyPanel.add(titleLabel);

        // The default footer is null, and then the left column holds only the title.
        footer = createFooter();
        if (footer != null) {
            bodyPanel.add(footer);
        }

        formArea = createFormComponent();

        // LicensePageLayout calls setBounds on formArea, so createFormComponent must not return
        // null.
        p.add(bodyPanel);
        p.add(formArea);

        return p;
    }
    
    protected JComponent createFooter(){
        return null;
    }

    protected abstract JComponent createFormComponent();

    protected abstract JLabel createTitle();

}
