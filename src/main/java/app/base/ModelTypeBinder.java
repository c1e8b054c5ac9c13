/*
 * Turns the attribute, operation and type texts of model elements into display strings and back,
 * by handing them to notation helpers and to TemplateBinding. Display calls run through chains of
 * overloads that fill in default flags. They end in renderDeclaration, getIndexedDeclaration,
 * renderIndexedDeclaration, renderIndexedText or getShortDeclarationWithFlag, and each of these
 * asks one of the lazily built helpers for a CharSequence. Type texts are parsed by the
 * ScriptParser from getBinding into a TypeRef, which TemplateBinding then applies, compares or
 * resolves against the element. Parse and binding failures are caught and logged, and the method
 * returns false or null, except that findTypeDeep still goes on to search related projects.
 */
package app.base;

import java.io.StringReader;
import java.util.Iterator;

import app.ast.BaseElement;
import app.ast.ElementR;
import app.ast.ParseException2;
import app.ast.ScriptParser;
import app.model9.Multiplicity;
import app.model9.Value;
import app.notation.AttributeNotation;
import app.notation.OperationSignature;
import app.notation.ParameterFormatter;
import app.notation.ProcedureParameterText;
import app.notation.TriggerText;
import app.undo4.UndoManager2;
import app.project.Project2;
import app.link.Relation;
import app.link.RelationSet;
import app2.meta.LanguageRules;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app2.meta.NamedAttributeElement;
import app.model.OperationElement;
import app.model.ReturnTypeInfo;
import app.model.TemplateBindInfo;
import model.bye.NameChains;
import model.typeref.TypeRef;
import app.util.Logger;

/**
 * Holds no model state of its own: the only fields are the helpers cached below, and every public
 * method delegates to one of them or to TemplateBinding.
 */
public class ModelTypeBinder extends BaseController implements Multiplicity
{

   /**
    * Built on first use by getTypeHelper and then reused; it formats and applies attribute texts,
    * and also formats the operation text of getIndexedDeclaration.
    */
   private AttributeNotation typeHelper;
   /**
    * Built on first use by getNameHelper; it formats operation signatures and decides whether an
    * operation text is allowed.
    */
   private OperationSignature nameHelper;
   private ParameterFormatter unitHelper;
   /**
    * Built on first use by getBindingHelper; it produces the short declaration texts.
    */
   private TriggerText bindingHelper;
   private ProcedureParameterText argumentHelper;

   public ModelTypeBinder(ModelFacade mgr)
   {
      super(mgr);
   }

   
   /**
    * Chooses the display text by the element's model type: an attribute gets its declaration with
    * index and text parts, and an operation gets its full declaration with index, return type,
    * arguments and names. Any other type is logged, and the caller gets an empty string, not an
    * exception.
    */
   public  String getStatementText(ModelElement3 elem,boolean asText)
   {
      String modelType = elem.getModelType();
      if (modelType.equals("Attribute"))
         return getAttributeDeclaration(elem,asText);
      if (modelType.equals("Operation"))
         return getFullDeclaration(elem,asText);
      else
      {
         Logger.error("getClassStatement ... unhandle "+modelType);
         return "";
      }
   }

   /**
    * Works like getStatementText, but operations go through renderIndexedText with numbering,
    * numbered arguments, names and handlers all on, which is the form isRenameHandled compares
    * against.
    */
   public  String getStatementTextFull(ModelElement3 elem,boolean asText)
   {
      String modelType = elem.getModelType();
      if (modelType.equals("Attribute"))
         return getAttributeDeclaration(elem,asText);
      if (modelType.equals("Operation"))
         return getIndexedDeclarationText(elem,asText,true,true,true,true);
      else
      {
         Logger.error("getClassStatement ... unhandle "+modelType);
         return "";
      }
   }
   /**
    * Whether a text typed for the element is what it shows already, so that there is no rename to
    * record.
    */
   public boolean isRenameHandled(String text,ModelElement3 elem,boolean selected)
   {
      // The comparison uses the asText form of getStatementTextFull, so a text equal to what the
      // element shows counts as handled; a null text never does.
      return text != null && text.equals(getStatementTextFull(elem,true));
   }

   /** Checks the text typed for a member before it is parsed: it has to hold some text. */
   public NameTextValidator getNameValidator()
   {
      return new NameTextValidator();
   }

   public  boolean parseStatement(String text,ModelElement3 elem)
   {
      return parseStatementWithFlags(text,elem,false,false);
   }
   
   /**
    * Any NamedAttributeElement is parsed as an attribute whatever its model type string says, and
    * that test comes before the check for Operation. Both paths merge addEvents and skip into one
    * flag, so setting either one has the same effect.
    */
   public  boolean parseStatementWithFlags(String text,ModelElement3 elem,boolean addEvents,boolean skip)
   {
         String modelType = elem.getModelType();
      if (elem instanceof NamedAttributeElement)
         return matchStatementWithFlags(text,elem,addEvents,skip);
      else if (modelType.equals("Operation"))
         return matchIndexedStatementWithFlags(text,elem,addEvents,skip);
      else
      {
         Logger.error("parseClassStatement ... unhandle "+modelType);
         return false;
      }
   }
   /**
    * Created lazily and then shared by every attribute format and parse in this binder.
    */
   public AttributeNotation getTypeHelper()
   {
      if (typeHelper == null)
         typeHelper =  new AttributeNotation(getBinding());
      return typeHelper;
   }
   public String getAttributeDeclaration(ModelElement3 prop,boolean asText)
   {
      return getDeclarationForOwner(prop,asText,true,true,true,null);
   }
   public String getDeclaration(ModelElement3 prop,boolean asText,boolean withIndex,boolean skip)
   {
      return getDeclarationForOwner(prop,asText,withIndex,true,skip,null);
   }
   public String getSimpleDeclaration(ModelElement3 prop,boolean asText)
   {
      return getDeclarationForOwner(prop,asText,true,true,true,null);
   }

   public String getDeclarationWithOptions(ModelElement3 prop,
         boolean asText,boolean withIndex,boolean withText,
         boolean skip)
   {
      return getDeclarationForOwner(prop,asText,withIndex,withText,skip,null);
   }
   public String getDeclarationForOwner(ModelElement3 prop,
         boolean asText,boolean withIndex,boolean withText,
         boolean skip,ModelElement3 owner)
   {
      return getDeclarationWithFlags(prop,asText,withIndex,withText,skip,false,owner);
   }
   public String getDeclarationWithFlags(ModelElement3 prop,
         boolean asText,boolean withIndex,boolean withText,
         boolean skip,boolean addEvents,ModelElement3 owner)
   {
      // withIndex true selects index type 0 and false selects -1; the repository and refresh flags
      // are passed on as false.
      short indexType = withIndex?(short)0:(short)-1;
      return getDeclarationDetailed(prop,asText,indexType,withText,skip,false,false,addEvents,owner);
   }

   public String getDeclarationWithIndex(ModelElement3 prop,boolean withIndex,short indexType,
         boolean asText,boolean withText,ModelElement3 owner)
   {
      return getDeclarationWithIndexAndFlags(prop,withIndex,indexType,asText,withText,false,false,owner);
   }
   public String getDeclarationWithIndexAndFlags(ModelElement3 prop,boolean withIndex,short indexType,
         boolean asText,boolean withText,boolean withDots,boolean withRef,ModelElement3 owner)
   {
      return getDeclarationDetailed(prop,withIndex,indexType,asText,withText,withDots,withRef,false,owner);
   }
   public String getDeclarationDetailed(ModelElement3 prop,boolean asText,short indexType,
                                boolean withText,boolean withDots,boolean withRepository,
                                boolean withRefresh,boolean addEvents,ModelElement3 owner)
   {
      return getDeclarationWithRepository(prop,asText,indexType,withText,withDots,withRepository,withRefresh,addEvents,false,owner);
   }
   public String getDeclarationWithRepository(ModelElement3 prop,boolean asText,
         short indexType,
         boolean withText,boolean withDots,
         boolean withRepository,
         boolean withRefresh,
         boolean addEvents,
         boolean underPath,ModelElement3 owner)
   {
      return getDeclarationFull(prop,asText,indexType,withText,withDots,withRepository,withRefresh,addEvents,underPath,owner,false);
   }
   public String getDeclarationFull(ModelElement3 prop,boolean asText,
         short indexType,
         boolean withText,boolean withDots,
         boolean withRepository,
         boolean withRefresh,
         boolean addEvents,
         boolean underPath,ModelElement3 owner,boolean skip)
   {
      // alias and stale are fixed to false here; only formatAttribute and the longer formatElement
      // can set them.
      return renderDeclaration(prop,asText,indexType,withText,withDots,withRepository,withRefresh,addEvents,underPath,owner,skip,false,false);
   }
   /** The class diagram's attribute label: renderDeclaration under the name its callers use. */
   public String formatAttribute(ModelElement3 prop,boolean asText,short indexType,boolean withText,boolean withDots,
         boolean withRepository,boolean withRefresh,boolean addEvents,boolean underPath,ModelElement3 owner,
         boolean skip,boolean inherited,boolean withOwner)
   {
      return renderDeclaration(prop,asText,indexType,withText,withDots,withRepository,withRefresh,addEvents,underPath,owner,skip,inherited,withOwner);
   }
   public String formatElement(ModelElement3 prop,boolean asText,short indexType,boolean withText,boolean withDots,
         boolean withRepository,boolean withRefresh,boolean addEvents,boolean underPath,ModelElement3 owner,boolean skip)
   {
      return getDeclarationFull(prop,asText,indexType,withText,withDots,withRepository,withRefresh,addEvents,underPath,owner,skip);
   }
   public String formatElement(ModelElement3 prop,boolean asText,short indexType,boolean withText,boolean withDots,
         boolean withRepository,boolean withRefresh,boolean addEvents,boolean underPath,ModelElement3 owner,
         boolean skip,boolean inherited,boolean withOwner)
   {
      return renderDeclaration(prop,asText,indexType,withText,withDots,withRepository,withRefresh,addEvents,underPath,owner,skip,inherited,withOwner);
   }
   public String renderDeclaration(ModelElement3 prop,boolean asText,
         short indexType,
         boolean withText,boolean withDots,
         boolean withRepository,
         boolean withRefresh,
         boolean addEvents,
         boolean underPath,ModelElement3 owner,boolean skip,
         boolean alias,boolean stale)
   {
      // Every attribute label ends here, whichever overload it started from: the type helper
      // builds the text, and the CharSequence is turned into a String.
      CharSequence chars = getTypeHelper().formatAttributeFull(prop,asText,indexType,withText,withDots,withRepository
            ,withRefresh,addEvents,underPath,owner,skip,alias,stale);
      return chars.toString();
   }
   public String getOperationText(ModelElement3 prop,boolean asText,
         boolean withRetType, boolean addEvents,
         boolean skip)
   {
      return getOperationTextNoRepo(prop,asText,false,withRetType,addEvents,skip);
   }
   public String getOperationTextNoRepo(ModelElement3 prop,boolean asText,
         boolean withIndex, boolean withRetType,
         boolean addEvents, boolean skip
)
   {
      // Operation text with the index flag off and names on; it is formatted by the type helper,
      // not by the name helper.
      return getIndexedDeclaration(prop,asText,withIndex,withRetType,addEvents,skip,true);
   }
   public String getIndexedDeclaration(ModelElement3 prop,boolean asText,
         boolean numbered,boolean withRetType,
         boolean addEvents,boolean skip,boolean withNames)
   {
      // numbered maps to index type 1, not the 0 that the attribute declarations use; false maps
      // to -1.
      CharSequence chars = getTypeHelper().formatAttributeWithOptions(prop,asText,numbered?(short)1:(short)-1
            ,withRetType,addEvents,false,false
            ,skip,withNames,null,false);

      return chars.toString();
   }

   public boolean matchStatement(String text,ModelElement3 elem)
   {
      return matchStatementWithFlags(text,elem,false,false);
   }
   public boolean matchStatementWithFlags(String text,ModelElement3 elem,boolean addEvents,boolean skip)
   {
      // Parses the text straight into the element through the type helper; the boolean result
      // tells whether it was applied.
      return getTypeHelper().applyAttributeTo(text,elem,addEvents|skip);

   }

   public String getTypeModifier(ModelElement3 element)
   {
      String typeModifier = null;
      // When the element has template bind info, that info owns the modifier, and the element's
      // own typeModifier selection is read only when there is none; setTypeModifierInRepository
      // writes to the same place.
      TemplateBindInfo tbi = (TemplateBindInfo)element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
      if (tbi != null)
         typeModifier = tbi.getTypeModifier();
      else
         typeModifier =  element.getModelPropertyAsStringSelection("typeModifier");
      return typeModifier;
   }
   /** The type text of the element's property, under the name the conflict checks use. */
   public String getTypeName(ModelElement3 elem,String edge)
   {
      return getTypeText(elem,edge);
   }
   public String getTypeName(ModelElement3 owner,String edgeName,short opt)
   {
      return getTypeTextByName(owner,edgeName,opt);
   }
   public String getTypeText(ModelElement3 elem,String edge)
   {
      return getTypeTextWithFlag(elem,edge,false);
   }
   public String getTypeTextWithFlag(ModelElement3 elem,String edge,boolean addEvents)
   {
      return getTypeTextByNameWithFlag(elem,edge, (short)1,addEvents);
   }

   public String getTypeTextForValue(ModelElement3 type, Object val, short opt)
   {
      return getTypeTextForValueWithFlag(type,val,opt,false);
   }
   public String getTypeTextForValueWithFlag(ModelElement3 type, Object val, short opt,boolean addEvents)
   {
      // Formats the type text of a value for the given type through TemplateBinding; no parsing is
      // involved.
      return app.template.TemplateBinding.formatName(type,val, opt,addEvents,null);
   }

   public String getTypeTextByName(ModelElement3 owner,String edgeName,short opt)
   {
      return getTypeTextByNameWithFlag(owner,edgeName,opt,false);
   }
   public String getTypeTextByNameWithFlag(ModelElement3 owner,String edgeName,short opt,boolean isUndo)
   {
      ModelElement3 info = owner.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");

      String retval;
      // When the owner has template bind info, the text comes from that binding and edgeName is
      // not consulted; otherwise it is formatted from the property named edgeName.
      if (info != null)
         retval = app.template.TemplateBinding.formatBoundTypeWithSuffix(owner,info, opt,false,isUndo,null);
      else
         retval = app.template.TemplateBinding.formatPropertyName(owner,(ModelProperty2)owner.getModelPropertyByName(edgeName), opt, isUndo,null);

      return retval;
   }
   public String getTemplateTypeText(ModelElement3 element)
   {

         return app.template.TemplateBinding.formatTypeArguments(element,element.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo")
               ,(short)1,null);
   }
   public boolean parseTypeInto(ModelElement3 elem,String text)
   {
      return parseTypeIntoElement(elem,text,false,false);
   }
   public boolean parseTypeIntoElement(ModelElement3 elem,
         String text,boolean addEvents,boolean skip)
   {
      // addEvents and skip collapse into one flag, as in the other parse methods, so
      // TemplateBinding cannot tell which of the two was set.
      boolean handle = addEvents|skip;
      try
      {
         // A blank or null text gives a null TypeRef, which is still passed to applyBinding;
         // anything thrown by parsing or binding is logged with the text and reported as false.
         TypeRef typeRef = parseTypeTree(text);
         app.template.TemplateBinding.applyBinding(elem, typeRef, null, null, null, handle);

         return true;
      }
      catch (Throwable t)
      {
         Logger
         .error(
                  "Error in parse Type: "+text);
      }
      return false;
   }

   /**
    * Unlike the other parse paths, which run parseEnumBody on the raw text, this one rewrites
    * every "->" to "-->" and parses with parseEnumConst; for example, "a->b" is parsed as "a-->b".
    */
   private TypeRef parseTypeTree(String text) throws ParseException2
   {
      TypeRef typeRef = null;
      // Null, empty or whitespace-only text skips the parser and yields null.
      if (text != null  && text.trim().length() > 0)
      {
         String normalText = text.replaceAll("->", "-->");
         ScriptParser bind = getBinding();
         // The parser is reset onto a fresh reader over this text before each parse, so it reads
         // only the given input.
         bind.reset(new StringReader(normalText));
         // The parse tree is turned into a TypeRef by the facade's code helper acting as visitor;
         // if the visit yields some other type, the cast throws and the callers' catch handles it.
         typeRef = (TypeRef)bind
         .parseEnumConst().accept(ModelFacade.getInstance().getCodeHelper(), null);
      }
      return typeRef;
   }

   /**
    * Runs the same parse as parseTypeIntoElement, but only asks TemplateBinding whether the
    * binding is applied; a parse or binding failure is logged and reads as false.
    */
   public  boolean checkTypeParse(ModelElement3 elem,String text,boolean addEvents,boolean skip)
   {

         boolean handle = addEvents|skip;
         boolean ok = false;
         try
         {
            TypeRef typeRef = parseTypeTree(text);
           ok = app.template.TemplateBinding.isBindingApplied(elem, typeRef, null, null, null, handle);
         }
         catch (Throwable t)
         {
            Logger
            .error(
                     "Error in parse Type: "+text);
         }
         return ok;
   }

   public  boolean setTypeModifier(String text,String modifier,ModelElement3 elem,String attribName)
   {
      return setTypeModifierWithFlags(text,modifier,elem,attribName,false,false);
   }

   public  boolean setTypeModifierWithFlags(String text,String modifier,ModelElement3 elem,String attribName,boolean addEvents,boolean skip)
   {
      ModelRepository2 diagram = elem.getModelRepository();
      return setTypeModifierInRepository(text,modifier,elem,attribName,diagram,addEvents,skip);
   }
   public  boolean setTypeModifierInRepository(String text,String modifier,ModelElement3 elem,String attribName,ModelRepository2 diagram
         ,boolean addEvents,boolean skip)
   {
      // The type text is applied first, and the modifier is written only when that succeeds, so a
      // type text that fails leaves the modifier untouched.
      boolean ok = applyTypeStringInRepository(text,elem,attribName,diagram,addEvents,skip);
      if (ok)
      {
         // The modifier goes to the template bind info when there is one, matching where
         // getTypeModifier reads it.
         TemplateBindInfo tbi = (TemplateBindInfo)elem.getModelPropertyAsCompositeMetaModelElement("templateTypeBindInfo");
         if (tbi != null)
         {
            // The old modifier property is handed to the undo manager before it changes, and only
            // when there is a current manager that is enabled and not running.
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning())
               undoManager.remember(tbi.getModelPropertyByName("typeModifier"));
            tbi.setTypeModifier(modifier);
         }
         else
         {
            // The same undo rule applies when the modifier sits on the element itself.
            UndoManager2 undoManager = UndoManager2.getCurrent();
            if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning())
               undoManager.remember(elem.getModelPropertyByName("typeModifier"));
            elem.setModelPropertyAsStringSelection("typeModifier", modifier);
         }
      }
      return ok;
   }

   /**
    * Uses the element's own repository, with events and skip both off.
    */
   public boolean applyTypeString(String typeText, ModelElement3 element,String prop)
   {
      return applyTypeStringInRepository(typeText,element,prop,element.getModelRepository(),false,false);
   }

   /** Links the property prop of the element to the type the name names, as applyTypeString. */
   public boolean linkNamedReference(String name, ModelElement3 element, String prop)
   {
      return applyTypeString(name,element,prop);
   }

   /** Names the element. */
   public void setElementName(ModelElement3 element, String name)
   {
      element.setName(name);
   }

   /** The text of the element's property of that name, trimmed where asked; null where it has none. */
   public String findValue(ModelElement3 element, String name, boolean trim)
   {
      String value = element.getModelPropertyAsString(name);
      return value != null && trim ? value.trim() : value;
   }

   /** Sets the type the property prop of the element holds from its text, as applyTypeString. */
   public boolean setPropertyValue(String typeText, ModelElement3 element,String prop)
   {
      return applyTypeString(typeText,element,prop);
   }

   public boolean applyTypeStringInRepository(String typeText, ModelElement3 element,String prop,ModelRepository2 diagram,boolean addEvents,boolean skip)
   {
      boolean handle = addEvents|skip;
      try
      {
         // A null typeText makes the StringReader constructor throw, which is caught like a parse
         // error: logged, and the method returns false.
         ScriptParser bind = getBinding();
         bind.reset(new StringReader(typeText));
         // Uses the body grammar without the arrow rewriting that parseTypeTree applies.
         TypeRef typeRef = (TypeRef)bind
         .parseEnumBody().accept(ModelFacade.getInstance().getCodeHelper(), null);
         // The binding targets the property named prop and the repository passed in, which need
         // not be the element's own.
         app.template.TemplateBinding.applyBindingInRepository(element, typeRef, null, (ModelProperty2)element.getModelPropertyByName(prop), null, diagram,handle);

         return true;
      }
      catch (Throwable t)
      {
         Logger
         .error(
                  "Error in parse Type: "+typeText);
      }
      return false;
   }

   /**
    * Parses without applying anything; on any failure, including a null text, it logs and returns
    * null, so callers have to check the result.
    */
   public TypeRef parseType(String text)
   {
      TypeRef typeRef = null;
      try
      {
         ScriptParser bind = getBinding();
         bind.reset(new StringReader(text));
         typeRef = (TypeRef)bind
         .parseEnumBody().accept(ModelFacade.getInstance().getCodeHelper(), null);
      }
      catch (Throwable t)
      {
         Logger
         .error(
                  "Error in parse Type: "+text);
      }
      return typeRef;
   }
   public Value resolveType(String typeText, ModelElement3 owner,ModelRepository2 model)
   {
      return resolveTypeWithFlags(typeText,owner,model,false,false);
   }
   /**
    * Builds a binding value for the type text under the owner in the given model, without setting
    * any property of the owner; null when parsing or building fails.
    */
   public Value resolveTypeWithFlags(String typeText, ModelElement3 owner,ModelRepository2 model,boolean addEvents,boolean skip)
   {
      TypeRef typeRef;
      boolean handle = addEvents|skip;
      Value equalBinding = null;
      try
      {
         ScriptParser bind = getBinding();
         bind.reset(new StringReader(typeText));
         typeRef = (TypeRef)bind
         .parseEnumBody().accept(ModelFacade.getInstance().getCodeHelper(), null);
         equalBinding = app.template.TemplateBinding.createBindingInfo(typeRef, owner, model, handle);
      }
      catch (Throwable t)
      {
         Logger
         .error(
                  "Error in equals Type: "+typeText);
      }
      return equalBinding;
   }

   public boolean equalsType(String typeText, ModelElement3 owner,String prop)
   {
      return equalsTypeWithFlag(typeText,owner,prop,false);
   }

   public boolean equalsTypeWithFlag(String typeText, ModelElement3 owner,String prop,boolean addEvents)
   {
      TypeRef typeRef;
      boolean equal = false;
      try
      {
         ScriptParser bind = getBinding();
         bind.reset(new StringReader(typeText));
         typeRef = (TypeRef)bind
         .parseEnumBody().accept(ModelFacade.getInstance().getCodeHelper(), null);
         // True when TemplateBinding finds that the parsed type matches the owner's property named
         // prop; any failure reads as false.
         equal = app.template.TemplateBinding.isBindingMatching(owner, typeRef, null, (ModelProperty2)owner.getModelPropertyByName(prop), null, addEvents);
      }
      catch (Throwable t)
      {
         Logger
         .error(
                  "Error in equals Type: "+typeText);
      }
      return equal;
   }

   public ModelElement3 findType(String typeText, ModelElement3 owner)
   {
      // Searches the owner's own repository first and then, failing that, the related projects.
      return findTypeInRepositoryWithFlag(typeText,owner,owner.getModelRepository(),false);
   }
   public ModelElement3 findTypeWithFlag(String typeText, ModelElement3 owner, boolean addEvents)
   {
      return findTypeInRepositoryWithFlag(typeText,owner,owner.getModelRepository(),addEvents);
   }

   public ModelElement3 findTypeInRepository(String typeText, ModelElement3 owner,ModelRepository2 diagram)
   {
      return findTypeInRepositoryWithFlag(typeText,owner,diagram,false);
   }
   public ModelElement3 findTypeInRepositoryWithFlag(String typeText, ModelElement3 owner,ModelRepository2 diagram,boolean addEvents)
   {
      return findTypeDeep(typeText,owner,diagram,addEvents,true);
   }

   /**
    * Looks up the parsed type's name in the owner's namespace within diagram. When nothing is
    * found and deep is set, it tries each project reached through the current project's relations,
    * in order, and stops at the first hit. The recursive calls pass deep false, so the search goes
    * only one relation away and never follows further relations from there.
    */
   public ModelElement3 findTypeDeep(String typeText, ModelElement3 owner,ModelRepository2 diagram,boolean addEvents,boolean deep)
   {
      TypeRef typeRef;
      ModelElement3 type = null;
      try
      {
         ScriptParser bind = getBinding();
         bind.reset(new StringReader(typeText));
         typeRef = (TypeRef)bind
         .parseEnumBody().accept(ModelFacade.getInstance().getCodeHelper(), null);
         String typeName = typeRef.getName();
         // A TypeRef without a name is not looked up, and type stays null for the deep search.
         if (typeName != null)
            type = app.template.TemplateBinding.findElementByName(typeName,app.template.TemplateBinding.getOwnerNamespace(owner),diagram,null,addEvents,false);
      }
      catch (Throwable t)
      {
         // A failed parse is only logged: type stays null, and with deep set the related projects
         // are still searched, each parsing the same text again.
         Logger
         .error(
                  "Error in find Type: "+typeText);
      }
      if (deep && type == null)
      {
         Project2 model = diagram.getProject();
         RelationSet relSet = model.getRelationSet(false);
         if (relSet != null)
         {
            Relation[] rels = relSet.getRelations();
            if (rels != null)
            {
               int rmax = rels.length;
               // The type == null test in the loop condition ends the walk at the first project
               // that yields a match.
               for (int ri = 0; type == null && ri < rmax; ri++)
               {
                  Relation rel = rels[ri];
                  Project2 target = rel.resolveIn(model);

                  // Relations whose target does not resolve in this project are skipped.
                  if (target != null)
                     type = findTypeDeep(typeText,owner,target.getRepository(),addEvents,false);
               }
            }
         }
      }
      return type;
   }
   public String getTypeArgument(String text)
   {
      String typename = null;
      try
      {
         ScriptParser bind = getBinding();
         bind.reset(new StringReader(text));

         ElementR args = bind
         .parseEnumBody();
         // Only a text that parses to exactly one child yields that child's qualified name; zero
         // or several children, or a parse failure, give null.
         if (args.getChildCount() == 1)
         {
            typename = NameChains.qualifiedName(args.getChild(0));
         }
      }
      catch (Throwable t)
      {
         Logger
         .error(
                  "Error in find Type argument: "+text);
      }
      return typename;
   }
   /**
    * Created lazily and used by every operation display path and by the operation checks.
    */
   public OperationSignature getNameHelper()
   {
      if (nameHelper == null)
         nameHelper =  new OperationSignature(getBinding());
      return nameHelper;
   }
   public String getFullDeclaration(ModelElement3 oper,boolean asText)
   {
      // All four parts are on: index, return type, arguments and names.
      return getDeclarationNoFlags(oper,asText,true,true,true,true);
   }
   public String getDeclarationNoFlags(ModelElement3 oper,boolean asText,
         boolean withIndex,boolean withRetType,boolean withArgs
         ,boolean withNames)
   {
      return getDeclarationSimple(oper,asText,withIndex,withRetType,withArgs,withNames,false,false);
   }
   public String getDeclarationSimple(ModelElement3 oper,boolean asText,
         boolean withIndex,boolean withRetType,boolean withArgs
         ,boolean withNames,boolean aliased,boolean stale)
   {
      // Each boolean becomes index type 0 when true or -1 when false, once for the declaration and
      // once for the return type.
      return getDeclarationIndexed(oper,asText
            ,withIndex?(short)0:(short)-1
            ,withRetType?(short)0:(short)-1
            ,withArgs,withNames,false,false
      );
   }
   public String getDeclarationIndexed(ModelElement3 oper,boolean asText,short indexType,short retIndexType
         ,boolean withArgs,boolean withNames,boolean aliased,boolean stale)
   {
      // addEvents is fixed to false here.
      return getDeclarationIndexedWithFlag(oper,asText,indexType,retIndexType,withArgs,withNames,aliased,stale
            ,false);
   }
   public String getDeclarationIndexedWithFlag(ModelElement3 oper,boolean asText,short indexType,short retIndexType
         ,boolean withArgs,boolean withNames,boolean aliased,boolean stale,boolean addEvents)
   {
      return getDeclarationIndexedFull(oper,asText,indexType,retIndexType,withArgs,withNames,aliased, stale
            ,addEvents,false,false);
   }
   public String getDeclarationIndexedToString(ModelElement3 oper,boolean asText,short indexType,short retIndexType
         ,boolean withArgs,boolean withNames,boolean aliased,boolean stale, boolean addEvents
         ,boolean skip)
   {
      return getDeclarationIndexedFull(oper,asText,indexType,retIndexType,withArgs,withNames,aliased, stale
            ,addEvents,false,skip).toString();
   }
   public String getDeclarationIndexedFull(ModelElement3 oper,boolean asText,short indexType,short retIndexType
         ,boolean withArgs,boolean withNames,boolean aliased,boolean stale, boolean addEvents
         ,boolean alterName,boolean skip)
   {
      // qualify and generic are fixed to false on this path; in this class only formatOperation
      // can set them.
      CharSequence chars = renderIndexedDeclaration(oper, asText, indexType, retIndexType, withArgs, withNames, aliased, stale, addEvents, alterName
            , skip, false, false);
      return chars.toString();
   }

   /** The class diagram's operation label: renderIndexedDeclaration under the name its callers use. */
   public String formatOperation(ModelElement3 oper,boolean asText,short indexType,short retIndexType
         ,boolean withArgs,boolean withNames,boolean aliased,boolean stale, boolean addEvents,boolean alterName
         ,boolean skip,boolean qualify,boolean generic)
   {
      return renderIndexedDeclaration(oper,asText,indexType,retIndexType,withArgs,withNames,aliased,stale,addEvents,alterName,skip,qualify,generic);
   }
   public String describe(ModelElement3 oper,boolean asText,boolean numbered,boolean numberedArgs
         ,boolean withNames, boolean handlers,boolean skip)
   {
      return renderIndexedText(oper,asText,numbered,numberedArgs,withNames,handlers,skip);
   }
   public String renderIndexedDeclaration(ModelElement3 oper,boolean asText,short indexType,short retIndexType
         ,boolean withArgs,boolean withNames,boolean aliased,boolean stale, boolean addEvents,boolean alterName
         ,boolean skip,boolean qualify,boolean generic)
   {

      CharSequence chars = getNameHelper().formatSignature(oper,asText,indexType,retIndexType,withArgs,withNames
            ,aliased,stale,addEvents,alterName,skip,qualify,generic);
      return chars.toString();
   }
   public String getIndexedDeclarationText(ModelElement3 oper,boolean asText,
         boolean numbered,boolean numberedArgs
         ,boolean withNames, boolean handlers)
   {
      return renderIndexedText(oper,asText,numbered,numberedArgs
            ,withNames,handlers,false);
   }
   public String renderIndexedText(ModelElement3 oper,boolean asText,
         boolean numbered,boolean numberedArgs
         ,boolean withNames, boolean handlers,boolean skip)
   {
      // Uses the shorter formatSignature form: numbered and numberedArgs become 1 or -1, and
      // withNames, handlers and skip are passed on unchanged.
      CharSequence chars = getNameHelper().formatSignature(oper,asText
            ,numbered?(short)1:(short)-1
            ,numberedArgs?(short)1:(short)-1
            ,withNames,handlers,skip);
      return chars.toString();

   }
   public boolean matchIndexedStatement(String text,ModelElement3 elem)
   {
      return matchIndexedStatementWithFlags(text,elem,false,false);
   }
   public boolean matchIndexedStatementWithFlags(String text,ModelElement3 elem,boolean addEvents,boolean skip)
   {

      // Passes both flags as one; the name helper decides whether the text is an allowed operation
      // for the element, and parseStatementWithFlags returns that answer for operations.
      return getNameHelper().isAllowedOperation(text,elem,addEvents|skip);

   }

   // true when another operation of the same owner already matches the signature
   public boolean isSignatureUsed(String text,ModelElement3 elem,boolean addEvents)
   {
      // Only siblings under the same parent are compared. An element with no parent, a parent
      // without an operation iterator, or an element without a repository never counts as used.
      ModelElement3 parent = elem.getParent();
      Iterator iterator = parent != null ? parent.childIterator("Operation") : null;
      if (iterator == null)
         return false;
      ModelRepository2 diagram = elem.getModelRepository();
      if (diagram == null)
         return false;
      boolean found = false;
      // Whether return-type qualifiers matter depends on the repository's language, and it is read
      // once before the loop.
      boolean compareQualifiers = LanguageRules.checksReturnQualifier(diagram.getLanguage());
      while (iterator.hasNext() && !found)
      {
         ModelElement3 other = (ModelElement3)iterator.next();
         // The element itself is skipped, so an unchanged operation never clashes with itself.
         if (other == elem)
            continue;
         // The loop ends at the first sibling that matches, unless the qualifier check below
         // clears the match; then the search goes on.
         found = getNameHelper().isAllowedOperation(text,other,diagram,addEvents);
         // a differing return type qualifier keeps the two operations apart
         if (found && compareQualifiers && elem instanceof OperationElement && other instanceof OperationElement)
         {
            ReturnTypeInfo elemInfo = ((OperationElement)elem).getReturnTypeInfo();
            ReturnTypeInfo otherInfo = ((OperationElement)other).getReturnTypeInfo();
            // A missing ReturnTypeInfo counts as unqualified; for example, a qualified return on
            // elem and no return info on the other make the pair differ, so found is reset.
            if ((elemInfo != null ? elemInfo.isQualified() : false) != (otherInfo != null ? otherInfo.isQualified() : false))
               found = false;
         }
      }
      return found;
   }

   public void skipStatement(String text,ModelElement3 elem)
   {

   }
   public ParameterFormatter getUnitHelper()
   {
      if (unitHelper == null)
         unitHelper =  new ParameterFormatter(getBinding());
      return unitHelper;
   }
   /**
    * Created on first request and kept; the short declarations below are formatted by it.
    */
   public TriggerText getBindingHelper()
   {
      if (bindingHelper == null)
         bindingHelper =  new TriggerText(getBinding());
      return bindingHelper;
   }
   public ProcedureParameterText getArgumentHelper()
   {
      if (argumentHelper == null)
         argumentHelper =  new ProcedureParameterText(getBinding());
      return argumentHelper;
   }

   public String getShortDeclaration(ModelElement3 ConOper,short source,boolean withIndex)
   {
      return getShortDeclarationForOwner(ConOper,source,withIndex,null);
   }
   public  String getShortDeclarationForOwner(ModelElement3 ConOper,short source,boolean withIndex,ModelElement3 owner)
   {
      return getShortDeclarationWithFlag(ConOper,source,withIndex,false,owner);
   }
   public  String getShortDeclarationWithFlag(ModelElement3 ConOper,short source,boolean withIndex,boolean addEvents,ModelElement3 owner)
   {
      // With the shorter overloads, owner is null and addEvents is false.
      CharSequence chars = getBindingHelper().toText(ConOper,source,withIndex,addEvents, owner);
      return chars.toString();
   }

   /**
    * The text of the element's type property of that name: the name of the model element it
    * refers to, or the text it holds; null when it holds nothing.
    */
   public String getProperty(ModelElement3 elem, String subject, boolean asText)
   {
      app.model.ModelProperty property = elem.getModelPropertyByName(subject);
      Object value = property == null ? null : property.getValueAsObject();
      if (value instanceof ModelElement3)
      {
         return ((ModelElement3) value).getName();
      }
      return value == null ? null : value.toString();
   }

   /**
    * Sets the element's type property of that name to the class of that name where the model
    * holds one, else to the name as text, and its type modifier.
    */
   public void setProperty(String typeName, String modifier, ModelElement3 elem, String subject)
   {
      // Only elements of model type Class are looked up by name, and a null name skips the lookup
      // and stores null as the text. Unlike setTypeModifierInRepository, nothing is handed to the
      // undo manager and template bind info is not consulted, so the modifier always lands on the
      // element itself.
      ModelElement3 type = typeName == null ? null : elem.getModelRepository().getElementByName("Class", typeName);
      if (type != null)
      {
         elem.setModelPropertyAsMetaModelElement(subject, type);
      }
      else
      {
         elem.setModelPropertyAsString(subject, typeName);
      }
      elem.setModelPropertyAsString("typeModifier", modifier);
   }
}
