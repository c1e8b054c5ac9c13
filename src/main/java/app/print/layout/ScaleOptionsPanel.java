/*
 * Lets the user scale the print by a percentage or fit it to a grid of pages, and writes the
 * choice to the PrintSettings it was given. A combo box picks the mode and switches a card panel
 * between a ratio field and a page-grid chooser. The combo, the field and the chooser report back
 * through ScaleModeListener, the ratio listeners and selectionChanged. setRatio and setPageGrid
 * write to the settings and keep ratioPercent, rowCount and columnCount, which the listeners use
 * to restore fields after bad input; refresh reloads all three from the settings' page model.
 */
package app.print.layout;

import java.awt.CardLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.torvivex.GridChooser;
import app.torvivex.SelectionListener;
import app.headerfooter.PageModel;
import app.i18n.LanguageManager;
import app.printpreview.PrintPreviewActions;
import app.printpreview.PrintSettings;
import app.util.UiScale;

/**
 * Chooses whether printing fits by ratio or by a number of pages.
 */
public class ScaleOptionsPanel
extends JComponent
implements PrintPreviewActions, SelectionListener
{
    /**
     * @param model_
     */
    public ScaleOptionsPanel(
        final PrintSettings model_)
    {
        // The settings must be stored before refresh, which reads the page model from them.
        // buildLayout must also come first, because refresh writes into the controls it creates.
        this.settings = model_;

        buildLayout();

        refresh();

    }


    /*
     * (非 Javadoc)
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean b_)
    {
        // Passes the flag on to the mode combo, the grid chooser, the ratio field and the fit-to
        // and size labels.
        this.modeCombo.setEnabled(b_);
        this.pagesSelector.setEnabled(b_);
        this.ratioField.setEnabled(b_);
        this.fitToLabel.setEnabled(b_);
        this.sizeLabel.setEnabled(b_);
    }


    private void buildLayout()
    {
        this.setLayout(new GridBagLayout());

        this.fitToLabel = new JLabel(LanguageManager.getInstance().translate("Fit to:"));
        this.fitToLabel.setFont(PrintSettings.PRINT_FONT);
        this.add(
                this.fitToLabel,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        UiScale.getInstance().scale(new Insets(0,0,0,2)),
                        0,
                        0));
        // The combo lists modeNames, so its items are the same strings used as card names below.
        this.modeCombo = new JComboBox(modeNames);
        this.modeCombo.setFont(PrintSettings.PRINT_FONT);
        // The listener is attached before refresh runs, so when refresh changes the selected item,
        // ScaleModeListener reacts as well.
        this.modeCombo.addActionListener(new ScaleModeListener(this));
        this.add(
                this.modeCombo,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        1.0,
                        0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        UiScale.getInstance().scale(new Insets(0,2,0,2)),
                        2,
                        0));
        // CardLayout shows the first card added, the ratio card, until something switches it.
        this.cardPanel = new JPanel(new CardLayout());
        this.cardPanel.setOpaque(false);
        final JPanel ratioPanel = new JPanel(new GridBagLayout());
        ratioPanel.setOpaque(false);

        this.ratioField = new JTextField(DEFAULT_RATIO_TEXT);
        this.ratioField.setToolTipText(LanguageManager.getInstance().translate("Diagram Ratio"));
        this.ratioField.setFont(PrintSettings.PRINT_FONT);
        this.ratioField.setColumns(3);
        this.ratioField.setHorizontalAlignment(JTextField.RIGHT);
        this.ratioField.addFocusListener(new RatioFocusListener(this));
        this.ratioField.addKeyListener(new RatioKeyListener(this));
        ratioPanel.add(
                this.ratioField,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        0,
                        0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        new Insets(0,0,0,0),
                        0,
                        0));

        this.percentLabel = new JLabel("%");
        this.percentLabel.setFont(PrintSettings.PRINT_FONT);
        ratioPanel.add(
                this.percentLabel,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        0,
                        0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        new Insets(0,0,0,0),
                        3,
                        0));

        this.cardPanel.add(ratioPanel, modeNames[0]);

        final JPanel pagesPanel = new JPanel(new GridBagLayout());
        pagesPanel.setOpaque(false);
        this.pagesSelector = new GridChooser(nameRegistry,listener);
        this.pagesSelector.addListener(this);
        this.pagesSelector.setToolTipText(LanguageManager.getInstance().translate("Multiple Pages"));
        // The chooser allows grids from 1 by 1 up to 50 by 50.
        this.pagesSelector.setMaximum(this.initialGridSize,this.initialGridSize);
        this.pagesSelector.setMinimum(this.initialGridCount,this.initialGridCount);
        pagesPanel.add(
            this.pagesSelector,
            new GridBagConstraints(
                0,
                0,
                1,
                1,
                0,
                0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                UiScale.getInstance().scale(new Insets(0,0,0,2)),
                0,
                0));

        this.sizeLabel = new JLabel();
        this.sizeLabel.setFont(PrintSettings.PRINT_FONT);
        pagesPanel.add(
            this.sizeLabel,
            new GridBagConstraints(
                1,
                0,
                1,
                1,
                0,
                0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                UiScale.getInstance().scale(new Insets(0,2,0,0)),
                5,
                0));

        this.cardPanel.add(pagesPanel, modeNames[1]);
        this.add(
                this.cardPanel,
                new GridBagConstraints(
                        2,
                        0,
                        1,
                        1,
                        0,
                        0,
                        GridBagConstraints.CENTER,
                        GridBagConstraints.NONE,
                        new Insets(0,0,0,2),
                        0,
                        0));
    }



    /**
     * Loads the values from the page model.
     */
    public void refresh()
    {
        final PageModel pageModel = this.settings.getPageModel();
        // Example: a model ratio of 0.5 becomes 50.
        this.ratioPercent = pageModel.getRatio() * 100f;
        this.rowCount = pageModel.getRows();
        this.columnCount = pageModel.getColumns();
        this.pagesSelector.setSelection(this.rowCount,this.columnCount);
        updateSizeLabel(this.rowCount,this.columnCount);

        // In ratio mode neither the card nor the combo is switched; only the ratio is applied
        // again.
        if(!pageModel.isRatioMode())
        {
            ((CardLayout)this.cardPanel.getLayout()).show(this.cardPanel,modeNames[1]);
            // Changing the combo's selection fires its action event, so ScaleModeListener also
            // shows the pages card and applies the grid.
            this.modeCombo.setSelectedItem(modeNames[1]);
            setPageGrid(this.rowCount,this.columnCount);
        }
        else
        {
            setRatio(this.ratioPercent);
        }
    }

    /*
     * (非 Javadoc)
     *
     * @see app.torvivex.SelectionListener#selectionChanged(app.torvivex.GridChooser, int, int)
     */
    @Override
    public void selectionChanged(GridChooser source_, int aRow_, int aColumn_)
    {
        try
        {
            // If setGrid throws, the label and stored counts below are skipped and keep their old
            // values, and the exception is dropped.
            this.settings.setGrid(aRow_,aColumn_);
            updateSizeLabel(aRow_,aColumn_);
            this.columnCount = aColumn_;
            this.rowCount = aRow_;
        }catch(Exception ex_)
        {
            // noop
        }
    }

    final void setRatio(float percent_)
    {
        try
        {
            // Clamping example: 3 percent gives 0.03, raised to 0.05, so the field shows 5; 2000
            // percent gives 20, cut to 10, shown as 1000.
            float ratio = percent_ / 100f;
            if(ratio > this.maxRatio)
                ratio = this.maxRatio;
            if(ratio < this.minRatio)
                ratio = this.minRatio;
            // If setRatio throws, ratioPercent and the field keep their previous values.
            this.settings.setRatio(ratio);
            this.ratioPercent = ratio * 100f;
            // The field shows the truncated whole number while ratioPercent keeps the fraction.
            // For 12.5 the field shows "12", so a later focus loss sees 12 as a change and applies
            // it.
            this.ratioField.setText("" + (int)this.ratioPercent);
        }catch(Exception ex)
        {
            // noop
        }
    }


    final void setPageGrid(int aRow_, int aColumn_)
    {
        try
        {
            // Unlike selectionChanged, this leaves the chooser and the size label as they are.
            this.settings.setGrid(aRow_,aColumn_);
            this.columnCount = aColumn_;
            this.rowCount = aRow_;
        }catch(Exception ex_)
        {
            // noop
        }
    }


    /*
     * (非 Javadoc)
     *
     * @see java.awt.Container#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics g_)
    {

        super.paint(g_);

    }



    private JComboBox modeCombo;

    JRadioButton ratioRadio;

    /**
     * The order matters: index 0 names the ratio card and index 1 the pages card, and both
     * ScaleModeListener and refresh depend on it.
     */
    final String[] modeNames = {LanguageManager.getInstance().translate("Ratio"), LanguageManager.getInstance().translate("Pages")};

    JPanel cardPanel;

    private GridChooser pagesSelector;

    JRadioButton pagesRadio;

    JTextField ratioField;

    JTextField columnCountField;

    JTextField rowCountField;

    private JLabel fitToLabel;

    private JLabel percentLabel;

    private JLabel sizeLabel;

    private PrintSettings settings;

    /**
     * Held in percent, for example 100 for full size.
     */
    float ratioPercent;

    /**
     * Last column and row counts applied, used to restore the page count fields after bad input.
     */
    int columnCount;

    int rowCount;

    private static final String DEFAULT_RATIO_TEXT = "100";

    private static final String DEFAULT_COUNT_TEXT = "1";

    /**
     * Bounds on the ratio as a fraction, from 5 percent to 1000 percent.
     */
    private float minRatio = 0.05f;

    private float maxRatio = 10f;

    /**
     * Largest grid size the chooser allows in each direction.
     */
    private int initialGridSize = 50;

    private int initialGridCount = 1;


    /**
     * @param row_
     * @param col_
     */
    private void updateSizeLabel(int row_, int col_)
    {
        // For example, 2 rows and 3 columns show as "2 x 3".
        this.sizeLabel.setText("" + row_ + " x " + col_ + "");
    }

}
