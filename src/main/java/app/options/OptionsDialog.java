/*
 * Hosts the options dialog: a list of option pages, the selected page beside it with per-page
 * Reset, Restore Default and Apply buttons, and a shared footer. Each page collects edits as
 * pending values; applyCurrentPage and applyAll copy them into ApplicationOptions and into the
 * page's resolved map, pass a look and feel change to the manager, and save. Pages must exist
 * before the UI is built, since the list and the page host read them.
 */
package app.options;

import com.jidesoft.action.DefaultDockableBarDockableHolder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.lookandfeel.LookAndFeelManager;
import app.stencil.dialog2.UiFactory;
import app.util.UiScale;
import v.settings.ApplicationOptions;

public class OptionsDialog extends BaseOptionsPanel {
    private final ApplicationOptions settings;
    private OptionPanel[] pages;
    JList pageList;
    OptionHostPanel pageHost;
    private DefaultDockableBarDockableHolder dockHolder;

    /**
     * Wraps a new panel in a modal RotateDialog titled Options, sized from 700 by 565 scaled for
     * the display, and shows it.
     */
    public static void show(JFrame owner, ApplicationOptions settings, DefaultDockableBarDockableHolder dockHolder) {
        OptionsDialog optionsDialog = new OptionsDialog(settings, dockHolder);
        RotateDialog dialog = new RotateDialog(owner, "Options", true, optionsDialog);
        dialog.setSize(dimension(700, 565));
        dialog.layoutDialog();
        dialog.setVisible(true);
    }

    private static Dimension dimension(int width, int height) {
        return UiScale.getInstance().scaleDimension(width, height);
    }

    public OptionsDialog(ApplicationOptions settings, DefaultDockableBarDockableHolder dockHolder) {
        this.settings = settings;
        this.dockHolder = dockHolder;
        this.createPages();
        this.buildUi();
        this.bindSelection();
        // Runs after bindSelection so the listener sees this selection and puts the first page
        // into the host.
        this.pageList.setSelectedIndex(0);
    }

    private void bindSelection() {
        pageList.addListSelectionListener(new PageSelectionListener(this));
    }

    private void createPages() {
        pages = new OptionPanel[]{
                new GeneralOptionsPage(settings),
                new DiagrammingOptions(settings),
                new ViewOptionsPage(settings)
        };
    }

    private static int scaled(int value) {
        return UiScale.getInstance().scale(value);
    }

    private void buildUi() {
        // PageSelectionListener casts each selected value of this list to OptionPanel, so its
        // entries must be the page objects.
        pageList = new OptionList(pages);

        JPanel listArea = new JPanel(new BorderLayout());
        listArea.add(Box.createVerticalStrut(scaled(6)), "North");
        listArea.add(
                UiFactory.getInstance().createMarginPanel(scaled(0), scaled(5), scaled(5), scaled(8), new JScrollPane(pageList)),
                BorderLayout.WEST);
        listArea.add(buildPageArea(), BorderLayout.CENTER);

        setLayout(new BorderLayout());
        add(listArea, BorderLayout.CENTER);
        add(buildFooter(), BorderLayout.SOUTH);
    }

    private Component buildPageArea() {
        pageHost = new OptionHostPanel();
        // Shows the first page at once, before the constructor sets the list selection.
        pageHost.setCurrent(pages[0]);
        JPanel area = new JPanel(new BorderLayout());
        area.add(pageHost, BorderLayout.CENTER);
        area.add(buildButtons(), BorderLayout.SOUTH);
        return area;
    }

    private Component buildButtons() {
        JButton resetBtn = new JButton("Reset");
        resetBtn.setMnemonic('t');
        resetBtn.addActionListener(new ResetListener(this));

        JButton restoreBtn = new JButton("Restore Default");
        restoreBtn.setMnemonic('D');
        restoreBtn.addActionListener(new RestoreDefaultsListener(this));

        JButton applyBtn = new JButton("Apply");
        applyBtn.setMnemonic('A');
        applyBtn.addActionListener(new ApplyListener(this));

        UiFactory.getInstance().sizeComponents(new JComponent[]{resetBtn, restoreBtn, applyBtn}, scaled(70));

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(resetBtn);
        panel.add(restoreBtn);
        panel.add(applyBtn);
        return panel;
    }

    private Component buildFooter() {
        // The listeners lead to applyChanges (apply, stay open), applyAndRefresh (apply, close)
        // and confirm (close without applying); createOkCancelApplyPanel decides which footer
        // button gets which.
        return UiFactory.getInstance().createOkCancelApplyPanel(this, new ChangesListener(this), new ApplyAllListener(this), new ConfirmListener(this));
    }

    protected void confirm() {
        closeDialog();
    }

    protected void applyAndRefresh() {
        applyAll();
        closeDialog();
    }

    protected void applyChanges() {
        applyAll();
    }

    /**
     * Writes only the shown page's pending values, into the settings, into the resolved map that
     * Reset returns to, and to the look and feel step. The map is cleared only after
     * applyLookAndFeel has read it, so the same edits are not applied again; save then persists
     * the settings.
     */
    final void applyCurrentPage() {
        OptionPanel currentPage = pageHost.getCurrent();
        Map map = currentPage.getValues();
         settings.setAll(map);
        currentPage.getResolved().putAll(map);
        applyLookAndFeel(map);
        map.clear();
        settings.save();
    }

    private void applyAll() {
        Map map = new HashMap();
        // Pages are merged in array order, so on a shared key the later page wins: if pages 0 and
        // 2 both hold K, the map ends with page 2's value. Each page's map is cleared once copied.
        for (int i = 0; i < pages.length; ++i) {
            Map values = pages[i].getValues();
            map.putAll(values);
            pages[i].getResolved().putAll(values);
            values.clear();
        }
         settings.setAll(map);
        applyLookAndFeel(map);
        map.clear();
        settings.save();
    }

    private void applyLookAndFeel(Map map) {
        // Acts only when the applied values include a non-null look and feel index and a dock
        // holder was given; the theme is null when absent from the map.
        if (map.containsKey("KEY_INT_LOOK_AND_FEEL")) {
            Integer lafType = (Integer) map.get("KEY_INT_LOOK_AND_FEEL");
            if (lafType != null && dockHolder != null) {
                String theme = (String) map.get("KEY_STRING_LOOK_AND_FEEL_THEME");
                LookAndFeelManager.getInstance().applyLookAndFeel(lafType.intValue(), theme, dockHolder);
            }
        }
    }

    /**
     * Writes the default for each key of the shown page straight into the settings, without
     * saving, then reloads that page's widgets; other pages keep their values.
     */
    protected void restoreDefaults() {
        Map defaults = settings.defaultValues();
        OptionPanel currentPage = pageHost.getCurrent();
        String[] keys = currentPage.keys();
        for (int i = 0; i < keys.length; ++i) {
            String key = keys[i];
               settings.set(key, defaults.get(key));
        }
        currentPage.apply();
    }

    /**
     * Puts the shown page's resolved map, the values last applied through this dialog, back into
     * the settings and then refreshes the widgets from them.
     */
    protected void reloadCurrentPage() {
        OptionPanel currentPage = pageHost.getCurrent();
        Map map = currentPage.getResolved();
           settings.setAll(map);
        currentPage.apply();
    }

}
