/*
 * Generates the Java source file v/mui2.java under a given directory. writeBody first registers
 * logical names against classes in a UiRegistry2, split into six categories by which register
 * method is called. It then prints one static init method per category that replays the pairs as
 * putClassName calls on a ClassNameRegistry argument. Each category map is a TreeMap keyed by
 * name, so the emitted calls come out sorted by name whatever the registration order, and
 * registering a name again in the same category replaces its class. Header, body and footer must
 * be written in that order, and the writer is closed even when writing fails.
 */
package app2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import app.dependents.CompositeMetaModelElementPropertyPage;
import app.dependents.ComponentHost;
import app.dependents.ModelPage;
import app.classifier.ui.CompositeMetaModelElementCollectionPropertyEditor;
import app.classifier.ui.CompositeMetaModelElementPropertyEditor;
import app.classifier.ui.PropertyGroupPanel;
import app.classifier.ui.ErdTypePanel;
import app.classifier.ui.FixedPropertyPanel;
import app.classifier.ui.EditableCompositeMetaModelElementCollectionPropertyEditor;
import app.classifier.ui.EditableStringSelectionPropertyEditor;
import app.classifier.ui.EndRelationshipPropertyEditor;
import app.classifier.ui.GeneralTypePropertyTreeEditor;
import app.classifier.ui.DocumentationEditor;
import app.classifier.ui.ClassifierPanel;
import app.classifier.ui.IntPropertyEditor;
import app.classifier.ui.IntSelectionPropertyEditor;
import app.classifier.ui.IntSelectionPropertyWithHelpEditor;
import app.classifier.ui.MetaModelElementChildrenContainerEditor;
import app.classifier.ui.MetaModelElementChildrenMutableEditor;
import app.classifier.ui.MetaModelElementCollectionPropertyEditor;
import app.classifier.ui.CollectionPropertyPanel;
import app.classifier.ui.ElementNamePanel;
import app.classifier.ui.ElementChooser;
import app.classifier.ui.ModelPickerPanel;
import app.classifier.ui.SingleModelPanel;
import app.classifier.ui.ModelElementEditor;
import app.classifier.ui.MultiValuePropertyEditor;
import app.classifier.ui.VoiceSelectionPanel;
import app.classifier.ui.NameEditor;
import app.classifier.ui.UserIdEditor;
import app.classifier.ui.ModelVoicesEditor;
import app.classifier.ui.MultiTypedMetaModelElementCollectionPropertyEditor;
import app.classifier.ui.MultiTypedMetaModelElementCollectionPropertyEditorPage;
import app.classifier.ui.MultilineStringNickPropertyEditor;
import app.classifier.ui.MultilineStringPropertyEditor;
import app.classifier.ui.PaddingComponent;
import app.classifier.ui.ParentChildStyleMetaModelElementCollectionPropertyEditor;
import app.classifier.ui.ParentDisplayEditor;
import app.classifier.ui.ReadOnlyCompositeMetaModelElementPropertyEditor;
import app.classifier.ui.ReadOnlyModelNamePropertyEditor;
import app.classifier.ui.ReadOnlySimpleRelationshipPropertyEditor;
import app.classifier.ui.ReadOnlyStringPropertyEditor;
import app.classifier.ui.SimpleRelationshipPropertyEditor;
import app.classifier.ui.StringPropertyEditor;
import app.classifier.ui.StringPropertyWithCheckboxPropertyEditor;
import app.classifier.ui.StringSelectionPropertyEditor;
import app.classifier.ui.BooleanPropertyEditor;
import app.classifier.ui.TabGroupEditor;
import app.classifier.ui.TabbedModelPage;
import app.classifier.ui.TextMetaModelElementPropertyEditor;
import app.classifier.ui.CheckBoxEditor;
import app.classifier.ui.CheckTextPropertyEditor;
import app.classifier.ui.ColorPropertyEditor;
import app.classifier.ui.TitledPanel;
import app.lookup2.PMAuthorPropertyEditor;
import app.lookup2.PMConfigureLookupsEditor;
import app.lookup2.PMDateTimePropertyEditor;
import app.lookup2.PMLastModifiedPropertyEditor;
import v.menu.StringSelectionPropertyMenuItem;
import app.menu.SubdiagramMenuItem;
import v.menu.BooleanPropertyMenuItem;
import v.menu.IntSelectionPropertyMenuItem2;
import v.menu.ModelPopupMenuProcessor;

/**
 * This class generates uicomponents2
 *
 */

public class UiComponents2Generator {
    
    
    /**
     * Standalone entry point that writes under the relative directory "src"; on an IOException it
     * prints the trace and exits with status 1.
     */
    public static void main(String[] args) {
        try {
            new UiComponents2Generator().genUIComponents2("src");
        } catch (IOException ex) {
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * This method will create the UI component file
     */
    public void genUIComponents2(String dir) throws IOException{
        // Creates the v package directory, with any missing parents, so the FileWriter below has a
        // directory to open its file in.
        File dirF = new File(dir + "/v");
        if (!dirF.exists()) {
            dirF.mkdirs();
        }
        // FileWriter without append truncates, so each run replaces the whole file rather than
        // adding to it.
        File file = new File(dir + "/v/mui2.java");
        // PrintWriter methods do not throw IOException, so opening the FileWriter is the only
        // place here that can raise the declared exception.
        PrintWriter writer = new PrintWriter(new FileWriter(file));
        try{
            // The header opens the class, the body adds its methods and the footer closes it, so
            // reordering these calls would produce source that does not compile.
            writeHeader(writer);
            writeBody(writer);
            writerFooter(writer);
        }
        finally{
            writer.close();
        }
    }

    /**
     * Fills a fresh registry and then prints its six maps, so everything registered here is
     * written into mui2.java on this run.
     */
    private void writeBody(PrintWriter writer) {
        UiRegistry2 map = new UiRegistry2(this);
                
               // The only pane entry, so initPanes will contain a single putClassName call.
               map.registerPane("ModelPane", ComponentHost.class);
                  
        // model elements

        map.registerComponent("MetaModelElementParentViewer", ElementNamePanel.class);
        map.registerComponent("ParentDisplayEditor", ParentDisplayEditor.class);
        // The key is the name the generated code registers, and the class only supplies the string
        // value through getName, so a key and its class name can differ, as here.
        map.registerComponent("MetaModelElementPropertyTreeEditor", MultiValuePropertyEditor.class);
        map.registerComponent("GeneralTypePropertyTreeEditor",GeneralTypePropertyTreeEditor.class);
        map.registerComponent("EditableCompositeMetaModelElementCollectionPropertyEditor",EditableCompositeMetaModelElementCollectionPropertyEditor.class);
        map.registerComponent("CompositeMetaModelElementPropertyModelInlineSpecEditor", PropertyGroupPanel.class);
        map.registerComponent("MetaModelElementChildrenMutableEditor", MetaModelElementChildrenMutableEditor.class);
        map.registerComponent("MultiTypedMetaModelElementCollectionPropertyEditor", MultiTypedMetaModelElementCollectionPropertyEditor.class);
        map.registerComponent("StringPropertyWithCheckboxPropertyEditor", StringPropertyWithCheckboxPropertyEditor.class);

        // containers

        map.registerContainer("MultiTypedMetaModelElementCollectionPropertyEditorPage", MultiTypedMetaModelElementCollectionPropertyEditorPage.class);
        map.registerContainer("InstanceSpecificationClassifiersContainer", ClassifierPanel.class);
        map.registerContainer("TabbedModelPage", TabbedModelPage.class);

       // Position in this method does not decide the category; these go to initComponents because
       // registerComponent is called, even though they follow the container registrations.
       map.registerComponent("MetaModelElementCollectionPropertyEditor", MetaModelElementCollectionPropertyEditor.class);
        map.registerComponent("ParentChildStyleMetaModelElementCollectionPropertyEditor", ParentChildStyleMetaModelElementCollectionPropertyEditor.class);
        // common property editor

        map.registerComponent("BooleanPropertyEditor", BooleanPropertyEditor.class);
        map.registerComponent("BooleanPropertyReadOnlyEditor", CheckBoxEditor.class);
        map.registerComponent("IntSelectionPropertyEditor", IntSelectionPropertyEditor.class);
        map.registerComponent("IntSelectionPropertyWithHelpEditor", IntSelectionPropertyWithHelpEditor.class);
        map.registerComponent("DataModelEditor", ErdTypePanel.class);
        map.registerComponent("EditableStringSelectionPropertyEditor", EditableStringSelectionPropertyEditor.class);
        map.registerComponent("CompositeMetaModelElementCollectionPropertyEditor", CompositeMetaModelElementCollectionPropertyEditor.class);
        map.registerComponent("DirectApplyCompositeMetaModelElementPropertyEditor", FixedPropertyPanel.class);
        map.registerComponent("CompositeMetaModelElementPropertyEditor", CompositeMetaModelElementPropertyEditor.class);

        map.registerComponent("MetaModelElementCollectionPropertyReadOnlyEditor", CollectionPropertyPanel.class);
        map.registerComponent("EndRelationshipPropertyEditor", EndRelationshipPropertyEditor.class);
        map.registerComponent("IntPropertyEditor", IntPropertyEditor.class);
        map.registerComponent("ReadOnlyStringPropertyEditor", ReadOnlyStringPropertyEditor.class);
        map.registerComponent("SimpleRelationshipPropertyEditor", SimpleRelationshipPropertyEditor.class);

       // The only collection component, so initCollectionComponents gets one line.
       map.registerCollectionComponent("MetaModelElementChildrenContainerEditor", MetaModelElementChildrenContainerEditor.class);
        map.registerComponent("MetaModelElementPropertyDefaultEditor", ElementChooser.class);
        map.registerComponent("MetaModelElementPropertyDefaultRemoveEditor", ModelPickerPanel.class);
        map.registerComponent("MetaModelElementPropertyEditRemoveEditor", ModelElementEditor.class);
        map.registerComponent("StringPropertyEditor", StringPropertyEditor.class);
        map.registerComponent("ColorPropertyEditor", ColorPropertyEditor.class);
        map.registerComponent("ModelNamePropertyEditor", NameEditor.class);
        map.registerComponent("ModelUserIDPropertyEditor", UserIdEditor.class);
         // Written fully qualified because it is not imported; the emitted string is the same,
         // since getName always gives the package-qualified name.
         map.registerComponent("PMSelectionPropertyEditor", app.lookup2.PMSelectionPropertyEditor.class);
        map.registerComponent("PMAuthorPropertyEditor", PMAuthorPropertyEditor.class);
        map.registerComponent("PMDateTimePropertyEditor", PMDateTimePropertyEditor.class);
        map.registerComponent("PMConfigureLookupsEditor", PMConfigureLookupsEditor.class);
        map.registerComponent("PMLastModifiedPropertyEditor", PMLastModifiedPropertyEditor.class);
        map.registerComponent("ReadOnlyModelNamePropertyEditor", ReadOnlyModelNamePropertyEditor.class);
        map.registerComponent("ReadOnlySimpleRelationshipPropertyEditor", ReadOnlySimpleRelationshipPropertyEditor.class);
        map.registerComponent("ModelDocumentationEditor", VoiceSelectionPanel.class);
        map.registerComponent("ModelVoicesEditor", ModelVoicesEditor.class);
        map.registerComponent("MetaModelElementPropertyDisplayEditor", SingleModelPanel.class);
         map.registerComponent("StringSelectionPropertyEditor",  StringSelectionPropertyEditor.class);
         map.registerComponent("MultilineStringPropertyEditor", MultilineStringPropertyEditor.class);
         map.registerComponent("MultilineStringNickPropertyEditor",MultilineStringNickPropertyEditor.class);
         map.registerComponent("PaddingComponent", PaddingComponent.class);
        map.registerComponent("HTMLStringPropertyEditor", DocumentationEditor.class);
        // Registered among components but stored in the container map, so it is printed inside
        // initContainers.
        map.registerContainer("CompositeMetaModelElementPropertyPage", CompositeMetaModelElementPropertyPage.class);
        map.registerComponent("BooleanStringPropertyEditor", CheckTextPropertyEditor.class);

        map.registerContainer("ModelPage", ModelPage.class);

        map.registerContainer("ComponentGroup", TitledPanel.class);

        // =======================================
        // popup items
        // =======================================

        map.registerContainer("TabGroupEditor", TabGroupEditor.class);

        // The only entry in the model popup processor map, printed in initModelPopupMenuProcessor.
        map.registerModelPopupMenuProcessor("ModelPopupMenuProcessor", ModelPopupMenuProcessor.class);

        map.registerPopupItem("BooleanPropertyMenuItem", BooleanPropertyMenuItem.class);
        map.registerPopupItem("SeparatorMenuItem", v.menu.SeparatorMenuItem.class);
        map.registerPopupItem("StringSelectionPropertyMenuItem", StringSelectionPropertyMenuItem.class);
        map.registerPopupItem("AggregationKindMenuItem", v.menu.AggregationKindMenuItem.class);
        map.registerPopupItem("EndRelationshipPropertyMenuItem", v.menu.EndRelationshipPropertyMenuItem.class);
        map.registerPopupItem("EditableStringSelectionPropertyMenuItem", v.menu.EditableStringSelectionPropertyMenuItem.class);
        // The emitted pair is "IntSelectionPropertyMenuItem" with the qualified name of
        // IntSelectionPropertyMenuItem2, so the runtime name and the class name differ.
        map.registerPopupItem("IntSelectionPropertyMenuItem", IntSelectionPropertyMenuItem2.class);

        // A component registered among the popup items still lands in initComponents.
        map.registerComponent("TextMetaModelElementPropertyEditor", TextMetaModelElementPropertyEditor.class);
        map.registerPopupItem("SubdiagramMenuItem", SubdiagramMenuItem.class);
        map.registerComponent("ReadOnlyCompositeMetaModelElementPropertyEditor", ReadOnlyCompositeMetaModelElementPropertyEditor.class);

        //======================================
        // print it all out
        //======================================

        writer.println("  public static void initComponents(ClassNameRegistry aMap) {");
        // Iterates the TreeMap in comparator order, which for these String keys is case-sensitive
        // lexicographic order, so "BooleanPropertyEditor" is printed before "ColorPropertyEditor".
        Iterator iter = map._components.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String name = (String) entry.getKey();
            Class klass = (Class) entry.getValue();
            // For the pair "StringPropertyEditor" and StringPropertyEditor.class this prints
            // aMap.putClassName("StringPropertyEditor", "app.classifier.ui.StringPropertyEditor");
            // with both values inside string literals.
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + klass.getName() + "\");");
        }
        writer.println("  }");
        // Each later block repeats the same loop on another category map, and the method names
        // must match what the runtime side calls on the ClassNameRegistry map.
        writer.println("  public static void initContainers(ClassNameRegistry aMap) {");
        // The same iterator variable is reused for each category, so every block must reassign it
        // before its loop.
        iter = map._containers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String name = (String) entry.getKey();
            Class klass = (Class) entry.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + klass.getName() + "\");");
        }
        writer.println("  }");
        writer.println("  public static void initPopupItems(ClassNameRegistry aMap) {");
        iter = map._popupItems.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String name = (String) entry.getKey();
            Class klass = (Class) entry.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + klass.getName() + "\");");
        }
        writer.println("  }");
        writer.println("  public static void initCollectionComponents(ClassNameRegistry aMap) {");
        iter = map._collectionComponents.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String name = (String) entry.getKey();
            Class klass = (Class) entry.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + klass.getName() + "\");");
        }
        writer.println("  }");
        // The single pane registered at the start of writeBody is emitted here.
        writer.println("  public static void initPanes(ClassNameRegistry aMap) {");
        iter = map._panes.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String name = (String) entry.getKey();
            Class klass = (Class) entry.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + klass.getName() + "\");");
        }
        writer.println("  }");
        writer.println("  public static void initModelPopupMenuProcessor(ClassNameRegistry aMap) {");
        iter = map._modelPopupMenuProcessor.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String name = (String) entry.getKey();
            Class klass = (Class) entry.getValue();
            writer.println("    aMap.putClassName(\"" + name + "\", \"" + klass.getName() + "\");");
        }
        // Closes only the last init method; the class brace comes from writerFooter.
        writer.println("  }");
        
    }
    
    /**
     * The embedded \r\n pairs put blank lines after the package line and after the class opening,
     * and println adds its own line separator at the end.
     */
    private void writeHeader(PrintWriter writer){
        writer.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
        writer.println("package v;\r\n\r\npublic class mui2 {\r\n");
    }
    
    /**
     * Must run after writeBody, since it closes the class that the init methods were written into.
     */
    private void writerFooter(PrintWriter writer){
        writer.println("}");
    }

}
