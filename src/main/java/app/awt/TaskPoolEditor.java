package app.awt;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import app.naming.AccessPolicy;
import app.command.CommandRunner;
import app.binding.FieldBinding;
import app.command.ModelAccessor;
import app.ui.BorderFactory2;
import app.icons.IconButton;
import app.combo.RankComboBox;
import app.fields.ActorField;
import app.i18n.LanguageManager;
import app.model.ChildFilter;
import app.model.ModelRepository2;
import app.model.UseCase3;
import app.format.panel.ScrollablePanel;
import app.format.panel.Spacing;
import app.project.Project2;
import app.util.UiScale;
import app.search.ResourceProvider;
import app.session.ActorChooserModel;
import app.data.DataSession;
import app.settings.ModelSettings;
import app.altalix.IconLoader;
import app.config.Bindings;

/**
 * Swing property sheet for a single {@link UseCase3}. It exposes:
 *
 * <ul>
 *   <li>Name, Rank (with up/down buttons), ID (prefixed with parent path when applicable)</li>
 *   <li>Primary Actors, Human Resources (actor pickers)</li>
 *   <li>Status + “Next” transition</li>
 *   <li>Task Pool chip (when assigned) or a “Link to...” button</li>
 * </ul>
 *
 * <p>Constructs the UI, wires field bindings to {@link ModelAccessor}, and refreshes enablement and live values
 * as the selected model changes.
 */
public class TaskPoolEditor 
{
	/* --- scroll panel --- */
    final JComponent scrollPane;
	

    /**
     * These fields are final and set at the end of the constructor; the local variables of the
     * same names are used until then.
     */
    private final JTextField nameField;

    final RankComboBox rankCombo;
    final JButton rankUpButton;
    final JButton rankDownButton;

    private final JLabel parentLabel;
    private final JTextField idField;

    private final ActorField primaryActorsField;
    private final ActorField humanResourcesField;

    final RankComboBox statusCombo; 
    final JButton nextButton;
    
    final Project2 context;
    private final JButton linkButton;


	// To manage task pool assignment and to show a visual indicator (chip) in the panel. 
	TaskPoolChip taskPoolInfo;

	/**
	 * Looks up task pool names and links the current use case to an existing pool.
	 */
	ModelSettings taskPoolService;

	
	
	/* --- model access and state --- */
	UseCase3 currentModel; 

	// Constructor
	public TaskPoolEditor(Project2 context, CommandRunner<?> editor, DataSession session, Bindings holder, Persistence service, ModelSettings taskPoolService) {
	    this.context = context;
	    this.taskPoolService = taskPoolService;
		LanguageManager tr = LanguageManager.getInstance();
		
        // ----------------------------------------------------------
        //  Panel
        // ---------------------------------------------------------
		JPanel panel = new ScrollablePanel();
		panel.setBorder(Spacing.PANEL_BORDER);
		
	
		
		// ----------Name and Rank----------
		JLabel nameLabel = new JLabel(tr.translate("Name:"));
		
		JTextField nameField = new JTextField();
        JLabel rankLabel = new JLabel(tr.translate("Rank:"));
		// The items are listed in the order 1, 2, 3, 0. The up and down buttons move by index in
		// this list, not by rank value, so reordering the array changes what "up" means.
		RankComboBox rankCombo = new RankComboBox(
		        new PriorityLevel[] { rank1Item, rank2Item, rank3Item, rank0Item },
		        session, holder);

		IconButton rankUp = new IconButton(IconLoader.load("icons/toolbar/UpSmall.png"));
		IconButton rankDown = new IconButton(IconLoader.load("icons/toolbar/DownSmall.png"));
		// Fixed minimum size so buttons don't collapse during layout
		rankUp.setMinimumSize(rankUp.getPreferredSize());
		rankDown.setMinimumSize(rankDown.getPreferredSize());

		// ----------ID aligned to the rank combo ----------
		JLabel idLabel = new JLabel(tr.translate("ID:"));
		JLabel idParentLabel = new JLabel();
		
		// create a special text field which calculates the preferred width
		// based on the rank component to align the width of the id field
		// to the rank combo
		JTextField idField = new RankAlignedField(this, rankCombo);
		
		JPanel idPanelAligned = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		idPanelAligned.add(idParentLabel);
		idPanelAligned.add(idField);

		JLabel primaryLabel = new JLabel(tr.translate("Primary Actors:"));

		ModelRepository2 repository = this.context.getRepository();
		ActorChooserModel primActorsModel = new ActorChooserModel(repository,  
				new PrimaryActorsProvider(this), "Actor");
		ActorField primaryField = new ActorListEditor(this, (ChildFilter) null, primActorsModel, repository,
				tr.translate("Select Primary Actors"), panel, service);
		primaryField.setAddEnabled(true);
		primaryField.setRemoveEnabled(true);
		primaryField.setCommandRunner(editor);
		primaryField.setLabelProvider(new SupportingActorLabelProvider(this));

		JLabel humanLabel = new JLabel(tr.translate("Human Resources:"));
		// Several arguments are null; ActorEditorCell has to accept them.
		ActorField humanField = new ActorEditorCell(this, null,
						new ResourceProvider(this.taskPoolService, this.context.getRepository(), panel), 
						this.context.getRepository(), panel,	null, true,	editor, null, service);

		JLabel statusLabel = new JLabel(tr.translate("Status:"));
		RankComboBox statusCombo = new RankComboBox(session, holder);

		// Items appear in the order of statusOrder; the Next button depends on this order because
		// it moves to the following index.
		for (int s : StatusValue.statusOrder) {
		    statusCombo.addItem(new StatusValue(s));
		}
		
		JButton nextButton = new JButton(tr.translate("Next"));
	
		// ----------Task Pool ----------
		JButton linkButton = new JButton(tr.translate("Link to..."));
		// This label takes its height from the link button, so the task pool row lines up with the
		// button.
		JLabel linkLabel = new ButtonHeightLabel(this, tr.translate("Task Pool:"), linkButton);
		TaskPoolChip taskPoolInfo = new TaskPoolChip();
		
		// detach logic is implemented outside the TaskPoolChip class
		// and provided as listener with a callback function
		taskPoolInfo.setListener(new DetachAction(this, taskPoolInfo));
        // hide the TaskPoolChip until a task pool is assigned
		taskPoolInfo.setVisible(false);
		linkButton.addActionListener(new ButtonActionListener(this, linkButton, service));
		
		/*---------- Font scaling ----------*/
		// we scale up fonts for all components in the panel
        float fontSize = UiScale.getInstance().scale(14f);
        nameLabel.setFont(nameLabel.getFont().deriveFont(fontSize));
        nameField.setFont(nameField.getFont().deriveFont(fontSize));
        rankLabel.setFont(rankLabel.getFont().deriveFont(fontSize));
        rankCombo.setFont(rankCombo.getFont().deriveFont(fontSize));
        idLabel.setFont(idLabel.getFont().deriveFont(fontSize));
        idParentLabel.setFont(idParentLabel.getFont().deriveFont(fontSize));
        idField.setFont(idField.getFont().deriveFont(fontSize));
        primaryLabel.setFont(primaryLabel.getFont().deriveFont(fontSize));
        primaryField.setFont(primaryField.getFont().deriveFont(fontSize));
        humanLabel.setFont(humanLabel.getFont().deriveFont(fontSize));
        humanField.setFont(humanField.getFont().deriveFont(fontSize));
        statusLabel.setFont(statusLabel.getFont().deriveFont(fontSize));
        statusCombo.setFont(statusCombo.getFont().deriveFont(fontSize));
        nextButton.setFont(nextButton.getFont().deriveFont(fontSize));
        linkLabel.setFont(linkLabel.getFont().deriveFont(fontSize));
        taskPoolInfo.setLabelFont(taskPoolInfo.getLabelFont().deriveFont(fontSize));
        linkButton.setFont(linkButton.getFont().deriveFont(fontSize));
        
        Component filler = Box.createGlue();
        
        /*-----layout panel to add all components----*/
        
        GridBagLayout bgLayout = new GridBagLayout();
		panel.setLayout(bgLayout);
		// A single constraints object is reused and changed step by step. Each setConstraints call
		// copies its current state, so the order of the mutations below decides which fields get
		// which constraints.
		GridBagConstraints constr = new GridBagConstraints();

		// labels keep a gap on their right side, property fields a gap on their left side
		Insets leftInsets = new Insets(Spacing.ROW_GAP, 0, Spacing.ROW_GAP, Spacing.COLUMN_GAP);
		Insets rightInsets = new Insets(Spacing.ROW_GAP, Spacing.COLUMN_GAP, Spacing.ROW_GAP, 0);
		
		// preparation of all constraints for layout
		
		// constraints for all labels 
		constr.anchor = GridBagConstraints.WEST;
		constr.insets = leftInsets;
		bgLayout.setConstraints(nameLabel, constr);
		bgLayout.setConstraints(rankLabel, constr);
		bgLayout.setConstraints(idLabel, constr);
		bgLayout.setConstraints(primaryLabel, constr);
		bgLayout.setConstraints(humanLabel, constr);
		bgLayout.setConstraints(linkLabel, constr);
		bgLayout.setConstraints(statusLabel, constr);
		
		// constraints for the rank and status combos
		constr.insets = rightInsets;
		constr.fill = GridBagConstraints.HORIZONTAL;
		bgLayout.setConstraints(rankCombo, constr);
		bgLayout.setConstraints(statusCombo, constr);

		// constraints for the buttons and the chip, the last ones end their row
		constr.fill = GridBagConstraints.NONE;
		bgLayout.setConstraints(rankUp, constr);
		// From here on gridwidth is REMAINDER. rankDown, nextButton, the chip, the link button and
		// every field set after this end their row.
		constr.gridwidth = GridBagConstraints.REMAINDER;
		bgLayout.setConstraints(rankDown, constr);

		bgLayout.setConstraints(nextButton, constr);
		
		// button 'Link to...' and chip with existent task pool name share the same place
		bgLayout.setConstraints(taskPoolInfo, constr);
		bgLayout.setConstraints(linkButton, constr);
		
		// fields that take the remaining width
		constr.weightx = 1.0;
		constr.fill = GridBagConstraints.HORIZONTAL;
		bgLayout.setConstraints(nameField, constr);
		
		bgLayout.setConstraints(idPanelAligned, constr);
		
		constr.fill = GridBagConstraints.BOTH;
		bgLayout.setConstraints(primaryField, constr);
		bgLayout.setConstraints(humanField, constr);
		
		
		// filler to push the content to the top 
		constr.weighty = 1.0;
		bgLayout.setConstraints(filler, constr);

		
		/* layout panel */
		panel.add(nameLabel);
		panel.add(nameField);
		
		panel.add(rankLabel);
		panel.add(rankCombo);
		panel.add(rankUp);
		panel.add(rankDown);
		
		panel.add(idLabel);
		panel.add(idPanelAligned);
		
		panel.add(primaryLabel);
		panel.add(primaryField);
		
		panel.add(humanLabel);
		panel.add(humanField);
		
		panel.add(statusLabel);
		panel.add(statusCombo);
		panel.add(nextButton);

		// button 'Link to...' and chip with existent task pool name share the same place
		panel.add(linkLabel);
		panel.add(taskPoolInfo);
		panel.add(linkButton);
		
		panel.add(filler);
		
		// --- scroll panel: wrap all property field---
		JScrollPane scrollPane = new JScrollPane(panel);
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setOpaque(false);
		scrollPane.setBorder(BorderFactory2.createBorder());
		
		// Init fields
		this.scrollPane = scrollPane;
		
		this.nameField = nameField;

		this.rankCombo = rankCombo;
		this.rankUpButton = rankUp;
		this.rankDownButton = rankDown;

		this.parentLabel = idParentLabel;
		this.idField = idField;

		this.primaryActorsField = primaryField;
		this.humanResourcesField = humanField;
		
		this.statusCombo = statusCombo;
		this.nextButton = nextButton;

		this.taskPoolInfo = taskPoolInfo;
		this.linkButton = linkButton;
		
		// Bindings are made after every field is assigned, because they read the fields through
		// this editor.
		bindFields(editor, session, holder, service);

		// Initial empty state
		setModel(null);
	
	}
	
	/**
	 * Offers a new task pool or an existing one. The popup opens at the bottom-left corner of the
	 * button.
	 */
	protected void showLinkMenu(JButton linkButton, Persistence persistenceService) {
	    JPopupMenu linkMenu = new JPopupMenu();

	    final String NEW_TASK_POOL = "New Task Pool...";
	    final String EXISTING_TASK_POOL = "Existing Task Pool...";

	    // New Task Pool item
	    JMenuItem newLinkItem = new JMenuItem(NEW_TASK_POOL);
	    newLinkItem.addActionListener(new AddTaskPoolAction(this, persistenceService));
	    linkMenu.add(newLinkItem);

	    // Existing Task Pool item
	    JMenuItem existingLinkItem = new JMenuItem(EXISTING_TASK_POOL);
	    existingLinkItem.addActionListener(new ExistingTaskPoolAction(this, persistenceService));
	    linkMenu.add(existingLinkItem);

	    // Show popup below the button
	    linkMenu.show(linkButton, 0, linkButton.getHeight());
	}
	
	
	//--- Field Bindings ---

	private void bindFields(
			CommandRunner<?> editor, DataSession session, Bindings holder, Persistence service) {
		
		// Bindings resolve the model lazily through this source, so they always act on the current
		// model.
		PanelModelSource modelAccessor = new PanelModelSource(this);
		
		// After each commit of a field, its callback forwards the change to the persistence
		// service.
		new FieldBinding((ModelAccessor) modelAccessor, "name", (JTextComponent) nameField, (CommandRunner) editor, session, holder)
			.setCallback(new PersistCallback(this, service));

		new RankBinding(this, modelAccessor, "ucRank",	rankCombo, editor,	session, holder, service)
			.setCallback(new RankRefreshCallback(this, service));
		
		rankUpButton.addActionListener(new RankUpAction(this));
		rankDownButton.addActionListener(new RankDownAction(this));

		new FieldBinding((ModelAccessor) modelAccessor,	"userID", (JTextComponent) idField, (CommandRunner) editor, session, holder) 
			.setCallback(new ApplyCallback(this, service));

		new StatusPropertyEditor(this, modelAccessor, "status", statusCombo, editor, session, holder, service)
			.setCallback(new EnableStateUpdater(this, service));
		nextButton.addActionListener(new NextItemAction(this));
	}

	// returns the scroll pane that holds the whole editor
	public final Component getComponent() {
		return scrollPane;
	}

	// shows the given use case, or clears and disables all fields for null
	public void setModel(UseCase3 ucItem)
	{
		this.currentModel = ucItem;
		// The editable state is read once here and used for every control below.
		boolean enabled = UseCasePanel.isEditable();

		if (ucItem != null) {
			nameField.setText(ucItem.getNickname());

			// Select rank combo item that matches usecase rank
			for (int i = 0; i < rankCombo.getItemCount(); i++) {
				PriorityLevel item = (PriorityLevel) rankCombo.getItemAt(i);
				// If no item matches the rank, the previous selection stays in place.
				if (item.rank == ucItem.getRank()) {
					rankCombo.setSelectedItem(item);
					break;
				}
			}
			
			String userID = ucItem.getUserID();
			String parentPart = null;
			if (userID != null) {
				// A parent prefix is split off only when the access policy is enabled. Example:
				// with path "A.B.7" and userID "7", the label shows "A.B." and the field shows
				// "7".
				if (AccessPolicy.isEnabled(context)) {
					String path = context.getIdProvider().getQualifiedId(ucItem);
					// A path equal to the userID, or one that does not end with it, gets no prefix
					// and a null label text.
					if (!path.equals(userID) && path.endsWith(userID)) {
						parentPart = path.substring(0, path.length() - userID.length());
					}
				}
			}
			
			// set the prefix in the auxiliary parent label of the ID field
			parentLabel.setText(parentPart);
			
			// set the text without the prefix in the ID field
			idField.setText(userID);
			
			primaryActorsField.setProperty((ChildFilter) ucItem.getModelPropertyByName("primaryActors"));
			primaryActorsField.refresh();
			
			humanResourcesField.setProperty((ChildFilter) ucItem.getModelPropertyByName("humanResources"));
			humanResourcesField.refresh();
			
			// Update status combo selection
			for (int i = 0; i < statusCombo.getItemCount(); i++) {
				StatusValue item = (StatusValue) statusCombo.getItemAt(i);
				if (item.status == ucItem.getStatus()) {
					statusCombo.setSelectedItem(item);
					break;
				}
			}
			
			// show or hide the Task Pool chip
			this.updateTaskPoolState(ucItem);
	
			// enable or disable based on read only state
			nameField.setEditable(enabled);
			rankCombo.setEnabled(enabled);
			// Up is enabled only above the first index and Down only above the last, which matches
			// the bounds of RankUpAction and RankDownAction.
			rankUpButton.setEnabled(enabled && rankCombo.getSelectedIndex() > 0);
			rankDownButton.setEnabled(enabled && rankCombo.getSelectedIndex() < rankCombo.getItemCount()-1);
			idField.setEditable(enabled && AccessPolicy.getInstance().canEditId(ucItem));
			
			primaryActorsField.getEditorComponent().setEnabled(enabled);
			humanResourcesField.getEditorComponent().setEnabled(enabled);
			
			statusCombo.setEnabled(enabled);
			// Next stays disabled once the last status in the order is selected.
			nextButton.setEnabled(enabled && statusCombo.getSelectedIndex() < statusCombo.getItemCount()-1);
			linkButton.setEnabled(enabled);
		} else {
			nameField.setText("");
			// Clearing selects rank 0, not null, so the rank binding always has an item selected.
			rankCombo.setSelectedItem(rank0Item);
			parentLabel.setText("");
			idField.setText("");
			primaryActorsField.setProperty((ChildFilter) null);
			primaryActorsField.refresh();
			
			humanResourcesField.setProperty((ChildFilter) null);
			humanResourcesField.refresh();
			
			statusCombo.setSelectedItem(null);
			
			// hide the chip with the task pool name and show the button 'Link to...'
			taskPoolInfo.setVisible(false);
			linkButton.setVisible(true);

			// If no model, disable everything.
			nameField.setEditable(false);
			rankCombo.setEnabled(false);
			rankUpButton.setEnabled(false);
			rankDownButton.setEnabled(false);
			idField.setEditable(false);
			primaryActorsField.getEditorComponent().setEnabled(false);
			humanResourcesField.getEditorComponent().setEnabled(false);
			statusCombo.setEnabled(false);
			nextButton.setEnabled(false);
			linkButton.setEnabled(false);
		}
	}

	final void updateTaskPoolState(UseCase3 ucItem) {
		// Ids of zero or less mean no pool is assigned; ucItem must not be null.
		if (ucItem.getTaskPoolId() > 0) {
			String taskPoolName = taskPoolService.findTaskPoolName(ucItem.getTaskPoolId());
			// fall back to the name stored on the use case
			// when the task pool is not found
			if (taskPoolName==null) {
				taskPoolName = ucItem.getTaskPoolName();
			}
			taskPoolInfo.setVisible(true);
			taskPoolInfo.setLabelText(taskPoolName);
			
		} else {
			// hide the chip with the task pool name
			taskPoolInfo.setVisible(false);
		}
		// the button 'Link to...' is shown whenever the chip is hidden
		linkButton.setVisible(!taskPoolInfo.isVisible());		
	}
	

	/**
	 * The constructor passes these to the combo. Field initialisers run before the constructor
	 * body, so they are already set when it uses them.
	 */
	private PriorityLevel rank1Item = new PriorityLevel(1);
	private PriorityLevel rank2Item = new PriorityLevel(2);
	private PriorityLevel rank3Item = new PriorityLevel(3);
	private PriorityLevel rank0Item = new PriorityLevel(0); 
	
}
