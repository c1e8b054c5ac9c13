/*
 * Maps lifelines and many look-alike shapes to model elements, choosing between Class and
 * Attribute from what onBuild finds, so onBuild must run before newModel. onBuild marks this
 * builder as a part when the element's author is Part and the element has a parent. It also flags
 * the parent's builder through inPart when that builder is another LifeLineMapping2. newModel runs
 * the inherited createElements and numbers mind-map topics from a CentralTopic. It then creates
 * the element and adds template parameters parsed from the classifier text. onFinish calls
 * finishElement and then connectElements.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.ClassNode;
import app.model14.Element2;
import app.repository.TopicTypes;
import app.settings4.Settings;
import app.settings4.SettingsParser;
import app.stereotype.ElementPropertyMap;
import app.stereotype.PropertyEntry;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.model.TemplateParam;
import app.model2.TypeInfo;

/**
 * Builds lifelines and the many shapes that share them (AlvoTor, BMM, SysML, mind map, DFD and
 * database), as a Class, or as an Attribute when the element is a part.
 */
public class LifeLineMapping2 extends BaseElementMapper {

  public LifeLineMapping2(){
    super("InteractionLifeLine");
  }
  
  /**
   * Set only by a child part's onBuild, so it becomes true once an element with author Part has
   * been built under this one; it is read through getInPart.
   */
  private boolean inPart = false;
  /**
   * Set by this builder's own onBuild and read by newModel to switch the model type to Attribute.
   */
  private boolean isPart;
  
  public boolean getInPart(){ return this.inPart; }

  @Override
  protected void init() {
    putHandler("AlvoTor_Actor", "AlvoTorBusinessActor", "AlvoTorBusinessActor");
    putHandler("AlvoTor_BusinessActor", "AlvoTorBusinessActor", "AlvoTorBusinessActor");
    putHandler("AlvoTor_Collaboration", "AlvoTorApplicationCollaboration", "AlvoTorApplicationCollaboration");
    putHandler("AlvoTor_ApplicationCollaboration", "AlvoTorApplicationCollaboration", "AlvoTorApplicationCollaboration");
    putHandler("AlvoTor_BusinessCollaboration", "AlvoTorBusinessCollaboration", "AlvoTorBusinessCollaboration");
    putHandler("AlvoTor_Artifact", "AlvoTorArtifact", "AlvoTorArtifact");
    putHandler("AlvoTor_Device", "AlvoTorDevice", "AlvoTorDevice");
    putHandler("AlvoTor_Meaning", "AlvoTorMeaning", "AlvoTorMeaning");
    putHandler("AlvoTor_Network", "AlvoTorNetworkBox", "AlvoTorNetworkBox");
    putHandler("AlvoTor_Object", "AlvoTorBusinessObject", "AlvoTorBusinessObject");
    putHandler("AlvoTor_BusinessObject", "AlvoTorBusinessObject", "AlvoTorBusinessObject");
    putHandler("AlvoTor_Product", "AlvoTorProduct", "AlvoTorProduct");
    putHandler("AlvoTor_Representation", "AlvoTorRepresentation", "AlvoTorRepresentation");
    putHandler("AlvoTor_Role", "AlvoTorBusinessRole", "AlvoTorBusinessRole");
    putHandler("AlvoTor_BusinessRole", "AlvoTorBusinessRole", "AlvoTorBusinessRole");
    putHandler("AlvoTor_Value", "AlvoTorValue", "AlvoTorValue");
    putHandler("AlvoTor_SystemSoftware", "AlvoTorSystemSoftware", "AlvoTorSystemSoftware");
    putHandler("AlvoTor_Location", "AlvoTorLocation", "AlvoTorLocation");
    putHandler("AlvoTor_CommunicationPath", "AlvoTorCommunicationPathBox", "AlvoTorCommunicationPathBox");
    putHandler("AlvoTor_Contract", "AlvoTorContract", "AlvoTorContract");
    putHandler("AlvoTor_DataObject", "AlvoTorDataObject", "AlvoTorDataObject");
    putHandler("AlvoTor_Node", "AlvoTorNode", "AlvoTorNode");
    putHandler("AlvoTor_Gap", "AlvoTorGap", "AlvoTorGap");
    putHandler("AlvoTor_Stakeholder", "AlvoTorStakeholder", "AlvoTorStakeholder");
    putHandler("AlvoTor_Driver", "AlvoTorDriver", "AlvoTorDriver");
    putHandler("AlvoTor_Assessment", "AlvoTorAssessment", "AlvoTorAssessment");
    putHandler("AlvoTor_Goal", "AlvoTorGoal", "AlvoTorGoal");
    putHandler("AlvoTor_Requirement", "AlvoTorRequirement", "AlvoTorRequirement");
    putHandler("AlvoTor_Constraint", "AlvoTorConstraint", "AlvoTorConstraint");
    putHandler("AlvoTor_Principle", "AlvoTorPrinciple", "AlvoTorPrinciple");
    putHandler("AlvoTor_WorkPackage", "AlvoTorWorkPackage", "AlvoTorWorkPackage");
    putHandler("AlvoTor_Deliverable", "AlvoTorDeliverable", "AlvoTorDeliverable");
    putHandler("AlvoTor_Plateau", "AlvoTorPlateau", "AlvoTorPlateau");

    // BPMN - add message
    putHandler("Message", "BPMessage", "BPMessage");
    
    // Conversation
    registerHandler("Conversation", new ElementPropertyMap(
        "isACallConversation", 
        new PropertyEntry[] {
                new PropertyEntry("false", "ConversationCommunication", "ConversationCommunication"),
                new PropertyEntry("true", "CallConversation", "CallConversation"),    
        } , new PropertyEntry("false", "ConversationCommunication", "ConversationCommunication") ));

    // BMM
    putHandler("Assessment", "BMMAssessment", "BMMAssessment");
    putHandler("Risk", "BMMRisk", "BMMRisk");
    putHandler("Vision", "BMMVision", "BMMVision");

    // SysMLBlock
    putHandler("block", "SysMLBlock", "SysMLBlock");
    putHandler("constraintBlock", "SysMLConstraintBlock", "SysMLConstraintBlock");
    
    // MindMapNode
    String[] types = TopicTypes.topicTypes;
    // Every topic type listed in TopicTypes becomes a key for the same MindMapNode stereotype.
    for (String type : types) {
      putHandler(type, "MindMapNode", "MindMapNode");
    }

    // DFD
    putHandler("DFD_DataStore", "DFDataStore", "DFDataStore");
    putHandler("DFD_External", "DFExternalEntity", "DFExternalEntity");
 
    putHandler("table", "DBTable", "DBTable");
    // The key is used exactly as spelled; an element scoped "view" matches it.
    putHandler("view", "DBView", "DBView");
 }

  @Override
  protected void onBuild(ImportContext context) {
    // put inside a part
    Element2 element = getData();
    // Any other author, or a part with no parent, leaves isPart false.
    if (element.getAuthor().equals("Part") && element.getParent() != null) {
      isPart = true;
      // The parent is flagged only when its builder is also a LifeLineMapping2; builders of any
      // other kind are left alone.
      ModelObjectBuilder parent = context.findBuilder(element.getParent());
      if (parent instanceof LifeLineMapping2) {
        ((LifeLineMapping2)parent).inPart = true;
      }
    }
  }

  @Override
  protected ModelElement3 newModel(ImportContext context) {
    // create other elements first
    super.createElements(context);
    Element2 element = getData();
    // Levels are assigned only from the CentralTopic element, so the whole connected map is
    // numbered from it in one pass.
    if ("CentralTopic".equals(element.getScope())) {
      assignLevels(element, 0);
    }
    // create model element
    String type = "Class";
    // isPart comes from onBuild, so newModel gives a Class unless onBuild has already marked this
    // element as a part.
    if (isPart) {
      type = "Attribute";
    }
    ModelElement3 modelElement = createModel(type, element, context);
    // apply template parameters   
    applyTemplateParameters(modelElement, element, context);
    return modelElement;
  }

  @Override
  protected void onFinish(ImportContext context) {
    finishElement(this.getModel(), this.getData(), context);
    // super
    super.connectElements(context);
  }
  
  /**
   * Reads the PRMn, TYPn and DEFn settings from the classifier text and adds one TemplateParameter
   * for each consecutive n, starting at 1. It does this only when the model is a PackageElement,
   * the classifier is present and PRM1 exists. For example, PRM1 set to T with an empty TYP1, and
   * PRM2 set to U with TYP2 set to int, give T without type info and U typed int. A gap, such as
   * PRM1 and PRM3 without PRM2, stops after T.
   */
  static void applyTemplateParameters(ModelElement3 modelElement, Element2 element, ImportContext aContext) {
    if (modelElement instanceof PackageElement) {
      PackageElement pkg = (PackageElement)modelElement;
      String classifier = element.getClassifier();
      if (classifier != null) {
        Settings settings = SettingsParser.parse(classifier);
        if (settings.containsAll(new String[] {"PRM1"})) {
          ModelElementCollection templateParameters = pkg.getTemplateParameters();
          // The loop starts from index 1 and runs at least once. The condition first increments n
          // and then tests "PRM"+n. With PRM1 and PRM2 present, the body reads index 1 and then
          // index 2.
          int n = 1;
          do {
            String prm = settings.get("PRM"+n);
            String typ = settings.get("TYP"+n);
            String def = settings.get("DEF"+n);
            TemplateParam tpl = (TemplateParam)aContext.createElement("TemplateParameter");
            tpl.setName(prm);
            // A TypeInfo is attached only for a non-empty TYP value, while DEF is stored as
            // whatever settings.get returns, even when that entry is absent.
            if (typ != null && typ.length() > 0) {
              TypeInfo tpi = (TypeInfo)aContext.createElement("TypeInfo");
              tpi.setTypeName(typ);
              tpl.getTypeInfoList().addMetaModelElement(tpi);
            }
            tpl.setDefaultValue(def);
            templateParameters.addMetaModelElement(tpl);
          }
          while (settings.containsAll(new String[]{"PRM"+(++n)}));
        }
      }
    }
  }
  
  static void finishElement(ModelElement3 modelElement, Element2 element, ImportContext aContext) {
  }
  
  /**
   * Numbers mind-map elements by connector distance from the starting element and stores the level
   * in the element's index, where -1 marks an unvisited element. The walk is depth-first, through
   * outgoing connectors' parents and then incoming connectors' owners, and the first visit fixes
   * the level. With A linked to B, B to C, and also A to C, C gets 2 if it is reached through B
   * first, and 1 otherwise.
   */
  private static void assignLevels(Element2 element, int level) {
    if (element == null) return;
    // test visited
    if (element.getIndex() != -1) return;
    // set level
    element.setIndex(level);
    // recurse outgoing
    int sublevel = level+1;
    ClassNode[] connectors = element.getOutgoingConnectors();
    if (connectors != null) {
      for (ClassNode connector: connectors) {
        assignLevels(connector.getParent(), sublevel);
      }
    }
    // recurse incoming
    connectors = element.getIncomingConnectors();
    if (connectors != null) {
      for (ClassNode connector: connectors) {
        assignLevels(connector.getOwner(), sublevel);
      }
    }
  }
  
}
