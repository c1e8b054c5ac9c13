/*
 * Produces the Java source of a Swing frame for stepping a state machine through its transitions,
 * one member-sized string per method, for a caller to join into one class. The generated
 * constructor fills _stateMap, mapping each state to its Transition fields, then calls initUI,
 * reset and setVisible in that order. A Proceed click runs the selected Transition's proceed,
 * which calls the matching operation, and processTransition then rebuilds the state text and the
 * options from _stateMap. Fragments refer to one another by name, so field names from
 * TransitionAnalyzer.nameOf and the implementation name must be passed consistently.
 */
package codegen.swing;

import java.util.Iterator;

import app.statemachine.CodeGenerator;
import app.statemachine.CodeWriter;
import app.statemachine.SmFileWriter;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.model.Classifier3;
import app.model.CompositeElement2;
import app.model.ModelOperation;

/**
 * <summary>
 * Java code generator : Generates all java interface-related sources.
 * </summary>
 */
class SwingUiGenerator {

    /**
     * Builds the name of the generated implementation field by prefixing an underscore, lowering
     * the first letter and then replacing any character that cannot be part of a Java identifier.
     * Example: "Door Lock" gives "_door Lock" and then "_door_Lock". An empty argument throws
     * StringIndexOutOfBoundsException from substring(0, 1).
     */
    static String toFieldName(String aFieldName) {
        return sanitizeIdentifier("_" + aFieldName.substring(0, 1).toLowerCase() + aFieldName.substring(1));
    }

    /**
     * Prefixes "a" to form a parameter name in generated methods, so "Door" becomes "aDoor"; the
     * result is sanitized the same way as field names.
     */
    private static String toParameterName(String aParameterName) {
        return sanitizeIdentifier("a" + aParameterName);
    }

    /**
     * Appends "Sample" to an operation name and sanitizes it, so "open" becomes "openSample".
     */
    static String toSampleName(String aOperationName) {
        return sanitizeIdentifier(aOperationName + "Sample");
    }

    /**
     * Walks the string one character at a time, keeping each character that
     * Character.isJavaIdentifierPart accepts and writing an underscore in place of any other, so
     * the output has the same length as the input. Example: "a-b c" becomes "a_b_c". An empty
     * input returns an empty string.
     */
    private static String sanitizeIdentifier(String aIdentifier) {
        String lBuffer = "";
        for(int i=0; i<aIdentifier.length(); i++) {
            char lChar = aIdentifier.charAt(i);
            if(Character.isJavaIdentifierPart(lChar)) {
                lBuffer += lChar + "";
            } else {
                lBuffer += "_";
            }
        }
        return lBuffer;
    }

    /**
     * Emits the member fields of the generated frame: the state map, one Transition field per
     * outgoing transition of each state, the Swing widgets that initUI assigns, the implementation
     * object typed by aImplementationName under aFieldName, and the selected transition.
     * Transition fields are visited in the same analyzer order as generateStateMap and named by
     * the same nameOf call, which is what lets the map's array entries refer to them.
     */
    static String generateClassFields(String aImplementationName, String aFieldName, TransitionAnalyzer aTransitionAnalyzer) {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);

        // Map of the transitions per state.
        lCodeWriter.appendLine("private java.util.Map _stateMap;", true);

        // Generate buttons..
        Iterator lIterator = aTransitionAnalyzer.reverseStates();
        // Outer loop over states and inner loop over each state's transitions; a state with no
        // transitions adds no field here but still gets an empty array in generateStateMap.
        while(lIterator.hasNext()) {
            Classifier3 lvFromState = (Classifier3) lIterator.next();

            // One field for each transition of this state.
            Iterator lInputTransitionIterator = aTransitionAnalyzer.reverseTransitions(lvFromState);
            while(lInputTransitionIterator.hasNext()) {
                CompositeElement2 lvTransition = (CompositeElement2) lInputTransitionIterator.next();

                // Each transition field carries its own initializer, and Java runs field
                // initializers before the rest of a constructor body, so these Transition
                // components already exist when the constructor fills _stateMap with them.
                lCodeWriter.appendLine(generateTransitionField(lvFromState, lvTransition, aTransitionAnalyzer));
            }
        }

        lCodeWriter.appendLine("");
        // These widget fields stay null until the generated initUI runs; reset and updateOptions
        // use them, which is why the constructor calls initUI before reset.
        lCodeWriter.appendLine("private javax.swing.JTextField _currentState;", true);
        lCodeWriter.appendLine("private javax.swing.JButton _processButton;", true);
        lCodeWriter.appendLine("private javax.swing.JTextArea _log;", true);
        lCodeWriter.appendLine("private javax.swing.ButtonGroup _optionGroup;", true);
        lCodeWriter.appendLine("private javax.swing.JComponent _optionPane;", true);

        lCodeWriter.appendLine("");
        // The implementation field is declared with the caller's type and name and is read back
        // through the getter from generateGetter.
        lCodeWriter.append("private ", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append(" ");
        lCodeWriter.append(aFieldName);
        lCodeWriter.appendLine(";");
        // Like the other fragments, the result ends without a trailing line break, leaving
        // separation between fragments to the caller.
        lCodeWriter.append("private Transition _selectedTransition;", true);

        return lCodeWriter.toString();
    }

    /**
     * Emits the public no-argument constructor of the frame. The state map is created and filled
     * first, then the UI is built, then reset creates the implementation object and shows its
     * state, and only then is the frame made visible. The state machine's name serves as the
     * context name in the map keys.
     */
    static String generateConstructor(ModelElement3 aStateMachine, String aImplementationName, TransitionAnalyzer aTransitionAnalyzer) {
        String lContextName = aStateMachine.getName();

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("public ", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("() {");
        lCodeWriter.indent();

        // The HashMap has to exist before the put statements that generateStateMap appends right
        // after this line.
        lCodeWriter.appendLine("_stateMap = new java.util.HashMap();", true);
        lCodeWriter.append(generateStateMap(lContextName, aTransitionAnalyzer));

        lCodeWriter.appendLine("");
        // Order matters: reset calls clearLog and updateOptions, which touch _log, _optionGroup,
        // _optionPane and _processButton, all created in initUI.
        lCodeWriter.appendLine("initUI();", true);
        lCodeWriter.appendLine("reset();", true);
        lCodeWriter.appendLine("setVisible(true);", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);

        return lCodeWriter.toString();
    }

    /**
     * Emits one _stateMap.put statement per state at indent level 2, inside the constructor body,
     * mapping the state constant to an array of that state's transition fields. Example: state S
     * of context Door with transitions named t1 and t2 yields _stateMap.put(DoorContext.DoorFSM.S,
     * new Transition[] { t1, t2 });, and a state without transitions yields an empty array
     * initializer.
     */
    private static String generateStateMap(String aContextName, TransitionAnalyzer aTransitionAnalyzer) {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(2);

        // One map entry per state..
        Iterator lIterator = aTransitionAnalyzer.reverseStates();
        while(lIterator.hasNext()) {
            Classifier3 lvFromState = (Classifier3) lIterator.next();

            // Map the state to the fields of its transitions.
            lCodeWriter.append("_stateMap.put(", true);
            // The key is the context name plus Context, then the context name plus FSM, then the
            // state name from SmFileWriter.sanitizeName; updateOptions looks options up with
            // getContext().getState(), so that value must equal this key for options to appear.
            lCodeWriter.append(aContextName);
            lCodeWriter.append("Context.");
            lCodeWriter.append(aContextName);
            lCodeWriter.append("FSM.");
            lCodeWriter.append(SmFileWriter.sanitizeName(lvFromState));
            lCodeWriter.append(", new Transition[] {");

            String lButtonArray = "";
            int lOptionCount = 0;
            Iterator lInputTransitionIterator = aTransitionAnalyzer.reverseTransitions(lvFromState);
            while(lInputTransitionIterator.hasNext()) {
                CompositeElement2 lvTransition = (CompositeElement2) lInputTransitionIterator.next();
                // A comma goes before every entry except the first, and each entry is preceded by
                // a space, giving " t1, t2".
                if(lOptionCount != 0) {
                    lButtonArray += ",";
                }
                lButtonArray += " " + aTransitionAnalyzer.nameOf(lvFromState, lvTransition);
                lOptionCount++;
            }
            // The closing space is added only when there was at least one entry, so the empty case
            // stays as {}.
            if(lOptionCount > 0) {
                lButtonArray += " ";
            }
            lCodeWriter.append(lButtonArray);

            lCodeWriter.appendLine("});");
        }

        return lCodeWriter.toString();
    }

    /**
     * Emits initUI, which builds the whole window: a left column with the current-state field, the
     * scrollable option pane with a Proceed button, and the log; a right column with the diagram
     * image and Reset and Exit buttons; both held in a split pane. It assigns the widget fields
     * declared by generateClassFields and wires the buttons to processTransition, reset and
     * System.exit. aContextName becomes the window title.
     */
    static String generateInitUI(String aContextName) {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("protected void initUI() {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("_currentState = new javax.swing.JTextField();", true);
        lCodeWriter.appendLine("_currentState.setEditable(false);", true);

        // JComponent is abstract, so each plain container in the generated code is an empty
        // anonymous subclass.
        lCodeWriter.appendLine("javax.swing.JComponent lStateComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lStateComponent.setLayout(new java.awt.BorderLayout(5, 5));", true);
        lCodeWriter.appendLine("lStateComponent.add(new javax.swing.JLabel(\"Current state:\"), java.awt.BorderLayout.WEST);", true);
        lCodeWriter.appendLine("lStateComponent.add(_currentState, java.awt.BorderLayout.CENTER);", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("_optionGroup = new javax.swing.ButtonGroup();", true);
        lCodeWriter.appendLine("_optionPane = new javax.swing.JComponent() {};", true);
        // OptionLayout is the inner class emitted by generateOptionLayout; it stacks the
        // Transition rows from top to bottom.
        lCodeWriter.appendLine("_optionPane.setLayout(new OptionLayout());", true);
        lCodeWriter.appendLine("javax.swing.JScrollPane lOptionScrollPane = new javax.swing.JScrollPane(_optionPane);", true);
        lCodeWriter.appendLine("lOptionScrollPane.setBorder(javax.swing.BorderFactory.createLoweredBevelBorder());", true);

        // Proceed runs processTransition on the selected option; updateOptions enables or disables
        // this button.
        lCodeWriter.appendLine("_processButton = new javax.swing.JButton(\"Proceed\");", true);
        lCodeWriter.appendLine("_processButton.addActionListener(new java.awt.event.ActionListener() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("processTransition();", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("});", true);

        lCodeWriter.appendLine("javax.swing.JComponent lProcessComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lProcessComponent.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));", true);
        lCodeWriter.appendLine("lProcessComponent.add(_processButton);", true);


        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("javax.swing.JComponent lOptionComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lOptionComponent.setLayout(new java.awt.BorderLayout(5, 5));", true);
        lCodeWriter.appendLine("lOptionComponent.add(new javax.swing.JLabel(\"Please select the next transition:\"), java.awt.BorderLayout.NORTH);", true);
        lCodeWriter.appendLine("lOptionComponent.add(lOptionScrollPane, java.awt.BorderLayout.CENTER);", true);
        lCodeWriter.appendLine("lOptionComponent.add(lProcessComponent, java.awt.BorderLayout.SOUTH);", true);


        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("_log = new javax.swing.JTextArea();", true);
        lCodeWriter.appendLine("_log.setEditable(false);", true);
        lCodeWriter.appendLine("javax.swing.JScrollPane lLogScrollPane = new javax.swing.JScrollPane(_log);", true);
        // Setting a size and copying it as the preferred size gives the log area a preferred
        // height of 150 pixels in the south slot of the left column.
        lCodeWriter.appendLine("lLogScrollPane.setSize(200, 150);", true);
        lCodeWriter.appendLine("lLogScrollPane.setPreferredSize(lLogScrollPane.getSize());", true);
        lCodeWriter.appendLine("javax.swing.JComponent lLogComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lLogComponent.setLayout(new java.awt.BorderLayout(5, 5));", true);
        lCodeWriter.appendLine("lLogComponent.add(new javax.swing.JLabel(\"Log:\"), java.awt.BorderLayout.NORTH);", true);
        lCodeWriter.appendLine("lLogComponent.add(lLogScrollPane, java.awt.BorderLayout.CENTER);", true);

        lCodeWriter.appendLine("");
        // The 5-pixel right padding here and the 5-pixel left padding of the right column leave 5
        // pixels on each side of the split pane divider.
        lCodeWriter.appendLine("javax.swing.JComponent lLeftComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lLeftComponent.setLayout(new java.awt.BorderLayout(5, 5));", true);
        lCodeWriter.appendLine("lLeftComponent.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 5));", true);
        lCodeWriter.appendLine("lLeftComponent.add(lStateComponent, java.awt.BorderLayout.NORTH);", true);
        lCodeWriter.appendLine("lLeftComponent.add(lOptionComponent, java.awt.BorderLayout.CENTER);", true);
        lCodeWriter.appendLine("lLeftComponent.add(lLogComponent, java.awt.BorderLayout.SOUTH);", true);


        lCodeWriter.appendLine("");
        // The diagram label supports drag-to-scroll: the press point is stored, and each drag
        // event scrolls by the distance from that point to the pointer.
        lCodeWriter.appendLine("javax.swing.JLabel lDiagram = new javax.swing.JLabel() {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("private java.awt.Point _pressedLocation;", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("protected void processMouseEvent(java.awt.event.MouseEvent aMouseEvent) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("switch (aMouseEvent.getID()) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("case java.awt.event.MouseEvent.MOUSE_PRESSED:", true);
        lCodeWriter.indent();
        // The press location is kept until release and serves as the reference point for every
        // drag event in between.
        lCodeWriter.appendLine("_pressedLocation = aMouseEvent.getPoint();", true);
        lCodeWriter.appendLine("break;", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("case java.awt.event.MouseEvent.MOUSE_RELEASED:", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("_pressedLocation = null;", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("break;", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("super.processMouseEvent(aMouseEvent);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("protected void processMouseMotionEvent(java.awt.event.MouseEvent aMouseEvent) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("if (aMouseEvent.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("java.awt.Rectangle lVisibleRectangle = getVisibleRect();", true);
        lCodeWriter.appendLine("java.awt.Point lLocation = aMouseEvent.getPoint();", true);
        // The offset is press point minus current point, so moving the pointer left scrolls right.
        // Example: press at (100, 100) and pointer at (90, 95) give offsets 10 and 5, and a
        // visible rectangle (0, 0, 200, 150) is asked to become (10, 5, 210, 155); the stored
        // press point is not updated during the drag.
        lCodeWriter.appendLine("int lDragX = (int) _pressedLocation.getX() - (int) lLocation.getX();", true);
        lCodeWriter.appendLine("int lDragY = (int) _pressedLocation.getY() - (int) lLocation.getY();", true);
        lCodeWriter.appendLine("java.awt.Rectangle lNewVisibleRectangle = new java.awt.Rectangle((int) lVisibleRectangle.getX() + lDragX, (int) lVisibleRectangle.getY() + lDragY, (int) lVisibleRectangle.getWidth() + lDragX, (int) lVisibleRectangle.getHeight() + lDragY);", true);
        lCodeWriter.appendLine("scrollRectToVisible(lNewVisibleRectangle);", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("super.processMouseMotionEvent(aMouseEvent);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("};", true);
        // Autoscrolls lets Swing keep scrolling the label while the pointer is dragged outside its
        // visible part.
        lCodeWriter.appendLine("lDiagram.setAutoscrolls(true);", true);
        // The image is looked up as the class-path resource diagram.png through the generated
        // class's class loader.
        lCodeWriter.append("javax.swing.ImageIcon lImageIcon = new javax.swing.ImageIcon(getClass().getClassLoader().getResource(\"", true);
        lCodeWriter.append("diagram.png");
        lCodeWriter.appendLine("\"));");
        lCodeWriter.appendLine("lDiagram.setIcon(lImageIcon);", true);
        lCodeWriter.appendLine("javax.swing.JScrollPane lDiagramScrollPane = new javax.swing.JScrollPane(lDiagram);", true);
        lCodeWriter.appendLine("lDiagramScrollPane.setBorder(javax.swing.BorderFactory.createEtchedBorder());", true);

        lCodeWriter.appendLine("javax.swing.JButton lResetButton = new javax.swing.JButton(\"Reset\");", true);
        lCodeWriter.appendLine("lResetButton.addActionListener(new java.awt.event.ActionListener() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("reset();", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("});", true);

        lCodeWriter.appendLine("javax.swing.JButton lExitButton = new javax.swing.JButton(\"Exit\");", true);
        lCodeWriter.appendLine("lExitButton.addActionListener(new java.awt.event.ActionListener() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {", true);
        lCodeWriter.indent();

        // Exit ends the JVM with status 0, the same effect as closing the window under the
        // EXIT_ON_CLOSE setting below.
        lCodeWriter.appendLine("System.exit(0);", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("});", true);

        lCodeWriter.appendLine("javax.swing.JComponent lButtonComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lButtonComponent.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 5, 0));", true);
        lCodeWriter.appendLine("lButtonComponent.add(lResetButton);", true);
        lCodeWriter.appendLine("lButtonComponent.add(lExitButton);", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("javax.swing.JComponent lRightComponent = new javax.swing.JComponent() {};", true);
        lCodeWriter.appendLine("lRightComponent.setLayout(new java.awt.BorderLayout(5, 5));", true);
        lCodeWriter.appendLine("lRightComponent.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 5, 0, 0));", true);
        lCodeWriter.appendLine("lRightComponent.add(new javax.swing.JLabel(\"State Diagram\", javax.swing.JLabel.CENTER), java.awt.BorderLayout.NORTH);", true);
        lCodeWriter.appendLine("lRightComponent.add(lDiagramScrollPane, java.awt.BorderLayout.CENTER);", true);
        lCodeWriter.appendLine("lRightComponent.add(lButtonComponent, java.awt.BorderLayout.SOUTH);", true);

        lCodeWriter.appendLine("");
        // The divider sits 300 pixels from the left, leaving the rest of the 800-pixel-wide frame
        // to the diagram side.
        lCodeWriter.appendLine("javax.swing.JSplitPane lSplitPane = new javax.swing.JSplitPane();", true);
        lCodeWriter.appendLine("lSplitPane.setBorder(javax.swing.BorderFactory.createEmptyBorder());", true);
        lCodeWriter.appendLine("lSplitPane.setDividerSize(5);", true);
        lCodeWriter.appendLine("lSplitPane.setDividerLocation(300);", true);
        lCodeWriter.appendLine("lSplitPane.setLeftComponent(lLeftComponent);", true);
        lCodeWriter.appendLine("lSplitPane.setRightComponent(lRightComponent);", true);

        lCodeWriter.appendLine("");
        // The content pane is cast to JComponent so that setBorder can be called on it.
        lCodeWriter.appendLine("javax.swing.JComponent lContainer = (javax.swing.JComponent) getContentPane();", true);
        lCodeWriter.appendLine("lContainer.setLayout(new java.awt.BorderLayout(5, 5));", true);
        lCodeWriter.appendLine("lContainer.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));", true);
        lCodeWriter.appendLine("lContainer.add(lSplitPane, java.awt.BorderLayout.CENTER);", true);

        lCodeWriter.appendLine("");
        lCodeWriter.append("setTitle(\"", true);
        lCodeWriter.append(aContextName);
        lCodeWriter.appendLine("\");");
        lCodeWriter.appendLine("setDefaultCloseOperation(EXIT_ON_CLOSE);", true);
        lCodeWriter.appendLine("setSize(800, 500);", true);
        lCodeWriter.appendLine("setPreferredSize(getSize());", true);
        lCodeWriter.appendLine("java.awt.Dimension lScreenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();", true);
        // Centers the fixed 800 by 500 frame on the screen. Example: on a 1920 by 1080 screen the
        // location is ((1920 - 800) / 2, (1080 - 500) / 2) = (560, 290).
        lCodeWriter.appendLine("setLocation(((int) lScreenSize.getWidth() - 800) / 2, ((int) lScreenSize.getHeight() - 500) / 2);", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Drops the first character and upper-cases the second, so "_door" becomes "Door". This
     * reverses toFieldName, so a field named toFieldName("Door") gets accessors getDoor and
     * setDoor, the names generateReset and generateProcessTransition call by joining get or set
     * with the implementation name; the round trip gives back the original only when its first
     * letter is upper case. Input shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    private static String capitalizeSecondChar(String aFieldName) {
        return aFieldName.substring(1, 2).toUpperCase() + aFieldName.substring(2);
    }

    /**
     * Emits a protected setter for the implementation field. Example: aImplementationName Door and
     * aFieldName _door give protected void setDoor(Door aDoor) { _door = aDoor; }, the parameter
     * name coming from toParameterName of the derived method name.
     */
    static String generateSetter(String aImplementationName, String aFieldName) {
        String lMethodName = capitalizeSecondChar(aFieldName);
        String lMethodParameterName = toParameterName(lMethodName);
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("protected void set", true);
        lCodeWriter.append(lMethodName);
        lCodeWriter.append("(");
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append(" ");
        lCodeWriter.append(lMethodParameterName);
        lCodeWriter.appendLine(") {");
        lCodeWriter.indent();
        lCodeWriter.append(aFieldName, true);
        lCodeWriter.append(" = ");
        lCodeWriter.append(lMethodParameterName);
        lCodeWriter.appendLine(";");
        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits the matching protected getter, for example protected Door getDoor() { return _door; }.
     */
    static String generateGetter(String aImplementationName, String aFieldName) {
        String lMethodName = capitalizeSecondChar(aFieldName);
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("protected ", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append(" get");
        lCodeWriter.append(lMethodName);
        lCodeWriter.appendLine("() {");
        lCodeWriter.indent();
        lCodeWriter.append("return ", true);
        lCodeWriter.append(aFieldName);
        lCodeWriter.appendLine(";");
        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits showState, which copies the name of the implementation's current state, reached
     * through getContext().getState(), into the read-only state field.
     */
    static String generateShowState(String aImplementationName) {
        String lMethodParameterName = toParameterName(aImplementationName);

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("protected void showState(", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append(" ");
        lCodeWriter.append(lMethodParameterName);
        lCodeWriter.appendLine(") {");
        lCodeWriter.indent();
        lCodeWriter.append("_currentState.setText(", true);
        lCodeWriter.append(lMethodParameterName);
        lCodeWriter.appendLine(".getContext().getState().getName());");
        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits updateOptions, which rebuilds the option pane for the current state: it looks up the
     * state's Transition array in _stateMap, detaches all radio buttons from the group and all
     * rows from the pane, then adds each row back with its fields reset by clear, preselects the
     * first row and enables Proceed. A state with no map entry leaves the pane empty and disables
     * Proceed; revalidate and repaint make the changed children show up.
     */
    static String generateUpdateOptions(String aImplementationName) {
        String lMethodParameterName = toParameterName(aImplementationName);

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("protected void updateOptions(", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append(" ");
        lCodeWriter.append(lMethodParameterName);
        lCodeWriter.appendLine(") {");
        lCodeWriter.indent();
        lCodeWriter.append("Transition[] lTransitions = (Transition[]) _stateMap.get(", true);
        lCodeWriter.append(lMethodParameterName);
        lCodeWriter.appendLine(".getContext().getState());");
        // The group's buttons are first copied into a list with Collections.list, so removing them
        // from the group does not disturb the enumeration being walked.
        lCodeWriter.appendLine("java.util.Enumeration lButtons = java.util.Collections.enumeration(java.util.Collections.list(_optionGroup.getElements()));", true);
        lCodeWriter.appendLine("while (lButtons.hasMoreElements()) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("javax.swing.AbstractButton lButton = (javax.swing.AbstractButton) lButtons.nextElement();", true);
        lCodeWriter.appendLine("_optionGroup.remove(lButton);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("_optionPane.removeAll();", true);
        lCodeWriter.appendLine("if (lTransitions != null) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("for (int i = 0; i < lTransitions.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("_optionGroup.add(lTransitions[i].getButton());", true);
        lCodeWriter.appendLine("lTransitions[i].clear();", true);
        lCodeWriter.appendLine("_optionPane.add(lTransitions[i]);", true);
        // Selecting the first row both checks its radio button and records it as the selected
        // transition, so Proceed acts on it without a click.
        lCodeWriter.appendLine("if (lTransitions.length > 0) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("lTransitions[0].getButton().setSelected(true);", true);
        lCodeWriter.appendLine("setSelectedTransition(lTransitions[0]);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("_processButton.setEnabled(true);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("} else {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("_processButton.setEnabled(false);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("_optionPane.revalidate();", true);
        lCodeWriter.appendLine("_optionPane.repaint();", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }


    /**
     * Emits clearLog, which empties the log text area; reset calls it before creating a new
     * implementation object.
     */
    static String generateClearLog() {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("protected void clearLog() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("_log.setText(\"\");", true);
        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }


    /**
     * Emits addLog, which appends one line to the log and moves the caret to the end so the scroll
     * pane follows the newest text.
     */
    static String generateAddLog() {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("protected void addLog(String aLog) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("_log.append(aLog);", true);
        lCodeWriter.appendLine("_log.append(\"\\n\");", true);
        // Because a newline is appended just before, the text length is at least 1 and the caret
        // index length - 1 is never negative.
        lCodeWriter.appendLine("_log.setCaretPosition(_log.getText().length() - 1);", true);
        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits processTransition, the Proceed action. It takes the selected Transition and calls its
     * proceed with the implementation object and the current texts of its parameter fields; with
     * nothing selected it does nothing. Afterwards the selection is cleared and the state text and
     * options are rebuilt for the state the machine is now in.
     */
    static String generateProcessTransition(String aImplementationName) {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("protected void processTransition() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("Transition lTransition = getSelectedTransition();", true);
        lCodeWriter.appendLine("if (lTransition != null) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("try {", true);
        lCodeWriter.indent();
        lCodeWriter.append("lTransition.proceed(get", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("(), lTransition.getArguments());");
        lCodeWriter.outdent();
        // Any Throwable, including a NumberFormatException from converting a field's text in a
        // Transition subclass, is shown in an error dialog titled like the frame instead of
        // propagating out of the button's action listener.
        lCodeWriter.appendLine("} catch (Throwable aThrowable) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("javax.swing.JOptionPane.showMessageDialog(this, aThrowable.toString(), getTitle(), javax.swing.JOptionPane.ERROR_MESSAGE);", true);
        lCodeWriter.outdent();
        // The finally block refreshes the display even after a failure, so the options match the
        // machine's state after every Proceed.
        lCodeWriter.appendLine("} finally {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("setSelectedTransition(null);", true);
        lCodeWriter.append("showState(get", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("());");
        lCodeWriter.append("updateOptions(get", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("());");
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }
    /**
     * Emits reset, used by the constructor and by the Reset button. It clears the log, stores a
     * fresh implementation object through the setter, shows its state and options, and then turns
     * on the context's debug output, sending it into the log area one character at a time.
     */
    static String generateReset(String aImplementationName) {

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("public void reset() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("clearLog();", true);
        // The new object is created with a no-argument constructor of the implementation type, so
        // that type needs one.
        lCodeWriter.append("set", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append("(new ");
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("());");
        lCodeWriter.append("showState(get", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("());");
        lCodeWriter.append("updateOptions(get", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("());");
        // The field is named here through toFieldName, while the getter and setter were named from
        // aFieldName; both have to denote the same field for the generated class to compile.
        lCodeWriter.append(toFieldName(aImplementationName), true);
        lCodeWriter.appendLine(".getContext().setDebugFlag(true);");
        lCodeWriter.append(toFieldName(aImplementationName), true);
        lCodeWriter.appendLine(".getContext().setDebugStream(new java.io.PrintStream(new java.io.OutputStream() {");
        lCodeWriter.indent();
        lCodeWriter.appendLine("public void write(int i) throws java.io.IOException {", true);
        lCodeWriter.indent();
        // Each value written to the debug stream is cast to char and appended to the log, so debug
        // output from the context appears in the log as it is written.
        lCodeWriter.appendLine("_log.append(\"\" + (char) i);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}));", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits main, which only constructs the frame; the constructor itself builds the UI, resets
     * the machine and shows the window.
     */
    static String generateMain(String aImplementationName) {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("public static void main(String[] aArguments) {", true);
        lCodeWriter.indent();
        lCodeWriter.append("new ", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.appendLine("();");

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits OptionLayout, a LayoutManager that places the container's children in one column, each
     * at x = 0 with its own preferred size, one under another. It keeps no state, so the add and
     * remove hooks are empty.
     */
    static String generateOptionLayout() {
        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("protected class OptionLayout implements java.awt.LayoutManager {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("public void addLayoutComponent(String aName, java.awt.Component aComponent) {}", true);
        lCodeWriter.appendLine("");

        lCodeWriter.appendLine("public void layoutContainer(java.awt.Container aParent) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("java.awt.Component[] lComponents = aParent.getComponents();", true);
        lCodeWriter.appendLine("int lX = 0;", true);
        lCodeWriter.appendLine("int lY = 0;", true);
        lCodeWriter.appendLine("for (int i = 0; i < lComponents.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("java.awt.Dimension lPreferredSize = lComponents[i].getPreferredSize();", true);
        lCodeWriter.appendLine("int lWidth = (int) lPreferredSize.getWidth();", true);
        lCodeWriter.appendLine("int lHeight = (int) lPreferredSize.getHeight();", true);
        // Each child starts where the previous one ended. Example: rows of preferred size 120 by
        // 25 and 200 by 25 get bounds (0, 0, 120, 25) and (0, 25, 200, 25).
        lCodeWriter.appendLine("lComponents[i].setBounds(lX, lY, lWidth, lHeight);", true);
        lCodeWriter.appendLine("lY += lHeight;", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("public java.awt.Dimension minimumLayoutSize(java.awt.Container aParent) {", true);
        lCodeWriter.indent();
        // The minimum is defined as the preferred size, so the layout never reports less room than
        // all rows need.
        lCodeWriter.appendLine("return preferredLayoutSize(aParent);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("public java.awt.Dimension preferredLayoutSize(java.awt.Container aParent) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("java.awt.Component[] lComponents = aParent.getComponents();", true);
        lCodeWriter.appendLine("int lMaxWidth = 0;", true);
        lCodeWriter.appendLine("int lTotalHeight = 0;", true);
        lCodeWriter.appendLine("for (int i = 0; i < lComponents.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("java.awt.Dimension lPreferredSize = lComponents[i].getPreferredSize();", true);
        // Preferred width is the widest child and height the sum of all heights; for the two rows
        // above that is 200 by 50, and an empty container gives 0 by 0.
        lCodeWriter.appendLine("lMaxWidth = Math.max(lMaxWidth, (int) lPreferredSize.getWidth());", true);
        lCodeWriter.appendLine("lTotalHeight += (int) lPreferredSize.getHeight();", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("return new java.awt.Dimension(lMaxWidth, lTotalHeight);", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("public void removeLayoutComponent(java.awt.Component aComponent) {}", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits the abstract inner class Transition, a row component made of a radio button labelled
     * with the transition text and one text field per operation parameter. Clicking the button
     * records the row as the selected transition; getArguments hands the fields' texts to proceed,
     * which each generated subclass implements to call one operation.
     */
    static String generateTransitionBase(String aImplementationName) {
        String lImplementationFieldName = toParameterName(aImplementationName);

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.appendLine("protected abstract class Transition extends javax.swing.JComponent {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("private javax.swing.JRadioButton _button;", true);
        lCodeWriter.appendLine("private javax.swing.JTextField[] _fields;", true);

        lCodeWriter.appendLine("");
        // aParameterNames and aArguments describe the same parameters in the same order; the field
        // count comes from aArguments.length and names are read at the same indexes, so the names
        // array must be at least that long.
        lCodeWriter.appendLine("public Transition(String aText, String[] aParameterNames, Class[] aArguments) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("initUI(aText, aParameterNames, aArguments);", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("protected void initUI(String aText, String[] aParameterNames, Class[] aArguments) {", true);
        lCodeWriter.indent();

        lCodeWriter.appendLine("_button = new javax.swing.JRadioButton(aText);", true);
        lCodeWriter.appendLine("_button.addActionListener(new java.awt.event.ActionListener() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("public void actionPerformed(java.awt.event.ActionEvent aActionEvent) {", true);
        lCodeWriter.indent();

        // Transition.this refers to the row rather than the anonymous listener, so the frame's
        // selection becomes this transition.
        lCodeWriter.appendLine("setSelectedTransition(Transition.this);", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("});", true);
        lCodeWriter.appendLine("_fields = new javax.swing.JTextField[aArguments.length];", true);
        lCodeWriter.appendLine("for (int i = 0; i < _fields.length; i++) {", true);
        lCodeWriter.indent();

        // Each field starts with its parameter name as text and also keeps it as the component
        // name, which clear uses to restore the text; the tooltip shows the name and the Java
        // class name of its type.
        lCodeWriter.appendLine("_fields[i] = new javax.swing.JTextField(aParameterNames[i]);", true);
        lCodeWriter.appendLine("_fields[i].setName(aParameterNames[i]);", true);
        lCodeWriter.appendLine("_fields[i].setToolTipText(aParameterNames[i] + \" : \" + aArguments[i].getName());", true);
        lCodeWriter.appendLine("_fields[i].setSize(80, 20);", true);
        lCodeWriter.appendLine("_fields[i].setPreferredSize(_fields[i].getSize());", true);
        // Focusing a field selects its text for overtyping and clicks the row's radio button, so
        // typing into a field also makes its transition the selected one.
        lCodeWriter.appendLine("_fields[i].addFocusListener(new java.awt.event.FocusAdapter() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("public void focusGained(java.awt.event.FocusEvent aFocusEvent) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("javax.swing.JTextField lTextField = (javax.swing.JTextField) aFocusEvent.getComponent();", true);
        lCodeWriter.appendLine("lTextField.selectAll();", true);
        lCodeWriter.appendLine("getButton().doClick();", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("});", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.appendLine("");
        // Button first, then the fields, all left-aligned on one line with 5-pixel gaps.
        lCodeWriter.appendLine("setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));", true);
        lCodeWriter.appendLine("add(_button);", true);
        lCodeWriter.appendLine("for (int i = 0; i < _fields.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("add(_fields[i]);", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.appendLine("");
        lCodeWriter.appendLine("public javax.swing.AbstractButton getButton() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("return _button;", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("");

        // getName is overridden to return the button's label, so the component's name is the
        // transition text.
        lCodeWriter.appendLine("public String getName() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("return _button.getText();", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("");

        // Returns the fields' current texts in parameter order; generated proceed methods index
        // this array by parameter position.
        lCodeWriter.appendLine("public String[] getArguments() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("String[] lArguments = new String[_fields.length];", true);
        lCodeWriter.appendLine("for (int i = 0; i < lArguments.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("lArguments[i] = _fields[i].getText();", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("return lArguments;", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("");

        // Restores every field to its parameter name; updateOptions calls this each time rows are
        // shown again, so text typed earlier is dropped.
        lCodeWriter.appendLine("public void clear() {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("for (int i = 0; i < _fields.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("_fields[i].setText(_fields[i].getName());", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("");

        // The abstract proceed takes the implementation object typed by aImplementationName.
        // Subclasses from generateTransitionSubclass type it with the state machine's name, so the
        // two names have to be equal for those subclasses to override it.
        lCodeWriter.append("public abstract void proceed(", true);
        lCodeWriter.append(aImplementationName);
        lCodeWriter.append(" ");
        lCodeWriter.append(lImplementationFieldName);
        lCodeWriter.appendLine(", String[] aArguments);");

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Emits one Transition subclass for each child of kind Operation that the CodeGenerator
     * reports as triggered, each preceded by two blank lines. A state machine with no operation
     * iterator, or with no triggered operation, gives an empty string.
     */
    static String generateTransitionClasses(CodeGenerator aCodeGenerator, ModelElement3 aStateMachine) {
        CodeWriter lCodeWriter = new CodeWriter();

        // One transition class per triggered operation..
        Iterator lIterator = aStateMachine.childIterator("Operation");
        if(lIterator != null) {
            while(lIterator.hasNext()) {
                ModelElement3 lOperation = (ModelElement3) lIterator.next();
                if(aCodeGenerator.isTriggered(lOperation)) {

                    lCodeWriter.appendLine("");
                    lCodeWriter.appendLine("");
                    lCodeWriter.append(generateTransitionSubclass(aStateMachine, lOperation));
                }
            }
        }
        return lCodeWriter.toString();
    }

    /**
     * Upper-cases the first letter and appends Transition, so "open" becomes "OpenTransition". The
     * same call names the subclasses and the field types in generateTransitionField, which keeps
     * them in step. An empty name throws StringIndexOutOfBoundsException.
     */
    static String toTransitionClassName(String aOperationName) {
        return aOperationName.substring(0, 1).toUpperCase() + aOperationName.substring(1) + "Transition";
    }

    /**
     * Emits one concrete Transition subclass for an operation. Its constructor passes everything
     * to Transition, and its proceed logs the call with converted argument values and then invokes
     * the operation on the implementation object. Example: for machine Door and operation open(int
     * n) the body calls addLog("[Call] Door.open(" + Integer.parseInt(aArguments[0]) + ")") and
     * then aDoor.open(Integer.parseInt(aArguments[0])).
     */
    private static String generateTransitionSubclass(ModelElement3 aStateMachine, ModelElement3 aOperation) {
        String lContextName = aStateMachine.getName();

        String lImplementationFieldName = toParameterName(lContextName);
        String lOperationName = aOperation.getName();
        String lClassName = toTransitionClassName(lOperationName);

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("protected class ", true);
        lCodeWriter.append(lClassName);
        lCodeWriter.appendLine(" extends Transition {");
        lCodeWriter.indent();

        lCodeWriter.append("public ", true);
        lCodeWriter.append(lClassName);
        lCodeWriter.appendLine("(String aText, String[] aParameterNames, Class[] aArguments) {");
        lCodeWriter.indent();
        lCodeWriter.appendLine("super(aText, aParameterNames, aArguments);", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("");

        lCodeWriter.append("public void proceed(", true);
        lCodeWriter.append(lContextName);
        lCodeWriter.append(" ");
        lCodeWriter.append(lImplementationFieldName);
        lCodeWriter.appendLine(", String[] aArguments) {");
        lCodeWriter.indent();

        lCodeWriter.appendLine("String lArguments = \"\";", true);
        lCodeWriter.appendLine("for (int i = 0; i < aArguments.length; i++) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("if (i > 0) {", true);
        lCodeWriter.indent();
        lCodeWriter.appendLine("lArguments += \", \";", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);
        lCodeWriter.appendLine("lArguments += aArguments[i];", true);

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.append("addLog(\"[Call] ", true);
        lCodeWriter.append(lContextName);
        lCodeWriter.append(".");
        lCodeWriter.append(lOperationName);
        lCodeWriter.append("(");
        // With parameters, the generated string literal is closed, the conversion expressions are
        // concatenated in, and a new literal is opened for the closing parenthesis; without
        // parameters the literal simply reads as the operation name followed by ().
        String lArgumentList = buildArgumentList(aOperation);
        if(lArgumentList.length() > 0) {
            lCodeWriter.append("\" + ");
            lCodeWriter.append(lArgumentList);
            lCodeWriter.append(" + \"");
        }
        lCodeWriter.appendLine(")\");");

        // Conversion runs twice, once for the log line and once for the call, so a bad value
        // throws while the log line is built, before the operation is invoked.
        lCodeWriter.append(lImplementationFieldName, true);
        lCodeWriter.append(".");
        lCodeWriter.append(lOperationName);

        String lParameterList = buildParameterList(aOperation);
        lCodeWriter.append("(");
        lCodeWriter.append(lParameterList);
        lCodeWriter.appendLine(");");

        lCodeWriter.outdent();
        lCodeWriter.appendLine("}", true);

        lCodeWriter.outdent();
        lCodeWriter.append("}", true);
        return lCodeWriter.toString();
    }

    /**
     * Turns a parameter type name into a Java expression that converts the string at
     * aArguments[aIndex] to that type. Example: type int and index 1 give
     * Integer.parseInt(aArguments[1]), while String leaves the element as it is. Any type not in
     * this list stops generation with a RuntimeException.
     */
    private static String convertArgument(String aType, int aIndex) {
        String lValue = "aArguments[" + aIndex + "]";
        try {
            if("String".equals(aType)) {
                // do nothing..
            } else if("char".equals(aType)) {
                // A char is taken as the first character of the text, so an empty field throws
                // StringIndexOutOfBoundsException when the generated code runs.
                lValue += ".charAt(0)";
            } else if("byte".equals(aType)) {
                // A byte is the first byte of the text encoded with the platform's default
                // charset, not a parsed number.
                lValue += ".getBytes()[0]";
            } else if("int".equals(aType)) {
                lValue = "Integer.parseInt(" + lValue + ")";
            } else if("short".equals(aType)) {
                lValue = "Short.parseShort(" + lValue + ")";
            } else if("float".equals(aType)) {
                lValue = "Float.parseFloat(" + lValue + ")";
            } else if("long".equals(aType)) {
                lValue = "Long.parseLong(" + lValue + ")";
            } else if("double".equals(aType)) {
                lValue = "Double.parseDouble(" + lValue + ")";
            } else if("boolean".equals(aType)) {
                lValue = "Boolean.parseBoolean(" + lValue + ")";
            } else {
                // This exception is caught just below and wrapped in another RuntimeException, so
                // callers find the message on the cause.
                throw new RuntimeException("Type \"" + aType + "\" not supported");
            }
        } catch(Throwable e) {
            throw new RuntimeException(e);
        }
        return lValue;
    }

    /**
     * Joins the conversion expressions as a string concatenation for the log line, in the order
     * the Parameter children come. Example: (int n, String s) gives
     * Integer.parseInt(aArguments[0]) + ", " + aArguments[1].
     */
    private static String buildArgumentList(ModelElement3 aOperation) {
        StringBuffer lBuffer = new StringBuffer();
        Iterator lParameterIterator = aOperation.childIterator("Parameter");
        if(lParameterIterator != null) {
            int i = 0;
            while(lParameterIterator.hasNext()) {
                ModelElement3 lParameter = (ModelElement3) lParameterIterator.next();
                String lType = NameUtil.getTypeName(lParameter, "type", "typeModifier", true);

                lBuffer.append(convertArgument(lType, i));

                // The separator goes only between elements, decided by whether another parameter
                // follows.
                if(lParameterIterator.hasNext()) {
                    lBuffer.append(" + \", \" + ");
                }
                i++;
            }
        }
        return lBuffer.toString();
    }

    /**
     * Same conversions as buildArgumentList but separated by commas, forming the argument list of
     * the operation call, such as Integer.parseInt(aArguments[0]), aArguments[1]. Index i matches
     * field positions because buildParameterNames and buildParameterClasses walk the same
     * Parameter children in the same order.
     */
    private static String buildParameterList(ModelElement3 aOperation) {
        StringBuffer lBuffer = new StringBuffer();
        Iterator lParameterIterator = aOperation.childIterator("Parameter");
        if(lParameterIterator != null) {
            int i = 0;
            while(lParameterIterator.hasNext()) {
                ModelElement3 lParameter = (ModelElement3) lParameterIterator.next();
                String lType = NameUtil.getTypeName(lParameter, "type", "typeModifier", true);

                lBuffer.append(convertArgument(lType, i));

                if(lParameterIterator.hasNext()) {
                    lBuffer.append(", ");
                }
                i++;
            }
        }
        return lBuffer.toString();
    }

    /**
     * Builds the contents of a String array initializer from the trimmed parameter names. Example:
     * n and s give "n", "s" with a leading and a trailing space; no parameters give an empty
     * string, so the initializer becomes {}.
     */
    private static String buildParameterNames(ModelElement3 aOperation) {
        StringBuffer lBuffer = new StringBuffer();
        Iterator lParameterIterator = aOperation.childIterator("Parameter");
        if(lParameterIterator != null) {
            while(lParameterIterator.hasNext()) {
                ModelElement3 lParameter = (ModelElement3) lParameterIterator.next();

                lBuffer.append(" \"");
                lBuffer.append(lParameter.getName().trim());
                lBuffer.append("\"");

                if(lParameterIterator.hasNext()) {
                    lBuffer.append(",");
                } else {
                    lBuffer.append(" ");
                }
            }
        }
        return lBuffer.toString();
    }

    /**
     * Builds the contents of a Class array initializer from the parameter type names, so int and
     * String give int.class, String.class. The type text is placed as written before .class in the
     * generated source.
     */
    private static String buildParameterClasses(ModelElement3 aOperation) {
        StringBuffer lBuffer = new StringBuffer();
        Iterator lParameterIterator = aOperation.childIterator("Parameter");
        if(lParameterIterator != null) {
            while(lParameterIterator.hasNext()) {
                ModelElement3 lParameter = (ModelElement3) lParameterIterator.next();

                String lType = NameUtil.getTypeName(lParameter, "type", "typeModifier", true);
                
                lBuffer.append(" ");
                lBuffer.append(lType);
                lBuffer.append(".class");

                if(lParameterIterator.hasNext()) {
                    lBuffer.append(",");
                } else {
                    lBuffer.append(" ");
                }
            }
        }
        return lBuffer.toString();
    }

    /**
     * Emits one field declaration that constructs the Transition subclass for the operation behind
     * a transition. Example: transition label open, operation open(int n) and analyzer name t1
     * give private OpenTransition t1 = new OpenTransition("open", new String[] { "n" }, new
     * Class[] { int.class });.
     */
    private static String generateTransitionField(Classifier3 aState, CompositeElement2 aTransition, TransitionAnalyzer aTransitionAnalyzer) {
        ModelOperation lOperation = JavaSampleGenerator.getOperation(aTransition);
        String lTransitionName = JavaSampleGenerator.getTransitionName(aTransition);

        // The field name comes from nameOf, the same call generateStateMap uses for its array
        // entries, so the map names these exact fields.
        String lFieldName = aTransitionAnalyzer.nameOf(aState, aTransition);

        // The class name is derived from the operation name exactly as generateTransitionSubclass
        // derives it, so field type and subclass agree.
        String lClassName = toTransitionClassName(lOperation.getName());
        String lParameterNames = buildParameterNames(lOperation);
        String lParameterClasses = buildParameterClasses(lOperation);

        CodeWriter lCodeWriter = new CodeWriter();
        lCodeWriter.setIndentLevel(1);
        lCodeWriter.append("private ", true);
        lCodeWriter.append(lClassName);
        lCodeWriter.append(" ");
        lCodeWriter.append(lFieldName);
        lCodeWriter.append(" = new ");
        lCodeWriter.append(lClassName);
        lCodeWriter.append("(\"");
        lCodeWriter.append(lTransitionName);
        lCodeWriter.append("\", new String[] {");
        lCodeWriter.append(lParameterNames);
        lCodeWriter.append("}, new Class[] {");
        lCodeWriter.append(lParameterClasses);
        // Ends without a line break; generateClassFields adds one when it passes this text to
        // appendLine.
        lCodeWriter.append("});");
        return lCodeWriter.toString();
    }

    /**
     * Class constructor.
     */
    private SwingUiGenerator() {
    }
}
