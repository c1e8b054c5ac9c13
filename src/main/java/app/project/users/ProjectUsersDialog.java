/*
 * Base Swing dialog for choosing which users belong to a project and with which rights. It has a
 * header with name, description and comment fields, a users table on the left, a project-users
 * table on the right, a status line and OK/Cancel buttons. The users ArrayList and the
 * projectUsers ProjectList are the data behind the two table models, so addUsers and removeUsers
 * edit those lists directly and then fire a data change on both models. Selection listeners enable
 * the Add and Remove buttons, and small listener classes send clicks back to addUsers,
 * removeUsers, onOk and onCancel. The constructor builds the whole layout, and subclasses supply
 * onOk.
 */
package app.project.users;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import app.checkin.serial.ProjectUser;
import app.checkin.serial.UserInfo;
import app.checkin.serial.UserRight;
import app.checkout.ProjectHost;
import app.connector2.VcsConnection;
import app.dialog.BaseDialog2;
import app.layout.LayoutUtils;
import app.altalix.IconLoader;
import app.table.ObjectTable;

public abstract class ProjectUsersDialog
    extends BaseDialog2
{
    /**
     * Stored by the constructor and otherwise left to subclasses.
     */
    protected ProjectHost service = null;

    /**
     * Connection passed to the constructor and returned by getProject; the field is public, so
     * code outside the class can replace it.
     */
    public VcsConnection project = null;

    protected JTextField nameField = null;

    public JTextField descriptionField = null;
    protected ObjectTable usersTable = null;

    protected ObjectTable projectUsersTable = null;

    private JLabel statusLabel = null;

    private JLabel commentLabel;
    private JTextArea commentArea;

    protected JButton okButton;
    protected JButton cancelButton;
    private JButton addReadOnlyButton;
    private JButton addUpdateButton;
    private JButton removeButton;

    private UserTableModel usersModel = null;
    private ProjectPermissionTableModel projectUsersModel = null;

    /**
     * Users not yet in the project, held as UserInfo objects. A new list is created in
     * createUserListPanel and handed to usersModel by reference, so changes here reach the users
     * table only after fireTableDataChanged.
     */
    protected ArrayList users = null;
    /**
     * Users already in the project, shared with projectUsersModel in the same way. Entries added
     * through addUsers are ProjectUser objects with one right for each ProjectRights.RIGHTS entry.
     */
    protected final ProjectList projectUsers = new ProjectList( new ArrayList() );

    protected JPanel buttonsPanel = null;
    protected JLabel descriptionLabel = null;
    protected JLabel nameLabel = null;

    protected JPanel headerPanel = null;

    /**
     * Checks that every project user has "Read project" enabled, and the loop stops at the first
     * user without it. On failure it shows a red status message, moves focus to the project-users
     * table and returns false. An empty project list passes. Example: with users A (read on) and B
     * (read off), noRead becomes true at i = 1, the loop ends and the method returns false.
     */
    protected boolean hasReadProjectPermission()
    {
        boolean noRead = false;

        ProjectUser[]users = this.projectUsers.getProjects();
        int size = this.projectUsers.getProjectCount();
        for ( int i = 0; !noRead && i < size; i++ )
        {
            noRead = !users[ i ].isRightEnabled( "Read project" );
        }

        if ( noRead )
        {
            setStatus( "Project user must at least have \"Read project\" permission.", Color.RED );
            projectUsersTable.requestFocus();
        }

        return !noRead;
    }

    /**
     * Wraps the button column in a GridBagLayout panel so that, with default constraints, the
     * column keeps its preferred size and stays centred instead of stretching to the panel's
     * height.
     */
    private Component createAddRemovePanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new GridBagLayout() );

        panel.add( createAddRemoveButtons() );
        panel.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );

        return panel;
    }

    /**
     * Stacks the three buttons in a 3-row grid with 4-pixel vertical gaps. Both add buttons show
     * their text to the left of the forward icon, and each button's listener calls back into
     * addUsers(false), addUsers(true) or removeUsers.
     */
    private Component createAddRemoveButtons()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new GridLayout( 3, 1, 0, 4 ) );

        this.addReadOnlyButton = new JButton( "Add as Read Only",
            IconLoader.getIcon( "icons/toolbar/Forward.png" ) );
        this.addReadOnlyButton.setHorizontalTextPosition( SwingConstants.LEFT );
        this.addReadOnlyButton.setMnemonic( 'e' );
        this.addReadOnlyButton.setToolTipText( "Add Users to Project with Read Only Permission" );
        this.addReadOnlyButton.addActionListener( new AddReadOnlyListener( this ) );

        this.addUpdateButton = new JButton( "Add as Read and Update",
            IconLoader.getIcon( "icons/toolbar/Forward.png" ) );
        this.addUpdateButton.setHorizontalTextPosition( SwingConstants.LEFT );
        this.addUpdateButton.setMnemonic( 'a' );
        this.addUpdateButton.setToolTipText( "Add Users to Project with Read and Update Permission" );
        this.addUpdateButton.addActionListener( new AddUpdateListener( this ) );

        this.removeButton = new JButton( "Remove", IconLoader.getIcon( "icons/toolbar/Back.png" ) );
        this.removeButton.setMnemonic( 'r' );
        this.removeButton.setToolTipText( "Remove Users from Project" );
        this.removeButton.addActionListener( new RemoveActionListener( this ) );

        panel.add( this.addReadOnlyButton );
        panel.add( this.addUpdateButton );
        panel.add( this.removeButton );

        return panel;
    }

    /**
     * Moves the rows selected in the users table into the project. Each selected user is removed
     * from users and wrapped in a new ProjectUser with the same id, with every right off except
     * "Read project", which is always on, and "Update project", which is on only when
     * updatePermission is true. Both tables are then refreshed, the new rows are added to the
     * project-users selection, and the last one is scrolled into view. The add buttons are enabled
     * only while users rows are selected.
     */
    void addUsers( boolean updatePermission )
    {
        int[] indexes = this.usersTable.getSelectedRows();
        int size = indexes.length;
        int[] indexesInUsers = new int[ size ];
        int[] indexesInProjectUsers = new int[ size ];

        // Snapshot taken before any removal, because the selected row numbers refer to the list as
        // it was. Reading from this array keeps them valid while the loop shrinks this.users.
        // Example: rows 1 and 3 of [A, B, C, D] still give B and D, even though D sits at index 2
        // once B is removed.
        UserInfo[] listUsers = new UserInfo[ users.size() ];
        this.users.toArray( listUsers );

        String[] rights = ProjectRights.RIGHTS;
        int rightCount = rights.length;
        for ( int i = 0, toIndex = 0; i < size; i++ )
        {
            int idx = indexes[ i ];
            UserInfo user = listUsers[ idx ];

            indexesInUsers[ toIndex ] = idx;
            this.users.remove( user );

            ProjectUser projectUser = new ProjectUser( user );
            projectUser.setId( user.getId() );

            // Every right starts disabled, so the two defaults set below are the only rights
            // turned on.
            UserRight[] projectUserRights = new UserRight[ rightCount ];
            for ( int j = 0; j < rightCount; j++ )
            {
                UserRight right = new UserRight ( rights[ j ] );
                right.setEnabled( false );
                projectUserRights[ j ] = right;
            }
            projectUser.setRights( projectUserRights );

            // Default permissions:
            projectUser.setRight( "Read project", true );
            projectUser.setRight( "Update project", updatePermission );

            this.projectUsers.addProject( projectUser );

            // Position of the new entry, looked up after adding it, so it can be reselected once
            // the tables are refreshed.
            int lastIdx = this.projectUsers.indexOfProject( projectUser );
            indexesInProjectUsers[ toIndex ] = lastIdx;

            toIndex++;
        }

        // Both models must be notified after the lists change; until then the tables keep their
        // old row counts.
        this.usersModel.fireTableDataChanged();
        this.projectUsersModel.fireTableDataChanged();

        // addSelectionInterval adds to the project-users table's existing selection rather than
        // replacing it.
        ListSelectionModel selectionModel = this.projectUsersTable.getSelectionModel();
        for ( int i = 0; i < size; i++ )
        {
            int idx = indexesInProjectUsers[ i ];
            selectionModel.addSelectionInterval( idx, idx );
        }

        this.projectUsersTable.scrollRectToVisible(
            this.projectUsersTable.getCellRect ( indexesInProjectUsers[ size - 1 ], 0, false ) );
    }

    /**
     * Reverse of addUsers. Each selected project user is removed from projectUsers and its
     * UserInfo is appended to users. Then both tables refresh, the returned users are added to the
     * users-table selection, and the last one is scrolled into view.
     */
    void removeUsers()
    {
        int[] indexes = this.projectUsersTable.getSelectedRows();
        int size = indexes.length;
        int[] indexesInProjectUsers = new int[ size ];
        int[] indexesInUsers = new int[ size ];

        // Read once before the loop, because the selected row numbers are looked up in this array
        // rather than in projectUsers while it shrinks.
        ProjectUser[] listProjectUsers = this.projectUsers.getProjects();

        for ( int i = 0, fromIndex = 0; i < size; i++ )
        {
            int idx = indexes[ i ];
            ProjectUser projectUser = listProjectUsers[ idx ];
            indexesInProjectUsers[ fromIndex ] = idx;

            this.projectUsers.removeProject( projectUser );

            UserInfo user = projectUser.getUserInfo();
            // add appends at the end, so indexOf finds the user at the last position unless an
            // equal element was already earlier in the list.
            this.users.add( user );

            int lastIdx = this.users.indexOf( user );
            indexesInUsers[ fromIndex ] = lastIdx;

            fromIndex++;
        }

        this.projectUsersModel.fireTableDataChanged();
        this.usersModel.fireTableDataChanged();

        ListSelectionModel selectionModel = this.usersTable.getSelectionModel();

        for ( int i = 0; i < size; i++ )
        {
            int idx = indexesInUsers[ i ];
            selectionModel.addSelectionInterval( idx, idx );
        }

        this.usersTable.scrollRectToVisible(
            this.usersTable.getCellRect( indexesInUsers[ size - 1 ], 0, false ) );
    }

    /**
     * Builds the dialog at 660x400, with the main panel in the centre and the button bar at the
     * bottom. The two update calls must come last because they read the tables and buttons that
     * createMainPanel creates; with nothing selected yet, they leave Add and Remove disabled.
     */
    private void initLayout()
    {
        setDialogSize( 660, 400 );

        setLayout( new BorderLayout() );

        add( BorderLayout.CENTER, createMainPanel() );
        add( BorderLayout.SOUTH, createButtonBar() );

        setContentInset(4);

        updateAddButtons();
        updateRemoveButton();
    }

    /**
     * Header at the top, the two tables in the middle and the status bar below, with a 6-pixel
     * margin on every side except the bottom.
     */
    private Component createMainPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        panel.add( BorderLayout.NORTH, createHeaderPanel() );
        panel.add( BorderLayout.CENTER, createListsPanel() );
        panel.add( BorderLayout.SOUTH, createStatusBar() );
        panel.setBorder( BorderFactory.createEmptyBorder( 6, 6, 0, 6 ) );
        return panel;
    }

    /**
     * The status label starts with no text, and setStatus later writes into it. Its preferred
     * width of 10 is nominal because the south region stretches it across the panel, while the
     * height of 30 keeps the bar visible before any text is set.
     */
    private Component createStatusBar()
    {
        this.statusLabel = new JLabel( (String) null, SwingConstants.LEFT );
        this.statusLabel.setPreferredSize( new Dimension( 10, 30 ) );
        this.statusLabel.setBorder( BorderFactory.createCompoundBorder(
            BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder( 0, 4, 0, 0 ) ) );

        return LayoutUtils.wrapWithEmptyBorder( this.statusLabel, 4, 0, 0, 0 );
    }

    /**
     * The users side goes WEST, so it keeps its preferred width of 300 from createUsersPanel, and
     * the project-users side takes the remaining width.
     */
    private Component createListsPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        panel.add( BorderLayout.WEST, createUsersPanel() );
        panel.add( BorderLayout.CENTER, createProjectUsersPanel() );
        return panel;
    }

    /**
     * Tooltip for the project-users table: the user's name when the pointer is over model column
     * 0. convertColumnIndexToModel finds that column even if columns have been moved. The result
     * is null elsewhere or below the last row, and Swing shows no tooltip for null.
     */
    String getProjectUserTooltip( MouseEvent event )
    {
        String tooltip = null;
        Point location = event.getPoint();
        ObjectTable table = this.projectUsersTable;
        int column = table.convertColumnIndexToModel( table.columnAtPoint( location ) );
        if ( column == 0 )
        {
            int row = this.projectUsersTable.rowAtPoint( location );
            if ( row >= 0 )
            {
                tooltip = this.projectUsersModel.getPermission( row ).getUserInfo().getName();
            }
        }

        return tooltip;
    }

    /**
     * Builds the project-users table on projectUsers, with a mouse listener, a selection listener
     * that drives the Remove button, and a combo-box editor for column 1 that offers
     * PERMISSION_OPTIONS. The panel's preferred width is 100 pixels plus the width fitted to
     * column 1.
     */
    private Component createProjectUsersPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );

        JLabel label = new JLabel ( "Project users: ", SwingConstants.LEFT );
        label.setDisplayedMnemonic( 't' );

        this.projectUsersModel = new ProjectPermissionTableModel( this.projectUsers );
        this.projectUsersTable = new ProjectUsersTable( this, this.projectUsersModel );
        this.projectUsersTable.addMouseListener( new ProjectUsersMouseListener( this ) );
        this.projectUsersTable.getSelectionModel().addListSelectionListener( new ProjectUsersSelectionListener( this ) );

        TableColumn column = this.projectUsersTable.getColumnModel().getColumn( 1 );
        DefaultCellEditor ce = new DefaultCellEditor( new JComboBox( ProjectPermissionTableModel.PERMISSION_OPTIONS ) );
        column.setCellEditor( ce );

        label.setLabelFor( this.projectUsersTable );

        panel.add( BorderLayout.NORTH, label );
        panel.add( BorderLayout.CENTER, new JScrollPane( this.projectUsersTable ) );

        // The width comes from this sample string rather than from the column's header name.
        int w = fitColumnWidth( this.projectUsersTable, 1, "__Permission__" );
        panel.setPreferredSize( new Dimension( 100 + w, 10 ) );

        return panel;
    }

    /**
     * Sets a column's width from the pixel width of a sample string, or of the column name when
     * pref is null, drawn in the header renderer's font, plus the renderer's left and right
     * insets. If the renderer is not a JComponent, insets of 0 left and 5 right are used. The
     * width and preferred width become w, and the maximum ends at 1000. Example: a 90-pixel string
     * with insets of 2 and 2 gives w = 94.
     */
    private int fitColumnWidth( JTable table, int columnIndex, String pref )
    {
        // Header renderer component for this column, used only for its font and insets.
        Component component = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
            table, null, false, false, 0, columnIndex );
        Insets insets = null;
        if ( component instanceof JComponent )
        {
            insets = ( (JComponent) component ).getInsets();
        }

        if ( insets == null )
        {
            insets = new Insets( 0, 0, 0, 5 );
        }

        TableColumn column = table.getColumnModel().getColumn( columnIndex );

        String masterString = pref == null ? table.getColumnName( columnIndex ) : pref;
        FontMetrics fm = component.getFontMetrics( component.getFont() );
        int w = fm.stringWidth( masterString ) + insets.left + insets.right;
        column.setWidth( w );
        column.setPreferredWidth( w );
        column.setMaxWidth( w );
        column.setMaxWidth( 1000 );
        return w;
    }

    /**
     * Users table with the add/remove button column to its right. The preferred width of 300 sets
     * how wide this side is inside createListsPanel.
     */
    private Component createUsersPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );

        panel.add( BorderLayout.CENTER, createUserListPanel() );
        panel.add( BorderLayout.EAST, createAddRemovePanel() );

        panel.setPreferredSize( new Dimension( 300, 10 ) );

        return panel;
    }

    /**
     * Creates this.users here as a new empty list each time this runs, and passes the same list
     * object to the model so both share it.
     */
    private Component createUserListPanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );

        JLabel label = new JLabel ( "Users: ", SwingConstants.LEFT );
        label.setDisplayedMnemonic( 'u' );

        this.users = new ArrayList();
        this.usersModel = new UserTableModel( this.users );
        this.usersTable = new UsersTable( this, this.usersModel );
        this.usersTable.addMouseListener ( new UsersMouseListener( this ) );
        this.usersTable.getSelectionModel().addListSelectionListener( new UsersSelectionListener( this ) );

        panel.add( BorderLayout.NORTH, label );
        panel.add( BorderLayout.CENTER, new JScrollPane( this.usersTable ) );

        label.setLabelFor( this.usersTable );
        return panel;
    }

    /**
     * Tooltip for the users table: the model value of the hovered cell, cast to String, or null
     * when the pointer is outside every row or column.
     */
    String getUserTooltip( MouseEvent event )
    {
        String tooltip = null;
        Point location = event.getPoint();
        int row = this.usersTable.rowAtPoint( location );
        int column = this.usersTable.columnAtPoint( location );

        if ( row >= 0 && column >= 0 )
        {
            tooltip = ( String ) this.usersModel.getValueAt ( row, column );
        }

        return tooltip;
    }

    /**
     * Add is enabled only while at least one users row is selected; UsersSelectionListener calls
     * this on every selection change.
     */
    void updateAddButtons()
    {
        boolean enableAdd = this.usersTable.getSelectedRowCount() > 0;
        this.addReadOnlyButton.setEnabled( enableAdd );
        this.addUpdateButton.setEnabled( enableAdd );
    }

    /**
     * Remove is enabled only while at least one project-users row is selected;
     * ProjectUsersSelectionListener calls this on every selection change.
     */
    final void updateRemoveButton()
    {
        this.removeButton.setEnabled( this.projectUsersTable.getSelectedRowCount() > 0 );
    }

    /**
     * Stacks the name, description and comment rows vertically in that order.
     */
    private Component createHeaderPanel()
    {
        this.headerPanel = new JPanel();
        this.headerPanel.setLayout( new BoxLayout( this.headerPanel, BoxLayout.Y_AXIS ) );
        this.headerPanel.add( createNamePanel() );
        this.headerPanel.add( createDescriptionPanel() );
        this.headerPanel.add( createCommentPanel() );

        return this.headerPanel;
    }

    /**
     * The maximum height of 26 keeps this row from growing in the vertical BoxLayout, while the
     * large maximum width still lets it stretch sideways.
     */
    private Component createNamePanel()
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        panel.setMaximumSize( new Dimension( 2000, 26 ) );
        panel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 2, 0 ) );

        this.nameLabel = new JLabel ( "Project name: ", SwingConstants.LEFT );
        this.nameLabel.setDisplayedMnemonic( 'p' );
        this.nameField = new JTextField();

        this.nameLabel.setLabelFor( this.nameField );

        panel.add( BorderLayout.WEST, this.nameLabel );
        panel.add( BorderLayout.CENTER, this.nameField );

        return panel;
    }

    /**
     * Row for descriptionField, stored in buttonsPanel. The label has no text here and a fixed
     * preferred width of 140, so its width does not depend on its text.
     */
    private Component createDescriptionPanel()
    {
        this.buttonsPanel = new JPanel();
        this.buttonsPanel.setLayout( new BorderLayout() );

        this.buttonsPanel.setMaximumSize( new Dimension( 2000, 26 ) );
        this.buttonsPanel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 2, 0 ) );

        this.descriptionLabel = new JLabel ( (String) null, SwingConstants.LEFT );
        this.descriptionLabel.setPreferredSize( new Dimension( 140, 10 ) );

        this.descriptionLabel.setDisplayedMnemonic( 'j' );

        this.descriptionField = new JTextField();

        this.descriptionLabel.setLabelFor( this.descriptionField );
        this.buttonsPanel.add( BorderLayout.WEST, this.descriptionLabel );
        this.buttonsPanel.add( BorderLayout.CENTER, this.descriptionField );

        return this.buttonsPanel;
    }

    /**
     * Comment row: a 3-row, 20-column text area in a scroll pane that scrolls only vertically. The
     * label sits at the top of a west-side panel so it stays beside the first line of text. The
     * label and area are kept for setCommentLabelSize, setComment and getComment.
     */
    private Component createCommentPanel()
    {
        JPanel panel = new JPanel( new BorderLayout() );
        panel.setBorder( BorderFactory.createEmptyBorder( 2, 0, 2, 0 ) );

        JPanel iconPanel = new JPanel( new BorderLayout() );

        JLabel label = new JLabel ( "Comment: " );
        iconPanel.add ( label, BorderLayout.NORTH );

        JTextArea text = new JTextArea( 3, 20 );
        text.setBorder( BorderFactory.createEmptyBorder( 2, 2, 2, 2 ) );
        this.commentLabel = label;
        this.commentArea = text;

        panel.add( iconPanel, BorderLayout.WEST );
        panel.add( new JScrollPane( text, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER ), BorderLayout.CENTER );

        return panel;
    }

    /**
     * Right-aligned OK and Cancel buttons. Both are kept in fields and also passed to setOkButton
     * and setCancelButton. The negative bottom inset reduces the bar's bottom spacing by 6 pixels.
     */
    private Component createButtonBar()
    {
        JPanel panel = new JPanel();
        panel.setBorder( BorderFactory.createEmptyBorder( 0, 0, -6, 0 ) );
        panel.setLayout( new FlowLayout( FlowLayout.RIGHT ) );

        JButton okBtn = new JButton ( "OK" );
        okBtn.setMnemonic( 'o' );
        okBtn.addActionListener( new OkActionListener( this ) );

        JButton cancelBtn = new JButton( "Cancel" );
        cancelBtn.setMnemonic( 'c' );
        cancelBtn.addActionListener( new CancelActionListener( this ) );

        panel.add( okBtn );
        panel.add( cancelBtn );

        this.okButton = okBtn;
        this.cancelButton = cancelBtn;

        setOkButton( okBtn );
        setCancelButton( cancelBtn );

        return panel;
    }

    /**
     * Records CANCEL_OPTION as the result before closing, so code that reads the result after the
     * dialog closes sees a cancel.
     */
    final void onCancel()
    {
        setResult( JOptionPane.CANCEL_OPTION );
        closeDialog();
    }

    /**
     * Called from OkActionListener; each subclass decides what OK does.
     */
    protected abstract void onOk();

    /**
     * Needs statusLabel, which exists only once initLayout has run in the constructor.
     */
    protected void setStatus( String text, Color color )
    {
        this.statusLabel.setText( text );
        this.statusLabel.setForeground( color );
    }

    /**
     * project and service are assigned before initLayout, so both are already set while the layout
     * is built.
     */
    public ProjectUsersDialog( VcsConnection project, ProjectHost service )
    {
        this.project = project;
        this.service = service;
        initLayout();
    }

    public VcsConnection getProject()
    {
        return this.project;
    }

    /**
     * Sets the comment text, whether it can be edited, and the background colour together.
     */
    protected final void setComment( String comment, boolean editable, Color background )
    {
        this.commentArea.setText( comment );
        this.commentArea.setEditable( editable );
        this.commentArea.setBackground( background );
    }

    protected final String getComment()
    {
        return this.commentArea.getText();
    }

    protected final void setCommentLabelSize( Dimension size )
    {
        this.commentLabel.setPreferredSize( size );
    }
}
