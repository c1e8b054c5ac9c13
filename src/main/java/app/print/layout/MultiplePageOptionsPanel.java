/*
 * Edits how many source pages go on one printed sheet, as a grid of rows and columns, and the
 * order pages flow in, and shows a preview shaped like the paper. The grid chooser, the two
 * digit-only fields and their Enter and focus-loss listeners all feed selectionChanged.
 * selectionChanged keeps each count between 1 and 4, writes the grid into the shared PageModel,
 * rebuilds the PageSet and updates the fields. The orientation button's listener does the same for
 * the flow direction. setPrintData must run before setPageFormat, selectionChanged, getPrintables
 * or the orientation toggle, because they all use the page set.
 */
package app.print.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;

import app.icons.IconButton;
import app.torvivex.GridChooser;
import app.torvivex.SelectionListener;
import app.headerfooter.PagePrintable;
import app.headerfooter.PageModel;
import app.headerfooter.PageSet;
import app.headerfooter.PrintData;
import app.i18n.LanguageManager;
import app.printpreview.PrintPreviewActions;
import app.util.UiScale;

/**
 * Options for printing several pages on one sheet, with a small preview.
 */
public class MultiplePageOptionsPanel extends JComponent
implements
    PrintPreviewActions,
    SelectionListener
{
    /**
     * @param pageFormat_
     */
    public MultiplePageOptionsPanel(
        final PageFormat pageFormat_)
    {
        // The model is created before buildLayout because the final updatePreviewSize call in the
        // layout reads its page format.
        this.pageModel = new PageModel(pageFormat_);
        buildLayout();
        // ShowRefreshListener calls refreshFields each time the panel is shown, so the fields pick
        // up grid changes made to the model while the panel was hidden.
        addComponentListener(new ShowRefreshListener(this));
    }

    /**
     * Append new controls in this GUI
     */
    private void buildLayout()
    {
        final JPanel optionsPanel = new JPanel();
        this.setLayout(new GridBagLayout());
        optionsPanel.setBorder(
            new CompoundBorder(
                BorderFactory.createTitledBorder(
                    LanguageManager.getInstance().translate("Multiple Page Options")),
                    UiScale.getInstance().createEmptyBorder(5,5,5,5)));
        optionsPanel.setLayout(new GridBagLayout());

        final LanguageManager lm = LanguageManager.getInstance();
        final JPanel top = new JPanel(new BorderLayout());
        top.add(
            new JLabel(lm.translate("Multiple Pages:")),
            BorderLayout.WEST);

        // Shows rows times columns, the number of pages per sheet. Only refreshFields and
        // selectionChanged fill it, so it stays empty until one of them runs.
        this.pageCountLabel = new JLabel();
        this.pageCountLabel.setBorder(null);
        this.pageCountLabel.setBackground(new Color(204, 204, 204));
        this.pageCountLabel.setAlignmentY(1.0f);

        top.add(this.pageCountLabel, BorderLayout.EAST);

        top.add(
            Box.createHorizontalStrut(UiScale.getInstance().scale(10)),
            BorderLayout.CENTER);
        optionsPanel.add(
            top,
            new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,UiScale.getInstance().scale(new Insets(0,0,5,0)),0,0));

        // Grid picker capped at 4 by 4, the same range selectionChanged accepts.
        this.gridSelector = new GridChooser(knownElementTypes, properties);
        // The panel registers itself, so picking a cell in the chooser reaches selectionChanged,
        // the same method the field listeners call.
        this.gridSelector.addListener(this);
        this.gridSelector.setGridCapacity(4, 4);
        optionsPanel.add(
            this.gridSelector,
            new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,UiScale.getInstance().scale(new Insets(0,0,5,0)),0,0));

        final JPanel inputPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        inputPanel.add(new JLabel(lm.translate("Row: ")));
        // The row and column fields use RowColumnDocument, which drops non-digit characters. Enter
        // and focus loss both parse the two fields together and pass them to selectionChanged.
        this.rowField = new RowCountField(this);
        this.rowField.addKeyListener(new RowColumnKeyListener(this));
        this.rowField.addFocusListener(new RowColumnFocusListener(this));
        this.rowField.setColumns(3);
        this.rowField.setHorizontalAlignment(JTextField.RIGHT);
        inputPanel.add(rowField);

        inputPanel.add(new JLabel(lm.translate("Column: ")));
        this.columnField = new ColumnCountField(this);
        this.columnField.addKeyListener(new RowColumnKeyListener(this));
        this.columnField.addFocusListener(new RowColumnFocusListener(this));
        this.columnField.setColumns(3);
        this.columnField.setHorizontalAlignment(JTextField.RIGHT);
        inputPanel.add(columnField);


        optionsPanel.add(
            inputPanel,
            new GridBagConstraints(0,1,1,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,UiScale.getInstance().scale(new Insets(0,0,5,5)),0,0));
        final JPanel style = new JPanel();
        final JLabel s = new JLabel(lm.translate("Page Style:"));
        this.orientationButton = new IconButton(PrintPreviewActions.LEFT_TO_RIGHT_ICON);
        this.orientationButton.setSelected(true);
        final Dimension ps = this.orientationButton.getPreferredSize();
        // Makes the button square, with each side equal to its preferred height.
        this.orientationButton.setPreferredSize(new Dimension(ps.height,ps.height));
        this.orientationButton.addActionListener(new OrientationToggleListener(this));
        style.add(s,null);
        style.add(this.orientationButton,null);


        // Sized for the longer text, then shows the current one
        this.orientationLabel = new JLabel(topToBottomText);
        this.orientationLabel.setPreferredSize(this.orientationLabel.getPreferredSize());
        this.orientationLabel.setText(leftToRightText);
        style.add(this.orientationLabel);
        optionsPanel.add(
            style,
            new GridBagConstraints(0,2,GridBagConstraints.REMAINDER,1,0,0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));

        // The minimum equals the preferred size, so GridBagLayout does not shrink the options
        // below their natural size when space is short.
        optionsPanel.setMinimumSize(optionsPanel.getPreferredSize());

        this.add(
            optionsPanel,
            new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));

        this.previewArea = new PageSlot();
        this.add(
            this.previewArea,
            new GridBagConstraints(1,0,1,1,0,0,GridBagConstraints.CENTER,GridBagConstraints.NONE,UiScale.getInstance().scale(new Insets(0,20,0,0)),0,0));
        // The component has not been sized yet, so getSize() is 0 by 0 and the preview starts at
        // zero size. doLayout recomputes it once the panel has real bounds.
        updatePreviewSize();
    }


    /**
     * Copies the page model's grid into the fields.
     */
    final void refreshFields()
    {
        // Reads the grid back from the model and updates only the controls; the page set is not
        // rebuilt and nothing is repainted.
        final int columnCount = this.pageModel.getColumns();
        final int rowCount = this.pageModel.getRows();
        this.pageModel.getFlowDirection();
        this.pageCountLabel.setText("" + (columnCount * rowCount));
        this.columnField.setText("" + columnCount);
        this.rowField.setText("" + rowCount);
        this.gridSelector.setSelection(rowCount,columnCount);
    }

    /**
     * Sizes the preview to the paper's proportions.
     */
    private void updatePreviewSize()
    {
        // The preview height is previewRatio times the panel height, and the width follows the
        // paper's aspect ratio.
        final Dimension d = getSize();
        final PageFormat pf = this.pageModel.getPageFormat();
        final Paper p = pf.getPaper();
        final double paperHeight = UiScale.getInstance().scale(p.getHeight());
        final double paperWidth = UiScale.getInstance().scale(p.getWidth());

        // Example: a 500 pixel high panel gives 300. With scaled paper 595 wide and 842 high, the
        // ratio is about 0.356 and the width about 212.
        final int height = (int)(d.height * this.previewRatio);
        final float ratio = (float)(height / paperHeight);
        final int width = (int)(ratio * paperWidth);
        final int paperType = pf.getOrientation();
        // Portrait keeps the width-by-height box; any other orientation swaps the two values, so
        // the preview lies on its side.
        final boolean horizontal = paperType == PageFormat.PORTRAIT;
        if(horizontal)
        {
            final Dimension area = new Dimension(width,height);
            this.previewArea.setPreferredSize(area);
            this.previewArea.setMinimumSize(area);
        }
        else
        {
            final Dimension area = new Dimension(height,width);
            this.previewArea.setPreferredSize(area);
            this.previewArea.setMinimumSize(area);
        }
        // The same ratio, preview pixels per scaled paper unit, is handed to the preview for
        // drawing.
        this.previewArea.setRatio(ratio);
    }


    /**
     * Initialize Document.
     *
     * @param printableArray_
     * @param model
     */
    public void setPrintData(
                             final PrintData[] printableArray_,
                             final PageModel model)
    {
        // The page set must be built here before setPageFormat, selectionChanged or getPrintables run,
        // because those calls use pageSet directly.
        this.pageSet = new PageSet(this.pageModel,printableArray_, model);
        // The preview shares this page set, so later rebuilds show up on the next repaint. It
        // starts at the first page.
        this.previewArea.setPageSet(this.pageSet);
        this.previewArea.setPageIndex(0);
    }

    /**
     * Initialize Document.
     *
     * @param pageFormat_
     */
    public void setPageFormat(
        final PageFormat pageFormat_)
    {
        this.pageModel.setPageFormat(pageFormat_);
        // The page set is rebuilt from the updated model before the preview is resized, so both
        // reflect the new paper.
        this.pageSet.rebuild();
        updatePreviewSize();
        doLayout();
    }

    /**
     * Obtain Page Format.
     *
     * @return PageFormat
     */
    public PageFormat getPageFormat()
    {
        return this.pageModel.getPageFormat();
    }

    /**
     * Obtain Printable. By dimensions settings of multi-frame return it as Array.
     *
     * @return Printable[]
     */
    public Printable[] getPrintables()
    {
        // Creates one PagePrintable for each index from 0 to columns times rows minus one; a 2 by
        // 3 grid gives six printables.
        final Printable[] p = new Printable[this.pageSet.getColumnCount() * this.pageSet.getRowCount()];
        for (int i = 0; i < p.length; i++)
        {
            p[i] = new PagePrintable(this.pageSet,i);
        }
        return p;
    }

    /**
     * Obtain a page set.
     *
     * @return PageSet
     */
    public PageSet getPageSet()
    {
        return this.pageSet;
    }

    /**
     * Information about changes in layout.
     *
     */
    @Override
    public void doLayout()
    {
        // Recomputing before layout feeds any new panel height into the preview's preferred size.
        updatePreviewSize();
        super.doLayout();
    }

    /**
     * Sets the number of page rows and columns.
     * A count outside 1 to 4 keeps the current value.
     *
     * @see app.torvivex.SelectionListener#selectionChanged(app.torvivex.GridChooser, int, int)
     */
    @Override
    public void selectionChanged(
        final GridChooser source,
        int vCount,
        int hCount)
    {
        // Example: with a model of 3 rows and 2 columns, a call with 5 rows and 2 columns keeps 3
        // rows, sets 2 columns and shows 6 pages.
        if(hCount <= 0 || hCount > 4)
        {
            hCount = this.pageModel.getColumns();
        }
        if(vCount <= 0 || vCount > 4)
        {
            vCount = this.pageModel.getRows();
        }
        // The field listeners pass null as the source, and this method never reads it. The page
        // set is rebuilt before the repaint, so the preview draws the new arrangement.
        this.pageModel.setGridSize(vCount, hCount);
        this.pageSet.rebuild();
        this.previewArea.repaint();
        // The fields are written from the counts actually kept, so an out-of-range entry is
        // replaced on screen by the value in use.
        this.pageCountLabel.setText("" + (hCount * vCount));
        this.columnField.setText("" + hCount);
        this.rowField.setText("" + vCount);
    }

    /**
     * Shared with the page set built in setPrintData, and read and written directly by
     * OrientationToggleListener and the row and column listeners.
     */
    PageModel pageModel;

    /**
     * Null until setPrintData runs.
     */
    PageSet pageSet;

    /**
     * Translated once, when the class loads; OrientationToggleListener reuses both texts.
     */
    static final String leftToRightText = LanguageManager.getInstance().translate("From left to right");

    static final String topToBottomText = LanguageManager.getInstance().translate("From top to bottom");

    PageSlot previewArea;

    private JLabel pageCountLabel;

    private JButton orientationButton;

    private GridChooser gridSelector;

    JTextField columnField;

    JTextField rowField;

    JLabel orientationLabel;

    /**
     * Fraction of the panel height used as the preview height.
     */
    private final float previewRatio = 0.6f;

}
