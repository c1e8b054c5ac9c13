/*
 * Lets the user pick one of four tree layouts from a combo box and shows that layout's settings
 * panel in a card panel below it. The selected tree type is stored in a CornerStyle model as one
 * symbol character, 'e' to 'h'; saveToModel writes it and loadFromModel reads it back.
 * TreeTypeListener switches the card and fires a change carrying the image path that buildLayout
 * maps to the selected label. Changes fired by the four child panels are relayed through onChange,
 * which also passes the layout key down to them. Reload and flush requests are forwarded to all
 * four children.
 */
package app.layout.settings;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.Hashtable;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.settings.style.CornerStyle;

public class TreeLayoutPanel extends LayoutPanel implements LayoutChangeListener
{
	private CornerStyle model;
	
	/**
	 * Maps each translated type label to an image resource path; buildLayout looks it up by the
	 * selected label.
	 */
	private Hashtable imagesByType = new Hashtable();
	private JComboBox treeTypeBox = new JComboBox();
	private JPanel cardPanel = new JPanel();
	
	private DirectedTreeLayoutSettings directedPanel = new DirectedTreeLayoutSettings();
	private BalloonTreePanel balloonPanel = new BalloonTreePanel();
	private HvTreeLayoutPanel horizontalVerticalPanel = new HvTreeLayoutPanel();
	private CompactTreeLayoutSettings compactPanel = new CompactTreeLayoutSettings();
	
	/**
	 * Same order as the combo items: directed, balloon, compact, then horizontal-vertical.
	 */
	private LayoutPanel[] panels = {directedPanel, balloonPanel, compactPanel, horizontalVerticalPanel};
	
	/**
	 * Labels are translated once, when the class loads. The combo items, the image map keys and
	 * every label comparison use these same strings, so they match each other.
	 */
	private static final String DIRECTED_LABEL = LanguageManager.getInstance().translate("Directed");
	private static final String BALLOON_LABEL = LanguageManager.getInstance().translate("Balloon"); 
	private static final String HORIZONTAL_VERTICAL_LABEL = LanguageManager.getInstance().translate("Horizontal-Vertical");
	private static final String COMPACT_LABEL = LanguageManager.getInstance().translate("Compact");
		
	public TreeLayoutPanel()
	{
		super(LanguageManager.getInstance().translate("Tree Layout"));
		buildUi();
	}
	
	private void buildUi()
	{
		treeTypeBox.addItem(DIRECTED_LABEL);
		treeTypeBox.addItem(BALLOON_LABEL);
		treeTypeBox.addItem(COMPACT_LABEL);
		treeTypeBox.addItem(HORIZONTAL_VERTICAL_LABEL);
		
		
		addRow(new JLabel(LanguageManager.getInstance().translate("Tree Type")), treeTypeBox);
		addRow(null, cardPanel);
		// Each child panel is added under its own component name as the card key, so showCard can
		// find a card by the panel's getName().
		cardPanel.setLayout(new CardLayout());
		
		directedPanel.setName("Directed Tree");
		cardPanel.add(directedPanel.getName(), directedPanel);
		
		balloonPanel.setName("Balloon Tree");
		cardPanel.add(balloonPanel.getName(), balloonPanel);
		
		compactPanel.setName("Compact Tree");
		cardPanel.add(compactPanel.getName(), compactPanel);
		
		horizontalVerticalPanel.setName("Horizontal Vertical Tree");
		cardPanel.add(horizontalVerticalPanel.getName(), horizontalVerticalPanel);
		
		treeTypeBox.addItemListener(new TreeTypeListener(this));
		imagesByType.put(DIRECTED_LABEL, "layout/JALTATOR/dialog/directed_tree_layout.gif");
		imagesByType.put(BALLOON_LABEL, "layout/JALTATOR/dialog/balloon_tree_layout.gif"); 
		imagesByType.put(HORIZONTAL_VERTICAL_LABEL, "layout/JALTATOR/dialog/horizontal_vertical_tree_layout.gif");
		imagesByType.put(COMPACT_LABEL, "layout/JALTATOR/dialog/compact_tree_layout.gif");
		
		directedPanel.addListener(this);
		balloonPanel.addListener(this);
		horizontalVerticalPanel.addListener(this);
		compactPanel.addListener(this);
		
		treeTypeBox.setSelectedItem(DIRECTED_LABEL);
	}
	
	
	
	public String buildLayout()
	{
		// Returns the image path for the selected label, or null if the map has no entry for it.
		String selected = (String) treeTypeBox.getSelectedItem();
		return (String) imagesByType.get(selected);
	}
	
	/**
	 * Falls back to the directed panel when the selection matches no label.
	 */
	public LayoutPanel getSelectedPanel()
	{
		String selected = (String) treeTypeBox.getSelectedItem();
		
		if(DIRECTED_LABEL.equals(selected)) return directedPanel;
		else if(BALLOON_LABEL.equals(selected)) return balloonPanel;
		else if(HORIZONTAL_VERTICAL_LABEL.equals(selected)) return horizontalVerticalPanel;
		else if(COMPACT_LABEL.equals(selected)) return compactPanel;
		else return directedPanel;
	}
	
	/**
	 * Maps the selected label to its stored symbol, so Balloon gives 'f'. When nothing matches it
	 * returns '?', which loadFromModel turns back into Directed.
	 */
	public char getSelectedCode()
	{
		String selected = (String) treeTypeBox.getSelectedItem();		
		if(DIRECTED_LABEL.equals(selected)) return 'e';
		else if(BALLOON_LABEL.equals(selected)) return 'f';
		else if(HORIZONTAL_VERTICAL_LABEL.equals(selected)) return 'g';
		else if(COMPACT_LABEL.equals(selected)) return 'h';		
		else return '?';
	}
	
	private JPanel wrapInPanel(LayoutPanel p)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(p, BorderLayout.CENTER);
		return panel;
	}
	
	@Override
	public Object getSettings()
	{
		saveToModel();		
		return model;
	}

	
	@Override
	public void setSettings(Object bean)
	{
		// An object that is not a CornerStyle is ignored and the held model stays unchanged.
		if(bean instanceof CornerStyle)
		{
			model = (CornerStyle) bean;
			loadFromModel();
		}
	}

	
	@Override
	public void saveToModel()
	{
		// Stores only the tree type symbol; the child panels save their own settings through
		// flushEdits.
		model.setSymbol(getSelectedCode());
	}

	
	@Override
	public void loadFromModel()
	{
		// Example: symbol 'g' selects Horizontal-Vertical, and any unknown symbol selects
		// Directed, the same fallback that getSelectedPanel uses.
		switch(model.getSymbol())
		{
			case 'e':
				treeTypeBox.setSelectedItem(DIRECTED_LABEL);
				break;
			case 'f':
				treeTypeBox.setSelectedItem(BALLOON_LABEL);
				break;
			case 'g':
				treeTypeBox.setSelectedItem(HORIZONTAL_VERTICAL_LABEL);
				break;
			case 'h':
				treeTypeBox.setSelectedItem(COMPACT_LABEL);
				break;
			default:
				treeTypeBox.setSelectedItem(DIRECTED_LABEL);
		}
	}
	
	/**
	 * Called when a child panel reports a change. It fires the same code from this panel, then
	 * copies this panel's layout key into all four children.
	 */
	public void onChange(String layoutCode)
	{
		// relay the change
		fireChange(layoutCode);
		
		directedPanel.setLayoutKey(getLayoutKey());
		balloonPanel.setLayoutKey(getLayoutKey());
		horizontalVerticalPanel.setLayoutKey(getLayoutKey());
		compactPanel.setLayoutKey(getLayoutKey());
	}
	
	@Override
	public void reloadFromDocument()
	{
		// Each child reloads its own model from the registry; this panel's own tree type symbol is
		// not reloaded here.
		directedPanel.reloadFromDocument();
		balloonPanel.reloadFromDocument();
		horizontalVerticalPanel.reloadFromDocument();
		compactPanel.reloadFromDocument();
	}
	
	@Override
	public void flushEdits()
	{
		directedPanel.flushEdits();
		balloonPanel.flushEdits();
		horizontalVerticalPanel.flushEdits();
		compactPanel.flushEdits();
	}
	
	/**
	 * Brings the panel's card to the front, using the name it was registered under in buildUi.
	 */
	void showCard(LayoutPanel panel)
	{
		CardLayout layout = (CardLayout) cardPanel.getLayout();
		layout.show(cardPanel, panel.getName());
	}
}
