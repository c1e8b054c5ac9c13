/*
 * Turns changes to the code-model tree into requests for the command router. Most notify methods
 * check the element's runtime type, read the one value that changed, and put it in a request whose
 * command id is the element's getName22() value. They submit that request through the
 * CommandService singleton's router and then call owner.markSet on the element. In most methods an
 * element of an unhandled type returns before anything is submitted or marked. notifyCreated and
 * the structure and dependency notifiers pass the whole element to the request instead of an id,
 * and those last four skip markSet.
 */
package app.model10;

import app.model3.ModelContainer;
import app.prefs.AddCodeElementToTrashRequest;
import app.prefs.CreateClassRequest;
import app.prefs.CreateExtendTypeRequest;
import app.prefs.CreateFieldRequest;
import app.prefs.CreateFieldTypeRequest;
import app.prefs.CreateImplementTypeRequest;
import app.prefs.CreateMethodRequest;
import app.prefs.CreateMethodTypeRequest;
import app.prefs.CreatePackageRequest;
import app.prefs.CreateParameterRequest;
import app.prefs.CreateParameterTypeRequest;
import app.prefs.CreatePropertyParameterRequest;
import app.prefs.CreateTemplateParameterRequest;
import app.prefs.DeleteElementRequest;
import app.prefs.DualTextSetting;
import app.prefs.GroupItemRequest;
import app.prefs.KeyValueRequest;
import app.prefs.KindValueRequest;
import app.prefs.LabelTextRequest;
import app.prefs.LeftRightRequest;
import app.prefs.NameCodeRequest;
import app.prefs.NameCountRequest;
import app.prefs.NameEnabledRequest;
import app.prefs.NameIndexRequest;
import app.prefs.NameLengthRequest;
import app.prefs.NameMarkerRequest;
import app.prefs.NameValueFlagRequest;
import app.prefs.OwnerLabelRequest;
import app.prefs.OwnerTargetRequest;
import app.prefs.PathTypeRequest;
import app.prefs.PathVisibleRequest;
import app.prefs.PrefixSuffixRequest;
import app.prefs.RemoveCodeElementFromTrashRequest;
import app.prefs.RemoveElementRequest;
import app.prefs.ScopeContentRequest;
import app.prefs.PairUpdateRequest;
import app.prefs.SourceDestinationRequest;
import app.prefs.TextPairRequest;
import app.prefs.TextRequest;
import app.prefs.TextSetting;
import app.prefs.ThreePartRequest;
import app.prefs.TitleBodyRequest;
import command.CommandService;

public class ModelChangeNotifier
  {
  /**
   * Controller whose markSet is called after each change is submitted; it is set once in the
   * constructor.
   */
  private ModelController owner;

  
  public ModelChangeNotifier(ModelController owner)
    { this.owner = owner; }


  /**
   * Chooses the creation request by the first instanceof test that matches, so branch order
   * decides which request is sent if an element's class matches more than one type. Each request
   * is given the element itself rather than its id.
   */
  protected void notifyCreated(TreeItem element)
    { 
       if(element instanceof SimpleNode)
       {
            CreatePackageRequest request = new CreatePackageRequest(); 
            request.setElement((SimpleNode)element); 
       
            CommandService.getInstance().getRouter().submit(request); 
       }
       else if(element instanceof MemberItem)
            {
                CreateClassRequest request = new CreateClassRequest(); 
                request.setElement((MemberItem)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof VSCodeField)
            {
                CreateFieldRequest request = new CreateFieldRequest(); 
                request.setElement((VSCodeField)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof VSCodeMethod)
            {
                CreateMethodRequest request = new CreateMethodRequest(); 
                request.setElement((VSCodeMethod)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof IndexedNode)
            {
                CreateParameterRequest request = new CreateParameterRequest(); 
                request.setElement((IndexedNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof TertiaryNode)
            {
                CreateTemplateParameterRequest request = new CreateTemplateParameterRequest(); 
                request.setElement((TertiaryNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof PrimaryNode)
            {
                CreatePropertyParameterRequest request = new CreatePropertyParameterRequest(); 
                request.setElement((PrimaryNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof ExtendedEntry)
            {
                CreateExtendTypeRequest request = new CreateExtendTypeRequest(); 
                request.setElement((ExtendedEntry)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof InstanceTypeNode)
            {
                CreateImplementTypeRequest request = new CreateImplementTypeRequest(); 
                request.setElement((InstanceTypeNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof NamedTypeNode)
            {
                CreateFieldTypeRequest request = new CreateFieldTypeRequest(); 
                request.setElement((NamedTypeNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof MethodTypeNode)
            {
                CreateMethodTypeRequest request = new CreateMethodTypeRequest(); 
                request.setElement((MethodTypeNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
            else if(element instanceof ParameterTypeNode)
            {
                CreateParameterTypeRequest request = new CreateParameterTypeRequest(); 
                request.setElement((ParameterTypeNode)element); 
       
                CommandService.getInstance().getRouter().submit(request); 
            }
        
        // Runs for every element, including one whose type matched no branch; in that case nothing
        // was submitted.
        owner.markSet(element);              
    }

  /**
   * Sends the element's current name as the suffix of a PrefixSuffixRequest keyed by its id. Only
   * the seven node types listed are handled, so type entries such as ExtendedEntry return without
   * submitting. The element must also be a TreeItem, or the cast passed to markSet throws
   * ClassCastException.
   */
  protected void notifyNameChanged(MemberItemContainer element)
    { 

        // The empty default never reaches the request, because every type that gets past the chain
        // sets a name and all other types return first.
        String name = "";
        if(element instanceof SimpleNode)
        {
            
            name = ((SimpleNode)element).getName();
        }
        else if(element instanceof MemberItem)
        {
            name = ((MemberItem)element).getName(); 
        }
        else if(element instanceof VSCodeField)
        {
            name = ((VSCodeField)element).getName(); 
        }
        else if(element instanceof VSCodeMethod)
        {
            name = ((VSCodeMethod)element).getName(); 
        }
        else if(element instanceof IndexedNode)
        {
            name = ((IndexedNode)element).getName(); 
        }
        else if(element instanceof TertiaryNode)
        {
            name = ((TertiaryNode)element).getName(); 
        }
        else if(element instanceof PrimaryNode)
        {
            name = ((PrimaryNode)element).getName(); 
        }
        else{
        	return;
        }
        
        
        PrefixSuffixRequest command = new PrefixSuffixRequest();       
        command.setCommandId(element.getName22());   
        command.setSuffix(name);  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element);  
    }

  /**
   * Sends the method's annotation as the type of a PathTypeRequest; ProjectXmlWriter stores the
   * same value under returnTypeComment.
   */
  protected void notifyReturnTypeCommentChanged(VSCodeMethod element)
    { 

        PathTypeRequest command = new PathTypeRequest();       
        command.setCommandId(element.getName22());   
        command.setType(element.getAnnotation());   
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element);  
    }

  /**
   * Sends the entry's UML name and full name as the second and third parts of a ThreePartRequest,
   * together with its id, and marks the entry without a cast.
   */
  protected void notifyProjectInfoChanged(NamedEntry element)
    { 

        String name = element.getUmlName();
        String path = element.getFullName();

        ThreePartRequest command = new ThreePartRequest(); 
        command.setCommandId(element.getName22());  
        command.setSecond(name);   
        command.setThird(path);   
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet(element);  
    }

  /**
   * Handles only MemberItem: the class name goes out as the target of an OwnerTargetRequest. Any
   * other container returns without submitting or marking.
   */
  protected void notifyClassRenamed(MemberItemContainer element)
  { 

    if(element instanceof MemberItem)
    {
    	String name = ((MemberItem)element).getName();

        OwnerTargetRequest command = new OwnerTargetRequest(); 
        command.setCommandId(element.getName22());  
        command.setTarget(name);   
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element);  
	}
    else{
    	return;
    }
  }

  /**
   * The integer comes from a different getter for each type: getFlagIndex for MemberItem and
   * IndexedNode, getModifier for fields and methods, and getTicket for extend and implement
   * entries. These are the same getters ProjectXmlWriter writes to the modifier attribute.
   */
  protected void notifyModifierChanged(TreeItem element)
    { 
    // The 0 default is never sent, because every unmatched type returns before the request is
    // built.
    int modifier = 0; 

    if(element instanceof MemberItem)
    {
        modifier = ((MemberItem)element).getFlagIndex();
    }
    else if(element instanceof VSCodeField)
    {
        modifier = ((VSCodeField)element).getModifier();
    }
    else if(element instanceof VSCodeMethod)
    {
        modifier = ((VSCodeMethod)element).getModifier();
    }
    else if(element instanceof IndexedNode)
    {
        modifier = ((IndexedNode)element).getFlagIndex();
    }
    else if(element instanceof ExtendedEntry)
    {
        modifier = ((ExtendedEntry)element).getTicket();
    }
    else if(element instanceof InstanceTypeNode)
    {
        modifier = ((InstanceTypeNode)element).getTicket();
    }
    else{
    	return;
    }
    
    NameLengthRequest command = new NameLengthRequest(); 
    command.setCommandId(element.getName22());  
    command.setLength(modifier);   
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet(element);     
    }

  /**
   * Sends the type text of a field (getLabel) or of a method or parameter (getTypeName) as the
   * value of a KindValueRequest. A null type is sent as null, and toString on a String yields the
   * same text.
   */
  protected void notifyTypeModifierChanged(MemberItemContainer element)
    { 
    String typeModifier = null; 

    if(element instanceof VSCodeField)
      { 
      String modifier = ((VSCodeField)element).getLabel();
      typeModifier = (modifier == null) ? null : modifier.toString();
      } 
    else if(element instanceof VSCodeMethod)
      { 
      String modifier = ((VSCodeMethod)element).getTypeName();
      typeModifier = (modifier == null) ? null : modifier.toString();
      } 
    else if(element instanceof IndexedNode)
      { 
      String modifier = ((IndexedNode)element).getTypeName();
      typeModifier = (modifier == null) ? null : modifier.toString();
      } 
    else{
    	return;
    }
    
    KindValueRequest command = new KindValueRequest(); 
    command.setCommandId(element.getName22());  
    command.setValue(typeModifier);   
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element); 
    }

  /**
   * Works like notifyModifierChanged for the second integer: getIndex for classes, fields, methods
   * and parameters, and getKind for extend and implement entries. These match the getters behind
   * the writer's dotNetCodeModifier attribute.
   */
  protected void notifyDotNetModifierChanged(TreeItem element)
    { 
    int dotNetCodeModifier = 0; 

    if(element instanceof MemberItem)
    {
        dotNetCodeModifier = ((MemberItem)element).getIndex();
    }
    else if(element instanceof VSCodeField)
    {
        dotNetCodeModifier = ((VSCodeField)element).getIndex();
    }
    else if(element instanceof VSCodeMethod)
    {
        dotNetCodeModifier = ((VSCodeMethod)element).getIndex();
    }
    else if(element instanceof IndexedNode)
    {
        dotNetCodeModifier = ((IndexedNode)element).getIndex();
    }
    else if(element instanceof ExtendedEntry)
    {
        dotNetCodeModifier = ((ExtendedEntry)element).getKind();
    }
    else if(element instanceof InstanceTypeNode)
    {
        dotNetCodeModifier = ((InstanceTypeNode)element).getKind();
    }
    else{
    	return;
    }
    
    NameCountRequest command = new NameCountRequest(); 
    command.setCommandId(element.getName22());  
    command.setCount(dotNetCodeModifier);   
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet(element);  
    }

  /**
   * Sends one char per type: the class's scope, the field's sync state or the method's visibility.
   * Parameters and type entries are not handled and return early.
   */
  protected void notifyAccessChanged(MemberItemContainer element)
    { 
    char stereotype = 0; 

    if(element instanceof MemberItem)
      { stereotype = ((MemberItem)element).getScope(); } 
    else if(element instanceof VSCodeField)
      { stereotype = ((VSCodeField)element).getSyncState(); } 
    else if(element instanceof VSCodeMethod)
      { stereotype = ((VSCodeMethod)element).getVisibility(); } 
    else{
    	return;
    }
    
    NameCodeRequest command = new NameCodeRequest(); 
    command.setCommandId(element.getName22());  
    command.setCode(stereotype);   
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element); 
    }

  /**
   * Puts the element itself into a RemoveElementRequest and submits it. It sets no id and does not
   * call markSet.
   */
  protected void notifyStructureAdded(TreeItem element)
    { 
        RemoveElementRequest command = new RemoveElementRequest(); 
        command.setElement(element);   
  
        CommandService.getInstance().getRouter().submit(command);  
        
    }

  /**
   * Only a MemberItem's label is sent, as the text of a LabelTextRequest; the writer saves the
   * same label under enumType.
   */
  protected void notifyEnumTypeChanged(MemberItemContainer element)
    { 

        if(element instanceof MemberItem)
        {
            String enumType = ((MemberItem)element).getLabel(); 

            LabelTextRequest command = new LabelTextRequest(); 
            command.setCommandId(element.getName22());  
            command.setText(enumType);   
  
            CommandService.getInstance().getRouter().submit(command);  

            owner.markSet((TreeItem)element);
        }
        else{
        	return;
        }
    }

  /**
   * Hands the element itself to a DeleteElementRequest; no markSet follows.
   */
  protected void notifyStructureRemoved(TreeItem element)
    {
        DeleteElementRequest command = new DeleteElementRequest(); 
        command.setElement(element);   

        CommandService.getInstance().getRouter().submit(command);  
    }

  /**
   * For fields only. getValue may return any object, so it is turned into text with toString, with
   * null kept as null, and sent as the right side of a LeftRightRequest.
   */
  protected void notifyFieldValueChanged(MemberItemContainer element)
    { 
    String value = null; 

        if(element instanceof VSCodeField)
        {
        Object val = ((VSCodeField)element).getValue();
        value = (val == null) ? null : val.toString();
       
        
        LeftRightRequest command = new LeftRightRequest(); 
        command.setCommandId(element.getName22());   
        command.setRight(value);  
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
        }
        else{
        	return;
        }
    }

  /**
   * The default value comes from getLabelText for IndexedNode and from getSubtitle for
   * TertiaryNode and PrimaryNode, the same sources the writer uses for defaultValue.
   */
  protected void notifyDefaultValueChanged(MemberItemContainer element)
    { 
    String defaultValue = null; 

    if(element instanceof IndexedNode)
      { defaultValue = ((IndexedNode)element).getLabelText(); } 
    else if(element instanceof TertiaryNode)
      { defaultValue = ((TertiaryNode)element).getSubtitle(); } 
    else if(element instanceof PrimaryNode)
      { defaultValue = ((PrimaryNode)element).getSubtitle(); } 
    else{
    	return;
    }
    
    TextPairRequest command = new TextPairRequest(); 
    command.setCommandId(element.getName22());   
    command.setSecond(defaultValue); 
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element);  
    }

  /**
   * Each parameter kind reports its position through a different getter: findIndex for
   * IndexedNode, getIndex4 for TertiaryNode and getIndex3 for PrimaryNode. The result is sent in a
   * NameIndexRequest and matches the writer's index attribute.
   */
  protected void notifyIndexChanged(MemberItemContainer element)
    { 
    int index = 0; 

    if(element instanceof IndexedNode)
      { index = ((IndexedNode)element).findIndex(); }
    else if(element instanceof TertiaryNode)
      { index = ((TertiaryNode)element).getIndex4(); }
    else if(element instanceof PrimaryNode)
      { index = ((PrimaryNode)element).getIndex3(); }
    else{
    	return;
    }  
    
    NameIndexRequest command = new NameIndexRequest(); 
    command.setCommandId(element.getName22());   
    command.setIndex(index);  
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element); 
    }

  /**
   * Sends the field's isReadOnly flag as the visible value of a PathVisibleRequest; the writer
   * stores this flag under setter.
   */
  protected void notifyFieldFlagChanged(MemberItemContainer element)
    { 
    // The true default is never sent, because non-fields return before the request is built.
    boolean value = true; 

    if(element instanceof VSCodeField)
      { value = ((VSCodeField)element).isReadOnly(); } 
    else{
    	return;
    }  
    
    PathVisibleRequest command = new PathVisibleRequest(); 
    command.setCommandId(element.getName22());   
    command.setVisible(value); 
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element);  
    }

  /**
   * For fields only, sends isEnabled in a NameEnabledRequest; the writer stores the same flag
   * under getter.
   */
  protected void notifyFieldBoolChanged(MemberItemContainer element)
    { 
    boolean value = true; 

    if(element instanceof VSCodeField)
      { value = ((VSCodeField)element).isEnabled(); } 
    else{
    	return;
    } 

    NameEnabledRequest command = new NameEnabledRequest(); 
    command.setCommandId(element.getName22());   
    command.setEnabled(value);  
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element);  
    }

  /**
   * Sends a method's getAlias2 text as the destination of a SourceDestinationRequest; other types
   * return early.
   */
  protected void notifyMethodAttributeChanged(MemberItemContainer element)
    { 
    String value = null; 

    if(element instanceof VSCodeMethod)
      { value = ((VSCodeMethod)element).getAlias2(); } 
    else{
    	return;
    }  
  
    SourceDestinationRequest command = new SourceDestinationRequest(); 
    command.setCommandId(element.getName22());   
    command.setDestination(value); 
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element);
    }

  /**
   * Sends a method's getOwnerName as the value of a PairUpdateRequest; other types return early.
   */
  protected void notifyMethodPropertyChanged(MemberItemContainer element)
    { 
    String value = null; 

    if(element instanceof VSCodeMethod)
      { value = ((VSCodeMethod)element).getOwnerName(); } 
    else{
    	return;
    } 
  
    PairUpdateRequest command = new PairUpdateRequest(); 
    command.setCommandId(element.getName22());   
    command.setValue(value); 
  
    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element); 
    }

  /**
   * Sends a method's documentation as the body of a TitleBodyRequest; non-methods are neither
   * submitted nor marked.
   */
  protected void notifyMethodDocChanged(MemberItemContainer element)
    { 
    String body = null; 

    if(element instanceof VSCodeMethod)
    { 
      body = ((VSCodeMethod)element).getDocumentation(); 
  
      TitleBodyRequest command = new TitleBodyRequest(); 
      command.setCommandId(element.getName22());
      command.setBody(body);
  
      CommandService.getInstance().getRouter().submit(command);  

      owner.markSet((TreeItem)element); 
    } 
    else{
    		return;
    	}
    }

  /**
   * The value sent is each type's getStereotype, for classes, fields, methods and parameters. It
   * is the same value the writer stores under stereotype.
   */
  protected void notifyInitialValueChanged(MemberItemContainer element)
    { 
    String value = null; 

    if(element instanceof MemberItem)
      { value = ((MemberItem)element).getStereotype(); } 
    else if(element instanceof VSCodeField)
      { value = ((VSCodeField)element).getStereotype(); } 
    else if(element instanceof VSCodeMethod)
      { value = ((VSCodeMethod)element).getStereotype(); } 
    else if(element instanceof IndexedNode)
      { value = ((IndexedNode)element).getStereotype(); } 
    else{
    	return;
    }
    
    KeyValueRequest command = new KeyValueRequest(); 
    command.setCommandId(element.getName22());
    command.setValue(value);

    CommandService.getInstance().getRouter().submit(command);  

    owner.markSet((TreeItem)element); 
    }

  /**
   * Sends a class's getGenericName as the item of a GroupItemRequest; the writer stores it as
   * typedefDefinition.
   */
  protected void notifyClassDocChanged(MemberItemContainer element)
    { 
      if(element instanceof MemberItem)
      { 
        String item = ((MemberItem)element).getGenericName(); 
  
        GroupItemRequest command = new GroupItemRequest(); 
        command.setCommandId(element.getName22());
        command.setItem(item);
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
      } 
    else{
    	return;
    	} 
    }

  /**
   * Sends a class's getGenericSuffix as the label of an OwnerLabelRequest, matching the writer's
   * typedefTypeModifier.
   */
  protected void notifyClassAttributeChanged(MemberItemContainer element)
    { 
      if(element instanceof MemberItem)
      { 
        String label = ((MemberItem)element).getGenericSuffix(); 
  
        OwnerLabelRequest command = new OwnerLabelRequest(); 
        command.setCommandId(element.getName22());
        command.setLabel(label);

        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
      } 
    else{
    	return;
    	} 
    }

  /**
   * Accepts any container with no type check: getAlias is sent as the second text of a
   * DualTextSetting.
   */
  protected void notifyCommentChanged(MemberItemContainer element)
    { 
        DualTextSetting command = new DualTextSetting(); 
        command.setCommandId(element.getName22());   
        command.setSecondText(element.getAlias());   

        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
    }

  /**
   * Submits a TextSetting that carries only the element's id and no other value, then marks the
   * element.
   */
  protected void notifyRemoved(MemberItemContainer element)
    { 
        TextSetting command = new TextSetting(); 
        command.setCommandId(element.getName22());     
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
    }

  /**
   * Built the same way as notifyRemoved but with a TextRequest; only the id is sent.
   */
  protected void notifyReferenceCleared(MemberItemContainer element)
    { 
        TextRequest command = new TextRequest(); 
        command.setCommandId(element.getName22());   
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
    }

  /**
   * Sends the container's getState as the marker of a NameMarkerRequest; any container type is
   * accepted.
   */
  protected void notifySynchStateChanged(MemberItemContainer element)
    { 
        NameMarkerRequest command = new NameMarkerRequest(); 
        command.setCommandId(element.getName22());   
        command.setMarker(element.getState());   
        
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
    }

  /**
   * For methods, sends the parent's id as the value and the method's own state as the flag.
   * getParent4 must be non-null here, or the chained getName22 call throws NullPointerException.
   */
  protected void notifyMethodOwnerChanged(MemberItemContainer element)
    { 
    if(element instanceof VSCodeMethod)
      { 
        NameValueFlagRequest command = new NameValueFlagRequest(); 
        command.setCommandId(element.getName22());   
        command.setValue(element.getParent4().getName22());   
        command.setFlag(element.getState());   
  
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
    } 
    else{
    	return;
    }
    }

  /**
   * The request always gets the id, but content is set only for a ModelContainer, using its base
   * name. Any other container is submitted with content left unset.
   */
  protected void notifyValueChanged(MemberItemContainer element)
    { 
    	ScopeContentRequest command = new ScopeContentRequest(); 
    	command.setCommandId(element.getName22());
    	
      if(element instanceof ModelContainer)
      { 
         command.setContent(((ModelContainer)element).getBaseName()); 
      }  
      
        CommandService.getInstance().getRouter().submit(command);  

        owner.markSet((TreeItem)element); 
    }

  /**
   * Puts the element itself into an AddCodeElementToTrashRequest. No id is set and markSet is not
   * called.
   */
  protected void notifyDependencyAdded(MemberItemContainer element)
    { 
        AddCodeElementToTrashRequest command = new AddCodeElementToTrashRequest(); 
        command.setElement(element);   
  
        CommandService.getInstance().getRouter().submit(command);  

    }

  /**
   * Counterpart of notifyDependencyAdded using a RemoveCodeElementFromTrashRequest, again without
   * markSet.
   */
  protected void notifyDependencyRemoved(MemberItemContainer element)
    {
        RemoveCodeElementFromTrashRequest command = new RemoveCodeElementFromTrashRequest(); 
        command.setElement(element);   
  
        CommandService.getInstance().getRouter().submit(command);  
    }
  }
