/*
 * Builds a read-only form showing the active, saved and pending sort column and direction of one
 * sort conflict, plus three buttons. setItems supplies the item, and refresh copies its values
 * into the fields and decides which rows and buttons show; the constructor's closing refresh hides
 * both panels because no item is set yet. reset, overwrite and revert change flags on the conflict
 * item, refresh, then call notifyApply on the listener. getPanel hands out the root for embedding.
 */
package app.conflict;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.model.merge.ProjectDocument;
import app.model.merge.SortState;

public class ConflictSortPanel
{
    private final CommitDialog     view;
    private final DetailPanel      listener;

    private JPanel                 columnPanel;
    private JPanel                 ascendingPanel;
    private JPanel                 rootPanel;

    private JTextField             sortColumnField;
    private JTextField             originalSortColumnField;
    private JTextField             conflictSortColumnField;

    private JTextField             sortAscendingField;
    private JTextField             originalSortAscendingField;
    private JTextField             conflictSortAscendingField;

    private ProjectDocument        originalItem;
    private SortState              conflictItem;
    private boolean                hasConflict;

    /**
     * Groups passed to refresh's setVisible calls; the conflict group includes all three buttons,
     * and the button group lists Overwrite and Revert apart from Reset.
     */
    private ComponentGroup         originalGroup;
    private ComponentGroup         conflictGroup;
    private ComponentGroup         buttonGroup;


    public ConflictSortPanel( CommitDialog owner, DetailPanel listener )
    {
        this.view = owner;
        this.listener = listener;

        /*
         * Create main controls
         */
        JLabel labelActiveSortColumn = new JLabel( "Sort Column: " );
        JLabel labelOriginalSortColumn = new JLabel( "Original Sort Column: " );
        JLabel labelConflictSortColumn = new JLabel( "Conflict Sort Column: " );

        JTextField activeSortColumn = new JTextField();
        JTextField originalSortColumn = new JTextField();
        JTextField conflictSortColumn = new JTextField();

        JLabel labelActiveSortAscending = new JLabel( "Sort Ascending: " );
        JLabel labelOriginalSortAscending = new JLabel( "Original Sort Ascending: " );
        JLabel labelConflictSortAscending = new JLabel( "Conflict Sort Ascending: " );

        JTextField activeSortAscending = new JTextField();
        JTextField originalSortAscending = new JTextField();
        JTextField conflictSortAscending = new JTextField();

        JButton buttonOverwrite = new JButton( "Overwrite" );
        JButton buttonRevert = new JButton( "Revert" );
        JButton buttonReset = new JButton( "Reset" );

        /*
         * Create layout
         */
        Component glue = Box.createGlue();
        GridBagLayout layoutB = new GridBagLayout();
        GridBagConstraints constraintsB = new GridBagConstraints();

        // GridBagLayout.setConstraints stores a copy, so one constraints object can be reused and
        // changed between calls; the buttons keep weight 0 and only the glue, set after them, gets
        // weightx 1.
        constraintsB.insets.bottom = 2;
        constraintsB.anchor = GridBagConstraints.WEST;
        constraintsB.fill = GridBagConstraints.HORIZONTAL;

        layoutB.setConstraints( buttonOverwrite, constraintsB );
        layoutB.setConstraints( buttonRevert, constraintsB );
        layoutB.setConstraints( buttonReset, constraintsB );

        constraintsB.weightx = 1;

        layoutB.setConstraints( glue, constraintsB );

        // add components to panel with layout
        JPanel panelButtons = new JPanel( layoutB );

        // The weighted glue is added first and takes all spare width, pushing the three buttons to
        // the right edge.
        panelButtons.add( glue );
        panelButtons.add( buttonOverwrite );
        panelButtons.add( buttonRevert );
        panelButtons.add( buttonReset );

        GridBagLayout layoutA = new GridBagLayout();
        GridBagConstraints constraintsA = new GridBagConstraints();

        constraintsA.insets.bottom = 2;
        constraintsA.anchor = GridBagConstraints.WEST;
        constraintsA.fill = GridBagConstraints.HORIZONTAL;

        // Labels keep the default gridwidth and start a row; fields get REMAINDER and weightx 1,
        // so each label and field pair forms one row whose field stretches.
        layoutA.setConstraints( labelActiveSortColumn, constraintsA );
        layoutA.setConstraints( labelOriginalSortColumn, constraintsA );
        layoutA.setConstraints( labelConflictSortColumn, constraintsA );

        constraintsA.gridwidth = GridBagConstraints.REMAINDER;
        constraintsA.weightx = 1;

        layoutA.setConstraints( activeSortColumn, constraintsA );
        layoutA.setConstraints( originalSortColumn, constraintsA );
        layoutA.setConstraints( conflictSortColumn, constraintsA );

        // The button row also uses REMAINDER, so it takes its own full-width row below the column
        // fields.
        layoutA.setConstraints( panelButtons, constraintsA );

        JPanel panelColumn = new JPanel( layoutA );

        panelColumn.add( labelActiveSortColumn );
        panelColumn.add( activeSortColumn );
        panelColumn.add( labelOriginalSortColumn );
        panelColumn.add( originalSortColumn );
        panelColumn.add( labelConflictSortColumn );
        panelColumn.add( conflictSortColumn );
        panelColumn.add( panelButtons );

        GridBagLayout layoutC = new GridBagLayout();
        GridBagConstraints constraintsC = new GridBagConstraints();

        constraintsC.insets.bottom = 2;
        constraintsC.anchor = GridBagConstraints.WEST;
        constraintsC.fill = GridBagConstraints.HORIZONTAL;

        layoutC.setConstraints( labelActiveSortAscending, constraintsC );
        layoutC.setConstraints( labelOriginalSortAscending, constraintsC );
        layoutC.setConstraints( labelConflictSortAscending, constraintsC );

        constraintsC.gridwidth = GridBagConstraints.REMAINDER;
        constraintsC.weightx = 1;

        layoutC.setConstraints( activeSortAscending, constraintsC );
        layoutC.setConstraints( originalSortAscending, constraintsC );
        layoutC.setConstraints( conflictSortAscending, constraintsC );

        JPanel panelAscending = new JPanel( layoutC );

        panelAscending.add( labelActiveSortAscending );
        panelAscending.add( activeSortAscending );
        panelAscending.add( labelOriginalSortAscending );
        panelAscending.add( originalSortAscending );
        panelAscending.add( labelConflictSortAscending );
        panelAscending.add( conflictSortAscending );

        Component verticalGlue = Box.createGlue();
        GridBagLayout layoutP = new GridBagLayout();
        GridBagConstraints constraintsP = new GridBagConstraints();

        constraintsP.anchor = GridBagConstraints.WEST;
        constraintsP.weightx = 1;
        constraintsP.fill = GridBagConstraints.BOTH;
        constraintsP.gridwidth = GridBagConstraints.REMAINDER;

        layoutP.setConstraints( panelColumn, constraintsP );
        layoutP.setConstraints( panelAscending, constraintsP );

        // Only the glue gets weighty 1, so spare height collects below the two panels and they
        // stay at the top.
        constraintsP.weighty = 1;

        layoutP.setConstraints( verticalGlue, constraintsP );

        JPanel root = new JPanel( layoutP );

        // The ascending panel is added before the column panel, so the direction rows appear above
        // the column rows and buttons.
        root.add( panelAscending );
        root.add( panelColumn );
        root.add( verticalGlue );
        root.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

        rootPanel = root;
        sortColumnField = activeSortColumn;
        originalSortColumnField = originalSortColumn;
        conflictSortColumnField = conflictSortColumn;
        sortAscendingField = activeSortAscending;
        originalSortAscendingField = originalSortAscending;
        conflictSortAscendingField = conflictSortAscending;
        columnPanel = panelColumn;
        ascendingPanel = panelAscending;

        /*
         * Create component groups
         */
        originalGroup =
            new ComponentGroup(
                               new Component[] {
                                   labelOriginalSortColumn, originalSortColumn, labelOriginalSortAscending,
                                   originalSortAscending } );
        // Unlike the original group, which holds only the pending-value rows, this group also
        // holds all three buttons.
        conflictGroup =
            new ComponentGroup(
                               new Component[] {
                                   labelConflictSortColumn, conflictSortColumn, labelConflictSortAscending,
                                   conflictSortAscending, buttonOverwrite, buttonRevert, buttonReset } );
        buttonGroup =
            new ComponentGroup( new Component[] {
                                    buttonOverwrite, buttonRevert }, new Component[] { buttonReset } );

        /*
         * Set control states
         */
        activeSortColumn.setEditable( false );
        // These fields, like the two active ones, are display-only; their text comes from refresh.
        originalSortColumn.setEditable( false );
        conflictSortColumn.setEditable( false );
        activeSortAscending.setEditable( false );
        originalSortAscending.setEditable( false );
        conflictSortAscending.setEditable( false );

        /*
         * Add listeners
         */
        buttonOverwrite.addActionListener( new ActionForwarder( this ) );
        buttonRevert.addActionListener( new SortRevertListener( this ) );
        buttonReset.addActionListener( new CallbackListener( this ) );

        /*
         * Adjust display
         */
        refresh();
    }


    /**
     * Clears both flags; like overwrite and revert it needs setItems to have given a non-null item
     * first, since conflictItem is dereferenced directly.
     */
    protected void reset()
    {
        conflictItem.setColumnFixed( false );
        conflictItem.setUseSaved( false );

        refresh();
        listener.notifyApply();
    }


    protected void overwrite()
    {
        // Sets only the use-saved flag; column-fixed keeps its value.
        conflictItem.setUseSaved( true );

        refresh();
        listener.notifyApply();
    }


    protected void revert()
    {
        // Sets only column-fixed; use-saved keeps its value.
        conflictItem.setColumnFixed( true );

        refresh();
        listener.notifyApply();
    }


    public void setItems( ProjectDocument doc, SortState item )
    {
        originalItem = doc;
        conflictItem = item;

        // A null item skips the flag computation, and refresh then hides both panels.
        if( item != null )
        {
            hasConflict = item.isSortChanged() || item.isColumnFixed() || item.isUseSaved();
        }

        refresh();
    }


    public void refresh()
    {
        // Both the column panel and the ascending panel are hidden while no item is set.
        if( conflictItem == null )
        {
            columnPanel.setVisible( false );
            ascendingPanel.setVisible( false );
        }
        else
        {
            /*
             * General
             */
            columnPanel.setVisible( true );
            ascendingPanel.setVisible( true );

            /*
             * Current values
             */
            sortColumnField.setText( conflictItem.getActiveColumn() );
            sortAscendingField.setText( formatBoolean( conflictItem.isActiveAscending() ) );

            /*
             * Conflicting values
             */
            conflictSortColumnField.setText( conflictItem.getSavedColumn() );
            conflictSortAscendingField.setText( formatBoolean( conflictItem.isSavedAscending() ) );

            /*
             * Original values
             */
            originalSortColumnField.setText( conflictItem.getPendingColumn() );
            // The original row shows the pending column and direction and the conflict row the
            // saved ones; values are filled even when the rows end up hidden.
            originalSortAscendingField.setText( formatBoolean( conflictItem.isPendingAscending() ) );
            // The original rows are hidden on every refresh that has an item.
            originalGroup.setVisible( false );

            /*
             * Control panel
             */
            if( conflictItem.isSortChanged() )
            {
                // With the sort changed, the conflict rows and buttons show only while neither
                // flag is set, so after overwrite or revert they disappear until reset clears both
                // flags.
                if( ! conflictItem.isUseSaved() && ! conflictItem.isColumnFixed() )
                {
                    conflictGroup.setVisible( true );
                    buttonGroup.setVisible( true );
                }
                else
                {
                    conflictGroup.setVisible( false );
                    buttonGroup.setVisible( false );
                }
            }
            else
            {
                // With the sort unchanged only the conflict group is hidden; the button group
                // keeps the visibility the last refresh gave it.
                conflictGroup.setVisible( false );
            }
        }
    }


    private String formatBoolean( boolean val )
    {
        // Text shown in the direction fields, "True" or "False".
        return val ? "True" : "False";
    }


    public JPanel getPanel()
    {
        return rootPanel;
    }
}
