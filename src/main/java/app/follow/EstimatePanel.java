/*
 * Builds a collapsible estimation pane that lists one row per estimated member, showing an avatar,
 * a name, a days field and a remarks field, with the summed total at the bottom. The container
 * holds two alternative views: the expand panel (a header strip with a rotated caption and an
 * arrow) and the detail panel (column titles, the scrolling member list, an add row and the total
 * line). setDetailVisible shows one view and hides the other. refresh must run before the mouse
 * handlers and menus do useful work, because it stores the project, estimate, members and rows
 * that they read. The add, switch and remove menus offer team members that are not already among
 * the current members, and confirmRemove rebuilds the list through refresh.
 */
package app.follow;

import com.jidesoft.plaf.vsnet.VsnetCheckBoxMenuItemUI;
import com.jidesoft.plaf.vsnet.VsnetMenuItemUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ButtonUI;

import app.dialog.Dialogs;
import app.icons.IconButton;
import app.fields.FieldFormat;
import app.fields.EditableField;
import app.editor2.StoryDetailsPane;
import app.format.panel.OpaqueTabbedPane;
import app.format.panel.ScrollablePanel;
import app.glyphs.PlusIcon;
import app.icons.DisabledIcon;
import app.icons.IconFactory;
import app.i18n.Translator;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.LineItem;
import app.model.MemberInfo;
import app.project.Project2;
import app.reference.Estimates;
import app.model.ReferenceUtils;
import app.shapes.HideIcon;
import app.icons.ArrowDirection;
import app.icons.ArrowIcon;
import app.ui.BorderFactory2;
import app.model.ModelUtil;
import app.util.UiScale;

public class EstimatePanel {
	/**
	 * Outer component returned by getComponent; it holds the collapsed view and the detail view as
	 * siblings.
	 */
	private final JPanel container;
	
	/**
	 * Collapsed view, holding only headerPanel at its north edge.
	 */
	private final JPanel expandPanel;
	private final JPanel headerPanel;
	final JPanel detailPanel;
	private final JPanel memberPanel;
	private final JButton addButton;
	final JLabel totalLabel;
	/**
	 * Formatted total, kept empty when the total is zero or negative; totalLabel shows the
	 * formatted value in every case.
	 */
	String totalText = "";
	
	/**
	 * The project and the estimate are set by refresh and then passed to the menus and listeners
	 * created afterwards.
	 */
	ElementInfo project;
	Project2 estimate;
	boolean editable = true;
	/**
	 * Items last passed to refresh, in display order after any sort; used to find which team
	 * members are already present.
	 */
	LineItem[] members;
	/**
	 * One MemberRow per displayed item, in the same order as members; null until the first refresh
	 * with items.
	 */
	MemberRow[] rows;
	/**
	 * Row whose remarks line is drawn in the darker highlight colour; findRowAt and refresh update
	 * it.
	 */
	MemberRow selectedRow;
	/**
	 * Only builds and wires the components. The row content comes later from refresh, and the
	 * final call restores whichever view StoryDetailsPane.loaded last recorded.
	 */
	public EstimatePanel(){
		@SuppressWarnings("serial")
		JPanel expandPanel = new JPanel();
		@SuppressWarnings("serial")
		JPanel headerPanel = new JPanel();
		@SuppressWarnings("serial")
		JComponent caption = new RotatedTitle(this);
		caption.setFont(UIManager.getFont("Label.font"));
		ArrowIcon arrowIcon = new ArrowIcon(null, ArrowDirection.EXPAND, ArrowDirection.EXPAND);
		@SuppressWarnings("serial")
		JLabel arrow = new JLabel(arrowIcon);
		arrowIcon.install(arrow);
		
		{
			GridBagLayout layout = new GridBagLayout();
			headerPanel.setLayout(layout);				
			GridBagConstraints constraints = new GridBagConstraints();
			// GridBagLayout.setConstraints stores a copy, so one constraints object can be changed
			// and reused. Here the arrow keeps a top inset of 0, while the caption gets a top
			// inset of 20 set afterwards.
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.anchor = GridBagConstraints.CENTER;				
			constraints.insets.bottom = UiScale.getInstance().scale(10);
			constraints.insets.left = UiScale.getInstance().scale(5);
			constraints.insets.right = UiScale.getInstance().scale(5);	
			layout.setConstraints(arrow, constraints);  
			constraints.insets.top = UiScale.getInstance().scale(20);
			layout.setConstraints(caption, constraints);
			
			// With gridwidth REMAINDER each component gets its own row, so adding the caption
			// first puts it above the arrow.
			headerPanel.add(caption);
			headerPanel.add(arrow);
		}
		
		expandPanel.setLayout(new BorderLayout());
		expandPanel.add(headerPanel, BorderLayout.NORTH);
		styleCaption(caption, arrow);
		
		// The matte border draws only the left and bottom edges (top, left, bottom, right = 0, 1,
		// 1, 0).
		headerPanel.setBorder(BorderFactory2.createMatteBorder(0, 1, 1, 0, Color.decode("#d3d3d3")));
		headerPanel.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);
		headerPanel.setBackground(Color.white);
		
		@SuppressWarnings("serial")
		JPanel detailPanel = new JPanel();
		
		@SuppressWarnings("serial")
		ScrollablePanel memberPanel = new HighlightPanel(this, new GridBagLayout());
		memberPanel.useLargeUnitIncrement();
		JScrollPane memberScrollPane = new JScrollPane(memberPanel);
		
		JLabel member = new JLabel(Translator.translate("Member"));
		JLabel estimateLabel = new JLabel(Translator.translate("Estimate"));
						
		Component spacer = createSpacer();	
		
		@SuppressWarnings("serial")
		IconButton hideButton = new IconButton(IconFactory.resize(new HideIcon(), 10, 10));
		hideButton.setToolTipText(Translator.translate("Hide Estimation Pane"));
		
		@SuppressWarnings("serial")
		JPanel addPanel = new JPanel();
		
		JButton addButton = new JButton(IconFactory.resize(new PlusIcon(), 16, 16));
		addButton.setDisabledIcon(IconFactory.resize(new DisabledIcon(new PlusIcon()), 16, 16));
		addButton.setToolTipText(Translator.translate("Add Estimation"));
		// Makes the add button flat, showing only its icon with a 1-pixel empty border.
		for (AbstractButton button : new AbstractButton[] { addButton }) {
			button.setContentAreaFilled(false);
			button.setBorderPainted(false);
			button.setBorder(BorderFactory2.createEmptyBorder(1, 1, 1, 1));
		}
		
		Component divider = createDivider();
		
		JLabel estimation = new JLabel(Translator.translate("Estimation"));
		JLabel total = new JLabel();
		styleTitle(member, estimateLabel, estimation);
		styleCaption(total);
		total.setHorizontalAlignment(SwingConstants.TRAILING);	

		{
			GridBagLayout layout = new GridBagLayout();
			addPanel.setBackground(Color.decode("#f9f9f9"));
			addPanel.setLayout(layout);
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.insets.left = UiScale.getInstance().scale(20);
			// weightx 1 gives the button's cell all spare width, and the WEST anchor keeps the
			// icon at the left edge, 20 scaled pixels in.
			constraints.weightx = 1;					
			constraints.insets.top = UiScale.getInstance().scale(4);
			constraints.insets.bottom = UiScale.getInstance().scale(4);
			layout.setConstraints(addButton, constraints);
			addPanel.add(addButton);
		}
		
		@SuppressWarnings("serial")
		JPanel closePanel = new SizedPanel(this, new BorderLayout(), hideButton);
		closePanel.setOpaque(false);
		closePanel.add(hideButton, BorderLayout.CENTER);
		
		@SuppressWarnings("serial")
		JPanel columnPanel = new JPanel();
		columnPanel.setOpaque(false);
		{
			GridBagLayout layout = new GridBagLayout();
			columnPanel.setLayout(layout);
			GridBagConstraints constraints = new GridBagConstraints();
			// estimateLabel gets the EAST anchor and weight 1 with no insets, so it absorbs spare
			// width and sits flush right. The later changes apply only to member and closePanel,
			// which are set afterwards.
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;			
			layout.setConstraints(estimateLabel, constraints);
			constraints.insets.right = UiScale.getInstance().scale(20);
			
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;
			constraints.insets.left = UiScale.getInstance().scale(20);				
			layout.setConstraints(member, constraints);
			
			// REMAINDER on closePanel ends the row, so the cells from left to right are member,
			// estimateLabel and the hide button.
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets.left = UiScale.getInstance().scale(5);
			constraints.insets.right = UiScale.getInstance().scale(5);
			constraints.insets.top = UiScale.getInstance().scale(7);
			constraints.insets.bottom = UiScale.getInstance().scale(8);
			layout.setConstraints(closePanel, constraints);				
			
			columnPanel.add(member);
			columnPanel.add(estimateLabel);
			columnPanel.add(closePanel);
		}
		
		{
			GridBagLayout layout = new GridBagLayout();
			detailPanel.setLayout(layout);
			
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0;
			// columnPanel fills a full row. total inherits REMAINDER and an EAST anchor with a 20
			// right inset; because estimation (gridwidth 1) is added just before it, both share
			// the last row.
			constraints.gridwidth = GridBagConstraints.REMAINDER;				
			constraints.fill = GridBagConstraints.HORIZONTAL;
			layout.setConstraints(columnPanel, constraints);			
			
			constraints.fill = GridBagConstraints.NONE;
			constraints.insets.right = UiScale.getInstance().scale(20);
			layout.setConstraints(total, constraints);
			
			constraints.gridwidth = 1;				
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 0.0;				
			constraints.insets.left = UiScale.getInstance().scale(20);
			constraints.insets.top = UiScale.getInstance().scale(4);
			constraints.insets.bottom = UiScale.getInstance().scale(4);				
			layout.setConstraints(estimation, constraints);				
							
			// All four insets go back to 0 here, so the scroll pane, add row, spacer and divider
			// span the full width with no gaps. Only the scroll pane has weighty 1, so it alone
			// takes the extra height.
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets.left = UiScale.getInstance().scale(0);
			constraints.insets.right = UiScale.getInstance().scale(0);
			constraints.insets.top = UiScale.getInstance().scale(0);
			constraints.insets.bottom = UiScale.getInstance().scale(0);
			constraints.weighty = 1.0;
			constraints.fill = GridBagConstraints.BOTH;	
			layout.setConstraints(memberScrollPane, constraints);
			
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.weightx = 1.0;
			constraints.weighty = 0.0;
			constraints.insets.left = UiScale.getInstance().scale(0); 
			constraints.insets.right = UiScale.getInstance().scale(0);
			constraints.fill = GridBagConstraints.HORIZONTAL;
			layout.setConstraints(addPanel, constraints);
			layout.setConstraints(spacer, constraints);
			layout.setConstraints(divider, constraints);
			
			// Add order sets the row order: column titles, thin line, member list, add row, darker
			// divider, then "Estimation" with the total.
			detailPanel.add(columnPanel);
			detailPanel.add(spacer);
			detailPanel.add(memberScrollPane);
			detailPanel.add(addPanel);
			detailPanel.add(divider);				
			detailPanel.add(estimation);
			detailPanel.add(total);				
			
			detailPanel.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);
			detailPanel.setBackground(Color.white);
			detailPanel.setBorder(BorderFactory2.createMatteBorder(0, 1, 0, 0, Color.decode("#d3d3d3")));
		}	
		
		@SuppressWarnings("serial")
		JPanel container = new WidePanel(this);
		{
			GridBagLayout layout = new GridBagLayout();
			container.setLayout(layout);
			
			GridBagConstraints constraints = new GridBagConstraints();
			// Both views get weight 1, but GridBagLayout ignores invisible components, so only the
			// visible view takes the space. The collapsed strip fills only horizontally and stays
			// at the top.
			constraints.weightx = 1.0;
			constraints.weighty = 1.0;
			constraints.anchor = GridBagConstraints.NORTH;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			layout.setConstraints(expandPanel, constraints);
			constraints.fill = GridBagConstraints.BOTH;
			layout.setConstraints(detailPanel, constraints);
						
			container.add(expandPanel);
			container.add(detailPanel);
			container.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);
		}		
		
		memberPanel.setOpaque(false);
		
		// The list and its viewport are made transparent so the white detail background shows
		// through.
		memberScrollPane.setOpaque(false);
		memberScrollPane.getViewport().setOpaque(false);
		memberScrollPane.setBorder(BorderFactory.createEmptyBorder());
		

		this.expandPanel = expandPanel;
		this.headerPanel = headerPanel;
		this.detailPanel = detailPanel;
		this.memberPanel = memberPanel;
		this.addButton = addButton;
		this.totalLabel = total;		
		this.container = container;
		
		// A press anywhere on the collapsed header opens the detail view.
		headerPanel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				setDetailVisible(true);
			}
		});
		headerPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		
		HoverListener2 l = new HoverListener2(this, hideButton);
		columnPanel.addMouseListener(l);
		hideButton.addMouseListener(l);
		
		// The hide button starts hidden; HoverListener2 listens on both columnPanel and the
		// button.
		hideButton.setVisible(false);
				
		// This handles popup clicks on the empty viewport area below the rows. It passes
		// always=false, so no menu appears when every team member already has an estimate.
		memberScrollPane.getViewport().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// On some platforms the popup trigger fires on release instead, so
				// mouseReleased forwards here as well.
				if (!e.isPopupTrigger()) {
					return;
				}
				
				if (editable) {
					showAddMenu(project, estimate, e.getComponent(), PopupLocation.TOP, false);
				}
			}
			public void mouseReleased(MouseEvent e) {
				mousePressed(e);
			}
		});

		memberPanel.addMouseListener(new MouseAdapter() { 
			@Override
			public void mousePressed(MouseEvent e){
				
				// findRowAt runs on every press, so a plain left click also moves the highlight.
				// The menu opens only for a registered row, on a popup trigger, while editable.
				MemberRow row = findRowAt(e.getY());					
				
				if (row == null || !row.registered) {
					return;
				}					
				if (e.isPopupTrigger() && editable) {
					showMemberMenu(project, row.item, estimate, e);
					memberPanel.repaint();
				}
			}
			@Override
			public void mouseReleased(MouseEvent e){
				mousePressed(e);
			}
		});
					
		hideButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDetailVisible(false);								
			}
		});						
		
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {					
				// always=true, so the add menu opens from the button even when it has no members
				// to offer.
				showAddMenu(project, estimate, addButton, PopupLocation.TOP_RIGHT, true);					
			}
		});
		
		setDetailVisible(StoryDetailsPane.loaded); 
	}
	
	public JComponent getComponent() {
		return container;
	}
	
	/**
	 * Shows one of the two views. It revalidates the header when collapsing so the strip is laid
	 * out again, and stores the state in the static StoryDetailsPane.loaded, which the constructor
	 * reads.
	 */
	public final void setDetailVisible(boolean visible) {
		detailPanel.setVisible(visible);
		expandPanel.setVisible(!visible);
		
		if (expandPanel.isVisible()) {
			headerPanel.revalidate();
		}		
		
		StoryDetailsPane.loaded = visible;
	}
									
	/**
	 * Each row ends with its spacer line, so the first row whose spacer lies at or below y
	 * contains that point. For example, with spacers at y=60 and y=130, a press at y=90 skips the
	 * first row and returns the second. Below the last spacer it returns null and clears the
	 * selection. The previous selection is always reset to the light colour first.
	 */
	MemberRow findRowAt(int y) {
		if(selectedRow != null) selectedRow.percentField.setLineColor(Color.decode("#d8d8d8"));
		MemberRow[] rows = this.rows;
		MemberRow row;
		if (rows != null && rows.length > 0) {
			for (int i = 0, size = rows.length; i < size; ++i) {
				row = rows[i];
				if (row.spacer.getY() >= y) {
					selectedRow = row;
					row.percentField.setLineColor(Color.decode("#A0A0A0"));
					memberPanel.repaint();
					return row;
				}
			}
		}
		selectedRow = null;
		memberPanel.repaint();
		return null;
	}
	
	/**
	 * Rebuilds the list from scratch: it removes every child, lays out one group of components per
	 * item, sums the days, replaces rows and reapplies the editable state. estimate must not be
	 * null, because its spec is read first. When state.active is set, ReferenceUtils.sort is
	 * applied to items with the spec before display.
	 */
	public void refresh(ElementInfo project, LineItem[] items, Project2 estimate, SelectionState state){		
		memberPanel.removeAll();
		
		this.project = project;
		this.estimate = estimate;
		
		ContextSpec spec = estimate.getSpec();
		if(state.active) ReferenceUtils.sort(items, spec);
		
		this.members = items;		
		Collection<MemberRow> validator = new ArrayList<>();
		float total = 0.0f;
		
		GridBagLayout layout = (GridBagLayout)memberPanel.getLayout();
		// With no items, the list shows only a hint link while editable, and stays blank
		// otherwise. In either case the glue, total and rows are still set below.
		if (items == null || items.length == 0) {
			if (editable) {
				// 멤버 없으면 나오는 메시지
				String message = "Add a member to start estimation";
				JLabel label = new JLabel("<html><body><u>" + Translator.translate(message) +
				"</u></body></html>");
				styleLink(label);				
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.insets.top = UiScale.getInstance().scale(15);
				constraints.anchor = GridBagConstraints.NORTH;
				constraints.gridwidth = GridBagConstraints.REMAINDER;
				memberPanel.add(label, constraints);
				
				label.addMouseListener(new MouseAdapter() {
					public void mouseReleased(MouseEvent e) {
						// Clicking the hint acts like pressing the add button, which opens the add
						// menu.
						addButton.doClick();
					}
				});
			}
		}
		else{

		// Layout of each item: the avatar covers two grid rows in column 0. The first row holds
		// the name (which takes spare width), the days field and the "days" label, which ends the
		// row. The second row holds the remarks field in the next free cell. A full-width spacer
		// line follows.
		GridBagConstraints imageCons = new GridBagConstraints(); 
		{						
			imageCons.anchor = GridBagConstraints.NORTHWEST;
			imageCons.insets.top = UiScale.getInstance().scale(10);
			imageCons.insets.left = UiScale.getInstance().scale(20);
			imageCons.insets.bottom = UiScale.getInstance().scale(25);
			// gridheight is a row count, so the avatar always spans two rows whatever the
			// scale factor.
			imageCons.gridheight = 2;	
		}
		
		GridBagConstraints integratedCons = new GridBagConstraints ();
		{
			integratedCons.anchor = GridBagConstraints.WEST;
			integratedCons.insets.left = UiScale.getInstance().scale(13);
			integratedCons.insets.top = UiScale.getInstance().scale(10);
			integratedCons.weightx = 1.0;	
			integratedCons.fill = GridBagConstraints.HORIZONTAL;
		}
			
		GridBagConstraints memberCons = new GridBagConstraints();
		{
			memberCons.anchor = GridBagConstraints.WEST;
			memberCons.insets.top = UiScale.getInstance().scale(10);
			memberCons.fill = GridBagConstraints.HORIZONTAL;
		}
		
		GridBagConstraints questionCons = new GridBagConstraints();		
		{
			questionCons.anchor = GridBagConstraints.WEST;
			questionCons.insets.top = UiScale.getInstance().scale(10);
			questionCons.insets.right = UiScale.getInstance().scale(20);
			questionCons.gridwidth = GridBagConstraints.REMAINDER;
		}
		
		GridBagConstraints percentageCons = new GridBagConstraints();
		{
			percentageCons.anchor = GridBagConstraints.NORTHWEST;
			percentageCons.insets.left = UiScale.getInstance().scale(8);
			percentageCons.insets.right = UiScale.getInstance().scale(15);
			percentageCons.insets.bottom = UiScale.getInstance().scale(5);				
			percentageCons.weightx = 1.0;
			percentageCons.gridwidth = GridBagConstraints.REMAINDER;
			percentageCons.fill = GridBagConstraints.BOTH;
		}
		
		// gridx 0 makes the spacer start at column 0 again, beneath the avatar, instead of in the
		// next free cell.
		GridBagConstraints rowCons = new GridBagConstraints();
		{
			rowCons.gridwidth = GridBagConstraints.REMAINDER;
			rowCons.fill = GridBagConstraints.HORIZONTAL;
			rowCons.gridx = 0;
			rowCons.weightx = 1.0;
		}
			
			for (LineItem item : items) {
				String name;				
				MemberInfo member = item.getMember(spec);
				// A registered member is shown by its team name and an unregistered one by the
				// item's own name. setEditable and the row popup also check this flag.
				boolean registered = ReferenceUtils.isRegistered(member, spec);
				if (registered) name = member.getName();
				else name = item.getName();
				
				JLabel icon = new JLabel(ModelUtil.getAvatar(member, UiScale.getInstance().scale(36))); 
				FixedWidthLabel memberName = new FixedWidthLabel(this, name);
				Component spacer = createSpacer();			
								
				PercentField percentField = new PercentField(this, 4, item);
				
				// The "Remarks" placeholder and the light line colour are set only for members
				// whose id the selection state contains.
				if(state.containsId(item.getMemberId())) {
					percentField.setPlaceholder(Translator.translate("Remarks"));
					percentField.setLineColor(Color.decode("#d8d8d8"));
					}
				
				AmountField amountField = new AmountField(this, FieldFormat.DEFAULT, item);
				
				PressScrollListener psl = new PressScrollListener(this, spacer);
				percentField.getViewComponent().addMouseListener(psl);
				amountField.getViewComponent().addMouseListener(psl);
				
				// The days editor gets a NumericDocument and 4 columns only when its text
				// component is a JTextField. updateEditor runs after these changes.
				if (amountField.getTextComponent() instanceof JTextField) {
					((JTextField)amountField.getTextComponent()).setDocument(new NumericDocument());
					((JTextField)amountField.getTextComponent()).setColumns(4);
					amountField.updateEditor();
				}
				
				JLabel days = new JLabel(Translator.translate("days"));				
				amountField.setValue(ReferenceUtils.format(item.getDays(), false), false);
				percentField.setValue(item.getRemarks(), false);
				
				layout.setConstraints(icon, imageCons);
				layout.setConstraints(memberName, integratedCons);
				layout.setConstraints(amountField, memberCons);
				layout.setConstraints(days, questionCons);
				layout.setConstraints(percentField, percentageCons);
				layout.setConstraints(spacer, rowCons);
				
				memberPanel.add(icon);
				memberPanel.add(memberName);
				memberPanel.add(amountField);
				memberPanel.add(days);
				memberPanel.add(percentField);
				memberPanel.add(spacer);
				
				styleHint(percentField);
				styleTitle(amountField, days);				
				
				// Days are summed as a float. For example, 1.5 and 2 give 3.5 for the total label.
				total += item.getDays();
				
				// Rows are collected in the same order as items, which keeps rows aligned with
				// members and with the vertical order that findRowAt scans.
				MemberRow row = new MemberRow(item, percentField, amountField, spacer, registered);
				validator.add(row);					
				
				// Only the item matching state.getItem() is highlighted. When the panel is
				// editable, isSelected starts editing the days field and isDone starts editing the
				// remarks field. In each case the caret goes to the end: for the text "12",
				// select(2, 2) places it after the 2 without selecting anything.
				if(state.getItem() == null || !ReferenceUtils.isSame(state.getItem(), item)) continue;				
				selectedRow = row;
				row.percentField.setLineColor(Color.decode("#A0A0A0"));
				if (editable) {					
					int length;
					EditableField field;
					
					if(state.isSelected()){
						field = amountField;
						amountField.startEditing();
						field.getTextComponent().requestFocus();						
						length = field.getTextComponent().getText().length();
						field.getTextComponent().select(length, length);
					}
					else if(state.isDone()){
						field = percentField;
						percentField.startEditing();
						field.getTextComponent().requestFocus();						
						length = field.getTextComponent().getText().length();
						field.getTextComponent().select(length, length);
					}					
				}
			}
		}
		
		// The glue has weighty 1 and takes the leftover height, so the rows stay packed at the top
		// of the list.
		Component glue = Box.createGlue();
		
		GridBagConstraints constraints = new GridBagConstraints();
		{
			constraints.weighty = 1.0;
			constraints.weightx = 1.0;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.BOTH;
		}
				
		memberPanel.add(glue, constraints);
		totalLabel.setText(ReferenceUtils.format(total, true));
		if(total > 0) totalText = ReferenceUtils.format(total, true);		
		else totalText = "";
				
		// rows must be replaced before setEditable, which walks it to set editable state on the
		// new fields.
		rows = validator.toArray(new MemberRow[validator.size()]);
		
		setEditable(editable);		
		memberPanel.repaint();
		expandPanel.repaint();
	}
	
	/**
	 * The add button follows the editable flag alone. A row's fields are editable only when the
	 * panel is editable and the row's member is registered.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		
		addButton.setEnabled(editable);
		
		MemberRow[] rows = this.rows;
		if (rows != null) {
			for (int i = 0, size = rows.length; i < size; ++i) {
				MemberRow row = rows[i];
				row.percentField.setEditable(editable && row.registered);
				row.amountField.setEditable(editable && row.registered);
			}
		}
	}		
	
	/**
	 * These four helpers differ only in size (12 or 11, scaled), colour and, for links, a hand
	 * cursor. Each one falls back to Label.font when a component has no font yet.
	 */
	private static void styleTitle(JComponent... components) {
		for (JComponent component : components) {
			Font font = component.getFont();
			if (font == null) {
				font = UIManager.getFont("Label.font");
			}
			component.setFont(font.deriveFont(UiScale.getInstance().scaleFloat(12f)));
			component.setForeground(Color.decode("#545454"));
		}
	}
	
	private static void styleCaption(JComponent... components) {
		for (JComponent component : components) {
			Font font = component.getFont();
			if (font == null) {
				font = UIManager.getFont("Label.font");
			}
			component.setFont(font.deriveFont(UiScale.getInstance().scaleFloat(12f)));
			component.setForeground(Color.decode("#818181"));
		}
	}
	
	private static void styleHint(JComponent... components) {
		for (JComponent component : components) {
			Font font = component.getFont();
			if (font == null) {
				font = UIManager.getFont("Label.font");
			}
			component.setFont(font.deriveFont(UiScale.getInstance().scaleFloat(11f)));
			component.setForeground(Color.decode("#818181"));
		}
	}
	
	private static void styleLink(JComponent... components) {
		for (JComponent component : components) {
			Font font = component.getFont();
			if (font == null) {
				font = UIManager.getFont("Label.font");
			}
			component.setFont(font.deriveFont(UiScale.getInstance().scaleFloat(12f)));
			component.setForeground(Color.decode("#303dbd"));
			component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
	}
	
	/**
	 * The thin line between member rows is lighter than the divider above the total.
	 */
	public static Component createSpacer() {
		return new LineSpacer(Color.decode("#eeeeee"));
	}
	
	public static Component createDivider() {
		return new LineSpacer(Color.decode("#d3d3d3"));
	}
	
	/**
	 * The menu offers team members whose id does not appear among the current members; the HashSet
	 * collapses any repeated ids. For example, with team ids 1, 2 and 3 and a member with id 2,
	 * the menu offers 1 and 3. Unless always is set, an empty candidate list shows nothing. The
	 * popup location decides where the menu appears relative to comp.
	 */
	@SuppressWarnings("serial")
	void showAddMenu(ElementInfo project, Project2 estimate, Component comp, PopupLocation popup, boolean always) {
		Collection<MemberInfo> items = new ArrayList<>();
		Collection<Integer> itemIds = new HashSet<>();
		if (members != null) {
			for (LineItem item : members) {
				itemIds.add(item.getMemberId());
			}
		}
		MemberInfo[] allMembers = estimate.getSpec().getTeam().getMembers();
		if (allMembers != null) {
			for (MemberInfo member : allMembers) {
				if (!itemIds.contains(member.getId())) {
					items.add(member);
				}
			}
		}
		if (!always && items.size() == 0) {
			return;
		}
		final AddItemsMenu pm = new AddItemsMenu(this, Translator.translate("Add"),
				items.toArray(new MemberInfo[items.size()]), null, project, estimate);
		Point p = popup.locate(comp, pm);
		pm.show(comp, p.x, p.y);
	}
		
	@SuppressWarnings("serial")
	void showMemberMenu(ElementInfo project, final LineItem item, final Project2 estimate, MouseEvent e) {
		// switch member / remove 패널
		Collection<MemberInfo> members = new ArrayList<>();
		Collection<Integer> memberIds = new HashSet<>();
		// Reads this.members, which refresh has set, since this is reached only through a row that
		// findRowAt found.
		for (LineItem m : this.members) {
			memberIds.add(m.getMemberId());
		}
		MemberInfo[] allMembers = estimate.getSpec().getTeam().getMembers();
		if (allMembers != null) {
			for (MemberInfo member : allMembers) {
				if (!memberIds.contains(member.getId())) {
					members.add(member);
				}
			}
		}

		JPopupMenu popupMenu = new JPopupMenu();
		{
			// The switch submenu and its separator appear only when there is another team member
			// to switch to. Remove is always present.
			if (members.size() > 0) {
				JMenu switchMenu = new JMenu(Translator.translate("Switch Member"));
				switchMenu.setIcon(IconFactory.blank());
				popupMenu.add(switchMenu);

				for (final MemberInfo member : members) {
					JMenuItem menuItem = new JMenuItem(member.getName());
					ButtonUI ui = menuItem.getUI();
					// The member icon is wrapped in PaddedIcon only when the item uses one of the
					// two Vsnet menu UIs.
					boolean supported = (ui instanceof VsnetCheckBoxMenuItemUI) || (ui instanceof VsnetMenuItemUI);
					if (supported) {
						Icon icon = ModelUtil.getIcon(member);
						menuItem.setIcon(new PaddedIcon(this, icon));
					}
					else {
						menuItem.setIcon(ModelUtil.getIcon(member));
					}
					menuItem.addActionListener(new ApplyItemListener(this, item, member, estimate));
					switchMenu.add(menuItem);
				}

				popupMenu.addSeparator();
			}

			JMenuItem removeItem = new JMenuItem(Translator.translate("Remove"));
			removeItem.setIcon(IconFactory.blank());
			removeItem.addActionListener(new RemoveItemListener(this, item));
			popupMenu.add(removeItem);
		}
		popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}				

	/**
	 * The estimate is removed only after the user confirms with Yes, and the list is rebuilt only
	 * when Estimates.remove reports success. The rebuild keeps every member not matching item by
	 * ReferenceUtils.isSame and passes a new SelectionState, using the stored project and
	 * estimate.
	 */
	void confirmRemove(ElementInfo project, LineItem item, Project2 estimate) {
		int ret = Dialogs.confirm(container, Translator.translate("Are you sure you want to remove the selected estimation?"),
				Translator.translate("Remove Estimation"), JOptionPane.YES_NO_OPTION);
		if (ret != JOptionPane.YES_OPTION) {
			return;
		}

		if (Estimates.remove(project.getId(), item.getMemberId(), estimate)) {
			Collection<LineItem> items = new ArrayList<>();
			for (LineItem i : members) {
				if (!ReferenceUtils.isSame(i, item)) {
					items.add(i);
				}
			}
			SelectionState state = new SelectionState();
			this.refresh(this.project, items.toArray(new LineItem[items.size()]), this.estimate, state);
		}
	}		
}
