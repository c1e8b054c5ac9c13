/*
 * Editor for one conversation item, backed by a model item once one exists. The state field tracks
 * whether the editor matches the model (None), holds an item not yet written (New) or differs from
 * it (Changed). Edits and indent changes move it forward, commit writes it to the model and resets
 * it, and refresh discards local changes. With no model item and state None the editor counts as
 * new: it draws a placeholder and takes its indent from the item before it.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextArea;

import app.spellcheck.SpellChecker;
import app.spellcheck.SpellCheckHighlighter;
import app.i18n.Translator;
import app.ui.BorderFactory2;
import app.ui.ComponentFactory;
import app.graphics.GraphicsRestorer;
import app.model.ConversationItem;
import app.reference.ReferenceWriter;
import app.model.ReferenceUtils;
import app.model.NameUtil;
import app.viewer.ModelViewer;
import app.text.Element2;
import app.spellcheck.WavyUnderlinePainter;

/**
 * Text area that edits one conversation item and tracks whether its text and indent
 * still match the model.
 */
final class ItemTextArea extends Element2 implements EditorItem {
    private final String placeholder = Translator.translate("Enter a conversation item here");
    ConversationItem item;
	int indent = 0;
    final BulletMarker handle;
    /** Whether the editor is in sync with the model item, not yet added to it, or changed. */
    ChangeState state = ChangeState.None;
    final SpellCheckHighlighter checker;
    final ConversationEditor owner;
    
    /**
     * Creates an empty Item editor
     */
    public ItemTextArea(ConversationEditor owner) {
        super(owner.settings.getModel(), null, owner.formatOptions, 
        	owner.context, owner.textListener, null, null, null);
        this.owner = owner;
        handle = new BulletMarker(owner, this);
        setFont(owner.fontModel.getFont());
        addKeyListener(owner.keyBindings);
        owner.lineTracker.register(this);
        owner.caretTracker.trackComponent(this);
        setWrapStyleWord(true);
        setLineWrap(true);
        setBorder(BorderFactory2.create(2, 8, 0, 2));
        setOpaque(false);
		// The spell-check highlighter is always created and active, but checking starts only when
		// spell checking is enabled globally.
		checker = SpellChecker.getInstance().createHighlighter(this, new WavyUnderlinePainter());
        checker.setActive(true);
        if(SpellChecker.getInstance().isCheckingEnabled()) {
        	checker.start();
        }
        addKeyListener(new ItemKeyListener(this, owner));
        
        addMouseListener(new ItemPopupListener(this, owner));
        getDocument().addDocumentListener(new ItemDocumentListener(this, owner));
    }
    
    /**
     * Creates an Item editor containing the text from the conversation item
     * @param conversationItem
     */
    public ItemTextArea(ConversationEditor owner, ConversationItem conversationItem) {
        this(owner);
        setItem(conversationItem);
    }
    
    /**
     * Discards local edits. An unchanged editor does nothing, and a new one is handed to the owner
     * for deletion. A changed one reloads text and indent from its model item, then refreshes the
     * indent actions and the highlighted elements.
     */
    final void refresh() {
    	switch(state){
    	case None:
    		return;
    	case New:
    		owner.deleteItems(new ItemTextArea[]{this});
    		return;
    	case Changed: {
	    	ConversationItem oldItem = item;
	    	// Setting the text fires the document listener, but onTextChanged leaves a Changed
	    	// state alone, so the state is reset only after text and indent are restored.
	    	super.setText(ReferenceUtils.toDisplay(oldItem.getText()));
	        indent = oldItem.getIndent();
	    	state = ChangeState.None;
            owner.itemPanel.revalidate();
            repaint();
	        handle.repaint();
            
            owner.applyState(owner.canIndent(), "increaseIndent");
            owner.applyState(owner.canOutdent(), "decreaseIndent");	                	            
            updateElements(ModelViewer.getElements(owner.settings.getModel()));  	        
            break;
    	}
    	default:
    		break;
    	}
    }

    void setItem(ConversationItem aItem) {
        this.item = aItem;
        String localText = ReferenceUtils.toDisplay(aItem.getText());
        if (!NameUtil.sameText(localText, getText(), true)) {
            // setText triggers onTextChanged through the document listener; the previous state is
            // put back afterwards and onTextChanged runs once more, now comparing against the new
            // item.
            ChangeState oldState = state;
            setText(localText);
            state = oldState;
            onTextChanged();
        }
        indent = aItem.getIndent();
    }
    
    final ConversationItem getItem() {
    	return item;
    }
    
	final Integer getItemId() {
		return item == null ? null : item.getId();
	}

    /**
     * New means no model item yet and no edits; after the first edit the state becomes New and
     * this returns false.
     */
    final boolean isNew() {
        return (item == null) && (state == ChangeState.None);
    }
    
    /**
     * Example: typing into an empty new editor reads the inherited indent, sets the state to New
     * and calls owner.appendItem once; later edits skip this branch because isNew is then false.
     */
    final void onTextChanged() {
        if (isNew()) {
        	// The indent must be read before the state changes, since getIndent derives it from
        	// the previous item only while the editor is still new.
        	int local_indent = getIndent();
        	state = ChangeState.New;
        	this.indent = local_indent;
            owner.appendItem();
            owner.applyState(owner.canMoveUp(), "moveUpPoint");
            owner.applyState(owner.canMoveDown(), "moveDownPoint");            
        }
        else {
            switch (state) {
            case Changed:
            case New:
            	break;
            default: {
                // From None, an edit marks the item Changed only when the stored form of the text
                // differs from the model text; New and Changed stay as they are.
                if (!NameUtil.sameText(ReferenceUtils.toStored(getText(), owner.settings), 
                		item.getText(), true)) {
                    state = ChangeState.Changed;
                }
                break;
            }
            }
        }
        updateElements(ModelViewer.getElements(owner.settings.getModel()));
    }
     
    /**
     * Set the level of indent.
     * @param newIndent
     */
	void setIndent(int newIndent) {
        if (isNew()) {
        	state = ChangeState.New;
            this.indent = newIndent;
            owner.appendItem();
            owner.applyState(owner.canMoveUp(), "moveUpPoint");
            owner.applyState(owner.canMoveDown(), "moveDownPoint");
        }
        else {
            switch (state) {
            case New:
            case Changed:
            	indent = newIndent;
                break;
            default:
            	if (newIndent == indent)
            		break;
            	state = ChangeState.Changed;
            	indent = newIndent;
            	break;
            }
        }
    }
	
    @Override
    @Deprecated
    public void setText(String text) {
        super.setText(text);
    }
    
    void createItem(Integer name) {
    	String local_text = ReferenceUtils.toStored(getText(), owner.settings);
        item = ReferenceWriter.createItem(owner.userStory, indent, local_text, name, owner.settings);
        state = ChangeState.None;
    }
    
    /**
     * Write changes through to the model. 
     */
    void commit() {
    	// The id is always null here, so new items get their id from ReferenceWriter.
    	Integer name = null;
    	switch(state) {
    	case New:
            // A New editor creates its model item here from the stored form of its text and its
            // indent.
            String t = ReferenceUtils.toStored(getText(), owner.settings);
            item = ReferenceWriter.createItem(owner.userStory, indent, t, name, owner.settings);
    		state = ChangeState.None;
            break;
    	case Changed:
            String now = ReferenceUtils.toStored(getText(), owner.settings);
            // The text is written only if it differs, and the indent is shifted by the difference:
            // a model indent of 1 and an editor indent of 3 shift by 2.
            if (!NameUtil.sameText(now, item.getText(), false)) {
            	ReferenceWriter.updateText(item, now, owner.settings);
            }
            if(indent != item.getIndent())
            	ReferenceWriter.shiftIndent(new ConversationItem[]{item}, indent - item.getIndent(), owner.settings);
            owner.itemPanel.revalidate();
            repaint();
            handle.repaint();
                        	        	
            state = ChangeState.None;
    		break;
    	default:
    		break;
    	}
	}

    final BulletMarker getHandle() {
        return handle;
    }

	/**
	 * Answer the indent level of the item. A new item takes the indent of the item before it.
	 */
	public int getIndent() {
		if (isNew()) {
			// The code reads the component two places before this one in the parent as the
			// previous ItemTextArea. At index 2 or lower the indent is 0; at index 5 it comes from
			// index 3.
			int index = ComponentFactory.indexOf(getParent(), this);
			if (index > 2)
				return ((ItemTextArea)getParent().getComponent(index-2)).getIndent();
			else
				return 0;
		}
		return indent;
	}
	
	public JTextArea getTextArea() {
		return this;
	}
    
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // draws the greyed hint text into an empty new item that has no focus
        if (isNew() && this.isEditable() && (getText()==null || getText().length() == 0) && !hasFocus()) {
        	GraphicsRestorer restorer = new GraphicsRestorer(g);
        	try {
	            int x1 = 0;
	            int y1 = 0;
	            // The hint starts inside the border insets and is drawn on the first line's
	            // baseline, the top inset plus the font ascent.
	            final Insets i1 = getInsets();
	            if (i1 != null) {
	            	x1 += i1.left;
	            	y1 += i1.top;
	            }
	            // Color and font are restored explicitly as well as by the GraphicsRestorer, so
	            // later painting is not grey or italic.
	            Color oldColor = g.getColor();
	            Font oldFont = g.getFont();
	            try {
	            	FontMetrics m = g.getFontMetrics();
		        	g.setColor(Color.decode("#cccccc"));
		        	g.setFont(g.getFont().deriveFont(Font.ITALIC));
	        		g.drawString(placeholder, x1, y1+m.getAscent());
	            } finally {
	            	g.setFont(oldFont);
		            g.setColor(oldColor);
	            }
            }finally {
            	restorer.restore();
            }
        }
    }

}
