/*
 * Builds the context menu for a sequence-diagram message. It offers selecting messages above or
 * below it, swap items for neighbouring messages, a combined-fragment submenu, a branch-parent
 * choice, Instant Reverse of linked Java source, and per-message display options for the operation
 * signature and the message name. The MenuBase build hooks are overridden to add these items. Each
 * item is backed by an action found by id through findAction and given a controller that holds
 * this menu. The display-option actions parse the chosen item's action command into an int and
 * register a task that writes it onto the message shape. The code treats the inherited
 * diagramElement as a PolylineShape whose model is an ActionElement.
 */
package app.ui.menu;

import app.dependents.Markable;
import app.dropdown.TitledSeparatorFactory;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.dependents.MenuKit;
import app.project.IconProvider;
import app.project.Project2;
import app.model.ActionCall;
import app.model.ActionElement;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.links.DependencyLink;
import app.shapes.PolylineShape;
import app.shapes.ActivationView;
import com.vp.plugin.action.VPContextActionController;
import app.diagram.ComponentDescriptor;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.altalix.IconLoader;
import app.altalix.Icons;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

public class SequenceMessageMenu extends MenuBase
        implements MenuContext {

    /**
     * Neighbouring messages found by addSwapMessageItems. Both are reset to null whenever the
     * message has a sequence number, and are set only when both ends are ActivationView and
     * MessageOrder finds a neighbour; with no sequence number they keep their earlier values.
     */
    PolylineShape messageAbove;
    PolylineShape messageBelow;

    @Override
    protected JMenu createMenu(LanguageManager languageManager) {
        // The adapter adds its items for this message to the menu the base class created, routing
        // item creation and action lookup back to this menu.
        JMenu menu = super.createMenu(languageManager);
        (new MessageMenuAdapter(this)).addItems(diagramElement, menu, languageManager);
        return menu;
    }

    @Override
    protected void clearItems() {

    }

    /**
     * Selects every message shape on the diagram whose sequence number the matcher accepts against
     * this message's own number, together with this message itself.
     */
    void selectMatchingMessages(MessageMatcher matcher) {
        Diagram2 diagram = diagramElement.getDiagram();
        ArrayList elements = new ArrayList<>(diagram.getElementCount());
        String operation = ((ActionElement) diagramElement.getModel()).getSequenceNumber();

        for (Iterator it = diagram.elementIterator(); it.hasNext();) {
            Object object = it.next();
            if (object instanceof PolylineShape) {
                ActionElement action = (ActionElement) ((PolylineShape) object).getModel();
                // The matcher receives the other message's number first and this message's number
                // second; each PolylineShape model is cast to ActionElement to read it.
                if (matcher.matches(action.getSequenceNumber(), operation)) {
                    elements.add(object);
                }
            }
        }
        // The clicked message is appended after the scan, so it is selected even when the matcher
        // rejects its own number; when the matcher accepts it, it is in the list twice.
        elements.add(diagramElement);
        int size = elements.size();
        if (size > 0) {
            diagram.getSelectionModel().select((PolylineShape[]) elements.toArray(new PolylineShape[size]));
        }
    }

    /**
     * Adds the base select-all items, then an Above entry and a Below entry, each only when at
     * least one message on the diagram lies on that side of this one according to
     * MessageOrder.precedes.
     */
    @Override
    protected void addSelectAllItems(JMenu menu, String prefix, LanguageManager languageManager) {
        super.addSelectAllItems(menu, prefix, languageManager);

        String operation = ((ActionElement) diagramElement.getModel()).getSequenceNumber();
        Diagram2 diagram = diagramElement.getDiagram();

        // A null or empty sequence number adds neither entry, since there is nothing to order
        // against.
        if (operation != null && operation.length() > 0) {
            boolean hasMatch = false;

            Iterator iterator = diagram.elementIterator();
            // Because hasMatch is part of the loop condition, the scan stops at the first message
            // that precedes this one; a new MessageOrder is made for each comparison.
            for (; !hasMatch && iterator.hasNext();) {
                Object element = iterator.next();
                if (element instanceof PolylineShape) {
                    ActionElement action = (ActionElement) ((PolylineShape) element).getModel();
                    hasMatch = (new MessageOrder()).precedes(action.getSequenceNumber(), operation);
                }
            }
            if (hasMatch) {
                // The item is created under the id SelectAllMessagesAbove, and the action
                // registered under that id then gets a controller bound to this menu.
                menu.add(newMenuItem("SelectAllMessagesAbove", "handiSelection",
                        languageManager.translate("Select All Messages Above"), Icons.EMPTY));
                findAction("SelectAllMessagesAbove").setController(new SelectMessagesAboveAction(this));
            }

            // The flag must be reset here: a leftover true would skip the second scan and add the
            // Below entry whether or not any message follows.
            hasMatch = false;
            Iterator it2 = diagram.elementIterator();
            for (; !hasMatch && it2.hasNext();) {
                Object element = it2.next();
                if (element instanceof PolylineShape) {
                    ActionElement action = (ActionElement) ((PolylineShape) element).getModel();
                    // The arguments are reversed from the first scan: this message must precede
                    // the other one for the Below entry to be added.
                    hasMatch = (new MessageOrder()).precedes(operation, action.getSequenceNumber());
                }
            }
            if (hasMatch) {
                menu.add(newMenuItem("SelectAllMessagesBelow", "handiSelection",
                        languageManager.translate("Select All Messages Below"), Icons.EMPTY));
                findAction("SelectAllMessagesBelow").setController(new SelectMessagesBelowAction(this));
            }
        }
    }

    @Override
    protected void updateMenu() {
        // The swap items are appended after the base class's update, each time updateMenu runs.
        super.updateMenu();
        addSwapMessageItems(LanguageManager.getInstance());
    }

    private void addSwapMessageItems(LanguageManager languageManager) {
        String operation = ((ActionElement) diagramElement.getModel()).getSequenceNumber();
        if (operation != null && operation.length() > 0) {
            // The shape's from and to nodes are kept as parent and source. Neighbours are searched
            // only when both are ActivationView, using both nodes, the line and its sequence
            // number.
            PolylineShape line = (PolylineShape) diagramElement;
            DiagramNode parent = line.getFrom();
            DiagramNode source = line.getTo();
            // Clearing first means a neighbour found for an earlier message cannot survive a call
            // where these ends are not activations.
            messageAbove = null;
            messageBelow = null;
            if ((Object) parent instanceof ActivationView && (Object) source instanceof ActivationView) {
                MessageOrder messageFinder = new MessageOrder();
                messageAbove = messageFinder.findMessageAbove(parent, source, line, operation);
                if (messageAbove != null) {
                    // The label is the translated text plus the neighbour's display name in
                    // brackets; for example, a neighbour shown as save gives "Swap with Message
                    // Above (save)" when the translation leaves the text unchanged.
                    JMenuItem item = newMenuItem("SwapWithMessageAbove", null,
                            (new StringBuffer()).append(languageManager.translate("Swap with Message Above")).append(" (").append(messageAbove.getDisplayName()).append(')').toString(),
                            Icons.EMPTY);
                    new KeyStrokeFactory();
                    item.setAccelerator(KeyStrokeFactory.getKeyStroke(224));
                    add(item);
                    // The controller is attached through the action registered under the item's id
                    // and is given this menu, which holds messageAbove and messageBelow.
                    findAction("SwapWithMessageAbove").setController(new SwapWithMessageAboveAction(this));
                }
                messageBelow = messageFinder.findMessageBelow(parent, source, line, operation);
                if (messageBelow != null) {
                    JMenuItem item = newMenuItem("SwapWithMessageBelow", null,
                            (new StringBuffer()).append(languageManager.translate("Swap with Message Below")).append(" (").append(messageBelow.getDisplayName()).append(')').toString(),
                            Icons.EMPTY);
                    add(item);
                    new KeyStrokeFactory();
                    item.setAccelerator(KeyStrokeFactory.getKeyStroke(225));
                    findAction("SwapWithMessageBelow").setController(new SwapWithMessageBelowAction(this));
                }
            }
        }
    }

    /**
     * Follows the message to its ActionCall's operation and then to that operation's parent. If
     * that parent has a Source reference to a .java file, it adds an Instant Reverse Java Source
     * item and a separator before the base class's item.
     */
    @Override
    protected void addInstantReverseItem(ModelElement3 modelElement) {
        ModelElement3 action = ((ActionElement) diagramElement.getModel()).getAction();
        if (action instanceof ActionCall) {
            ModelElement3 sourceClass = ((ActionCall) action).getOperation();
            if (sourceClass != null) {
                // The operation's parent supplies the "references" collection; a null collection
                // or a null iterator adds nothing.
                ModelElement3 diagram = sourceClass.getParent();
                ModelElementCollection references =
                        diagram.getModelPropertyAsCompositeMetaModelElementCollection("references");
                if (references != null) {
                    Iterator referenceIterator = references.metaModelElementIterator();
                    if (referenceIterator != null) {
                        boolean found = false;
                        String role = "Source";
                        String ext = ".java";
                        // The scan ends at the first reference of type 0 named "Source" whose path
                        // ends in .java, ignoring case, so "src/Order.JAVA" matches; at most one
                        // item and one separator are added.
                        while (!found && referenceIterator.hasNext()) {
                            ExternalReference reference = (ExternalReference) referenceIterator.next();
                            if (reference.getType() == 0 && role.equals(reference.getName())) {
                                String path = reference.getPath();
                                if (path != null) {
                                    if (path.toLowerCase().endsWith(ext)) {
                                        found = true;
                                        add(newMenuItem("InstantReverseJavaSource", null,
                                                LanguageManager.getInstance().translate("Instant Reverse Java Source"),
                                                IconLoader.load("icons/JALTATOR/toolbar/InstantReverse.png")));
                                        // The controller keeps the operation element the matching
                                        // reference was found under.
                                        findAction("InstantReverseJavaSource").setController(new InstantReverseJavaSourceAction(this, sourceClass));
                                        addSeparator();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base class's item is added in every case, after the Java-source item and its
        // separator when one was found.
        super.addInstantReverseItem(modelElement);
    }

    @Override
    protected void buildMenu(boolean readOnly) {
        // MessageMenuExtensions.handler sees this menu first. The combined-fragment and
        // branch-parent submenus are then added, all before anything the base class adds in
        // buildMenu.
        MessageMenuExtensions.handler.customize(this);
        LanguageManager languageManager = LanguageManager.getInstance();
        addCombinedFragmentMenu(languageManager);
        addBranchParentMenu(languageManager);
        super.buildMenu(readOnly);
    }

    /**
     * Looks at the whole diagram selection, not only this message: a single selected message
     * referenced by a DependencyLink whose property name is "messages" suppresses the submenu.
     */
    private void addCombinedFragmentMenu(LanguageManager languageManager) {
        // offer the menu only if none of the selected messages is referenced through "messages"
        DiagramElement[] elements = diagramElement.getDiagram().getSelectedElements();
        boolean addTransform = true;
        // Both loops test addTransform, so the scan stops at the first such link. Other reference
        // types are skipped, and a null reference iterator counts as no references.
        for (int i = 0; addTransform && i < elements.length; i++) {
            DiagramElement element = elements[i];
            if (element instanceof PolylineShape) {
                //loop over all references to this message
                Iterator refs = element.getModel().referencedByIterator();
                if (refs != null) {
                    while (addTransform && refs.hasNext()) {
                        Object ref = refs.next();
                        if (ref instanceof DependencyLink) {
                            addTransform = !"messages".equals(((DependencyLink) ref).getPropertyName());
                        }
                    }
                }
            }
        }

        if (addTransform) {
            // The submenu title is the translated word Create, a space, and the translated display
            // name that IconProvider gives for CombinedFragment.
            String metaInfo = languageManager.translate(IconProvider.getInstance().getDisplayName("CombinedFragment", false));
            JMenu fragmentMenu = newSubMenu("createCombinedFragment", null,
                    (new StringBuffer(languageManager.translate("Create"))).append(' ').append(metaInfo).toString());
            add(fragmentMenu);
            fragmentMenu.setIcon(IconLoader.load("icons/JALTATOR/diagram/sequencediagram/CombinedFragmentAlt.png"));

            // Twelve operator names. Each item uses the plain, untranslated name as both its label
            // and its action command, and all items share one listener, so the action command is
            // what tells them apart.
            String[] fragmentTypeNames = {"alt", "assert", "break", "consider", "critical", "ignore", "loop", "neg",
                    "opt", "par", "seq", "strict"};
            CreateCombinedFragmentListener listener = new CreateCombinedFragmentListener(this);
            for (int i = 0; i < fragmentTypeNames.length; i++) {
                String typeName = fragmentTypeNames[i];
                JMenuItem menuItem = new JMenuItem(typeName);
                fragmentMenu.add(menuItem);
                menuItem.setActionCommand(typeName);
                menuItem.addActionListener(listener);
            }
        }
    }

    /**
     * Offers a radio submenu for this message's branchParentMessage. The candidates are other
     * messages on the same from node with the same fromActivation, plus an <Unspecified> entry.
     */
    private void addBranchParentMenu(LanguageManager languageManager) {
        ModelElement3 message = diagramElement.getModel();
        ActionElement action = (ActionElement) message;
        // Only messages whose ActionElement kind is 0 get this submenu; any other kind returns
        // before the project is touched.
        if (action.getKind() != 0) {
            return;
        }

        Project2 project = diagramElement.getDiagram().getProject();
        // endUpdate runs in the finally only when beginUpdate returned false. This pairs it with
        // the begin made here and still runs it when an exception escapes.
        boolean projectOpen = project.beginUpdate();
        final String FROM_ACTIVATION = "fromActivation";
        final String BRANCH_PARENT_MESSAGE = "branchParentMessage";
        try {
            diagramElement.verifyAccess("0FcWrAtMl");
            ModelElement3 fromActivation = message.getModelPropertyAsMetaModelElement(FROM_ACTIVATION);
            // With no fromActivation, or no connectors on the shape's from node, no submenu is
            // added.
            if (fromActivation != null) {
                DiagramNode activation = ((PolylineShape) diagramElement).getFrom();
                int size = activation.getConnectorCount();
                if (size > 0) {
                    ArrayList branchParentMessages = new ArrayList(size);
                    ModelElement3 currentBranchParent = message.getModelPropertyAsMetaModelElement(BRANCH_PARENT_MESSAGE);

                    // find all messages that could be branch point for the message.
                    Iterator elements = activation.connectorIterator();
                    for (; elements.hasNext();) {
                        Object object = elements.next();
                        if (object instanceof PolylineShape) {
                            PolylineShape shape = (PolylineShape) object;
                            // A candidate is any other message shape on the from node whose
                            // fromActivation is the same object as this message's, compared by
                            // identity.
                            if (shape != diagramElement) {
                                ModelElement3 element = shape.getModel();
                                shape.verifyAccess("7UdFrDg2Pl");
                                if (element.getModelPropertyAsMetaModelElement(FROM_ACTIVATION) == fromActivation) {
                                    // Messages nested under this one, at any depth of the
                                    // parent-message chain, are left out.
                                    if (!isNestedUnder(element)) {
                                        branchParentMessages.add(shape);
                                    }
                                }
                            }
                        }
                    }

                    int messageCount = branchParentMessages.size();
                    if (messageCount > 0) {
                        if (messageCount > 1) {
                            // MessageComparator orders the candidates; a single candidate is left
                            // as is.
                            Collections.sort(branchParentMessages, new MessageComparator(this));
                        }
                        JMenu parentMenu = newSubMenu(BRANCH_PARENT_MESSAGE, null,
                                languageManager.translate("Branch Parent Message"));
                        parentMenu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));

                        BranchParentMessageListener listener = new BranchParentMessageListener(this, message);
                        for (PolylineShape shape : (ArrayList<PolylineShape>) branchParentMessages) {
                            ModelElement3 parent = shape.getModel();
                            String name = shape.getDisplayName();
                            // Ids are built from the display name, for example branchParentMessage
                            // followed by save, so candidates with equal display names get equal
                            // ids.
                            JRadioButtonMenuItem parentItem = newRadioItem((new StringBuffer()).append(BRANCH_PARENT_MESSAGE).append(name).toString(), BRANCH_PARENT_MESSAGE, name);
                            parentMenu.add(parentItem);
                            // The current parent is shown selected and gets no listener here. Each
                            // other candidate carries its model element as a client property under
                            // branchParentMessage for the listener.
                            if (parent == currentBranchParent) {
                                parentItem.setSelected(true);
                            } else {
                                parentItem.addActionListener(listener);
                                parentItem.putClientProperty(BRANCH_PARENT_MESSAGE, parent);
                            }
                        }
                        parentMenu.addSeparator();
                        JRadioButtonMenuItem noParent = newRadioItem((new StringBuffer()).append(BRANCH_PARENT_MESSAGE).append(languageManager.translate("<Unspecified>")).toString(),
                                BRANCH_PARENT_MESSAGE, languageManager.translate("<Unspecified>"));
                        parentMenu.add(noParent);
                        // <Unspecified> is selected when no parent is set; otherwise it gets the
                        // listener but, unlike the candidates, no client property.
                        if (null == currentBranchParent) {
                            noParent.setSelected(true);
                        } else {
                            noParent.addActionListener(listener);
                        }
                        // The submenu is added only when at least one candidate was found.
                        add(parentMenu);
                    }
                }
            }
        } finally {
            if (!projectOpen) {
                project.endUpdate();
            }
        }
    }

    /**
     * Walks the parent-message chain of childAction upward and returns true if it reaches this
     * menu's message. For example, C with parent B and B with parent this message gives true; the
     * walk ends false at a null parent.
     */
    private boolean isNestedUnder(ModelElement3 childAction) {
        ActionElement action = (ActionElement) childAction;
        ActionElement parent = action.getParentMessage();
        boolean result = false;
        if (parent != null) {
            if (parent == diagramElement.getModel()) {
                result = true;
            } else {
                result = isNestedUnder(parent);
            }
        }
        return result;
    }

    protected void clearState() {
    }

    @Override
    public JPopupMenu getPopupMenu() {
        return super.getPopupMenu();
    }

    @Override
    protected void addPresentationItems(JMenu menu, String prefix, LanguageManager languageManager) {
        super.addPresentationItems(menu, prefix, languageManager);
        // Presentation items for this message are appended after the base class's items.
        PresentationOptions.addItems(menu, prefix, diagramElement, null);
    }

    public SequenceMessageMenu(ApplicationContext applicationContext) {
        super(applicationContext);
    }

    public ModelElement3 getModelElement() {
        return diagramElement.getModel();
    }

    public DiagramElement getDiagramElement() {
        return diagramElement;
    }

    public boolean isReadOnly() {
        // The message counts as read-only exactly when its shape is locked.
        return ((PolylineShape) diagramElement).isLocked();
    }

    @Override
    protected void addSignatureOptions(JMenu menu, LanguageManager languageManager) {
        // The groups are added only when the diagram is a ContainerDiagramView: operation
        // signature, parameter names, parameter types, arguments and message name. Each group has
        // a titled separator, a Follow Diagram item with value 0, Show with 1 and Hide with 2, and
        // one action shared by its items. The base options follow in every case.
        Diagram2 diagram = diagramElement.getDiagram();
        if (diagram instanceof ContainerDiagramView) {
            ContainerDiagramView container = (ContainerDiagramView) diagram;
            // The diagram-level flags decide only whether the Follow Diagram label says Show or
            // Hide. The message's own int setting is passed to every item alongside that item's
            // value.
            boolean diagramShowOperations = container.isShowOperationSignature();
            boolean diagramShowParameterNames = container.isShowParameterNames();
            boolean diagramShowParameterTypes = container.isShowParameterTypes();
            boolean diagramShowArguments = container.isShowArguments();
            PolylineShape message = (PolylineShape) diagramElement;
            int showSignature = message.getShowOperationSignature();
            int showParameterName = message.getShowParameterNames();
            int showParameterType = message.getShowParameterTypes();
            int showArguments = message.getShowArguments();

            menu.add((new TitledSeparatorFactory()).createSeparator(languageManager.translate("Show Operation Signature")));
            ShowOperationSignatureAction showOperationSignatureAction = new ShowOperationSignatureAction(this);
            // For example, when the diagram shows signatures and the message is at 0, the first
            // item reads Follow Diagram (Show) and is built with current value 0 and item value 0.
            if (diagramShowOperations) {
                menu.add(newDefaultOptionItem(showSignature, 0, (new StringBuffer()).
                        append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Show")).append(')').toString(), null,
                        showOperationSignatureAction, "presentationOption", "ShowMessageOperationSignature"));
            } else {
                menu.add(newDefaultOptionItem(showSignature, 0, (new StringBuffer()).
                        append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Hide")).append(')').toString(), null,
                        showOperationSignatureAction, "presentationOption", "ShowMessageOperationSignature"));
            }
            menu.add(newOptionItem(showSignature, 1, languageManager.translate("Show"), null,
                    showOperationSignatureAction, "presentationOption", "ShowMessageOperationSignatureShow"));
            menu.add(newOptionItem(showSignature, 2, languageManager.translate("Hide"), null,
                    showOperationSignatureAction, "presentationOption", "ShowMessageOperationSignatureHide"));

            menu.add((new TitledSeparatorFactory()).createSeparator(languageManager.translate("Show Parameter Names In Operation Signature")));
            ShowParameterNamesAction showParameterNamesAction = new ShowParameterNamesAction(this);
            if (diagramShowParameterNames) {
                menu.add(newDefaultOptionItem(showParameterName, 0, (new StringBuffer()).
                        append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Show")).append(')').toString(), null,
                        showParameterNamesAction, "presentationOption", "ShowParameterNamesInMessageOperationSignature"));
            } else {
                menu.add(newDefaultOptionItem(showParameterName, 0, (new StringBuffer()).
                        append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Hide")).append(')').toString(), null,
                        showParameterNamesAction, "presentationOption", "ShowParameterNamesInMessageOperationSignature"));
            }
            menu.add(newOptionItem(showParameterName, 1, languageManager.translate("Show"), null,
                    showParameterNamesAction, "presentationOption", "ShowParameterNamesInMessageOperationSignatureShow"));
            menu.add(newOptionItem(showParameterName, 2, languageManager.translate("Hide"), null,
                    showParameterNamesAction, "presentationOption", "ShowParameterNamesInMessageOperationSignatureHide"));
            // Parameter types are added through the helper methods below, which build the same
            // separator and three items.
            addParameterTypeOptions(menu, languageManager, diagramShowParameterTypes, showParameterType);

            menu.add((new TitledSeparatorFactory()).createSeparator(languageManager.translate("Show Arguments In Operation Signature")));
            ShowArgumentsAction showArgumentsAction = new ShowArgumentsAction(this);
            if (diagramShowArguments) {
                menu.add(newDefaultOptionItem(showArguments, 0, (new StringBuffer()).
                        append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Show")).append(')').toString(), null,
                        showArgumentsAction, "presentationOption", "ShowArgumentsInMessageOperationSignature"));
            } else {
                menu.add(newDefaultOptionItem(showArguments, 0, (new StringBuffer()).
                        append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Hide")).append(')').toString(), null,
                        showArgumentsAction, "presentationOption", "ShowArgumentsInMessageOperationSignature"));
            }
            menu.add(newOptionItem(showArguments, 1, languageManager.translate("Show"), null,
                    showArgumentsAction, "presentationOption", "ShowArgumentsInMessageOperationSignatureShow"));
            menu.add(newOptionItem(showArguments, 2, languageManager.translate("Hide"), null,
                    showArgumentsAction, "presentationOption", "ShowArgumentsInMessageOperationSignatureHide"));

            // now the message name option
            addMessageNameOptions(menu, container, message);
        }
        super.addSignatureOptions(menu, languageManager);
    }

    /**
     * Same layout as the other groups, but the labels come from the static Translator. The Follow
     * Diagram label reflects ComponentDescriptor.isShowMessageName for the container.
     */
    private void addMessageNameOptions(JMenu menu, ContainerDiagramView container, PolylineShape message) {
        addMessageNameHeader(menu);
        VPContextActionController action = createMessageNameAction();
        int showMessageName = message.getShowMessageName();
        addMessageNameFollowItems(menu, action, container, message, showMessageName);
        addMessageNameShowItem(menu, showMessageName, action);
        addMessageNameHideItem(menu, showMessageName, action);
    }

    /**
     * Header, then the Follow Diagram, Show and Hide items, all sharing one
     * ShowParameterTypesAction.
     */
    private void addParameterTypeOptions(JMenu menu, LanguageManager languageManager, boolean diagramShowParameterTypes, int showParameterType) {
        addParameterTypesHeader(menu, languageManager);
        VPContextActionController action = createParameterTypesAction();
        addParameterTypesFollowItems(menu, languageManager, diagramShowParameterTypes, showParameterType, action);
        addParameterTypesShowItem(menu, languageManager, showParameterType, action);
        addParameterTypesHideItem(menu, languageManager, showParameterType, action);
    }

    private static void addParameterTypesHeader(JMenu menu, LanguageManager languageManager) {
        String label = languageManager.translate("Show Parameter Types In Operation Signature");
        menu.add((new TitledSeparatorFactory()).createSeparator(label));
    }

    private static void addMessageNameHeader(JMenu menu) {
        String label = Translator.translate("Show Message Name");
        menu.add((new TitledSeparatorFactory()).createSeparator(label));
    }

    private void addParameterTypesHideItem(JMenu menu, LanguageManager languageManager, int showParameterType, VPContextActionController action) {
        menu.add(newOptionItem(showParameterType, 2, languageManager.translate("Hide"), null, action, "presentationOption", "ShowParameterTypesInMessageOperationSignatureHide"));
    }

    private void addParameterTypesShowItem(JMenu menu, LanguageManager languageManager, int showParameterType, VPContextActionController action) {
        menu.add(newOptionItem(showParameterType, 1, languageManager.translate("Show"), null, action, "presentationOption", "ShowParameterTypesInMessageOperationSignatureShow"));
    }

    private void addMessageNameShowItem(JMenu menu, int showMessageName, VPContextActionController action) {
        menu.add(newOptionItem(showMessageName, 1, Translator.translate("Show"), null, action, "presentationOption", "ShowMessageNameShow"));
    }

    private void addMessageNameHideItem(JMenu menu, int showMessageName, VPContextActionController action) {
        menu.add(newOptionItem(showMessageName, 2, Translator.translate("Hide"), null, action, "presentationOption", "ShowMessageNameHide"));
    }

    /**
     * The diagram's parameter-type flag only picks the Follow Diagram label; both branches build
     * the item with value 0 and the same id.
     */
    private void addParameterTypesFollowItems(JMenu menu, LanguageManager languageManager, boolean diagramShowParameterTypes, int showParameterType, VPContextActionController action) {
        if (diagramShowParameterTypes) {
            addParameterTypesShowFollow(menu, languageManager, showParameterType, action);
        } else {
            addParameterTypesHideFollow(menu, languageManager, showParameterType, action);
        }
    }

    private void addMessageNameFollowItems(JMenu menu, VPContextActionController action, ContainerDiagramView container, PolylineShape message, int showMessageName) {
        if (ComponentDescriptor.isShowMessageName(container)) {
            addMessageNameShowFollow(menu, showMessageName, action);
        } else {
            addMessageNameHideFollow(menu, showMessageName, action);
        }
    }

    private void addParameterTypesHideFollow(JMenu menu, LanguageManager languageManager, int showParameterType, VPContextActionController action) {
        menu.add(newDefaultOptionItem(showParameterType, 0, (new StringBuffer()).append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Hide")).append(')').toString(), null, action, "presentationOption", "ShowParameterTypesInMessageOperationSignature"));
    }

    private void addMessageNameHideFollow(JMenu menu, int showMessageName, VPContextActionController action) {
        menu.add(newDefaultOptionItem(showMessageName, 0, (new StringBuffer()).append(Translator.translate("Follow Diagram")).append(" (").append(Translator.translate("Hide")).append(')').toString(), null, action, "presentationOption", "ShowMessageNameFollowDiagram"));
    }

    private void addParameterTypesShowFollow(JMenu menu, LanguageManager languageManager, int showParameterType, VPContextActionController action) {
        menu.add(newDefaultOptionItem(showParameterType, 0, (new StringBuffer()).append(languageManager.translate("Follow Diagram")).append(" (").append(languageManager.translate("Show")).append(')').toString(), null, action, "presentationOption", "ShowParameterTypesInMessageOperationSignature"));
    }

    private void addMessageNameShowFollow(JMenu menu, int showMessageName, VPContextActionController action) {
        menu.add(newDefaultOptionItem(showMessageName, 0, (new StringBuffer()).append(Translator.translate("Follow Diagram")).append(" (").append(Translator.translate("Show")).append(')').toString(), null, action, "presentationOption", "ShowMessageNameFollowDiagram"));
    }

    private VPContextActionController createParameterTypesAction() {
        return new ShowParameterTypesAction(this);
    }

    private VPContextActionController createMessageNameAction() {
        return new ShowMessageNameAction(this);
    }

    /**
     * Parses the chosen item's action command into the value to store. For example, a command of
     * "2" yields a task that sets parameter types to 2, the value the Hide item is built with. A
     * non-numeric command throws NumberFormatException.
     */
    Markable createParameterTypesCommand(ActionEvent action) {
        int idx = Integer.parseInt(action.getActionCommand());
        return (new ShowParameterTypesTask(this, idx));
    }

    /**
     * Same parsing for the message-name group; the parsed int is handed to ShowMessageNameTask
     * unchanged.
     */
    Markable createMessageNameCommand(ActionEvent action) {
        int idx = Integer.parseInt(action.getActionCommand());
        return (new ShowMessageNameTask(this, idx));
    }

    /**
     * Public wrappers that expose the base class's protected item factories, invoker and action
     * lookup to callers outside the class hierarchy.
     */
    public JCheckBoxMenuItem createCheckBoxItem(String id, String actionGroup, String label) {
        return super.newCheckBoxItem(id, actionGroup, label);
    }

    public JRadioButtonMenuItem createRadioItem(String id, String actionGroup, String label) {
        return super.newRadioItem(id, actionGroup, label);
    }

    public JMenu createSubMenu(String id, String actionGroup, String label) {
        return newSubMenu(id, actionGroup, label);
    }

    public JMenuItem createMenuItem(String id, String actionGroup, String label, Icon icon) {
        return super.newMenuItem(id, actionGroup, label, icon);
    }

    public Component getParentComponent() {
        return getInvoker();
    }

    /**
     * Binds the callback by giving the action registered under id a MenuItemActionAdapter
     * controller that wraps it with this menu.
     */
    public void addMenuItemAction(JMenuItem menuItem, String id, MenuItemHandler callback) {
        findAction(id).setController(new MenuItemActionAdapter(this, callback));
    }

    public MenuKit getAction(String id) {
        return findAction(id);
    }

}
