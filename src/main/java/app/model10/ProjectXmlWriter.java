/*
 * Serializes a ProjectTree into an XML file. writeProject builds a Project element with a
 * RootPackage child. writeChildren and writeElement then walk the tree recursively, sending each
 * node by runtime type to a write method that adds one element with its attributes and, for
 * container kinds, recurses into its children. The root package and every node visited are passed
 * to owner.markSet. The finished document is written to the given path, plus a second copy when
 * debug is enabled, and errors are logged rather than thrown.
 */
package app.model10;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.model3.CodeMethod;
import command.NativeHandler;
import java.io.File;
import java.io.FileOutputStream;

public class ProjectXmlWriter
  {
  /**
   * Controller that receives markSet for the root package and for every node visited.
   */
  private ModelController owner;
  
  
  public ProjectXmlWriter(ModelController owner)
    { this.owner = owner; }

  /**
   * The project's kind is stored as the Project element's name attribute and its file path as the
   * path attribute. The root package is marked before its children. Every other node is marked
   * after its own subtree, because writeElement calls markSet only after its write method, and the
   * recursion inside it, has returned.
   */
  void writeProject(ProjectTree project, String path)
    { 
    XmlDocument2 doc = new XmlDocument2(); 
    XmlElement projectElement = doc.getRoot().addChild
      (XmlTags.PROJECT_TAG);
    String projectPath = project.getFilePath();

    projectElement.setAttribute(XmlTags.NAME_ATTR, project.getKind());
    projectElement.setAttribute(XmlTags.PATH_ATTR, projectPath);

    LeafNode rootPackage = project.getProject(); 
    XmlElement rootElement = projectElement.addChild
      (XmlTags.ROOT_PACKAGE_TAG);
    rootElement.setAttribute(XmlTags.ID_ATTR, rootPackage.getName22());
    rootElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, rootPackage.getState());

    owner.markSet((TreeItem)rootPackage);
    writeChildren(rootPackage.getChildren6(), rootElement);
    
    //Write file out
    try
      {
      File f = new File(path);
      // getParentFile returns null for a bare file name, so no directory is created in that case.
      if(f.getParentFile() != null && !f.getParentFile().exists())
        f.getParentFile().mkdirs();
      // If opening the file fails, control jumps to the outer catch and only doc.close below still
      // runs.
      FileOutputStream out = new FileOutputStream(f);
      // A failure while writing the document is logged here, so the stream is still closed on the
      // next line.
      try{ doc.write(out); }
      catch(Exception ex){ NativeHandler.logError(ex); }
      out.close(); 
      // In debug mode the same document is written again, with the extra write argument set to
      // true, to lastInitModel.xml in the directory that contains path.
      if(NativeHandler.isDebugEnabled())
        {
        File file = new File(path);
        out = new FileOutputStream(file.getParentFile().getPath() 
          + File.separator + "lastInitModel.xml");
        try{ doc.write(out, true); }
        catch(Exception ex){ NativeHandler.logError(ex); }
        out.close(); 
        } 
      } 
    catch(Exception ex){ NativeHandler.logError(ex); }
    // Reached after any caught exception above, so the document is closed whether or not the file
    // writes succeeded.
    doc.close(); 
    } 

  private void writeChildren(TreeItem[] children, XmlElement parent)
    { 
    // A null array means no children and writes nothing; otherwise children are appended in array
    // order.
    if(children == null) { return; }
    for(int i = 0; i < children.length; i++)
      { writeElement(children[i], parent); } 
    } 

  /**
   * The first instanceof test that matches wins, so branch order matters if classes overlap. An
   * element of no listed type adds no XML but is still passed to markSet.
   */
  private void writeElement(TreeItem element, XmlElement parent)
    {
    if(element instanceof SimpleNode) 
      { writePackage((SimpleNode)element, parent); }
    else if(element instanceof MemberItem) 
      { writeClass((MemberItem)element, parent); }
    else if(element instanceof VSCodeField)
      { writeField((VSCodeField)element, parent); }
    else if(element instanceof VSCodeMethod)
      { writeMethod((VSCodeMethod)element, parent); }
    else if(element instanceof IndexedNode)
      { writeParameter((IndexedNode)element, parent); }
    else if(element instanceof TertiaryNode)
      { writeTemplateParameter((TertiaryNode)element, parent); }
    else if(element instanceof PrimaryNode)
      { writePropertyParameter((PrimaryNode)element, parent); }
    else if(element instanceof ExtendedEntry)
      { writeExtendType((ExtendedEntry)element, parent); }
      else if(element instanceof InstanceTypeNode)
        { writeImplementType((InstanceTypeNode)element, parent); }
    else if(element instanceof NamedTypeNode)
      { writeFieldType((NamedTypeNode)element, parent); }
    else if(element instanceof MethodTypeNode)
      { writeMethodType((MethodTypeNode)element, parent); }
      else if(element instanceof ParameterTypeNode)
        { writeParameterType((ParameterTypeNode)element, parent); }

    owner.markSet(element); 
    } 

  /**
   * The comment comes from getAlias and the value from getBaseName, and both pass through
   * DelimitedText.escape. The id, name and sync state go in unescaped.
   */
  private void writePackage(SimpleNode node, XmlElement parent)
    { 
    XmlElement packageElement = parent.addChild(XmlTags.PACKAGE_TAG);
    
    packageElement.setAttribute(XmlTags.ID_ATTR, node.getName22());
    packageElement.setAttribute(XmlTags.NAME_ATTR, node.getName());
    packageElement.setAttribute
      (XmlTags.COMMENT_ATTR, DelimitedText.escape((Object)node.getAlias()));
    packageElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, node.getState());
    packageElement.setAttribute(XmlTags.VALUE_ATTR, 
      DelimitedText.escape((Object)node.getBaseName()));
    
    writeChildren(node.getChildren6(), packageElement);
    } 

  /**
   * Writes the class's children first and then, if it has a primary property, appends that method
   * as one more Method element with isDelegateInfo set to true. The property therefore follows the
   * children in the output, and it must be a VSCodeMethod for the cast to succeed.
   */
  private void writeClass(MemberItem item, XmlElement parent)
    { 
    XmlElement classElement = parent.addChild(XmlTags.CLASS_TAG);
    
    classElement.setAttribute(XmlTags.ID_ATTR, item.getName22());
    classElement.setAttribute(XmlTags.FULL_NAME_ATTR, item.getShortName());
    classElement.setAttribute(XmlTags.NAME_ATTR, item.getName());
    classElement.setAttribute(XmlTags.MODIFIER_ATTR, item.getFlagIndex());
    classElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, item.getIndex());
    classElement.setAttribute(XmlTags.STEREOTYPE_ATTR, item.getStereotype());
    classElement.setAttribute
      (XmlTags.ENUM_TYPE_ATTR, DelimitedText.escape((Object)item.getLabel()));
    classElement.setAttribute(XmlTags.TYPEDEF_DEFINITION_ATTR, 
      DelimitedText.escape((Object)item.getGenericName()));
    classElement.setAttribute(XmlTags.TYPEDEF_TYPE_MODIFIER_ATTR, 
      DelimitedText.escape((Object)item.getGenericSuffix()));
    classElement.setAttribute
      (XmlTags.COMMENT_ATTR, DelimitedText.escape((Object)item.getComment()));
    classElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, item.getState());
    classElement.setAttribute
      (XmlTags.VALUE_ATTR, DelimitedText.escape((Object)item.getBaseName()));
    
    writeChildren(item.getChildren6(), classElement);
    
    CodeMethod method = item.getPrimaryProperty(); 
    if(method != null)
      { writeMethodInfo((VSCodeMethod)method, classElement, true); }
    } 

  /**
   * setter stores isReadOnly and getter stores isEnabled, the same flags notifyFieldFlagChanged
   * and notifyFieldBoolChanged send. getValue is escaped as an Object, so a value of any type can
   * be stored.
   */
  private void writeField(VSCodeField field, XmlElement parent)
    { 
    XmlElement fieldElement = parent.addChild(XmlTags.FIELD_TAG);
    
    fieldElement.setAttribute(XmlTags.ID_ATTR, field.getName22());
    fieldElement.setAttribute(XmlTags.NAME_ATTR, field.getName());
    fieldElement.setAttribute(XmlTags.MODIFIER_ATTR, field.getModifier());
    fieldElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, field.getIndex());
    fieldElement.setAttribute(XmlTags.TYPE_MODIFIER_ATTR, 
      DelimitedText.escape((Object)field.getLabel()));
    fieldElement.setAttribute(XmlTags.STEREOTYPE_ATTR, field.getStereotype());
      
    fieldElement.setAttribute
      (XmlTags.VALUE_ATTR, DelimitedText.escape(field.getValue()));
    fieldElement.setAttribute
      (XmlTags.SETTER_ATTR, DelimitedText.escape(field.isReadOnly()));
    fieldElement.setAttribute
      (XmlTags.GETTER_ATTR, DelimitedText.escape(field.isEnabled()));
    fieldElement.setAttribute
      (XmlTags.COMMENT_ATTR, DelimitedText.escape((Object)field.getAlias()));
    fieldElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, field.getSyncState());
    
    writeChildren(field.getChildren6(), fieldElement);
    } 

  private void writeMethod(VSCodeMethod method, XmlElement parent)
    { writeMethodInfo(method, parent, false); }

  /**
   * Shared by ordinary methods (isDelegateInfo false) and a class's primary property (true); the
   * flag is the only difference in the element produced.
   */
  private void writeMethodInfo
         (VSCodeMethod method, XmlElement parent, boolean isDelegateInfo)
    { 
    XmlElement methodElement = parent.addChild(XmlTags.METHOD_TAG);
    
    methodElement.setAttribute(XmlTags.ID_ATTR, method.getName22());
    methodElement.setAttribute(XmlTags.NAME_ATTR, method.getName());
    methodElement.setAttribute
      (XmlTags.MODIFIER_ATTR, method.getModifier());
    methodElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, method.getIndex());
    methodElement.setAttribute(XmlTags.TYPE_MODIFIER_ATTR, 
      DelimitedText.escape((Object)method.getTypeName()));
    methodElement.setAttribute(XmlTags.STEREOTYPE_ATTR, method.getStereotype());
    methodElement.setAttribute
      (XmlTags.COMMENT_ATTR, DelimitedText.escape((Object)method.getComment()));
    methodElement.setAttribute
      (XmlTags.RETURN_TYPE_COMMENT_ATTR, DelimitedText.escape
         ((Object)method.getAnnotation()));
    methodElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, method.getSyncState());
    methodElement.setAttribute
      (XmlTags.IS_DELEGATE_INFO_ATTR, isDelegateInfo);

    writeChildren(method.getChildren6(), methodElement);
    } 

  /**
   * index comes from findIndex and defaultValue from getLabelText, the same sources
   * notifyIndexChanged and notifyDefaultValueChanged send for this type.
   */
  private void writeParameter(IndexedNode node, XmlElement parent)
    { 
    XmlElement parameterElement = parent.addChild(XmlTags.PARAMETER_TAG);
    
    parameterElement.setAttribute(XmlTags.ID_ATTR, node.getName22());
    parameterElement.setAttribute(XmlTags.NAME_ATTR, node.getName());
    parameterElement.setAttribute(XmlTags.MODIFIER_ATTR, node.getFlagIndex());
    parameterElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, node.getIndex());
    parameterElement.setAttribute(XmlTags.TYPE_MODIFIER_ATTR, 
      DelimitedText.escape((Object)node.getTypeName()));
    parameterElement.setAttribute(XmlTags.DEFAULT_VALUE_ATTR, 
      DelimitedText.escape((Object)node.getLabelText()));
    parameterElement.setAttribute(XmlTags.INDEX_ATTR, node.findIndex());
    parameterElement.setAttribute
      (XmlTags.COMMENT_ATTR, DelimitedText.escape((Object)node.getAlias()));
    parameterElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, node.getState());
    
    writeChildren(node.getChildren6(), parameterElement);
    } 

  /**
   * Template parameters get no modifier, type or comment attributes; index comes from getIndex4
   * and the default from getSubtitle.
   */
  private void writeTemplateParameter(TertiaryNode node, XmlElement parent)
    { 
    XmlElement templateElement = parent.addChild
      (XmlTags.TEMPLATE_PARAMETER_TAG);
    
    templateElement.setAttribute(XmlTags.ID_ATTR, node.getName22());
    templateElement.setAttribute(XmlTags.NAME_ATTR, node.getName());
    templateElement.setAttribute(XmlTags.DEFAULT_VALUE_ATTR, 
      DelimitedText.escape((Object)node.getSubtitle()));
    templateElement.setAttribute(XmlTags.INDEX_ATTR, node.getIndex4());
    templateElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, node.getState());
    
    writeChildren(node.getChildren6(), templateElement);
    } 

  /**
   * Property parameters take their default from getSubtitle and their index from getIndex3, and no
   * comment attribute is written.
   */
  private void writePropertyParameter(PrimaryNode node, XmlElement parent)
    { 
    XmlElement propertyElement = parent.addChild
      (XmlTags.PROPERTY_PARAMETER_TAG);
    
    propertyElement.setAttribute(XmlTags.ID_ATTR, node.getName22());
    propertyElement.setAttribute(XmlTags.NAME_ATTR, node.getName());
    propertyElement.setAttribute(XmlTags.MODIFIER_ATTR, node.getFlagIndex());
    propertyElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, node.getIndex());
    propertyElement.setAttribute(XmlTags.TYPE_MODIFIER_ATTR, 
      DelimitedText.escape((Object)node.getTypeName()));
    propertyElement.setAttribute(XmlTags.DEFAULT_VALUE_ATTR, 
      DelimitedText.escape((Object)node.getSubtitle()));
    propertyElement.setAttribute(XmlTags.INDEX_ATTR, node.getIndex3());
    propertyElement.setAttribute
      (XmlTags.SYNCH_STATE_ATTR, node.getState());
    
    writeChildren(node.getChildren6(), propertyElement);
    } 

  /**
   * A leaf element with no children written. modifier holds getTicket and dotNetCodeModifier holds
   * getKind.
   */
  private void writeExtendType(ExtendedEntry extend, XmlElement parent)
    { 
    XmlElement extendElement = parent.addChild(XmlTags.EXTEND_TYPE_TAG);
    
    extendElement.setAttribute(XmlTags.ID_ATTR, extend.getName22());
    extendElement.setAttribute(XmlTags.FULL_NAME_ATTR, extend.getFullName());
    extendElement.setAttribute(XmlTags.NAME_ATTR, extend.getName());
    extendElement.setAttribute(XmlTags.MODIFIER_ATTR, extend.getTicket());
    extendElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, extend.getKind());
    
    } 

  /**
   * Same attributes as writeExtendType under the ImplementType tag, again with no children.
   */
  private void writeImplementType(InstanceTypeNode 
    implement, XmlElement parent)
    { 
    XmlElement implementElement = parent.addChild(XmlTags.IMPLEMENT_TYPE_TAG);
    
    implementElement.setAttribute(XmlTags.ID_ATTR, implement.getName22());
    implementElement.setAttribute(XmlTags.FULL_NAME_ATTR, implement.getFullName());
    implementElement.setAttribute(XmlTags.NAME_ATTR, implement.getName());
    implementElement.setAttribute(XmlTags.MODIFIER_ATTR, implement.getTicket());
    implementElement.setAttribute
      (XmlTags.DOT_NET_CODE_MODIFIER_ATTR, implement.getKind());
    
    } 

  /**
   * Field types get only id, full name and name, and no children.
   */
  private void writeFieldType(NamedTypeNode type, XmlElement parent)
    { 
    XmlElement fieldTypeElement = parent.addChild(XmlTags.FIELD_TYPE_TAG);
    
    fieldTypeElement.setAttribute(XmlTags.ID_ATTR, type.getName22());
    fieldTypeElement.setAttribute(XmlTags.FULL_NAME_ATTR, type.getFullName());
    fieldTypeElement.setAttribute(XmlTags.NAME_ATTR, type.getName());
    
    } 

  /**
   * isClassifierGroup chooses between a DelegateType and a MethodType tag. Both get the same id,
   * full name and UML-name attributes.
   */
  private void writeMethodType(MethodTypeNode type, XmlElement parent)
    { 
    if(type.isClassifierGroup())
      { 
      XmlElement delegateTypeElement = parent.addChild
        (XmlTags.DELEGATE_TYPE_TAG);
    
      delegateTypeElement.setAttribute(XmlTags.ID_ATTR, type.getName22());
      delegateTypeElement.setAttribute
        (XmlTags.FULL_NAME_ATTR, type.getFullName());
      delegateTypeElement.setAttribute(XmlTags.NAME_ATTR, type.getUmlName());
    
      } 
    else
      { 
      XmlElement methodTypeElement = parent.addChild(XmlTags.METHOD_TYPE_TAG);
    
      methodTypeElement.setAttribute(XmlTags.ID_ATTR, type.getName22());
      methodTypeElement.setAttribute(XmlTags.FULL_NAME_ATTR, type.getFullName());
      methodTypeElement.setAttribute(XmlTags.NAME_ATTR, type.getUmlName());
      } 
    } 

  /**
   * Like the other type entries it writes no children, and the name comes from getUmlName rather
   * than getName.
   */
  private void writeParameterType(ParameterTypeNode type, XmlElement parent)
    { 
    XmlElement parameterTypeElement = parent.addChild
      (XmlTags.PARAMETER_TYPE_TAG);
    
    parameterTypeElement.setAttribute(XmlTags.ID_ATTR, type.getName22());
    parameterTypeElement.setAttribute
      (XmlTags.FULL_NAME_ATTR, type.getFullName());
    parameterTypeElement.setAttribute(XmlTags.NAME_ATTR, type.getUmlName());
    
    } 
  }
