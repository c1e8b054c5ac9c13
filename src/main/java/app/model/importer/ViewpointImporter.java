package app.model.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.alvotor.importer.ModelImporter;
import app.exchange.ViewpointExporter;
import app.docs.DocumentationUtils;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app2.naming.NicknameGenerator;
import app.project.Project2;
import app.viewpoint.Viewpoint;
import app.model.Viewpoint2;
import app.viewpoint.ViewpointRepository;
import app.xml.XmlElement;

/**
 * AlvoTor viewpoint importer, builds an AlvoTor Viewpoint (e.g. AlvoTor Viewpoint in a model
 * tree).
 * 
 */
public class ViewpointImporter extends AlvoTorBuilder {

  /**
   * The viewpoint that is created within the repository.
   */
  private ModelElement3 viewpoint;

  /**
   * Create an instance of the viewpoint importer.
   * 
   * @param xmlElement the XML element representing the viewpoint
   */
  public ViewpointImporter(XmlElement xmlElement) {
    // viewpoints have no parent model element
    super(xmlElement, null);
  }

  /**
   * Get the viewpoint that was created here.
   * 
   * @return The viewpoint that was created here.
   */
  public ModelElement3 getViewpoint() {
    return viewpoint;
  }

  @Override
  public void build(ModelImporter importer) {
    viewpoint = createViewpoint(getXmlNode(), importer);
  }

  /**
   * Create a viewpoint from an XmlElement from available repository and model data.
   * 
   * @param viewElement the XmlElement that should be representing a viewpoint
   * @param importer The ModelImporter instance being used to access the current model to be
   *          imported.
   * @return the {@link ModelElement3} that represents the found viewpoint
   */
  protected static ModelElement3 createViewpoint(XmlElement viewElement, ModelImporter importer) {
    String viewpointId = viewElement.getAttribute("identifier", (String) null);

    // viewpoint name is mandatory
    String viewpointName = getLocalizedValue(viewElement, importer.getFormatSettings().tags.name);
    String viewpointNickname = ViewpointExporter.toArchiName(viewpointName);

    String documentation = getLocalizedValue(viewElement, "documentation");

    return buildViewpoint(viewpointId, viewpointName, documentation, viewElement, importer);
  }

  /**
   * Build a viewpoint from the given data.
   * 
   * @return The ModelElement3 as the representation of the viewpoint within the model tree.
   */
  private static ModelElement3 buildViewpoint(String viewpointId, String viewpointName,
      String documentation, XmlElement viewElement, ModelImporter importer) {
    String viewpointNickname = ViewpointExporter.toArchiName(viewpointName);

    ElementKey viewpointElement = findViewpoint(viewpointName, viewpointNickname, importer
        .getModel().getProject());
    importer.mapId(viewpointId, viewpointElement);

    if (viewpointElement.isPredefined()) {
      // this viewpoint is already imported/defined in the model
      return viewpointElement;
    }

    // generate the nickname from the viewpoint name
    viewpointElement.setNickname(NicknameGenerator.createNickname(viewpointElement, viewpointName));

    if (documentation != null) {
      if (viewpointElement.getModelRepository().getRepositorySettings().getDocumentationFormat() == '\u0001') {
        DocumentationUtils.setElementFormattedDocumentation(viewpointElement, documentation);
        DocumentationUtils.setElementDocumentation(viewpointElement, documentation);
      }
      else {
        DocumentationUtils.setElementFormattedDocumentation(viewpointElement, null);
        DocumentationUtils.setElementDocumentation(viewpointElement, documentation);
      }
    }

    // handle concerns as newline separated list
    if (viewElement.countChildren("concern") > 0) {
      StringBuffer concerns = new StringBuffer();
      for (Iterator iter = viewElement.getChildren("concern"); iter.hasNext(); ) {
        XmlElement concernElement = (XmlElement) iter.next();

        String concernLabel = getLocalizedValue(concernElement, "label");
        if ((concernLabel != null) && (concernLabel.trim().length() > 0)) {
          if (concerns.length() > 0) {
            concerns.append("\n");
          }
          concerns.append(concernLabel);
        }
      }

      viewpointElement.setConcerns(concerns.toString());
    }

    String viewpointPurpose = getLocalizedValue(viewElement, "viewpointPurpose");
    if (viewpointPurpose != null) {
      // adjust viewpoint properties!
      boolean designing = false;
      boolean deciding = false;
      boolean informing = false;

      String[] purposes = viewpointPurpose.split(" ");
      for (String purpose : purposes) {
        if ("Designing".equals(purpose)) {
          designing = true;
        }
        else if ("Deciding".equals(purpose)) {
          deciding = true;
        }
        else if ("Informing".equals(purpose)) {
          informing = true;
        }
      }

      viewpointElement.setDesigning(designing);
      viewpointElement.setDeciding(deciding);
      viewpointElement.setInforming(informing);
    }

    // assign viewpoint element types
    Collection allowedElementTypes = new ArrayList();
    for (Iterator iter = viewElement.getChildren("allowedElementType"); iter.hasNext(); ) {
      XmlElement elementType = (XmlElement) iter.next();
      String type = elementType.getAttribute("type", (String) null);
      if (type != null) {
        String name = importer.getImportState().mapElementType(type);
        if (!allowedElementTypes.contains(name)) {
          allowedElementTypes.add(name);
        }
      }
    }

    if (allowedElementTypes.size() > 0) {
      viewpointElement.setAllowedElementTypes((String[]) allowedElementTypes
          .toArray(new String[allowedElementTypes.size()]));
    }
    else {
      viewpointElement.setAllowedElementTypes((String[]) null);
    }

    return viewpointElement;
  }

  /**
   * Try to find the viewpoint with the given name.
   * 
   * @param viewpointName the viewpoint name that should be found.
   * @param viewpointNickname the viewpoint nickname that should be found
   * @param project the project that should include all viewpoints that should be checked for the
   *          existence of the given viewpoint
   * @return the viewpoint element for the given viewpoint name; a new one is created if no
   *         viewpoint could be found
   */
  public static ElementKey findViewpoint(String viewpointName, String viewpointNickname,
      Project2 project) {
    ModelElement3 modelViewpoint = null;
    String viewpointNicknameFallback = viewpointName + " Viewpoint";
    ModelElement3 modelViewpointFallback = null;
    String viewpointNicknameFallback2 = viewpointNickname;
    ModelElement3 modelViewpointFallback2 = null;

    for (Iterator i = project.getRepository().iterateByType("Viewpoint"); i.hasNext();) {
      ModelElement4 viewpoint = (ModelElement4) i.next();
      if (viewpointName.equals(viewpoint.getName())) {
        modelViewpoint = viewpoint.getMetaModelElement();
        break;
      }
      else if (viewpointNicknameFallback.equals(viewpoint.getName())) {
        modelViewpointFallback = viewpoint.getMetaModelElement();
      }
      else
        if ((viewpointNicknameFallback2 != null)
            && (viewpointNicknameFallback2.equals(viewpoint.getName()))) {
        modelViewpointFallback2 = viewpoint.getMetaModelElement();
      }
    }

    if (modelViewpoint == null) {
      if (modelViewpointFallback != null) {
        modelViewpoint = modelViewpointFallback;
      }
      else if (modelViewpointFallback2 != null) {
        modelViewpoint = modelViewpointFallback2;
      }
    }

    // check if the viewpoint is already known by the viewpoint repository
    if (modelViewpoint == null) {
      Viewpoint2 matchingViewpoint = null;
      Viewpoint2 matchingViewpointFallback = null;
      Viewpoint2 matchingViewpointFallback2 = null;
      Viewpoint viewpointRepository = new ViewpointRepository().load();
      for (Iterator i = viewpointRepository.iterateViewpoints(false); i.hasNext();) {
        Viewpoint2 viewpoint = (Viewpoint2) i.next();
        if (viewpointName.equals(viewpoint.getName())) {
          // we found the matching viewpoint
          matchingViewpoint = viewpoint;
          modelViewpoint = attachLookupViewpoint(matchingViewpoint, project, viewpointRepository);
          break;
        }
        else if (viewpointNicknameFallback.equals(viewpoint.getName())) {
          matchingViewpointFallback = viewpoint;
        }
        else
          if ((viewpointNicknameFallback2 != null)
              && (viewpointNicknameFallback2.equals(viewpoint.getName()))) {
          matchingViewpointFallback2 = viewpoint;
        }
      }

      if (modelViewpoint == null) {
        if (matchingViewpointFallback != null) {
          modelViewpoint = attachLookupViewpoint(matchingViewpointFallback, project,
              viewpointRepository);
        }
        else if (matchingViewpointFallback2 != null) {
          modelViewpoint = attachLookupViewpoint(matchingViewpointFallback2, project,
              viewpointRepository);
        }
      }
    }

    if (modelViewpoint == null) {
      modelViewpoint = project.getRepository().createElement("Viewpoint",
          viewpointName);
    }

    ElementKey element = (ElementKey) modelViewpoint;
    if (element.isPredefined() && (!element.isActivated())) {
      element.setActivated(true);
    }

    return element;
  }

  /**
   * Attach the referenced lookup viewpoint to the currently active project.
   * 
   * @param matchingViewpoint the viewpoint IModelElement to add to the lookup folder
   * @param project the project that should include the viewpoint IModelElement
   * @param viewpointRepository the viewpoint repository that stores all viewpoint look ups
   * @return the model element that is used to store the viewpoint lookup
   */
  private static ModelElement3 attachLookupViewpoint(Viewpoint2 matchingViewpoint,
      Project2 project, Viewpoint viewpointRepository) {
    if (matchingViewpoint.getElement() != null) {
      return matchingViewpoint.getElement().getMetaModelElement();
    }

    matchingViewpoint.createElement(project);
    ModelElement3 modelElement = matchingViewpoint.getElement().getMetaModelElement();

    Object parent;
    ModelElement3[] parents = project.getRepository().findByType(
        "ViewpointLookup");

    if ((parents == null) || (parents.length == 0)) {
      if (viewpointRepository.getLookupFolder() == null) {
        viewpointRepository.createLookupFolder(project);
      }
      parent = viewpointRepository.getLookupFolder();
    }
    else {
      parent = parents[0];
    }

    ((ModelElement3) parent).addChild(modelElement);

    return modelElement;
  }
}
