package app.diagram.dialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.dialog5.AppUtil;
import app.editor.ui.EditorPanel;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.text.BasePanel;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.NameUtil;
import app.model.UseCase3;
import app.config2.AppConfig;
import app.util.NameComparer;
import app.types.DiagramType;
import app.catalog.DiagramTypeCatalog;
import app.naming.NameChecker;
import app.picker.ModelPicker;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.project.IconProvider;

class NewDiagramPanel extends BaseDialogPanel implements ActionListener {
    public void actionPerformed(ActionEvent event) {
        DialogWindow dw;
        ModelPicker pmd;

        if (event.getSource() == browseButton) {
            dw = DialogWindow.create(SwingUtilities.getRoot(host), true);
            pmd = new ModelPicker(host.request.model.getProject(), parentModel);
            pmd.setMultipleSelection(false);
            pmd.setTitle(LanguageManager.getInstance()
                    .translate("Select Parent Model of New Diagram"));
            dw.setContent(pmd);
            if (dw.showDialog() == DialogWindow.OK) {
                parentModel = pmd.getSelectedModel();
                updateLocationField();
            }
        }
    }

    private final static int OUTSIDE_GAP = 24;
    private final static int UPPER_INSIDE_GAP = 17;
    private final static int SMALL_INSIDE_GAP = 13;
    private static final Color LABEL_FOREGROUND_COLOR = new Color(86, 86, 86);
    private final static int LABEL_GAP = 13;
    private final static int INSIDE_GAP = 28;

    public boolean isRichText() {
        return descriptionPane.getEditor().isRichText();
    }

    public String getDescription() {
        String nt;
        BasePanel editor;

        editor = descriptionPane.getEditor();
        nt = isRichText() ? editor.getRichText() : editor.getPlainText();
        return nt;
    }

    public ModelElement3 getParentModel() {
        return parentModel;
    }

    public String getDiagramName() {
        return nameField.getText();
    }

    public boolean isDefaultName() {
        return getDiagramName().equals(defaultNames.get(host.getTypePage().getSelectedType()));
    }

    public NewDiagramPanel(NewDiagramDialog host) {
        super(host);
    }

    /**
     * Builds the components of this card and sets up their fonts and colors.
     * Called once, the first time the card becomes active.
     */
    protected void createComponents() {
        Font font;
        setLayout(null);
        String fontName;

        LanguageManager lm = LanguageManager.getInstance();
        // create the components on this card and add them to this panel.
        add(iconLabel = new JLabel());
        add(typeLabel = new JLabel());
        add(diagramNameLabel = new JLabel(lm.translate("Diagram Name: ")));
        add(nameField = new JTextField());
        diagramNameLabel.setDisplayedMnemonic('d');
        diagramNameLabel.setLabelFor(nameField);
        add(templateLabel = new JLabel(lm.translate("Template: ")));
        add(templateCombo = new JComboBox());
        templateCombo.setRenderer(new BaseNodeLabeler(true));
        add(locationLabel = new JLabel(lm.translate("Location: ")));
        add(locationField = new LocationLabel(this));
        locationField.setToolTipText("");
        add(browseButton = new JButton("..."));
        browseButton.addActionListener(this);
        if (!host.request.parentSelectable)
            browseButton.setVisible(false);
        add(descriptionLabel = new JLabel(lm.translate("Description: ")));
        add(descriptionPane = new EditorPanel(host.request.model.getProject(),
                0));
        descriptionPane.setEditorFlag(AppConfig.getInstance().getOptions().getEditorType() == '\u0001');
        descriptionPane.setupFocusHandling();
        descriptionLabel.setDisplayedMnemonic('e');
        descriptionLabel.setLabelFor(descriptionPane);

        // setup the font of labels on this card.
        fontName = NewDiagramDialog.getDefaultFontName();
        font = new Font(fontName, Font.BOLD, NewDiagramDialog.scaleToInt(18.0F));
        typeLabel.setFont(font);
        typeLabel.setForeground(LABEL_FOREGROUND_COLOR);
        font = new Font(fontName, Font.PLAIN, NewDiagramDialog.scaleToInt(14.0F));
        diagramNameLabel.setFont(font);
        diagramNameLabel.setForeground(LABEL_FOREGROUND_COLOR);
        templateLabel.setFont(font);
        templateLabel.setForeground(LABEL_FOREGROUND_COLOR);
        templateLabel.setBorder(NewDiagramDialog.scaledBorder(0, 0, 0, 10));
        locationLabel.setFont(font);
        locationLabel.setForeground(LABEL_FOREGROUND_COLOR);
        locationField.setBorder(NewDiagramDialog.scaledBorder(0, 10, 0, 10));
        locationField.setFont(font);
        descriptionLabel.setFont(font);
        descriptionLabel.setForeground(LABEL_FOREGROUND_COLOR);

        // show the current parent model
        updateLocationField();
    }

    public DiagramType getSelectedDiagramType() {
        return getSelectedTemplate();
    }

    /** Whether the parent model chosen may not be changed, so the diagram cannot go under it. */
    public boolean isParentReadOnly() {
        return parentModel != null && !parentModel.canModify();
    }

    public String getLocationText() {
        return locationField != null ? locationField.getText() : null;
    }

    public DiagramType getSelectedTemplate() {
        DiagramType dt;
        Object item;
        TreeItem ti;

        dt = null;
        item = templateCombo.getSelectedItem();
        if (item instanceof TreeItem) {
            ti = (TreeItem) item;
            item = ti.getValue();
            if (item instanceof DiagramType) {
                dt = (DiagramType) item;
            }
        }
        return dt;
    }

    private void updateLocationField() {

        if (locationField == null) {
            return;
        }

        if (parentModel instanceof ContainerElement2) {
            ContainerElement2 mc = (ContainerElement2) parentModel;
            ModelParent mp = mc.getParent();
            if (mp instanceof UseCase3) {
                UseCase3 muc = (UseCase3) mp;
                locationField
                        .setText(NameUtil.getQualifiedName(muc) + "." + mc.getName());
            } else {
                locationField.setText(mc.getName());
            }
        } else {
            locationField
                    .setText((parentModel != null) ? NameUtil.getQualifiedName(parentModel)
                            : ROOT_TEXT);
        }
    }

    public void doLayout() {
        if (!isCreated())
            return;
        Dimension d;
        int xOffset, yOffset;
        int componentWidth, maxWidth;

        d = iconLabel.getPreferredSize();
        iconLabel.setBounds(OUTSIDE_GAP, UPPER_INSIDE_GAP, d.width, d.height);
        maxWidth = getWidth();
        int height = getHeight();
        d = typeLabel.getPreferredSize();
        xOffset = iconLabel.getX() + iconLabel.getWidth() + SMALL_INSIDE_GAP;
        componentWidth = maxWidth - OUTSIDE_GAP - xOffset;
        if (componentWidth > d.width)
            componentWidth = d.width;
        typeLabel.setBounds(
                xOffset,
                iconLabel.getY()
                        + iconLabel.getHeight()
                        / 2 - d.height / 2,
                componentWidth, d.height);
        d = diagramNameLabel.getPreferredSize();
        xOffset = iconLabel.getX();
        componentWidth = maxWidth - OUTSIDE_GAP - xOffset;
        if (componentWidth > d.width)
            componentWidth = d.width;
        diagramNameLabel.setBounds(xOffset, iconLabel.getY()
                + iconLabel.getHeight() + SMALL_INSIDE_GAP, componentWidth,
                d.height);
        d = nameField.getPreferredSize();
        xOffset = diagramNameLabel.getX();
        nameField.setBounds(xOffset, diagramNameLabel.getY()
                + diagramNameLabel.getHeight()
                + FIELD_PAD, maxWidth - OUTSIDE_GAP - xOffset,
                d.height);
        yOffset = nameField.getY() + nameField.getHeight()
                + INSIDE_GAP;

        if ("JITProcess".equals(currentDiagramType)) {
            templateLabel.setVisible(true);
            templateCombo.setVisible(true);
            if (!templateLoaded) {
                templateLoaded = true;
                templateCombo.removeAllItems();
                List<DiagramType> types = DiagramTypeCatalog.types;
                DiagramType diagramType;
                TreeItem item;
                for (int i = 0, size = types.size(); i < size; i++) {
                    diagramType = types.get(i);
                    if (!diagramType.isTemplate()) {
                        continue;
                    }
                    item = new TreeItem(Translator.translate(diagramType.getName()), null, diagramType);
                    templateCombo.addItem(item);
                }
                if (templateCombo.getItemCount() > 0) {
                    templateCombo.setSelectedIndex(getDefaultTypeIndex());
                    if ((NewDiagramDialog.context) != null) {
                        templateCombo.setEnabled(false);
                    }
                } else {
                    templateCombo.setSelectedIndex(-1);
                }
            }
            d = templateLabel.getPreferredSize();
            templateLabel.setBounds(nameField.getX(), yOffset,
                    d.width, d.height);
            d = templateCombo.getPreferredSize();
            templateCombo
                    .setBounds(
                            templateLabel.getX() + templateLabel.getWidth(),
                            templateLabel.getY() + templateLabel.getHeight() / 2 - d.height / 2, d.width, d.height);
            yOffset = templateCombo.getY() + templateCombo.getHeight()
                    + PAD_SMALL;
        } else {
            templateLabel.setVisible(false);
            templateCombo.setVisible(false);
        }

        d = locationLabel.getPreferredSize();
        locationLabel.setBounds(nameField.getX(), yOffset,
                d.width, d.height);
        d = locationField.getPreferredSize();
        xOffset = locationLabel.getX() + locationLabel.getWidth();
        componentWidth = maxWidth - OUTSIDE_GAP
                - browseButton.getPreferredSize().width - xOffset;
        if (componentWidth > d.width)
            componentWidth = d.width;
        locationField.setBounds(xOffset, locationLabel.getY()
                + locationLabel.getHeight() / 2 - d.height / 2, componentWidth, d.height);
        d = browseButton.getPreferredSize();
        browseButton.setBounds(locationField.getX() + locationField.getWidth(),
                locationField.getY() + locationField.getHeight() / 2 - d.height / 2, d.width, d.height);
        d = descriptionLabel.getPreferredSize();
        xOffset = locationLabel.getX();
        componentWidth = maxWidth - OUTSIDE_GAP - xOffset;
        if (componentWidth > d.width)
            componentWidth = d.width;
        descriptionLabel.setBounds(xOffset, locationLabel.getY()
                + locationLabel.getHeight() + SPACING_LARGE, componentWidth, d.height);
        xOffset = descriptionLabel.getX();
        yOffset = descriptionLabel.getY() + descriptionLabel.getHeight()
                + PAD_TIGHT;
        descriptionPane.setBounds(xOffset, yOffset,
                maxWidth - OUTSIDE_GAP - xOffset, height - yOffset - SPACING_LARGE);
    }

    private int getDefaultTypeIndex() {
        int itemIndex;

        itemIndex = 0;
        if ((NewDiagramDialog.context) != null) {
            itemIndex = indexOfType(NewDiagramDialog.context);
            if (itemIndex < 0)
                itemIndex = 0;
        }
        return itemIndex;
    }

    private DiagramType getTypeAt(int index) {
        Object item;

        item = ((TreeItem) templateCombo.getItemAt(index)).getValue();
        return (DiagramType) item;
    }

    private int indexOfType(DiagramType dt) {
        int result, itemCount;

        result = -1;
        itemCount = templateCombo.getItemCount();
        if (itemCount > 0) {
            for (int i = 0; result == -1 && i < itemCount; i++) {
                if (dt == getTypeAt(i))
                    result = i;
            }
        }
        return result;
    }

    protected void onNextStep() {
        host.showCard("selectDiagramType");
    }

    protected void onFinish() {
        String diagramName;
        String diagramType;
        String lookupType;
        NameChecker nc;
        DiagramModel2 model;

        diagramName = nameField.getText();
        diagramType = host.getTypePage().getSelectedType();
        lookupType = getLookupType(diagramType);
        model = host.request.model;
        nc = host.request.nameChecker;
        if (diagramName.length() == 0) {
            nameField.requestFocusInWindow();
            nameField.selectAll();
            Dialogs
                    .showError(
                            this,
                            LanguageManager.getInstance()
                                    .translate("Invalid diagram name."));
        } else if (NewDiagramDialog.containsDiagram(diagramName, lookupType,
                model)
                || ((nc != null) && nc.exists(diagramName, lookupType, model))) {
            nameField.requestFocusInWindow();
            nameField.selectAll();
            Dialogs.showError(this, LanguageManager.getInstance().formatOne(
                    "Diagram name \"{0}\" exist. Please input another name.",
                    diagramName));
        } else {
            host.setResult(0);
            host.recordRecentType(diagramType);
            host.finishDialog();
        }
    }

    public void setInitialName(String s) {
        initialName = s;
    }

    public void setParentModel(ModelElement3 me) {
        if (me != parentModel) {
            parentModel = me;
            updateLocationField();
        }
    }

    protected void ensureInitialized() {
        super.ensureInitialized();
        if (!isActive()) {
            return;
        }
        JButton okButton = host.getOkButton();
        okButton.setText(LanguageManager.getInstance().translate("OK"));
        okButton.setMnemonic('o');
        String selectedItem = host.getTypePage().getSelectedType();
        if (selectedItem != null && !selectedItem.equals(currentDiagramType)) {
            String str;

            currentDiagramType = selectedItem;
            iconLabel.setIcon(NewDiagramDialog
                    .getIcon(currentDiagramType));
            str = IconProvider.getInstance().getDisplayName(currentDiagramType);
            str = Translator.translate(str);
            typeLabel.setText(str);
            templateLoaded = false;
        }
        updateDefaultName();
        nameField.requestFocusInWindow();
        nameField.selectAll();
    }

    private String createUniqueName() {
        String result, diagramType;
        NameChecker nameChecker;
        DiagramModel2 model;
        diagramType = host.getTypePage().getSelectedType();
        result = appendTypeLabel(initialName, diagramType);
        nameChecker = host.request.nameChecker;
        model = host.request.model;
        if (nameChecker == null) {
            Diagram3 diagram = model.getDiagrams(diagramType);
            if (diagram != null && diagram.getCount() > 0) {
                Iterator diagramItr;
                ArrayList<String> nameList;
                Object element;

                diagramItr = diagram.iterator();
                if (diagramItr != null) {
                    nameList = new ArrayList<String>(diagram.getCount());
                    while (diagramItr.hasNext()) {
                        element = diagramItr.next();
                        if ((element instanceof Diagram2))
                            nameList
                                    .add(((Diagram2) element).getName());
                    }
                    while (nameList.contains(result)) {
                        result = AppUtil.getInstance().incrementSuffix(result);
                    }
                }
            }
        } else {
            while (nameChecker.exists(result, diagramType, model)) {
                result = AppUtil.getInstance().incrementSuffix(result);
            }
        }
        return result;
    }

    /**
     * Grid diagram variants are checked against the GridDiagram names.
     */
    private static String getLookupType(String diagramType) {
        if ("BusinessRuleGridDiagram".equals(diagramType)) {
            return "GridDiagram";
        } else if ("GlossaryGridDiagram".equals(diagramType)) {
            return "GridDiagram";
        } else {
            return diagramType;
        }
    }

    private static String appendTypeLabel(String baseName, String diagramType) {
        String typeLabel;

        typeLabel = IconProvider.getInstance().getDisplayName(diagramType);
        if (typeLabel != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(baseName);
            sb.append(" ");
            sb.append(typeLabel);
            baseName = sb.toString();
        }
        return baseName;
    }

    public void updateDefaultName() {
        String type;

        type = host.getTypePage().getSelectedType();
        if (!NameComparer.equal(type, lastDiagramType)) {
            if (lastDiagramType != null) {
                String name = nameField.getText();
                if (name.length() > 0) {
                    customNames.put(lastDiagramType, name);
                }
            }
            if (initialName != null && initialName.length() > 0) {
                nameField.setText(createUniqueName());
            } else {
                Object rememberedName = customNames.get(type);
                if (rememberedName != null) {
                    nameField.setText(rememberedName.toString());
                } else {
                    DiagramModel2 model = host.request.model;
                    String defaultName = defaultNames.get(type);
                    if (defaultName == null) {
                        if ("BusinessRuleGridDiagram".equals(type)) {
                            defaultName = model
                                    .getDefaultName(type, "GridDiagram");
                        } else if ("GlossaryGridDiagram".equals(type)) {
                            defaultName = model
                                    .getDefaultName(type, "GridDiagram");
                        } else {
                            defaultName = model.getDefaultName(type);
                        }

                        defaultNames.put(type, defaultName);
                    }
                    String dn = defaultName.toString();
                    NameChecker nameChecker = host.request.nameChecker;
                    if (nameChecker != null) {
                        while (nameChecker.exists(dn, getLookupType(type), model)) {
                            //判断图的默认名字，如果在名字空间里面有了，就要递增名字
                            /*
                            这个方法会循环检查名字是否存在，如果存在就递增后继续检查，直到找到一个不存在的名字。这样就保证了新建的图名字
                            不会和现有图重名。
                            */
                            dn = AppUtil.getInstance().incrementSuffix(dn);
                        }
                    }

                    nameField.setText(dn);
                }
            }
            lastDiagramType = type;
        }
    }

    private String currentDiagramType = null;
    private ModelElement3 parentModel = null;
    private JLabel iconLabel;
    private JLabel typeLabel;
    private JLabel diagramNameLabel;
    private JTextField nameField;
    private JLabel templateLabel;
    private JComboBox templateCombo;
    private JLabel locationLabel;
    private JLabel locationField;
    private JButton browseButton;
    private String lastDiagramType = null;
    private JLabel descriptionLabel;
    private EditorPanel descriptionPane;
    private String initialName = null;
    private final String ROOT_TEXT = LanguageManager.getInstance().translate(
            "<Root>");
    private boolean templateLoaded;
    private final static int SMALL_OUTSIDE_GAP = 20;
    private final static int PAD_SMALL = 6;
    private final static int PAD_TIGHT = 6;
    private final static int SPACING_LARGE = 20;
    private final static int FIELD_PAD = 6;

    private Hashtable<String, String> defaultNames = new Hashtable<String, String>();
    private Hashtable<String, String> customNames = new Hashtable<String, String>();
}
