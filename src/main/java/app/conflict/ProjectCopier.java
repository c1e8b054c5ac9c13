/*
 * Applies a project's tree of changed elements to an archive opened from the target file, then
 * saves that archive to the source file and merges linked projects. saveProject sorts the
 * elements, optionally copies model files from a backup archive, and hands each root to
 * processDefinition, which dispatches on the node's group letter. 'A', 'D' and 'M' nodes add,
 * delete or relocate model definitions under their owners through the shared
 * MergeCommitController. 'U' nodes copy their property values onto an existing definition through
 * processFields and processField, and then recurse into child elements and into connector nodes
 * that property values refer to. Exceptions are logged at the node and field level, so one failing
 * element does not stop the others.
 */
package app.conflict;

import app.archive.ProjectArchive;
import app.checkin.DiagramElementSet;
import app.checkin.MergeCommitController;
import app.checkin.ModelElement2;
import app.checkin.PropertyList;
import app.checkin.serial.RelationshipChecker;
import app.commit.ModelMerger;
import app.model.merge.ProjectsMerger;
import app.util.Logger;
import app.task.BackgroundTask;
import app.model.ArchiveModelSource;
import app.diagram.DiagramModel;
import app.util.PathUtil;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.model.ModelProperty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProjectCopier
{
	private DiagramElementSet Project;

	/**
	 * If any step throws, the exception is logged and the method returns without saving to source.
	 * The finally block disposes both archives on success and on failure.
	 */
	public void saveProject(File target, File source, DiagramElementSet theProject,
							File archive, BackgroundTask task)
	{
		Project = theProject;

		ProjectArchive openArchive = new ProjectArchive();

		openArchive.openFile(target, false);

		ProjectArchive backupArchive = null;

		try
		{
			ArchiveModelSource source2 = new ArchiveModelSource(openArchive);

			MergeCommitController controller = new MergeCommitController(source2);
			// Runs before visitRoots reads the node array, so the walk sees any reordering this
			// call makes to theProject.
			new RelationshipChecker().sortElements(theProject);
			visitRoots(theProject, controller, task);

			// Model files are copied from the backup archive only when one is given, and the
			// merger is disabled first.
			if (archive != null)
			{
				backupArchive = new ProjectArchive();
				backupArchive.openFile(archive, false);
				ModelMerger modelMerger = new ModelMerger();
				modelMerger.setEnabled(false);
				modelMerger.copyModelFiles(theProject, backupArchive, openArchive);
			}

			openArchive.save(source);
			ProjectsMerger.mergeLinkedProjects(target, source);
		}
		catch (Exception ex)
		{
			Logger.logException(ex);
			return;
		}
		finally
		{
			// backupArchive is still null here when no backup was given, or when an exception was
			// thrown before it was created.
			openArchive.dispose();
			if (backupArchive != null)
			{
				backupArchive.dispose();
			}
		}

	}

	/**
	 * Visits only the top-level nodes, since nested children are reached by recursion in
	 * processDefinition. Progress uses the root index against a maximum of total - 1: for 4 roots
	 * the maximum is 3 and progress reports 0, 1, 2 and 3. A null set or a null node array does
	 * nothing.
	 */
	private void visitRoots(DiagramElementSet node, MergeCommitController controller, BackgroundTask task)
	{
		int total = 0;
		ModelElement2[] nodeSet = (node != null ? node.getNodes() : null);

		if (nodeSet != null)
		{
			total = nodeSet.length;

			int i;

			if (task != null)
			{
				task.setMaximum(total - 1);
			}

			for (i = 0; i < total; ++i)
			{
				// Roots have no owner definition, so findDefinition has to load one through the
				// controller for 'U' nodes.
				processDefinition(nodeSet[i], null, controller, false);

				if (task != null)
				{
					task.setProgress(i);
				}
			}
		}
	}

	/**
	 * Applies a node only if it is new and does not need persisting. Unknown group letters are
	 * ignored. A non-null ownerDef is the definition that is already located and gets updated in
	 * place of loading one.
	 */
	private void processDefinition(ModelElement2 node, ModelDefinition ownerDef, MergeCommitController controller, boolean flag)
	{
		try
		{
			boolean nodeIsValid = node.isNew() && !node.needsPersist();

			if (nodeIsValid)
			{
				switch (node.getGroup())
				{
				case 'A': //65
					updateModel(node, controller, flag);
					break;

				case 'D': //68
					deleteModel(node, controller, flag);
					break;

				case 'M': //77
					moveModel(node, controller, flag);
					break;

				case 'U': //85
					{
						// A null result skips both this node and all of its children.
						ModelDefinition copyDefinition = findDefinition(node, ownerDef, controller);
						if (copyDefinition != null)
						{
							// The property argument is null here, so top-level fields are written
							// straight into copyDefinition's own properties.
							processFields(node.getPropertyList(), copyDefinition, null, node.getModel(), null, controller);
							ModelElement2[] children = null;
							DiagramElementSet childSet = node.getChildren();
							children = (childSet != null ? childSet.getNodes() : null);
							int i = (children != null ? children.length : 0);

							// Each child is matched by name against the ModelDefinition entries in
							// copyDefinition's values, and the first match wins. A child with no
							// match is logged and still recursed with a null owner, so
							// findDefinition falls back to loading its definition.
							for (int i1 = 0; i1 < i; ++i1)
							{
								ModelElement2 childNode = children[i1];
								ModelDefinition ownerCopyDefinition = null;
								Object[] values = copyDefinition.getValues();
								int j = (values != null ? values.length : 0);

								for (int k = 0; ownerCopyDefinition == null && k < j; ++k)
								{
									if (values[k] instanceof ModelDefinition)
									{
										ModelDefinition ownerDefinition = (ModelDefinition) values[k];
										if (ownerDefinition.getName().equals(childNode.getName()))
										{
											ownerCopyDefinition = ownerDefinition;
										}
									}
								}

								if (ownerCopyDefinition == null)
								{
									Logger.logError(">>> childDefinition not found: " + childNode.getId());
								}

								processDefinition(childNode, ownerCopyDefinition, controller, flag);
							}

							// The node is attached only after every child has been processed.
							controller.attachNode(node, node.getId(), copyDefinition);
						}

						break;
					}
				}
			}
		}
		catch (Exception ex)
		{
			Logger.logException(ex);
		}
	}

	/**
	 * Removes the model from its old location, which is node.getParentName() with the model id as
	 * its last segment, and deletes its model and index entries from the archive. It then adds the
	 * node's model under its new id and records the old name against the new id.
	 */
	private static void moveModel(ModelElement2 node, MergeCommitController controller, boolean flag) throws IOException, ModelException
	{
		if (node.isNew())
		{
			String modelId = PathUtil.lastSegment(node.getParentName());
			String newParentName = node.getParentName();
			String parentPath = PathUtil.parentPath(newParentName);

			// Rewrites the old location when an ancestor has a rename. Take a/b/c, where getRename
			// returns x for a and nothing for a/b. relativePath starts as the separator plus c.
			// The loop steps up to a, prepends the separator plus b, and finds x, so the old
			// location becomes x followed by /b/c. If no ancestor has a rename, the loop ends when
			// parentPath is null and the name is left unchanged.
			if (parentPath != null)
			{
				String relativePath = PathUtil.separatorOf(newParentName);
				relativePath = relativePath + modelId;
				String ownerName = controller.getRename(parentPath);

				// walk up the ancestors until one of them has been renamed
				while (ownerName == null && parentPath != null)
				{
					String prefix = PathUtil.separatorOf(parentPath);
					prefix = prefix + PathUtil.lastSegment(parentPath);
					parentPath = PathUtil.parentPath(parentPath);
					if (parentPath != null)
					{
						relativePath = prefix + relativePath;
						ownerName = controller.getRename(parentPath);
					}
				}

				if (ownerName != null)
				{
					newParentName = ownerName + relativePath;
				}
			}

			// The one-element array is an out parameter: resolveDefinition returns the owner
			// definition and fills temp[0] with the diagram model.
			DiagramModel[] temp = new DiagramModel[1];
			ModelDefinition ownerDefinition = controller.resolveDefinition(node, newParentName, temp);

			DiagramModel model = temp[0];

			if (ownerDefinition != null)
			{
				ModelMerger.removeModelDefinitionFromParent(modelId, ownerDefinition, node, newParentName, controller, flag);
			}

			if (model != null)
			{
				// Each archive entry is deleted only when its path is found, and a missing path is
				// only logged. The model's records are removed and the controller notified either
				// way.
				String modelPath = model.findModelPath(modelId);

				if (modelPath != null)
				{
					controller.getContext().deleteEntry(model.resolveEntry(modelPath));
				}
				else
				{
					Logger.logWarning((new StringBuilder()).append("move model : model path not found , modelId : ").append(modelId).toString());
				}

				String indexPath = model.findIndexPath(modelId);
				if (indexPath != null)
				{
					controller.getContext().deleteEntry(model.resolveEntry(indexPath));
				}
				else
				{
					Logger.logWarning((new StringBuilder()).append("move model : index path not found , modelId : ").append(modelId).toString());
				}

				model.removeIndex(modelId);
				model.removeModel(modelId);
				controller.notifyNode(model);
			}

			temp = new DiagramModel[1];
			// This second resolution uses the node's new id, so it finds the owner at the
			// destination.
			ownerDefinition = controller.resolveDefinition(node, node.getId(), temp);

			try
			{
				// A failure here is logged and does not stop the re-add below.
				node.getModel().setDisplayName(node.getDisplayName());
			}
			catch (Exception ex3)
			{
				Logger.logException(ex3);
			}

			DiagramModel result = ModelMerger.addModelDefinitionToParent(node.getModel(), ownerDefinition, node, node.getId(), controller, flag, 0);

			if (result != null)
			{
				controller.notifyNode(result);
			}

			// Recorded only after the move completes. A later move whose ancestor path matches
			// this name is rewritten by the loop above.
			controller.recordRename(node.getParentName(), node.getId());
		}
	}

	/**
	 * Writes each field either into ownerDefinition at the top level or into property's children
	 * when nested. The checked collection is new on each call, so extended children are claimed
	 * only among the fields of one list.
	 */
	private void processFields(PropertyList fieldSet, ModelDefinition ownerDefinition, ModelProperty property, ModelDefinition definition, ModelProperty property2, MergeCommitController controller)
	{
		Collection checked = new ArrayList();
		app.checkin.ModelProperty[] fields = null;
		fields = (fieldSet != null ? fieldSet.getArray() : null);

		int count = (fields != null ? fields.length : 0);

		for (int i = 0; i < count; ++i)
		{
			processField(fields[i], ownerDefinition, property, controller, checked);
		}
	}

	/**
	 * Inherited fields remove the matching entry. Other fields find or create their target
	 * property, take the field's value, resolve any definition references, and then recurse with
	 * that property as the new parent.
	 */
	private void processField(app.checkin.ModelProperty field, ModelDefinition definition, ModelProperty property, MergeCommitController controller, Collection checked)
	{
		try
		{
			if (field.isValueInherited())
			{
				if (definition != null)
				{
					if (definition.hasProperty(field.getName()))
					{
						definition.removeProperty(field.getName());
					}
				}
				else
				{
					ModelProperty property2 = property.findChild(field.getName());
					if (property2 != null)
					{
						ModelProperty[] property5 = property.getChildren();
						int length2 = property5.length;

						// Removing the only child sets the children to null rather than to an
						// empty array.
						if (length2 == 1)
						{
							property.setChildren((ModelProperty[]) null);
						}
						else
						{
							ModelProperty[] property6 = new ModelProperty[length2 - 1];
							int j = 0;
							boolean removed = false;

							// Drops only the first child whose name matches, because removed keeps
							// any later ones. For example, removing x from [x, y, x] gives [y, x].
							for (int l = 0; l < property5.length; ++l)
							{
								if (removed || !property5[l].getName().equals(field.getName()))
								{
									property6[j++] = property5[l];
								}
								else
								{
									removed = true;
								}
							}

							property.setChildren(property6);
						}
					}
				}
			}
			else
			{
				ModelProperty property3 = null;
				if (definition != null)
				{
					property3 = definition.findProperty(field.getName());
					if (property3 == null)
					{
						property3 = definition.addProperty(field.getName());
					}
				}
				else
				{
					property3 = property.findChild(field.getName());
					try
					{
						// An extended field picks among same-named children by position, since the
						// extension index counts only children with the field's name. With
						// children [p, q, p, p] and index 1, the third element is chosen. An index
						// out of range, or no match, leaves property3 null, so a new child is
						// appended.
						if (field.isElementExtended())
						{
							property3 = null;
							ModelProperty[] extendedProperties = property.getChildren();
							if (extendedProperties != null)
							{
								int extendedPropertyCount = extendedProperties.length;
								if (extendedPropertyCount > 0)
								{
									int index = field.getExtensionIndex();
									if (index >= 0 && index < extendedPropertyCount)
									{
										for (int m = 0, n = 0; n < extendedPropertyCount; ++n)
										{
											ModelProperty candidate = extendedProperties[n];
											if (field.getName().equals(candidate.getName()))
											{
												if (m == index)
												{
													if (!checked.contains(candidate))
													{
														property3 = candidate;
														checked.add(candidate);
													}
													else
													{
														property3 = candidate;
													}

													break;
												}
												++m;
											}
										}
									}
								}
							}
						}
					}
					catch (Exception exception)
					{
						Logger.logException(exception);
					}
					// The new property goes at the end, growing the children array by one.
					if (property3 == null)
					{
						property3 = new ModelProperty(field.getName());
						ModelProperty[] childProperty = property.getChildren();
						if (childProperty == null)
						{
							childProperty = new ModelProperty[] { property3 };
							property.setChildren(childProperty);
						}
						else
						{
							ModelProperty[] property7 = new ModelProperty[childProperty.length + 1];
							System.arraycopy(childProperty, 0, property7, 0, childProperty.length);
							property7[childProperty.length] = property3;
							property.setChildren(property7);
						}
					}
				}

				// The previous value is kept so that a definition reference can be restored or
				// merged below.
				Object value = property3.getValue();
				property3.setValue(field.getValue());

				if (app.checkin.ModelProperty.isGeneralReference(field.getValue()))
				{
					Object value2 = field.getValue();
					if (value2 instanceof ModelDefinition)
					{
						ModelElement2[] connectorNodes = field.getConnectorContainer().getNodes();

						// Only a single connector node is handled. With none or several, the value
						// just set stays.
						if (connectorNodes != null && connectorNodes.length == 1)
						{
							ModelElement2 node = connectorNodes[0];
							ModelDefinition definition7 = null;

							// An old definition value wins and is restored, unless the connector
							// is in group 'A' with a new model, in which case the incoming
							// definition is used. The chosen definition is then updated by
							// recursion.
							if (value != null && value instanceof ModelDefinition)
							{
								if (node.getGroup() == 'A' && node.getNewModel() != null)
								{
									definition7 = (ModelDefinition) value2;
								}
								else
								{
									property3.setValue(value);
									definition7 = (ModelDefinition) value;
								}
							}
							else
							{
								definition7 = (ModelDefinition) value2;
							}

							processDefinition(node, definition7, controller, false);
						}
					}
					else if (value2 instanceof ModelDefinition[])
					{
						// Starts from the incoming definitions. For each connector, its definition
						// is looked up by name first in the old array and then in the incoming
						// one.
						ModelDefinition[] boundDefinitions = app.checkin.ModelProperty.toBoundsArray(value2);
						Object toArray[] = (Object[]) value;
						List list = new ArrayList();
						int u = (boundDefinitions != null ? boundDefinitions.length : 0);

						for (int v = 0; v < u; ++v)
						{
							list.add(boundDefinitions[v]);
						}

						ModelElement2[] connectors = field.getConnectors();
						int n = (connectors != null ? connectors.length : 0);

						for (int o = 0; o < n; ++o)
						{
							ModelElement2 node1 = connectors[o];
							String strModelId = node1.getName();
							ModelDefinition definition6 = null;
							int p = (toArray != null ? toArray.length : 0);
							int q = 0;

							for (; definition6 == null && q < p; ++q)
							{
								if (toArray[q] instanceof ModelDefinition && strModelId.equals(((ModelDefinition) toArray[q]).getName()))
								{
									definition6 = (ModelDefinition) toArray[q];
								}
							}

							int r = (boundDefinitions != null ? boundDefinitions.length : 0);
							int s = 0;

							for (; definition6 == null && s < r; ++s)
							{
								if (strModelId.equals(boundDefinitions[s].getName()))
								{
									definition6 = boundDefinitions[s];
								}
							}

							boolean flag2 = false;
							if (definition6 != null)
							{
								// A connector in group 'D' drops its definition from the list. Any
								// other connector is processed, then replaces the first list entry
								// with the same name or is appended.
								if (node1.getGroup() == 'D')
								{
									list.remove(definition6);
								}
								else
								{
									processDefinition(node1, definition6, controller, false);
									int t = 0;

									for (; t < list.size(); ++t)
									{
										ModelDefinition listModelDefinition = (ModelDefinition) list.get(t);
										if (definition6.getName().equals(listModelDefinition.getName()))
										{
											list.set(t, definition6);
											flag2 = true;
											break;
										}
									}

									if (!flag2)
									{
										list.add(definition6);
									}
								}
							}
							else
							{
								Logger.logWarning((new StringBuilder()).append("CompositeMetaModelElementCollection's value not found when merging projects , modelId ").append(strModelId).append(' ').append(node1.getId()).toString());
								Logger.logStackTrace();
							}
						}

						// The merged list replaces the value set earlier from the field.
						ModelDefinition mergedDefinitions[] = new ModelDefinition[list.size()];
						list.toArray(mergedDefinitions);
						property3.setValue((Object) mergedDefinitions);
					}
				}

				// Recurses with property3 as the parent and no definition, so nested fields become
				// children of property3.
				processFields(field.getPropertyList(), null, property3, null, field.getElement(), controller);
			}
		}
		catch (Exception exception1)
		{
			Logger.logException(exception1);
		}
	}

	/**
	 * Uses the given definition, or else loads one through the controller. When none is found and
	 * the node's pending action is 'D' while its group is not 'D', the node is added through
	 * updateModel, yet null is still returned. A found definition takes the node's display name.
	 * Any exception yields null.
	 */
	private ModelDefinition findDefinition(ModelElement2 node, ModelDefinition definition, MergeCommitController controller)
	{
		ModelDefinition resolvedDefinition = null;
		try
		{
			resolvedDefinition = definition != null ? definition : controller.loadDefinitionFor(node);

			if (resolvedDefinition == null)
			{
				char action = node.getPendingAction();
				if (action == 'D' && node.getGroup() != 'D')
				{
					updateModel(node, controller, false);
				}
			}
			else
			{
				String displayName = node.getDisplayName();
				resolvedDefinition.setDisplayName(displayName);
			}
		}
		catch (Exception e)
		{
			Logger.logException(e);
			return null;
		}

		return resolvedDefinition;
	}

	/**
	 * Adds the node's model under the owner resolved for its id, stores it in the controller under
	 * that id, and notifies the controller of the resulting diagram model if there is one. Nodes
	 * with a pending property are skipped.
	 */
	private void updateModel(ModelElement2 node, MergeCommitController controller, boolean flag) throws IOException, ModelException
	{
		if (node.isNew() && !node.hasPendingProperty())
		{
			ModelDefinition modelDefinition = node.getModel();

			DiagramModel[] modelTemp = new DiagramModel[1];
			ModelDefinition ownerDefinition = controller.resolveDefinition(node, node.getId(), modelTemp);
			DiagramModel result = ModelMerger.addModelDefinitionToParent(modelDefinition, ownerDefinition, node, node.getId(), controller, flag, 0);
			controller.putDefinition(node.getId(), modelDefinition);

			if (result != null)
			{
				controller.notifyNode(result);
			}
		}
	}

	/**
	 * The model id is the last segment of the node id. Unlike moveModel, records are removed and
	 * the controller notified only for paths that are actually found.
	 */
	private void deleteModel(ModelElement2 node, MergeCommitController controller, boolean flag) throws IOException, ModelException
	{
		if (node.isNew())
		{
			String modelId = PathUtil.lastSegment(node.getId());
			DiagramModel[] temp = new DiagramModel[1];
			ModelDefinition ownerDefinition = controller.resolveDefinition(node, node.getId(), temp);

			if (ownerDefinition != null)
			{
				ModelMerger.removeModelDefinitionFromParent(modelId, ownerDefinition, node, node.getId(), controller, flag);
			}

			if (temp[0] != null)
			{
				DiagramModel model = temp[0];
				boolean needsNotify = false;
				String modelPath = model.findModelPath(modelId);
				if (modelPath != null)
				{
					controller.getContext().deleteEntry(model.resolveEntry(modelPath));
					model.removeModel(modelId);
					needsNotify = true;
				}

				String indexPath = model.findIndexPath(modelId);
				if (indexPath != null)
				{
					controller.getContext().deleteEntry(model.resolveEntry(indexPath));
					model.removeIndex(modelId);
					needsNotify = true;
				}

				if (needsNotify)
				{
					controller.notifyNode(model);
				}
			}
		}
	}
}
