/*
 * Shows the project's use cases and their notes in a split pane, with three toggle buttons
 * choosing a use case list, notes grouped by local calendar day, or a flat note list. refresh()
 * dispatches on the selected button, and each branch captures the current selection, rebuilds a
 * list model, reselects what it can and puts a freshly built ElementEditor, or a placeholder, in
 * the detail area. The Date tab fills notesByDate, which DateMenuProvider reads, and selectedDate,
 * which DateMenuAction sets before calling showNotesForDate. saveState copies the tab and divider
 * position into static fields that the next instance's constructor reads.
 */
package app.ui.listrender;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import app.search.ContextMenuItem;
import app.search.ContextMenuModel;
import app.format.panel.MinHeightPanel;
import app.format.panel.Spacing;
import app.util.UiScale;
import app.altalix.IconLoader;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.ui.BorderFactory2;
import app.project.IconProvider;
import app.project.Project2;
import app.model.MetaModelList;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.UseCase3;
import app.projectdata.UseCaseNote;
import app.data.DataSession;
import app.command.CommandRunner;
import app.editor.EditorUtil;
import app2.editor.ElementEditor;
import app.ui.ComponentFactory;
import app2.settings.EditorSettings;
import app.diagram.Diagram4;

/**
 * The use case browser edit view.
 */
public class UseCaseBrowser extends JPanel {
	/** The project. */
	private final Project2 project;
	
	/** The use cases button. */
	private final AbstractButton useCasesButton;
	
	/** The date button. */
	private final AbstractButton dateButton;
	
	/** The notes button. */
	private final AbstractButton notesButton;

	/** The date header. */
	private final JPanel dateHeader;
	
	/** The date label. */
	private final JLabel dateLabel;

	/** The date menu button. */
	private final AbstractButton dateMenuButton;

	/**
	 * Day key of the note group shown in the Date tab, and a key into notesByDate. 0 means no
	 * group, 1000 means notes older than thirty days, and any other value is the local midnight, in
	 * milliseconds, of one day.
	 */
	long selectedDate = 0;
	
	/** The sort panel. */
	private final JPanel sortPanel;
	
	/** The sort combo. */
	private final JComboBox sortCombo;
	
	/** The card panel. */
	private final JPanel cardPanel;
	
	/** The use case list. */
	private final JList useCaseList;
	
	/** The note list. */
	private final JList noteList;
	
	/** The current editor. */
	private ElementEditor currentEditor=null;

	/** The detail header. */
	private final JPanel detailHeader;
	
	/** The title panel. */
	private final MinHeightPanel titlePanel;
	
	/** The title label. */
	private final JLabel titleLabel;

	/** The note title panel. */
	private final MinHeightPanel noteTitlePanel;
	
	/** The note title label. */
	private final JLabel noteTitleLabel;

	/** The detail container. */
	private final JPanel detailContainer;
	
	/** The no use case panel. */
	private final JPanel noUseCasePanel;
	
	/** The no note panel. */
	private final JPanel noNotePanel;
	
	/** The container split pane. */
	final JSplitPane splitPane;
	
	/**
	 * Instantiates a new use case browser.
	 *
	 * @param project the project
	 */
	public UseCaseBrowser(Project2 project) {
		this.project = project;

		JToggleButton useCasesButton = new JToggleButton(LanguageManager.getInstance().translate("Use Cases"));
		JToggleButton dateButton = new JToggleButton(LanguageManager.getInstance().translate("Date"));
		JToggleButton notesButton = new JToggleButton(LanguageManager.getInstance().translate("Notes"));
		// currentTab is static, so the button last recorded by saveState in any instance is
		// preselected, or Use Cases if nothing was saved; refresh() at the end of the constructor
		// acts on this selection.
		switch (currentTab) {
			case UseCases:
				useCasesButton.setSelected(true);
				break;
			case Date:
				dateButton.setSelected(true);
				break;
			case Notes:
				notesButton.setSelected(true);
				break;
		}
		ButtonGroup group = new ButtonGroup();
		// The three buttons get the segment positions first, middle and last, and the ButtonGroup
		// lets at most one be selected, which refresh() relies on when it tests them in order.
		AbstractButton[] buttons = { useCasesButton, dateButton, notesButton };
		int count = buttons.length;
		for (int i = 0; i < count;++i) {
			AbstractButton b=buttons[i];
			b.putClientProperty("JButton.buttonType","segmentedTextured");
			if (i == 0) {
				b.putClientProperty("JButton.segmentPosition","first");
			} else if (i < count-1) {
				b.putClientProperty("JButton.segmentPosition","middle");
			} else {
				b.putClientProperty("JButton.segmentPosition","last");
			}
			group.add(b);
		}
		
		MinHeightPanel buttonPanel = new MinHeightPanel();
		GridBagLayout layout = new GridBagLayout();
		buttonPanel.setLayout(layout);
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(useCasesButton, c);
		layout.setConstraints(dateButton, c);
		layout.setConstraints(notesButton, c);
		
		buttonPanel.add(useCasesButton);
		buttonPanel.add(dateButton);
		buttonPanel.add(notesButton);
		
		JLabel dateLabel = new JLabel();
		// The date popup button is built around a ContextMenuModel holding a DateMenuProvider
		// bound to this browser, so its menu items come from the groups in notesByDate.
		ContextMenuItem dateMenuButton=new UseCaseDetailPane(this, new ContextMenuModel(new Object[] { new DateMenuProvider(this) }), true);
		dateMenuButton.setBorder(BorderFactory2.create(1, 1, 1, 1));
		dateMenuButton.setIcon(dateMenuButton.scaleIcon(IconLoader.load("icons/JALTATOR/toolbar/PopupDownArrow.png")));
		dateMenuButton.setHorizontalTextPosition(SwingConstants.LEFT);
		
		MinHeightPanel dateHeader = new MinHeightPanel();
		layout = new GridBagLayout();
		dateHeader.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets.right = 5;
		layout.setConstraints(dateLabel, c);
		layout.setConstraints(dateMenuButton, c);
		dateHeader.add(dateLabel);
		dateHeader.add(dateMenuButton);
		
		JPanel headerPanel = new JPanel();
		layout = new GridBagLayout();
		headerPanel.setLayout(layout);
		c = new GridBagConstraints();
		// REMAINDER puts the button row and the date header on separate rows; only the header gets
		// horizontal weight, so it stretches to the left edge while the buttons stay centred.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(buttonPanel, c);
		c.weightx = 1;
		c.anchor = GridBagConstraints.WEST;
		layout.setConstraints(dateHeader, c);
		headerPanel.add(buttonPanel);
		headerPanel.add(dateHeader);
		buttonPanel.setMinHeight(UiScale.getInstance().scale(45));
		
		dateLabel.setFont(dateLabel.getFont().deriveFont(Font.BOLD,UiScale.getInstance().scaleFloat(24)));
		dateMenuButton.setFont(dateMenuButton.getFont().deriveFont(UiScale.getInstance().scaleFloat(14)));
		
		dateHeader.setMinHeight(UiScale.getInstance().scale(40));
		
		JLabel sortLabel = new JLabel(LanguageManager.getInstance().translate("Sort by:"));
		
		// All four sort options start in the combo; showDates removes the two date orders while
		// the Date tab is shown and adds them back for the Notes tab.
		JComboBox sortCombo = new JComboBox(new Object[] {
			SortOption.UseCase, SortOption.NoteName, SortOption.DateAscending, SortOption.DateDescending });

		MinHeightPanel sortPanel = new MinHeightPanel();
		layout = new GridBagLayout();
		sortPanel.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		layout.setConstraints(sortLabel, c);
		c.insets.left = Spacing.INSET;
		c.weightx=1;
		layout.setConstraints(sortCombo, c);
		sortPanel.add(sortLabel);
		sortPanel.add(sortCombo);

		JList useCaseList=new JList(new DefaultListModel());
		useCaseList.setCellRenderer(new ElementCellRenderer());
		JScrollPane useCasePane = new JScrollPane(useCaseList);
		JList noteList=new JList(new DefaultListModel());
		noteList.setCellRenderer(new UseCaseCellRenderer());
		JScrollPane notePane = new JScrollPane(noteList);
		
		// Only two cards exist: the Date and Notes tabs share the note list card, keyed by the
		// Date label, and differ only in what showDates puts into it.
		JPanel cardPanel = new JPanel(new CardLayout());
		cardPanel.add(useCasePane, ListGrouping.UseCases.label);
		cardPanel.add(notePane, ListGrouping.Date.label);
		
		JPanel listPanel = new JPanel(new BorderLayout());
		listPanel.add(sortPanel, BorderLayout.NORTH);
		listPanel.add(cardPanel, BorderLayout.CENTER);

		KeyDispatchAdapter adapter=new KeyDispatchAdapter(this);
		noteList.addKeyListener(adapter);
		useCaseList.addKeyListener(adapter);
		
		useCaseList.setFixedCellHeight(UiScale.getInstance().scale(45));
		sortPanel.setMinHeight(UiScale.getInstance().scale(28));
		
		JPanel detailPanel = new JPanel(new BorderLayout());
		
		JLabel titleLabel = new JLabel(IconProvider.getInstance().getLabel("UseCase"));
		MinHeightPanel titlePanel = new MinHeightPanel();
		layout = new GridBagLayout();
		titlePanel.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		layout.setConstraints(titleLabel, c);
		titlePanel.add(titleLabel);

		JLabel noteTitleLabel = new JLabel();
		MinHeightPanel noteTitlePanel = new MinHeightPanel();
		layout = new GridBagLayout();
		noteTitlePanel.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		layout.setConstraints(noteTitleLabel, c);
		noteTitlePanel.add(noteTitleLabel);
		
		JPanel detailHeader = new JPanel();
		layout = new GridBagLayout();
		detailHeader.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.insets.left = 10;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(titlePanel, c);
		layout.setConstraints(noteTitlePanel, c);
		detailHeader.add(titlePanel);
		detailHeader.add(noteTitlePanel);

		// detailContainer holds one child at a time, either an editor panel or one of the two
		// placeholder panels built below, swapped by showUseCaseDetail and showNoteDetail.
		JPanel detailContainer = new JPanel(new BorderLayout());
		
		JPanel noUseCasePanel = new JPanel();
		JLabel icon = new JLabel(IconLoader.load("icons/JALTATOR/toolbar/UeXceler/UseCaseBigIcon.png"));
		JLabel defaultLabel = new JLabel(LanguageManager.getInstance().translate("No Use Case Selected"));
		Font f=defaultLabel.getFont().deriveFont(Font.BOLD,UiScale.getInstance().scaleFloat(20.0f));
		defaultLabel.setFont(f);
		defaultLabel.setForeground(new Color(160,160,160));
		
		JPanel inner = new JPanel();
		layout = new GridBagLayout();
		inner.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(icon, c);
		c.insets.top = 15;
		layout.setConstraints(defaultLabel, c);
		inner.add(icon);
		inner.add(defaultLabel);
		
		layout = new GridBagLayout();
		noUseCasePanel.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(inner, c);
		noUseCasePanel.add(inner);
		
		JPanel noNotePanel = new JPanel();
		icon = new JLabel(IconLoader.load("icons/JALTATOR/toolbar/UeXceler/UseCaseNoteBigIcon.png"));
		defaultLabel = new JLabel(LanguageManager.getInstance().translate("No Use Case Note Selected"));
		f = defaultLabel.getFont().deriveFont(Font.BOLD,UiScale.getInstance().scaleFloat(20.0f));
		defaultLabel.setFont(f);
		defaultLabel.setForeground(new Color(160,160,160));
		
		inner = new JPanel();
		layout = new GridBagLayout();
		inner.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.setConstraints(icon, c);
		c.insets.top = 15;
		layout.setConstraints(defaultLabel, c);
		inner.add(icon);
		inner.add(defaultLabel);

		layout = new GridBagLayout();
		noNotePanel.setLayout(layout);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.CENTER;
		layout.setConstraints(inner, c);
		noNotePanel.add(inner);
		
		detailPanel.add(detailHeader, BorderLayout.NORTH);
		detailPanel.add(detailContainer, BorderLayout.CENTER);

		// These two blocks apply the use case title style and then the note-tab style; whichever
		// tab refresh() shows re-applies its own style, so the values left here are overwritten.
		titleLabel.setIconTextGap(UiScale.getInstance().scale(5));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFloat(18f)));
		titlePanel.setMinHeight(UiScale.getInstance().scale(40));

		titleLabel.setIconTextGap(UiScale.getInstance().scale(4));
		titleLabel.setFont(UIManager.getFont("Label.font"));
		titlePanel.setMinHeight(UiScale.getInstance().scale(28));
		
		noteTitleLabel.setFont(noteTitleLabel.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFloat(18f)));
		noteTitlePanel.setMinHeight(UiScale.getInstance().scale(30));
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,listPanel,detailPanel);
		splitPane.setContinuousLayout(true);
		splitPane.setOpaque(false);
		splitPane.setBorder(BorderFactory2.create());
		// dividerLocation is static, so the split opens where the last saveState left it, or at
		// 200 pixels if none has run.
		splitPane.setDividerLocation(dividerLocation);

		setLayout(new BorderLayout());
		add(headerPanel, BorderLayout.NORTH);
		add(splitPane, BorderLayout.CENTER);

		this.useCasesButton=useCasesButton;
		this.dateButton=dateButton;
		this.notesButton=notesButton;
		this.dateLabel=dateLabel;
		this.dateMenuButton=dateMenuButton;
		this.dateHeader=dateHeader;
		this.sortPanel=sortPanel;
		this.sortCombo=sortCombo;
		this.noteList=noteList;
		this.useCaseList=useCaseList;
		this.cardPanel=cardPanel;
		this.detailHeader=detailHeader;
		this.titleLabel=titleLabel;
		this.titlePanel=titlePanel;
		this.noteTitleLabel=noteTitleLabel;
		this.noteTitlePanel=noteTitlePanel;
		this.detailContainer=detailContainer;
		this.noUseCasePanel=noUseCasePanel;
		this.noNotePanel=noNotePanel;
		this.splitPane=splitPane;
		
		// Listeners are added only after every final field is assigned, and refresh() runs last,
		// because both read those fields; this refresh also fills the lists and detail area for
		// the first time.
		useCasesButton.addActionListener(new Divider200Listener(this));
		dateButton.addActionListener(new Divider200AltListener(this));
		notesButton.addActionListener(new Divider250Listener(this));
		sortCombo.addItemListener(new ItemChangeListener(this));
		useCaseList.getSelectionModel().addListSelectionListener(new PrimarySelectionListener(this));
		noteList.getSelectionModel().addListSelectionListener(new SecondarySelectionListener(this));
		refresh();
	}

	/**
	 * Refresh.
	 */
	final void refresh() {
		// With no button selected the code falls to the Notes branch, the same as when Notes is
		// selected.
		if (useCasesButton.isSelected()) {
			showUseCases();
		} else if (dateButton.isSelected()) {
			showDates(true);
		} else {
			showDates(false);
		}
	}

	/**
	 * Show use cases.
	 */
	private void showUseCases() {
		// Hides the date header, sort bar and note title, which only the note tabs use, and
		// restores the larger bold title style.
		dateHeader.setVisible(false);
		sortPanel.setVisible(false);
		noteTitlePanel.setVisible(false);
		titleLabel.setIconTextGap(UiScale.getInstance().scale(5));
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD, UiScale.getInstance().scaleFloat(18f)));
		titlePanel.setMinHeight(UiScale.getInstance().scale(40));
		
		// Get last current objects
		UseCasePair pair=currentSelection();

		((CardLayout)cardPanel.getLayout()).show(cardPanel, ListGrouping.UseCases.label);

		// Show
		ModelElement3[] useCases = project.getModel().findElementsOfType("UseCase");

		// pair was taken before the card switch because currentSelection picks its list by
		// isShowing. The model is emptied and rebuilt from all UseCase elements each time; a null
		// result from findElementsOfType leaves it empty.
		DefaultListModel model=(DefaultListModel)useCaseList.getModel();
		model.removeAllElements();
		if (useCases != null) {
			for (ModelElement3 useCase4:useCases) {
				UseCase3 useCase=(UseCase3)useCase4;
				// Add
				UseCaseWrapper wrapper=UseCaseWrapper.fromUseCase(useCase);
				model.addElement(wrapper);

				// See if current
				if (pair.notes == useCase) {
					useCaseList.setSelectedValue(wrapper, true);
				}
			}
		}

		// Installs an editor for whatever the use case list now has selected, or the no-use-case
		// placeholder when nothing is.
		showUseCaseDetail(pair.useCase);
	}

	/** The notes grouped by day. */
	Map<Long, Collection<CaseListItem>> notesByDate=new HashMap<Long,Collection<CaseListItem>>();
	
	/**
	 * Show dates.
	 *
	 * @param dates the dates
	 */
	private void showDates(boolean dates) {
		// Serves both note tabs: dates true groups notes by day for the Date tab, false lists
		// every note for the Notes tab. The groups are cleared first so a rebuild never keeps keys
		// from an earlier pass.
		notesByDate.clear();

		dateHeader.setVisible(dates);
		sortPanel.setVisible(true);
		// The date orders are offered only on the Notes tab; the scan keeps a repeated Notes
		// refresh from adding them twice, and removing them when already absent has no effect.
		if (dates == false) {
			// Make sure that date options are valid.
			int count = sortCombo.getItemCount();
			boolean found = false;
			for (int i=0; i < count;++i) {
				Object o = sortCombo.getItemAt(i);
				if (o == SortOption.DateAscending) {
					found = true;
					break;
				}
			}
			if (found == false) {
				sortCombo.addItem(SortOption.DateAscending);
				sortCombo.addItem(SortOption.DateDescending);
			}
		} else {
			sortCombo.removeItem(SortOption.DateAscending);
			sortCombo.removeItem(SortOption.DateDescending);
		}
		
		noteTitlePanel.setVisible(true);
		titleLabel.setIconTextGap(UiScale.getInstance().scale(4));
		titleLabel.setFont(UIManager.getFont("Label.font"));
		titlePanel.setMinHeight(UiScale.getInstance().scale(28));

		// Remember current selection
		UseCasePair pair=currentSelection();

		((CardLayout)cardPanel.getLayout()).show(cardPanel, ListGrouping.Date.label);

		ModelElement3[] useCases = project.getModel().findElementsOfType("UseCase");
		
		// Collect all notes
		Collection<UseCaseNote> references = new ArrayList<UseCaseNote>();
		if (useCases != null) {
			for (ModelElement3 useCase4:useCases) {
				UseCase3 useCase=(UseCase3)useCase4;

				// A use case whose getMetaModelList(false) returns null contributes no notes.
				MetaModelList list = useCase.getMetaModelList(false);
				if (list != null) {
					UseCaseNote[] notes=list.getNotes();
					for (UseCaseNote note:notes) {
						references.add(note);
					}
				}
			}
		}

		// Put the notes into date categories
		if (dates) {
			// newDate starts at 0, meaning no group; with no notes at all it stays 0, so
			// showNotesForDate leaves the header text as it was and empties the list.
			long newDate=0;
			long specialNewDate=1000L;
			boolean found=false;
			// This calendar holds the current time, and a note falls in the 1000 group when its
			// day's midnight plus 30 days is earlier than now.
			Calendar thirtyDaysAgo=Calendar.getInstance();
			thirtyDaysAgo.setTime(new Date(System.currentTimeMillis()));
			for (UseCaseNote note:references) {
				// Get date
				long date=Long.parseLong(note.getDateText());
				// Rounds down to local midnight. The day is the local calendar day.
				Calendar noteDate=Calendar.getInstance();
				noteDate.setTime(new Date(date));
				noteDate.set(Calendar.HOUR_OF_DAY,0);
				noteDate.set(Calendar.MINUTE,0);
				noteDate.set(Calendar.SECOND,0);
				noteDate.set(Calendar.MILLISECOND,0);
				// Example: a note at 15:30 local time first gets the key of that day's 00:00; if
				// that midnight is 31 days before now, adding 30 days still lands before now and
				// the key becomes 1000, while 29 days keeps its own day.
				long dif=noteDate.getTimeInMillis();
				noteDate.add(Calendar.DAY_OF_MONTH,30);
				if (thirtyDaysAgo.compareTo(noteDate) > 0) {
					dif=specialNewDate;
				}

				// Get indiv date object
				Collection<CaseListItem> list = notesByDate.get(dif);
				// Groups are created only when a note needs one, so every key present maps to a
				// non-empty list.
				if (list == null) {
					list=new ArrayList<CaseListItem>();
					notesByDate.put(dif, list);
				}
				
				// Add note
				list.add(new CaseListItem(note, CellMode.NoteListDate));

				// Check to see if selected was retrieved
				if (pair.useCase == note) {
					// A matching note pins its group; until one is found newDate tracks the
					// largest key, so the newest day wins and the 1000 group is chosen only when
					// it is the only group.
					newDate=dif;
					found=true;
				} else if (found==false){
					if ((newDate==0) || (newDate < dif)) {
						newDate=dif;
					}
				}
			}
			selectedDate=newDate;
			
			// Fills the note list from the chosen group and reselects the remembered item if it
			// belongs to that group.
			showNotesForDate(pair.useCase);
		} else {
			// List all notes
			DefaultListModel model=(DefaultListModel)noteList.getModel();
			// Notes tab: one item per note in collection order, which sortNotes reorders
			// afterwards.
			model.removeAllElements();
			
			for (UseCaseNote note:references) {
				// Create wrapper 
				CaseListItem item=new CaseListItem(note, CellMode.NoteListNotes);

				model.addElement(item);
				
				// Check to see if selected was retrieved
				if (pair.useCase == note) {
					// After either tab's list is built, showNoteDetail reads this selection and
					// sortNotes keeps it across the reordering.
					noteList.setSelectedValue(item, true);
				}
			}
		}

		// Show stuff
		showNoteDetail();
		
		// Sort
		sortNotes();
	}
	
	/**
	 * Refresh use case detail.
	 */
	final void refreshUseCaseDetail() {
		// Passing null makes the editor show all content instead of focusing on one note.
		showUseCaseDetail(null);
	}

	/**
	 * Show use case detail.
	 *
	 * @param reference the reference
	 */
	private void showUseCaseDetail(UseCaseNote reference) {
		// Get item
		UseCaseWrapper wrapper=(UseCaseWrapper)useCaseList.getSelectedValue();

		// Get element if any
		if (wrapper != null) {
			// Each call builds a new ElementEditor for the selected use case; with a note
			// reference it selects that note, otherwise it shows everything. currentEditor is what
			// currentSelection later asks for the selected note.
			UseCase3 useCase=wrapper.useCase;
			
			// Install
			Diagram4 diagram=(Diagram4)Diagram4.forElement(useCase, true);
			ComponentFactory factory=new ComponentFactory(diagram);
			EditorSettings settings=new EditorSettings();
			boolean locked = EditorUtil.isLocked(false, useCase, diagram, project);
			ElementEditor editor = new ElementEditor(diagram, useCase, project.getModel(), factory, (CommandRunner) settings, locked);
			if (reference != null) {
				editor.selectNotes(new UseCaseNote[] { reference },false);
			} else {
				editor.showAll(false);
			}

			currentEditor=editor;

			// Show
			editor.getPanel().setBorder(BorderFactory2.create(0,10,10,10));
			detailHeader.setVisible(true);
			titleLabel.setVisible(true);
			titleLabel.setText(useCase.getNickname());
			detailContainer.removeAll();
			detailContainer.add(editor.getPanel(), BorderLayout.CENTER);
			// Revalidating the parent makes Swing lay out the swapped child again after removeAll
			// and add.
			if (detailContainer.getParent() instanceof JComponent) {
				((JComponent)detailContainer.getParent()).revalidate();
			}
		} else {
			// With no use case selected, currentEditor is cleared so currentSelection reports no
			// note, and the placeholder replaces the editor.
			currentEditor=null;
			
			// Show
			detailHeader.setVisible(false);
			titleLabel.setVisible(false);
			detailContainer.removeAll();
			detailContainer.add(noUseCasePanel, BorderLayout.CENTER);
			if (detailContainer.getParent() instanceof JComponent) {
				((JComponent)detailContainer.getParent()).revalidate();
			}
		}
	}

	/**
	 * Show note detail.
	 */
	final void showNoteDetail() {
		// Get item
		CaseListItem wrapper=(CaseListItem)noteList.getSelectedValue();

		// Get element if any
		if (wrapper != null) {
			// The owning use case is found by NameUtil.findOwner with the "UseCase" and
			// "useCaseNotes" arguments, and the editor is built for that owner, then prepared and
			// focused on this note.
			UseCaseNote note =wrapper.useCase;

			// Owner
			UseCase3 useCase=(UseCase3)NameUtil.findOwner(note, "UseCase","useCaseNotes");
			
			// Install
			Diagram4 diagram=(Diagram4)Diagram4.forElement(useCase, true);
			ComponentFactory factory=new ComponentFactory(diagram);
			EditorSettings settings=new EditorSettings();
			boolean locked = EditorUtil.isLocked(false, useCase, diagram, project);
			ElementEditor editor = new ElementEditor(diagram, useCase, project.getModel(), factory, (CommandRunner) settings, locked);
			editor.prepare();
			editor.selectNotes(new UseCaseNote[] { note },false);

			currentEditor=editor;

			// Show
			editor.getPanel().setBorder(BorderFactory2.create(0,10,10,10));
			detailHeader.setVisible(true);
			titleLabel.setVisible(true);
			titleLabel.setText(useCase.getNickname());
			noteTitleLabel.setVisible(true);
			// Both titles are shown: the owner's nickname above and the note's nickname below.
			noteTitleLabel.setText(note.getNickname());
			detailContainer.removeAll();
			detailContainer.add(editor.getPanel(), BorderLayout.CENTER);
			if (detailContainer.getParent() instanceof JComponent) {
				((JComponent)detailContainer.getParent()).revalidate();
			}
		} else {
			currentEditor=null;
			
			// Show
			detailHeader.setVisible(false);
			titleLabel.setVisible(false);
			noteTitleLabel.setVisible(false);
			detailContainer.removeAll();
			detailContainer.add(noNotePanel, BorderLayout.CENTER);
			if (detailContainer.getParent() instanceof JComponent) {
				((JComponent)detailContainer.getParent()).revalidate();
			}
		}
	}
	
	/**
	 * Show notes for date.
	 *
	 * @param reference the reference
	 */
	final void showNotesForDate(UseCaseNote reference) {
		// Looks up the group for selectedDate and sets the header: key 1000 shows the
		// older-than-a-month label, and a day key shows Today or Yesterday with the date on the
		// menu button, or just the formatted date with no button text. A key of 0 or below leaves
		// the header unchanged and the list empty.
		long l = selectedDate;
		Collection<CaseListItem> notes =null;
		if (l > 0L) {
			// Get notes in group
			notes=notesByDate.get(l);
			// Older than a month
			if (l == 1000L) {
				dateLabel.setText(LanguageManager.getInstance().translate("1 month ago"));
				dateMenuButton.setText(null);
			} else {
				// see if today
				Calendar millisCal=Calendar.getInstance();
				Date date=new Date(l);
				millisCal.setTime(date);
				Calendar now=Calendar.getInstance();
				now.setTime(new Date(System.currentTimeMillis()));
				SimpleDateFormat df = new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());
				// Example: with today on day 5, a key for day 5 gives Today; otherwise now moves
				// back to day 4, so a key for day 4 gives Yesterday and any other day gives the
				// plain date. Field comparison works because keys are local midnights.
				if (now.get(Calendar.YEAR) != millisCal.get(Calendar.YEAR)
				|| now.get(Calendar.MONTH) != millisCal.get(Calendar.MONTH)
				|| now.get(Calendar.DATE) != millisCal.get(Calendar.DATE)) {
					now.add(Calendar.DAY_OF_MONTH,-1);
					if (now.get(Calendar.YEAR) != millisCal.get(Calendar.YEAR)
					|| now.get(Calendar.MONTH) != millisCal.get(Calendar.MONTH)
					|| now.get(Calendar.DATE) != millisCal.get(Calendar.DATE)) {
						dateLabel.setText(df.format(date));
						dateMenuButton.setText(null);
					} else {
						dateLabel.setText(LanguageManager.getInstance().translate("Yesterday"));
						dateMenuButton.setText(df.format(date));
					}
				} else {
					dateLabel.setText(LanguageManager.getInstance().translate("Today"));
					dateMenuButton.setText(df.format(date));
				}
			}
		}

		// Show items
		DefaultListModel model=(DefaultListModel)noteList.getModel();
		model.removeAllElements();
		// A key with no group, such as after saveState cleared notesByDate, yields null and leaves
		// the list empty.
		if (notes != null) {
			
			for (CaseListItem item:notes) {
				model.addElement(item);
				
				// Select
				if (reference == item.useCase) {
					noteList.setSelectedValue(item, true);
				}
			}
		}
	}
	
	/**
	 * Sort notes.
	 */
	final void sortNotes() {
		// Create comparator
		Comparator comparator=null;
		// A null selection leaves the order unchanged. UseCase and NoteName get their own
		// comparators; every other option is a date order, ascending with dir 1 and descending
		// with -1.
		SortOption option=(SortOption)sortCombo.getSelectedItem();
		if (option != null) {
			switch (option) {
				case UseCase:{
					comparator=new MetaOrderComparator(this);
				} break;
				case NoteName: {
					comparator=new NicknameComparator(this);
				} break;
				default: {
					int dir;
					if (option == SortOption.DateAscending) {
						dir = 1;
					} else {
						dir = -1;
					}
					comparator = new DateComparator(this, dir);
				}
			}
			
			// Sort
			JList noteList2=this.noteList;
			DefaultListModel model=(DefaultListModel)noteList2.getModel();
			CaseListItem item=(CaseListItem)noteList2.getSelectedValue();

			// The items are copied out of the model, sorted as an array and re-added, since
			// DefaultListModel has no sort of its own; the previously selected item is then
			// reselected and scrolled into view.
			Collection collection=new ArrayList();
			int count=model.getSize();
			for (int i=0; i < count;++i) {
				collection.add(model.get(i));
			}
			CaseListItem[] array=(CaseListItem[])collection.toArray(new CaseListItem[collection.size()]);
			Arrays.sort(array, comparator);
			
			// Reset
			model.removeAllElements();
			for (CaseListItem object:array) {
				model.addElement(object);
			}
			noteList2.setSelectedValue(item, true);
		}
	}
	
	/**
	 * Current selection.
	 *
	 * @return the user pair
	 */
	private UseCasePair currentSelection() {
		// Get selected elements
		UseCase3 useCase = null;
		// The list asked depends on isShowing, so both parts are null while the panel is off
		// screen, as during the constructor's first refresh. In the use case list the note comes
		// from the current editor; in the note list the use case is the note's owner.
		UseCaseNote note = null;

		if (useCaseList.isShowing()) {
			UseCaseWrapper wrapper = (UseCaseWrapper) useCaseList.getSelectedValue();
			if (wrapper != null) {
				useCase = wrapper.useCase;
			}
			if (currentEditor != null) {
				note = currentEditor.getSelectedNote();
			}
		} else if (noteList.isShowing()) {
			CaseListItem item=(CaseListItem)noteList.getSelectedValue();
			if (item != null) {
				UseCaseNote temp = item.useCase;
				UseCase3 temp2= (UseCase3) NameUtil.findOwner(temp, "UseCase","useCaseNotes");
				useCase=temp2;
				note = temp;
			}
		}
		return new UseCasePair(useCase, note);
	}
	
	/** The refresh guard. */
	private DataSession refreshGuard = new DataSession();
	
	/**
	 * Refresh safely.
	 */
	public void refreshSafely() {
		// The guard stays active for the whole refresh() and is turned off afterwards only if it
		// was off before, so a nested call does not end an outer caller's guard; the finally block
		// resets it even when refresh() throws.
		boolean original = refreshGuard.isActive();
		refreshGuard.setActive(true);
		try {
			refresh();
		} finally {
			if (original == false) {
				refreshGuard.setActive(false);
			}
		}
	}
	
	/**
	 * On activate.
	 */
	public void onActivate() {}
	
	/** The current tab. */
	private static ListGrouping currentTab = ListGrouping.UseCases;
	
	/** The divider location. */
	private static int dividerLocation = 200;

	/**
	 * Save state.
	 */
	public void saveState() {
		// Save tab
		if (useCasesButton.isSelected()) {
			// Records the selected tab and divider position in the static fields that the next
			// constructor reads, then empties both list models and the day groups, so this
			// instance shows empty lists until refresh() runs again.
			currentTab = ListGrouping.UseCases;
		} else if (dateButton.isSelected()) {
			currentTab = ListGrouping.Date;
		} else if (notesButton.isSelected()) {
			currentTab = ListGrouping.Notes;
		}
		
		// Location
		dividerLocation = splitPane.getDividerLocation();
		
		// Clear items
		DefaultListModel model=(DefaultListModel)useCaseList.getModel();
		model.removeAllElements();
		model=(DefaultListModel)noteList.getModel();
		model.removeAllElements();
		this.notesByDate.clear();
	}
}
