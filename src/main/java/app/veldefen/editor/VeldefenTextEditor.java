/*
 * Shows one string property in an editable text area with undo and redo, reading and writing it
 * through a ValueBinding over a diagram property or a model element property. The private
 * constructor loads the bound text, attaches a TextDocumentListener tied to a CountEvent, and for
 * the data, executable and content kinds attaches a grammar built from element, child and
 * attribute rules. The buttons, the key listener and UndoStateListener all share that CountEvent.
 * saveTo forwards the raw value and then writes the text back, while isModified and revert compare
 * against or reload the bound value.
 */
package app.veldefen.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.i18n.LanguageManager;
import app.config2.PlatformFlags;
import app.textwrap.TextAreaWrapper;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.options.ToolbarOptions;
import app.views.CvsConnection;
import app.views.FileApplier;
import app.rules.AttributeRule;
import app.rules.ChildRule;
import app.rules.ElementRule;
import app.rules.GraphBuilder;
import app.document.TextDocumentListener;
import app.ui.ComponentFactory;
import app.text.Element2;
import app.undo.CountEvent;
import app.icons.IconButton;
import app.diagram.Diagram2;
import app.altalix.IconLoader;

/**
 * A simple properties view that displays a text property.
 */
public class VeldefenTextEditor extends FileApplier implements VeldefenMarker {
	/**
	 * Selects which grammar, if any, the constructor attaches to the text area.
	 */
	private final CvsConnection kind;
	/**
	 * Every read and write of the edited property goes through this binding.
	 */
	private final ValueBinding binding;
	private final ModelRepository2 context;
	private final JTextArea textArea;

	/**
	 * These are package-visible so that UndoStateListener can enable and disable them as the undo
	 * and redo counts change.
	 */
	final JButton undoButton;
	final JButton redoButton;
	private final ToolBarPanel toolBar;
	private ButtonBar toolBarGroup;
	
	/**
	 * Edits the named property of a diagram through a DataModelBinding.
	 */
	public VeldefenTextEditor(CvsConnection _kind, ModelRepository2 _context, Diagram2 diagram, String name) {		
		this(_kind, new DataModelBinding(diagram, name), _context);
	}
	
	/**
	 * Edits the named property of a model element through a ModelPropertyBinding.
	 */
	public VeldefenTextEditor(CvsConnection _kind, ModelRepository2 _context, ModelElement3 model, String name) {		
		this(_kind, new ModelPropertyBinding(model, name), _context);
	}
	
	private VeldefenTextEditor(CvsConnection _kind, ValueBinding _binding, ModelRepository2 _context) {		
		kind = _kind;
		binding = _binding;		
		context = _context;
		
	    CountEvent count = new CountEvent();
	    ToolbarOptions options = new ToolbarOptions(false, false, false, true, false);
	    // The Element2 built around a wrapped JTextArea is the component the editor shows; it goes
	    // into the field only at the end of the constructor.
	    JTextArea textArea = new Element2(_context, new TextAreaWrapper(new JTextArea()), 
	    		    options, new ComponentFactory(), null, null, null, null);
	    // The text is loaded before the document listener is added, so the listener receives no
	    // event for this initial insert.
	    textArea.setText(binding.getValue());
	    
	    TextDocumentListener listener = new TextDocumentListener(textArea, count, null);
	    textArea.getDocument().addDocumentListener(listener);
		
	    GraphBuilder graph = null;
	    // PLAIN, and any kind not listed here, leaves graph null, which later hides the toolbar
	    // panel.
	    switch(kind) {
	        case DATA:
	        	graph = buildDataGraph(_context, listener);
	        	break;
	        case EXECUTABLE:
	        	graph = buildVeldefenGraph(_context, listener);
	        	break;
	        case CONTENT:
	        	graph = buildContentGraph(_context, listener);
	        	break;
	        case PLAIN:
	        	break;
	    }
	    // The grammar is attached to the text area and stays attached for the lifetime of the
	    // editor.
	    if (graph != null)
	    	graph.attachTo(textArea);
	    
		LanguageManager lm = LanguageManager.getInstance();	    		    
        // Both buttons use the same CountEvent as the key listener, so button clicks and Ctrl+Z or
        // Ctrl+Y act on one history.
        final JButton undo = new IconButton(IconLoader.load("icons/toolbar/Undo.png"));
        undo.setToolTipText(lm.translate("Undo (Ctrl+Z)"));
        undo.addActionListener(new UndoActionListener(this, count));	
        
        final JButton redo = new IconButton(IconLoader.load("icons/toolbar/Redo.png"));
        redo.setToolTipText(lm.translate("Undo (Ctrl+Y)"));
        redo.addActionListener(new RedoActionListener(this, count));
                
        Collection components = new ArrayList();
        components.add(undo);
        components.add(redo);
        
        // Rebuilds the list from the array: invisible buttons are dropped, and a null entry
        // becomes a separator only when a button has been added since the previous separator, so
        // leading and repeated separators collapse.
        int size = components.size();
        AbstractButton[] comps = new AbstractButton[size];
        components.toArray(comps);
        components.clear();
        // Holds the list size just after the last separator; 0 means no separator has been added
        // yet.
        int separator = 0;
        for (int idx = 0; idx < size; idx++) {
            AbstractButton comp = comps[idx];
            if (comp == null) {
                if (components.size() > separator) {
                    components.add(null);
                    separator = components.size();
                }
            } else if (comp.isVisible()) {
                components.add(comp);
            }
        }
        
        components.toArray();
        
        // Create a toolbar panel
        ToolBarPanel toolBarPanel = new ToolBarPanel();
        this.toolBar = toolBarPanel;

        // If there are any buttons put them in a separate button bar
        if (components.size() > 0) {
            // Create the button bar
            final ButtonBar buttonBar = new ButtonBar(toolBarPanel);
            this.toolBarGroup = buttonBar;
            toolBarPanel.add(buttonBar);
            toolBarPanel.setFloatable(true);
            
            // Add the buttons to the button bar, adding separators as necessary
            int bcount = components.size();
            AbstractButton[] array = new AbstractButton[bcount];
            components.toArray(array);
            // Null entries left by the filter above become separators in the button bar.
            for (int idx = 0; idx < bcount; idx++) {
                AbstractButton button = array[idx];
                if (button != null) {
                    buttonBar.add(button);
                } else {
                    buttonBar.addSeparator();
                }
            }
        }
        
        // Create the "comp panel"
        JPanel compPanel = new JPanel(new BorderLayout());
        // The toolbar appears only when at least one button survived the filter.
        if (components.size() > 0)
            compPanel.add(toolBarPanel, BorderLayout.CENTER);
        
        // and finally construct the properties view
        JScrollPane jsp = new JScrollPane(textArea);
        setLayout(new BorderLayout());
        add(compPanel, BorderLayout.NORTH);
        add(jsp, BorderLayout.CENTER);
        
        // The final fields are set before UndoStateListener is registered, because its
        // countChanged reads undoButton and redoButton from this editor.
        this.textArea = textArea;
        this.undoButton = undo;
        this.redoButton = redo;
	    
	    // Enable undo/redo manager and add undoRedo buttons
	    count.addListener(new UndoStateListener(this));
	    // Both buttons start disabled; UndoStateListener enables each one once its count is above
	    // zero.
	    undo.setEnabled(false);
	    redo.setEnabled(false);
	    textArea.addKeyListener(new UndoKeyListener(this, count));
	    
	    // Without a grammar the toolbar panel is hidden, but Ctrl+Z and Ctrl+Y still work through
	    // the key listener.
	    if (graph == null) {
	    	compPanel.setVisible(false);
	    }
	}
	
	/**
	 * Accepts every context.
	 */
	public boolean accepts(Context context) {
		return true;
	}
	
	protected void reset() {
	}
	
	/**
	 * The raw value is forwarded before the new text is written, so the notifier receives it as it
	 * was before this save; for a DataModelBinding that value is a new CommitEntry for the
	 * property.
	 */
	public void saveTo(ForwardingNotifier fwd) {
		fwd.forward(binding.getRawValue());		
		binding.setValue(textArea.getText());
	}
	
	/**
	 * The editor counts as modified when the text differs from the current bound value as judged
	 * by NameUtil.sameText, so a change made to the property elsewhere also counts.
	 */
	public boolean isModified() {
		return (NameUtil.sameText(textArea.getText(), binding.getValue(), true) == false);
	}
	
	/**
	 * Reloads the bound value; unlike the initial load, this replacement reaches the document
	 * listener.
	 */
	public void revert() {
		textArea.setText(binding.getValue());
	}
	
	private boolean isFeatureEnabled()	{
		return PlatformFlags.enabledEL2;
	}
	
	@Override
	public void setReadOnly() {
		// After the base class is marked read-only, the text area stops accepting typed input.
		super.setReadOnly();
		textArea.setEditable(false);
	}
	
	/** 
	 * Returns the text area of this editor. 
	 */
	protected Component getEditorComponent() {
		return textArea;
	}
	
	/**
	 * Builds the grammar for VELDEFEN executable content.
	 */
	private static GraphBuilder buildVeldefenGraph(ModelRepository2 context, TextDocumentListener listener) {
		// Passed as the third AttributeRule argument for the event attribute of both raise and
		// send.
		final String[] EVENT_TRIGGERS = {"AnyTrigger", "CallTrigger", "ChangeTrigger", "MessageTrigger", "SignalTrigger", "TimeTrigger"};
		// Every fragment child gets the pair 0 and -1; this array lists the root's children and is
		// merged into if's children.
		ChildRule[] allFragmentChildren = new ChildRule[] { new ChildRule(VeldefenElements.RAISE, 0, -1), new ChildRule(VeldefenElements.IF, 0, -1),
				new ChildRule(VeldefenElements.LOG, 0, -1), new ChildRule(VeldefenElements.SEND, 0, -1), new ChildRule(VeldefenElements.ASSIGN, 0, -1),
				new ChildRule(VeldefenElements.SCRIPT, 0, -1), new ChildRule(VeldefenElements.VALIDATE, 0, -1),
				new ChildRule(VeldefenElements.CANCEL, 0, -1)};
		GraphBuilder builder = new GraphBuilder(context, listener);		
		
		// Root rule listing the allowed top-level children
		ElementRule rule = new ElementRule("");
		// The root rule has the empty name and lists the children allowed at top level.
		rule.setChildren(allFragmentChildren);
		builder.addElement(rule);	
		
		rule = new ElementRule(VeldefenElements.RAISE);
		rule.setChildren(new ChildRule[] { new ChildRule(VeldefenElements.CONTENT, 0, 1)});
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.EVENT, null, EVENT_TRIGGERS, true, null)});
		builder.addElement(rule);	
		
		rule = new ElementRule(VeldefenElements.IF);	
		// if takes elseif and else plus every fragment child, so if, raise, log and the others can
		// nest inside it, with elseif and else placed first by mergeAttributes.
		rule.setChildren(
				mergeAttributes(new ChildRule[] { new ChildRule(VeldefenElements.ELSEIF, 0, -1),
						new ChildRule(VeldefenElements.ELSE, 0, 1)}, allFragmentChildren));
		rule.setAttributes(new AttributeRule[] {
				new AttributeRule(VeldefenAttributes.COND, null, null, true, null)});
		builder.addElement(rule);	
		
		// elseif and else get no child rules of their own; elseif takes only cond.
		rule = new ElementRule(VeldefenElements.ELSEIF);	
		rule.setAttributes(new AttributeRule[] {
				new AttributeRule(VeldefenAttributes.COND, null, null, true, null)});
		builder.addElement(rule);

		rule = new ElementRule(VeldefenElements.ELSE);	
		builder.addElement(rule);
		
		rule = new ElementRule(VeldefenElements.LOG);	
		rule.setAttributes(new AttributeRule[] {
				new AttributeRule(VeldefenAttributes.LABEL, null, null, false, null),
				new AttributeRule(VeldefenAttributes.EXPR, null, null, true, null),
				new AttributeRule(VeldefenAttributes.LEVEL, null, null, false, "1")});
		builder.addElement(rule);
		
		rule = new ElementRule(VeldefenElements.SEND);
		rule.setChildren(new ChildRule[] { new ChildRule(VeldefenElements.CONTENT, 0, 1)});
		// send lists thirteen attribute rules; event, target, type, delay and hints are each
		// followed by their expr variant.
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.EVENT, null, EVENT_TRIGGERS, false, null), new AttributeRule(VeldefenAttributes.EVENT_EXPR, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.TARGET, null, null, false, null), new AttributeRule(VeldefenAttributes.TARGET_EXPR, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.TYPE, null, null, false, "veldefen"),  new AttributeRule(VeldefenAttributes.TYPE_EXPR, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.ID, null, null, false, null),  new AttributeRule(VeldefenAttributes.ID_LOCATION, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.DELAY, null, null, false, "0"), new AttributeRule(VeldefenAttributes.DELAY_EXPR, null, null, false, null),
				new AttributeRule(VeldefenAttributes.NAMELIST, null, null, false, null), new AttributeRule(VeldefenAttributes.HINTS, null, null, false, null),
				new AttributeRule(VeldefenAttributes.HINTS_EXPR, null, null, false, null)});
		builder.addElement(rule);
		
		rule = new ElementRule(VeldefenElements.ASSIGN);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.LOCATION, null, null, true, null), new AttributeRule(VeldefenAttributes.DATA_ID, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.EXPR, null, null, false, null)});
		builder.addElement(rule);
		
		rule = new ElementRule(VeldefenElements.VALIDATE);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.LOCATION, null, null, false, null), new AttributeRule(VeldefenAttributes.SCHEMA, null, null, false, null)});
		builder.addElement(rule);
		
		rule = new ElementRule(VeldefenElements.CANCEL);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.SEND_ID, null, null, false, null), new AttributeRule(VeldefenAttributes.SEND_ID_EXPR, null, null, false, null)});
		builder.addElement(rule);
		
		// content has no attribute rules in this grammar, unlike in buildContentGraph, where it
		// takes expr.
		rule = new ElementRule(VeldefenElements.CONTENT);
		builder.addElement(rule);
		
		rule = new ElementRule(VeldefenElements.PARAM);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.NAME, null, null, true, null), new AttributeRule(VeldefenAttributes.EXPR, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.LOCATION, null, null, false, null)});
		builder.addElement(rule);
				
		return builder;	
	}
	
	/**
	 * Builds the grammar for content and param children.
	 */
	private static GraphBuilder buildContentGraph(ModelRepository2 context, TextDocumentListener listener) {
		// content gets the pair 0 and 1, as it does under raise and send in buildVeldefenGraph,
		// and param gets 0 and -1.
		ChildRule[] allFragmentChildren = new ChildRule[] {
				new ChildRule(VeldefenElements.CONTENT, 0, 1), new ChildRule(VeldefenElements.PARAM, 0, -1)};
		GraphBuilder builder = new GraphBuilder(context, listener);		
		
		// Root rule listing the allowed top-level children
		ElementRule rule = new ElementRule("");
		rule.setChildren(allFragmentChildren);
		builder.addElement(rule);	
		
		rule = new ElementRule(VeldefenElements.CONTENT);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.EXPR, null, null, false, null)});
		builder.addElement(rule);	

		rule = new ElementRule(VeldefenElements.PARAM);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.NAME, null, null, true, null), new AttributeRule(VeldefenAttributes.EXPR, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.LOCATION, null, null, false, null)});
		builder.addElement(rule);	
				
		return builder;	
	}
	
	/**
	 * Builds the grammar for data model entries.
	 */
	private static GraphBuilder buildDataGraph(ModelRepository2 context, TextDocumentListener listener) {
		// Only data may appear at top level; each data rule takes id, src and expr, and only id
		// has true as its fourth argument.
		ChildRule[] allFragmentChildren = new ChildRule[] { new ChildRule(VeldefenElements.DATA, 0, -1)};
		GraphBuilder builder = new GraphBuilder(context, listener);		
		
		// Root rule listing the allowed top-level children
		ElementRule rule = new ElementRule("");
		rule.setChildren(allFragmentChildren);
		builder.addElement(rule);	
		
		rule = new ElementRule(VeldefenElements.DATA);
		rule.setAttributes(new AttributeRule[] { 
				new AttributeRule(VeldefenAttributes.ID, null, null, true, null), new AttributeRule(VeldefenAttributes.SRC, null, null, false, null), 
				new AttributeRule(VeldefenAttributes.EXPR, null, null, false, null)});
		builder.addElement(rule);	

		return builder; 
	}

	/**
	 * Helper method to merge two lists of children based on their name; the
	 * first list wins.
	 */
	private static ChildRule[] mergeAttributes(final ChildRule[] first, final ChildRule[] second) {
		// merged keeps insertion order, and names holds only the first list's names, so duplicates
		// inside first, or inside second, are all kept.
		final Collection merged = new ArrayList();
		final Collection names = new HashSet();
		// A null list is treated as empty.
		if (first != null) {
			for (int idx = 0, num = first.length; idx < num; ++idx) {
				merged.add(first[idx]);
				names.add(first[idx].getName());
			}
		}
		if (second != null) {
			for (int idx = 0, num = second.length; idx < num; ++idx) {
				// For if, first holds elseif and else and second holds the eight fragment
				// children; no names clash, so the result has ten rules with elseif and else
				// first.
				if (!names.contains(second[idx].getName())) {			
					merged.add(second[idx]);
				}
			}
		}
		return (ChildRule[]) merged.toArray(new ChildRule[merged.size()]);
	}
}
