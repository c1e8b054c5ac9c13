/*
 * Read-only property editor that shows one model element, taken from the edited element's
 * property, as an icon plus formatted name, with a browse button that opens a view of it. A
 * NameChangeListener keeps the text current while the panel is displayed and is removed in
 * removeNotify. The panel never changes the property: saving does nothing and isModified is always
 * false.
 */
package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.project.IconRegistry;
import app.dependents.Context;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.Editor2;
import app.dependents.ForwardingNotifier;
import app.dependents.LayoutSource;
import app.dependents.PropertyEditor;
import app.dependents.ElementWindowManager;
import app.i18n.LanguageManager;

public class SingleModelPanel extends AbstractModelPropertyEditor
    implements Editor2
{

    protected JButton getBrowseButton()
    {
        return browseButton;
    }

    protected JTextField getTextField()
    {
        return textField;
    }

    public SingleModelPanel(PropertyEditor property, ModelRepository2 store, ModelElement3 element)
    {
        super(property, store, element);
        // The element must be loaded first, since the value panel built in buildLayout takes its
        // icon and text from it, and the listener is attached only to a non-null element.
        loadModel();
        if(model != null)
        {
            modelListener = new NameChangeListener(this);
            model.addPropertyChangeListener(modelListener);
        }
        buildLayout();
        refreshFromValue();
    }

    @Override
    public void removeNotify()
    {
        super.removeNotify();
        // Registration happens only in the constructor, so a panel added again after removal no
        // longer follows name changes.
        if(model != null)
            model.removePropertyChangeListener(modelListener);
    }

    protected void loadModel()
    {
        model = modelElement.getModelPropertyAsMetaModelElement(metaData.getPropertyName());
    }

    private void buildLayout()
    {
        setLayout(new GridBagLayout());
        // super.label is the inherited caption; the field named label in this class is the icon
        // label inside the value panel, which hides it.
        add(super.label, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutSource.defaultInsets, 0, 0));
        add(createValuePanel(), new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, LayoutSource.defaultInsets, 0, 0));
        browseButton = new JButton("...");
        browseButton.addActionListener(new BrowseSingleAction(this));
        add(browseButton, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, LayoutSource.defaultInsets, 0, 0));
    }

    final void browse()
    {
        ElementWindowManager windowManager = ElementWindowManager.getInstance();
        DiagramView2 view = windowManager.createView(repository, model, filter);
        if(windowManager.openView(view, SwingUtilities.getRoot(this), false) == 0)
        {
        }        
    }

    private Component createValuePanel()
    {
        JPanel jpanel = new JPanel();
        // Without an element the icon label is empty and refreshText shows the translated
        // "<None>".
        ImageIcon icon = model != null ? IconRegistry.getInstance().getIcon(model.getModelType()) : null;
        jpanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(), BorderFactory.createEmptyBorder(0, LayoutSource.textIndent, 0, 0)));
        jpanel.setLayout(new BorderLayout(2, 0));
        jpanel.add("West", label = new JLabel(icon));
        jpanel.add("Center", textField = new JTextField());
        textField.setEditable(false);
        label.setLabelFor(textField);
        textField.setOpaque(false);
        textField.setBorder(null);
        // A tiny preferred size lets the cell's BOTH fill decide the field's size instead of the
        // text length.
        textField.setPreferredSize(new Dimension(10, 10));
        refreshText();
        return jpanel;
    }

    /**
     * Called at construction and by NameChangeListener; an element shows as NameUtil.format
     * output, and no element shows as the translated "<None>".
     */
    protected void refreshText()
    {
        if(model != null)
            textField.setText(formatModel(model));
        else
        {
            LanguageManager languagemanager = LanguageManager.getInstance();
            textField.setText(languagemanager.translate("<None>"));
        }
    }

    protected String formatModel(ModelElement3 modelelement3)
    {
        return NameUtil.format(modelelement3, false, false);
    }

    @Override
    public void focusLater()
    {
        // Unlike the combo picker, focus is requested at once rather than through invokeLater.
        browseButton.requestFocus();
    }

    @Override
    public void refreshFromValue()
    {
    }

    @Override
    public boolean isValid(Context context)
    {
        return true;
    }

    @Override
    public void saveValue(ForwardingNotifier forwardingnotifier)
    {
    }

    @Override
    public boolean isModified()
    {
        return false;
    }

    public void setFilter(Context2 context2)
    {
        filter = context2;
        // The browse button is enabled only for a loaded element that the new filter does not
        // exclude; the filter must not be null here, as excludes is called on it.
        browseButton.setEnabled(model != null && !context2.excludes(model));
    }

    protected JLabel getLabelComponent()
    {
        return label;
    }

    private PropertyChangeListener modelListener;
    private JTextField textField;
    private JButton browseButton;
    private JLabel label;
    protected ModelElement3 model;
    private Context2 filter;
}
