/*
 * Bridges the model tree to commands submitted through the shared router. Removing files sends the
 * given nodes in an editor action. Adding files first updates field multiplicities for C#
 * projects, then merges the model root's stored groups with the new nodes into one code generation
 * action. Opening a project turns a semicolon-separated name list into tree nodes, and the type of
 * the first node picks which teamwork call runs. Both the model controller and the view come from
 * one session object, and the teamwork project is fetched from the IDE session on first use unless
 * set beforehand.
 */
package app.integration;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import app.actions5.GenerateCodeAction;
import app.actions5.OpenCodeEditorAction;
import app.model.AssociationEnd2;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.codesync.AbstractCodeElement;
import app.core.AbstractIdeController;
import app.core.Callback;
import app.core.FileSpec;
import app.core.IdeSession;
import app.core.IntegrationListener;
import app.core.VersionControlBase;
import app.model10.LeafNode;
import app.model10.MemberItem;
import app.model10.MemberItemContainer;
import app.model10.ModelController;
import app.model10.ModelSession;
import app.model10.NamedTypeNode;
import app.model10.ProjectTree;
import app.model10.SimpleNode;
import app.model10.VSCodeField;
import app.model3.ModelElement2;
import command.CommandService;
import v.settings2.ProjectSettings;

/**
 * A controller class to handle the events.
 * 
 */
public class ProjectSyncHandler extends AbstractIdeController
{
	/**
	 * Created in the constructor. Its controller backs getModelRoot, and its view backs
	 * getModelSelection and getStore.
	 */
	private ModelSession modelHolder;
	/**
	 * Filled either by setTeamwork or lazily by getTeamwork from the IDE session.
	 */
	private VersionControlBase ideProject;
	/**
	 * One action instance is reused by every removeFiles call, and each call overwrites its
	 * elements.
	 */
	private OpenCodeEditorAction codeEditor = new OpenCodeEditorAction();
	/**
	 * Created on first call to getTeamworkSupport, then reused.
	 */
	private TeamworkSupport teamworkSupport;

	/**
	 * Constructs a new instance with SPI information.
	 */
	public ProjectSyncHandler()
	{
		modelHolder = new ModelSession();
		// RegisterCenter keeps a flag, so building several handlers registers the command
		// processors only once.
		RegisterCenter.getInstance().register();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#clearView()
	 */
	public void clearView()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#removeFiles(app.model3.ModelElement2[])
	 */
	public void removeFiles(final ModelElement2[] nodes)
	{
		// The array keeps the input order, and every node must be a MemberItemContainer or the
		// cast fails.
		final MemberItemContainer[] folders = new MemberItemContainer[nodes.length];
		for(int i = folders.length - 1; i >= 0; i--)
		{
			folders[i] = (MemberItemContainer)nodes[i];
		}

		codeEditor.setElements(folders);
		CommandService.getInstance().getRouter().submit(codeEditor);
	}

	/**
	 * Walks the element tree depth first. Any element that is not a qualifying field is not
	 * changed itself; instead its children are visited.
	 */
	private void updateMultiplicity(ModelElement2 element)
	{
		// A field qualifies only when it has an association end and an owner whose state is 'c'.
		if((element instanceof VSCodeField) &&
			(element.getDiagram() != null) &&
			(element.getOwnerElement() != null) &&
			(element.getOwnerElement().getState() == 'c'))
		{
			String value;
			final ModelElement3 ae = element.getDiagram();
			if(ae instanceof AssociationEnd3)
			{
				value = ((AssociationEnd3)ae).getMultiplicity();
			}
			else if(ae instanceof AssociationEnd2)
			{
				final AssociationEnd2 ae2 = (AssociationEnd2)ae;
				final String str = ae2.getMultiplicity();
				if(str == null)
				{
					value = ae2.getDefaultMultiplicity();
				}
				else
				{
					final String mul = str.trim();
					// A blank or "Unspecified" multiplicity falls back to the end's default.
					if(mul.length() == 0 || "Unspecified".equals(mul) )
					{
						value = ae2.getDefaultMultiplicity();
					}
					else
					{
						// Single-valued multiplicities give null. Anything else, such as "1..*" or
						// "*", gives "[]".
						if("0".equals(mul) || "1".equals(mul) || "0..1".equals(mul))
						{
							value = null;
						}
						else
						{
							value = "[]";
						}
					}
				}
			}
			else
			{
				// An association end of any other type gives null.
				value = null;
			}

			final VSCodeField field = (VSCodeField)element;
			field.setValue(value, true);
			// Named field types are refreshed so they reflect the new value.
			if(field.getFieldType() instanceof NamedTypeNode)
			{
				((NamedTypeNode)field.getFieldType()).refresh(field, true);
			}
		}
		else
		{
			final ModelElement2[] ns = element.getElementArray();
			// An element with no child array is treated as having zero children, which ends the
			// recursion.
			final int count = ns == null ? 0 : ns.length;
			for(int i = 0; i < count; i++)
			{
				updateMultiplicity(ns[i]);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#addFiles(app.model3.ModelElement2[])
	 */
	public void addFiles(final ModelElement2[] nodes)
	{
		// With null input nothing is submitted and the model root is not cleared.
		if(nodes == null)
		{
			return;
		}

		int p = nodes.length;
		// The multiplicity pass runs only when the project language setting is exactly "C#".
		if("C#".equals(ProjectSettings.getLanguage()))
		{
			for(int i = 0; i < p; i++)
			{
				updateMultiplicity(nodes[i]);
			}
		}

		// previously stored groups that are not among the given nodes are submitted first
		int old = 0;
		final MemberItemContainer[] ret;
		// The groups are read before clearModel is called, so this array is what gets merged
		// below.
		final MemberItemContainer[] groups = getModelRoot().getAllGroups();
		getModelRoot().clearModel();
		if(groups == null)
		{
			ret = null;
		}
		else
		{
			final Vector vect = new Vector();
			// Groups are matched against the nodes by identity, not equals. The backward loop
			// stores the survivors in reverse order: groups [A,B,C] with nodes [B] give [C,A], so
			// old=2, p=3 and files=[C,A,B].
			for(int i = groups.length - 1; i >= 0; i--)
			{
				MemberItemContainer obj = groups[i];
				for(int j = nodes.length - 1; j >= 0; j--)
				{
					if(obj == nodes[j])
					{
						obj = null;
						break;
					}
				}

				if(obj != null)
				{
					vect.add(obj);
				}
			}

			if(vect.size() > 0)
			{
				ret = (MemberItemContainer[])vect.toArray(new MemberItemContainer[vect.size()]);
				old = ret.length;
				// p grows from the node count to the full size of the combined array.
				p += old;
			}
			else
			{
				ret = null;
			}
		}

		final MemberItemContainer[] files = new MemberItemContainer[p];
		if(ret != null)
		{
			for(int i = 0; i < old; i++)
			{
				files[i] = ret[i];
			}
		}

		// New nodes go after the old groups, starting at index old.
		for(int i = nodes.length - 1; i >= 0; i--)
		{
			files[i + old] = (MemberItemContainer)nodes[i];
		}

		final GenerateCodeAction gc = new GenerateCodeAction();
		gc.setElements(files);
		CommandService.getInstance().getRouter().submit(gc);
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#applyFileSpec(app.core.FileSpec)
	 */
	public void applyFileSpec(FileSpec event)
	{
		// nothing to do really.
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#setTeamwork(app.core.VersionControlBase)
	 */
	@Override
	public void setTeamwork(VersionControlBase project)
	{
		ideProject = project;
	}

	@Override
	public VersionControlBase getTeamwork()
	{
		if(ideProject == null)
		{
			// Only a null field triggers the fallback, so a project set through setTeamwork takes
			// precedence.
			ideProject = IdeSession.getInstance().getTeamwork();
		}

		return ideProject;
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#activate()
	 */
	public void activate()
	{
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#getFrame()
	 */
	public Frame getFrame()
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#getModelRoot()
	 */
	public ModelController getModelRoot()
	{
		return modelHolder.getController();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#getModelSelection()
	 */
	public ProjectTree getModelSelection()
	{
		return modelHolder.getView();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#openProject(java.lang.String)
	 */
	public void openProject(final String code)
	{
		// A null or empty code yields null. Names not found in the tree are dropped, and text
		// after the last ';' is ignored, so "X;Y" yields only X.
		final MemberItemContainer[] prjs = ModelSerializer.deserialize(code, getModelSelection());
		if(prjs != null && prjs.length > 0)
		{
			// Only the first node's type decides the action. The other nodes are not examined.
			if(prjs[0] instanceof LeafNode)
			{
				// The teamwork is obtained via getTeamwork, so the session fallback applies
				// when none was set beforehand.
				getTeamwork().addObject((Object)"project", (AbstractCodeElement)getModelSelection(), false);
			}
			else if(prjs[0] instanceof MemberItem)
			{
				// The whole serialized code string is passed as a single array element.
				getTeamwork().removeObjects(new String[]{code}, getModelSelection(), false);
			}
			else if(prjs[0] instanceof SimpleNode)
			{
				getTeamwork().addObjects(new String[]{code}, getModelSelection(),
					false);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#handleObject(java.lang.Object)
	 */
	public void handleObject(final Object obj)
	{
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#getStore()
	 */
	public AbstractCodeElement getStore()
	{
		// Returns the same view object that getModelSelection returns.
		return modelHolder.getView();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#executeAction(app.core.Callback)
	 */
	public void executeAction(final Callback obj)
	{
		// The callback runs at once on the calling thread.
		obj.run();
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#refreshView()
	 */
	public void refreshView()
	{
		// Makes the same call as the LeafNode branch of openProject.
		getTeamwork().addObject((Object)"project", (AbstractCodeElement)getModelSelection(), false);
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#onFileAdded(String, File)
	 */
	@Override
	public void onFileAdded(String absolutePath, File file)
	{
		// not supported at this time.
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#onFileRemoved(String, File)
	 */
	@Override
	public void onFileRemoved(String absolutePath, File file)
	{
		// not supported at this time.
	}

	/*
	 * (non-Javadoc)
	 * @see app.core.AbstractIdeController#getTeamworkSupport()
	 */
	@Override
	public IntegrationListener getTeamworkSupport()
	{
		if(teamworkSupport == null)
		{
			// Creating TeamworkSupport also calls RegisterCenter.register, which does nothing
			// after the first registration.
			teamworkSupport = new app.integration.TeamworkSupport();
		}

		return teamworkSupport;
	}
}
