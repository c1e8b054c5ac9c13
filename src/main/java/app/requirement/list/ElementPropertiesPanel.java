/*
 * Builds a scrollable form that shows a classifier's name, user ID, one row per enumeration tagged
 * value and its use-case column, and reports edits to an ElementChangeListener2. The constructor
 * lays out the fixed rows and binds the name and ID fields through a CurrentElementProvider that
 * reads the element field whenever it is asked. showElement stores the element, then either
 * rebuilds or refreshes the enumeration rows and fills the fixed fields. Enumeration rows are
 * inserted between the ID row and the use-case label, and each combo row's descriptor is watched
 * by an EnumerationValuesListener that has to be detached when its row goes away.
 */
package app.requirement.list;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.naming.AccessPolicy;
import app.command.CommandRunner;
import app.binding.FieldBinding;
import app.ui.BorderFactory2;
import app.element.ElementComponent;
import app.config.Bindings;
import app.data.DataSession;
import app.data.ElementColumn;
import app.data.ElementColumnFactory;
import app.enumeration.EnumerationComboRow;
import app.enumeration.EnumerationRow;
import app.enumeration.MultiLineRow;
import app.enumeration.MultiValueRow;
import app.format.panel.ScrollablePanel;
import app.format.panel.Spacing;
import app.i18n.LanguageManager;
import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.Stereotype2;
import app.model.StereotypeDefinition;
import app.model.StereotypeSet;
import app.model.TaggedValue;
import app.project.Project2;
import app.util.UiScale;
import app.awt.UseCasePanel;

/**
 * A ElementPropertiesPanel puts an element's name, user ID, enumeration
 * values and use cases into a panel.
 */
public class ElementPropertiesPanel
{
    private final JComponent scrollPane;
    private final JPanel formPanel;

	private final JTextField nameField;
    private final JLabel nameLabel;
    private final JLabel idLabel;
	private final JTextField userIdField;
	/**
	 * Rows currently in the form, in display order; null until a non-null element is shown and
	 * again after showElement(null).
	 */
	private EnumerationRow[] enumerations;
	/**
	 * Descriptor listeners for the combo rows in enumerations; each one stays registered on its
	 * descriptor until detach is called.
	 */
	private EnumerationValuesListener[] enumRows;
	/**
	 * Passed unchanged to every buildRows call, so whatever the builder stores in it is kept
	 * across elements.
	 */
	private Map<String,EnumerationRow> enumMap = new HashMap<String,EnumerationRow>();
	/**
	 * Use-case editor; showElement also uses it as the landmark for where enumeration rows are
	 * inserted.
	 */
	private final ElementComponent useCasesView;
	private final CommandRunner<?> bindingContext;
	private final DataSession modelContext;
	private final Bindings resources;
	private final Project2 project;
	/**
	 * Package-visible because the accessors and callbacks read it at the moment they run, so edits
	 * always apply to the element shown now.
	 */
	Classifier2 element;
	ElementChangeListener2 listener;

    /**
     * Show a table column's summary information for a requirement
     */
    public ElementPropertiesPanel(Project2 project,
						 RequirementTableActions actions,
                         CommandRunner<?> bindingContext,
						 DataSession dataSession,
						 Bindings resources,
						 ElementChangeListener2 listener)
    {
    	this.project = project;
        this.bindingContext = bindingContext;
		this.modelContext = dataSession;
		this.resources = resources;
        this.listener = listener;

        LanguageManager lang = LanguageManager.getInstance();

        JPanel formPanel = new ScrollablePanel();

        JLabel nameLabel = new JLabel(lang.translate("Name:"));
        JTextField nameField = new JTextField();

        JLabel userIdLabel = new JLabel(lang.translate("ID:"));
		// shows the qualified prefix of the user ID
        JLabel fullIdLabel = new JLabel();
		JTextField userIdField = new JTextField();
        // The prefix label sits left of the editable ID so that the two read as one qualified ID.
        JPanel userIDPanel = new JPanel(new BorderLayout(0,0));
        userIDPanel.add(fullIdLabel,BorderLayout.WEST);
        userIDPanel.add(userIdField,BorderLayout.CENTER);

        JLabel useCaseLabel = new JLabel(lang.translate("Use Cases:"));
    	ModelRepository2 repository = project.getRepository();
        // Starts with an empty column; showElement replaces it with the shown element's column.
        ElementColumn column = new ElementColumn(null, null, null);
        ElementComponent dependencies;
        // DocumentEditor installs a font provider that follows its own font, so the scaled font
        // set below also reaches its items.
        dependencies = new DocumentEditor(this, column, false, repository, formPanel, actions);
		dependencies.setFillWidth(true);

        // font

        UiScale scale = UiScale.getInstance();
        // Every caption and field gets the same scaled 14-point size; enumeration rows added later
        // receive the same size in showElement.
        float newSize = scale.scale(14.0f);

        nameLabel.setFont(nameLabel.getFont().deriveFont(newSize));
        nameField.setFont(nameField.getFont().deriveFont(newSize));
        userIdLabel.setFont(userIdLabel.getFont().deriveFont(newSize));
        fullIdLabel.setFont(fullIdLabel.getFont().deriveFont(newSize));
        userIdField.setFont(userIdField.getFont().deriveFont(newSize));
        useCaseLabel.setFont(useCaseLabel.getFont().deriveFont(newSize));
		dependencies.setFont(dependencies.getFont().deriveFont(newSize));
        
        // collector

        Component collector = Box.createGlue();

        // add

        GridBagLayout gb = new GridBagLayout();
        formPanel.setLayout(gb);

        GridBagConstraints con = new GridBagConstraints();
        // Captions get no gap at the left edge and a gap toward their field; fields get the mirror
        // image.
        Insets left =
            new Insets(
                Spacing.VERTICAL_GAP, 0, Spacing.VERTICAL_GAP, Spacing.HORIZONTAL_GAP);
        Insets right =
            new Insets(
                Spacing.VERTICAL_GAP, Spacing.HORIZONTAL_GAP, Spacing.VERTICAL_GAP, 0);

        con.anchor = GridBagConstraints.WEST;
        con.insets = left;

        // GridBagLayout copies the constraints on each setConstraints call, so con can be changed
        // after each group without affecting components already set.
        gb.setConstraints(nameLabel, con);
        gb.setConstraints(userIdLabel, con);
        gb.setConstraints(useCaseLabel, con);

        con.insets = right;
        // REMAINDER ends the row after each field, and weightx 1.0 gives the fields all extra
        // width.
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.weightx = 1.0;
        con.fill = GridBagConstraints.HORIZONTAL;

        gb.setConstraints(nameField, con);
        gb.setConstraints(userIDPanel, con);

        con.fill = GridBagConstraints.BOTH;
        gb.setConstraints(dependencies, con);

        // Only the collector gets vertical weight, so it absorbs leftover height and the rows stay
        // packed at the top.
        con.weighty = 1.0;
        gb.setConstraints(collector, con);

        // Add order matters: showElement walks the components to find useCasesView and inserts
        // enumeration rows just before the use-case label.
        formPanel.add(nameLabel);
        formPanel.add(nameField);

        formPanel.add(userIdLabel);
        formPanel.add(userIDPanel);

		formPanel.add(useCaseLabel);
		formPanel.add(dependencies);

        formPanel.add(collector);

        formPanel.setBorder(
        	BorderFactory2.createBorder(0,0,0, Spacing.SIDE_GAP));

        JScrollPane sPane = new JScrollPane(formPanel);
        // Both the scroll pane and its viewport are made non-opaque so the background behind them
        // shows through.
        sPane.setOpaque(false);
        sPane.getViewport().setOpaque(false);

		sPane.setBorder(BorderFactory2.createBorder());

        this.scrollPane = sPane;
		this.formPanel = formPanel;
        this.nameField = nameField;
        // This field is given the ID caption, so showElement shows and hides it together with the
        // prefix label and the ID field.
        this.nameLabel = userIdLabel;
        this.idLabel = fullIdLabel;
        this.userIdField = userIdField;
        this.useCasesView = dependencies;
		
		// Bindings are created before showElement(null) so they exist from the first display
		// onward.
		bindFields(bindingContext, dataSession, resources, listener);

        // Starts cleared: empty, read-only fields and no enumeration rows.
        showElement(null);
    }

	private void bindFields(CommandRunner<?> bindingContext,
								DataSession dataSession,
								Bindings resources,
                                ElementChangeListener2 listener)
    {
		// bind the name and user ID fields to the current element and notify
		// the listener of their changes

		CurrentElementProvider accessor =
			new CurrentElementProvider(this);

        FieldBinding binding;

		// Each binding edits the named property of whatever element the accessor returns, and its
		// callback tells the listener which element changed.
		binding = new FieldBinding(accessor, "name", nameField,
									  bindingContext, dataSession, resources);
        binding.setCallback(new NameChangeAction(this, listener));

		binding = new FieldBinding(accessor, "userID", userIdField,
									  bindingContext, dataSession, resources);
        binding.setCallback(new UserIdChangeAction(this, listener));
    }

	/**
     * getComponent
     */
	public final Component getComponent()
	{
		// Callers embed the scroll pane rather than the form panel, so the form scrolls when it
		// grows.
		return scrollPane;
	}

    /**
     * Displays available element information.
     * @param element the element to inspect, or null to clear the panel
     */
    public void showElement(Classifier2 element)
    {
		// Stored first because the accessors, bindings and row factory read this field while the
		// rows below are built.
		this.element = element;

        // disable the field editing on the permission system level where required
        boolean editable = UseCasePanel.isEditable();

        if (element != null)
        {
			// if the user is not permitted to modify requirement ID, prevent
			// its display as well
    		boolean showUserID = AccessPolicy.getInstance().canEdit(element);
    		
    		// ENUMERATION CONTROLS
    		JPanel panel = formPanel;
    		// Stereotype names are gathered without duplicates, in the order the stereotype array
    		// gives them.
    		Collection names = new ArrayList();
    		StereotypeSet stereotypeSet = element.getStereotypes(false);
    		if (stereotypeSet != null)
    		{
    			ModelElement3[] mElements = stereotypeSet.toMetaModelElementArray();
    			if (mElements != null)
    			{
    				for (ModelElement3 mElement : mElements)
    				{
    					if (!names.contains(mElement.getName())) names.add(mElement.getName());
    				}
    			}
    		}
    		String[] enumStereotypes = (String[])(names.toArray(new String[names.size()]));
    		
    		// This factory binds combo values so that committed changes are reported to this
    		// panel's listener.
    		EnumerationRowFactory builder = new EnumerationRowFactory(this);
    		EnumerationRow[] aEnumerations = builder.buildRows(enumMap, element, enumStereotypes,
    								true,
    								element.getModelRepository().getSettings(),
    								null, null, bindingContext, modelContext, editable, resources);
    		
    		// UPDATE USER INTERFACE FOR ENUMERATIONS
    		int newEnumCount = aEnumerations == null ? 0 : aEnumerations.length;
    		EnumerationRow[] oldEnumerations = enumerations;
    		EnumerationValuesListener[] oldEnumRows = enumRows;
    		int oldEnumCount = oldEnumerations == null ? 0 : oldEnumerations.length;
    		boolean needsUpdate = false;
    		// Rows are rebuilt when the count differs or when any row at the same position fails
    		// to match; for example old rows A, B against new A, C rebuild both, while two
    		// matching rows keep their components and are only refreshed.
    		if (oldEnumCount != newEnumCount) needsUpdate = true;
    		else
    		{
    			// CHECK WHETHER THE ENUMERATION ROWS ARE UNCHANGED
    			for (int i=0; i<newEnumCount; i++)
    			{
    				if (!aEnumerations[i].matches(oldEnumerations[i]))
    				{
    					needsUpdate = true;
    					break;
    				}
    			}
    		}
    		
    		// UPDATE TABLE COMPONENTS WHEN NECESSARY
    		if (needsUpdate)
    		{
    			// CREATE LISTENERS
    			ClassDescriptor enumerationChildren;
    			this.enumerations = aEnumerations;
    			
    			// Only combo rows whose source has a descriptor get a listener, so enumRows can be
    			// shorter than enumerations.
    			Collection rows = new ArrayList();
    			for (EnumerationRow enumeration : aEnumerations)
    			{
    				if (enumeration instanceof EnumerationComboRow)
    				{
    					EnumerationComboRow newEnumeration = (EnumerationComboRow)enumeration;
    					enumerationChildren = newEnumeration.getSource().descriptor;
    					if (enumerationChildren != null)
    					{
    						EnumerationValuesListener listener = new
    							EnumerationValuesListener(enumerationChildren, newEnumeration);
    						rows.add(listener);
    					}
    				}
    			}
    			enumRows = (EnumerationValuesListener[])(rows.toArray(new EnumerationValuesListener[rows.size()]));
    			
    			// DISPOSE OF PREVIOUS CONTROLS
    			if (oldEnumerations != null)
    			{
    				for (EnumerationRow oldEnumeration : oldEnumerations)
    				{
    					// Old captions and editors come out of the panel before the new ones go
    					// in, so no stale row remains in the form.
    					panel.remove(oldEnumeration.getLabel());
    					panel.remove(oldEnumeration.getEditor());
    				}
    			}
    			// Detaching stops the old descriptors from reloading rows that are no longer
    			// shown.
    			if (oldEnumRows != null)
    			{
    				for (EnumerationValuesListener eListener : oldEnumRows)
    				{
    					eListener.detach();
    				}
    			}
    			
    			// POPULATE USER INTERFACE FOR ENUMERATIONS
    			if (newEnumCount > 0)
    			{
    				// FIND INSERTION POINT BEFORE THE USE CASE LABEL
    				int newEnumIndex = 0;
    				// The counter ends one past useCasesView, and subtracting 2 lands on the
    				// use-case label; with the constructor's seven components the view is at 5,
    				// the counter stops at 6 and rows go in at 4.
    				for (Component c : panel.getComponents())
    				{
    					newEnumIndex++;
    					if (c == useCasesView)
    					{
    						newEnumIndex -= 2;
    						break;
    					}
    				}
    				
    				Insets left;
    				Insets right;
    				GridBagConstraints labelConstraints;
    				GridBagConstraints fieldConstraints;
    				// Same insets as the fixed rows so enumeration rows line up with them.
    				left = new Insets(Spacing.VERTICAL_GAP, 0, Spacing.VERTICAL_GAP,
    					Spacing.HORIZONTAL_GAP);
    				right = new Insets(Spacing.VERTICAL_GAP, Spacing.HORIZONTAL_GAP,
    					Spacing.VERTICAL_GAP, 0);
    				labelConstraints = new GridBagConstraints();
    				labelConstraints.insets = left;
    				fieldConstraints = new GridBagConstraints();
    				fieldConstraints.insets = right;
    				fieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
    				fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
    				fieldConstraints.weightx = 1.0;
    				
    				for (EnumerationRow enumeration : aEnumerations)
    				{
    					// Each caption and editor pair is inserted at newEnumIndex, which advances
    					// after every add, so rows keep builder order and stay ahead of the
    					// use-case label; add copies the constraints, so changing the anchor for
    					// each row is harmless.
    					JComponent label = enumeration.getLabel();
    					JComponent field = enumeration.getEditor();
    					
    					// UPDATE FONT TO CONSISTENT USER INTERFACE
    					UiScale scale = UiScale.getInstance();
    					float newSize = scale.scale(14.0f);
    					label.setFont(label.getFont().deriveFont(newSize));
    					field.setFont(field.getFont().deriveFont(newSize));
    					
    					// UPDATE ANCHOR
    					if ((enumeration instanceof MultiLineRow) || (enumeration instanceof MultiValueRow))
    					{
    						// Multi-line and multi-value editors are taller, so their captions are
    						// pinned to the top-left instead of centred.
    						labelConstraints.anchor = GridBagConstraints.NORTHWEST;
    					}
    					else labelConstraints.anchor = GridBagConstraints.WEST;
    					
    					// APPEND COMPONENTS TO PANEL
    					panel.add(label, labelConstraints, newEnumIndex++);
    					panel.add(field, fieldConstraints, newEnumIndex++);
    				}
    				
    			}
    		}
    		else
    		{
    			// UPDATE EXISTING VALUES
    			for (int i=0; i<oldEnumCount; i++)
    			{
    				EnumerationRow enumeration = oldEnumerations[i];
    				// Matching rows keep their components and only reload their values from the
    				// new element.
    				enumeration.refresh();
    			}
    		}

			boolean showID = showUserID;

            // SET EDITABILITY AND VISIBILITY OF THE FIELDS

            nameField.setEditable(editable);
			// The ID is editable only when editing is allowed and the ID row is shown.
			userIdField.setEditable(editable && showID);

	        nameLabel.setVisible(showID);
	        idLabel.setVisible(showID);
	        userIdField.setVisible(showID);

			// The name field shows the nickname, the same text NamedItem uses for table items.
			nameField.setText(element.getNickname());
			
			String idField = null;
			String userID = element.getUserID();
			if ((userID != null) && AccessPolicy.isEnabledFor(project))
			{
				String qualifiedID = project.getIdGenerator().getQualifiedName(element);
				// The prefix is whatever precedes the user ID in the qualified name; for example
				// qualified A.B.7 with user ID 7 gives A.B., while an equal or non-matching
				// qualified name leaves it null, which empties the label.
				if (!qualifiedID.equals(userID) && qualifiedID.endsWith(userID))
				{
					idField = qualifiedID.substring(0, qualifiedID.length() - userID.length());
				}
			}
			idLabel.setText(idField);
			userIdField.setText(userID);

            // repopulate columns

            ElementColumn column;

			column = ElementColumnFactory.create(element,
				project, null);
            // The use-case editor is pointed at a column built for this element, then reloaded to
            // show its values.
            useCasesView.setColumn(column);
            useCasesView.reload();
        }
        else
        {
            // No element: fields are emptied, the use-case column is cleared and editing is
            // switched off.
            nameField.setText("");
            idLabel.setText("");
			userIdField.setText("");

            useCasesView.setColumn((ElementColumn) null);
            useCasesView.reload();

            nameField.setEditable(false);
			userIdField.setEditable(false);

            // Visibility is reset so that an ID row hidden for a previous element does not stay
            // hidden.
            nameLabel.setVisible(true);
            idLabel.setVisible(true);
			userIdField.setVisible(true);

			// CLEAR ENUMERATIONS
    		EnumerationRow[] oldEnumerations = enumerations;
    		EnumerationValuesListener[] oldEnumRows = enumRows;
			if (oldEnumerations != null)
			{
				JPanel panel = formPanel;
				for (EnumerationRow oldEnumeration : oldEnumerations)
				{
					panel.remove(oldEnumeration.getLabel());
					panel.remove(oldEnumeration.getEditor());
				}
			}
			if (oldEnumRows != null)
			{
				for (EnumerationValuesListener eListener : oldEnumRows)
				{
					eListener.detach();
				}
			}
			// Nulling both arrays means the next element is compared against zero rows and
			// therefore gets a full rebuild.
			enumerations = null;
			enumRows = null;
        }
    }

	/**
	 * Dispose of row enumerations
	 */
	public void disposeRows()
	{
		// Only the descriptor listeners are detached; enumRows and the row components are left as
		// they are.
		EnumerationValuesListener[] oldEnumRows = enumRows;
		if (oldEnumRows != null)
		{
			for (EnumerationValuesListener eListener : oldEnumRows)
			{
				eListener.detach();
			}
		}
	}

    /**
     * Collects all possible element enumerations.
     */
    public static String[] findEnumerations(Classifier2 element,
        										String enumerationName)
    {
        // An element without the named tagged value yields an empty array.
        TaggedValue tValue
        	= element.getTaggedValue(enumerationName);
        if (tValue != null)
        {
        	Stereotype2 stereotype = tValue.getStereotype();
        	return collectEnumerations(stereotype, enumerationName);
        }
        return new String[0];
    }

	public static String[] findRequirementEnumerations(Project2 project,
												String enumerationName)
	{
		// Looks up the stereotype of kind Stereotype named requirement; if none is found the
		// result is an empty array.
		Stereotype2 rStereotype = (Stereotype2) 
			project.getRepository().findElement("Stereotype", "requirement");
        return ElementPropertiesPanel.collectEnumerations(rStereotype,
        										enumerationName);
	}

    private static String[] collectEnumerations(Stereotype2 stereotype,
    										String enumerationName)
    {
        // Any missing link, whether stereotype, definition, named child or value array, leaves
        // this list empty rather than failing.
        Collection values = new ArrayList();
	    if (stereotype != null)
	    {
	        StereotypeDefinition definition = stereotype.getDefinition();
	        if (definition!= null)
	        {
	        	ClassDescriptor enumeration
	        		= (ClassDescriptor)definition.getChildByName(enumerationName);
	            if (enumeration != null)
	            {
	                String[] items = enumeration.getEnumerationValues();
	                if (items != null)
	                {
	                    for (String elementstate : items)
	                    {
	                    	values.add(elementstate);
	                	}
	                }
	            }
	        }
		}
		
		// Values keep the order the descriptor gives them.
		return (String[]) (values.toArray(new String[values.size()]));
	}

}
