/*
 * Builds a Swing detail panel that shows one selected difference row. It shows the row's local,
 * original (server) and conflict (base) values, its revisions, sub-properties, a conflict data
 * table and its action buttons, and it records the edits those buttons run. showProperty,
 * showValue and showPath wrap a model object in a DiffRow and pass it to showDetail, which fills
 * the widgets and switches component groups on or off from the row's flags. The action methods
 * work on the row last passed to showDetail. overwrite, revertNode and removeNode execute or undo
 * EditActions, keep them in the ModelEditorPanel under a label, and cascade through each action's
 * linked actions. The static formatValue methods turn property values of many kinds into display
 * text.
 */
package app.model.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import app.checkin.ChangeEntry;
import app.checkin.MappingParser;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.ProjectComparator;
import app.model7.ElementLookup;
import app.undo2.CompositeEditAction;
import app.undo2.EditAction;
import app.undo2.Lifecycle;
import app.conflict.ComponentGroup;
import app.conflict.ValidityTextField;
import app.files.FileBackedInputStream;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.model.ModelDefinition;
import app.model.ModelReference;

public class PropertyPanel
{
    /**
     * Owner of the stored EditActions, looked up by label through getState, putState and
     * removeState. It also answers isReadOnly for the force-overwrite check and refreshes the tree
     * after the action methods run.
     */
    ModelEditorPanel store;
    /**
     * Row currently displayed; it becomes null after showDetail(null). Every *Selected method acts
     * on it, and overwrite and revertNode use its label to decide whether to redraw the panel.
     */
    private DiffRow selected;
    final JComponent root;

    private final JTextField valueField;
    private final ValidityTextField nameField;
    private final JTextArea nameArea;
    private final JButton overwriteButton;
    private final JButton revertButton;
    private final JButton resetButton;
    private final JButton forceButton;
    private final JButton viewButton;
    private final JButton externalViewButton;
    private final JButton otherViewButton;
    private final JTextArea descriptionArea;
    private final JTextArea warningArea;

    private final JTextField originalField;
    private final ValidityTextField conflictField;
    private final JTextArea originalArea;
    private final JTextArea conflictArea;
    /**
     * Emptied on every showDetail call and refilled with one button per Action that the row
     * supplies, so actions from a previous row never stay on screen.
     */
    private final JPanel actionPanel;

    private JScrollPane nameScroll;
    private JScrollPane originalScroll;
    private JScrollPane conflictScroll;
    private DescriptionPanel nameValue;
    private DescriptionPanel originalValue;
    private DescriptionPanel conflictValue;
    private final JLabel nameLabel;
    private final JLabel originalLabel;
    private final JLabel conflictLabel;
    private final JTextField revisionField;
    private final JTextField conflictRevisionField;

    /**
     * Receives the row's children in showDetail; its rows array being null or empty decides
     * whether the properties table is shown.
     */
    private final PropertyTableModel2 propertyTableModel;
    private final JTable propertiesTable;
    /**
     * Starts with an empty model and is given the conflicting row's own TableModel only when that
     * model has at least one row.
     */
    private JTable dataTable;

    /**
     * Each group switches a label together with its widgets, so a whole layout row appears or
     * disappears at once.
     */
    private final ComponentGroup nameGroup;
    private final ComponentGroup originalGroup;
    private final ComponentGroup conflictGroup;
    private final ComponentGroup revisionGroup;
    private final ComponentGroup propertiesGroup;
    private final ComponentGroup dataGroup;
    private final ComponentGroup buttonGroup;
    private final ComponentGroup forceGroup;

    /**
     * Builds every widget, lays them out in one GridBag panel, keeps references in the fields,
     * wires the button listeners, and ends in the empty state.
     */
    public PropertyPanel( ModelEditorPanel ms )
    {
        store = ms;

        /**
         * The root panel
         *
         */
        JPanel p = new JPanel();
        // A five-pixel empty margin on every side of the panel.
        p.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

        /**
         * The label fields, left heavy, single line
         *
         */
        JLabel l = new JLabel( "Property Name: " );  /* weight = 0 */
        JLabel nf = new JLabel( "Name: " );  /* weight = 0 */
        JLabel lofn = new JLabel( "Original Name: " );  /* weight  = 0 */
        JLabel cnf = new JLabel( "Conflict Name: " );  /* weight = 0 */
        JLabel rv = new JLabel( "Revision: " );  /* weight = 0 */
        JLabel crv = new JLabel( "Conflict Revision: " );  /* weight = 0 */


        /**
         * The working widgets, right heavy
         *
         */

        JTextField vf = new JTextField();

        // Each value slot has three alternative widgets: a single-line field, a four-row scrolled
        // area for multiline text, and a DescriptionPanel for read-only values. showDetail makes
        // exactly one of them visible.
        ValidityTextField nf2 = new ValidityTextField();  /* weight = 1 */
        JTextField orgf = new JTextField();
        ValidityTextField cf2 = new ValidityTextField();
        JTextArea nfa = new JTextArea();
        // Four rows gives the multiline areas a fixed preferred height.
        nfa.setRows( 4 );
        styleArea( nfa );
        nameScroll = new PreferredSizeScrollPane( this, nfa );
        JTextArea ofa = new JTextArea();
        ofa.setRows( 4 );
        styleArea( ofa );
        originalScroll = new MergeScrollPane( this, ofa );
        JTextArea cfa = new JTextArea();
        cfa.setRows( 4 );
        styleArea( cfa );
        conflictScroll = new DiffScrollPane( this, cfa );
        originalValue = new DescriptionPanel( this );
        nameValue = new DescriptionPanel( this );
        conflictValue = new DescriptionPanel( this );
        JTextField rf = new JTextField();
        JTextField crf = new JTextField();

        // action holds the four fixed buttons and actionPanel the per-row buttons; both sit
        // right-aligned inside custom, whose zero gaps leave the inner panels' own spacing alone.
        JPanel action = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        JPanel custom = new JPanel( new FlowLayout( FlowLayout.RIGHT, 0, 0 ) );
        actionPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
        custom.add( action );
        custom.add( actionPanel );

        JButton bru = new JButton( "Overwrite" );
        JButton brs = new JButton( "Revert" );
        JButton kb = new JButton( "Reset" );
        JButton brc = new JButton( "Force overwrite" );
        JButton v = new JButton( "View" );
        JButton e = new JButton( "View" );
        JButton ee = new JButton( "View" );
        // Description area for problem messages: read-only, not focusable, word-wrapped,
        // transparent and in the label font, so it reads like a label.
        JTextArea sta = new JTextArea();
        sta.setEditable( false );
        sta.setFocusable( false );
        sta.setLineWrap( true );
        sta.setWrapStyleWord( true );
        sta.setOpaque( false );
        sta.setFont( UIManager.getFont( "Label.font" ) );

        // Warning area; styleArea sets word-style wrapping, but wrapping only happens because line
        // wrap is switched on here.
        JTextArea wn = new JTextArea();
        styleArea( wn );
        wn.setFocusable( false );
        wn.setLineWrap( true );

        JLabel ls = new JLabel( "Properties:" );
        PropertyTableModel2 ptm = new PropertyTableModel2( this );
        JTable pt = new JTable( ptm );
        JScrollPane ps = new JScrollPane( pt );
        JTable dt = new JTable();
        JScrollPane ds = new JScrollPane( dt );
        Component g1 = Box.createGlue();
        Component g2 = Box.createGlue();
        Component g3 = Box.createGlue();
        Component g4 = Box.createGlue();

        GridBagLayout gridbag = new GridBagLayout();
        p.setLayout( gridbag );

        // GridBagLayout.setConstraints stores a copy, so one constraints object is reused and
        // changed step by step. Each component keeps whatever settings were in force when it was
        // registered.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets.bottom = 1;
        gridbag.setConstraints( l, c );
        gridbag.setConstraints( nf, c );
        gridbag.setConstraints( lofn, c );
        gridbag.setConstraints( cnf, c );
        gridbag.setConstraints( rv, c );
        gridbag.setConstraints( crv, c );
        // Example of the resulting name row: label "Name: " in one cell, nf2 or nameScroll or
        // nameValue spanning four cells, the View button in one cell, and glue g1 ending the row.
        c.gridwidth = 1;
        gridbag.setConstraints( v, c );
        // The glue and the fields set below
        // end their grid rows.
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints( g1, c );
        gridbag.setConstraints( g2, c );
        gridbag.setConstraints( g3, c );
        // Everything registered from here on stretches horizontally and takes the spare width,
        // while the labels registered earlier keep their preferred width.
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;

        c.gridwidth = 4;
        gridbag.setConstraints( nf2, c );
        gridbag.setConstraints( nameScroll, c );
        gridbag.setConstraints( nameValue, c );

        c.gridwidth = 4;
        gridbag.setConstraints( orgf, c );
        gridbag.setConstraints( cf2, c );
        gridbag.setConstraints( originalScroll, c );
        gridbag.setConstraints( conflictScroll, c );
        gridbag.setConstraints( originalValue, c );
        gridbag.setConstraints( conflictValue, c );
        // These components end their row themselves, so each one is the last cell of a row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        gridbag.setConstraints( vf, c );
        gridbag.setConstraints( rf, c );
        gridbag.setConstraints( crf, c );
        gridbag.setConstraints( sta, c );
        gridbag.setConstraints( wn, c );
        gridbag.setConstraints( custom, c );
        // A five-pixel gap sets the "Properties:" label apart from the rows above; the gap is
        // reset to zero for the tables that follow.
        c.insets.top = 5;
        gridbag.setConstraints( ls, c );
        c.fill = GridBagConstraints.BOTH;
        c.insets.top = 0;
        // The properties table, the data table and the last glue share all spare vertical space.
        c.weighty = 1.0;
        gridbag.setConstraints( ps, c );
        c.weighty = 1.0;
        gridbag.setConstraints( ds, c );
        c.weighty = 1.0;
        gridbag.setConstraints( g4, c );

        action.add( bru );
        action.add( brs );
        action.add( kb );
        action.add( brc );
        // Components are placed in the order they are added, because gridx and gridy stay
        // relative, so this sequence sets the rows. Moving an add call would move the widget to
        // another row or cell.
        p.add( l );
        p.add( vf );
        p.add( nf );
        p.add( nf2 );
        p.add( nameScroll );
        p.add( nameValue );
        p.add( v );
        p.add( g1 );
        p.add( lofn );
        p.add( orgf );
        p.add( originalScroll );
        p.add( originalValue );
        p.add( e );
        p.add( g2 );
        p.add( cnf );
        p.add( cf2 );
        p.add( conflictScroll );
        p.add( conflictValue );
        p.add( ee );
        p.add( g3 );
        p.add( rv );
        p.add( rf );
        p.add( crv );
        p.add( crf );
        p.add( sta );
        p.add( wn );
        p.add( custom );
        p.add( ls );
        p.add( ps );
        p.add( ds );
        p.add( g4 );

        root = p;

        valueField = vf;
        nameField = nf2;
        nameArea = nfa;
        originalField = orgf;
        conflictField = cf2;
        originalArea = ofa;
        conflictArea = cfa;
        nameLabel = nf;
        originalLabel = lofn;
        conflictLabel = cnf;
        revisionField = rf;
        conflictRevisionField = crf;

        overwriteButton = bru;
        revertButton = brs;
        resetButton = kb;
        forceButton = brc;
        viewButton = v;
        externalViewButton = e;
        otherViewButton = ee;
        descriptionArea = sta;
        warningArea = wn;

        propertiesTable = pt;
        propertyTableModel = ptm;
        dataTable = dt;

        // The "Property Name" row belongs to nameGroup, which only showValue turns on.
        nameGroup = new ComponentGroup( new Component[]
            { l, vf } );
        originalGroup = new ComponentGroup( new Component[]
            { lofn, orgf, ofa, originalScroll, originalValue } );
        conflictGroup = new ComponentGroup( new Component[]
            { cnf, cf2, cfa, conflictScroll, conflictValue } );
        revisionGroup = new ComponentGroup( new Component[]
            { crv, crf } );
        propertiesGroup = new ComponentGroup( new Component[]
            { ls, ps }, new Component[]
            { g4 } );
        dataGroup = new ComponentGroup( new Component[]
            { ds } );
        buttonGroup = new ComponentGroup( new Component[]
            { bru, brs }, new Component[]
            { kb }, new Component[]
            { action } );
        forceGroup = new ComponentGroup( new Component[]
            { brc }, new Component[]
            {}, new Component[]
            { action } );

        // Every value widget is read-only; values change only through the buttons and the actions
        // they run.
        vf.setEditable( false );
        nf2.setEditable( false );
        nfa.setEditable( false );
        orgf.setEditable( false );
        cf2.setEditable( false );
        ofa.setEditable( false );
        cfa.setEditable( false );
        rf.setEditable( false );
        crf.setEditable( false );
        // Each listener gets this panel, so it can reach the selected row and the action methods.
        bru.addActionListener( new ValidateListener( this ) );
        brs.addActionListener( new ApplyListener( this ) );
        kb.addActionListener( new CancelListener( this ) );
        brc.addActionListener( new ShowAllListener( this ) );
        v.addActionListener( new ResetListener( this ) );
        e.addActionListener( new CloseListener2( this ) );
        ee.addActionListener( new RefreshListener( this ) );
        // Needs a table model with at least four columns when the panel is built. Column 3 gets a
        // custom renderer and column 0 is pinned to 16 pixels, with equal minimum and maximum
        // width.
        pt.getColumnModel().getColumn( 3 ).setCellRenderer( new ModelCellRenderer( this ) );
        TableColumn col = pt.getColumnModel().getColumn( 0 );
        col.setMaxWidth( 16 );
        col.setMinWidth( 16 );
        // A 100 by 100 minimum lets a surrounding split pane shrink the panel that far.
        root.setMinimumSize( new Dimension( 100, 100 ) );

        // Passes null, so the panel starts in the reset state with every optional group hidden.
        showProperty( (ModelElement2)null );
    }


    /**
     * Word-style wrapping only matters once line wrap is on; the areas styled here wrap only if
     * their caller turns line wrap on.
     */
    private void styleArea( JTextArea a )
    {
        a.setEditable( false );
        a.setWrapStyleWord( true );
        a.setOpaque( false );
        a.setFont( UIManager.getFont( "Label.font" ) );
    }


    public Component getComponent()
    {
        return root;
    }


    /**
     * Shows a model element as a LocalDiffRow with "Name" captions. The Property Name row stays
     * hidden; a null element clears the panel.
     */
    public void showProperty( ModelElement2 me )
    {
        nameGroup.setVisible3( false );

        if ( me != null ) {
            nameLabel.setText( "Name: " );
            originalLabel.setText( "Original Name: " );
            conflictLabel.setText( "Conflict Name: " );
            showDetail( new LocalDiffRow( me, store ) );
        }
        else {
            showDetail( null );
        }
    }


    /**
     * Shows a single property with "Value" captions. It turns on the Property Name row, filled
     * with the display label of the property's name, and wraps the property in a
     * PropertyNodeAdapter.
     */
    public void showValue( ModelProperty me )
    {
        if ( me != null ) {
            nameLabel.setText( "Value: " );
            originalLabel.setText( "Original Value: " );
            conflictLabel.setText( "Conflict Value: " );
            nameGroup.setVisible3( true );
            valueField.setText( ModelProperty.toDisplayLabel( me.getName() ) );
            showDetail( new PropertyNodeAdapter( me, root, false, store ) );
        }
        else {
            nameGroup.setVisible3( false );
            showDetail( null );
        }
    }


    /**
     * Shows a change entry as a ServerDiffRow with "Path" captions. A null entry only hides the
     * Property Name row; showDetail is not called, so the previous row and the selected field stay
     * as they were.
     */
    public void showPath( ChangeEntry me )
    {
        nameGroup.setVisible3( false );

        if ( me != null ) {
            nameLabel.setText( "Path: " );
            originalLabel.setText( "Original: " );
            conflictLabel.setText( "Conflict: " );
            showDetail( new ServerDiffRow( me, root, store ) );
        }
    }


    /**
     * Stores the row as selected, then rebuilds the panel section by section. First every button
     * is hidden and the fields are marked valid; then it shows the local value, the original value
     * if it differs, and the revision, conflict, buttons, description and data table only for
     * editable rows; then sub-properties, the read-only warning, the force button and the row's
     * own actions. Without a row it resets the panel instead.
     */
    final void showDetail( DiffRow item )
    {
        // Set before anything else, so the action methods and the redraw checks in overwrite and
        // revertNode see this row even if rendering later stops on an exception.
        selected = item;
        nameField.setValid( true );

        /*
         * Hide all buttons
         */
        buttonGroup.setVisibility( false, false );
        forceGroup.setVisible3( false );
        viewButton.setVisible( false );
        externalViewButton.setVisible( false );
        otherViewButton.setVisible( false );
        // Cleared here and refilled near the end from the row's getActions.
        actionPanel.removeAll();

        if ( item != null ) {
            /*
             * Main info
             */
            Object lv = item.getLocalValue();
            String lvs = item.getLocalText();
            boolean ro = item.isReadOnly();
            // A text containing a newline goes to the scrolled area, any other text to the
            // single-line field, and a read-only row's text to the DescriptionPanel. For example,
            // "a\nb" on an editable row shows nameScroll and hides nameField. Only the widget
            // being shown gets the new text.
            boolean ml = isMultiline( lvs );

            if ( !ro ) {
                if ( ml ) {
                    nameArea.setText( lvs );
                }
                else {
                    nameField.setText( lvs );
                }
            }
            else {
                nameValue.setMessage( lvs );
            }

            nameScroll.setVisible( !ro && ml );
            nameField.setVisible( !ro && !ml );
            nameValue.setVisible( ro );

            // The View button appears only when the row reports a local value it can open.
            viewButton.setVisible( item.hasLocalValue() );
            revisionField.setText( ProjectComparator.format( item.getRevision() ) );

            /*
             * Original info
             */
            Object osv = item.getServerValue();

            // The original section is hidden when the server value equals the local value. For an
            // added row it is also hidden when there is no server value: an added row with local
            // "x" and server null shows no original section.
            if ( !ModelProperty.valuesEqual( lv, osv ) && (!item.isAdded() || osv != null) ) {
                originalGroup.setVisible3( true );
                externalViewButton.setVisible( item.hasServerValue() );

                String osvs = item.getServerText();
                // The original section uses the same read-only flag as the local section, because
                // the row offers one isReadOnly for all of its values.
                boolean osvro = item.isReadOnly();
                boolean osvml = isMultiline( osvs );

                if ( !osvro ) {
                    if ( osvml ) {
                        originalArea.setText( osvs );
                    }
                    else {
                        originalField.setText( osvs );
                    }
                }
                else {
                    originalValue.setMessage( osvs );
                }

                originalScroll.setVisible( !osvro && osvml );
                originalField.setVisible( !osvro && !osvml );
                originalValue.setVisible( osvro );

            }
            else {
                originalGroup.setVisible3( false );
                externalViewButton.setVisible( false );
            }

            /*
             * Update info
             */
            if ( item.isEditable() ) {
                // The conflict revision row is shown only for selectable rows and is filled from
                // the row's position.
                if ( item.isSelectable() ) {
                    /*
                     * Conflict revision
                     */
                    conflictRevisionField.setText( ProjectComparator.format( item.getPosition() ) );
                    revisionGroup.setVisible3( true );
                }
                else {
                    revisionGroup.setVisible3( false );
                }

                if ( item.isSelectable() ) {
                    /*
                     * Conflicts
                     */
                    Object cv = item.getBaseValue();

                    // A conflict is shown only when the base value differs from the local value.
                    // In that case both the name field and the conflict field are marked invalid,
                    // and the next showDetail call resets the name field to valid.
                    if ( ModelProperty.valuesEqual( lv, cv ) ) {
                        conflictGroup.setVisible3( false );
                        otherViewButton.setVisible( false );
                    }
                    else {
                        conflictGroup.setVisible3( true );
                        otherViewButton.setVisible( item.hasBaseValue() );

                        String cvs = item.getBaseText();
                        boolean cvro = item.isReadOnly();
                        boolean cvml = isMultiline( cvs );

                        if ( !cvro ) {
                            if ( cvml ) {
                                conflictArea.setText( cvs );
                            }
                            else {
                                conflictField.setText( cvs );
                            }
                        }
                        else {
                            conflictValue.setMessage( cvs );
                        }

                        conflictScroll.setVisible( !cvro && cvml );
                        conflictField.setVisible( !cvro && !cvml );
                        conflictValue.setVisible( cvro );
                        conflictField.setValid( false );
                        nameField.setValid( false );
                    }
                }
                else {
                    /*
                     * No conflicts
                     */
                    conflictGroup.setVisible3( false );
                    otherViewButton.setVisible( false );
                }

                /*
                 * Buttons
                 */
                buttonGroup.setVisible3( true );
                // After the group is shown, Overwrite and Revert each depend on their own row
                // flag: mergeable and committable.
                overwriteButton.setVisible( item.isMergeable() );
                revertButton.setVisible( item.isCommittable() );

                // Hide buttons while an action is stored for this item
                if ( store.getState( item.getLabel() ) != null ) {
                    buttonGroup.setVisible3( false );
                }

                /*
                 * Text description
                 */
                if ( item.hasProblem() ) {
                    descriptionArea.setVisible( true );
                    // The row's highlight colour is used if it has one; otherwise the text takes
                    // the plain text-field colour, borrowed from the conflict revision field.
                    Color col = item.getHighlightColor();

                    if ( col != null ) {
                        descriptionArea.setForeground( col );
                    }
                    else {
                        descriptionArea.setForeground( conflictRevisionField.getForeground() );
                    }

                    String msg = item.getProblemMessage();
                    descriptionArea.setText( msg );
                }
                else {
                    descriptionArea.setVisible( false );
                }

                /*
                 * Data table
                 */
                boolean df = false;

                // The data table is shown only for a conflicting row whose table model has at
                // least one row. Any exception is logged and leaves the table hidden, because df
                // stays false.
                try {
                    if ( item.isConflicting() ) {
                        TableModel tm = item.getTableModel();

                        if ( tm != null && tm.getRowCount() > 0 ) {
                            dataTable.setModel( tm );
                            df = true;
                        }
                    }
                }
                catch ( Exception e ) {
                    Logger.log( e );
                }

                dataGroup.setVisible3( df );
            }
            else {
                /*
                 * Hide position and conflicts
                 */
                revisionGroup.setVisible3( false );
                // Non-editable rows never show revision, conflict, problem text or data table. The
                // buttons hidden at the start of showDetail stay hidden.
                conflictGroup.setVisible3( false );

                // Hide buttons while an action is stored for this item
                if ( store.getState( item.getLabel() ) != null ) {
                    buttonGroup.setVisible3( false );
                }

                descriptionArea.setVisible( false );
                dataGroup.setVisible3( false );
            }

            /*
             * Sub-values
             */
            propertyTableModel.setProperties( item.getChildren() );

            // Without sub-properties the properties group is hidden. Otherwise the table is
            // repainted and revalidated so it picks up the new rows.
            if ( propertyTableModel.rows == null || propertyTableModel.rows.length == 0 ) {
                propertiesGroup.setVisible3( false );
            }
            else {
                propertiesGroup.setVisible3( true );
                propertiesTable.repaint();
                propertiesTable.revalidate();
            }

            /*
             * Warning
             */
            try {
                // The warning appears whenever any of the three View buttons is visible, and only
                // then. Its fixed English text goes through LanguageManager for translation, and
                // any failure is logged.
                if ( externalViewButton.isVisible() || viewButton.isVisible() || otherViewButton.isVisible() ) {
                    warningArea.setVisible( true );

                    String w = LanguageManager.getInstance().translate( "* External files open from here are read only and any changes will not be "
                        + "commit to server." );
                    warningArea.setForeground( Color.RED );
                    warningArea.setText( w );
                }
                else {
                    warningArea.setVisible( false );
                }
            }
            catch ( Exception e ) {
                Logger.log( e );
            }

            /*
             * Force overwrite button
             */
            if ( !store.isReadOnly() && item.isRevertable() && !overwriteButton.isVisible() && store.getState( item.getLabel() ) == null ) {
                // The force overwrite button replaces Reset only when the store is writable, the
                // row is revertable, Overwrite is not visible and no action is stored for the
                // row's label.
                forceGroup.setVisible3( true );
                resetButton.setVisible( false );
            }

            try {
                // The row may offer extra actions that get this panel; each one becomes a button
                // in actionPanel. A null array adds nothing, and exceptions are logged so the rest
                // of the panel still shows.
                Action[] actions = item.getActions( this );

                if ( actions != null ) {
                    for ( Action action : actions ) {
                        actionPanel.add( new JButton( action ) );
                    }
                }
            }
            catch ( Exception e ) {
                Logger.log( e );
            }

            /*
             * Invalidate and repaint
             */
            SwingUtilities.invokeLater( new UpdateUiTask( this ) );
        }
        else {
            /*
             * Reset
             */
            nameField.setText( null );
            // Reset state: an empty single-line name field, with the area and the description
            // hidden, and no original, conflict, revision, property or data sections.
            nameScroll.setVisible( false );
            nameValue.setVisible( false );
            nameField.setVisible( true );
            descriptionArea.setVisible( false );
            warningArea.setVisible( false );
            originalGroup.setVisible3( false );
            conflictGroup.setVisible3( false );
            revisionGroup.setVisible3( false );
            propertyTableModel.setProperties( null );
            propertiesGroup.setVisible3( false );
            dataGroup.setVisible3( false );
        }
    }


    /**
     * Only a line feed counts: "a\nb" is multiline, but "a\rb" or null is treated as single-line.
     */
    private boolean isMultiline( String s )
    {
        return s != null && s.indexOf( "\n" ) != -1;
    }


    /**
     * Runs the selected row's normal update action (f false), unlike refreshTree(true), which
     * forces the overwrite.
     */
    final void refresh()
    {
        executeSelected( false );
    }


    /**
     * The force overwrite button's call: with f set the selected row's forced overwrite is run.
     */
    final void refreshTree( boolean f )
    {
        executeSelected( f );
    }


    /**
     * Does nothing when no row is selected; otherwise it runs the action and then has the store
     * refresh its tree so it shows the new state.
     */
    private void executeSelected( boolean f )
    {
        DiffRow row = selected;

        if ( row != null ) {
            runAction( row, f );
            store.refreshTree();
        }
    }


    void runAction( DiffRow row )
    {
        runAction( row, false );
    }


    /**
     * With f set, the row must be revertable and supplies its overwrite action; otherwise the row
     * must be mergeable and supplies its update action. If the flag is false nothing happens.
     */
    void runAction( DiffRow row, boolean f )
    {
        boolean m;

        if ( f ) {
            m = row.isRevertable();
        }
        else {
            m = row.isMergeable();
        }

        if ( m ) {
            String name = row.getLabel();
            // Any action already stored under the row's label is undone and removed before the new
            // action is fetched, so the new action starts from the unmodified state.
            removeNode( name );
            EditAction up;

            if ( f ) {
                up = row.getOverwriteAction();
            }
            else {
                up = row.getUpdateAction();
            }

            Logger.log( "action " + up );

            // An action that carries its own name is stored under that name, not the row label, so
            // the panel is redrawn here explicitly. Otherwise overwrite redraws it when the label
            // matches the selected row.
            if ( up.getName() != null ) {
                overwrite( up.getName(), up );
                showDetail( row );
            }
            else {
                overwrite( name, up );
            }
        }
    }


    /**
     * Stores and executes an action under a label unless an equivalent one is already there.
     * Examples: with nothing stored, the action always runs. With a stored composite of the same
     * kind, the new action's names are merged into the stored one and nothing runs. With a stored
     * composite of another kind, or a stored action that is not equal, the old action is removed
     * and the new one runs.
     */
    public void overwrite( String label, EditAction up )
    {
        EditAction before = store.getState( label );
        boolean c = true;

        if ( before != null ) {
            if ( before instanceof CompositeEditAction ) {
                CompositeEditAction x1 = (CompositeEditAction)before;

                if ( x1.isSameKind( up ) ) {
                    c = false;

                    // Only composite actions carry names to merge; a same-kind action that is not
                    // composite is simply dropped.
                    if ( up instanceof CompositeEditAction ) {
                        CompositeEditAction x2 = (CompositeEditAction)up;

                        for ( String n : x2.getNames() ) {
                            x1.addName( n );
                        }
                    }
                }
                else {
                    c = true;
                }
            }
            else {
                c = !up.equals( before );
            }
        }

        if ( c ) {
            if ( before != null ) {
                // removeNode undoes and unregisters the previous action, and also its linked
                // actions, before the new one runs, so the two never apply on top of each other.
                removeNode( label );
            }

            // The state is stored only after a successful execute. A rejected action leaves the
            // label without a stored state, because any earlier action was already removed above.
            if ( up.execute() ) {
                // Redraws only when the label belongs to the row on display, so background
                // cascades do not replace what the user is looking at.
                store.putState( label, up );

                if ( selected != null && label.equals( selected.getLabel() ) ) {
                    showDetail( selected );
                }

                CompositeEditAction[] cc = up.getChildren();
                int ccc = cc == null ? 0 : cc.length;

                for ( int i = 0; i < ccc; i++ ) {
                    CompositeEditAction je = cc[i];
                    EditAction x = store.getState( je.getName() );

                    // A child runs when its label is free or holds an action of the same kind,
                    // which then merges names. A child whose label holds a different kind of
                    // action is skipped, so it is not replaced.
                    if ( x == null || je.isSameKind( x ) ) {
                        overwrite( je.getName(), je );
                    }
                }

                // The before and outer actions are added only when their labels are still free.
                // The after and inner actions below are always passed on, and the equality and
                // kind checks in overwrite decide whether they replace what is stored.
                for ( CompositeEditAction e : new CompositeEditAction[]
                    { up.getBefore(), up.getOuter() } ) {
                    if ( e != null && store.getState( e.getName() ) == null ) {
                        overwrite( e.getName(), e );
                    }
                }

                for ( CompositeEditAction e : new CompositeEditAction[]
                    { up.getAfter(), up.getInner() } ) {
                    if ( e != null ) {
                        overwrite( e.getName(), e );
                    }
                }
            }
            else {
                // A rejected action only gets logged; the label stays without a stored state.
                Logger.log( ">>> Action rejected: " + up + ", " + label );
            }
        }
    }


    /**
     * Reverts the selected row, redraws it even when it was not committable, and refreshes the
     * store's tree.
     */
    final void revertSelected()
    {
        DiffRow row = selected;

        if ( row != null ) {
            revertItem( row );
            showDetail( row );
            store.refreshTree();
        }
    }


    void revertItem( DiffRow row )
    {
        // Only committable rows are reverted. The label's stored action is removed first, and the
        // row's revert action is stored under its own name if it has one, otherwise under the row
        // label.
        if ( row.isCommittable() ) {
            String name = row.getLabel();
            removeNode( name );
            EditAction down = row.getRevertAction();
            Logger.log( "action " + down );

            if ( down.getName() != null ) {
                revertNode( down.getName(), down );
                showDetail( row );
            }
            else {
                revertNode( name, down );
            }
        }
    }


    /**
     * Follows the same keep-or-replace rule as overwrite. Differences: removeNode is called
     * whether or not anything was stored, since it does nothing for an empty label; all four
     * linked actions run only when their labels are free; and a rejected action is not logged.
     */
    public void revertNode( String label, EditAction down )
    {
        EditAction before = store.getState( label );
        boolean c = true;

        if ( before != null ) {
            if ( before instanceof CompositeEditAction ) {
                CompositeEditAction x1 = (CompositeEditAction)before;

                if ( x1.isSameKind( down ) ) {
                    c = false;

                    if ( down instanceof CompositeEditAction ) {
                        CompositeEditAction x2 = (CompositeEditAction)down;

                        for ( String n : x2.getNames() ) {
                            x1.addName( n );
                        }
                    }
                }
                else {
                    c = true;
                }
            }
            else {
                c = !down.equals( before );
            }
        }

        if ( c ) {
            removeNode( label );

            if ( down.execute() ) {
                store.putState( label, down );

                if ( selected != null && label.equals( selected.getLabel() ) ) {
                    showDetail( selected );
                }

                /*
                 * Visit the children
                 */
                CompositeEditAction[] cc = down.getChildren();
                // A missing children array counts as zero children.
                int ccc = cc == null ? 0 : cc.length;

                for ( int i = 0; i < ccc; i++ ) {
                    CompositeEditAction je = cc[i];
                    EditAction x = store.getState( je.getName() );

                    // Children follow the same rule as in overwrite: labels that are free or hold
                    // the same kind of action.
                    if ( x == null || je.isSameKind( x ) ) {
                        revertNode( je.getName(), je );
                    }
                }

                for ( CompositeEditAction e : new CompositeEditAction[]
                    { down.getBefore(), down.getAfter(), down.getInner(), down.getOuter() } ) {
                    if ( e != null && store.getState( e.getName() ) == null ) {
                        revertNode( e.getName(), e );
                    }
                }
            }
        }
    }


    /**
     * Removes the stored action of the selected row, redraws it and refreshes the store's tree.
     */
    final void resetSelected()
    {
        DiffRow row = selected;

        if ( row != null ) {
            resetItem( row );
            showDetail( row );
            store.refreshTree();
        }
    }


    void resetItem( DiffRow row )
    {
        removeNode( row.getLabel() );

        // Redraws only when the row shares the selected row's label. resetSelected redraws again
        // anyway.
        if ( selected != null && row.getLabel().equals( selected.getLabel() ) ) {
            showDetail( row );
        }
    }


    /**
     * True when an action is stored under the row's label; containsNode runs the same check given
     * only the label.
     */
    public boolean hasNode( DiffRow row )
    {
        return store.getState( row.getLabel() ) != null;
    }


    /**
     * Undoes the action stored under a label and forgets it, then does the same for every label it
     * is linked to: merged names, children, and the before, after, inner and outer actions. An
     * empty label does nothing.
     */
    public void removeNode( String uuid )
    {
        EditAction state = store.getState( uuid );

        if ( state != null ) {
            state.undo();
            // The entry is removed before the cascade, so a link leading back to this label finds
            // no stored state and does not undo it a second time.
            store.removeState( uuid );

            if ( state instanceof CompositeEditAction ) {
                CompositeEditAction x = (CompositeEditAction)state;

                for ( String n : x.getNames() ) {
                    removeNode( n );
                }
            }

            CompositeEditAction[] cc = state.getChildren();
            int ccc = cc == null ? 0 : cc.length;

            for ( int i = 0; i < ccc; i++ ) {
                CompositeEditAction up = cc[i];
                removeNode( up.getName() );
            }

            for ( CompositeEditAction e : new CompositeEditAction[]
                { state.getBefore(), state.getAfter(), state.getInner(), state.getOuter() } ) {
                if ( e != null ) {
                    removeNode( e.getName() );
                }
            }
        }
    }


    public boolean containsNode( String label )
    {
        return store.getState( label ) != null;
    }


    /**
     * saveSelected, cancelSelected and refreshSelected call apply, revert or dispose on the
     * selected row's merge lifecycle. They do nothing when there is no row or the row has no
     * lifecycle.
     */
    final void saveSelected()
    {
        DiffRow row = selected;

        if ( row != null ) {
            Lifecycle p = row.getMergeAction();

            if ( p != null ) {
                p.apply();
            }
        }
    }


    final void cancelSelected()
    {
        DiffRow row = selected;

        if ( row != null ) {
            Lifecycle p = row.getMergeAction();

            if ( p != null ) {
                p.revert();
            }
        }
    }


    final void refreshSelected()
    {
        DiffRow row = selected;

        if ( row != null ) {
            Lifecycle p = row.getMergeAction();

            if ( p != null ) {
                p.dispose();
            }
        }
    }


    /**
     * Shortcut without a name lookup and with display names, not source names.
     */
    static String formatValue( String name, Object value, Map models )
    {
        return formatValue( name, value, models, null );
    }


    static String formatValue( String name, Object value, Map models, ElementLookup lookup )
    {
        return formatValue( name, value, models, lookup, false );
    }


    /**
     * Turns a property value into display text; arrays and references are formatted element by
     * element, with this method called again for each. The models map is expected to map reference
     * keys to ModelElement2 objects.
     */
    static String formatValue( String name, Object value, Map models, ElementLookup lookup, boolean local )
    {
        // A missing value shows as "(none)", never as an empty string.
        if ( value == null ) {
            return "(none)";
        }

        if ( value instanceof String ) {
            // Strings for transit-method properties have their names resolved through the lookup;
            // any other string is shown as it is.
            if ( MappingParser.isTransitMethod( name ) ) {
                return MappingParser.resolveNames( (String)value, lookup );
            }

            return (String)value;
        }

        // Arrays are handled before the single-reference checks below, so an array of references
        // takes this branch.
        if ( value instanceof Object[] ) {
            StringBuffer b = new StringBuffer( 64 );

            // Reference or name arrays are joined with line breaks, one element per line, which
            // makes showDetail treat them as multiline text.
            if ( ModelProperty.isGeneralReference( value ) || ModelProperty.isAnyName( value ) ) {
                Object[] c = (Object[])value;
                int l = c == null ? 0 : c.length;

                if ( l > 0 ) {
                    for ( int i = 0; i < l; i++ ) {
                        if ( i > 0 ) {
                            b.append( "\n" );
                        }

                        b.append( formatValue( name, c[i], models, lookup, local ) );
                    }
                }

                return b.toString();
            }

            // Other arrays are joined as a bracketed, comma-separated list: {"a", "b"} gives "[a,
            // b]". An empty array gives "" rather than "[]".
            Object[] c = (Object[])value;
            int l = c == null ? 0 : c.length;

            if ( l > 0 ) {
                b.append( "[" );

                for ( int i = 0; i < l; i++ ) {
                    if ( i > 0 ) {
                        b.append( ", " );
                    }

                    b.append( formatValue( name, c[i], models, lookup, local ) );
                }

                b.append( "]" );
            }

            return b.toString();
        }

        if ( ModelProperty.isGeneralReference( value ) || ModelProperty.isAnyName( value ) ) {
            if ( value instanceof ModelDefinition ) {
                ModelDefinition md = (ModelDefinition)value;
                return md.getName();
            }

            if ( value instanceof ModelReference ) {
                ModelReference pr = (ModelReference)value;
                // A reference whose key is in the models map shows as name colon type. If the
                // element's name is "A" and its type "T", the result is "A:T". When local is set,
                // the source name is used instead of the display name.
                ModelElement2 me2 = (ModelElement2)models.get( pr.getKey() );

                if ( me2 != null ) {
                    me2.getDisplayName();
                    String s = local ? me2.getSourceName() : me2.getDisplayName();

                    if ( s == null ) {
                        s = "";
                    }

                    String t = me2.getTypeNameOrDefault();
                    s = s + ":" + t;
                    return s;
                }
                else if ( lookup != null ) {
                    // A reference not in the map falls back to the lookup by reference name and
                    // shows name colon version, for example "A:3". If both fail it shows
                    // "(model-ref)".
                    ModelDefinition m = lookup.findByName( pr.getName() );

                    if ( m != null ) {
                        String s = m.getName();

                        if ( s == null ) {
                            s = "";
                        }

                        String v = String.valueOf( m.getVersion() );
                        s = s + ":" + v;
                        return s;
                    }
                }

                return "(model-ref)";
            }
            else {
                // A reference or name value that is neither a definition nor a reference shows
                // only as "(Model)".
                return "(Model)";
            }
        }

        // The fully qualified name is needed because the imported ModelProperty is the app.checkin
        // class, not this one; values of this type describe themselves.
        if ( value instanceof app.model.ModelProperty ) {
            app.model.ModelProperty m = (app.model.ModelProperty)value;
            return m.describe();
        }

        if ( ModelProperty.isPropertyArray( value ) ) {
            return "(Property)";
        }

        // A Point shows as its coordinates: Point(3, 4) gives "[3, 4]".
        if ( value instanceof Point ) {
            Point pt = (Point)value;
            return "[" + pt.x + ", " + pt.y + "]";
        }

        if ( value instanceof FileBackedInputStream ) {
            return "(File)";
        }

        // Any other value, such as a number or boolean, shows through its toString.
        return String.valueOf( value );
    }
}
