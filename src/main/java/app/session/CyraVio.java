/*
 * Copies .NET language details (C#, Visual Basic and C++) from model elements onto
 * code-synchronization objects for generalizations, realizations, classes, attributes and
 * association ends, operations, parameters and return values. Each sync method casts the supplied
 * wrapper to a .NET extension type, builds a fresh flag or modifier bitmask from the model, merges
 * it with the value already on the sync object and writes back only on a difference, so the
 * boolean it returns reports real changes. Modifier blocks run only when the shared
 * ValidatorRegistry returns an empty message list; otherwise the messages are applied and those
 * modifiers are left as they were. Optional texts treat an empty string and null as the same value
 * before comparing. The ticket methods return a modification number for an element, mostly from
 * ModificationTracker.computeDotNetTicket, and the factory methods pick a reader or writer by
 * language name.
 */
package app.session;

import java.util.Iterator;

import app.model.importer2.ElementSynchronizer;
import app.model.updater.UpdaterFactory;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.ClassWrapper;
import app.model.wrapper.ModelElementAccessor;
import app.model.wrapper.ModelWrapper;
import app.model.wrapper.ParameterTypeHandler;
import app.model.wrapper.ReturnTypeHandler;
import app.model.wrapper.TypeInfoHandler;
import app.model.wrapper.VisibilityHandler;
import app.model.wrapper.VisibilityWrapper;
import app.model.wrapper.WrapperProvider;
import app.model3.AttributeSynch;
import app.model3.CodeMethod;
import app.model3.DataTypeSynch;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.valdador.ModelTreeWalker;
import app.naming.ImportList;
import app.naming.ValidatorRegistry;
import app.treewalk.WalkerFactory;
import app.flags.BitFlags;
import app.flags.ModelCodeGenerator;
import app.base.ModelFacade;
import app.base3.ProblemReporter;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.dotnet.ext.DotNetClassExtension;
import app.dotnet.ext.DotNetFeatureExtensions;
import app.dotnet.ext.DotNetGeneralizationExtension;
import app.dotnet.ext.DotNetPropertyExtension;
import app.dotnet.ext.OperationDetail;
import app.dotnet.ext.ParameterDetail;
import app.dotnet.ext.ParameterDetailHelper;
import app.dotnet.ext.RealizationDetail;
import app.ejb4.ComponentBase;
import app.ejb4.ElementBase;
import app.ejb4.Member;
import app.modifiers.BitSetter;
import app.dotnet.DotNetModifierNames;
import app.flags.DotNetModifiers;
import app.modifiers.FieldModifiers;
import app.modifiers.ParameterModifiers;
import app.modifiers.ReturnModifiers;
import v.settings2.ProjectSettings;
import app.model.AssociationEnd3;
import app.model.ModelBody;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.PackageElement;
import app.selsatra.ScopedWalker;
import app.ixbelor.AltWalkerFactory;
import app.util.Logger;

/**
 * Language-specific ElementSynchronizer for .NET languages: wherever behaviour differs by
 * language, the branch is chosen by comparing getElementName() with "C#", "Visual Basic" or "C++".
 */
public final class CyraVio extends ElementSynchronizer {
   /**
    * One validator per instance, shared by every sync method. Each validate call returns an
    * ImportList; an empty list means the modifiers may be synchronized, and a non-empty one is
    * applied with applyAll() while the guarded modifier block is skipped.
    */
   private ValidatorRegistry modifierHelper = new ValidatorRegistry();
   
   /**
    * Both arguments go to the superclass unchanged; apart from the validator field this class sets
    * up no state of its own.
    */
   public CyraVio(WrapperProvider wrapperFactory, String elementName) {
      super(wrapperFactory, elementName);
   }

   /**
    * Only the virtual property of the generalization reaches the sync object. The detail argument
    * must be a DotNetGeneralizationExtension, or the cast below throws ClassCastException.
    */
   @Override
   protected boolean syncGeneralizationDetails(ModelElement3 generalization, NamespaceSynch link, VisibilityWrapper detail) {
      //---------------------------------------------------------------
      // Read dotnet specific flags and update synchronziation object.
      // Currently, only the isVirtual() attribute is translated to 
      // the synchronization object.
      //---------------------------------------------------------------
      boolean isChanged = false;
      DotNetGeneralizationExtension dotnetDetail = (DotNetGeneralizationExtension) detail;
      int extFlags = 0;
      // A virtual generalization sets the single bit chosen by BitSetter.setBit; a non-virtual one
      // leaves extFlags at 0, so the merge below receives no new bits.
      if (dotnetDetail.isVirtual(generalization) == true) extFlags = BitSetter.setBit(extFlags, true);
      int prevExtFlags = link.getFlags();
      // The merged value is compared with the stored one so setFlags runs, and true is returned,
      // only when the merge actually alters the link's flags.
      int newExtFlags = BitSetter.mergeBits(prevExtFlags, extFlags);
      if (newExtFlags != prevExtFlags) {
         link.setFlags(newExtFlags);
         isChanged = true;
      }
      return isChanged;
   }

   /**
    * Same pattern as the generalization case, but for realizations, using RealizationDetail; any
    * other detail type makes the cast throw.
    */
   @Override
   protected boolean syncRealizationDetails(ModelElement3 realization, DataTypeSynch link, VisibilityHandler detail) {
      //---------------------------------------------------------------
      // Read dotnet specific flags and update synchronziation object.
      // Currently, only the isVirtual() attribute is translated to 
      // the synchronization object.
      //---------------------------------------------------------------
      boolean isChanged = false;
      RealizationDetail dotnetDetail = (RealizationDetail) detail;
      int extFlags = 0;
      // Only the virtual property maps to a bit here; every other realization property is ignored
      // by this method.
      if (dotnetDetail.isVirtual(realization) == true) extFlags = BitSetter.setBit(extFlags, true);
      int prevExtFlags = link.getFlags();
      int newExtFlags = BitSetter.mergeBits(prevExtFlags, extFlags);
      if (newExtFlags != prevExtFlags) {
         link.setFlags(newExtFlags);
         isChanged = true;
      }
      return isChanged;
   }

   /**
    * Returns the highest ticket among the class, its dotnetCodeDetail composite, that detail's
    * delegateMethod and each Parameter child of the delegate method. A newer edit anywhere in
    * these nested details therefore raises the class ticket. Example: class 5, code detail 7,
    * delegate method 3, parameters 9 and 4 gives 9.
    */
   @Override
   protected int classTicket(ModelElement3 element) {
      //---------------------------------------------------------------
      // Locate any CodeDetail extension
      //---------------------------------------------------------------
      int ticket = element.getTicket();
      // With no code detail the class's own ticket is returned, and the delegate method and its
      // parameters are never read.
      ModelElement3 codeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
      if (codeDetail != null) {
         //--------------------------------------------
         // Raise with ticket from code details
         //--------------------------------------------
         int extendedTicket = codeDetail.getTicket();
         if (extendedTicket>ticket) ticket = extendedTicket;
         //--------------------------------------------
         // Include the delegate method, if any
         //--------------------------------------------
         ModelElement3 delegateMethod = codeDetail.getModelPropertyAsCompositeMetaModelElement("delegateMethod");
         if (delegateMethod != null) {
            extendedTicket = delegateMethod.getTicket();
            if (extendedTicket>ticket) ticket = extendedTicket;
            //-----------------------------------------------
            // Raise with the ticket of every parameter
            //-----------------------------------------------
            Iterator parameters = delegateMethod.childIterator("Parameter");
            if (parameters != null) {
               while (parameters.hasNext()) {
                  extendedTicket = ((ModelElement3)parameters.next()).getTicket();
                  if (extendedTicket>ticket) ticket = extendedTicket;
               }
            }
         }
      }
      return ticket;
   }

   /**
    * Runs in this order: enumeration constants, visibility, abstract flag, flag merge, class
    * modifiers, delegate owner, scope, label, declarative attribute text and package note. Every
    * step that writes something sets isChanged, so the result is true if any one of them changed
    * the sync object.
    */
   @Override
   protected boolean syncClassDetails(ModelElement3 modelClass, Namespace sourceClass, ClassWrapper classWrapper, ModificationTracker context, ComponentBase cache) {
      //---------------------------------------------------------------
      // A wrapper is necessary to read the dotnet extensions.
      //---------------------------------------------------------------
      boolean isChanged = false;
      // The class wrapper must be a DotNetClassExtension; the enumeration check, access modifier,
      // abstract and modifier reads all go through it.
      DotNetClassExtension dotnetDetail = (DotNetClassExtension) classWrapper;
      //---------------------------------------------------------------
      // Synchronize enumeration constants of classes that carry
      // an enumeration stereotype
      //---------------------------------------------------------------
      boolean isEnumeration = dotnetDetail.hasStereotype(modelClass, "Enum") 
                  || dotnetDetail.hasStereotype(modelClass, "enumeration");
      // Either spelling of the stereotype, "Enum" or "enumeration", marks an enumeration. The flag
      // is reused further down to choose scope 'e'.
      if (isEnumeration == true) {
         //---------------------------------------------------------------
         // Locate Enum Type for each of the attributes.
         //---------------------------------------------------------------
         String enumType = dotnetDetail.getEnumType(modelClass);
         // A missing, empty or whitespace-only enum type falls back to the project-wide data type,
         // so every constant always receives some type string.
         if (enumType==null || enumType.trim().length()==0) enumType = ProjectSettings.getDataType();
         //---------------------------------------------------------------
         // Visit each link, and update the ordinal and enumType.
         // Constants are accessed as links to the enumration class
         //---------------------------------------------------------------
         SyncableField[] links = sourceClass.getLinkArray();
         int n = 0;
         // A null link array is handled as zero links, so the loop body never runs.
         if (links != null) n = links.length;
         for (int i=0;i<n;i++) {
            SyncableField enumLink = links[i];
            ModelElement3 enumConstant = enumLink.getModelElement();
            // Constants with no model element or no model repository are skipped and their links
            // stay untouched. Each accepted constant's ordinal is its attributeTicket minus one;
            // for example a ticket of 3 gives ordinal 2.
            if (enumConstant!=null && enumConstant.getModelRepository()!=null) {
               //---------------------------------------------------------------
               // Sync the ordinal and type values
               //---------------------------------------------------------------
               enumLink.setOrdinal(attributeTicket(enumConstant)-1);
               //---------------------------------------------------------------
               // Create type information for the enumeration constant
               //---------------------------------------------------------------
               AttributeSynch enumLinkType = enumLink.getFieldType(); 
               // The field-type sync object is created only once per constant, owned by the link's
               // sync owner and bound to the constant. Later passes reuse it and just refresh its
               // strings.
               if (enumLinkType == null) {
                  enumLinkType = enumLink.getSynchOwner().createAttributeSynch();
                  enumLinkType.setModelElement(enumConstant);
                  enumLink.setFieldType(enumLinkType);
               }
               // The same enum type string is passed as both UML strings on every pass, including
               // when the field type already existed.
               enumLinkType.updateUmlStrings(enumType, enumType);
            }
         }
      }
      //--------------------------------------------
      // Synchronize the visibility modifiers
      //--------------------------------------------
      int extFlags = 0;
      // The access modifier is read only when class-visibility validation passes. Mapping:
      // "public" gives bit 1, "protected" 4, "private" 2, "internal" 0x2000 and "protected
      // internal" 0x4000. A failed validation, or an unrecognized or null value, adds no
      // visibility bit.
      ImportList messages = modifierHelper.validateClassVisibility(modelClass, dotnetDetail);   
      if (messages.isEmpty()) {
         String value = dotnetDetail.getAccessModifier(modelClass);
         // Calling equals on the literal keeps a null access modifier from throwing; null simply
         // matches no branch.
         if ("public".equals(value)) extFlags = extFlags | 1;
         else if ("protected".equals(value)) extFlags = extFlags | 4;
         else if ("private".equals(value)) extFlags = extFlags | 2;
         else if ("internal".equals(value)) extFlags = extFlags | 0x2000;
         else if ("protected internal".equals(value)) extFlags = extFlags | 0x4000;
      } else messages.applyAll();
      //--------------------------------------------------------------------
      // Synchronize the abstract modifier; otherwise leave it unspecified
      //--------------------------------------------------------------------
      messages = modifierHelper.validateClassAbstract(modelClass, dotnetDetail);
      // messages is reassigned here, so from this point on, including the modifier block below, it
      // holds the abstract-validation result and not the visibility result. Bit 0x400 is added
      // only for a class that is abstract and not marked new.
      if (messages.isEmpty() && dotnetDetail.isAbstractClass(modelClass) && ! dotnetDetail.isNewClass(modelClass)) extFlags |= 0x400;
      //--------------------------------------------
      // Merge the visibility and abstract flags
      //--------------------------------------------
      int prevFlags = sourceClass.getFlags();
      // The merge is limited by the ACTIVE_FLAGS mask, and the flags are written only when the
      // result differs from what is stored.
      int currFlags = BitFlags.getInstance().mergeFlags(prevFlags, extFlags, BitFlags.ACTIVE_FLAGS);
      if (currFlags != prevFlags) {
         sourceClass.setFlags(currFlags);
         isChanged = true;
      }
      //--------------------------------------------
      // Synchronize the modifiers
      //--------------------------------------------
      if (messages.isEmpty()) {
         // These modifiers live in the ext flags, a separate field from the visibility flags
         // merged above. Whether this block runs depends on the abstract validation.
         int clsModifiers = 0;
         if (dotnetDetail.isNewClass(modelClass)) clsModifiers = DotNetModifiers.setNew(clsModifiers, true);;
         if (dotnetDetail.isInterfaceClass(modelClass)) clsModifiers = DotNetModifiers.setInterface(clsModifiers, true);
         if (dotnetDetail.isStaticClass(modelClass)) clsModifiers = DotNetModifiers.setStatic(clsModifiers, true);
         if (dotnetDetail.isEntityBean(modelClass)) clsModifiers = DotNetModifiers.setEntityBean(clsModifiers, true);
         // The two managed-type modifiers exclude each other: when both hold, only type one is
         // set.
         if (dotnetDetail.isManageTypeOne(modelClass)) clsModifiers = DotNetModifiers.setManageTypeOne(clsModifiers, true);
         else if (dotnetDetail.isManageTypeTwo(modelClass)) clsModifiers = DotNetModifiers.setManageTypeTwo(clsModifiers, true);
         int prevModifiers = sourceClass.getExtFlags();
         // Only a real difference after merging updates the ext flags and marks the class changed.
         int currModifiers = DotNetModifiers.mergeModifiers(prevModifiers, clsModifiers);
         if (currModifiers!=prevModifiers) {
            sourceClass.setExtFlags(currModifiers);
            isChanged = true;
         }
      } else messages.applyAll();
      //--------------------------------------------
      // Handle delegate classes: their delegate
      // method is synchronized as the class owner.
      // Other classes drop a former owner.
      //--------------------------------------------
      CodeMethod delegate = sourceClass.getOwner2();
      // A class with the Delegate stereotype has its model delegate method synchronized against
      // the current owner through the legacy collection updater, and the class counts as changed
      // only if newValue collects items. A class without the stereotype that still has an owner
      // runs the updater with a null model element, then clears the owner and always reports a
      // change.
      if (dotnetDetail.hasStereotype(modelClass, "Delegate")) {
         ElementList newValue = new ElementList();
         ModelElement3 delegateMethod = dotnetDetail.getDelegateMethod(modelClass);
         getClassReader().createLegacyCollectionUpdater(delegateMethod, delegate, context, this).update(sourceClass, newValue, null);
         isChanged |= newValue.hasItems();
      } else if (delegate != null) {
         ElementList newValue = new ElementList();
         getClassReader().createLegacyCollectionUpdater(null, delegate, context, this).update(null, newValue, null);
         // The owner is cleared after the updater has run, because the updater receives the old
         // owner as an argument.
         sourceClass.setOwner((CodeMethod)null);
         isChanged = true;
      }
      //---------------------------------------------------------------
      // Update class scope.
      //---------------------------------------------------------------
      char targetScope = sourceClass.getScope();
      // Scope defaults to 'c'. The checks run in precedence order: enumeration 'e', then Struct
      // 's', then Delegate 'd', then Typedef 't', and 't' applies only when the language is C++.
      // Example: a class stereotyped both Enum and Struct gets 'e'.
      char sourceScope = 'c';
      if (isEnumeration) sourceScope = 'e';
      else if (dotnetDetail.hasStereotype(modelClass, "Struct")) sourceScope = 's';
      else if (dotnetDetail.hasStereotype(modelClass, "Delegate")) sourceScope = 'd';
      else if ("C++".equals(getElementName()) && dotnetDetail.hasStereotype(modelClass, "Typedef")) sourceScope = 't';
      if (targetScope!=sourceScope) {
         sourceClass.setScope(sourceScope);
         isChanged = true;
      }
      //----------------------------------------------------------------
      // Update class descriptive text
      //----------------------------------------------------------------
      String text = sourceClass.getLabel();
      // Empty strings are normalized to null on both sides so that "" and null count as equal. For
      // example, a stored label "" with no enum type yields no write.
      if (text != null && text.length() == 0) text = null;
      // The class label is taken from the enum type, so for a class without one the label ends up
      // null.
      String newText = dotnetDetail.getEnumType(modelClass); 
      if (newText != null && newText.length() == 0) newText = null;
      // Differs when exactly one side is null, or when both are present and their contents are not
      // equal; two nulls count as the same.
      boolean isDiff = (text == null && newText != null) ||
                       (text != null && newText == null) ||
                       (text != null && ! text.equals(newText));
      if (isDiff == true) {
         sourceClass.setLabel(newText);
         isChanged = true;
      }
      //----------------------------------------------------------------
      // Update the declarative attribute text
      //----------------------------------------------------------------
      text = sourceClass.getDescriptionText();
      if (text != null && text.length() == 0) text = null;
      // The declarative attribute text is compared and written in the same null-normalized way as
      // the label.
      newText = dotnetDetail.getDeclarativeAttribute(modelClass);
      if (newText != null && newText.length() == 0) newText = null;
      isDiff = (text == null && newText != null) ||
               (text != null && newText == null) ||
               (text != null && ! text.equals(newText));
      if (isDiff == true) {
         sourceClass.setDescriptionText(newText);
         isChanged = true;
      }
      //----------------------------------------------------------------
      // Document package modifiers as alias3 and note values
      //----------------------------------------------------------------
      if (sourceClass instanceof ElementDescriptor && modelClass instanceof PackageElement) {
         // Runs only when the sync object is an ElementDescriptor and the model class is a
         // PackageElement with a body.
         ModelBody comment = ((PackageElement) modelClass).getBody();
         if (comment != null) {
            //-------------------------------------------------------------
            // The 'type' property specifies the type of package to export
            //-------------------------------------------------------------
            String type = ModelFacade.getInstance().getElementFacade().findValue(comment, "type", true);
            // alias3 is written only when the body's "type" value is non-empty. The note is
            // overwritten with the full body text every time, and neither write affects the
            // returned isChanged.
            if (type != null && type.length() > 0) ((ElementDescriptor)sourceClass).setAlias3(type);
            //-------------------------------------------------------------
            // All other properties may be documented as part of the note.
            //-------------------------------------------------------------
            ((ElementDescriptor)sourceClass).setNote2(comment.getText());
         }
      }
      return isChanged;
   }

   @Override
   protected int attributeTicket(ModelElement3 element) {
      // Besides serving as the attribute ticket, this value minus one becomes the ordinal of each
      // enumeration constant in syncClassDetails.
      return ModificationTracker.computeDotNetTicket(element);
   }
   /**
    * Format the readable name of the modeling element. 
    * 
    * @param wrapper -- modeling element accessor
    * @param element -- modeling element	
    */
   @Override
   protected String resolveElementName(ModelElementAccessor wrapper, ModelElement3 element) {
      String typeName = null;
      // Property extension wrappers describe the property's target as the name; every other
      // wrapper uses the superclass format.
      if (wrapper instanceof DotNetPropertyExtension) typeName = ((DotNetPropertyExtension)wrapper).describePropertyTarget(element);
      else typeName = super.resolveElementName(wrapper, element);
      return typeName;
   }
   
   
   /**
    * Picks a wrapper by model type, then syncs visibility and static flags, language-checked field
    * modifiers, declarative text and the sync state character. Only "Attribute" and
    * "AssociationEnd" elements are processed.
    */
   @Override
   protected boolean syncAttributeDetails(ModelElement3 element, SyncableField link, ModelElementAccessor detail, Member relate) {
      //----------------------------------------------------------------
      // Dispatch this operation to the appropriate .NET extension
      //----------------------------------------------------------------
      DotNetFeatureExtensions dotnetDetail = null;
      // The model type string decides which context wrapper is cast to DotNetFeatureExtensions;
      // that cast throws if the wrapper does not implement it.
      String elementType = element.getModelType();
      // Attributes and association ends use different wrappers. Any other model type is logged,
      // and false is returned without synchronizing anything.
      if ("Attribute".equals(elementType)) dotnetDetail = (DotNetFeatureExtensions) getContext().getAttributeWrapper();
      else if ("AssociationEnd".equals(elementType)) {
         //-------------------------------------------------------------
         // Main attribute should always represent external name:
         //-------------------------------------------------------------
         AssociationEndSupport wrapper = getContext().getAssociationEndWrapper();
         // Before the wrapper is used, the association end's code attribute name is written from
         // getName31, so the model element itself is modified during synchronization.
         wrapper.setJavaCodeAttributeName(element, wrapper.getName31(element));
         dotnetDetail = (DotNetFeatureExtensions) wrapper;
      } else {
         Logger.error("Invalid modelType=" + elementType);
         // The method returns false here because nothing was written.
         return false;
      }
      // Becomes true as soon as any of the visibility flags, field modifiers, declarative text or
      // sync state is written.
      boolean isChanged = false;
      //----------------------------------------------------------
      // Determine if the owning class is an interface
      //----------------------------------------------------------
      boolean isInterface = DotNetModifiers.isInterface(link.getOwnerSync().getExtFlags());
      // Fields of an interface are limited to public visibility, except association ends whose
      // association carries the Event stereotype, which are handled like ordinary class members.
      if (isInterface && element instanceof AssociationEnd3 &&
          ((AssociationEnd3)element).getAssociation().hasStereotype("Event")) isInterface = false;
      //--------------------------------------------
      // Synchronize the visibility modifiers
      //--------------------------------------------
      int extFlags = 0;
      // Same value-to-bit mapping as for classes. For an interface field, private or protected
      // logs a problem and adds no visibility bit, but synchronization continues and the static
      // bit 8 can still be added.
      String value = dotnetDetail.getVisibility(element);
      if ("public".equals(value)) extFlags = extFlags | 1;
      else if ("private".equals(value)) {
         if (isInterface) ProblemReporter.logElement(element, "Illegal modifier for the interface field " + element.getName() + "; only public, static & final are permitted");
         else extFlags = extFlags | 2;
      }else if ("protected".equals(value)) {
         if (isInterface) ProblemReporter.logElement(element, "Illegal modifier for the interface field " + element.getName() + "; only public, static & final are permitted");
         else extFlags = extFlags | 4;
      }else if ("internal".equals(value)) extFlags = extFlags | 0x2000;
      else if ("protected internal".equals(value)) extFlags = extFlags | 0x4000;
      //-------
      // Static
      //-------
      if (dotnetDetail.isStatic(element)) extFlags = extFlags | 8;
      //--------------------------------------------
      // Validate and apply active features
      //--------------------------------------------
      int prevFlags = link.getFlags();
      // The merge uses the VISIBLE_FLAGS mask, and a write happens only on a real difference.
      int currFlags = BitFlags.getInstance().mergeFlags(prevFlags, extFlags, BitFlags.VISIBLE_FLAGS);
      if (currFlags != prevFlags) {
         link.setFlags(currFlags);
         isChanged = true;
      }
      //-------------------------------------------------------------
      // Synchronize modifiers; must be compatible with the language
      //-------------------------------------------------------------
      ImportList messages = modifierHelper.validateFieldModifiers(element, (ModelWrapper) dotnetDetail);
      // The feature wrapper is cast to ModelWrapper for validation; when validation fails, every
      // field modifier below is skipped and the messages are applied instead.
      if (messages.isEmpty()) {
         int fieldModifiers = 0;
         boolean isAbstract = dotnetDetail.isAbstractFeature(element);
         // The sealed flag is read for every language, but it becomes the final modifier only for
         // C# and C++.
         boolean isSealed = dotnetDetail.isFinalMember(element);
         //----------
         // CONDITION
         //----------
         if (isAbstract) {
            fieldModifiers = FieldModifiers.setAbstract(fieldModifiers, true);
         }
         // For Visual Basic, a sealed member sets no modifier bit.
         if ("C#".equals(getElementName()) || "C++".equals(getElementName())) {
            if (isSealed) {
               fieldModifiers = FieldModifiers.setFinal(fieldModifiers, true);
            }
         }
         //-------------------
         // CONDITION or COPY
         //-------------------
         if (dotnetDetail.isRoot(element)) fieldModifiers = FieldModifiers.setRoot(fieldModifiers, true);
         //-------
         // COPIES
         //-------
         if ("C#".equals(getElementName()) || "Visual Basic".equals(getElementName())) {
            // Shadow, virtual, override and overridable are copied only for C# and Visual Basic;
            // C++ members never receive them.
            if(dotnetDetail.isShadow(element)) fieldModifiers = FieldModifiers.setShadow(fieldModifiers, true);
            if(dotnetDetail.isVirtual(element)) fieldModifiers = FieldModifiers.setVirtual(fieldModifiers, true);
            if(dotnetDetail.isOverride(element)) fieldModifiers = FieldModifiers.setOverride(fieldModifiers, true);
            if(dotnetDetail.isOverridable(element)) fieldModifiers = FieldModifiers.setOverridable(fieldModifiers, true);
         }
         //-------
         // Event
         //-------
         if (dotnetDetail.hasEventAccessors(element)) fieldModifiers = FieldModifiers.setEventAccessors(fieldModifiers, true);
         // Each branch of this chain applies to exactly one language, so the extern and unsafe
         // reads happen only for C#, the overload group only for Visual Basic and the storage
         // check only for C++.
         if ("C#".equals(getElementName())) {
            if (dotnetDetail.isExtern(element)) fieldModifiers = FieldModifiers.setExtern(fieldModifiers, true);
            if (dotnetDetail.isUnsafe(element)) fieldModifiers = FieldModifiers.setUnsafe(fieldModifiers, true);
         }else if ("Visual Basic".equals(getElementName())) {
            if (dotnetDetail.isOverload(element)) fieldModifiers = FieldModifiers.setOverloaded(fieldModifiers, true);
            if (dotnetDetail.isWithEvents(element)) fieldModifiers = FieldModifiers.setShared(fieldModifiers, true);
            if (dotnetDetail.isNew(element)) fieldModifiers = FieldModifiers.setNew(fieldModifiers, true);
            if (dotnetDetail.isDefault(element)) fieldModifiers = FieldModifiers.setWithEvents(fieldModifiers, true);
         }else if("C++".equals(getElementName())) {
            // A C++ storage member is recorded with the const modifier.
            if (dotnetDetail.isStorageMember(element)) fieldModifiers = FieldModifiers.setConst(fieldModifiers, true);
         }
         //-----------
         // ReadOnly
         //-----------
         if (dotnetDetail.isReadOnly2(element)) fieldModifiers = FieldModifiers.setReadOnly(fieldModifiers, true);
         int prevModifiers = link.getExtFlags();
         // Read-only and event-accessor bits are included for every language before the merge with
         // the stored ext flags.
         int currModifiers = FieldModifiers.mergeModifiers(prevModifiers, fieldModifiers);
         if (currModifiers != prevModifiers) {
            link.setExtFlags(currModifiers);
            isChanged = true;
         }
      } else messages.applyAll();
      //----------------------------------------------------------------
      // Update the declarative attribute text
      //----------------------------------------------------------------
      String text = link.getDescriptionText();
      // Declarative attribute text on the link follows the same empty-as-null comparison used for
      // classes.
      if (text != null && text.length() == 0) text = null;
      String newText = dotnetDetail.getDeclarativeAttribute(element); 
      if (newText != null && newText.length() == 0) newText = null;
      boolean isDiff = (text == null && newText != null) ||
                       (text != null && newText == null) ||
                       (text != null && ! text.equals(newText)); 
      if (isDiff == true) {
         link.setDescriptionText(newText);
         isChanged = true;
      }
      char targetScope = link.getSyncState();
      // Sync state defaults to 'a'. The Property stereotype gives 'p' and wins over Event, and
      // Event gives 'e' only for C# and Visual Basic, so a C++ event stays 'a'.
      char sourceScope = 'a';
      if (dotnetDetail.hasStereotype(element, "Property")) sourceScope = 'p';
      else if (dotnetDetail.hasStereotype(element, "Event") && (getElementName().equals("C#") || getElementName().equals("Visual Basic"))) sourceScope = 'e';
      if (targetScope!=sourceScope) {
         link.setSyncState(sourceScope);
         isChanged = true;
      }
      return isChanged;
   }

   @Override
   protected int operationTicket(ModelElement3 element) {
      // Operations use the same .NET ticket computation as attributes, default values, parameters
      // and return values.
      return ModificationTracker.computeDotNetTicket(element);
   }
   /**
    * @param synch CodeMethod
    * @param wrapperProvider WrapperProvider
    */
   @Override
   protected boolean syncOperationDetails(ModelElement3 element, CodeMethod synch, WrapperProvider wrapperProvider, ElementBase context) {
      // Syncs the visibility kind, four text fields, the access, abstract and virtual flags
      // checked against the owning class, and language-specific modifiers. Validation problems are
      // logged, but the method still proceeds to its later steps.
      boolean isChanged = false;
      //----------------------------------------------------------------
      // Synchronize the visibility kind based on stereotype. We do not
      // check the extended modifiers.
      //----------------------------------------------------------------
      OperationDetail detail = (OperationDetail) wrapperProvider.getFeatureWrapper();
      // The wrapper provider's feature wrapper must be an OperationDetail, or the cast on the line
      // above throws ClassCastException.
      char targetVisibility = synch.getVisibility();
      // Every operation is 'o' except a Visual Basic operation with the Event stereotype, which
      // gets 'e'.
      char sourceVisibility = 'o';
      if ("Visual Basic".equals(getElementName())) {
         if (detail.hasStereotype(element, "Event")) {
            sourceVisibility = 'e';
         }
      }
      if (targetVisibility!=sourceVisibility) {
         synch.setVisibility(sourceVisibility);
         isChanged = true;
      }
      //----------------------------------------------------------------
      // Update module and library names for operations
      //----------------------------------------------------------------
      String text = synch.getPackageName();
      if (text != null && text.length() == 0) text = null;
      // The DLL name is stored in the package name field, the procedure name in the source file
      // field and the linkage conventions in the comment field, each compared with empty treated
      // as null.
      String newText = detail.getDllName(element); 
      if (newText != null && newText.length() == 0) newText = null;
      boolean isDiff = (text == null && newText != null) ||
                       (text != null && newText == null) ||
                       (text != null && ! text.equals(newText));
      if (isDiff == true) {
         synch.setPackageName(newText);
         isChanged = true;
      }
      text = synch.getSourceFile();
      if (text != null && text.length() == 0) text = null;
      newText = detail.getProcedureName(element); 
      if (newText != null && newText.length() == 0) newText = null;
      isDiff = (text == null && newText != null) ||
               (text != null && newText == null) ||
               (text != null && ! text.equals(newText));
      if (isDiff == true) {
         synch.setSourceFile(newText);
         isChanged = true;
      }
      //----------------------------------------------------------------
      // Update external linkage specifier for operations
      //----------------------------------------------------------------
      text = synch.getComment();
      if (text != null && text.length() == 0) text = null;
      newText = detail.getExternalLinkageConventions(element); 
      if (newText != null && newText.length() == 0) newText = null;
      isDiff = (text == null && newText != null) ||
               (text != null && newText == null) ||
               (text != null && ! text.equals(newText));
      if (isDiff == true) {
         synch.setComment(newText);
         isChanged = true;
      }
      //----------------------------------------------------------------
      // Update the declarative attribute text
      //----------------------------------------------------------------
      text = synch.getDescriptionText();
      if (text != null && text.length() == 0) text = null;
      newText = detail.getDeclarativeAttribute(element); 
      if (newText != null && newText.length() == 0) newText = null;
      isDiff = (text == null && newText != null) ||
               (text != null && newText == null) ||
               (text != null && ! text.equals(newText));
      if (isDiff == true) {
         synch.setDescriptionText(newText);
         isChanged = true;
      }
      //--------------------------------------------
      // Read the owning class
      //--------------------------------------------
      ModelParent cls = element.getParent();
      //----------------------------
      // Get class extension wrapper
      //----------------------------
      DotNetClassExtension dotNetClass = (DotNetClassExtension) wrapperProvider.getClassWrapper();
      // Only the first rule violation per operation is reported; once errorFound is set, later
      // checks still withhold their bits but log nothing more.
      boolean errorFound = false;
      int extFlags = 0;
      // Interface and abstract status come from the operation's parent, read through the class
      // wrapper rather than the operation wrapper.
      boolean isInterface = dotNetClass.isInterfaceClass(cls);
      boolean isAbstract = dotNetClass.isAbstractClass(cls);
      boolean isMethodAbstract = detail.isAbstractOperation(element);
      boolean isPrivate = false;
      //----------------------------------------------------
      // Are operator declarations virtual? Not unless C++.
      //----------------------------------------------------
      boolean isOperator = detail.isOperator(element);
      // The language here comes from the element's model repository, not from getElementName(). A
      // null repository would make this line throw.
      boolean isCPlusPlus = "C++".equals(element.getModelRepository().getLanguage());
      //-----------------------------------
      // Synchronize the visibility flags
      //-----------------------------------
      String value = detail.getAccessModifier(element);
      // Outside C++, an operator is forced to public, and further down to virtual. Example: a C#
      // operator declared private still gets bit 1, plus bit 8 unless the class is an interface or
      // the operator is abstract in an abstract class.
      if (isOperator && isCPlusPlus==false) value = "public";
      if ("public".equals(value)) extFlags = extFlags | 1;
      else if ("internal".equals(value)) extFlags = extFlags | 0x2000;
      else if ("protected internal".equals(value)) extFlags = extFlags | 0x4000;
      else if ("private".equals(value)) {
         isPrivate = true;
         // A private method outside an interface gets bit 2. A private method in an interface gets
         // no bit and an error, and isPrivate is still set so the abstract check below rejects it.
         if (isInterface == false) extFlags = extFlags | 2;
         else if (errorFound == false) {
            errorFound = true;
            String clsName = ModelUtil.getQualifiedName(cls);
            ProblemReporter.logElement(element, "Illegal modifier for the interface method " + element.getName()
              + " in the class " + clsName + "; only public & abstract are permitted");
         }
      }else if ("protected".equals(value)) {
         // Protected follows the same rule: bit 4 outside an interface, an error and no bit inside
         // one.
         if (isInterface == false) extFlags = extFlags | 4;
         else if (errorFound == false) {
            errorFound = true;
            String clsName = ModelUtil.getQualifiedName(cls);
            ProblemReporter.logElement(element, "Illegal modifier for the interface method " + element.getName()
              + " in the class " + clsName + "; only public & abstract are permitted");
         }
      }
      //------------------------------------
      // Synchronize the abstract attribute
      //------------------------------------
      if (isMethodAbstract == true) {
         // An abstract method needs an abstract class or an interface and must not be private;
         // otherwise it gets an error and no 0x400 bit. Example: a private abstract method in an
         // abstract class is rejected.
         if ((isAbstract == false && isInterface == false) || isPrivate) {
            if (errorFound == false) {
               errorFound = true;
               String clsName = ModelUtil.getQualifiedName(cls);
               ProblemReporter.logElement(element, "The abstract method " + element.getName()
               + " in the class " + clsName + " can only be defined by an abstract class");
            }
         }else extFlags |= 0x400;
      }
      //------------------------------------
      // Synchronize the virtual attribute
      //------------------------------------
      boolean isVirtual = detail.isVirtualOperation(element);
      if (isOperator && isCPlusPlus==false) isVirtual = true;
      // Virtual (bit 8) is refused for interface methods and for abstract methods of abstract
      // classes. The interface check comes first, so an abstract virtual method in an interface
      // reports the interface message.
      if (isVirtual == true) {
         if (isInterface == true) {
            if (errorFound == false) {
               errorFound = true;
               String clsName = ModelUtil.getQualifiedName(cls);
               ProblemReporter.logElement(element, "Illegal modifier for the interface method " + element.getName()
               + " in the class " + clsName + "; only public & abstract are permitted");
            }
         }else if (isMethodAbstract == true && isAbstract == true) {
            if (errorFound == false) {
               errorFound = true;
               String clsName = ModelUtil.getQualifiedName(cls);
               ProblemReporter.logElement(element, "The abstract method " + element.getName()
               + " in the class " + clsName + " can only set visibility modifier, one of public or protected");
            }
         }else extFlags |= 8;
      }
      //--------------------------------------------
      // Validate and apply active features
      //--------------------------------------------
      int prevFlags = synch.getFlags();
      // Operation flags are merged under the DIRTY_FLAGS mask, unlike the ACTIVE_FLAGS used for
      // classes and the VISIBLE_FLAGS used for attributes.
      int currFlags = BitFlags.getInstance().mergeFlags(prevFlags, extFlags, BitFlags.DIRTY_FLAGS);
      if (currFlags != prevFlags) {
         synch.setFlags(currFlags);
         isChanged = true;
      }
      //-------------------------------------------------------------
      // Synchronize modifiers; must be compatible with the language
      //-------------------------------------------------------------
      ImportList messages = modifierHelper.validateOperationModifiers(element, detail);
      // Operation modifiers are built only when validation passes; otherwise the messages are
      // applied and the stored ext flags stay as they are.
      if (messages.isEmpty()) {
         int methodModifiers = 0;
         if (detail.isShadow(element)) methodModifiers = DotNetModifierNames.setShadow(methodModifiers, true);
         if (detail.isExtern(element)) methodModifiers = DotNetModifierNames.setExtern(methodModifiers, true);
         if ("Visual Basic".equals(getElementName())){
            // For Visual Basic the character-set modifiers exclude each other in the order
            // unicode, auto, ansi: the first that holds is the only one set.
            if (detail.isUnicode(element)) methodModifiers = DotNetModifierNames.setUnicode(methodModifiers, true);
            else if (detail.isAuto(element)) methodModifiers = DotNetModifierNames.setAuto(methodModifiers, true);
            else if (detail.isAnsi(element)) methodModifiers = DotNetModifierNames.setAnsi(methodModifiers, true);
            if (detail.isOverload(element)) methodModifiers = DotNetModifierNames.setOverload(methodModifiers, true);
         }
         if (detail.isUnsafe(element)) methodModifiers = DotNetModifierNames.setUnsafe(methodModifiers, true);
         if (detail.isSynchronized(element)) methodModifiers = DotNetModifierNames.setSynchronized(methodModifiers, true);
         // Friend, inline and const are read only for C++; every other language takes override
         // instead. Unary beats binary operator, and constructor beats destructor beats operator.
         if ("C++".equals(getElementName())) {
            //-----------------
            // C++ modifiers
            //-----------------
            if (detail.isFriend(element)) methodModifiers = DotNetModifierNames.setFriend(methodModifiers, true);
            if (detail.isInline(element)) methodModifiers = DotNetModifierNames.setInline(methodModifiers, true);
            if (detail.isConst(element)) methodModifiers = DotNetModifierNames.setConst(methodModifiers, true);
         }else{
            //-----------------
            // Visual Basic and
            // C# modifiers
            //-----------------
            if (detail.isOverride(element)) methodModifiers = DotNetModifierNames.setOverride(methodModifiers, true);
         }
         //-----------------
         // Virtual Methods
         //-----------------
         if (detail.isVirtual(element)) methodModifiers = DotNetModifierNames.setVirtual(methodModifiers, true);
         //-----------
         // Operators
         //-----------
         if (detail.isUnaryOperator(element)) methodModifiers = DotNetModifierNames.setUnaryOperator(methodModifiers, true);
         else if (detail.isBinaryOperator(element)) methodModifiers = DotNetModifierNames.setBinaryOperator(methodModifiers, true);
         //------------------------------------------
         // Constructors, destructors and operators
         //------------------------------------------
         if (detail.isConstructor2(element)) methodModifiers = DotNetModifierNames.setConstructor(methodModifiers, true);
         else if (detail.isDestructor(element)) methodModifiers = DotNetModifierNames.setDestructor(methodModifiers, true);
         else if (detail.isOperator(element)) methodModifiers = DotNetModifierNames.setOperator(methodModifiers, true);
         int prevModifiers = synch.getExtFlags();
         // Whether the stored modifiers change is decided by the merge result, not by the freshly
         // built mask alone.
         int currModifiers = DotNetModifierNames.mergeModifiers(prevModifiers, methodModifiers);
         if (currModifiers != prevModifiers) {
            synch.setExtFlags(currModifiers);
            isChanged = true;
         }
      }else messages.applyAll();
      // The result is true if any of the visibility kind, the texts, the flags or the ext flags
      // was written.
      return isChanged;
   }

   @Override
   protected int defaultValueTicket(ModelElement3 element) {
      // Default values get their tickets from the same .NET computation as the other element
      // kinds.
      return ModificationTracker.computeDotNetTicket(element);
   }

   /**
    * Syncs parameter modifiers and declarative text. A validation failure skips only the
    * modifiers; the text is still compared and written.
    */
   @Override
   protected boolean syncDefaultValueDetails(ModelElement3 element, Parameter2 parameter, ParameterTypeHandler detail) {
      boolean isChanged = false;
      //--------------------------------------------
      // Dispatch this operation to the appropriate
      // .NET extension
      //--------------------------------------------
      ParameterDetail dotnetDetail = (ParameterDetail) detail;
      //--------------------------------------------
      // Synchronize modifiers; need to make sure
      // all of the modifiers are compatible with
      // the standard
      //--------------------------------------------
      ImportList messages = modifierHelper.validateParameterModifiers(element, dotnetDetail);
      if (messages.isEmpty()) {
         //----------------------------
         // Populate the modifier field
         //----------------------------
         int paramModifiers = 0;
         // Const, optional and params are independent bits. The direction after them is exclusive:
         // in-out wins over in, which wins over out.
         if (dotnetDetail.isConst(element)) paramModifiers = ParameterModifiers.setConst(paramModifiers, true);
         if (dotnetDetail.isOptional(element)) paramModifiers = ParameterModifiers.setOptional(paramModifiers, true);
         if (dotnetDetail.isParams(element)) paramModifiers = ParameterModifiers.setParams(paramModifiers, true);
         //---------------------------------------
         // Formal or Actual Arguments
         //---------------------------------------
         if (dotnetDetail.isInOut(element)) paramModifiers = ParameterModifiers.setInOut(paramModifiers, true);
         else if (dotnetDetail.isIn(element)) paramModifiers = ParameterModifiers.setIn(paramModifiers, true);
         else if (dotnetDetail.isOut(element)) paramModifiers = ParameterModifiers.setOut(paramModifiers, true);
         int prevModifiers = parameter.getExtFlags();
         // Parameter modifiers are merged with the stored ext flags and written only on a real
         // difference.
         int currModifiers = ParameterModifiers.mergeModifiers(prevModifiers, paramModifiers);
         if (currModifiers != prevModifiers) {
            parameter.setExtFlags(currModifiers);
            isChanged = true;
         }
      }else messages.applyAll();
      //----------------------------------------------------------------
      // Update the declarative attribute text
      //----------------------------------------------------------------
      String text = parameter.getDescriptionText();
      // Parameter declarative text uses the same empty-as-null comparison as the other element
      // kinds.
      if (text != null && text.length() == 0) text = null;
      String newText = dotnetDetail.getDeclarativeAttribute(element);
      if (newText != null && newText.length() == 0) newText = null;
      boolean isDiff = (text == null && newText != null) ||
                       (text != null && newText == null) ||
                       (text != null && ! text.equals(newText));
      if (isDiff == true) {
         parameter.setDescriptionText(newText);
         isChanged = true;
      }
      return isChanged;
   }

   @Override
   protected int parameterTicket(ModelElement3 element) {
      // Parameter tickets use the shared .NET ticket computation.
      return ModificationTracker.computeDotNetTicket(element);
   }

   /**
    * Type parameters carry no .NET details here, so this hook leaves the link untouched and always
    * returns false.
    */
   @Override
   protected boolean syncParameterDetails(ModelElement3 element, TypeParameter2 link, TypeInfoHandler detail) {
      //--------------------------------------------
      // Nothing is synchronized for these elements
      //--------------------------------------------
      return false;
   }

   @Override
   protected int returnTicket(ModelElement3 element) {
      // Return values use the shared .NET ticket computation.
      return ModificationTracker.computeDotNetTicket(element);
   }

   /**
    * Only return modifiers are synchronized here, with no declarative text. The detail must be a
    * ParameterDetailHelper.
    */
   @Override
   protected boolean syncReturnDetails(ModelElement3 element, Variable link, ReturnTypeHandler detail) {
      boolean isChanged = false;
      //--------------------------------------------
      // Dispatch this operation to the appropriate
      // .NET extension
      //--------------------------------------------
      ParameterDetailHelper dotnetDetail = (ParameterDetailHelper) detail;
      //--------------------------------------------
      // Synchronize modifiers; need to make sure
      // all of the modifiers are compatible with
      // the standard
      //--------------------------------------------
      ImportList messages = modifierHelper.validateReturnModifiers(element, dotnetDetail);
      if (messages.isEmpty()) {
         //----------------------------
         // Populate the modifier field
         //----------------------------
         int paramModifiers = 0;
         // Only the optional, params and in modifiers can be set for a return value.
         if (dotnetDetail.isOptional(element)) paramModifiers = ParameterModifiers.setOptional(paramModifiers, true);
         if (dotnetDetail.isParams(element)) paramModifiers = ParameterModifiers.setParams(paramModifiers, true);
         //---------------------------------------
         // Formal or Actual Arguments
         //---------------------------------------
         if (dotnetDetail.isIn(element)) paramModifiers = ParameterModifiers.setIn(paramModifiers, true);
         int prevModifiers = link.getExtFlags();
         // The return modifier mask is merged through ReturnModifiers, and the link is written
         // only when the merged value differs.
         int currModifiers = ReturnModifiers.mergeModifiers(prevModifiers, paramModifiers);
         if (currModifiers != prevModifiers) {
            link.setExtFlags(currModifiers);
            isChanged = true;
         }
      }else messages.applyAll();
      // False whenever validation failed or the merged modifiers were already current.
      return isChanged;
   }
   /**
    * Returns the modification ticket of the element.
    */
   @Override
   protected int ticketOf(ModelElement3 element) {
      // General ticket lookup, using the same .NET computation as the element-specific ticket
      // methods.
      return ModificationTracker.computeDotNetTicket(element);
   }
   /**
    * Returns classReader that visits each class
    * @param elementName String
    * @return UpdaterFactory
    */
   @Override
   protected UpdaterFactory createClassReader(String elementName) {
      // C++ gets a WalkerFactory and C# or Visual Basic an AltWalkerFactory. Any other language is
      // logged and yields null, and a null elementName throws on the first equals call.
      UpdaterFactory reader = null;
      //--------------------------------------------------
      // Choose the reader for the language
      //--------------------------------------------------
      if (elementName.equals("C++")) reader = new WalkerFactory();
      else if (elementName.equals("C#") || elementName.equals("Visual Basic")) reader = new AltWalkerFactory();
      else Logger.error("Unsupported language: " + elementName);
      return reader;
   }
   
   /** 
    * Returns the classWriter for the language.
    */
   @Override
   protected ModelCodeGenerator createClassWriter(String elementName) {
      // Unlike the reader, an unknown language does not yield null: it falls back to the shared
      // ModelCodeGenerator instance.
      ModelCodeGenerator writer = null;
      //---------------------------------------------------
      // Choose the writer for the language
      //---------------------------------------------------
      if (elementName.equals("C++")) writer = new ScopedWalker();
      else if (elementName.equals("C#") || elementName.equals("Visual Basic")) writer = new ModelTreeWalker();
      else writer = ModelCodeGenerator.getInstance();
      return writer;
   }
   /**
    * Tells whether the owner of the element is an enumeration.
    * @return boolean
    */
   @Override
   protected boolean isAssociated(ModelElement3 element) {
      // Any Throwable from the parent lookup or the stereotype checks is logged and reported as
      // false. The two stereotype spellings match those used for classes.
      boolean flag = false;
      try {
         ModelParent owner = element.getParent();
         flag = ModelWrapper.getInstance().hasStereotype(owner, "Enum") || ModelWrapper.getInstance().hasStereotype(owner, "enumeration");
      } catch (Throwable t) { Logger.error(t); }
      return flag;
   }
   /**
    * Tells whether the operation's modifiers carry the static flag.
    * @return boolean
    */
   @Override
   protected boolean isStaticOperation(CodeMethod synch) {
      // The static test reads the ext-flag modifiers, not the visibility flags, where attributes
      // keep their static bit 8.
      int flags = synch.getExtFlags();
      return DotNetModifierNames.isStatic(flags);
   }
}
