/*
 * Normalizes a WSDL definitions model in place. First, normalize fills a NormalizeContext with the
 * root's namespace prefixes and import locations. Then a depth-first walk follows meta-model
 * properties and XML children, visiting each element once. Each element of a listed WSDL or XML
 * type gets a declared namespace prefix and, when it belongs to another document, an import. On
 * the definitions element, SOAP bindings are filled in for "ODE" definitions and the children are
 * reordered. Changes are made through setElementProperty and createRootElement or
 * createChildElement, and the created or changed elements are handed to the context's recorder.
 */
package wsdl.normalize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import v.selection.SelectionBase;
import v.selection.SelectionSet;
import app.model.BindingModel;
import app.model.DefinitionsModel;
import app.model.FaultModel;
import app.model.ImportDefinition;
import app.model.InputModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.OutputModel;
import v.model.PortTypeReference;
import app.model.ValueSpecification2;
import app.model.BindingOperationFaultModel;
import app.model.BindingOperationInputModel;
import app.model.BindingOperationModel;
import app.model.BindingOperationOutputModel;
import app.model.OperationModel;
import app.model.XmlModelAttribute;
import app.model.XmlModelElement;
import app.model.XmlNamespaceAttribute;
import app.metamodel.MetaProperty;

public class WsdlNormalizer extends SelectionBase {

  /** The WSDL components (and the XML declarations they hold) that the walk inspects. */
  private static final String[] wsdlModelTypes = {
    "WSDLDefinitions", "WSDLImport", "WSDLTypes", "WSDLMessage", "WSDLPart", "WSDLPortType",
    "WSDLOperation", "WSDLInput", "WSDLOutput", "WSDLFault", "WSDLBinding", "WSDLBindingOperation",
    "WSDLBindingOperationInput", "WSDLBindingOperationOutput", "WSDLBindingOperationFault",
    "WSDLService", "WSDLPort", "XMLModelElement", "XMLNamespaceAttribute"
  };

  /**
   * The lookup tables have to be filled before the walk, because ensureNamespacePrefix and
   * ensureWsdlImport consult them to decide whether a declaration or import is already present.
   */
  public void normalize (NormalizeContext context) {
    DefinitionsModel defs = context.getRoot();

    // Before normalizing the document, establish lookup tables for the namespaces and imports.
    Iterator itr = defs.childIterator("XMLNamespaceAttribute");

    XmlNamespaceAttribute namespaceDef;

    while (itr.hasNext()) {
      namespaceDef = (XmlNamespaceAttribute) itr.next();
      // putNamespace ignores blank prefixes, so the default namespace declaration does not enter
      // the tables.
      context.putNamespace(namespaceDef.getPrefix(),namespaceDef.getNamespace());
    }

    ImportDefinition importDef;
    String location;
    ModelElement3 locationVS;

    itr = defs.childIterator("WSDLImport");

    while (itr.hasNext()) {
      importDef = (ImportDefinition) itr.next();

      // Reset for each import so that a location resolved for the previous import never carries
      // over.
      location = null;
      locationVS = importDef.getLocation();

      // A value specification is keyed by the import location of the element it points at, and
      // falls back to its literal value string when that gives null; any other location element is
      // keyed by its own import location.
      if (locationVS instanceof ValueSpecification2) {
        ValueSpecification2 valueSpec = (ValueSpecification2) locationVS;

        if (valueSpec != null) {
          ModelElement3 root = valueSpec.getValueElement();

          if (root != null) {
            location = getImportLocation(root);
          }

          if (location == null) {
            location = valueSpec.getValueString();
          }
        }
      } else if (locationVS != null) {
        location = getImportLocation(locationVS);
      }

      // An import whose location cannot be resolved is stored under null, and a later unresolved
      // import replaces it.
      context.putImport(location,importDef);
    }

    // Normalize the entire document, starting from the definitions.
    this.normalizeElement(defs,context);
  }

  private void normalizeElement (ModelElement3 element, NormalizeContext context) {
    // The visited list stops cycles and keeps an element that can be reached both as a property
    // value and as an XML child from being processed twice.
    if (element != null && context.isVisited(element) == false) {
      context.markVisited(element);

      ModelRepository2 repository = context.getRepository();
      SelectionSet recorder = context.getRecorder();

      // Any WSDL component that may reference a namespace or a component in a different document needs
      // to be checked.
      String elementType = element.getModelType();
      boolean isWsdlType = false;

      for (int i = 0; isWsdlType == false && i < wsdlModelTypes.length; i++) {
        isWsdlType = wsdlModelTypes[i].equals(elementType);
      }

      // Don't bother with other types.
      if (isWsdlType == false) {
        // Returning here skips the element's properties and children as well, so nothing below an
        // unlisted type is normalized.
        return;
      }

      // Make sure that the namespace is referenced correctly.
      this.ensureNamespacePrefix(element,context);

      // Ask if the element namespace references a component in a different document and, if so,
      // add an import for it.
      this.ensureWsdlImport(element,context);

      // Inspect every property that has an element, then an element collection.
      Iterator itr = element.getMetaModelElementSchema().propertyIterator();

      MetaProperty meta;
      String metaName;
      int metaKind;
      ModelElement3 childElement;
      ModelElementCollection childCollection;
      Iterator collectionItr;

      while (itr.hasNext()) {
        meta = (MetaProperty) itr.next();
        metaName = meta.getName();
        metaKind = meta.getKind();

        // Kind 9 is a single element property, kind 6 an element collection.
        if (9 == metaKind) {
          if (element instanceof ImportDefinition && "location".equals(metaName)) {
            // Don't inspect the value specification located in the import definition.
            continue;
          }

          // The property may be empty; normalizeElement ignores null.
          childElement = element.getModelPropertyAsMetaModelElement(metaName);
          this.normalizeElement(childElement,context);
        } else if (6 == metaKind) {
          childCollection = element.getModelPropertyAsMetaModelElementCollection(metaName);

          if (childCollection != null) {
            collectionItr = childCollection.metaModelElementIterator();

            while (collectionItr.hasNext()) {
              childElement = (ModelElement3) collectionItr.next();
              this.normalizeElement(childElement,context);
            }
          }
        }
      }

      // Follow the XML hierarchy as well as the meta model.
      itr = element.childIterator();
      ModelElement3 child;

      while (itr.hasNext()) {
        child = (ModelElement3) itr.next();
        this.normalizeElement(child,context);
      }

      // Make sure the bindings match the port types.
      if (element instanceof DefinitionsModel) {
        DefinitionsModel defs = (DefinitionsModel) element;

        String defType = getDefinitionType(defs);

        // This runs only after every descendant has been walked, so bindings created here are not
        // walked in this pass.
        if ("ODE".equals(defType)) {
          this.normalizeBindings(defs,context);
        }

        // Sorting comes last, so imports, namespace declarations and bindings added during the
        // walk are moved into the order given by getOdeChildTypes.
        this.sortChildren(element,getOdeChildTypes(element.getModelType()),context);
      } else if (element instanceof XmlNamespaceAttribute) {
        XmlNamespaceAttribute nsAttribute = (XmlNamespaceAttribute) element;
        String schemaLocation = nsAttribute.getSchemaLocation();

        // Only a non-null value that isBlank accepts is cleared to null; a null value stays null
        // and a non-blank one is kept.
        if (schemaLocation != null && isBlank(schemaLocation)) {
          setElementProperty(repository,nsAttribute,"schemaLocation",null);
          recorder.addElement(nsAttribute);
        }
      }
    }
  }

  /**
   * Makes sure the element's target namespace has a prefix declared on the root definitions, and
   * generates an nsN prefix when none is known. For a definitions element it also reuses the first
   * unprefixed declaration, updating its namespace, or adds one. Each new prefix is registered in
   * the context, so later elements with the same namespace find it and don't generate another.
   */
  private void ensureNamespacePrefix (ModelElement3 element, NormalizeContext context) {
    ModelRepository2 repository = context.getRepository();

    String namespace = getTargetNamespace(element);

    if (namespace != null) {
      // Because putNamespace drops blank prefixes, a namespace declared only as the default
      // namespace has no prefix here, so it still gets an nsN declaration.
      String prefix = context.getPrefix(namespace);

      if (prefix == null) {
        // The counter starts again on each call, so probing begins at ns1. For example, with ns1
        // and ns2 already mapped, the loop settles on ns3.
        int nsIndexInt = 0;
        prefix = "ns" + (++nsIndexInt);

        while (context.getNamespace(prefix) != null) {
          prefix = "ns" + (++nsIndexInt);
        }

        DefinitionsModel defs = context.getRoot();
        SelectionSet recorder = context.getRecorder();

        // There is no matching prefix, so create a new one
        // and attach it to the definitions.
        XmlNamespaceAttribute nsAttr = (XmlNamespaceAttribute) createRootElement(repository,"XMLNamespaceAttribute");
        // The new element is passed to recorder.addEdge before its properties are set and to
        // addElement afterwards; the creation code in this class follows the same
        // addEdge-then-properties pattern.
        recorder.addEdge(nsAttr);
        setElementProperty(repository,nsAttr,"prefix",prefix);
        setElementProperty(repository,nsAttr,"namespace",namespace);
        setElementProperty(repository,nsAttr,"schemaLocation",null);
        recorder.addElement(nsAttr);
        defs.addChild(nsAttr,countValidChildren(defs,"XMLNamespaceAttribute"));
        recorder.addElement(defs);

        // The namespace for the prefix is established.
        context.putNamespace(prefix,namespace);
      }

      // Only do this for WSDL Definition.
      // Consume any existing namespace representation. Only want there to be a single representation of the DefinitionsModel namespace.
      if (element instanceof DefinitionsModel) {
        DefinitionsModel defs = context.getRoot();
        SelectionSet recorder = context.getRecorder();

        ModelElement3[] nsList = defs.toChildrenArray("XMLNamespaceAttribute");

        XmlNamespaceAttribute nsAttribute = null;

        if (nsList != null) {
          XmlNamespaceAttribute nsAttr;

          // The loop stops at the first declaration with a blank prefix, and any later unprefixed
          // declarations are left as they are.
          for (int i = 0; nsAttribute == null && i < nsList.length; i++) {
            nsAttr = (XmlNamespaceAttribute) nsList[i];

            if (isBlank(nsAttr.getPrefix())) {
              // No prefix defined, so update the namespace value.
              if (isSameString(namespace,nsAttr.getNamespace()) == false) {
                // Points the default namespace at the definitions' own target namespace when the
                // two differ.
                setElementProperty(repository,nsAttr,"namespace",namespace);
                recorder.addElement(nsAttr);
              }
              nsAttribute = nsAttr;
            }
          }
        }

        // Reached when no declaration has a blank prefix, including when toChildrenArray returned
        // null.
        if (nsAttribute == null) {
          // Since no unprefixed namespace has been established, create it now.
          nsAttribute = (XmlNamespaceAttribute) createRootElement(repository,"XMLNamespaceAttribute");
          recorder.addEdge(nsAttribute);
          setElementProperty(repository,nsAttribute,"prefix",null);
          setElementProperty(repository,nsAttribute,"namespace",namespace);
          setElementProperty(repository,nsAttribute,"schemaLocation",null);
          recorder.addElement(nsAttribute);
          defs.addChild(nsAttribute,countValidChildren(defs,"XMLNamespaceAttribute"));
          recorder.addElement(defs);
        }
      }
    }
  }

  /**
   * Adds a WSDL import to the root definitions only when the element's target namespace, import
   * root and import location are all known. The location must also be absent from the import table
   * and differ from the root document's own location. The new import's location is a value
   * specification whose value is that root element, which is the form normalize reads back.
   * Registering it under the location means later elements from the same document reuse it.
   */
  private void ensureWsdlImport (ModelElement3 element, NormalizeContext context) {
    String namespace = getTargetNamespace(element);

    // Only elements with a root that could be referenced by another definition are considered.
    ModelElement3 root = getImportRoot(element);

    String location = getImportLocation(element);

    if (namespace != null && root != null && location != null) {
      ImportDefinition importDef = context.getImport(location);

      if (importDef == null) {
        DefinitionsModel defs = context.getRoot();

        if (location.equals(getImportLocation(defs)) == false) {
          // The reference does not match the current document.
          SelectionSet recorder = context.getRecorder();
          ModelRepository2 repository = defs.getModelRepository();

          ValueSpecification2 valueSpec = (ValueSpecification2) createRootElement(repository,"ValueSpecification");
          // This registers the new value specification; the new import is registered below.
          recorder.addEdge(valueSpec);
          setElementProperty(repository,valueSpec,"value",root);
          recorder.addElement(valueSpec);

          importDef = (ImportDefinition) createRootElement(repository,"WSDLImport");
          recorder.addEdge(importDef);
          setElementProperty(repository,importDef,"namespace",namespace);
          setElementProperty(repository,importDef,"location",valueSpec);
          recorder.addElement(importDef);
          defs.addChild(importDef,countValidChildren(defs,"WSDLImport"));
          recorder.addElement(defs);

          context.putImport(location,importDef);
        }
      }
    }
  }

  /**
   * For each port type that has operations, finds the binding whose port type is that same object
   * and creates one when there is none. A new binding gets a soap:binding element and one binding
   * operation per operation. For an existing binding, a missing soap:binding is added. Each
   * operation is then matched to a binding operation by name, which is created if missing.
   * Otherwise its first input, output and fault must each have a binding counterpart whose
   * soap:body namespace equals the target namespace of the message.
   */
  private void normalizeBindings (DefinitionsModel defs, NormalizeContext context) {
    SelectionSet recorder = context.getRecorder();
    ModelRepository2 repository = defs.getModelRepository();

    ModelElement3[] portTypes = defs.toChildrenArray("WSDLPortType");
    ModelElement3[] bindings = defs.toChildrenArray("WSDLBinding");

    // Make list of all the existing binding names.
    ArrayList usedBindingNames = new ArrayList();
    BindingModel bindingModel;

    // Existing names are collected first so that generated names avoid them, and names created
    // earlier in this loop are added as well.
    if (bindings != null) {
      for (int i = 0; i < bindings.length; i++) {
        usedBindingNames.add(bindings[i].getName());
      }
    }

    if (portTypes != null) {
      for (int i = 0; i < portTypes.length; i++) {
        PortTypeReference portType = (PortTypeReference) portTypes[i];

        // See if there are any WSDL Operations for the current Port Type.
        // If there are, then go ahead and build/validate a Binding for it.
        BindingModel binding = null;

        if (bindings != null) {
          for (int j = 0; binding == null && j < bindings.length; j++) {
            bindingModel = (BindingModel) bindings[j];

            // Compared by identity, and only the first matching binding is used.
            if (bindingModel.getPortType() == portType) {
              binding = bindingModel;
            }
          }
        }

        ModelElement3[] operations = portType.toChildrenArray("WSDLOperation");

        if (operations != null && operations.length > 0) {
          if (binding == null) {
            bindingModel = (BindingModel) createRootElement(repository,"WSDLBinding");
            recorder.addEdge(bindingModel);
            String bindingName = portType.getName() + "Binding";

            // For example, with port type "Foo" and "FooBinding" taken, the loop tries
            // "FooBinding2", then "FooBinding3", and so on; a suffix of 1 is never produced.
            if (usedBindingNames.contains(bindingName)) {
              int nameIndexInt = 1;

              do {
                bindingName = portType.getName() + "Binding" + (++nameIndexInt);
              } while (usedBindingNames.contains(bindingName));
            }

            usedBindingNames.add(bindingName);

            this.createSoapBinding(bindingModel,repository,recorder);

            // Now create the child Operations to the Binding.
            for (int j = 0; j < operations.length; j++) {
              this.createBindingOperation((OperationModel) operations[j],bindingModel,repository,recorder);
            }

            // Name and type are set after the operations are built, and the binding is appended
            // without a position; sortChildren moves it into place afterwards.
            setElementProperty(repository,bindingModel,"name",bindingName);
            setElementProperty(repository,bindingModel,"type",portType);
            defs.addChild(bindingModel);
            recorder.addElement(defs);
          } else {
            // Since the Binding already exists, see if the necessary things exist, as well.
            XmlModelElement soapBinding = null;

            // Only the first XMLModelElement child is examined, and any such child counts as the
            // soap:binding, whatever its name.
            if (binding.childrenCount("XMLModelElement") > 0) {
              soapBinding = (XmlModelElement) binding.getChildAt("XMLModelElement",0);
            }

            if (soapBinding == null) {
              // Create the 'soap:binding' element for the matching Binding.
              this.createSoapBinding(binding,repository,recorder);
            }

            for (int j = 0; j < operations.length; j++) {
              OperationModel operation = (OperationModel) operations[j];
              BindingOperationModel bindingOperation = null;

              // Re-read for each operation so that binding operations created in earlier
              // iterations are seen.
              ModelElement3[] bindingOperations = binding.toChildrenArray("WSDLBindingOperation");

              if (bindingOperations != null) {
                for (int k = 0; bindingOperation == null && k < bindingOperations.length; k++) {
                  bindingOperation = (BindingOperationModel) bindingOperations[k];

                  // Matching is by name; a mismatch resets the variable so that the loop goes on
                  // to the next candidate.
                  if (isSameString(bindingOperation.getName(),operation.getName()) == false) {
                    bindingOperation = null;
                  }
                }
              }

              if (bindingOperation == null) {
                this.createBindingOperation(operation,binding,repository,recorder);
              } else {
                InputModel input = null;

                if (operation.childrenCount("WSDLInput") > 0) {
                  input = (InputModel) operation.getChildAt("WSDLInput",0);
                }

                if (input != null) {
                  // Make sure the input has a 'soap:body' element with the correct 'namespace' attribute.
                  BindingOperationInputModel bindingInput = null;

                  if (bindingOperation.childrenCount("WSDLBindingOperationInput") > 0) {
                    bindingInput = (BindingOperationInputModel) bindingOperation.getChildAt("WSDLBindingOperationInput",0);
                  }

                  if (bindingInput == null) {
                    this.createBindingInput(input,operation,bindingOperation,repository,recorder);
                  } else {
                    XmlModelElement soapBody = (XmlModelElement) bindingInput.getChildByName("XMLModelElement","soap:body");
                    // The expected namespace attribute is the target namespace of the input's
                    // message; the output and fault branches below use their own messages in the
                    // same way.
                    String inputNamespace = getTargetNamespace(input.getMessage());

                    if (soapBody == null) {
                      this.createSoapBody(inputNamespace,bindingInput,repository,recorder);
                    } else {
                      this.ensureAttribute("namespace",inputNamespace,soapBody,repository,recorder);
                    }
                  }
                }

                OutputModel output = null;

                if (operation.childrenCount("WSDLOutput") > 0) {
                  output = (OutputModel) operation.getChildAt("WSDLOutput",0);
                }

                if (output != null) {
                  // Make sure the output has a 'soap:body' element with the correct 'namespace' attribute.
                  BindingOperationOutputModel bindingOutput = null;

                  if (bindingOperation.childrenCount("WSDLBindingOperationOutput") > 0) {
                    bindingOutput = (BindingOperationOutputModel) bindingOperation.getChildAt("WSDLBindingOperationOutput",0);
                  }

                  if (bindingOutput == null) {
                    this.createBindingOutput(output,operation,bindingOperation,repository,recorder);
                  } else {
                    XmlModelElement soapBody = (XmlModelElement) bindingOutput.getChildByName("XMLModelElement","soap:body");
                    String outputNamespace = getTargetNamespace(output.getMessage());

                    if (soapBody == null) {
                      this.createSoapBody(outputNamespace,bindingOutput,repository,recorder);
                    } else {
                      this.ensureAttribute("namespace",outputNamespace,soapBody,repository,recorder);
                    }
                  }
                }

                // Only the first Fault of the Operation is considered.
                FaultModel fault = null;

                if (operation.childrenCount("WSDLFault") > 0) {
                  fault = (FaultModel) operation.getChildAt("WSDLFault",0);
                }

                if (fault != null) {
                  BindingOperationFaultModel bindingFault = null;

                  if (bindingOperation.childrenCount("WSDLBindingOperationFault") > 0) {
                    bindingFault = (BindingOperationFaultModel) bindingOperation.getChildAt("WSDLBindingOperationFault",0);
                  }

                  if (bindingFault == null) {
                    this.createBindingFault(fault,operation,bindingOperation,repository,recorder);
                  } else {
                    XmlModelElement soapBody = (XmlModelElement) bindingFault.getChildByName("XMLModelElement","soap:body");
                    String faultNamespace = getTargetNamespace(fault.getMessage());

                    if (soapBody == null) {
                      // Create the 'soap:body' element.
                      this.createSoapBody(faultNamespace,bindingFault,repository,recorder);
                    } else {
                      // Make sure a 'namespace' attribute exists with the correct value.
                      this.ensureAttribute("namespace",faultNamespace,soapBody,repository,recorder);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Builds a soap:binding XML element on the binding, with a "document" style attribute and an
   * HTTP transport attribute, then appends it to the binding.
   */
  private XmlModelElement createSoapBinding (BindingModel bindingGroup, ModelRepository2 repository, SelectionSet recorder) {
    XmlModelElement soapBinding = (XmlModelElement) createChildElement(repository,bindingGroup,"XMLModelElement");
    recorder.addEdge(soapBinding);
    setElementProperty(repository,soapBinding,"name","soap:binding");
    recorder.addElement(soapBinding);

    this.createAttribute("style","document",soapBinding,repository,recorder);
    this.createAttribute("transport","http://schemas.xmlsoap.org/soap/http",soapBinding,repository,recorder);

    bindingGroup.addChild(soapBinding);
    recorder.addElement(soapBinding);

    return soapBinding;
  }

  /**
   * Creates a binding operation named after the operation and gives it a soap:operation element.
   * It then adds one binding input, output and fault for the operation's first input, output and
   * fault, where those exist. The result is appended to the binding only after it has been filled.
   */
  private BindingOperationModel createBindingOperation (OperationModel operation, BindingModel bindingGroup,
                                                 ModelRepository2 repository, SelectionSet recorder) {
    BindingOperationModel bindingOperation = (BindingOperationModel) createChildElement(repository,operation,"WSDLBindingOperation");
    recorder.addEdge(bindingOperation);
    setElementProperty(repository,bindingOperation,"name",operation.getName());

    this.createSoapOperation(bindingOperation,repository,recorder);

    InputModel input = null;

    if (operation.childrenCount("WSDLInput") > 0) {
      input = (InputModel) operation.getChildAt("WSDLInput",0);
    }

    if (input != null) {
      // Create the binding input for the operation input.
      this.createBindingInput(input,operation,bindingOperation,repository,recorder);
    }

    OutputModel output = null;

    if (operation.childrenCount("WSDLOutput") > 0) {
      output = (OutputModel) operation.getChildAt("WSDLOutput",0);
    }

    if (output != null) {
      // Create the binding output for the operation output.
      this.createBindingOutput(output,operation,bindingOperation,repository,recorder);
    }

    FaultModel fault = null;

    if (operation.childrenCount("WSDLFault") > 0) {
      fault = (FaultModel) operation.getChildAt("WSDLFault",0);
    }

    if (fault != null) {
      // Create the binding fault for the operation fault.
      this.createBindingFault(fault,operation,bindingOperation,repository,recorder);
    }

    bindingGroup.addChild(bindingOperation);
    recorder.addElement(bindingGroup);

    return bindingOperation;
  }

  private XmlModelElement createSoapOperation (BindingOperationModel bindingOperation, ModelRepository2 repository, SelectionSet recorder) {
    XmlModelElement soapOperation = (XmlModelElement) createChildElement(repository,bindingOperation,"XMLModelElement");
    recorder.addEdge(soapOperation);
    setElementProperty(repository,soapOperation,"name","soap:operation");
    // soapAction is given an empty string value.
    this.createAttribute("soapAction","",soapOperation,repository,recorder);
    this.createAttribute("style","document",soapOperation,repository,recorder);

    bindingOperation.addChild(soapOperation);
    recorder.addElement(bindingOperation);

    return soapOperation;
  }

  private BindingOperationInputModel createBindingInput (InputModel input, OperationModel operation,
                                                         BindingOperationModel bindingOperation,
                                                         ModelRepository2 repository, SelectionSet recorder) {
    // The soap:body namespace comes from the input message's target namespace and is passed
    // through even when it is null.
    String namespace = getTargetNamespace(input.getMessage());

    BindingOperationInputModel bindingInput = (BindingOperationInputModel) createChildElement(repository,operation,"WSDLBindingOperationInput");
    recorder.addEdge(bindingInput);
    this.createSoapBody(namespace,bindingInput,repository,recorder);

    // The child has been established.
    bindingOperation.addChild(bindingInput);
    recorder.addElement(bindingOperation);

    return bindingInput;
  }

  private BindingOperationOutputModel createBindingOutput (OutputModel output, OperationModel operation,
                                                           BindingOperationModel bindingOperation,
                                                           ModelRepository2 repository, SelectionSet recorder) {
    // Follows the same steps as createBindingInput, using the output's message.
    String namespace = getTargetNamespace(output.getMessage());

    BindingOperationOutputModel bindingOutput = (BindingOperationOutputModel) createChildElement(repository,operation,"WSDLBindingOperationOutput");
    recorder.addEdge(bindingOutput);
    this.createSoapBody(namespace,bindingOutput,repository,recorder);

    // The child has been established.
    bindingOperation.addChild(bindingOutput);
    recorder.addElement(bindingOperation);

    return bindingOutput;
  }

  private BindingOperationFaultModel createBindingFault (FaultModel fault, OperationModel operation,
                                                         BindingOperationModel bindingOperation,
                                                         ModelRepository2 repository, SelectionSet recorder) {
    String namespace = getTargetNamespace(fault.getMessage());

    BindingOperationFaultModel bindingFault = (BindingOperationFaultModel) createChildElement(repository,operation,"WSDLBindingOperationFault");
    recorder.addEdge(bindingFault);
    this.createSoapBody(namespace,bindingFault,repository,recorder);

    // The child has been established.
    bindingOperation.addChild(bindingFault);
    recorder.addElement(bindingOperation);

    return bindingFault;
  }

  /**
   * The body always carries use="literal" plus a namespace attribute holding the given namespace.
   */
  private XmlModelElement createSoapBody (String namespace, ModelElement3 parent,
                                          ModelRepository2 repository, SelectionSet recorder) {
    XmlModelElement soapBody = (XmlModelElement) createChildElement(repository,parent,"XMLModelElement");
    recorder.addEdge(soapBody);
    setElementProperty(repository,soapBody,"name","soap:body");

    this.createAttribute("use","literal",soapBody,repository,recorder);
    this.createAttribute("namespace",namespace,soapBody,repository,recorder);

    // Add the new 'soap:body' element to the parent.
    parent.addChild(soapBody);
    recorder.addElement(soapBody);

    return soapBody;
  }

  /**
   * Looks up the child attribute by name. If it is missing, a new one is created. If its value
   * specification holds a different string, that specification's name and value are rewritten. If
   * it has no value specification, a new one is attached.
   */
  private void ensureAttribute (String attributeName, String valueString, ModelElement3 parent, ModelRepository2 repository, SelectionSet recorder) {
    XmlModelAttribute attribute = (XmlModelAttribute) parent.getChildByName("XMLModelAttribute",attributeName);

    if (attribute == null) {
      // Since the attribute does not exist, make one up.
      this.createAttribute(attributeName,valueString,parent,repository,recorder);
    } else {
      // See if the value is already established. If not, then change it.
      ModelElement3 valueElem = attribute.getValue();

      if (valueElem instanceof ValueSpecification2) {
        ValueSpecification2 value = (ValueSpecification2) valueElem;

        String existingValueString = value.getValueString();

        if (isSameString(valueString,existingValueString) == false) {
          setElementProperty(repository,value,"name",valueString);
          setElementProperty(repository,value,"value",valueString);
          recorder.addElement(value);
        }
      } else {
        // Attribute has no value specification, so make one.
        ValueSpecification2 value = (ValueSpecification2) createRootElement(repository,"ValueSpecification");
        recorder.addEdge(value);
        setElementProperty(repository,value,"name",valueString);
        setElementProperty(repository,value,"value",valueString);
        recorder.addElement(value);
        setElementProperty(repository,attribute,"value",value);
        recorder.addElement(attribute);
      }
    }
  }

  /**
   * The value is stored as a ValueSpecification whose name and value are both the given string;
   * for example, the style attribute gets a specification named and valued "document".
   */
  private XmlModelAttribute createAttribute (String attributeName, String valueString, ModelElement3 parent, ModelRepository2 repository, SelectionSet recorder) {
    ValueSpecification2 value = (ValueSpecification2) createRootElement(repository,"ValueSpecification");
    recorder.addEdge(value);
    setElementProperty(repository,value,"name",valueString);
    setElementProperty(repository,value,"value",valueString);
    recorder.addElement(value);

    XmlModelAttribute attribute = (XmlModelAttribute) createChildElement(repository,parent,"XMLModelAttribute");
    recorder.addEdge(attribute);
    setElementProperty(repository,attribute,"name",attributeName);
    setElementProperty(repository,attribute,"value",value);
    recorder.addElement(attribute);

    return attribute;
  }

  /**
   * Reorders the children of the definition by the given order of model types.
   */
  private void sortChildren (ModelElement3 definition, String[] resource, NormalizeContext context) {
    SelectionSet recorder = context.getRecorder();
    ModelElement3[] children = definition.toChildrenArray();

    // Arrays.sort on an object array is stable, so children of the same model type keep their
    // relative order, and children of types missing from the order list move to the front.
    if (children != null) {
      ArrayList childTypeOrder = new ArrayList();

      for (int i = 0; i < resource.length; i++) {
        childTypeOrder.add(resource[i]);
      }

      // Order the children based on the priority.
      Arrays.sort(children,new ChildOrderComparator(this,childTypeOrder));

      // See if any children are not located correctly.
      boolean needsSort = false;
      ModelElementCollection childCollection = new ModelElementList();

      // needsSort turns true at the first index where the sorted array and the current child
      // differ by identity. The collection still receives every child, so that reorderChildren
      // gets the complete order.
      for (int i = 0; i < children.length; i++) {
        if (needsSort == false) {
          // If not already positioned differently, then compare.
          needsSort = children[i] != definition.getChildAt(i);
        }

        childCollection.addMetaModelElement(children[i]);
      }

      // When the order already matches, nothing is reordered or recorded.
      if (needsSort == true) {
        definition.reorderChildren(childCollection);
        recorder.addElement(definition);
      }
    }
  }
}
