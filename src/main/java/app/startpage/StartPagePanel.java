/*
 * Builds the start page: an orange welcome header, a blue gradient sidebar, and a centre holding
 * the "Open..." link and recent-files list on the left and the "New" size presets on the right.
 * The small helper classes call back into it: openFileDialog for the link, resizeCanvas for
 * presets, and setBoldLabel and setUnderlinedLabel for hover styling. The recent list is filled by
 * a listener on the application's recent-files store, registered after the layout is built.
 */
package app.startpage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.icons.IconResolver;
import app.document.Document2;
import v.settings.ApplicationOptions;

public class StartPagePanel extends JPanel {
    private Color greenColor;
    private Color pinkColor;
    /**
     * Shared by the open link, the size presets and the recent entries; RecentFileEntry reaches it
     * through its panel's owner.
     */
    Cursor handCursor;
    final AltaLix owner;
    /**
     * Reassigned in createRecentPanel; only that later instance is placed in the layout.
     */
    RecentFilesPanel recentList;

    public StartPagePanel(AltaLix owner1) {
        greenColor = new Color(169, 210, 76);
        pinkColor = new Color(232, 119, 197);
        handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        // This instance is replaced during buildLayout by the one created in createRecentPanel.
        recentList = new RecentFilesPanel(this);
        owner = owner1;
        setOpaque(true);
        setBackground(Color.WHITE);
        buildLayout();
        // The listener reads recentList at each event, so updates reach the list that buildLayout
        // placed on screen.
        registerFileListener();
    }

    final void showPage(String s) {
        owner.getActionRegistry().open(s);
    }

    final void openFileDialog() {
        owner.getActionRegistry().showOpenDialog();
    }

    final void resizeCanvas(int width, int height) {
        // Gets a document frame from the action registry, sets its document's canvas to the preset
        // size (for example 1024 x 768), then refreshes the document.
        Document2 document = owner.getActionRegistry().createDocumentFrame().getDocument();
        document.setCanvasSize(new Dimension(width, height));
        document.refresh();
    }

    private void registerFileListener() {
        owner.getRecentFiles().addListener(new RecentFileListener(this));
    }

    final void setBoldLabel(JLabel jlabel, String s) {
        // Both helpers replace the whole text with HTML that JLabel renders, so callers pass the
        // plain caption every time.
        jlabel.setText("<html><body><b>" + s + "</b></body></html>");
    }

    final void setUnderlinedLabel(JLabel jlabel, String s) {
        jlabel.setText("<html><body><b><u>" + s + "</u></b></body></html>");
    }

    private void buildLayout() {
        setLayout(new BorderLayout());
        add(createHeader(), "North");
        add(createSidebar(), "West");
        add(createCenterPanel(), "Center");
    }

    private Component createRecentPanel() {
        JLabel recentLabel = new JLabel();
        setBoldLabel(recentLabel, "Recent");
        recentLabel.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
        recentLabel.setOpaque(false);
        recentLabel.setForeground(Color.WHITE);
        JLabel modifiedLabel = new JLabel();
        setBoldLabel(modifiedLabel, "Modified");
        modifiedLabel.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
        modifiedLabel.setOpaque(false);
        modifiedLabel.setForeground(Color.WHITE);
        // The 10-pixel right inset keeps "Modified" off the edge of the green title bar, above the
        // date column.
        modifiedLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        JPanel titleBar = new JPanel(new BorderLayout());
        titleBar.setOpaque(true);
        titleBar.setBackground(greenColor);
        titleBar.add(recentLabel, "West");
        titleBar.add(modifiedLabel, "East");
        recentList = new RecentFilesPanel(this);
        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.setOpaque(false);
        listPanel.add(titleBar, "North");
        listPanel.add(recentList, "Center");
        // North spans the full width under BorderLayout, so these 10-pixel struts indent only the
        // list rows, not the title bar.
        listPanel.add(Box.createHorizontalStrut(10), "West");
        listPanel.add(Box.createHorizontalStrut(10), "East");
        JPanel recentPanel = new JPanel(new BorderLayout());
        recentPanel.setOpaque(false);
        // Placed in North so the list keeps its preferred height at the top, while the glue takes
        // the remaining space.
        recentPanel.add(listPanel, "North");
        recentPanel.add(Box.createGlue(), "Center");
        return recentPanel;
    }

    private Component createOpenLink() {
        JLabel jlabel = new JLabel();
        jlabel.setCursor(handCursor);
        setBoldLabel(jlabel, "Open...");
        jlabel.setIcon(IconResolver.resolveIcon("icons/toolbar/OpenFolder.png"));
        // Opaque with the green background, so the link shows as a bar matching the Recent title
        // bar.
        jlabel.setOpaque(true);
        jlabel.setBackground(greenColor);
        jlabel.setForeground(Color.WHITE);
        jlabel.setBorder(BorderFactory.createEmptyBorder(3, 2, 3, 0));
        jlabel.addMouseListener(new OpenLinkHandler(this, jlabel));
        return jlabel;
    }

    private SizeItemLabel createSizeItem(String s, int i, int j) {
        return new SizeItemLabel(this, s, i, j, new SizeActionListener(this));
    }

    private Component createNewPanel() {
        JLabel jlabel = new JLabel();
        setBoldLabel(jlabel, "New");
        jlabel.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
        jlabel.setOpaque(true);
        jlabel.setBackground(pinkColor);
        jlabel.setForeground(Color.WHITE);
        JPanel jpanel = new LeftBorderPanel(this);
        // The 1-pixel left inset leaves room for the gray line that LeftBorderPanel draws at x =
        // 0.
        jpanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 0));
        jpanel.setOpaque(false);
        jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.Y_AXIS));
        jpanel.add(jlabel);
        ApplicationOptions applicationoptions = ApplicationOptions.getInstance();
        // The Default preset starts at the canvas size stored in the application options, and both
        // values are read as Integer.
        SizeItemLabel size = createSizeItem("Default", ((Integer) applicationoptions.get("KEY_INT_DRAW_CANVAS_WIDTH")).intValue(), ((Integer) applicationoptions.get("KEY_INT_DRAW_CANVAS_HEIGHT")).intValue());
        // These listeners update the Default item when either option changes later, so its label
        // and the canvas it creates track the options.
        applicationoptions.addChangeListener("KEY_INT_DRAW_CANVAS_WIDTH", new WidthChangeListener(this, size));
        applicationoptions.addChangeListener("KEY_INT_DRAW_CANVAS_HEIGHT", new HeightChangeListener(this, size));
        jpanel.add(size);
        // The remaining presets are fixed sizes that do not follow the options.
        jpanel.add(createSizeItem("Desktop", 640, 480));
        jpanel.add(createSizeItem("Desktop", 800, 600));
        jpanel.add(createSizeItem("Desktop", 1024, 768));
        jpanel.add(createSizeItem("Icon", 16, 16));
        jpanel.add(createSizeItem("Icon", 24, 24));
        jpanel.add(createSizeItem("Icon", 32, 32));
        jpanel.add(createSizeItem("A4", 595, 841));
        return jpanel;
    }

    private Component createLeftPanel() {
        // The vertical gap of 30 pixels separates the open link from the recent panel.
        JPanel jpanel = new JPanel(new BorderLayout(0, 30));
        jpanel.setOpaque(false);
        jpanel.add(createOpenLink(), "North");
        jpanel.add(createRecentPanel(), "Center");
        return jpanel;
    }

    private Component createCenterPanel() {
        JPanel jpanel = new JPanel();
        jpanel.setOpaque(false);
        jpanel.setLayout(new GridBagLayout());
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        // Both columns stretch in both directions. Column 1 is left empty, which
        // puts a gap between the left and right panels.
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.weighty = 1.0D;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.gridwidth = 1;
        jpanel.add(createLeftPanel(), gridbagconstraints);
        gridbagconstraints.gridx = 2;
        gridbagconstraints.gridy = 0;
        jpanel.add(createNewPanel(), gridbagconstraints);
        // Gives the centre a 30-pixel margin on every side.
        int i = 30;
        jpanel.setBorder(BorderFactory.createEmptyBorder(i, i, i, i));
        return jpanel;
    }

    private Component createSidebar() {
        JPanel jpanel = new GradientPanel(this);
        int i = 60;
        // In the West slot BorderLayout uses only the preferred width, so the sidebar is 60 pixels
        // wide and as tall as the space left below the header.
        jpanel.setPreferredSize(new Dimension(i, i));
        return jpanel;
    }

    private Component createHeader() {
        JPanel jpanel = new WelcomePanel(this);
        int i = 85;
        // In the North slot only the preferred height counts, so the header is 85 pixels tall
        // across the full width.
        jpanel.setPreferredSize(new Dimension(i, i));
        jpanel.setBorder(BorderFactory.createEtchedBorder());
        return jpanel;
    }
}
