/*
 * Writes the changes recorded in a class's model and mapping into its Java syntax tree and source
 * file. applyChange first picks the file paths. For a type in its initial state, it then either
 * creates a new unit or edits the existing one. That edit may split a unit holding several types,
 * rewrite the type header, and call applyMembers. applyMembers walks attributes, enum constants,
 * operations and inner classes, recursing into inner classes, and calls applyParameters for
 * operations. The import manager, the indent scope and the name registry are built once per
 * instance and shared by the declaration writer, the accessor generator and every editing step
 * across calls. After editing, the mapping is committed to its registry and the unit is saved, or
 * its file is deleted.
 */
package app.imports2;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;

import app.binding2.AccessorGenerator;
import app.binding2.MethodCleaner;
import app.ast2.ClassTree;
import app.ast2.CompilationUnitNode;
import app.ast2.MemberNode;
import app.ast2.MethodRef;
import app.ast.EnumConstant;
import app.ast.FormalParameterNode;
import app.ast2.ReturnTypeNode;
import app.ast2.SimpleNode;
import app.codesync4.FileAccess;
import app.codesync7.MessageLog;
import app.comment.CommentEditor;
import app.ast2.DeclarationPatch;
import app.comment.DeclarationWriter;
import app.comment.FieldWriter;
import app.comment.MethodEditor;
import app.comment.JavaSourceEditor;
import app.comment.DeclarationEditor;
import app.comment.ParseTreeEditor;
import app.comment.SourceFileStore;
import app.comment.TreeEditor;
import app.comment.MemberSignatureEditor;
import model.convert.TextUtil;
import app.ejb5.EjbInterfaceBase;
import app.association.AssociationMapping;
import app.association.ConditionTypes;
import app.association.EntityClassMapper;
import app.association.OperationElement;
import app.association.ParameterElement;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.mapping4.ClassMapping;
import app.mapping4.MappingFlags;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model18.ClassDeclaration;
import app.model11.EntryNode;
import app.model11.ItemNode;
import app.model11.MethodNode;
import app.model11.PropertyNode;
import app.model11.TypeNode;
import app.model12.AnnotationSet;
import app.model.ModelElement3;
import app.util.Logger;
import codegen.style.CodeStyle;
import codegen.style.IndentScope;
import codegen.style.Indenter;
import app.signature.ClassKind;
import app.signature.MemberList;
import app.signature.TypeReference;

/**
 * Applies the delta between the current model and the model mapping to an
 *  existing AST root node ClassTree. This writes the model information into
 *  a source file.
 */
public class ClassChangeApplier
{
    /**
     * The associated file access object.
     */
    private FileAccess fileAccess;

    /**
     * The Indenter singleton, handed to the import manager and the declaration writer, so both
     * work with the same instance.
     */
    private Indenter nameRegistry = Indenter.getInstance();
    
    /**
     * Writes new fields, methods, enum constants, parameters and inner classes into the tree and
     * removes them. It also supplies the insertion anchors that new members are placed after.
     */
    private DeclarationWriter modelWriter;
    
    /**
     * Scope entered around each class body edited by applyMembers. It also supplies the key and
     * body styles and resolves operation return types.
     */
    private IndentScope changeTracker = new IndentScope();

    /**
     * Collects imports for the unit attached by applyChange and tracks registered names. Types
     * written into the tree are passed to its importType.
     */
    private ImportManager sourceTracker = 
        new ImportManager(nameRegistry);

    /**
     * Refreshes generated members after each attribute is applied. It is also handed to new
     * classes, new inner classes and the method cleaner.
     */
    private AccessorGenerator memberRefresher;

    /**
     * Constructs a ClassChangeApplier.
     */
    public ClassChangeApplier(FileAccess fileAccess)
    {
        // The writer is built before the accessor generator, which takes it as an argument. Both
        // share the same scope, import manager and registry.
        modelWriter = new DeclarationWriter(changeTracker,
                                                   sourceTracker, nameRegistry);
	this.fileAccess = fileAccess;
        memberRefresher = new AccessorGenerator(
                      modelWriter, sourceTracker, changeTracker);
    }

    /**
     * Applies the changes in the model to the source class. Returns <code>null</code>
     *  if the class is removed together with its file, or if the class is not
     *  in its initial state.
     *
     * @param classDeclaration the class whose source needs to be modified.
     */
    public ClassTree applyChange(ClassDeclaration classDeclaration)
    {
        // The declaration must also be a TypeNode. The type node supplies action, paths and source
        // tree, while the declaration supplies names, kind and relations.
        TypeNode _typenode = (TypeNode)classDeclaration;
        ClassTree _targetSourceRoot = null;
        /** The code ast root node. */
        CompilationUnitNode _itssourceCodeRoot = null;
        // The mapping and its getOriginal() give the prefixes and names compared with the node's
        // current values. It must not be null, since getPackageName() is called on it
        // unconditionally below.
        ClassMapping _mapping = _typenode.getClassMapping();
        /** True if path name has changed. */
        boolean _bPathHasChanged = false;
        /** Name of the source file under the new path. */
        String _sFileName;
        /** Indicator of a class to be kept in a file or not. */
        boolean _bFileToBeKept = true;
        /** Listing of internal classes. */
        ArrayList _intList = null;
        // Only a type with no bean type set (0) counts as being in its initial state. When it is
        // false, the source tree, the file path and the save are all skipped, and the method
        // returns null unless a new class was created.
        boolean _bInitialState = (_typenode.getBeanType() == 0);

        // Let the import manager track the model repository
        ModelElement3 _modelElement = 
            _mapping != null ? _mapping.getModelElement() : null;
        // Without a model element, the import manager keeps whatever scope an earlier call set.
        if (_modelElement != null)
        {
            sourceTracker.setScope(_modelElement.getModelRepository());
        }

        // Get existing or get the next generated path name
        SourceFileStore _codeGenUtil = new SourceFileStore();
        // _sPrefix comes from the mapping and _sOldPrefix from the mapping's original. When the
        // two are unequal, the CHANGE branch below treats the class as moved to another package.
        String _sPrefix = _mapping.getPackageName();
        String _sOldPrefix = _mapping.getOriginal().getPackageName();

	// For an EJB interface whose mapping has bean settings, both packages are replaced by
	// interface package names computed from the current and original bean settings. The cast
	// requires an EntityClassMapper mapping.
	if ((_typenode instanceof EjbInterfaceBase) &&
	    (((EntityClassMapper) _mapping).getBeanSettings() != null))
	{
	    EjbInterfaceBase ejbClass = (EjbInterfaceBase) _typenode;
	    _sPrefix = ejbClass.getInterfacePackageName(((EntityClassMapper) _mapping).getBeanSettings());
	    _sOldPrefix = ejbClass.getInterfacePackageName(((EntityClassMapper)_mapping.getOriginal()).getBeanSettings());
	}

        // The path is resolved in this order: the generated path lookup (skipped for ADD), then
        // the node's own path, then the primary root of the file access.
        String _sGeneratedPath = null;
        //For a renamed or another class, take the existing path and care about
        //a package change.
        if (_typenode.getTypeInfo() != ActionKind.ADD)
	{
            _sGeneratedPath = _codeGenUtil.findGeneratedPath(_typenode.getDisplayName(),
                                         _sPrefix, _typenode.getLocation());
	}

	if (_sGeneratedPath == null)
	{
	    //Fall back to the old path, then to the root path.
	    _sGeneratedPath = _typenode.getPath();
	    if (_sGeneratedPath == null)
	    {
		_sGeneratedPath = fileAccess.getPrimaryRoot();
	    }
	}

	// The EJB interface name replaces the class name in the same way as the stereotype above, so
	// that the file name matches the interface type.
	// The mapped name, as last written; the inherited name below is the model's, new after a rename.
	String _sSourceClassName = _mapping.getQualifiedName();
	// The qualified name's package is the file's folder already: the file is named without it.
	if (_sPrefix != null && _sSourceClassName.startsWith(_sPrefix + "."))
	{
	    // With prefix "a.b" and qualified name "a.b.C", this leaves "C". A name outside that
	    // package, or a null prefix, keeps the full name.
	    _sSourceClassName = _sSourceClassName.substring(_sPrefix.length() + 1);
	}
	// The node's source name, paired with the original's package below, forms the path where the
	// unit is finally saved.
	String _sInheritedName = _typenode.getSourceName();
	// Same EJB test as for the packages. Here both names become simple names computed from the
	// current and original bean settings.
	if ((_typenode instanceof EjbInterfaceBase) &&
	    (((EntityClassMapper) _mapping).getBeanSettings() != null))
	{
	    EjbInterfaceBase ejbClass = (EjbInterfaceBase) _typenode;
	    _sSourceClassName = ejbClass.getSimpleName(((EntityClassMapper) _mapping).getBeanSettings());
	    _sInheritedName = ejbClass.getSimpleName(((EntityClassMapper)_mapping.getOriginal()).getBeanSettings());
	}

        //Get full file path
        String _sFilePath = _sGeneratedPath + File.separator + 
	    _codeGenUtil.getFileName(_sSourceClassName, _sPrefix);
	// The inherited path is where the unit goes: the model's name and package under the same
	// directory. A move between directories alone is therefore not detected here and is covered
	// by the generated path lookup.
	String _sOldInheritedFilePath =  _sGeneratedPath + File.separator + 
	    _codeGenUtil.getFileName(_sInheritedName, _sOldPrefix);
	// For example, the paths "src/A.java" and "src/B.java" differ, so the class was renamed and
	// the file at the mapped path "src/A.java" is deleted below, with the tree saved under "src/B.java".
	_bPathHasChanged = 
	    !_sFilePath.equals(_sOldInheritedFilePath);
        // Only the last path element is kept. It is compared below with the primary class name
        // plus ".java" to decide which type owns a shared file.
        _sFileName = new File(_sFilePath).getName();

        // Outside the initial state, no tree is touched and nothing is saved or deleted. Only the
        // mapping is committed below.
        if (_bInitialState)
        {
            Logger.debug(_typenode.getSourceName() + " class action: " +
                      _typenode.getTypeInfo());

            // A new class goes to the path built from the node's name and the original package, in
            // a fresh unit that carries the declaration's package.
            if (_typenode.getTypeInfo() == ActionKind.ADD)
            {
                _sFilePath = _sOldInheritedFilePath;
                _itssourceCodeRoot = _codeGenUtil.createUnit(_typenode);
                // The unit is attached to the import manager first. The class is then written into
                // it together with the accessor generator.
                sourceTracker.attachUnit(_itssourceCodeRoot, classDeclaration.getPackageName());
                _targetSourceRoot = modelWriter.createClass(classDeclaration, _itssourceCodeRoot, memberRefresher);               
            }
            else
            {
                // There is an existing code ast which needs to be modified
                _itssourceCodeRoot = (CompilationUnitNode)_typenode.getSourceUnit();
                // The existing unit and tree come from the node, and the edits below change them
                // in place.
                _targetSourceRoot = (ClassTree) _typenode.getSourceTree();
                JavaSourceEditor _sourceEditor = new JavaSourceEditor();
                
                // A package move only splits the unit when countChildren(4) exceeds one. With a
                // single such child, the class keeps its unit and is saved under the new path.
                if ((_typenode.getTypeInfo() == ActionKind.CHANGE) &&
                    (! (TextUtil.isEqual(_sPrefix, _sOldPrefix))))
                {
                    //The package has changed: split a file holding several classes.
                    int _nChildCount = _itssourceCodeRoot.countChildren(4);
                    if (_nChildCount > 1)
                    {
                        String _sClassName = _sourceEditor.getPrimaryClassName(_itssourceCodeRoot);
                        // The file belongs to this class when the file name equals the primary
                        // name plus ".java", for example "Order.java" for primary "Order". A null
                        // primary name means it does not belong to this class.
                        _bFileToBeKept = 
                            (_sClassName != null) && _sFileName.equals(_sClassName+".java");
                        // The class tree is detached first, so the remaining types are saved
                        // without it and the class can be given its own unit.
                        TreeEditor.getInstance().detachChain(
                                          _itssourceCodeRoot, _targetSourceRoot);
                        if (_bFileToBeKept)
                        {
                            // With the owner gone, the primary name is looked up again, and the
                            // remaining types are saved under a file built from that new name and
                            // the current prefix.
                            String _sNewFileName = _sourceEditor.getPrimaryClassName(_itssourceCodeRoot);
                            String _sOwnerFilePath = _sGeneratedPath + File.separator +
                                _codeGenUtil.getFileName(_sNewFileName,_sPrefix);
                            // A failed save is only logged, and the split continues with the moved
                            // class.
                            if (! _codeGenUtil.save(_itssourceCodeRoot, fileAccess, _sOwnerFilePath))
                            {
                                Logger.error("[update] fail to move out owner source class: " + classDeclaration.getSourceName());
                            }
                        }
                        else
                        {
                            // The owner stays in the unit, so the remaining types are saved under
                            // a file built from the owner's name and the current prefix.
                            String _sOwnerFilePath = _sGeneratedPath + File.separator +
                                _codeGenUtil.getFileName(_sClassName,_sPrefix);
                            if (! _codeGenUtil.save(_itssourceCodeRoot, fileAccess, _sOwnerFilePath))
                            {
                                Logger.error("[update] fail to move out non owner source class: " + classDeclaration.getSourceName());
                            }
                        }
                        //Build a new unit for the class with the imports of the old one.
                        _itssourceCodeRoot = new ReferenceRewriter().rewrite(_itssourceCodeRoot, _targetSourceRoot);
                    }
                }
                //A class that does not own its shared file keeps using the file of the owner.
                else 
                {
                    // Without a package move, a type that shares a file and is not its primary
                    // type is written back into the owner's file.
                    int _nChildCount =_itssourceCodeRoot.countChildren(4);
                    if (_nChildCount > 1)
                    {
                        String _sClassName = _sourceEditor.getPrimaryClassName(_itssourceCodeRoot);
                        _bFileToBeKept = 
                            (_sClassName != null) && _sFileName.equals(_sClassName+".java");
                        if (!_bFileToBeKept)
                        {
                            // Both paths now name the owner's file, so the save below targets it
                            // and the delete block does not run.
                            _bPathHasChanged = false;
                            _sOldInheritedFilePath = _sGeneratedPath + File.separator +
                                _codeGenUtil.getFileName(_sClassName,_sPrefix);
                            _sFilePath = _sOldInheritedFilePath;
                        }
                    }
                }

                // Header edits happen only for CHANGE. Other actions keep the declaration text and
                // go straight to member edits or removal.
                if (_typenode.getTypeInfo() == ActionKind.CHANGE)
                {
                    // The existing unit is attached with a null package, unlike the ADD path,
                    // before the header edits that pass the import manager along.
                    sourceTracker.attachUnit(_itssourceCodeRoot, null);
                    _sourceEditor.setSourceName(_targetSourceRoot, classDeclaration.getSourceName());
                    // The modifiers are rewritten from the index of the mapped visibility and
                    // flags to the node's visibility, position and Java modifiers.
                    _sourceEditor.replaceTypeSegment(_targetSourceRoot, 
                                   _sourceEditor.indexOfType(_mapping.getVisibility(), 
                                                  _mapping.getFlags(), 
                                                  ((EntityClassMapper)_mapping).getMappedFlags()),
                                   _typenode.getVisibility(),
                                   _typenode.getPosition(),
                                   _typenode.getJavaModifiers());
                    // Annotations are reconciled from the mapped set to the node's set, with the
                    // import manager and scope passed for the types they use.
                    _sourceEditor.replaceTypeRef(_targetSourceRoot,  
                                    ((EntityClassMapper)_mapping).getMappedAnnotations(),
                                    _typenode.getAnnotations(),
                                    sourceTracker,
                                    changeTracker);
                                        
                    _sourceEditor.applyKey(_targetSourceRoot, classDeclaration.getDocumentation(), changeTracker.getKeyStyle());
                    _sourceEditor.setTypeKind(_targetSourceRoot, classDeclaration.getKind());

                    //Set the class name and modify the file name
                    String _sNewClassName = _sourceEditor.getPackageName(_targetSourceRoot);
                    if (_sNewClassName == null || !_sNewClassName.equals(classDeclaration.getPackageName()))
                    {
                        boolean _bTruelyRenamed = 
                            _sourceEditor.renameClass(_targetSourceRoot, 
                                            classDeclaration.getPackageName(), 
                                            _mapping.getRegistry());
                        // The declaration's package is unregistered and then registered again if
                        // it is not null. When renameClass reports a real change, the value read
                        // from the tree is registered as an old name.
                        sourceTracker.unregisterName(classDeclaration.getPackageName());
                        if (_bTruelyRenamed)
                        {
                            sourceTracker.registerOldName(_sNewClassName);
                        }
                        if (classDeclaration.getPackageName() != null)
                        {
                            sourceTracker.registerName(classDeclaration.getPackageName());
                        }
                    }
                    // The alias pairing the package with the source name is registered on every
                    // CHANGE, whether or not a rename happened.
                    sourceTracker.registerAlias(classDeclaration.getPackageName(), classDeclaration.getSourceName());
                    
                    //Replace super type if exist
                    _sourceEditor.replaceSuperType(_targetSourceRoot,
                                    _mapping.getSuperType(),
                                    classDeclaration.getSuperType(),
                                    sourceTracker);

                    //Modify the other relationships
                    _sourceEditor.setExtendsOf(classDeclaration.getKind(),
                                    _targetSourceRoot,
                                    classDeclaration.getClassMapping().getExtends(),
                                    classDeclaration.getSuperTypes(),
                                    sourceTracker);

                    // The implemented types combine the mapping's implements list with the node's
                    // extra implemented types. Together they are compared against the
                    // declaration's interfaces.
                    MemberList _fullmembers = new MemberList();
                    _fullmembers.addAll(classDeclaration.getClassMapping().getImplements());
                    _fullmembers.addAll(_typenode.getExtraImplementedTypes());                    
                    _sourceEditor.setImplementsOf(classDeclaration.getKind(),
                                    _targetSourceRoot,
                                    _fullmembers,
                                    classDeclaration.getInterfaces(),
                                    sourceTracker);    
                }
                else if (_typenode.getTypeInfo() != ActionKind.REMOVE)
                {
                    sourceTracker.attachUnit(_itssourceCodeRoot, null);
                }

                // A removed class that owns its file gets a null result and a forced path change,
                // so the block below deletes the file. A class inside another's file is only
                // detached, and the owner's unit is then saved.
                if (_typenode.getTypeInfo() == ActionKind.REMOVE)
                {
                    if (_bFileToBeKept)
                    {
                        _targetSourceRoot = null;
                        _bPathHasChanged = true;
                    }
                    else
                    {
                        //Remove the class from the shared file.
                        TreeEditor.getInstance().detachChain(_itssourceCodeRoot, _targetSourceRoot);
                    }
                }
                else
                {
                    // Member edits run inside an entered scope level that is left afterwards.
                    // applyMembers enters again for each inner class, so enter and leave must stay
                    // paired.
                    changeTracker.enter();
                    applyMembers(_typenode,
                                            _sourceEditor.getBodyNode(_targetSourceRoot));                
                    changeTracker.leave();
                }
            }

            // This deletes the file at the mapped path, while the unit is saved at the inherited
            // path by the assignment below. A failed delete is only logged with level 2 and
            // processing continues.
            if (_bPathHasChanged)
            {
                //Delete the file at the current path when the class owns it.
                if (_bFileToBeKept)
                {
                    boolean _bDeleted = false;
                    try
                    {
                        // Any Throwable from the delete is caught and logged at debug level.
                        // _bDeleted then stays false, so the failure is reported to the message
                        // log.
                        _bDeleted = fileAccess.deleteFile(_sFilePath);
                    }
                    catch (Throwable err)
                    {
                        Logger.debug(err);
                    }
                    if (! _bDeleted)
                    {
                        MessageLog.getInstance().addMessage(2, 
                                                       "Unable to delete file: ", _sFilePath);
                    } 

                }
                // The save target is switched only after the delete, so the unit is written to the
                // node-named path and not to the file just removed.
                _sFilePath = _sOldInheritedFilePath;         
            }
        }

        //Unless the class is removed together with its file, commit the mapping
        //and save the unit.
        if (!(_typenode.getTypeInfo() == ActionKind.REMOVE && _bFileToBeKept))
        {
            // The mapping is committed for every class except one removed together with its file,
            // whether or not the tree was edited.
            _mapping.getRegistry().updateClass(_mapping);

            if (!(_typenode instanceof EjbInterfaceBase))
            {
                // EJB interfaces leave the original's path as it was. For other classes, it
                // becomes the node-named path that the save uses.
                _mapping.getOriginal().setPath(_sOldInheritedFilePath);
            }

            if (_bInitialState)
            {
                // The unit is saved only in the initial state. A failed save is reported, like
                // the split saves above.
                if (! _codeGenUtil.save(_itssourceCodeRoot, fileAccess, _sFilePath))
                {
                    Logger.error("[update] fail to save source class: " + classDeclaration.getSourceName());
                    MessageLog.getInstance().addMessage(2, "Unable to save file: ", _sFilePath);
                }
            } 
        }

        //Append the listed internal classes to the unit and indent the first one.
        if (_intList != null && (!_intList.isEmpty()) && _typenode.getTypeInfo() == ActionKind.CHANGE)
        {
            TreeEditor.getInstance().detachChain(_itssourceCodeRoot, _targetSourceRoot);
            Iterator _iter = _intList.iterator();
            SimpleNode _lastNode = null;
            SimpleNode _firstIntNode = null;
            while (_iter.hasNext())
            {
                _lastNode = (SimpleNode)_iter.next();
                if (_firstIntNode == null)
                {
                    _firstIntNode = _lastNode;
                }                    
                TreeEditor.getInstance().concatChain(_itssourceCodeRoot, _lastNode);
            }

            String _sKeptIndent = Indenter.getInstance().getKeptIndent(_itssourceCodeRoot);
            if (_sKeptIndent.length() > 0)
            {
                CommentEditor.getInstance().applyIndent(_firstIntNode.getFirstToken(), _sKeptIndent);
            }
        }

        // For ADD this is the tree returned by createClass. For other actions in the initial
        // state, it is the edited existing tree.
        return _targetSourceRoot;
    }


    //Checks whether an attribute has to be removed and added again instead of modified.
    private boolean needsRewrite(ItemNode fieldNode, FieldWriter fieldWriter)
    {
        // Any one of four differences forces a rewrite: the modifier index, the type, the
        // documentation compared with the mapping key, or a non-null annotation set.
        AttributeMapping _mapping = fieldNode.getMapping();
        // This compares modifiers computed from the mapping against modifiers computed from the
        // node's own text, tags and flags. The two findIndex calls must produce
        // comparable values.
        if (fieldWriter.findIndex(_mapping.getVisibility(), _mapping.getFlags(), ((AssociationMapping)_mapping).getMappedFlags()) !=
            fieldWriter.findIndex(fieldNode.getLabel(), fieldNode.getAccessFlags(), fieldNode.getSize()))
        {
            return true;
        }
        TypeReference _epmType = fieldNode.getType();       
        // The type is compared only when the mapping has one, so a null mapped type never forces a
        // rewrite here.
        if ((fieldNode.getMapping()).getType() != null &&
            !(fieldNode.getMapping()).getType().equals(_epmType))
        {           
            return true;
        }

        if (!TextUtil.isEqual(fieldNode.getDocumentation(), _mapping.getKey()))
        {
            return true;   
        }

        // Any annotation set on the node forces a rewrite, even one equal to the mapped
        // annotations.
        if (fieldNode.getAnnotations() != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Adds, removes or modifies the class members as reported by the
     *  associated class mapping.
     *
     * @param classNode the class node object to be translated.
     * @param body the root of the implementation AST.
     *
     * This is used to update members of an external or internal class.
     */
    private void applyMembers(TypeNode classNode, SimpleNode body)
    {	
        // The class mapping is updated while members are applied: removed members are taken out of
        // it and kept ones are added back.
        ClassMapping _classmap = classNode.getClassMapping();
	
        // Collects the changed attributes that the field edits below leave alone: those without a
        // declaration node and unmanaged ones.
        MethodCleaner _uncollected = new MethodCleaner(memberRefresher);

        // Insertion anchor for new attributes. Each addField returns the next anchor, so several
        // additions keep their model order.
        MemberNode _lastProperty = null;
        
        Attribute2[] _itsmidlet = classNode.getAttributes();
        int _nfieldLen = _itsmidlet.length;
        ItemNode _fieldNode;
        AttributeMapping _attsMapping;
        
        //First round: changed attributes that must be rewritten become additions.
        FieldWriter _methodUpdater = new FieldWriter();
        for (int _i = 0; _i < _nfieldLen; _i ++)
        {
            _fieldNode = (ItemNode) _itsmidlet[_i];
            if (_fieldNode.getMapping() == null ||
                _fieldNode.getAction() != ActionKind.CHANGE)
            {
                continue;
            }
            // Only when countVariables on the declarator exceeds one is needsRewrite consulted. A
            // rewrite removes the declaration now and sets the mapping's action to ADD.
            MethodRef _readMember = (MethodRef) _fieldNode.getDeclarator();
            int _nCount = _methodUpdater.countVariables(_readMember);
            if (_nCount > 1)
            {
                if (needsRewrite(_fieldNode, _methodUpdater))
                {
                    modelWriter.removeField((MemberNode)_fieldNode.getDeclarationNode(), _readMember);             
                    _fieldNode.getMapping().setAction(ActionKind.ADD);
                }
            }
        }

	// Second pass over the same attributes in model order: removal, addition or in-place edit,
	// then the mapping update and the accessor refresh.
	for (int _i = 0; _i < _nfieldLen; _i ++)
	{
	    _fieldNode = (ItemNode) _itsmidlet[_i];
	    _attsMapping = _fieldNode.getMapping();

            if (_attsMapping == null)
            {
                continue;
            }
            
            Logger.debug(_fieldNode.getSourceName() + " attribute action: " +
                      _fieldNode.getAction());

            if (_fieldNode.getAction() == ActionKind.REMOVE)                
            {
                //Check if attribute is by any chance the one to insert position to the added members.
                if (_lastProperty == _fieldNode.getDeclarationNode())
                {
                    _lastProperty = null;
                }
                modelWriter.removeField((MemberNode)_fieldNode.getDeclarationNode(), (MethodRef)_fieldNode.getDeclarator());
                _classmap.removeAttribute(_attsMapping);
            }
            else
            {
                // An unmanaged attribute with no declaration is not edited, but its mapping is
                // still added to the class mapping below.
                if (_fieldNode.isUnmanaged() && _fieldNode.getDeclarationNode() == null)
                {
                    //Nothing to apply for an unmanaged attribute without declaration.
                }
                else
                {
                    if (_fieldNode.getAction() == ActionKind.CHANGE)
                    {
                        // A changed attribute with no declaration, or an unmanaged one, is handed
                        // to the cleaner. Because of the tests in the next branch,
                        // neither one is edited here.
                        if (_fieldNode.getDeclarationNode() == null)
                        {
                            _uncollected.addDetached(_fieldNode);                        
                        }
                        else if (_fieldNode.isUnmanaged())
                        {
                            _uncollected.addUnmanaged(_fieldNode);
                        }
                    }
                    
                    if (_fieldNode.getAction() == ActionKind.ADD)
                    {
                        if (_lastProperty == null)
                        {
                            // The anchor is looked up with the single kind 16, and only when no
                            // earlier addition has set one.
                            _lastProperty = modelWriter.findInsertPosition(body, 
                                                              new int[] { 16 });
                        }
                        _lastProperty = modelWriter.addField(_fieldNode, body, classNode, _lastProperty);
                        // Here the mapping's type is imported. For CHANGE, the node's type is
                        // imported instead.
                        sourceTracker.importType(_attsMapping.getType());
                    } 
                    else if (_fieldNode.getAction() == ActionKind.CHANGE &&
                             !_fieldNode.isUnmanaged() &&
                             _fieldNode.getDeclarationNode() != null)
                    {                        
                        MemberNode _attNode = (MemberNode) _fieldNode.getDeclarationNode();
                        MethodRef _fieldDeclaration = (MethodRef)_fieldNode.getDeclarator();
                        _methodUpdater.setSourceName(_fieldDeclaration, _fieldNode.getSourceName());
                        // Modifiers: the index computed from the mapping is replaced by the node's
                        // label, access flags and size.
                        _methodUpdater.replaceRange(_attNode, 
                                         _methodUpdater.findIndex(_attsMapping.getVisibility(), _attsMapping.getFlags(), 
                                                  ((AssociationMapping)_attsMapping).getMappedFlags()),
                                         _fieldNode.getLabel(),
                                         _fieldNode.getAccessFlags(),
                                         _fieldNode.getSize());
                        _methodUpdater.setRange(_attNode,
                                         ((AssociationMapping)_attsMapping).getMappedAnnotations(),
                                         _fieldNode.getAnnotations(),
                                         sourceTracker,
                                         changeTracker);
                        
                        TypeReference _epmType = _fieldNode.getType();
                        // The type text is rewritten when the node's type differs from the mapped
                        // type, or when the mapped type text differs from the original's. A null
                        // node type can only trigger the rewrite through the text test.
                        if ((_epmType != null && !_epmType.equals(_attsMapping.getType())) || (!TextUtil.isEqual(_attsMapping.getTypeText(), _attsMapping.getOriginal().getTypeText())))
                        {
                            DeclarationPatch _typeClone = _methodUpdater.getTypeExpression(_attNode);
                            _methodUpdater.replaceContent(_typeClone, _attsMapping.getType(),
                                     _attsMapping.getOriginal().getType());
                            _methodUpdater.updateText(_typeClone, _fieldDeclaration,
                                     _epmType);
                            sourceTracker.importType(_epmType);
                        }
                        
                        //Rename the declaration if the name changed
                        AttributeMapping _remMapping = _attsMapping.getOriginal();
                        if (_methodUpdater.differs(_attsMapping.getName(), _remMapping.getName()))
                        {
                            _methodUpdater.setText(_fieldDeclaration, _fieldNode.getName());
                        }
                        
                        _methodUpdater.applyKey(_attNode, _fieldNode.getDocumentation(), changeTracker.getKeyStyle());
                    }
                }
                // Reached for every attribute that is not removed, including unchanged ones and
                // unmanaged ones without a declaration.
                _classmap.addMember(_attsMapping);
            }

            // Runs for every attribute with a mapping, removed ones included, after both the tree
            // and the class mapping have been changed.
            memberRefresher.refresh(_fieldNode, classNode, body);           
        }
        //-------------------------------------------------------------------
        // _ now add/update/remove enum constants 
        //-------------------------------------------------------------------
        MemberSignatureEditor _constantMembers = new MemberSignatureEditor();
        // Enum constants follow the attribute pattern with their own anchor, found by
        // findEnumInsertPosition with 10.
        EnumConstant _lastConstantMember = null;
        ChildNode[] _constants = classNode.getEnumLiteralNodes();    	
        OperationMapping _constantMapping;
	for (int _i = 0, _nLiteralSize = _constants.length; _i < _nLiteralSize; _i++)
	{
            EntryNode _constantNode = (EntryNode) _constants[_i];

            _constantMapping = _constantNode.getMapping();           
            if (_constantMapping == null)
            {
                continue;
            }
            
            Logger.debug(_constantNode.getSourceName() + " enum constant action: " + _constantNode.getAction());
            
            if (_constantNode.getAction() == ActionKind.REMOVE)
            {
		EnumConstant _enumConstant = 
		    (EnumConstant) _constantNode.getDeclarationNode();
                // As with attributes, an anchor pointing at the removed constant is cleared before
                // the removal.
                if (_lastConstantMember == _enumConstant)
                {
                    _lastConstantMember = null;
                }
                modelWriter.removeEnumConstant(_enumConstant);                
                _classmap.removeOperation(_constantMapping);
            }
            else
            {
                if (_constantNode.getAction() == ActionKind.ADD)
                {
                    if (_lastConstantMember == null)
                    {
                        _lastConstantMember = modelWriter.findEnumInsertPosition(body, 10);
                    }
                    _lastConstantMember = modelWriter.addEnumConstant(_constantNode, body, 
                                                                _lastConstantMember);
                }
                else if (_constantNode.getAction() == ActionKind.CHANGE)
                {
                    EnumConstant _enumConstant = 
                            (EnumConstant) _constantNode.getDeclarationNode();
		     // For CHANGE, the constant's source text takes the node's initializer, and then its
		     // name and documentation are applied.
		     _constantMembers.setSourceName(_enumConstant, _constantNode.getInitializer());
                    
		    _constantMembers.rename(_enumConstant, 
                                                    _constantNode.getName());
		    _constantMembers.applyKey(_enumConstant, 
                                                    _constantNode.getDocumentation(), changeTracker.getKeyStyle());                }
                // Every constant that is not removed is added to the class mapping, unchanged ones
                // included.
                _classmap.addMember(_constantMapping);
            }

        }

        //-------------------------------------------------------------------
	// _ now add/update/remove operations 
        //-------------------------------------------------------------------
    	
        DeclarationEditor _operationEditor = new DeclarationEditor();
        // The operation anchor is searched with the kinds 21 and 27 on the first addition only.
        MemberNode _lastOp = null;
        
	MethodDeclaration2[] _operations = classNode.getOperationNodes();
	app.mapping4.AssociationMapping _operationMapping;
	for (int _i = 0, _nOpSize = _operations.length; _i < _nOpSize; _i++)
	{
            MethodNode _operationNode = (MethodNode) _operations[_i];

            _operationMapping = _operationNode.getMapping();
            if (_operationMapping == null)
            {
                continue;
            }
	    // Operations read getActionKind(), while attributes, constants and parameters read
	    // getAction().
	    ActionKind _opAction = _operationNode.getActionKind();
            Logger.debug(_operationNode.getSourceName() + " operation action: " + _opAction);
            if (_opAction == ActionKind.REMOVE)
            {
		MemberNode _opNode = 
		    (MemberNode) _operationNode.getDeclarationNode();
                if (_lastOp == _operationNode.getDeclarationNode())
                {
                    _lastOp = null;
                }
                modelWriter.removeMethod(_opNode);                
                // Removed operations leave the class mapping through removeAssociation.
                _classmap.removeAssociation(_operationMapping);
            }
            else
            {
                if (_opAction == ActionKind.ADD)
                {
                    if (_lastOp == null)
                    {
                        _lastOp = modelWriter.findInsertPosition(body, new int[]
                                                   {21,
                                                    27});
                    }
                    _lastOp = modelWriter.addMethod(_operationNode, body, classNode, _lastOp);
                    // Only the return type of an added operation is imported here. Parameter types
                    // are handled by addMethod itself.
                    sourceTracker.importType(_operationNode.getReturnType());
                }
                else
                {
                    if (_opAction == ActionKind.CHANGE)
                    {
			MemberNode _opNode = 
			    (MemberNode) _operationNode.getDeclarationNode();
                    
		       _operationEditor.setSourceName(_opNode, _operationNode.getSourceName());
                
		       // Modifiers are rewritten from the index of the mapped visibility and flags to the
		       // node's visibility, position and size.
		       _operationEditor.insertText(_opNode,  
                                    _operationEditor.lookupIndex(_operationMapping.getVisibility(), 
                                                      _operationMapping.getFlags(),
                                                      ((OperationElement)_operationMapping).getMappedFlags()),
                                    _operationNode.getVisibility(),
                                    _operationNode.getPosition(),
                                    _operationNode.getSize());
                        AnnotationSet _annotations = _operationNode.getAnnotations();

		       // With condition style 2, pre- and postconditions are merged into the annotation
		       // set, preconditions first, each from the mapped and current lists. With any other
		       // style, only the mapped conditions are applied to the set.
		       if (CodeStyle.getInstance().getGeneratePrePostCondition() == 2)
                       {
                           _annotations = _operationEditor.mergeConditions(
                                                  _operationEditor.mergeConditions(_annotations,
                                                      _operationMapping.getPreconditions(),
                                                      _operationNode.getPreconditions(),
                                                      ConditionTypes.PRE),
                                                  _operationMapping.getPostconditions(),
                                                  _operationNode.getPostconditions(),
                                                  ConditionTypes.POST);
                        }
                        else
                        {
                           _operationEditor.applyConditions(_annotations, _operationMapping.getPreconditions(), 
                                                ConditionTypes.PRE);

                           _operationEditor.applyConditions(_annotations, _operationMapping.getPostconditions(),
                                                ConditionTypes.POST);
                        }
                        // The annotation set produced by the condition handling replaces the
                        // mapped annotations on the declaration.
                        _operationEditor.replaceAnnotations(_opNode, 
                                                 ((OperationElement)_operationMapping).getMappedAnnotations(),
                                                 _annotations,
                                                 sourceTracker,
                                                 changeTracker);

                        // A flags value of 1 clears the return type. Any other value compares the
                        // resolved type with the mapped feature.
                        boolean _constructorOp = _operationNode.getFlags() == 1;
                        if (_constructorOp)
                        {                            
                            _operationEditor.setReturnType(_opNode, (TypeReference)null);
                        }
                        else
                        {
                            TypeReference _opType = changeTracker.resolveType(_operationNode);                        
                            // The return type is rewritten when the mapped feature is null, the
                            // resolved type differs, or the type name differs from the owner
                            // association's. The resolved type is then imported.
                            if (_operationMapping.getFeature() == null || !_operationMapping.getFeature().equals(_opType) || (!TextUtil.isEqual(_operationMapping.getTypeName(), _operationMapping.getOwnerAssociation().getTypeName())))
                           {
                               ReturnTypeNode _typeClone = _operationEditor.getResultType(_opNode);
                               _operationEditor.replaceReturnType(_typeClone, 
                                                      _operationMapping.getFeature(),
                                                      _operationMapping.getOwnerAssociation().getFeature());
                               _operationEditor.applyReturnType(_typeClone, _opType, _opNode);
                                                          
                               sourceTracker.importType(_opType);                        
                           }
                        }

                        //setup exceptions
                        _operationEditor.updateTypeList(_opNode, _operationMapping.getQualifiers(),
                                                    _operationNode.getExceptions(),
                                                    sourceTracker);
                        // Exceptions and type parameters are both reconciled from the mapped lists
                        // to the node's lists.
                        _operationEditor.updateTypeParams(_opNode, _operationMapping.getOrderedNames(),
                                                    _operationNode.getTypeParameterNames(),
                                                    sourceTracker);

			 // The documentation key is the formatted Javadoc. Style 1 appends the pre- and
			 // postcondition signatures to it, while style 2 carries them in the annotations
			 // above.
			 String _sNameAndParamList = DeclarationWriter.formatJavadoc(_operationNode);

                         if (CodeStyle.getInstance().getGeneratePrePostCondition() == 1)
                         {
                             _sNameAndParamList +=  DeclarationWriter.getConditionSignature(
                                                  _operationNode.getPreconditions(), ConditionTypes.PRE) +
                                                  DeclarationWriter.getConditionSignature(
                                                  _operationNode.getPostconditions(), ConditionTypes.POST);
			 }
                        
			_operationEditor.applyKey(_opNode,  _sNameAndParamList,
                                     changeTracker.getKeyStyle());

                        //No body for abstract, native or interface methods.
			boolean _nativeBody = MappingFlags.isAbstract(_operationNode.getPosition()) ||
			    Modifier.isNative(_operationNode.getSize()) || ClassKind.INTERFACE.equals(classNode.getKind());
			_operationEditor.setNativeBody(_opNode, _nativeBody, changeTracker.getBodyStyle());

                        if (!_nativeBody)
                        {
                            _operationEditor.replaceBody(_opNode, _operationNode.getBodyText());
                        }
                    }


                    // CHILDREN_CHANGED operations skip the signature edits above but still get
                    // their parameters applied.
                    if ((_opAction == ActionKind.CHILDREN_CHANGED ||
			 _opAction == ActionKind.CHANGE))
                    {
                        //Parameters are applied before the signature key is updated.
                        applyParameters(_operationNode);

                        boolean _bCommentRefChanged = false;
                        // If any parameter was changed in place, the Javadoc key is rebuilt from
                        // formatJavadoc alone after the parameters have been applied.
                        FieldModel[] _as = _operationNode.getParameters();
                        int _nLen = _as.length;
                        for (int _j = 0; _j < _nLen; _j ++)
                        {
                            if (((PropertyNode) _as[_j]).getAction() == 
                                ActionKind.CHANGE)
                            {
                                _bCommentRefChanged = true;
                                break;
                            }
                        }

                        if (_bCommentRefChanged)
                        {
		             _operationEditor.applyKey((MemberNode)_operationNode.getDeclarationNode(), DeclarationWriter.formatJavadoc(_operationNode),
                                     changeTracker.getKeyStyle());
                        }
                    }
                }

                // Every operation that is not removed is added to the class mapping,
                // CHILDREN_CHANGED ones included.
                _classmap.addMember(_operationMapping);
            }
        }

        // _ now add/update/remove internal classes and do the second round operations for 
        // internal classes..
        TypeNode _classNode;
        ClassMapping _internalClsMapping;
        ClassDeclaration[] _listIntClass = classNode.getInnerClasses();
        // The inner class anchor is searched with the kinds 5, 8 and 107 on the first addition
        // only.
        MemberNode _declClass = null;
        for (int _i=0, _nClsLen = _listIntClass.length; _i < _nClsLen; _i ++)
        {
            _classNode = (TypeNode) _listIntClass[_i];
            _internalClsMapping = _classNode.getClassMapping();
            if (_internalClsMapping == null)
            {
                continue;
            }
            
            Logger.debug(_classNode.getSourceName() + " inner class action: " +
                      _internalClsMapping.getAction());

            //Internal class removal.
            if (_internalClsMapping.getAction() == ActionKind.REMOVE)
            {
                // An anchor pointing at the removed inner class is cleared before the removal.
                if (_declClass == _classNode.getDeclarationNode())
                {
                    _declClass = null;
                }
                modelWriter.removeInnerClass((MemberNode)_classNode.getDeclarationNode());
                _classmap.addNestedClass(_internalClsMapping);
            }
            else
            {
                //Internal class addition.
                if (_internalClsMapping.getAction() == ActionKind.ADD)
                {
                    if (_declClass == null)
                    {
                        _declClass = modelWriter.findInsertPosition(body, new int[]{5,
                                                                          8,
                                                                          107});
                    }
                    // New inner classes are written whole by addInnerClass with the accessor
                    // generator, so applyMembers does not recurse into them.
                    _declClass = modelWriter.addInnerClass(_classNode, body, classNode, _declClass, memberRefresher);
                }
                else
                {
                    // Every action other than ADD or REMOVE reaches here, unchanged included.
                    // Header edits apply only to CHANGE, but the members are walked in every case.
                    MethodEditor _methodEditor = new MethodEditor();
                    MemberNode _declClassNode = (MemberNode) _classNode.getDeclarationNode();
                    if (_internalClsMapping.getAction() == ActionKind.CHANGE)
                    {
                        _methodEditor.setSourceName(_declClassNode, _classNode.getSourceName());

                        _methodEditor.insertText(_declClassNode,
                                     _methodEditor.lookupIndex(_internalClsMapping.getVisibility(),
                                                    _internalClsMapping.getFlags(), 
                                                    ((EntityClassMapper)_internalClsMapping).getMappedFlags()),
                                     _classNode.getVisibility(),
                                     _classNode.getPosition(), 
                                     _classNode.getJavaModifiers());

                        _methodEditor.setAnnotations(_declClassNode, 
                                    ((EntityClassMapper)_internalClsMapping).getMappedAnnotations(),
                                    _classNode.getAnnotations(),
                                    sourceTracker, changeTracker);

                        _methodEditor.applyKey(_declClassNode, _classNode.getDocumentation(), changeTracker.getKeyStyle());

                        _methodEditor.setExtendsList(_classNode.getKind(),_declClassNode, 
                                                      _classNode.getClassMapping().getExtends(),
                                                      _classNode.getSuperTypes(),
                                                      sourceTracker);
                        _methodEditor.setImplementsList(_classNode.getKind(),_declClassNode, 
                                                      _classNode.getClassMapping().getImplements(),
                                                      _classNode.getInterfaces(),
                                                      sourceTracker);
                        _methodEditor.replaceSuperType(_declClassNode, _internalClsMapping.getSuperType(),
                                                    _classNode.getSuperType(),
                                                    sourceTracker);
                    }
                    // Recursion into the inner class body inside its own scope level, so the scope
                    // depth follows the class nesting.
                    changeTracker.enter();
                    applyMembers(_classNode, 
                                 _methodEditor.getBodyNode(_declClassNode));
                    changeTracker.leave();
                }
                // Both kept and newly added inner classes are registered on the outer class
                // mapping.
                _classmap.addNestedClass(_internalClsMapping);
            }
        }
    }

    /**
     * Adds, removes or modifies the operation parameters as reported by the
     *  associated operation mapping.
     *
     * @param operationNode the operation node whose parameters need to be adapted.
     */
    private void applyParameters(MethodNode operationNode)
    {
        // The declaration node must exist because added parameters are written into it. This
        // method is only called for CHANGE and CHILDREN_CHANGED operations.
        MemberNode _opNode = (MemberNode)operationNode.getDeclarationNode();
        ParseTreeEditor _parameterEditor = new ParseTreeEditor();
        
        // Removed parameters are taken off this operation mapping with removeEnd, and kept ones
        // are added back with addEnd in parameter order.
        app.mapping4.AssociationMapping _operationMapping = operationNode.getMapping();
        
        FieldModel[] _listParameter = operationNode.getParameters();
        int _nLen = _listParameter.length;
        PropertyNode _parameterNode;
        ParameterMapping _parameterMapping;
	for (int _j = 0; _j < _nLen; _j++)
	{
            _parameterNode = (PropertyNode)_listParameter[_j];
            _parameterMapping = _parameterNode.getMapping();           
            if (_parameterMapping == null)
            {
                continue;
            }
            
            Logger.debug(_parameterNode.getSourceName() + " parameter action: " +
                      _parameterNode.getAction());
            
	    if (_parameterNode.getAction() == ActionKind.REMOVE)
            {
                modelWriter.removeParameter((FormalParameterNode)_parameterNode.getDeclarationNode());
                _operationMapping.removeEnd(_parameterMapping);
    	    }
	    else
	    {
                if (_parameterNode.getAction() == ActionKind.ADD)
                {
                    // Added parameters are written into the operation's declaration, and their
                    // mapped type is imported.
                    modelWriter.addParameter(_parameterNode, _opNode);
                    sourceTracker.importType(_parameterMapping.getType());                    
                }
                else
                {
                    if (_parameterNode.getAction() == ActionKind.CHANGE)
                    {
                        FormalParameterNode _paraNode = (FormalParameterNode)_parameterNode.getDeclarationNode();

                        _parameterEditor.setSourceName(_paraNode, _parameterNode.getSourceName());

                        TypeReference _newType = _parameterNode.getType();
                        // The type is rewritten only when the node has a type that differs from
                        // the mapped one. A null new type leaves the text alone.
                        if (_newType != null &&
                            !_newType.equals(_parameterMapping.getType()))
                        {        
                            DeclarationPatch _typeClone = _parameterEditor.getTypeExpression(_paraNode);
                            _parameterEditor.applyChange(_typeClone, _parameterMapping.getType(), 
                                         _parameterMapping.getOriginal().getType());
                            _parameterEditor.applyFormat(_typeClone, _paraNode,
                                         _newType);
                            sourceTracker.importType(_newType);                                        
                        }

                        // The modifier key is built with a null visibility and the mapped flags,
                        // then replaced by the node's position and size.
                        _parameterEditor.setRange(_paraNode,
                                         _parameterEditor.buildKey(null, 
                                             _parameterMapping.getFlags(), 
                                             ((ParameterElement)_parameterMapping).getMappedFlags()),
                                         _parameterNode.getPosition(), 
                                         _parameterNode.getSize());
                        // Annotations are reconciled from the mapped set to the node's set, with
                        // the import manager and scope passed along.
                        _parameterEditor.rewriteClassBody(_paraNode, 
                                      ((ParameterElement)_parameterMapping).getMappedAnnotations(), 
                                      _parameterNode.getAnnotations(),
                                      sourceTracker,
                                      changeTracker);
                    }
                }

                // Reached for added, changed and unchanged parameters alike, so the operation
                // mapping ends up holding every parameter that is not removed.
                _operationMapping.addEnd(_parameterMapping);
	    }
        }
    }
}
