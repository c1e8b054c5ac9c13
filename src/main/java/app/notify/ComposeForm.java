/*
 * Builds the new-post form: a header with a recipients tag field and a subject input, a column of
 * numbered mark rows, and Post and Cancel buttons. The buttons are placed by hand under the last
 * row. ComposeEditor creates the form, adds marks through getRows and addRow, and calls
 * unsubscribe when closing. The buttons act through PostTopicListener and RefreshListener, which
 * receive both the form and the editor. Several parts read owner.owner, the SelritiaPanel, for its
 * current view, type code and project manager, so the editor must already be wired to its panel
 * when the form is built.
 */
package app.notify;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.input.TextInput;
import app.format.panel.ButtonBar;
import app.layout.ConstraintBuilder;
import app.layout.Figure;
import app.model.ModelElement3;
import app.model.ProcessDefinition;
import app.model.ContainerElement;
import app.model.IdentifiedData;
import app.model.CombinedFragment;
import app.model.InteractionOperand;
import app.model.ModelFolder;
import app.model.NoteElement;
import app.model.ClassElement2;
import app.model.ModelPackage;
import app.elements.ModelRoot;
import app.nodes.ModelGroup;
import app.diagram.DiagramElement;
import app.util.UiScale;

class ComposeForm extends JPanel
{

    /**
     * Unscaled pixel gap used between the two buttons and above the bottom edge; it is scaled
     * wherever it is used.
     */
    public static final int buttonMargin = 5;

    public TagField getRecipientsField()
    {
        return recipientsField;
    }

    public JTextField getSubjectField()
    {
        return this.subjectField;
    }

    public void prefillSubject(ModelElement3 subject, DiagramElement properties)
    {
        // prefill subject, unless the selected element is one of the excluded kinds
        if (!(subject instanceof ModelFolder) && 
            !(subject instanceof ClassElement2) &&
            !(subject instanceof ModelRoot) &&
            !(subject instanceof ContainerElement) &&
            !(subject instanceof ProcessDefinition) && 
            !(subject instanceof ModelPackage) &&
            !(subject instanceof ModelGroup) &&
            !(subject instanceof CombinedFragment) &&
            !(subject instanceof InteractionOperand))
        {
            String name = null;
            if (subject instanceof IdentifiedData)
            {
                name = ((IdentifiedData)subject).getName();
            }
            else if (subject instanceof NoteElement)
            {
                name = ((NoteElement)subject).getText();
            }
            else if (properties instanceof Figure)
            {
                // use the first label of the figure, if any
                Figure text = (Figure)properties;
                String[] names = text.getLabels();
                if ((names != null) && (names.length > 0))
                {
                    name = names[0];
                }
                if ((name == null) || (name.length() == 0))
                {
                    name = subject.getNickname();
                }
            }
            else
            {
                // for all other elements use the nickname
                name = subject.getNickname();
            }
            
            // A blank or whitespace-only name leaves the field as it was. A name that is used goes
            // in untrimmed.
            if ((name != null) && (name.trim().length() > 0))
            {
                subjectField.setText(name);
                
                // don't select the subject text
                subjectField.select(0, 0);

                // set focus to recipient field
                recipientsField.getTextField().requestFocusInWindow();
            }
        }
    }

    public MarkRow[] getRows()
    {
        return rows;
    }

    @Override
    public Dimension getPreferredSize()
    {
        // The width follows the parent, so rows are sized to it rather than to their own content.
        // The height adds the button gap and the post button's height, because doLayout places the
        // buttons below the rows itself.
        Dimension size = super.getPreferredSize();
        
        if (getParent() != null)
        {
            size.width = getParent().getWidth();
        }
        
        size.height += UiScale.getInstance().scale(ComposeForm.buttonGap);
        size.height += this.postButton.getPreferredSize().height;
        return size;
    }

    public ComposeForm(ComposeEditor value)
    {
        super();
        this.owner = value;

        // define the layout and add a title
        this.setLayout(new BorderLayout());
        this.setOpaque(true);
        this.setBackground(SelritiaPanel.paleColor);

        // add a top panel with the title
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        topPanel.setOpaque(false);
        add("North", topPanel);

        // populate top panel
        Component headerPanel = createHeaderPanel();
        topPanel.add("North", headerPanel);

        // populate rows form
        this.rowsPanel = new JPanel();
        // Zero rows with one column lets the grid grow by one row for each added component, with a
        // 6-pixel scaled gap between rows, so addRow only has to append.
        this.rowsPanel.setLayout(new GridLayout(0, 1, 0, UiScale.getInstance().scale(6)));
        this.rowsPanel.setOpaque(false);
        this.rowsPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, SelritiaPanel.margin));

        // add a row
        MarkRow row = this.addRow();
        // When the element kind is not supported for this reference, the single row loses its
        // number and shows the content title as a hint, so it serves as a plain message field.
        if( (owner.owner.currentView instanceof ElementItem) && 
            SelritiaPanel.isKindSupportedFor(owner.owner.typeCode,((ElementItem)owner.owner.currentView).getReferenceId())==false)
        {
            row.getNumberLabel().setText(null);
            row.getEditor().setHint(SelritiaPanel.contentTitle);
        }

        // add the body panel
        JPanel bodyPanel = new JPanel();
        bodyPanel.setOpaque(false);
        bodyPanel.setLayout(new BorderLayout());
        Component bodyLabel = createBodyLabel();
        bodyPanel.add("North", bodyLabel);
        bodyPanel.add("Center", this.rowsPanel);

        topPanel.add("Center", bodyPanel);

        // create buttons
        LanguageManager languages = LanguageManager.getInstance();
        // Both buttons are added to the form directly; doLayout later overrides any bounds the
        // border layout gives them.
        postButton = new GreenTag(languages.translate("Post"));
        this.add(postButton);
        postButton.addActionListener(new PostTopicListener(this, owner));

        cancelButton = new RedTag(languages.translate("Cancel"));
        add(cancelButton);
        cancelButton.addActionListener(new RefreshListener(this, owner));

        // add button bar to size the buttons
        ButtonBar bar = new ButtonBar();
        bar.addButton(postButton);
        bar.addButton(cancelButton);

        bar.setButtonWidth(UiScale.getInstance().scale(75));
    }

    private Component createBodyLabel()
    {
        LanguageManager languages = LanguageManager.getInstance();
        JLabel label = new JLabel(languages.translate("Enter message"));
        label.setFont(SelritiaPanel.labelFont);
        label.setForeground(SelritiaPanel.darkGrayColor);
        label.setBorder(BorderFactory.createEmptyBorder(SelritiaPanel.padding, SelritiaPanel.margin, SelritiaPanel.gapSize, 0));

        return label;
    }

    final void refresh()
    {
        // Asks the owning panel to reopen its selected topic, with null for the other two
        // arguments.
        owner.owner.openTopic(owner.owner.getSelectedId(),null,null);
    }

    @Override
    public void doLayout()
    {
        // The border layout runs first, and then the buttons are moved to their own positions.
        super.doLayout();

        // position buttons under the last row
        MarkRow row = rows[rows.length-1];
        FocusRingPanel container = row.getContainer();

        // position buttons under and aligned with the last row
        Point point = SwingUtilities.convertPoint(container,0,container.getHeight(),this);
        point.x += container.getWidth() - postButton.getPreferredSize().getWidth() - UiScale.getInstance().scale(ComposeForm.buttonMargin) - cancelButton.getPreferredSize().getWidth();
        Dimension size = postButton.getPreferredSize();
        point.y += UiScale.getInstance().scale(ComposeForm.buttonGap);

        // prefer bottom up positions
        int bottomY = this.getHeight();
        // When the form is taller than its preferred height, the buttons sit at the bottom edge
        // instead of directly under the last row. Example at scale 1: height 600, preferred 400
        // and button height 24 give y = 600 - 5 - 24 = 571.
        if( bottomY > this.getPreferredSize().height )
        {
            point.y = bottomY - UiScale.getInstance().scale(ComposeForm.buttonMargin) - size.height;
        }

        // position the post button
        postButton.setBounds(SelritiaPanel.margin, point.y, size.width, size.height);

        // position the cancel button
        size = this.cancelButton.getPreferredSize();
        this.cancelButton.setBounds((this.getWidth() - SelritiaPanel.margin) - size.width, postButton.getY(), size.width, size.height);
    }

    private Component createHeaderPanel()
    {
        // create "To" field
        LanguageManager languages = LanguageManager.getInstance();
        JLabel label = new JLabel(languages.translate("To"));
        label.setFont(SelritiaPanel.labelFont);
        label.setForeground(SelritiaPanel.darkGrayColor);

        String searchInput = null;
        // The author list is filtered by the view's search text when the view is an ElementItem,
        // and gets null otherwise.
        if (owner.owner.currentView instanceof ElementItem)
        {
            searchInput = ((ElementItem)owner.owner.currentView).getSearchText();
        }
        recipientsField = new TagField(SelritiaPanel.findAuthors(owner.owner.host.getProjectManager(), searchInput), LanguageManager.getInstance().translate("Select users"), null);
        recipientsField.setAlternateItems(SelritiaPanel.searchAuthors(owner.owner.host.getProjectManager(),searchInput));
        FocusRingPanel editorContainer = new FocusRingPanel(recipientsField, recipientsField.getTextField());

        recipientsField.setAnchor(editorContainer);

        // create "Subject" label
        JLabel subjectLabel = new JLabel(languages.translate("Subject"));
        subjectLabel.setFont(SelritiaPanel.labelFont);
        subjectLabel.setForeground(SelritiaPanel.darkGrayColor);

        // add the text field
        subjectField = new TextInput(languages.translate("Enter subject"));
        // The wrapper holds the subject field and is added to the panel in the field's place.
        MinimumHeightWrapper subjectWrapper = new MinimumHeightWrapper(this, subjectField);
        subjectField.setPromptColor(SelritiaPanel.lavenderColor);
        subjectField.setPromptFont(SelritiaPanel.boldSmallFont);

        // create label panel with layout - this will be used as the header top panel
        JPanel labelPanel = new JPanel();
        labelPanel.setOpaque(false);
        labelPanel.setLayout(new GridBagLayout());
        ConstraintBuilder builder = ConstraintBuilder.create();
        builder.insets.left = SelritiaPanel.margin;
        builder.insets.right = SelritiaPanel.margin;
        builder.insets.top = SelritiaPanel.padding;
        labelPanel.add(label, builder.anchor(GridBagConstraints.WEST).weightX(1.0));

        builder.insets.top = SelritiaPanel.gapSize;
        labelPanel.add(editorContainer, builder.nextRow().fillHorizontal().fullWidth());

        builder.insets.top = SelritiaPanel.padding;
        labelPanel.add(subjectLabel, builder.nextRow().anchor(GridBagConstraints.WEST).weightX(1.0));

        builder.insets.top = SelritiaPanel.gapSize;
        labelPanel.add(subjectWrapper, builder.nextRow().fillHorizontal().fullWidth());
        builder.insets.top = 0; // reset top inset
        return labelPanel;
    }

    public MarkRow addRow()
    {
        // find the current number of rows
        int rowCount = rows != null ? rows.length : 0;

        // create new row
        MarkRow row = new DeletableMarkRow(this, rowCount);

        // add row to rows
        if( rowCount == 0 )
        {
            rows = new MarkRow[]
                    {
                        row
                    };
        }
        else
        {
            // The array grows by copying, one element per call, so rows keeps the same order as
            // the children of rowsPanel.
            MarkRow[] temp = new MarkRow[rowCount + 1];
            System.arraycopy(rows, 0, temp, 0, rowCount);
            temp[rowCount] = row;
            rows = temp;
        }

        // fix the label size
        JLabel numberLabel = row.getNumberLabel();
        Dimension labelSize = numberLabel.getPreferredSize();
        // Fixing the preferred size keeps the label's width even if its text changes later. The
        // constructor relies on this when it clears the first row's number.
        numberLabel.setPreferredSize(labelSize);

        // add editor to panel
        this.rowsPanel.add(row);
        // Focus moves to the newest row's editor.
        row.getEditor().requestFocus();

        return row;
    }

    void unsubscribe()
    {
        // end members watch, if any
        if( subscription != null )
        {
            SelritiaManager.getInstance(owner.owner.host.getProjectManager()).removeListener(subscription);
            // Clearing the field makes repeated calls do nothing.
            subscription = null;
        }
    }
    final ComposeEditor owner;
    TagField recipientsField;
    MarkRow[] rows = null;
    private JButton postButton;
    private JButton cancelButton;
    private MembersListener subscription;
    TextInput subjectField;

    JPanel rowsPanel;
    /**
     * Unscaled gap between the last row and the buttons, added both in getPreferredSize and in
     * doLayout.
     */
    private static final int buttonGap = 8;
    /**
     * Unscaled row height, in pixels.
     */
    static final int rowHeight = 32;
}
