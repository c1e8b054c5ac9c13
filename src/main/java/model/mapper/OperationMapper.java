package model.mapper;

import app.diagram.importer.FolderBuilder;
import app.diagram.importer.ImportContext;
import app.model.AbstractionInterface;
import app.model.ActivityElement2;
import app.model.Classifier3;
import app.model.ModelElement3;
import app.model14.Element2;
import app.model14.Operation2;
import diagram.util.DiagramHelper;

/**
 * This class maps operation data to model element data.
 */
public class OperationMapper extends FolderBuilder implements AbstractionInterface
{
  /**
   * Nothing needs to be done before the element is created.
   * @param context The import context.
  */
  @Override
  protected void onBuild(ImportContext context)
  {
  }

  /**
   * This creates the new element. When the owner of the operation resolves to a
   * classifier, a state activity is created and added to it as entry, exit or
   * plain activity depending on the stereotype; otherwise an operation is created.
   * @param context The import context.
   * @return The new element.
  */
  @Override
  protected ModelElement3 newFolder(ImportContext context)
  {
    Operation2 operation = getFolderData();
    // An owner that resolves to a classifier turns the operation into a state activity instead of
    // an operation.
    ModelElement3 owner = context.resolveElement(operation.getOwner());
    if (owner != null && owner instanceof Classifier3)
    {
      Classifier3 classifier = (Classifier3) owner;
      ActivityElement2 activity = (ActivityElement2) context.createNamed(
        "Activity", null, classifier);

      String stereotype = operation.getStereotype();
      // Only the exact stereotypes "entry" and "exit" select those slots; any other value,
      // including null, adds a plain activity.
      if ("entry".equals(stereotype))
      {
        classifier.setEntryActivity(activity);
      }
      else if ("exit".equals(stereotype))
      {
        classifier.setExitActivity(activity);
      }
      else
      {
        classifier.addActivity(activity);
      }
      return activity;
    } else {
      ModelElement3 folder = context.createForOperation("Operation", operation);
      if (folder != null)
      {
        // Here the stereotype text supplies the return type and modifier, and the notes text
        // supplies the visibility.
        DiagramHelper.setTypeAndModifier(folder, operation.getStereotype(), "returnType", "typeModifier");
        if (operation.getAbstractFlag())
          folder.setModelPropertyAsStringSelection("scope", "classifier");
        DiagramHelper.setVisibility(folder, operation.getNotes());
        // The query flag is stored in the 'root' property.
        folder.setModelPropertyAsBoolean("root", operation.getQuery());
      }
      return folder;
    }
  }

  /**
   * This finishes any mapping, such as resolving the type of the return value, and associating the type.
   * @param context The import context.
  */
  @Override
  protected void onFinish(ImportContext context)
  {
    // For the activity branch the 'returnType' property is set on the activity as well when the
    // classifier resolves.
    ModelElement3 operation = getFolder();
    Element2 classifier = getFolderData().getClassifier();
    if (classifier != null)
    {
      // Unresolved classifiers leave the return type as the text set during creation.
      ModelElement3 type = context.resolveElement(classifier);
      if (type != null)
        operation.setModelPropertyAsTextMetaModelElement("returnType", type);
    }
  }
}
