/*
 * Builds the body of the modal dialog shown when XSLT publishing fails with the DTM ID message. It
 * lists translated steps for getting an XSLT processor jar and copying it into place, includes a
 * clickable address, and shows the standard error icon beside them.
 */
package app.export;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import app.i18n.LanguageManager;
import app.dialog.BaseDialog2;

class PublishErrorPanel extends BaseDialog2 {
    
    private static final String XALAN_URL = "http://archive.apache.org/dist/xml/xalan-j/";
    
    private static final String ERROR_MESSAGE = "An error has occurred when publishing. Please follow the steps below to solve the problem.";

    private static final String STEP_VISIT = "1. Visit:";

    private static final String STEP_DOWNLOAD = "2. Download version 2.6.0 of Xalan-J";

    private static final String STEP_EXTRACT = "3. Extract the downloaded file.";

    private static final String STEP_COPY = "4. Copy xalan.jar to ";

    private static final String STEP_NOTE = " (You may need to create the folder yourself.)";


    final ProjectPublisher publisher;

    public PublishErrorPanel(ProjectPublisher publisher) {
        super();
        this.publisher = publisher;
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
        pane.add(new JLabel(LanguageManager.getInstance().translate(ERROR_MESSAGE)));
        pane.add(Box.createVerticalStrut(5));
        pane.add(new JLabel(LanguageManager.getInstance().translate(STEP_VISIT)));
        // The address is also stored as the label's name, because LinkMouseListener opens whatever
        // name the clicked label carries.
        JLabel lbl = new JLabel("<html><body><a href=\"" + XALAN_URL + "\">" + XALAN_URL + "</a></body></body>");
        lbl.setName(XALAN_URL);
        lbl.setForeground(Color.BLUE);
        lbl.setOpaque(false);
        lbl.addMouseListener(new LinkMouseListener(this, publisher));
        pane.add(lbl);
        pane.add(Box.createVerticalStrut(5));
        pane.add(new JLabel(LanguageManager.getInstance().translate(STEP_DOWNLOAD)));
        pane.add(Box.createVerticalStrut(5));
        pane.add(new JLabel(LanguageManager.getInstance().translate(STEP_EXTRACT)));
        pane.add(Box.createVerticalStrut(5));
        // The destination folder in this step is read from the java.endorsed.dirs system property
        // when the panel is built.
        pane.add(new JLabel(LanguageManager.getInstance().translate(STEP_COPY) + System.getProperty("java.endorsed.dirs") + "." + LanguageManager.getInstance().translate(STEP_NOTE)));
        pane.add(Box.createVerticalStrut(5));

        // The border layout puts the steps in the centre and the icon on the west side, with a
        // horizontal gap of 15 between them.
        super.setLayout(new BorderLayout(15, 0));

        pane.add(Box.createVerticalStrut(5));
        this.add(pane, BorderLayout.CENTER);

        JPanel panelLeft = new JPanel(new BorderLayout());
        JLabel icon = new JLabel();
        icon.setIcon((Icon) UIManager.get("OptionPane.errorIcon"));
        panelLeft.add(icon, BorderLayout.NORTH);
        this.add(panelLeft, BorderLayout.WEST);

        super.setBorder(new EmptyBorder(10, 10, 10, 10));
        // initPanel runs last, after the layout, content and border have been set.
        super.initPanel();
    }
}
