/*
 * Keeps a model repository and generated class declarations in step, in both directions, by
 * recording an ActionKind on each class, attribute, enum literal, operation, parameter and
 * nested-class mapping through setOwner. From model to code, resolveElement and syncChildren
 * compare repository elements with the registry's mappings and mark them ADDED, REPLACED,
 * UNCHANGED or REUSED, leaving members with no model counterpart UNVISITED. createNode and
 * syncNodeChildren then bind or create declaration nodes and settle MOVED, ADDED and REUSED,
 * before the subclass hooks orderNodes, writeNodes and filterNodes run. From code to model,
 * prepareSync marks mappings DELETED, findOrCreateElement and syncMembers mark the parsed
 * declarations NEW, UPDATED or MATCHED, and applyToModel edits the repository while queuing work
 * in an ActionBatch that runs once at the end. The states are the only link between these passes,
 * so each marking pass must finish before the pass that reads it.
 */
package app.codesync5;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.codesync4.SourceEntry;
import app.ejb.mapping2.ModelHelper;
import app.codesync7.MessageLog;
import app.mapping4.ActionKind;
import app.mapping4.AttributeMapping;
import app.mapping4.AssociationMapping;
import app.mapping4.ClassMapping;
import app.mapping4.ClassMappingRegistry;
import app.mapping4.MappingFactory;
import app.mapping4.OperationMapping;
import app.mapping4.ParameterMapping;
import model.convert.ModelUtils;
import model.convert.NameQualifier;
import model.convert.OperationConflictChecker;
import model.convert.SignatureFormatter;
import app.util.Logger;
import app.model.ArrowStyleFactory;
import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.EnumerationLiteral;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.Operation;
import app.model.PackageElement;
import v.model.Parameter2;
import v.codesync.MessageRouter;
import v.conflict.ConflictChecker;
import app.model18.Attribute2;
import app.model18.ChildNode;
import app.model18.ClassDeclaration;
import app.model18.FieldModel;
import app.model18.MethodDeclaration2;
import app.model18.ModelFactory;
import app.signature.ClassKind;
import app.signature.TypeReference;

/**
 * Subclasses supply parsing (findNodesByName, createNodeFor), freshness checks (isUpToDate) and
 * output (writeNodes, writeNode). The optional hooks acceptsElement, acceptsName, orderNodes,
 * filterNodes and sortNodes default to false or to returning their input unchanged.
 */
public abstract class AbstractModelSynchronizer implements NameQualifier
{
  /**
   * Creates the class, attribute, operation, association and parameter mappings built in both
   * directions.
   */
  protected MappingFactory factory;
  /**
   * Creates the declaration, attribute, enum literal, method and parameter nodes that
   * syncNodeChildren adds when no existing node can be bound.
   */
  protected ModelFactory   nodeFactory;
  /**
   * The top-level class most recently handed to resolveElement by syncModelWithSources; it stays
   * set after that method returns and is exposed by getCurrentElement.
   */
  private ModelElement3    currentElement = null;

  public AbstractModelSynchronizer(MappingFactory factory, ModelFactory nodeFactory)
  {
    // Calls the static MessageRouter.setNoUi with false each time a synchronizer is constructed,
    // so the setting is shared by all instances rather than held per instance.
    MessageRouter.setNoUi(false);
    this.factory = factory;
    this.nodeFactory = nodeFactory;
  }

  /**
   * Refreshes the mapping states for every top-level class without creating or writing any nodes.
   * Classes whose parent is a Class are skipped because resolveElement already reaches them
   * through syncChildren's recursion over nested classes.
   */
  public void syncModel(ModelRepository2 repository, ClassMappingRegistry registry)
      throws ModelException
  {
    Iterator _elements = repository.getAllOfType("Class");

    while (_elements.hasNext())
    {
      PackageElement _el = (PackageElement) _elements.next();

      if (_el.getParent() != null && _el.getParent().getModelType().equals("Class"))
      {
        continue;
      }

      resolveElement(_el, registry);
    }
  }

  public void syncModelWithSources(ModelRepository2 repository, ClassMappingRegistry registry,
      SourceEntry[] rootFolders) throws ModelException
  {
    // First pass: a registered mapping is marked UNVISITED when it never had an element, when its
    // element no longer resolves by id in the repository, or when acceptsElement claims that
    // element. Mappings still UNVISITED after the second pass are the ones removed in the third.
    ClassMapping[] _classes = registry.getClasses(false, null);

    for (int i = 0; i < _classes.length; i++)
    {
      ClassMapping _m = _classes[i];
      ModelElement3 _element = _m.getModelElement();

      if (_element != null)
      {
        _element = repository.findElementById(_element.getId());
      }

      if (_element == null || acceptsElement((PackageElement) _element))
      {
        _m.setOwner(ActionKind.UNVISITED);
      }
    }

    // _hasError collects failures across all classes, so one bad class does not stop the others
    // from being resolved; the exception is thrown only after the removal pass.
    boolean _hasError = false;
    List _classNodes = new ArrayList();
    Iterator _elements = repository.getAllOfType("Class");

    while (_elements.hasNext())
    {
      PackageElement _element = (PackageElement) _elements.next();

      // Nested classes are handled through their outer class. Elements for which acceptsElement
      // returns true are skipped here and, having been marked UNVISITED above, are removed below.
      if (_element.getParent() != null && _element.getParent().getModelType().equals("Class"))
      {
        continue;
      }
      else if (acceptsElement(_element))
      {
        continue;
      }

      try
      {
        // Set before resolving, so getCurrentElement returns this class while resolveElement,
        // createNode and the subclass hooks they call are running.
        currentElement = _element;

        ClassMapping _m = resolveElement(_element, registry);
        ClassDeclaration _node = createNode(_m);
        // findSourceRoot picks the source folder whose registered element is the nearest ancestor
        // of this class.
        _node.setPath(findSourceRoot(_element, rootFolders));
        _classNodes.add(_node);
      }
      catch (DetailedModelException e)
      {
        _hasError = true;

        // Logged at level 4 with the exception's title, detail and message; the loop then moves on
        // to the next class.
        MessageLog.getInstance().addDetailedMessage(
            4, e.getTitle(), e.getDetail(), e.getMessage());
      }
    }

    // Third pass: a mapping still UNVISITED matched no repository class. writeNode is called on it
    // and only then is it removed from the registry, so if writeNode throws, the mapping stays
    // registered. Resolved mappings carry another state by now and are kept.
    ClassMapping[] _removedClasses = registry.getClasses(false, null);

    for (int i = 0; i < _removedClasses.length; i++)
    {
      ClassMapping _removedClass = _removedClasses[i];

      if (_removedClass.getOwner() == ActionKind.UNVISITED)
      {
        try
        {
          writeNode(_removedClass);
          registry.removeClass(_removedClass);
        }
        catch (DetailedModelException e)
        {
          _hasError = true;

          MessageLog.getInstance().addDetailedMessage(
              4, e.getTitle(), e.getDetail(), e.getMessage());
        }
      }
    }

    // Any failure from either pass aborts before a node is written, although writeNode has already
    // run for the removed classes.
    if (_hasError)
    {
      throw new ModelException();
    }

    ClassDeclaration[] _nodes = (ClassDeclaration[]) _classNodes
        .toArray(new ClassDeclaration[_classNodes.size()]);

    // Ordering and writing happen once for the whole batch; the array returned by filterNodes is
    // not used here.
    _nodes = orderNodes(_nodes);
    writeNodes(_nodes);
    filterNodes(_nodes);
  }

  /**
   * Hook for subclasses: returning true makes syncModelWithSources skip the element and treat its
   * mapping as removed. The default excludes nothing.
   */
  public boolean acceptsElement(PackageElement element)
  {
    return false;
  }

  /**
   * Hook for subclasses that nothing in this class calls; it defaults to false.
   */
  public boolean acceptsName(String qualifiedName)
  {
    return false;
  }

  /**
   * Single-element variant: no source root is assigned to the node, and exceptions from
   * resolveElement or createNode propagate directly instead of being logged.
   */
  public void syncElement(PackageElement element, ClassMappingRegistry registry)
      throws ModelException
  {
    ClassMapping _mapping = resolveElement(element, registry);
    ClassDeclaration _node = createNode(_mapping);
    ClassDeclaration[] _nodes = new ClassDeclaration[] {_node};
    _nodes = orderNodes(_nodes);
    writeNodes(_nodes);
    filterNodes(_nodes);
  }

  public void syncElements(PackageElement[] elements, ClassMappingRegistry registry,
                           SourceEntry[] rootFolders)
      throws ModelException
  {
    boolean hasError = false;
    // A null array is treated as empty, so ordering, writing and filtering still run on a
    // zero-length array.
    int l = elements != null ? elements.length : 0;
    ClassDeclaration[] _nodes = new ClassDeclaration[l];

    for (int i = 0; i < l; i++)
    {
      // This call sits outside the try, so a ModelException from resolving propagates at once. A
      // DetailedModelException from node creation is logged instead, and the loop continues.
      ClassMapping _mapping = resolveElement(elements[i], registry);

      try
      {
        _nodes[i] = createNode(_mapping);
        _nodes[i].setPath(findSourceRoot(elements[i], rootFolders));
      }
      catch (DetailedModelException e)
      {
        hasError = true;

        MessageLog.getInstance().addDetailedMessage(
            4, e.getTitle(), e.getDetail(), e.getMessage());
      }
    }

    // After any logged failure nothing is written; the slots of the failed elements would
    // otherwise be null in the array.
    if (hasError)
    {
      throw new ModelException();
    }

    ClassDeclaration[] sortedNodes = _nodes;
    sortedNodes = orderNodes(sortedNodes);
    writeNodes(sortedNodes);
    filterNodes(sortedNodes);
  }

  /**
   * Hook that returns its input unchanged and runs after writeNodes; callers in this class ignore
   * what it returns.
   */
  protected ClassDeclaration[] filterNodes(ClassDeclaration[] nodes)
  {
    return nodes;
  }

  /**
   * Hook that returns its input unchanged; it lets a subclass reorder nodes before writeNodes.
   */
  protected ClassDeclaration[] orderNodes(ClassDeclaration[] nodes)
  {
    return nodes;
  }

  /**
   * The class state is decided in two stages. First the registry lookup: no mapping gives a new
   * ADDED mapping that is registered at once; a mapping that isSameAs rejects is marked REPLACED
   * and given a replacement loaded from the element, which is not registered itself; otherwise the
   * mapping is UNCHANGED. Second, isUpToDate checks the generated side and can turn any of these
   * into REUSED or ADDED before syncChildren runs.
   */
  protected ClassMapping resolveElement(PackageElement element, ClassMappingRegistry registry)
      throws ModelException
  {
    ClassMapping _mapping = registry.findMapping(element);

    if (_mapping == null)
    {
      _mapping = factory.createClassMapping(registry);
      _mapping.setOwner(ActionKind.ADDED);
      _mapping.loadFromElement(element);

      registry.addClass(_mapping);
    }
    else if (!_mapping.isSameAs(element))
    {
      ClassMapping _replacement = factory.createClassMapping(registry);
      _mapping.setOwner(ActionKind.REPLACED);
      _replacement.loadFromElement(element);
      _mapping.setReplacement(_replacement);
    }
    else
    {
      _mapping.setOwner(ActionKind.UNCHANGED);
    }

    // Example: a mapping that isSameAs the element but fails isUpToDate goes from UNCHANGED to
    // ADDED, so createNode builds a fresh declaration through nodeFactory instead of calling
    // createNodeFor. An ADDED mapping whose getNode() has a display name and is up to date becomes
    // REUSED.
    if (_mapping.getOwner() == ActionKind.ADDED)
    {
      if (_mapping.getNode().getDisplayName() != null && isUpToDate(_mapping.getNode()))
      {
        _mapping.setOwner(ActionKind.REUSED);
      }
    }
    else if (_mapping.getOwner() == ActionKind.REPLACED)
    {
      // A REPLACED mapping stays REPLACED only when it has a display name and is up to date;
      // otherwise the object from getNode() decides between REUSED and ADDED.
      if (_mapping.getDisplayName() == null || !isUpToDate(_mapping))
      {
        if (_mapping.getNode().getDisplayName() != null && isUpToDate(_mapping.getNode()))
        {
          _mapping.setOwner(ActionKind.REUSED);
        }
        else
        {
          _mapping.setOwner(ActionKind.ADDED);
        }
      }
    }
    else if (_mapping.getOwner() == ActionKind.UNCHANGED
        && (_mapping.getDisplayName() == null || !isUpToDate(_mapping)))
    {
      _mapping.setOwner(ActionKind.ADDED);
    }

    // Called for every outcome, but syncChildren does nothing for a REUSED mapping.
    syncChildren(element, _mapping);

    return _mapping;
  }

  /**
   * Each member kind follows the same pattern. The existing member mappings are marked UNVISITED,
   * the element's children are walked, and each match is marked ADDED, REPLACED (with a
   * replacement loaded from the child) or UNCHANGED. Mappings still UNVISITED afterwards have no
   * child left in the model; syncNodeChildren later drops them unless a node still exists for
   * them. Only ADDED, REPLACED and UNCHANGED classes are walked, so a REUSED class keeps its
   * members' earlier states.
   */
  protected void syncChildren(PackageElement element, ClassMapping mapping)
  {
    if (mapping.getOwner() == ActionKind.REPLACED || mapping.getOwner() == ActionKind.UNCHANGED
        || mapping.getOwner() == ActionKind.ADDED)
    {
      AttributeMapping[] _customAttributes = mapping.getAttributes();

      for (int i = 0; i < _customAttributes.length; i++)
      {
        _customAttributes[i].setOwner(ActionKind.UNVISITED);
      }

      // _nodeAttrs holds the attributes that are targets of association ends, so the attribute
      // loop below does not map them a second time. _endsMap links each such target to the mapping
      // newly created for its end.
      Set _nodeAttrs = new HashSet();
      Map _endsMap = new HashMap();

      AssociationEnd2[] _assocEnds = ModelUtils.getRelationshipEnds(element);
      int n = _assocEnds == null ? 0 : _assocEnds.length;

      for (int i = 0; i < n; i++)
      {
        AssociationEnd2 assocEnd = _assocEnds[i];

        // For an ORM component, only ends drawn in the ORM arrow style become attributes; all
        // other ends are ignored.
        if (ModelHelper.getInstance().isORMComponent(element)
            && assocEnd.getArrowStyle() != ArrowStyleFactory.ORM_STYLE)
        {
          continue;
        }

        AssociationEnd3 target = ModelUtils.getEndTarget(assocEnd);

        if (target != null)
        {
          // the attribute takes the association end's name
          target.rename(assocEnd.getRoleName());
          _nodeAttrs.add(target);
        }

        AttributeMapping attrMapping = mapping.findAttributeByEnd(assocEnd);

        if (attrMapping == null)
        {
          attrMapping = factory.createAttributeMapping(mapping.getRootContext());
          mapping.addAttribute(attrMapping);
          attrMapping.setOwner(ActionKind.ADDED);

          attrMapping.loadFromAssocEnd(assocEnd);

          if (target != null)
          {
            _endsMap.put(target, attrMapping);
          }
        }
        else
        {
          // An end counts as in sync only if its own mapping matches it. In addition, when the
          // root context maps the class from getClassifier and that class has a mapping for the
          // other end (getTo for direction 0, otherwise getFrom), that mapping's match result
          // decides instead. A change on either side therefore replaces this attribute mapping.
          boolean isSync = attrMapping.matchesAssocEnd(assocEnd);

          if (isSync)
          {
            Association2 _assoc = assocEnd.getAssociation();
            AssociationEnd2 _oppoEnd = null;

            if (assocEnd.getDirection() == 0)
            {
              _oppoEnd = (AssociationEnd2) _assoc.getTo();
            }
            else
            {
              _oppoEnd = (AssociationEnd2) _assoc.getFrom();
            }

            PackageElement _owner = (PackageElement) assocEnd.getClassifier();
            ClassMapping oppoClsMapping = mapping.getRootContext().findMapping(_owner);

            if (oppoClsMapping != null)
            {
              AttributeMapping oppoAtr = oppoClsMapping.findAttributeByEnd(_oppoEnd);

              if (oppoAtr != null)
              {
                isSync = oppoAtr.matchesAssocEnd(_oppoEnd);
              }
            }
          }

          if (!isSync)
          {
            // The replacement takes over the old mapping's owner class. The old mapping stays in
            // the list, marked REPLACED, and carries the replacement.
            AttributeMapping replacement = factory.createAttributeMapping(mapping.getRootContext());
            replacement.setOwnerClass(attrMapping.getOwnerClass());
            attrMapping.setOwner(ActionKind.REPLACED);

            replacement.loadFromAssocEnd(assocEnd);

            attrMapping.setReplacement(replacement);
          }
          else
          {
            attrMapping.setOwner(ActionKind.UNCHANGED);
          }
        }
      }

      // In an enum, attributes whose owner class has the Constant stereotype are set aside and
      // mapped further down as enum literals instead of as attributes.
      boolean isEnum = ClassKind.ENUM.equals(mapping.getKind());
      List enumAttrs = new ArrayList();

      ModelElement3[] _attributes = element.toChildrenArray("Attribute");
      n = _attributes == null ? 0 : _attributes.length;

      for (int i = 0; i < n; i++)
      {
        AssociationEnd3 attribute = (AssociationEnd3) _attributes[i];

        if (isEnum && attribute.getOwnerClass().hasStereotype("Constant"))
        {
          enumAttrs.add(attribute);
        }
        else if (_nodeAttrs.contains(attribute))
        {
          // An attribute that is the target of an association end was already handled above. If a
          // new mapping was created for it, that mapping is removed and added back at this point
          // of the attribute walk.
          AttributeMapping attrMapping = (AttributeMapping) _endsMap.get(attribute);

          if (attrMapping != null)
          {
            mapping.removeAttribute(attrMapping);
            mapping.addAttribute(attrMapping);
          }
        }
        else
        {
          AttributeMapping attrMapping = mapping.findAttribute(attribute);

          if (attrMapping == null)
          {
            attrMapping = factory.createAttributeMapping(mapping.getRootContext());
            mapping.addAttribute(attrMapping);
            attrMapping.setOwner(ActionKind.ADDED);

            attrMapping.loadFromAttribute(attribute);
          }
          else
          {
            boolean isSync = attrMapping.matchesAttribute(attribute);

            if (!isSync)
            {
              AttributeMapping replacement = factory
                  .createAttributeMapping(mapping.getRootContext());
              replacement.setOwnerClass(attrMapping.getOwnerClass());
              attrMapping.setOwner(ActionKind.REPLACED);

              replacement.loadFromAttribute(attribute);

              attrMapping.setReplacement(replacement);
            }
            else
            {
              attrMapping.setOwner(ActionKind.UNCHANGED);
            }
          }
        }
      }

      // Enum literal mappings are reached through getOperations. They are reset here and matched
      // first against EnumerationLiteral children, then against the Constant attributes collected
      // above.
      OperationMapping[] enumLiterals = mapping.getOperations();

      for (int i = 0; i < enumLiterals.length; i++)
      {
        enumLiterals[i].setOwner(ActionKind.UNVISITED);
      }

      ModelElement3[] _enumLiterals = element.toChildrenArray("EnumerationLiteral");
      n = _enumLiterals == null ? 0 : _enumLiterals.length;

      for (int i = 0; i < n; i++)
      {
        EnumerationLiteral enumLiteral = (EnumerationLiteral) _enumLiterals[i];
        OperationMapping enumLiteralMapping = mapping.findEnumLiteral(enumLiteral);

        if (enumLiteralMapping == null)
        {
          enumLiteralMapping = factory.createOperationMapping(mapping.getRootContext());
          mapping.addOperation(enumLiteralMapping);
          enumLiteralMapping.setOwner(ActionKind.ADDED);

          enumLiteralMapping.loadFromEnumLiteral(enumLiteral);
        }
        else
        {
          boolean isSync = enumLiteralMapping.matchesEnumLiteral(enumLiteral);

          if (!isSync)
          {
            OperationMapping replacement = factory.createOperationMapping(mapping.getRootContext());
            replacement.setOwnerClass(enumLiteralMapping.getOwnerClass());
            enumLiteralMapping.setOwner(ActionKind.REPLACED);

            replacement.loadFromEnumLiteral(enumLiteral);

            enumLiteralMapping.setReplacement(replacement);
          }
          else
          {
            enumLiteralMapping.setOwner(ActionKind.UNCHANGED);
          }
        }
      }

      // Constant attributes of an enum are matched with findEnumLiteralFor and loaded with
      // loadFromAttribute, so a literal modelled as an attribute yields the same kind of mapping
      // as a real EnumerationLiteral.
      if (!enumAttrs.isEmpty())
      {
        Iterator iter = enumAttrs.iterator();

        while (iter.hasNext())
        {
          AssociationEnd3 enumAttr = (AssociationEnd3) iter.next();
          OperationMapping enumLiteralMapping = mapping.findEnumLiteralFor(enumAttr);

          if (enumLiteralMapping == null)
          {
            enumLiteralMapping = factory.createOperationMapping(mapping.getRootContext());
            mapping.addOperation(enumLiteralMapping);
            enumLiteralMapping.setOwner(ActionKind.ADDED);

            enumLiteralMapping.loadFromAttribute(enumAttr);
          }
          else
          {
            boolean isSync = enumLiteralMapping.matchesAttribute(enumAttr);

            if (!isSync)
            {
              OperationMapping replacement = factory
                  .createOperationMapping(mapping.getRootContext());
              replacement.setOwnerClass(enumLiteralMapping.getOwnerClass());
              enumLiteralMapping.setOwner(ActionKind.REPLACED);

              replacement.loadFromAttribute(enumAttr);

              enumLiteralMapping.setReplacement(replacement);
            }
            else
            {
              enumLiteralMapping.setOwner(ActionKind.UNCHANGED);
            }
          }
        }
      }

      // Operation mappings are reached through getAssociations. A replacement created below takes
      // the old mapping's getOwnerAssociation as its delegate and the old mapping's getDelegate as
      // its owner class.
      AssociationMapping[] operations = mapping.getAssociations();

      for (int i = 0; i < operations.length; i++)
      {
        operations[i].setOwner(ActionKind.UNVISITED);
      }

      ModelElement3[] _operations = element.toChildrenArray("Operation");
      n = _operations == null ? 0 : _operations.length;

      for (int i = 0; i < n; i++)
      {
        Operation operation = (Operation) _operations[i];
        AssociationMapping opMapping = mapping.findOperation(operation);

        if (opMapping == null)
        {
          opMapping = factory.createAssociationMapping(mapping.getRootContext());
          mapping.addAssociation(opMapping);
          opMapping.setOwner(ActionKind.ADDED);

          opMapping.loadFromOperation(operation);
        }
        else
        {
          boolean isSame = opMapping.matchesOperation(operation);

          if (!isSame)
          {
            AssociationMapping replacement = factory.createAssociationMapping(mapping
                .getRootContext());
            replacement.setDelegate(opMapping.getOwnerAssociation());
            replacement.setOwnerClass(opMapping.getDelegate());
            opMapping.setOwner(ActionKind.REPLACED);

            replacement.loadFromOperation(operation);

            opMapping.setReplacement(replacement);
          }
          else
          {
            opMapping.setOwner(ActionKind.UNCHANGED);
          }
        }

        // Parameters are reconciled for every operation, including one just created, using the
        // same pattern of marking UNVISITED and then matching.
        ParameterMapping[] parameters = opMapping.getEnds();

        for (int j = 0; j < parameters.length; j++)
        {
          parameters[j].setOwner(ActionKind.UNVISITED);
        }

        ModelElement3[] _parameters = operation.toChildrenArray("Parameter");

        if (_parameters != null)
        {
          for (int j = 0; j < _parameters.length; j++)
          {
            Parameter2 parameter = (Parameter2) _parameters[j];
            ParameterMapping paramMapping = opMapping.findEnd(parameter);

            if (paramMapping == null)
            {
              paramMapping = factory.createParameterMapping(opMapping.getRootContext());
              opMapping.addEnd(paramMapping);
              paramMapping.setOwner(ActionKind.ADDED);

              paramMapping.loadFromParameter(parameter);
            }
            else
            {
              boolean isSync = paramMapping.matchesParameter(parameter);

              if (!isSync)
              {
                ParameterMapping replacement = factory.createParameterMapping(mapping
                    .getRootContext());
                replacement.setOwnerOperation(paramMapping.getOwnerOperation());
                paramMapping.setOwner(ActionKind.REPLACED);

                replacement.loadFromParameter(parameter);

                paramMapping.setReplacement(replacement);
              }
              else
              {
                paramMapping.setOwner(ActionKind.UNCHANGED);
              }
            }
          }
        }

        if (opMapping.getOwner() == ActionKind.ADDED && opMapping.getDocumentation() == null)
        {
          opMapping.setUnique(false);
        }

        if (opMapping != opMapping.getOwnerAssociation())
        {
          opMapping.getOwnerAssociation().setUnique(true);
        }
      }

      // Nested classes are matched like the other members and then recursed into. A nested mapping
      // never goes through isUpToDate, so it cannot become REUSED at this stage.
      ClassMapping[] nestedClasses = mapping.getNestedClasses();

      for (int i = 0; i < nestedClasses.length; i++)
      {
        nestedClasses[i].setOwner(ActionKind.UNVISITED);
      }

      ModelElement3[] _nestedClasses = element.toChildrenArray("Class");
      n = _nestedClasses == null ? 0 : _nestedClasses.length;

      for (int i = 0; i < n; i++)
      {
        PackageElement nestedClass = (PackageElement) _nestedClasses[i];
        ClassMapping nestedMapping = mapping.findNestedClass(nestedClass);

        if (nestedMapping == null)
        {
          nestedMapping = factory.createClassMapping(mapping.getRootContext());
          mapping.addNestedClass(nestedMapping);
          nestedMapping.setOwner(ActionKind.ADDED);

          nestedMapping.loadFromElement(nestedClass);
        }
        else if (!nestedMapping.isSameAs(nestedClass))
        {
          ClassMapping replacement = factory.createClassMapping(mapping.getRootContext());
          replacement.setOwnerClass(nestedMapping.getOwnerClass());
          nestedMapping.setOwner(ActionKind.REPLACED);

          replacement.loadFromElement(nestedClass);
          nestedMapping.setReplacement(replacement);
        }
        else
        {
          nestedMapping.setOwner(ActionKind.UNCHANGED);
        }

        syncChildren(nestedClass, nestedMapping);
      }
    }
  }

  /**
   * An ADDED mapping gets a fresh declaration from nodeFactory, attached to getNode(); every other
   * state asks the subclass for the existing declaration through createNodeFor. Only ADDED and
   * REPLACED attach the node, so UNCHANGED and REUSED mappings keep whatever is already attached.
   * The member pass then binds or creates the child nodes.
   */
  protected ClassDeclaration createNode(ClassMapping mapping) throws ModelException
  {
    ClassDeclaration _node = null;

    if (mapping.getOwner() == ActionKind.ADDED)
    {
      _node = nodeFactory.createClassDeclaration();
      _node.setMapping(mapping);
      mapping.getNode().attachNode(_node);
    }
    else
    {
      _node = createNodeFor(mapping);
      _node.setMapping(mapping);

      if (mapping.getOwner() == ActionKind.REPLACED)
      {
        mapping.getNode().attachNode(_node);
      }
    }

    syncNodeChildren(mapping, _node);
    return _node;
  }

  /**
   * Reads the states left by syncChildren and settles them against the declaration's actual
   * children. ADDED reuses a node found for the delegate and becomes REUSED, or else creates one.
   * REPLACED binds the node found for the mapping itself and becomes MOVED if the delegate's node
   * is a different one. If no node is found, it creates one and becomes MOVED when the delegate
   * already had a node, ADDED otherwise. UNVISITED is removed when no node exists and bound
   * otherwise. UNCHANGED creates a node and becomes ADDED when none is found. Other states are
   * skipped.
   */
  protected void syncNodeChildren(ClassMapping mapping, ClassDeclaration _node)
  {
    AttributeMapping[] _customAttributes = mapping.getAttributes();

    for (int i = 0; i < _customAttributes.length; i++)
    {
      AttributeMapping classAttribute = _customAttributes[i];

      if (classAttribute.getOwner() == ActionKind.ADDED)
      {
        Attribute2 attrNode = _node.findAttribute(classAttribute.getDelegate());

        if (attrNode != null)
        {
          attrNode.setMapping(classAttribute);
          classAttribute.setOwner(ActionKind.REUSED);
        }
        else
        {
          Attribute2 attribute = nodeFactory.createAttribute();
          attribute.setMapping(classAttribute);
          classAttribute.getDelegate().setNode(attribute);
          _node.addAttribute(attribute);
        }
      }
      else if (classAttribute.getOwner() == ActionKind.REPLACED)
      {
        // attrNode is looked up by the mapping itself and attrNode2 by its delegate; two different
        // non-null results are reported as MOVED.
        Attribute2 attrNode = _node.findAttribute(classAttribute);
        Attribute2 attrNode2 = _node.findAttribute(classAttribute.getDelegate());

        if (attrNode != null)
        {
          if (attrNode2 == null || attrNode2 == attrNode)
          {
            attrNode.setMapping(classAttribute);
          }
          else
          {
            attrNode.setMapping(classAttribute);
            classAttribute.setOwner(ActionKind.MOVED);
          }

          classAttribute.getDelegate().setNode(attrNode);
        }
        else
        {
          Attribute2 attribute = nodeFactory.createAttribute();
          attribute.setMapping(classAttribute);
          classAttribute.getDelegate().setNode(attribute);

          if (attrNode2 != null)
          {
            classAttribute.setOwner(ActionKind.MOVED);
            _node.addAttribute(attribute);
          }
          else
          {
            classAttribute.setOwner(ActionKind.ADDED);
            _node.addAttribute(attribute);
          }
        }
      }
      else if (classAttribute.getOwner() == ActionKind.UNVISITED)
      {
        Attribute2 attrNode = _node.findAttribute(classAttribute.getDelegate());

        // UNVISITED means no model attribute matched, so the mapping survives only while the
        // declaration still has an attribute node for it.
        if (attrNode == null)
        {
          mapping.removeAttribute(classAttribute);
        }
        else
        {
          attrNode.setMapping(classAttribute);
        }
      }
      else if (classAttribute.getOwner() == ActionKind.UNCHANGED)
      {
        Attribute2 attrNode = _node.findAttribute(classAttribute.getDelegate());

        // An attribute that is unchanged in the model but has no node in the declaration is
        // recreated and reported as ADDED.
        if (attrNode == null)
        {
          attrNode = nodeFactory.createAttribute();

          attrNode.setMapping(classAttribute);
          classAttribute.getDelegate().setNode(attrNode);

          classAttribute.setOwner(ActionKind.ADDED);
          _node.addAttribute(attrNode);
        }
        else
        {
          attrNode.setMapping(classAttribute);
        }
      }
    }

    // Enum literals go through the same four cases, using findEnumLiteral and addEnumLiteral.
    OperationMapping[] enumLiterals = mapping.getOperations();

    for (int i = 0; i < enumLiterals.length; i++)
    {
      OperationMapping enumLiteral = enumLiterals[i];

      if (enumLiteral.getOwner() == ActionKind.ADDED)
      {
        ChildNode literalNode = _node.findEnumLiteral(enumLiteral.getDelegate());

        if (literalNode != null)
        {
          literalNode.setMapping(enumLiteral);
          enumLiteral.setOwner(ActionKind.REUSED);
        }
        else
        {
          ChildNode literal = nodeFactory.createEnumLiteral();
          literal.setMapping(enumLiteral);
          enumLiteral.getDelegate().setNode(literal);
          _node.addEnumLiteral(literal);
        }
      }
      else if (enumLiteral.getOwner() == ActionKind.REPLACED)
      {
        ChildNode literalNode = _node.findEnumLiteral(enumLiteral);
        ChildNode literalNode2 = _node.findEnumLiteral(enumLiteral.getDelegate());

        if (literalNode != null)
        {
          if (literalNode2 == null || literalNode2 == literalNode)
          {
            literalNode.setMapping(enumLiteral);
          }
          else
          {
            literalNode.setMapping(enumLiteral);
            enumLiteral.setOwner(ActionKind.MOVED);
          }

          enumLiteral.getDelegate().setNode(literalNode);
        }
        else
        {
          ChildNode literal = nodeFactory.createEnumLiteral();
          literal.setMapping(enumLiteral);
          enumLiteral.getDelegate().setNode(literal);

          if (literalNode2 != null)
          {
            enumLiteral.setOwner(ActionKind.MOVED);
            _node.addEnumLiteral(literal);
          }
          else
          {
            enumLiteral.setOwner(ActionKind.ADDED);
            _node.addEnumLiteral(literal);
          }
        }
      }
      else if (enumLiteral.getOwner() == ActionKind.UNVISITED)
      {
        ChildNode literalNode = _node.findEnumLiteral(enumLiteral.getDelegate());

        if (literalNode == null)
        {
          mapping.removeOperation(enumLiteral);
        }
        else
        {
          literalNode.setMapping(enumLiteral);
        }
      }
      else if (enumLiteral.getOwner() == ActionKind.UNCHANGED)
      {
        ChildNode literalNode = _node.findEnumLiteral(enumLiteral.getDelegate());

        if (literalNode == null)
        {
          ChildNode literal = nodeFactory.createEnumLiteral();
          literal.setMapping(enumLiteral);
          enumLiteral.getDelegate().setNode(literal);
          enumLiteral.setOwner(ActionKind.ADDED);
          _node.addEnumLiteral(literal);
        }
        else
        {
          literalNode.setMapping(enumLiteral);
        }
      }
    }

    // Operations use the same cases with two differences. REPLACED and UNCHANGED fall back to a
    // lookup by signature text. Every method that is bound or created has its parameters
    // reconciled by syncOperationParams, except UNVISITED ones.
    AssociationMapping[] operations = mapping.getAssociations();

    for (int i = 0; i < operations.length; i++)
    {
      AssociationMapping operation = operations[i];

      if (operation.getOwner() == ActionKind.ADDED)
      {
        MethodDeclaration2 methodNode = _node.findOperation(operation.getOwnerAssociation());

        if (methodNode != null)
        {
          methodNode.setMapping(operation);
          operation.setOwner(ActionKind.REUSED);
        }
        else
        {
          methodNode = nodeFactory.createMethodDeclaration();
          methodNode.setMapping(operation);
          operation.getOwnerAssociation().setNode(methodNode);
          _node.addOperation(methodNode);
        }

        syncOperationParams(operation, methodNode);
      }
      else if (operation.getOwner() == ActionKind.REPLACED)
      {
        MethodDeclaration2 methodNode = _node.findOperation(operation);

        // The signature text is the name followed by the parameter types in brackets, ordered by
        // each parameter's getDirection, which serves as its position. A type whose simple and
        // declared names are equal is formatted by SignatureFormatter with this class as the
        // qualifier; otherwise the declared name is used as written. Example: operation add with a
        // parameter at direction 1 declared java.util.List and one at direction 0 whose names are
        // both int gives add(<formatted int>, java.util.List).
        if (methodNode == null)
        {
          // look the method up by its signature
          StringBuffer buffer = new StringBuffer(operation.getName());
          buffer.append("(");
          ParameterMapping[] params = operation.getEnds();

          for (int position = 0; position < params.length; position++)
          {
            // For each position, the inner loop scans all parameters and stops at the first typed
            // one at that position; parameters without a type are never written.
            int j = 0;

            while (j < params.length)
            {
              ParameterMapping param = params[j];
              TypeReference type = param.getType();

              if (type == null || position != param.getDirection())
              {
                j++;
                continue;
              }

              if (position > 0)
              {
                buffer.append(", ");
              }

              if (type.getSimpleName().equals(type.getDeclaredName()))
              {
                buffer.append(SignatureFormatter.formatType(type, _node, this));
              }
              else
              {
                buffer.append(type.getDeclaredName());
              }

              break;
            }
          }

          buffer.append(")");
          methodNode = _node.findOperationBySignature(buffer.toString());
        }

        // existing is the node already bound to the owner association; when it differs from the
        // node found for this mapping, the operation is reported MOVED.
        MethodDeclaration2 existing = _node.findOperation(operation.getOwnerAssociation());

        if (methodNode != null)
        {
          if (existing != null && existing != methodNode)
          {
            methodNode.setMapping(operation);
            operation.setOwner(ActionKind.MOVED);
          }
          else
          {
            methodNode.setMapping(operation);
          }

          operation.getOwnerAssociation().setNode(methodNode);
          syncOperationParams(operation, methodNode);
        }
        else
        {
          MethodDeclaration2 newNode = nodeFactory.createMethodDeclaration();
          newNode.setMapping(operation);
          operation.getOwnerAssociation().setNode(newNode);

          if (existing != null)
          {
            operation.setOwner(ActionKind.MOVED);
            _node.addOperation(newNode);
          }
          else
          {
            operation.setOwner(ActionKind.ADDED);
            _node.addOperation(newNode);
          }

          syncOperationParams(operation, newNode);
        }
      }
      else if (operation.getOwner() == ActionKind.UNVISITED)
      {
        MethodDeclaration2 methodNode = _node.findOperation(operation.getOwnerAssociation());

        if (methodNode == null)
        {
          mapping.removeAssociation(operation);
        }
        else
        {
          methodNode.setMapping(operation);
        }
      }
      else if (operation.getOwner() == ActionKind.UNCHANGED)
      {
        MethodDeclaration2 methodNode = _node.findOperation(operation.getOwnerAssociation());

        // This is the same signature fallback as in the REPLACED case, but it is built from
        // getOwnerAssociation's name and parameters, with each position read from the parameter's
        // delegate.
        if (methodNode == null)
        {
          // look the method up by its signature
          StringBuffer buffer = new StringBuffer(operation.getOwnerAssociation().getName());
          buffer.append("(");
          ParameterMapping[] params = operation.getOwnerAssociation().getEnds();

          for (int position = 0; position < params.length; position++)
          {
            int j = 0;

            while (j < params.length)
            {
              ParameterMapping param = params[j];
              TypeReference type = param.getType();

              if (type == null || position != param.getDelegate().getDirection())
              {
                j++;
                continue;
              }

              if (position > 0)
              {
                buffer.append(", ");
              }

              if (type.getSimpleName().equals(type.getDeclaredName()))
              {
                buffer.append(SignatureFormatter.formatType(type, _node, this));
              }
              else
              {
                buffer.append(type.getDeclaredName());
              }

              break;
            }
          }

          buffer.append(")");
          methodNode = _node.findOperationBySignature(buffer.toString());
        }

        // If both lookups fail, a new declaration is created and the operation is reported ADDED.
        if (methodNode == null)
        {
          methodNode = nodeFactory.createMethodDeclaration();
          methodNode.setMapping(operation);
          operation.setOwner(ActionKind.ADDED);
          operation.getOwnerAssociation().setNode(methodNode);
          _node.addOperation(methodNode);
        }
        else
        {
          methodNode.setMapping(operation);
        }

        syncOperationParams(operation, methodNode);
      }
    }

    // Nested classes repeat the cases with findNestedClass. They recurse through syncNodeChildren
    // for every state except UNVISITED, which is only removed or bound.
    ClassMapping[] nestedClasses = mapping.getNestedClasses();

    for (int i = 0; i < nestedClasses.length; i++)
    {
      ClassMapping nestedClass = nestedClasses[i];

      if (nestedClass.getOwner() == ActionKind.ADDED)
      {
        ClassDeclaration nestedNode = _node.findNestedClass(nestedClass.getNode());

        if (nestedNode != null)
        {
          nestedNode.setMapping(nestedClass);
          nestedClass.setOwner(ActionKind.REUSED);
        }
        else
        {
          nestedNode = nodeFactory.createClassDeclaration();
          nestedNode.setMapping(nestedClass);
          nestedClass.getNode().attachNode(nestedNode);
          _node.addNestedClass(nestedNode);
        }

        syncNodeChildren(nestedClass, nestedNode);
      }
      else if (nestedClass.getOwner() == ActionKind.REPLACED)
      {
        ClassDeclaration nestedNode = _node.findNestedClass(nestedClass);
        ClassDeclaration nestedNode2 = _node.findNestedClass(nestedClass.getNode());

        if (nestedNode != null)
        {
          if (nestedNode2 != null && nestedNode2 != nestedNode)
          {
            nestedNode.setMapping(nestedClass);
            nestedClass.setOwner(ActionKind.MOVED);
          }
          else
          {
            nestedNode.setMapping(nestedClass);
          }

          nestedClass.getNode().attachNode(nestedNode);
          syncNodeChildren(nestedClass, nestedNode);
        }
        else
        {
          ClassDeclaration newNode = nodeFactory.createClassDeclaration();
          newNode.setMapping(nestedClass);
          nestedClass.getNode().attachNode(newNode);

          if (nestedNode2 != null)
          {
            nestedClass.setOwner(ActionKind.MOVED);
            _node.addNestedClass(newNode);
          }
          else
          {
            nestedClass.setOwner(ActionKind.ADDED);
            _node.addNestedClass(newNode);
          }

          syncNodeChildren(nestedClass, newNode);
        }
      }
      else if (nestedClass.getOwner() == ActionKind.UNVISITED)
      {
        ClassDeclaration nestedNode = _node.findNestedClass(nestedClass.getNode());

        if (nestedNode == null)
        {
          mapping.removeNestedClass(nestedClass);
        }
        else
        {
          nestedNode.setMapping(nestedClass);
        }
      }
      else if (nestedClass.getOwner() == ActionKind.UNCHANGED)
      {
        ClassDeclaration nestedNode = _node.findNestedClass(nestedClass.getNode());

        if (nestedNode == null)
        {
          nestedNode = nodeFactory.createClassDeclaration();
          nestedNode.setMapping(nestedClass);
          nestedClass.getNode().attachNode(nestedNode);
          nestedClass.setOwner(ActionKind.ADDED);
          _node.addNestedClass(nestedNode);
        }
        else
        {
          nestedNode.setMapping(nestedClass);
        }

        syncNodeChildren(nestedClass, nestedNode);
      }
    }
  }

  /**
   * Parameter states follow the class-level rules, with these differences: ADDED always creates a
   * new parameter node without looking for an existing one; REPLACED and UNVISITED look the node
   * up by the mapping; UNCHANGED looks it up by the delegate. A REPLACED or UNCHANGED parameter
   * with no node becomes ADDED.
   */
  private void syncOperationParams(AssociationMapping operation, MethodDeclaration2 methodNode)
  {
    ParameterMapping[] parameters = operation.getEnds();

    for (int i = 0; i < parameters.length; i++)
    {
      ParameterMapping parameter = parameters[i];

      if (parameter.getOwner() == ActionKind.ADDED)
      {
        FieldModel paramNode = nodeFactory.createParameter();
        paramNode.setMapping(parameter);
        parameter.getDelegate().setNode(paramNode);
        methodNode.addParameter(paramNode);
      }
      else if (parameter.getOwner() == ActionKind.REPLACED)
      {
        FieldModel paramNode = methodNode.findParameter(parameter);

        if (paramNode != null)
        {
          paramNode.setMapping(parameter);
          parameter.getDelegate().setNode(paramNode);
        }
        else
        {
          FieldModel newNode = nodeFactory.createParameter();
          newNode.setMapping(parameter);
          parameter.getDelegate().setNode(newNode);
          methodNode.addParameter(newNode);
          parameter.setOwner(ActionKind.ADDED);
        }
      }
      else if (parameter.getOwner() == ActionKind.UNVISITED)
      {
        FieldModel paramNode = methodNode.findParameter(parameter);

        if (paramNode == null)
        {
          operation.removeEnd(parameter);
        }
        else
        {
          paramNode.setMapping(parameter);
        }
      }
      else if (parameter.getOwner() == ActionKind.UNCHANGED)
      {
        FieldModel paramNode = methodNode.findParameter(parameter.getDelegate());

        if (paramNode == null)
        {
          FieldModel newNode = nodeFactory.createParameter();
          newNode.setMapping(parameter);
          parameter.getDelegate().setNode(newNode);
          methodNode.addParameter(newNode);
          parameter.setOwner(ActionKind.ADDED);
        }
        else
        {
          paramNode.setMapping(parameter);
        }
      }
    }
  }

  /**
   * Writes the declarations after ordering. It is called once by each forward sync method except
   * syncModel, with every node built in that run, and the array may be empty.
   */
  protected abstract void writeNodes(ClassDeclaration[] nodes) throws ModelException;

  /**
   * Called for each mapping left UNVISITED by syncModelWithSources, before that mapping is removed
   * from the registry.
   */
  protected abstract void writeNode(ClassMapping mapping) throws DetailedModelException;

  /**
   * Reports whether the generated side of a mapping is current; resolveElement calls it both on
   * the mapping and on the object returned by getNode().
   */
  protected abstract boolean isUpToDate(ClassMapping targetClass) throws DetailedModelException;

  /**
   * Parses the sources for a qualified name into declarations for the reverse direction. A null
   * return is treated as no result.
   */
  protected abstract ClassDeclaration[] findNodesByName(String qualifiedName,
      OperationConflictChecker checker) throws DetailedModelException;

  /**
   * Supplies the declaration for any mapping that is not ADDED; createNode binds it to the mapping
   * before reconciling the members.
   */
  protected abstract ClassDeclaration createNodeFor(ClassMapping mapping)
      throws DetailedModelException;

  /**
   * Starts a reverse run: every class mapping in the registry is marked DELETED, so any mapping
   * not claimed by a parsed declaration in addReversedNodes is deleted by commitSync. The required
   * order is prepareSync, then addReversedNodes, then commitSync, as dalsaVia shows.
   */
  public ActionContext prepareSync(ClassMappingRegistry registry, ModelRepository2 repository)
      throws ModelException
  {
    ClassMapping[] classMappings = registry.getAllClasses();

    for (int i = 0; i < classMappings.length; i++)
    {
      classMappings[i].setOwner(ActionKind.DELETED);
    }

    ConflictChecker checker = new ConflictChecker(repository, this);

    return new ActionContext(classMappings, checker, registry, repository);
  }

  /**
   * A null array is treated as empty. A name whose parsing throws DetailedModelException is logged
   * and skipped while the other names go ahead. Every declaration found is sorted, matched to a
   * mapping in context.getTool() and appended to the action list, with element recorded as its
   * target package.
   */
  public void addReversedNodes(ActionContext context, String[] qualifiedNames,
                               ModelElement3 element)
      throws ModelException
  {
    List _nodes = new ArrayList();
    int len = qualifiedNames != null ? qualifiedNames.length : 0;

    for (int i = 0; i < len; i++)
    {
      try
      {
        ClassDeclaration[] _nodeReturned = findNodesByName(
            qualifiedNames[i], context.getView());

        if (_nodeReturned != null)
        {
          _nodes.addAll(Arrays.asList(_nodeReturned));
        }
      }
      catch (DetailedModelException e)
      {
        MessageLog.getInstance().addDetailedMessage(
            4, e.getTitle(), e.getDetail(), e.getMessage());
      }
    }

    ClassDeclaration[] classNodes = (ClassDeclaration[]) _nodes
        .toArray(new ClassDeclaration[_nodes.size()]);
    classNodes = sortNodes(classNodes);

    for (int i = 0; i < classNodes.length; i++)
    {
      // findOrCreateElement overwrites the DELETED mark set by prepareSync for any registered
      // mapping whose qualified name equals the declaration's key.
      ClassMapping _m = findOrCreateElement(classNodes[i], context.getTool());
      _m.setTargetPackage(element);

      Logger.info("Reverse " + _m.getDisplayName() + ": " + _m.getOwner());

      context.getActions().add(_m);
    }
  }

  /**
   * Mappings still DELETED are appended to the actions, so one loop both applies the parsed
   * classes and deletes the vanished ones. Each applied class and its nested classes are collected
   * for the result, and the mapping is added to context.getTool(). Deleted or mirror-mode classes
   * return null and are left out of both.
   */
  public ModelElement3[] commitSync(ActionContext context) throws ModelException
  {
    ClassMapping[] classMappings = context.getElements();
    List _actions = context.getActions();

    for (int i = 0; i < classMappings.length; i++)
    {
      if (classMappings[i].getOwner().equals(ActionKind.DELETED))
      {
        _actions.add(classMappings[i]);
      }
    }

    ActionBatch _actionBatch = new ActionBatch();

    List _modifiedElements = new ArrayList();

    Iterator _actionList = _actions.iterator();

    while (_actionList.hasNext())
    {
      ClassMapping action = (ClassMapping) _actionList.next();

      PackageElement _element = applyToModel(action, context.getRepository(), _actions, _actionBatch);

      if (_element != null)
      {
        collectClasses(_element, _modifiedElements);

        context.getTool().addClass(action);
      }
    }

    // Queued actions, including the AssociationAction entries created for class-typed attributes,
    // run only once every mapping in the list has been applied to the repository.
    _actionBatch.executeAll();

    return (ModelElement3[]) _modifiedElements.toArray(new ModelElement3[_modifiedElements.size()]);
  }

  /**
   * Runs the three reverse steps in their required order for one set of qualified names and
   * returns the class elements that were changed or created.
   */
  public ModelElement3[] dalsaVia(String[] qualifiedNames,
                                     ClassMappingRegistry registry,
                                     ModelRepository2 repository,
                                     ModelElement3 element)
      throws ModelException
  {
    ActionContext _context = prepareSync(registry, repository);
    addReversedNodes(_context, qualifiedNames, element);

    return commitSync(_context);
  }

  /**
   * Pre-order walk: the element is added before its nested classes, which are visited depth first.
   */
  private void collectClasses(ModelElement3 element, List result)
  {
    result.add(element);

    ModelElement3[] _elements = element.toChildrenArray("Class");

    if (_elements != null)
    {
      for (int i = 0; i < _elements.length; i++)
      {
        collectClasses(_elements[i], result);
      }
    }
  }

  /**
   * Reverse sync without deletion at class level. No mapping is marked DELETED first, so
   * registered classes absent from the parsed names are left alone, but members absent from a
   * parsed class can still be deleted through the marks set by syncMembers. qualifiedNames must
   * not be null here.
   */
  public ModelElement3[] syncFromFiles(String[] qualifiedNames, ClassMappingRegistry registry,
                                       ModelRepository2 repository,
                                       ModelElement3 element)
      throws ModelException
  {
    List _nodeList = new ArrayList();
    List actions = new ArrayList();

    ActionBatch _actionBatch = new ActionBatch();

    ConflictChecker _checker = new ConflictChecker(repository, this);

    for (int i = 0; i < qualifiedNames.length; i++)
    {
      try
      {
        ClassDeclaration[] _nodes = findNodesByName(qualifiedNames[i], _checker);

        if (_nodes != null)
        {
          _nodeList.addAll(Arrays.asList(_nodes));
        }
      }
      catch (DetailedModelException e)
      {
        MessageLog.getInstance().addDetailedMessage(
            4, e.getTitle(), e.getDetail(), e.getMessage());
      }
    }

    ClassDeclaration[] _classNodes = (ClassDeclaration[]) _nodeList
        .toArray(new ClassDeclaration[_nodeList.size()]);

    _classNodes = sortNodes(_classNodes);

    for (int i = 0; i < _classNodes.length; i++)
    {
      ClassMapping _cMapping = findOrCreateElement(_classNodes[i], registry);
      _cMapping.setTargetPackage(element);

      Logger.info("Reverse " + _cMapping.getDisplayName() + ": " + _cMapping.getOwner());

      actions.add(_cMapping);
    }

    List _modifiedElements = new ArrayList();

    Iterator _actionList = actions.iterator();

    while (_actionList.hasNext())
    {
      ClassMapping _mapping = (ClassMapping) _actionList.next();

      PackageElement _element = applyToModel(_mapping, repository, actions, _actionBatch);

      if (_element != null)
      {
        collectClasses(_element, _modifiedElements);
      }

      // Registered even when applyToModel returned null, whereas commitSync registers only the
      // classes it applied.
      registry.addClass(_mapping);
    }

    _actionBatch.executeAll();

    return (ModelElement3[]) _modifiedElements.toArray(new ModelElement3[_modifiedElements.size()]);
  }

  /**
   * Hook that returns its input unchanged; it lets a subclass order parsed declarations before
   * they are matched and applied.
   */
  protected ClassDeclaration[] sortNodes(ClassDeclaration[] nodes)
  {
    return nodes;
  }

  /**
   * Finds the registered mapping whose qualified name equals the declaration's key by a linear
   * search, then sets its state. If none is found, a new NEW mapping is made, not yet registered.
   * A mapping whose model element is absent or no longer in a repository is rebound to the node as
   * NEW. A mapping that isSameAs the node becomes UPDATED and takes only the node's source node.
   * Any other mapping is rebound and marked MATCHED.
   */
  private ClassMapping findOrCreateElement(ClassDeclaration node, ClassMappingRegistry registry)
      throws ModelException
  {
    ClassMapping mapping = null;
    ClassMapping[] classMappings = registry.getAllClasses();

    for (int i = 0; i < classMappings.length; i++)
    {
      if (classMappings[i].getQualifiedName().equals(node.getKey()))
      {
        mapping = classMappings[i];

        break;
      }
    }

    if (mapping == null)
    {
      mapping = factory.createClassMapping(registry);
      mapping.setNode(node);
      mapping.setOwner(ActionKind.NEW);
    }
    else if (mapping.getModelElement() == null
        || mapping.getModelElement().getModelRepository() == null)
    {
      mapping.setNode(node);
      mapping.setOwner(ActionKind.NEW);
    }
    else if (mapping.isSameAs(node))
    {
      mapping.setOwner(ActionKind.UPDATED);
      mapping.setSourceNode(node.getSourceNode());
    }
    else
    {
      mapping.setNode(node);
      mapping.setOwner(ActionKind.MATCHED);
    }

    syncMembers(registry, node, mapping);

    return mapping;
  }

  private void syncMembers(ClassMappingRegistry registry, ClassDeclaration node, ClassMapping mapping)
  {
    // Only attribute mappings with a model element take part: they are marked DELETED and keyed by
    // getDocumentation, which is compared with each node's getKey. Mappings without a model
    // element keep their earlier state.
    Map _attrMap = new HashMap();
    AttributeMapping[] _attrs = mapping.getAttributes();

    for (int i = 0; i < _attrs.length; i++)
    {
      if (_attrs[i].getModelElement() != null)
      {
        _attrs[i].setOwner(ActionKind.DELETED);
        _attrMap.put(_attrs[i].getDocumentation(), _attrs[i]);
      }
    }

    List _newAttrs = new ArrayList();
    Attribute2[] _attrNodes = node.getAttributeNodes();

    for (int i = 0; i < _attrNodes.length; i++)
    {
      Attribute2 _attrNode = _attrNodes[i];
      // remove takes the entry out of the map, so each mapping is claimed by at most one node, and
      // whatever stays in the map is a leftover.
      AttributeMapping _attrMapping = (AttributeMapping) _attrMap.remove(_attrNode.getKey());

      if (_attrMapping == null)
      {
        _newAttrs.add(_attrNode);
      }
      else if (_attrMapping.getModelElement() == null
          || _attrMapping.getModelElement().getModelRepository() == null)
      {
        _attrMapping.setDelegate(_attrNode);
        _attrMapping.setOwner(ActionKind.NEW);
      }
      else if (_attrMapping.isSameAs(_attrNode))
      {
        _attrMapping.setOwner(ActionKind.UPDATED);
      }
      else
      {
        _attrMapping.setDelegate(_attrNode);
        _attrMapping.setOwner(ActionKind.MATCHED);
      }
    }

    // a single unmatched node and a single leftover mapping are taken as a rename
    if (_attrMap.size() == 1 && _newAttrs.size() == 1)
    {
      // Example: the model had fields a and b, and the source now has a and c. a is claimed by its
      // key, b is left in the map and c ends up in _newAttrs. b's mapping then takes c's node as
      // MATCHED, so the model attribute is updated instead of deleted and recreated. With two
      // leftovers or two new nodes, no pairing happens.
      AttributeMapping _attrMapping = (AttributeMapping) _attrMap.values().iterator().next();

      _attrMapping.setDelegate((Attribute2) _newAttrs.get(0));
      _attrMapping.setOwner(ActionKind.MATCHED);
    }
    else
    {
      // Otherwise every unclaimed node gets a new NEW mapping, and all leftovers stay DELETED.
      Iterator _iter = _newAttrs.iterator();
      
      while (_iter.hasNext())
      {
        AttributeMapping _attrMapping = factory.createAttributeMapping(registry);
        mapping.addAttribute(_attrMapping);

        _attrMapping.setDelegate((Attribute2) _iter.next());
        _attrMapping.setOwner(ActionKind.NEW);
      }
    }

    // Enum literals follow the attribute rules, including the model-element filter and the
    // single-leftover rename pairing.
    Map _litMap = new HashMap();
    OperationMapping[] _lits = mapping.getOperations();

    for (int i = 0; i < _lits.length; i++)
    {
      if (_lits[i].getModelElement() != null)
      {
        _lits[i].setOwner(ActionKind.DELETED);
        _litMap.put(_lits[i].getDocumentation(), _lits[i]);
      }
    }

    List _newLits = new ArrayList();
    ChildNode[] _litNodes = node.getEnumLiteralNodes();

    for (int i = 0; i < _litNodes.length; i++)
    {
      ChildNode _litNode = _litNodes[i];
      OperationMapping _litMapping = (OperationMapping) _litMap.remove(_litNode.getKey());

      if (_litMapping == null)
      {
        _newLits.add(_litNode);
      }
      else if (_litMapping.getModelElement() == null
          || _litMapping.getModelElement().getModelRepository() == null)
      {
        _litMapping.setDelegate(_litNode);
        _litMapping.setOwner(ActionKind.NEW);
      }
      else if (_litMapping.isSameAs(_litNode))
      {
        _litMapping.setOwner(ActionKind.UPDATED);
      }
      else
      {
        _litMapping.setDelegate(_litNode);
        _litMapping.setOwner(ActionKind.MATCHED);
      }
    }

    if (_litMap.size() == 1 && _newLits.size() == 1)
    {
      OperationMapping _litMapping = (OperationMapping) _litMap.values().iterator().next();

      _litMapping.setDelegate((ChildNode) _newLits.get(0));
      _litMapping.setOwner(ActionKind.MATCHED);
    }
    else
    {
      Iterator _iter = _newLits.iterator();
      
      while (_iter.hasNext())
      {
        OperationMapping _litMapping = factory.createOperationMapping(registry);
        mapping.addOperation(_litMapping);

        _litMapping.setDelegate((ChildNode) _iter.next());
        _litMapping.setOwner(ActionKind.NEW);
      }
    }

    // Unlike attributes, every operation mapping is marked DELETED whether or not it has a model
    // element. The lookup uses get, so entries are not consumed, and operations have no rename
    // pairing.
    Map _operationMap = new HashMap();
    AssociationMapping[] _oprers = mapping.getAssociations();

    for (int i = 0; i < _oprers.length; i++)
    {
      _oprers[i].setOwner(ActionKind.DELETED);
      _operationMap.put(_oprers[i].getDocumentation(), _oprers[i]);
    }

    MethodDeclaration2[] _operNodes = node.getOperationNodes();
    
    for (int i = 0; i < _operNodes.length; i++)
    {
      MethodDeclaration2 _operNode = _operNodes[i];
      AssociationMapping _operation = (AssociationMapping) _operationMap.get(_operNode.getKey());

      if (_operation == null)
      {
        _operation = factory.createAssociationMapping(registry);
        mapping.addAssociation(_operation);

        _operation.setDelegate(_operNode);
        _operation.setOwner(ActionKind.NEW);
      }
      else if (_operation.getModelElement() == null
          || _operation.getModelElement().getModelRepository() == null)
      {
        _operation.setDelegate(_operNode);
        _operation.setOwner(ActionKind.NEW);
      }
      else if (_operation.isSameAs(_operNode))
      {
        _operation.setOwner(ActionKind.UPDATED);
      }
      else
      {
        _operation.setDelegate(_operNode);
        _operation.setOwner(ActionKind.MATCHED);
      }

      // Parameters are paired by index, not by key, and every existing end is marked DELETED
      // first. Example: an operation mapped with three parameters whose source now has two
      // re-evaluates ends 0 and 1 against the new parameters and leaves end 2 DELETED, which
      // applyToModel then removes. A source with four parameters adds a NEW end for index 3.
      ParameterMapping[] _pars = _operation.getEnds();

      for (int j = 0; j < _pars.length; j++)
      {
        _pars[j].setOwner(ActionKind.DELETED);
      }

      FieldModel[] _newPars = _operNode.getParameters();

      // parameters are matched by position
      for (int j = 0; j < _newPars.length; j++)
      {
        FieldModel _newPar = _newPars[j];

        if (_pars.length <= j)
        {
          ParameterMapping _parMapping = factory.createParameterMapping(registry);
          _operation.addEnd(_parMapping);

          _parMapping.setDelegate(_newPar);
          _parMapping.setOwner(ActionKind.NEW);
        }
        else
        {
          ParameterMapping _parMapping = _pars[j];

          if (_parMapping.getModelElement() == null
              || _parMapping.getModelElement().getModelRepository() == null)
          {
            _parMapping.setDelegate(_newPar);
            _parMapping.setOwner(ActionKind.NEW);
          }
          else if (_parMapping.isSameAs(_newPar))
          {
            _parMapping.setOwner(ActionKind.UPDATED);
          }
          else
          {
            _parMapping.setDelegate(_newPar);
            _parMapping.setOwner(ActionKind.MATCHED);
          }
        }
      }
    }

    // Nested classes are keyed by qualified name and all marked DELETED first. They are matched by
    // get, like operations, and recursed into whatever their new state.
    Map _nestedMap = new HashMap();
    ClassMapping[] _nestedClasses = mapping.getNestedClasses();

    for (int i = 0; i < _nestedClasses.length; i++)
    {
      _nestedClasses[i].setOwner(ActionKind.DELETED);
      _nestedMap.put(_nestedClasses[i].getQualifiedName(), _nestedClasses[i]);
    }

    ClassDeclaration[] _nestedNodes = node.getNestedClassNodes();

    for (int i = 0; i < _nestedNodes.length; i++)
    {
      ClassDeclaration _nestedNode = _nestedNodes[i];

      ClassMapping _mapping = (ClassMapping) _nestedMap.get(_nestedNode.getKey());

      if (_mapping == null)
      {
        _mapping = factory.createClassMapping(registry);
        mapping.addNestedClass(_mapping);

        _mapping.setNode(_nestedNode);
        _mapping.setOwner(ActionKind.NEW);
      }
      else if (_mapping.getModelElement() == null
          || _mapping.getModelElement().getModelRepository() == null)
      {
        _mapping.setNode(_nestedNode);
        _mapping.setOwner(ActionKind.NEW);
      }
      else if (_mapping.isSameAs(_nestedNode))
      {
        _mapping.setOwner(ActionKind.UPDATED);
      }
      else
      {
        _mapping.setNode(_nestedNode);
        _mapping.setOwner(ActionKind.MATCHED);
      }

      syncMembers(registry, _nestedNode, _mapping);
    }
  }

  /**
   * Applies one mapping's state to the repository and returns the class element it worked on, or
   * null when the class was deleted or is a mirror-model element. A NEW class first tries to adopt
   * an existing repository element; otherwise it is created at the repository root or under
   * getParentElement. Members are then applied, passing actionBatch to the delegates' apply calls
   * and queuing AssociationAction entries. Nested mappings are applied recursively.
   */
  protected PackageElement applyToModel(ClassMapping mapping, ModelRepository2 repository,
                                        List existedActions, ActionBatch actionBatch)
  {
    PackageElement _owner = null;

    if (mapping.getOwner() == ActionKind.NEW)
    {
      _owner = ModelUtils.findElementFrom(repository, mapping);

      // Adopting an element turns NEW into MATCHED, and any other mapping registered for that
      // element loses it, so afterwards the element is referenced by this mapping.
      if (_owner != null)
      {
        mapping.setOwner(ActionKind.MATCHED);
        ClassMapping _oldCm = mapping.getRootContext().findMapping(_owner);
        if ((_oldCm != null))
        {
          _oldCm.setModelElement(null);
        }
      }
      else
      {
        if (mapping.getParentElement() == null)
        {
          _owner = (PackageElement) repository.createElement("Class");
        }
        else
        {
          _owner = (PackageElement) mapping.getParentElement().createChild("Class");
        }
      }
      
      mapping.setModelElement(_owner);
    }
    else
    {
      _owner = (PackageElement) mapping.getModelElement();
    }
    
    // Mirror-model elements are left untouched. This check comes before the deletion branch, so a
    // DELETED mapping whose element is in mirror mode is neither removed from the registry nor
    // deleted.
    if ((_owner != null) && _owner.isMirrorModeElement())
    {
      Logger.info(
          "Skip sync code to mirror model element: " + _owner.getNickname());
      return null;
    }
    
    if (mapping.getOwner() == ActionKind.NEW || mapping.getOwner() == ActionKind.MATCHED)
    {
      mapping.getNode().syncElement(_owner, actionBatch);
    }
    else if (mapping.getOwner() == ActionKind.UPDATED)
    {
      mapping.getNode().syncElement(_owner, actionBatch, false);
    }
    else if (mapping.getOwner() == ActionKind.DELETED)
    {
      // A deleted class is dropped from its root context and its element is removed along with all
      // nested classes; its members are not processed.
      mapping.getRootContext().removeClass(mapping);

      if (_owner != null)
      {
        deleteClassTree(_owner);
      }

      return null;
    }

    AttributeMapping[] classAttributes = mapping.getAttributes();

    for (int i = 0; i < classAttributes.length; i++)
    {
      AttributeMapping classAttribute = classAttributes[i];

      // For NEW and MATCHED attributes, the feature path decides between a plain attribute and an
      // association. The path is resolved first against the mappings in the current action list,
      // including nested ones, and only then against Class elements in the repository.
      if (classAttribute.getOwner() == ActionKind.NEW
          || classAttribute.getOwner() == ActionKind.MATCHED)
      {
        ClassMapping targetClass = null;
        PackageElement targetElement = null;

        if (classAttribute.getFeature() != null)
        {
          targetClass = findNodeByPath(existedActions, classAttribute.getFeature().getPath());
        }

        if (targetClass == null && classAttribute.getFeature() != null)
        {
          ModelElement3 _element = ModelUtils.findElement(repository, new String[] {"Class"},
              classAttribute.getFeature().getPath());

          if (_element != null)
          {
            targetElement = (PackageElement) _element;
          }
        }

        boolean isArrow = false;

        // an association end whose opposite end belongs to another class
        if (classAttribute.getOwner() == ActionKind.MATCHED
            && classAttribute.getModelElement().getModelType().equals("AssociationEnd"))
        {
          AssociationEnd2 assocEnd = (AssociationEnd2) classAttribute.getModelElement();
          AssociationEnd2 oppoEnd = null;

          if (assocEnd.isToEnd())
          {
            oppoEnd = (AssociationEnd2) assocEnd.getAssociation().getTo();
          }
          else
          {
            oppoEnd = (AssociationEnd2) assocEnd.getAssociation().getFrom();
          }

          isArrow = oppoEnd.getClassifier() != _owner;
        }

        // A MATCHED attribute whose model element no longer fits is reshaped. A plain Attribute
        // that now has a target loses its element and association end, so an association is
        // created below. An AssociationEnd without a target becomes NEW, and if isArrow is false
        // it first loses its end target and gets cardinality 2. An AssociationClass becomes NEW;
        // the condition always holds for that type, because targetElement is only looked up when
        // targetClass is null.
        if (classAttribute.getOwner() == ActionKind.MATCHED)
        {
          if (!(targetClass == null && targetElement == null)
              && classAttribute.getModelElement().getModelType().equals("Attribute"))
          {
            ModelUtils.removeEndFor((AssociationEnd3) classAttribute.getModelElement());

            NameUtil.deleteElement(classAttribute.getModelElement());
          }
          else if (targetClass == null && targetElement == null
              && classAttribute.getModelElement().getModelType().equals("AssociationEnd"))
          {
            if (!isArrow)
            {
              AssociationEnd2 assocEnd = (AssociationEnd2) classAttribute.getModelElement();
              AssociationEnd3 end = ModelUtils.getEndTarget(assocEnd);

              if (end != null)
              {
                NameUtil.deleteElement((ModelElement3) end);
              }

              assocEnd.setCardinality(2);
            }

            classAttribute.setOwner(ActionKind.NEW);
          }
          else if ((targetClass == null || targetElement == null)
              && classAttribute.getModelElement().getModelType().equals("AssociationClass"))
          {
            classAttribute.setOwner(ActionKind.NEW);
          }
        }

        // Plain attribute: a NEW mapping adopts an existing Attribute child with the delegate's
        // name, becoming MATCHED, or else creates one. Multiplicity 1 is set on the delegate
        // before it is applied.
        if (targetClass == null && targetElement == null)
        {
          AssociationEnd3 attr = null;

          if (classAttribute.getOwner() == ActionKind.NEW)
          {
            attr = (AssociationEnd3) _owner.getChildByName("Attribute",
                classAttribute.getDelegate().getName());

            if (attr != null)
            {
              classAttribute.setOwner(ActionKind.MATCHED);
            }
            else
            {
              attr = (AssociationEnd3) _owner.createChild("Attribute");
            }

            classAttribute.setModelElement(attr);
          }
          else
          {
            attr = (AssociationEnd3) classAttribute.getModelElement();
          }

          classAttribute.getDelegate().setMultiplicity("1");

          classAttribute.getDelegate().applyToAttribute(attr, actionBatch);
        }
        else if (targetClass != null)
        {
          actionBatch.addAction(new AssociationAction(classAttribute, _owner, targetClass, isArrow));
        }
        else
        {
          actionBatch.addAction(new AssociationAction(classAttribute, _owner,
              targetElement, isArrow));
        }
      }
      else if (classAttribute.getOwner() == ActionKind.UPDATED)
      {
        // An UPDATED attribute whose element is a plain attribute with no related element, but
        // whose type now resolves to a class, is deleted and replaced by a queued association with
        // isArrow false. Any other update leaves the model attribute as it is.
        ModelElement3 attr = classAttribute.getModelElement();

        // an attribute that now refers to a known class is turned into an association
        if (attr instanceof AssociationEnd3 && ((AssociationEnd3) attr).getRelatedElement() == null
            && classAttribute.getFeature() != null)
        {
          ClassMapping targetClass = findNodeByPath(existedActions,
              classAttribute.getFeature().getPath());

          if (targetClass == null)
          {
            ModelElement3 targetElement = ModelUtils.findElement(repository,
                new String[] {"Class"}, classAttribute.getFeature().getPath());

            if (targetElement != null)
            {
              NameUtil.deleteElement(classAttribute.getModelElement());
              actionBatch.addAction(new AssociationAction(classAttribute, _owner,
                  (PackageElement) targetElement, false));
            }
          }
          else
          {
            NameUtil.deleteElement(classAttribute.getModelElement());
            actionBatch.addAction(new AssociationAction(classAttribute, _owner, targetClass,
                false));
          }
        }
      }
      else if (classAttribute.getOwner() == ActionKind.DELETED)
      {
        // A DELETED attribute removes its element: a plain attribute's association end is detached
        // first, and an association end is cleared and its target deleted. The mapping is then
        // removed even when it had no element.
        if (classAttribute.getModelElement() != null)
        {
          if (classAttribute.getModelElement().getModelType().equals("Attribute"))
          {
            ModelElement3 attr = classAttribute.getModelElement();

            ModelUtils.removeEndFor((AssociationEnd3) attr);

            NameUtil.deleteElement(attr);
          }
          else if (classAttribute.getModelElement().getModelType().equals("AssociationEnd"))
          {
            AssociationEnd2 assocEnd = (AssociationEnd2) classAttribute.getModelElement();
            ModelUtils.clearEnd(assocEnd);

            AssociationEnd3 end = ModelUtils.getEndTarget(assocEnd);

            if (end != null)
            {
              NameUtil.deleteElement((ModelElement3) end);
            }
          }
        }

        mapping.removeAttribute(classAttribute);
      }
    }

    // Enum literals: NEW adopts an existing EnumerationLiteral child by name or creates one. For
    // other states, an element that is still an attribute (AssociationEnd3) is deleted and
    // replaced by a fresh literal, and the mapping becomes NEW so that literal gets filled in.
    OperationMapping[] enumLiterals = mapping.getOperations();

    for (int i = 0; i < enumLiterals.length; i++)
    {
      EnumerationLiteral enumLiteral = null;
      OperationMapping enumLiteralMapping = enumLiterals[i];

      if (enumLiteralMapping.getOwner() == ActionKind.NEW)
      {
        enumLiteral = (EnumerationLiteral) _owner
            .getChildByName("EnumerationLiteral", enumLiteralMapping.getDelegate().getName());

        if (enumLiteral != null)
        {
          enumLiteralMapping.setOwner(ActionKind.MATCHED);
        }
        else
        {
          enumLiteral = (EnumerationLiteral) _owner.createChild("EnumerationLiteral");
        }

        enumLiteralMapping.setModelElement(enumLiteral);
      }
      else
      {
        ModelElement3 model = enumLiteralMapping.getModelElement();

        if (model instanceof AssociationEnd3)
        {
          model.delete(null);

          enumLiteral = (EnumerationLiteral) _owner.createChild("EnumerationLiteral");
          enumLiteralMapping.setModelElement(enumLiteral);
          enumLiteralMapping.setOwner(ActionKind.NEW);
        }
        else
        {
          enumLiteral = (EnumerationLiteral) model;
        }
      }

      if (enumLiteralMapping.getOwner() == ActionKind.NEW
          || enumLiteralMapping.getOwner() == ActionKind.MATCHED)
      {
        enumLiteralMapping.getDelegate().applyToOperation(enumLiteral, actionBatch);
      }
      else if (enumLiteralMapping.getOwner() == ActionKind.DELETED)
      {
        mapping.removeOperation(enumLiteralMapping);

        if (enumLiteral != null)
        {
          NameUtil.deleteElement(enumLiteral);
        }
      }
    }

    // Operations: a NEW mapping scans the Operation children with the same name and adopts one
    // whose formatted signature, without or with the class's getMetaModel, equals the owner
    // association's documentation. The loop does not stop at a match, so the last such child is
    // the one adopted; if none matches, an Operation is created.
    AssociationMapping[] operations = mapping.getAssociations();

    for (int i = 0; i < operations.length; i++)
    {
      Operation operation = null;
      AssociationMapping opera = operations[i];

      if (opera.getOwner() == ActionKind.NEW)
      {
        opera.getOwnerAssociation().setUnique(true);

        ModelElement3[] _operations = _owner.toChildrenArray("Operation");

        if (_operations != null)
        {
          for (int j = 0; j < _operations.length; j++)
          {
            if (_operations[j].getName().equals(opera.getOwnerAssociation().getName()))
            {
              Operation oper = (Operation) _operations[j];

              boolean isMatched = false;

              if (SignatureFormatter.formatOperation(oper,
                  this, null).equals(opera.getOwnerAssociation().getDocumentation()))
              {
                isMatched = true;
              }
              else if (SignatureFormatter.formatOperation(oper,
                  this, mapping.getMetaModel()).equals(opera.getOwnerAssociation().getDocumentation()))
              {
                isMatched = true;
              }

              if (isMatched)
              {
                operation = (Operation) _operations[j];
                opera.setOwner(ActionKind.MATCHED);
              }
            }
          }
        }

        if (operation == null)
        {
          operation = (Operation) _owner.createChild("Operation");
        }

        opera.setModelElement(operation);
      }
      else
      {
        operation = (Operation) opera.getModelElement();
      }

      if (opera.getOwner() == ActionKind.NEW || opera.getOwner() == ActionKind.MATCHED)
      {
        // A MATCHED operation gets multiplicity 1 on its owner association before that is applied
        // to the element.
        if (opera.getOwner() == ActionKind.MATCHED)
        {
          opera.getOwnerAssociation().setMultiplicity("1");
        }
        opera.getOwnerAssociation().applyToAssocEnd(operation, actionBatch);
      }
      else if (opera.getOwner() == ActionKind.DELETED)
      {
        mapping.removeAssociation(opera);

        if (operation != null)
        {
          NameUtil.deleteElement(operation);
        }

        continue;
      }

      ParameterMapping[] pars = opera.getEnds();

      for (int j = 0; j < pars.length; j++)
      {
        Parameter2 par = null;
        ParameterMapping parMap = pars[j];

        // A NEW parameter adopts the existing Parameter child at index getDirection() if there is
        // one, and otherwise creates a child. Example: an operation with two Parameter children
        // and a delegate direction of 1 reuses child 1 and becomes MATCHED; a direction of 2
        // creates a third child. DELETED parameters lose both their mapping and their element.
        if (parMap.getOwner() == ActionKind.NEW)
        {
          if (operation.childrenCount("Parameter") > parMap.getDelegate().getDirection())
          {
            par = (Parameter2) operation.getChildAt("Parameter", parMap.getDelegate().getDirection());

            parMap.setOwner(ActionKind.MATCHED);
          }
          else
          {
            par = (Parameter2) operation.createChild("Parameter");
          }

          parMap.setModelElement(par);
        }
        else
        {
          par = (Parameter2) parMap.getModelElement();
        }

        if (parMap.getOwner() == ActionKind.NEW || parMap.getOwner() == ActionKind.MATCHED)
        {
          parMap.getDelegate().applyToParameter(par, actionBatch);
        }
        else if (parMap.getOwner() == ActionKind.DELETED)
        {
          opera.removeEnd(parMap);
          NameUtil.deleteElement(par);
        }
      }
    }

    ClassMapping[] nestedClasses = mapping.getNestedClasses();

    for (int i = 0; i < nestedClasses.length; i++)
    {
      // Nested mappings are applied with the same action list and batch. The element each returns,
      // which is null for deleted or mirror-mode classes, is passed to addChild.
      _owner.addChild(applyToModel(nestedClasses[i], repository, existedActions, actionBatch));
    }

    return _owner;
  }

  /**
   * Deletes the nested classes depth first, before the element itself.
   */
  private void deleteClassTree(PackageElement element)
  {
    ModelElement3[] _children = element.toChildrenArray("Class");

    if (_children != null)
    {
      for (int i = 0; i < _children.length; i++)
      {
        deleteClassTree((PackageElement) _children[i]);
      }
    }

    NameUtil.deleteElement(element);
  }

  /**
   * Used by applyToModel to resolve an attribute's feature path against the mappings of the
   * current run before the repository is searched; returns null when nothing matches.
   */
  private ClassMapping findNodeByPath(List existedClasses, String path)
  {
    Iterator classes = existedClasses.iterator();

    while (classes.hasNext())
    {
      ClassMapping cls = (ClassMapping) classes.next();

      // Matches a class by simple or qualified name against the path, searching nested classes depth-first. The
      // first hit wins.
      if (cls.getName().equals(path) || cls.getQualifiedName().equals(path))
      {
        return cls;
      }

      ClassMapping[] nested = cls.getNestedClasses();

      if (nested != null && nested.length > 0)
      {
        ClassMapping nst = findNodeByPath(Arrays.asList(nested), path);

        if (nst != null)
        {
          return nst;
        }
      }
    }

    return null;
  }

  /**
   * Walks up from the element's parent and, at each level, takes the source entries whose element
   * is that exact ancestor (compared by identity). A single entry wins outright. With several, the
   * single one whose path exists on disk wins; failing that, the entry holding the root package's
   * folder wins; otherwise the walk goes up a level. If no level decides, the first entry is
   * returned, so an empty non-null array throws ArrayIndexOutOfBoundsException. A null array gives
   * null.
   */
  private String findSourceRoot(PackageElement element, SourceEntry[] entries)
  {
    if (entries == null)
    {
      return null;
    }

    Object parent = element;

    // The last pass compares the entries against a null parent, so entries with no element match
    // at that point.
    do
    {
      parent = ((ModelParent) parent).getParent();
      List matchedEntries = new ArrayList();

      for (int j = 0; j < entries.length; j++)
      {
        if (entries[j].getElement() == parent)
        {
          matchedEntries.add(entries[j]);
        }
      }

      if (matchedEntries.size() == 1)
      {
        return ((SourceEntry) matchedEntries.get(0)).getPath();
      }
      else if (matchedEntries.size() > 1)
      {
        List matchedEntries2 = new ArrayList();

        Iterator entries2 = matchedEntries.iterator();

        while (entries2.hasNext())
        {
          SourceEntry entry = (SourceEntry) entries2.next();

          if (new File(entry.getPath()).exists())
          {
            matchedEntries2.add(entry);
          }
        }

        if (matchedEntries2.size() == 1)
        {
          return ((SourceEntry) matchedEntries2.get(0)).getPath();
        }

        // Ties are broken by package folder: the root package's dotted path becomes a relative
        // path, for example a.b.c becomes a/b/c where the separator is a slash. The first tied
        // entry containing that folder wins. This applies only when the root is a Package or
        // Subsystem.
        ModelParent root = ModelUtils.getRootPackage((ModelElement3) element);

        if (root != null
            && (root.getModelType().equals("Package") || root.getModelType().equals("Subsystem")))
        {
          String prefStr = ModelUtils.getPackagePath(root);

          if (prefStr != null)
          {
            String relativePath = prefStr.replace('.', File.separatorChar);

            Iterator entries3 = matchedEntries.iterator();

            // pick the entry that contains the package folder
            while (entries3.hasNext())
            {
              SourceEntry entry = (SourceEntry) entries3.next();
              File file = new File(entry.getPath(), relativePath);

              if (file.exists())
              {
                return entry.getPath();
              }
            }
          }
        }
      }
    }
    while (parent != null);

    return entries[0].getPath();
  }

  /**
   * Null until syncModelWithSources has started on a class; no other sync method updates it.
   */
  public ModelElement3 getCurrentElement()
  {
    return currentElement;
  }
}
