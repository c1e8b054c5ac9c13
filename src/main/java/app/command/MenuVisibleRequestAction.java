/*
 * Answers a request for the visibility of a fixed, ordered set of menu and toolbar entries.
 * execute builds a list of entry paths, with null placeholders at some positions, and turns it
 * into one visibility flag per position, each ending in ';'. Each flag starts from the
 * configuration manager. For a few entries it is then narrowed by help, application,
 * general-option or license settings. After the flags are built, property display is hidden and
 * the string is sent as the reply payload. Outgoing commands of this type carry no payload and are
 * only marked sent and acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import app.config.ConfigManager;
import app.core2.AppContext;
import app.settings2.OptionsRegistry;
import app.util3.LicenseFlags;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import help.ui.HelpManager;
import java.util.ArrayList;
import java.util.Collection;

public class MenuVisibleRequestAction implements CommandProcessor2 {
    public static final String ACTION_ID = "MENU_VISIBLE_REQUEST";
    @Override
    public String getKey() {
        return ACTION_ID;
    }

    /**
     * Outgoing commands of this type carry no payload, so the command is marked sent and null is
     * returned.
     */
    @Override
    public String process(Command commandData) {
        commandData.onSent();
        return null;
    }

    /**
     * A reply is only acknowledged, and its text is ignored.
     */
    @Override
    public void handleResponse(Command commandData, String s) {
        commandData.onAcknowledged();
    }

    @Override
    public void execute(Session sessionImpl, String commandText, String responderText) {
        // The order of the additions is the reply format. The reply holds no names, only flags by
        // position, so inserting, removing or reordering any entry shifts every later flag.
        Collection<String> commands = new ArrayList<>();
        commands.add("Menu/File/Save Project");
        commands.add("Menu/File/Import");
        commands.add("Menu/File/Import/Project");
        commands.add("Menu/File/Import/Rose Project");
        commands.add("Menu/File/Import/XMI");
        commands.add("Menu/File/Import/XML");
        commands.add("Menu/File/Import/Default Diagram Element Formats");
        commands.add("Menu/File/Import/XPDL 2.1");
        commands.add("Menu/File/Import/BPMN 2.0");
        commands.add("Menu/File/Import/AlvoTor Model");
        commands.add("Menu/File/Import/ERwin Project (XML)");
        commands.add("Menu/File/Import/Telelogic Rhapsody Project");
        commands.add("Menu/File/Import/Telelogic System Architect");
        commands.add("Menu/File/Import/Rational Model");
        commands.add("Menu/File/Import/Rational DNX");
        commands.add("Menu/File/Import/Visual UML");
        commands.add("Menu/File/Import/BizAgi");
        commands.add("Menu/File/Import/Enterprise Architect");
        commands.add("Menu/File/Import/Archi");
        commands.add("Menu/File/Import/Text Based Sequence Diagram");
        // A null keeps a position without an entry, and the loop below always reports it as
        // hidden.
        commands.add(null);
        commands.add("Menu/File/Import/Excel");
        commands.add("Menu/File/Import/Visio");
        // Parent paths such as Menu/File/Export are checked on their own, not from their children.
        // Only Menu/Tools/Doc looks at its children.
        commands.add("Menu/File/Export");
        commands.add("Menu/File/Export/Project");
        commands.add("Menu/File/Export/XMI");
        commands.add("Menu/File/Export/XML");
        commands.add("Menu/File/Export/Default Diagram Element Formats");
        commands.add("Menu/File/Export/XPDL 2.1");
        commands.add("Menu/File/Export/BPMN 2.0");
        commands.add("Menu/File/Export/AlvoTor Model");
        commands.add("Menu/File/Export/Active Diagram as Image");
        commands.add("Menu/File/Export/Diagrams as Image");
        commands.add("Menu/File/Export/Selection as Image");
        // Another position held by null, reported hidden.
        commands.add(null);
        commands.add("Menu/File/Export/Active Diagram to Excel");
        commands.add("Menu/File/Export/Excel");
        commands.add("Menu/File/Project Properties");
        commands.add("Menu/File/Print");
        commands.add("Menu/File/Print Active Diagram");
        commands.add("Menu/Edit/Undo");
        commands.add("Menu/Edit/Redo");
        commands.add("Menu/Edit/Cut");
        commands.add("Menu/Edit/Copy");
        commands.add("Menu/Edit/Copy/To Clipboard as Image (JPG)");
        commands.add("Menu/Edit/Copy/To Clipboard as XML (Traditional)");
        commands.add("Menu/Edit/Paste View");
        commands.add("Menu/Edit/Delete");
        commands.add("Menu/Edit/Select All");
        commands.add("Menu/Edit/Select All of Same Type");
        commands.add("Menu/Edit/Select Inverse");
        commands.add("Menu/Edit/Deselect");
        commands.add("Menu/Edit/Jump/Jump to Element in Active Diagram");
        commands.add("Menu/Edit/Jump/Jump to Element");
        commands.add("Menu/Edit/Jump/Jump to Diagram");
        commands.add("Menu/Edit/Bookmark/Add Bookmark");
        commands.add("Menu/Edit/Bookmark/Bookmarks");
        commands.add("Menu/Edit/Bookmark/Organize Bookmarks");
        commands.add("Menu/Edit/Group");
        commands.add("Menu/Edit/Ungroup");
        commands.add("Menu/View/Panes");
        commands.add("Menu/View/Panes/Diagram Navigator");
        commands.add("Menu/View/Panes/Model Explorer");
        commands.add("Menu/View/Panes/Class Repository");
        commands.add("Menu/View/Panes/Logical View");
        commands.add("Menu/View/Panes/ORM");
        commands.add("Menu/View/Panes/Stencil");
        commands.add("Menu/View/Panes/Property");
        commands.add("Menu/View/Panes/Diagram Overview");
        commands.add("Menu/View/Panes/Description");
        commands.add("Menu/View/Panes/Message");
        commands.add("Menu/View/Panes/Teamwork Files");
        commands.add("Menu/View/Grid");
        commands.add("Menu/View/Snap to Grid");
        commands.add("Menu/View/Resource Centric");
        commands.add("Menu/View/Resource Centric/Extra Resources");
        commands.add("Menu/View/Zoom In");
        commands.add("Menu/View/Zoom Out");
        commands.add("Menu/View/Zoom 100% (Actual Size)");
        commands.add("Menu/View/Zoom to Region");
        commands.add("Menu/Tools/Application Options");
        commands.add("Menu/Tools/Project Options");
        commands.add("Menu/Tools/Doc");
        commands.add("Menu/Tools/Doc/Generate HTML Doc");
        commands.add("Menu/Tools/Doc/Generate PDF Doc");
        commands.add("Menu/Tools/Doc/Generate Word Doc");
        commands.add("Menu/Tools/Project Publisher");
        commands.add("Menu/Tools/UeXceler");
        commands.add("Menu/Modeling/Use Case List");
        commands.add("Menu/Modeling/Actor List");
        commands.add("Menu/Modeling/Requirement List");
        commands.add("Menu/Modeling/Use Case Note List");
        commands.add("Menu/Modeling/Scenario List");
        commands.add("Menu/Modeling/Storyboard");
        commands.add("Menu/Modeling/Project Management Look-ups");
        commands.add("Menu/Modeling/Manage Viewpoints");
        commands.add("Menu/Modeling/Manage Business Rule Types");
        commands.add("Menu/Modeling/Manage Business Rule Keywords");
        commands.add("Menu/Modeling/Manage Stereotypes");
        commands.add("Menu/Modeling/Configure Default Tagged Values");
        commands.add("Menu/Modeling/Configure Tagged Value Enumerations");
        commands.add("Menu/Modeling/Configure User Story Tagged Values");
        // Six consecutive null positions. Each yields a hidden flag, which keeps the modeling
        // entries that follow at their expected positions.
        commands.add(null);
        commands.add(null);
        commands.add(null);
        commands.add(null);
        commands.add(null);
        commands.add(null);
        commands.add("Menu/Modeling/Manage User Story Tags");
        commands.add("Menu/Modeling/Manage User Story Statuses");
        // These Tools entries come after the Modeling entries in the list. Their place in the
        // order, not their path, decides which flag position they take.
        commands.add("Menu/Tools/Code Engineering/Instant Reverse/Instant Reverse");
        commands.add("Menu/Tools/Code Engineering/Instant Reverse/Java to Sequence Diagram");
        commands.add("Menu/Tools/Code Engineering/Instant Generator");
        commands.add("Menu/Tools/Database/Reverse DDL");
        commands.add("Menu/Tools/Hibernate");
        commands.add("Menu/Tools/Hibernate/Wizards");
        commands.add("Menu/Tools/Database/Database Configuration");
        commands.add("Menu/Tools/Database/Reverse Database");
        commands.add("Menu/Tools/Hibernate/Reverse Java Classes");
        commands.add("Menu/Tools/Hibernate/Reverse Hibernate");
        commands.add("Menu/Tools/Hibernate/Synchronize to Class Diagram");
        commands.add("Menu/Tools/Hibernate/Synchronize to Entity Relationship Diagram");
        commands.add("Menu/Tools/Hibernate/Select Synchronize Entities");
        commands.add("Menu/Tools/Hibernate/Select Synchronize Classes");
        commands.add("Menu/Tools/Database/Generate Database");
        commands.add("Menu/Tools/Hibernate/Generate Code");
        commands.add("Menu/Tools/Code Engineering/State Machine Code");
        commands.add("Menu/Tools/Code Engineering/State Machine Code/Generate Code");
        commands.add("Menu/Tools/Code Engineering/State Machine Code/Reverse Code");
        commands.add("Menu/Tools/Generate REST API");
        commands.add("Menu/Modeling/Animation");
        commands.add("Menu/Modeling/Simulation");
        commands.add("Menu/Tools/Shape Editor");
        commands.add("Menu/Modeling/Visual Diff");
        commands.add("Menu/View/Nicknames");
        commands.add("Menu/Tools/License Manager");
        commands.add("Menu/Tools/Manage Saved Passwords");
        commands.add("Menu/Tools/Manage Locked Elements");
        commands.add("Menu/Teamwork");
        commands.add("Menu/Teamwork/Open Teamwork Client");
        commands.add("Menu/Teamwork/Commit");
        commands.add("Menu/Teamwork/Update");
        commands.add("Menu/Teamwork/Tag");
        commands.add("Menu/Teamwork/Branch");
        commands.add("Menu/Teamwork/Merge");
        commands.add("Menu/Teamwork/Switch");
        commands.add("Menu/Teamwork/Revert");
        commands.add("Menu/Edit/Align Shapes");
        commands.add("Menu/Edit/Distribute Shapes");
        commands.add("Menu/Help/Help");
        commands.add("Menu/Help/Mouse Gestures");
        commands.add("Menu/Help/About");
        commands.add("Menu/Help/Visual Paradigm on the Web");
        commands.add("Menu/Help/Visual Paradigm on the Web/Online Support");
        commands.add("Menu/Help/Visual Paradigm on the Web/Online User's Guide");
        commands.add("Menu/Help/Visual Paradigm on the Web/Visual Paradigm Home Page");

        // Toolbar entries follow all menu entries. No override below names a Toolbar path, so
        // their flags come from the configuration alone.
        commands.add("Toolbar/Diagram/New Class Diagram");
        commands.add("Toolbar/Diagram/New Use Case Diagram");
        commands.add("Toolbar/Diagram/New Sequence Diagram");
        commands.add("Toolbar/Diagram/New Communication Diagram");
        commands.add("Toolbar/Diagram/New State Machine Diagram");
        commands.add("Toolbar/Diagram/New Activity Diagram");
        commands.add("Toolbar/Diagram/New Component Diagram");
        commands.add("Toolbar/Diagram/New Deployment Diagram");
        commands.add("Toolbar/Diagram/New Package Diagram");
        commands.add("Toolbar/Diagram/New Object Diagram");
        commands.add("Toolbar/Diagram/New ORM Diagram");
        commands.add("Toolbar/Diagram/New Business Process Diagram");
        commands.add("Toolbar/Diagram/New Textual Analysis");
        commands.add("Toolbar/Diagram/New Basic Diagram");
        commands.add("Toolbar/Diagram/New CRC Card Diagram");
        commands.add("Toolbar/Diagram/New Composite Structure Diagram");
        commands.add("Toolbar/Diagram/New Timing Diagram");
        commands.add("Toolbar/Diagram/New Interaction Overview Diagram");
        commands.add("Toolbar/Diagram/New Overview Diagram");
        commands.add("Toolbar/Diagram/New Entity Relationship Diagram");
        commands.add("Toolbar/Diagram/New Requirement Diagram");
        commands.add("Toolbar/Diagram/New Data Flow Diagram");
        commands.add("Toolbar/Diagram/New User Interface");
        commands.add("Toolbar/Diagram/New Mind Mapping Diagram");
        commands.add("Toolbar/Diagram/New Event-driven Process Chain Diagram");
        commands.add("Toolbar/Diagram/New Process Map Diagram");
        commands.add("Toolbar/Diagram/New Organization Chart");
        commands.add("Toolbar/Diagram/New Matrix Diagram");
        commands.add("Toolbar/Diagram/New Chart Diagram");
        commands.add("Toolbar/Diagram/New WSDL Diagram");
        commands.add("Toolbar/Diagram/New AlvoTor Diagram");
        commands.add("Toolbar/Diagram/New CMMN Diagram");
        commands.add("Toolbar/Diagram/New Grid Diagram");
        commands.add("Toolbar/Diagram/New Use Case Grid");
        commands.add("Toolbar/Diagram/New Actor Grid");
        commands.add("Toolbar/Diagram/New Requirement Grid");
        commands.add("Toolbar/Diagram/New Glossary Grid");
        commands.add("Toolbar/Diagram/New RACI Diagram");
        commands.add("Toolbar/Diagram/New Decision Model Diagram");
        commands.add("Toolbar/Diagram/New Brainstorm");

        commands.add("Toolbar/Standard/Zoom In");
        commands.add("Toolbar/Standard/Zoom Out");
        commands.add("Toolbar/Standard/Zoom 100% (Actual Size)");
        commands.add("Toolbar/Standard/Zoom to Region");
        commands.add("Toolbar/Standard/Select Zoom");
        commands.add("Toolbar/Standard/Format Copier");

        // The list is copied to an array so the loop can index it. The length counts every
        // position, nulls included.
        int commandSize = commands.size();
        String[] commandIds = new String[commandSize];
        commands.toArray(commandIds);

        // One visibility flag per entry, in list order, each followed by ';'
        StringBuffer stringBuffer  = new StringBuffer();
        String s = null;
        boolean visible = false;
        // This one manager supplies the base visibility for every entry and the child checks for
        // the Doc entry.
        ConfigManager config = ConfigManager.getInstance();
        // Each position is visited exactly once, so the number of flags always equals the list
        // size.
        for(int i=0; i < commandSize; i++){
            s = commandIds[i];
            if(s != null){
                // The configuration decides first. The overrides below run only when it says
                // visible, so they can hide an entry but never show one the configuration hides.
                visible = config.isVisible(s);
                if(visible){
                    // Help is shown only when online help is in use.
                    if("Menu/Help/Help".equals(s)){
                        visible = HelpManager.useOnlineHelp();
                    }else if("Menu/File/Import/XPDL 2.1".equals(s) || "Menu/File/Export/XPDL 2.1".equals(s)){
                        // XPDL import and export both follow one application-level setting, so
                        // that setting hides or shows both together.
                        visible = OptionsRegistry.getInstance().getApplicationPersist().isXpdlEnabled();
                    }else if("Menu/Modeling/Use Case List".equals(s) ||"Menu/Modeling/Actor List".equals(s) ||"Menu/Modeling/Use Case Note List".equals(s) ||"Menu/Modeling/Scenario List".equals(s)){
                        // These four list entries share the general use-case-list option.
                        // Requirement List is not among them and keeps its configuration value.
                        visible = OptionsRegistry.getInstance().getGeneralOptions().isUseCaseListEnabled();
                    }else if("Menu/Tools/Doc".equals(s)){
                        // Doc is shown only if it and at least one of its three generators are
                        // configured visible, and the doc license flag is set. For example, if Doc
                        // is visible but HTML, PDF and Word are all hidden, the flag is false
                        // whatever the license says.
                        visible = config.isVisible("Menu/Tools/Doc") && (config.isVisible("Menu/Tools/Doc/Generate HTML Doc") || config.isVisible("Menu/Tools/Doc/Generate PDF Doc") || config.isVisible("Menu/Tools/Doc/Generate Word Doc"));
                        visible = (visible && (LicenseFlags.isDocEnabled()));
                    }
                }
            }else{
                // null entries are placeholders and always reported hidden
                visible = false;
            }
            // Every flag is followed by ';', the last one included. For example, for entries that
            // are visible, hidden and null, the payload is the true form, ';', the false form,
            // ';', the false form, ';'.
            stringBuffer.append(FieldCodec.booleanToString(visible));
            stringBuffer.append(";");
        }
        String responder = stringBuffer.toString();

        // Property display is hidden after all flags are computed and before the reply goes out.
        AppContext.getInstance().hideProperties();

        // The flag string is the reply payload, sent back under responderText.
        sessionImpl.sendResponse(responderText,responder);
    }
}
