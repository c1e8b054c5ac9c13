/*
 * Builds the context menu entries for a single model element: table and sub-diagram entries,
 * package items, extra and merge items, a type change entry, and check box or radio items for
 * boolean, int, reference, visibility and multiplicity properties. Each item gets a small listener
 * from this package that calls back into this menu or its element. Most fixed visibility and
 * multiplicity choices end in setVisibility or setMultiplicity, which wrap the property write in
 * an undo edit and ignore the click when the element refuses modification while locked.
 */
package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import app.altalix.Icons;
import app.i18n.LanguageManager;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.dependents.ExplorerEvents;
import app.dependents.NamedFlag;
import app.dependents.PackageMenuItems;
import app.settings2.OptionsRegistry;
import app.config2.PlatformFlags;
import app.galriza.UndoMessageFactory;

public class ElementPopupMenu extends ElementContextMenu
{
	/**
	 * Model types that hasModelWithNickname treats as listed. An element whose type appears here
	 * gets no ElementItemFactory item in getSelectedDbTables.
	 */
	public static final String[] modelTypes = new String[] { "Stereotype", "DBTable", "DBColumn", "DBIndex", "ProcedureContainer", "ProcedureResultSet", "DiagramOverview", "CandidateItem", "DFDataStore", "DFExternalEntity",
	"DFProcess", "CRCCard", "CRCAttribute", "CRCResponsibility", "LifeLine", "TimeUnit", "StateCondition", "TimeInstance", "UIButton", "UICheckBox", "UIComboBox", "UILabel", "UIList", "UIPanel", "UIPasswordField", "UIProgressBar", "UIRadioButton",
	"UIScrollBar", "UISeparator", "UISlider", "UISpinner", "UISpinnerCalendarModel", "UISpinnerDateModel", "UISpinnerListModel", "UISpinnerNumberModel", "UITabbedHeader", "UITable", "UITextArea", "UITextField", "UIToggleButton",
	"UITree", "Callout", "Rectangle", "Polygon", "Oval", "Freehand" };

    /**
     * Adds the table, sub-diagram and node object groups in that order, then a separator only when
     * needsSeparator asks for one.
     */
    @Override protected void getSelectedClassPackages()
    {
        getSelectedDbTables();
        getSelectedGlossaries();
        getSelectedNodeObjects();

        if ( needsSeparator() == true)
            addSeparator();
    }

	/**
	 * Keeps the superclass container items, appends the sub-diagram menu, and always ends with a
	 * separator, even when nothing followed the superclass items.
	 */
	@Override protected void getSelectedContainers()
	{
		super.getSelectedContainers();
		getSelectedGlossaries();
		addSeparator();
	}

    /**
     * The ElementItemFactory item is added unless the element's type is in modelTypes. The form
     * action item is added whenever isDbTableSelection holds, independent of that check.
     */
    protected void getSelectedDbTables()
    {
        if ( hasModelWithNickname( element.getModelType()))
            add( ElementItemFactory.create( element, tree));
        // a table gets Form ER Diagram, as a selection of tables does in ElementTreeMenu
        if ( isDbTableSelection())
            addFormActionItem();
    }

	/**
	 * Returns true when modelType is not in modelTypes and false when it is. For example,
	 * "DBTable" gives false and "Class" gives true. A null modelType gives true, because
	 * String.equals returns false for null.
	 */
	protected boolean hasModelWithNickname( String modelType)
	{
		boolean notFound = true;
		for ( int i = 0; i < modelTypes.length; i++)
		{
			if ( modelTypes[i].equals( modelType) == true)
			{
				notFound = false;
				break;
			}
		}
		return notFound;
	}

    /**
     * Being final, this cannot be overridden. The decision is isDiagramType's.
     */
    protected final boolean isDiagramSupported( String modelType)
    {
        return isDiagramType( modelType);
    }

    /**
     * Adds the sub-diagram menu when the element's type supports diagrams. The exception is a
     * DiagramOwner whose isPreferSubDiagrams is false. Elements that are not owners qualify on
     * type alone.
     */
    protected void getSelectedGlossaries()
    {
        if ( isDiagramSupported( element.getModelType()) == true
        && !( element instanceof DiagramOwner && !((DiagramOwner) element).isPreferSubDiagrams()))
            add( new SubDiagramMenu( element, tree));
    }

    /**
     * Package items come first when enabled. Extra items and their separator need three things
     * together: editing enabled, a writable tree and extra items enabled. Merge items are added in
     * every case.
     */
    protected void getSelectedNodeObjects()
    {
        if ( PlatformFlags.packageItemsEnabled )
            (new PackageMenuItems()).addItems( this, this, null, element, tree.getContext());

        if( PlatformFlags.editingEnabled && ! tree.isReadOnly() && PlatformFlags.extraItemsEnabled)
        {
            addExtraItems();
            addSeparator();
        }

        addMergeItems();
    }

    /**
     * Adds the items of the superclass and, where allowed, the type change item.
     */
    @Override public boolean addMergeItems()
    {
        // The superclass result is returned unchanged, so nothing added below affects the flag.
        boolean flag = super.addMergeItems();

        if( PlatformFlags.editingEnabled && ! tree.isReadOnly())
        {
            // The selection is read once, so the same array is checked by the presenter and later
            // handed to ChangeTypeListener.
            final ModelElement3[] selection = getSelectedModelElementsAll();

            // Only edit mode 1 offers a type change entry. Any other mode adds nothing here.
            if( OptionsRegistry.getInstance().getGeneralOptions().getEditMode() == 1)
            {
                NamedFlag namedFlag = ExplorerEvents.getInstance().getPresenter().checkTypeChange( selection);
                // A true flag gives an active Change Type... item. A false flag with a name gives
                // that name as a disabled item. A false flag with a null name adds neither an item
                // nor a separator.
                if( namedFlag.getFlag())
                {
                    final String msg = LanguageManager.getInstance().translate( "Change Type...");
                    JMenuItem item = new JMenuItem( msg, Icons.menuIcon);
                    item.addActionListener( new ChangeTypeListener( this, selection));
                    add( item);
                    addSeparator();
                }
                else
                {
                    final String msg = namedFlag.getName();
                    if( msg != null)
                    {
                        JMenuItem item = new JMenuItem( msg, Icons.menuIcon);
                        item.setEnabled( false);
                        add( item);
                        addSeparator();
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Creates and adds a check box item for the specified boolean model property.
     * @param labelKey is the key for the language translation of the label.
     * @param property is the model property that is being edited by the menu item.
     */
    protected void addBooleanItem( String labelKey, String property)
    {
        // The box starts out showing the property's current value. BooleanItemListener later
        // writes the toggled state back under the same labelKey and property.
        JCheckBoxMenuItem cbItem = new JCheckBoxMenuItem();
        cbItem.setText( LanguageManager.getInstance().translate( labelKey));
        cbItem.setSelected( element.getModelPropertyAsBoolean( property));
        cbItem.addActionListener( new BooleanItemListener( this, labelKey, property));
        add( cbItem);
    }

    /**
     * Creates a radio item that sets the specified int model property.
     * @param labelKey is the key for the language translation of the label.
     * @param property is the model property that is being edited by the menu item.
     * @param newVal the new int value for the given property
     */
    protected JRadioButtonMenuItem addIntItem( String labelKey, String property, int newVal)
    {
        // Unlike addBooleanItem, the item is neither added to this menu nor preselected. The
        // caller must place it and set its selection.
        JRadioButtonMenuItem rbItem = new JRadioButtonMenuItem();
        rbItem.setText( LanguageManager.getInstance().translate( labelKey));
        rbItem.addActionListener( new IntItemListener( this, labelKey, property, newVal));
        return rbItem;
    }

    /**
     * Creates a radio item that sets the specified model element reference property.
     * @param defaultValue is the name of the referenced element.
     */
    protected JRadioButtonMenuItem addModelRefItem( String labelKey, String property, String defaultValue)
    {
        // As with addIntItem, the caller places and selects the item. On click,
        // ModelRefItemListener looks up defaultValue by name and stores the element it finds.
        JRadioButtonMenuItem rbItem = new JRadioButtonMenuItem();
        rbItem.setText( LanguageManager.getInstance().translate( labelKey));
        rbItem.addActionListener( new ModelRefItemListener( this, labelKey, property, defaultValue));
        return rbItem;
    }

    protected void getSelectedResourceObjects()
    {
        // Resource objects get all three modifiers, root included.
        addModifierItems( true);
    }

	/**
	 * Adds the model modifiers to the popup menu.
	 * @param option Specifies whether the root model modifier should be added.
	 */

	protected void addModifierItems( boolean option)
	{
		addBooleanItem( "Abstract", "abstract");
		addBooleanItem( "Leaf", "leaf");

		if ( option == true)
			addBooleanItem( "Root", "root");
	}

	/**
	 * A modifier that supports setting the visibility.
	 */

	protected void addModelMenu()
	{
		final LanguageManager lman = LanguageManager.getInstance();
		JRadioButtonMenuItem item;
		JMenu menu = new JMenu();
		menu.setText( lman.translate( "Visibility"));
		menu.setIcon( Icons.menuIcon);
		// The current value preselects the matching item. A null value, or one outside the five
		// choices, leaves every item unselected.
		String value = element.getModelPropertyAsString( "visibility");

		item = new JRadioButtonMenuItem();
		item.setText( lman.translate( "Unspecified"));
		// The action command, not the translated text, is what the listener passes to
		// setVisibility. The stored value therefore stays "Unspecified" in any language.
		item.setActionCommand( "Unspecified");
		item.addActionListener( new UnspecifiedVisibilityListener( this));
		item.setSelected( "Unspecified".equals( value));
		menu.add( item);

		item = new JRadioButtonMenuItem();
		item.setText( lman.translate( "private"));
		item.setActionCommand( "private");
		item.addActionListener( new PrivateVisibilityListener( this));
		item.setSelected( "private".equals( value));
		menu.add( item);

		item = new JRadioButtonMenuItem();
		item.setText( lman.translate( "protected"));
		item.setActionCommand( "protected");
		item.addActionListener( new ProtectedVisibilityListener( this));
		item.setSelected( "protected".equals( value));
		menu.add( item);

		item = new JRadioButtonMenuItem();
		item.setText( lman.translate( "package"));
		item.setActionCommand( "package");
		item.addActionListener( new PackageVisibilityListener( this));
		item.setSelected( "package".equals( value));
		menu.add( item);

		item = new JRadioButtonMenuItem();
		item.setText( lman.translate( "public"));
		item.setActionCommand( "public");
		item.addActionListener( new PublicVisibilityListener( this));
		item.setSelected( "public".equals( value));
		menu.add( item);

		add( menu);
	}

    /**
     * Changes the visibility of the selected element.
     * @param value the new visibility.
     */

    final void setVisibility( String value)
    {
        // A click is ignored without notice when the element refuses modification while locked.
        if ( element.isAllowModifyForLocked() == true)
        {
            // The edit is labelled Visibility and is built before the write. A null edit skips the
            // commit.
            CompoundEdit ce = UndoMessageFactory.createPropertyCommand(
                    element, "Visibility", "visibility");

            element.setModelPropertyAsStringSelection( "visibility", value);

            if ( ce != null)
                ce.commit();
        }
    }

    /**
     * Model menu for the multiplicity property.
     */

    public void addMultiplicityMenu()
    {
        final LanguageManager lman = LanguageManager.getInstance();
        JRadioButtonMenuItem item;
        boolean selected;
        JMenu menu = new JMenu();
        menu.setText( lman.translate( "Multiplicity"));
        menu.setIcon( Icons.menuIcon);
        String value = element.getModelPropertyAsString( "multiplicity");
        // other starts true and is cleared by any matching fixed value. Other... is therefore
        // preselected exactly when the value is none of the seven choices, e.g. "2..5" or null.
        boolean other = true;

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "Unspecified"));
        item.addActionListener( new MultiplicityUnspecifiedListener( this));
        selected = "Unspecified".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);
        
        item = new JRadioButtonMenuItem();
        // Labels go through translate, but each listener writes a fixed string, so translation
        // changes only what is displayed.
        item.setText( lman.translate( "0"));
        item.addActionListener( new Multiplicity0Listener( this));
        selected = "0".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "0..1"));
        item.addActionListener( new Multiplicity01Listener( this));
        selected = "0..1".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "0..*"));
        item.addActionListener( new Multiplicity0StarListener( this));
        selected = "0..*".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "1"));
        item.addActionListener( new Multiplicity1Listener( this));
        selected = "1".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "1..*"));
        item.addActionListener( new Multiplicity1StarListener( this));
        selected = "1..*".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "*"));
        item.addActionListener( new MultiplicityStarListener( this));
        selected = "*".equals( value);
        other &= !selected;
        item.setSelected( selected);
        menu.add( item);

        item = new JRadioButtonMenuItem();
        item.setText( lman.translate( "Other..."));
        // This listener takes free text from a dialog seeded with the current value instead of a
        // fixed string.
        item.addActionListener( new MultiplicityOtherListener( this));
        item.setSelected( other);
        menu.add( item);
        
        add( menu);
    }

    /**
     * Changes the multiplicity of the selected element.
     * @param value the new multiplicity.
     */

    final void setMultiplicity( String value)
    {
        // Every fixed multiplicity listener ends here. It uses the same lock check and undo
        // wrapping as setVisibility, labelled Multiplicity.
        if ( element.isAllowModifyForLocked() == true)
        {
            CompoundEdit ce = UndoMessageFactory.createPropertyCommand(
                    element, "Multiplicity", "multiplicity");

            element.setModelPropertyAsStringSelection( "multiplicity", value);

            if ( ce != null)
                ce.commit();
        }
    }
}
