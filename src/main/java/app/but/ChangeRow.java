/*
 * Turns a tree of change and update objects into a flat list of display rows. Each row holds the
 * source object, a lookup key, an icon, an indented label and the new, original and conflict
 * texts. buildRows creates one IconFactory, one result list and one LazyRepository and passes them
 * to collectRows. collectRows walks the array depth-first, adding each item's row before the rows
 * of its children, which are collected one indent level deeper. Depth is stored as one "[>]"
 * prefix per level on the label, and the table's name-column renderer turns that prefix into a
 * left border.
 */
package app.but;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Icon;
import javax.swing.UIManager;

import app.model.ModelReference;
import app.change.ApprovalItem;
import app.diff.ChangeState;
import app.change.ChangeStateHolder;
import app.model.ConnectorItem;
import app.model.DeletedElement;
import app.change.DeletedOperation;
import app.changes.FolderItem;
import app.change.DescribableHolder;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.change.DetailGroupHolder;
import app.diff.DetailItem;
import app.model.ElementMember;
import app.changes.AttributeItem;
import app.change.ExternalElement;
import app.change.FileLocationItem;
import app.model.ItemRef;
import app.change.LocationBase;
import app.change.LocationEntry;
import app.model.MergedElement;
import app.model.MergedOperation;
import app.changes.FlagItem;
import app.changes.BinaryItem;
import app.changes.StringItem;
import app.change.ModelElementRef;
import app.changes.ResourceDiff;
import app.model.ModelItem;
import app.change.ModelKind;
import app.change.ModelLocation;
import app.change.NewOperation;
import app.change.NicknameElement;
import app.change.OperationBase;
import app.model.OperationMember;
import app.change.OperationMemberItem;
import app.changes.DocumentItem;
import app.change.ProjectInfoRef;
import app.change.RefEntry;
import app.change.RefEntryIcon;
import app.change.RefEntryItem;
import app.change.RefGroup;
import app.change.RefGroupDetail;
import app.change.RefGroupItem;
import app.change.RefItem;
import app.change.RefTarget;
import app.change.RefTargetDetail;
import app.change.RefTargetEntry;
import app.change.RefTargetItem;
import app.model.ReviewItem;
import app.model.RuleB;
import app.changes.ShapeItem;
import app.changes.ElementItem;
import app.changes.ChildItem;
import app.change.SimpleItem;
import app.model.ReferenceItem;
import app.changes.ComponentItem;
import app.changes.MissingItem;
import app.model.StructElement;
import app.change.ValueElement;
import app.diff.XmlFileItem;
import app.util.Logger;
import teamwork.ui.ChangeTreePanel;
import teamwork.ui.CheckOutStateIcon;
import teamwork.ui.IconFactory;
import teamwork.ui.ModelConflictIcon;
import teamwork.ui.NameValuePair;
import teamwork.ui.StateOverlayIcon;

/**
 * Row that is to be shown for one change item in the change table
 */
public class ChangeRow
{	
	/**
	 * The object the row was built from; CopyChangeAction copies its toString text.
	 */
	public final Object change;
	/**
	 * Key matched by FindAction and copied by CopyNameAction; depending on the branch it is an id,
	 * a name, "nickname-"+name, "nicknameValue-"+owner+"."+member or "projectInfo", and it is null
	 * for unrecognised objects.
	 */
	public final String itemKey;
	public final Icon icon;
	/**
	 * Display name, prefixed with one "[>]" for each nesting level.
	 */
	public final String label;
	/**
	 * Set only for AttributeItem, ShapeItem, RefTargetDetail and ChangeState rows; null elsewhere,
	 * which leaves the cell empty.
	 */
	public final String newValue;
	public final String origValue;
	/**
	 * Set only for ChangeState rows, so the Conflict column is empty for every other kind of row.
	 */
	public final String conflictValue;

	/**
	 * Constructor - ChangeRow with all properties set
	 * Public & final fields - keep it very simple.
	 */
	public ChangeRow(Object change, String itemKey, Icon icon, String label, String newValue, String origValue, String conflictValue)
	{
		this.change=change;
		this.itemKey=itemKey;
		this.icon=icon;
		this.label=label;
		this.newValue=newValue;
		this.origValue=origValue;
		this.conflictValue=conflictValue;
	}
	
	
	/**
	 * Build a set of ChangeRows for display in a table from the Change Objects
	 * 
	 * @param changeObjects
	 *            - the change objects to show
	 * @param repoFileName
	 *            - file used to open the repository when needed
	 * @return the rows, children following their parents
	 */
	public static ChangeRow[] buildRows(Object[] changeObjects, File repoFileName)
	{
		// Build Row Set
		IconFactory iFactory=new IconFactory();
		Collection<ChangeRow> collect=new ArrayList<ChangeRow>();
		// One LazyRepository is shared by the whole recursion; only the nickname-member branches
		// call getRepository on it.
		LazyRepository lazyRepo = new LazyRepository(repoFileName);
		// The walk starts at indent level 0 and appends children to the same collection right
		// after their parent, so the array order is the tree's depth-first order.
		collectRows(changeObjects,iFactory,collect,lazyRepo,0);
		// Compile Array
		return collect.toArray(new ChangeRow[collect.size()]);
	}
	
	/**
	 * Walks through the tree to build the ChangeRow Objects
	 */
	private static void collectRows(Object[] changeObjects,IconFactory iFactory,Collection<ChangeRow> existing,LazyRepository lazyR, final int indentLevel)
	{
		// Each item yields exactly one row, even when its type is not recognised, followed by the
		// rows of any children.
		for (Object item : changeObjects)
		{
			// Set by changed/submitted Objects - combined for IconFactory
			String causedByRef=null;
			String label=null;
			String itemKey=null;
			int itemKind = 0;
			// 'N' is the default code for both families; each branch overwrites only the code of
			// its own family, so the other code stays 'N'.
			char changeCode='N';
			char updateCode='N';
			// At most one of these flags ends up true: fromChange for ModelItem, fromUpdate for
			// ItemRef. ChangeState, DetailGroup and unknown objects leave both false.
			boolean fromChange=false;
			boolean fromUpdate=false;
			boolean conflicted=false;
			
			// For Changed Display
			String newValue = null;
			String origValue = null;
			String conflictValue = null;			
			
			// Local change family: conflict state and fromChange are set here, before the subtype
			// is known, so they also apply to unrecognised ModelItem subtypes.
			if (item instanceof ModelItem)
			{
				fromChange=true;
				updateCode='N';
				final ModelItem modelItem=(ModelItem)item;
				
				// Conflict if any
				conflicted=modelItem.isConflicted();

				// Subtype tests run in order, so an object that matches several subtypes gets the
				// letter of the first test that matches; a DescribableItem that matches none gets
				// 'N'.
				if (item instanceof DescribableItem)
				{
					DescribableItem di = (DescribableItem)item;
					itemKey=di.getId();
					itemKind=1;
					causedByRef=di.getReference();
					// Example: name "Foo" and reference "r1" give the label "Foo (r1)"; the
					// reference is also passed to IconFactory later.
					label=di.getName()+" ("+causedByRef+")";
					if (item instanceof XmlFileItem)
					{
						changeCode = 'A';
					}
					else if (item instanceof DetailItem)
					{
						changeCode = 'U';
					}
					else if (item instanceof AttributeItem)
					{
						changeCode = 'M';
						AttributeItem ei=(AttributeItem)item;
						// Each text is filled only when its target is non-null, so an attribute
						// with only an old target shows just the Orig column.
						if (ei.getNewTarget() != null)
						{
							newValue = ei.getNewName() + " ("+ei.getNewReference() + ")";
						}
						if (ei.getOldTarget() != null)
						{
							origValue = ei.getOldName()+" ("+ei.getOldReference() + ")";
						}
					}
					else if (item instanceof FolderItem)
					{
						changeCode = 'D';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof SimpleItem)
				{
					SimpleItem si = (SimpleItem)item;
					itemKey=si.getId();
					itemKind=2;
					causedByRef=si.getReference();
					label=si.getName()+" ("+causedByRef+")";
					if (item instanceof ComponentItem)
					{
						changeCode = 'A';
					}
					else if (item instanceof MissingItem)
					{
						changeCode = 'U';
					}
					else if (item instanceof ReferenceItem)
					{
						changeCode = 'D';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof RuleB)
				{
					RuleB ri = (RuleB)item;
					itemKey=ri.getId();
					itemKind=3;
					causedByRef=ri.getReference();
					label=ri.getName()+" ("+causedByRef+")";
					if (item instanceof ElementItem)
					{
						changeCode = 'A';
					}
					else if (item instanceof ConnectorItem)
					{
						changeCode = 'U';
					}
					else if (item instanceof ShapeItem)
					{
						changeCode = 'M';
						ShapeItem rd = (ShapeItem)item;
						if (rd.getNewValue() != null)
						{
							newValue = rd.getNewValue();
						}
						if (rd.getOldValue() != null)
						{
							origValue = rd.getOldValue();
						}
					}
					else if (item instanceof ChildItem)
					{
						changeCode = 'D';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof NicknameElement)
				{
					NicknameElement element=(NicknameElement)item;
					// Uses the same key format as OperationBase rows, so a Find for "nickname-X"
					// selects whichever such row comes first.
					itemKey="nickname-"+element.getName();						
					itemKind=5;
					causedByRef=null;
					// With causedByRef null, IconFactory gets no reference for nickname rows.
					label=element.getName();
					if (item instanceof StructElement)
					{
						changeCode = 'A';
					}
					else if (item instanceof MergedElement)
					{
						changeCode = 'U';
					}
					else if (item instanceof DeletedElement)
					{
						changeCode = 'D';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof ElementMember)
				{
					ElementMember member=(ElementMember)item;
					// Example: nickname "N1" and member "m" give the key "nicknameValue-N1.m".
					itemKey="nicknameValue-"+member.getNickname().getName()+"."+member.getName();						
					itemKind=5;
					
					// Name Value for Display
					NameValuePair nv;
					// The member kind picks the resolver: USER and PROFILE have dedicated
					// resolvers, and any other kind also passes the member's own value.
					if (member.getKind()==ModelKind.USER)
					{
						nv=ChangeTreePanel.resolveUserDisplay(member.getName(), member.getNickname().getName(), lazyR.getRepository());
					}
					else if (member.getKind()==ModelKind.PROFILE)
					{
						nv=ChangeTreePanel.resolveProfileDisplay(member.getName(), member.getNickname().getName(), lazyR.getRepository());
					}
					else
					{
						nv=ChangeTreePanel.resolveDisplayWith(member.getName(), member.getNickname().getName(), lazyR.getRepository(), member.getValue());
					}
					label = nv.name+" (Nickname.Value)";
					// The resolved value, not a model reference, becomes the reference handed to
					// IconFactory.
					causedByRef = nv.value;
					
					if (item instanceof ValueElement)
					{
						changeCode = 'U';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof ModelElementRef)
				{
					ModelElementRef me=(ModelElementRef)item;
					itemKey=me.getName();
					// ModelElementRef, ModelLocation, ExternalElement and LocationBase rows take
					// their icon from the file branch below, not from IconFactory.
					itemKind=4;
					causedByRef=null;
					label=me.getName();									
					if (item instanceof ResourceDiff)
					{
						changeCode = 'U';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof ExternalElement)
				{
					ExternalElement me=(ExternalElement)item;
					itemKey=me.getName();
					itemKind=0;
					causedByRef=null;
					label=me.getName();
					if (item instanceof StringItem)
					{
						changeCode = 'A';
					}
					else if (item instanceof BinaryItem )
					{
						changeCode = 'U';
					}
					else if (item instanceof FlagItem)
					{
						changeCode = 'D';
					}
					else
					{
						changeCode = 'N';
					}
				}
				else if (item instanceof DocumentItem)
				{
					// Fixed key and label, so every project-info row, whether change or update,
					// can be found with "projectInfo".
					itemKey="projectInfo";
					itemKind=0;
					causedByRef=null;
					label="Project Info";
					changeCode='U';
				}
				else
				{
					// Unrecognised ModelItem subtype: the row shows its toString text with no key,
					// and a warning is logged.
					label = item.toString();
					causedByRef=null;
					itemKey=null;
					itemKind=0;
					changeCode='N';
					updateCode='N';
					Logger.warn("Unknown Change Object: "+item);
				}
			}				
			else if (item instanceof ItemRef)
			{
				// Update family: the change code stays 'N' and only updateCode is chosen.
				changeCode='N';
				fromUpdate=true;
				if (item instanceof RefTarget)
				{
					RefTarget rt = (RefTarget)item;
					itemKey=rt.getId();
					itemKind=1;
					causedByRef=rt.getReference();
					label=rt.getName()+" ("+causedByRef+")";
					if (item instanceof RefTargetItem)
					{
						updateCode= 'A';
					}
					else if (item instanceof ReviewItem)
					{
						updateCode= 'U';
					}
					else if (item instanceof RefTargetDetail)
					{
						updateCode= 'M';
						RefTargetDetail rd = (RefTargetDetail) item;
						// Unlike AttributeItem rows, the texts here are bare names with no
						// reference in parentheses.
						if (rd.getNewTarget() != null)
						{
							newValue = rd.getNewName();
						}
						if (rd.getOldTarget() != null)
						{
							origValue = rd.getOldName();
						}
					}
					else if (item instanceof RefTargetEntry)
					{
						updateCode='D';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof RefEntry)
				{
					RefEntry re = (RefEntry)item;
					itemKey=re.getId();
					itemKind=2;
					causedByRef=re.getReference();
					label=re.getName()+" ("+causedByRef+")";	
					if (item instanceof RefEntryItem)
					{
						updateCode= 'A';
					}
					else if (item instanceof RefItem)
					{
						updateCode= 'U';
					}
					else if (item instanceof RefEntryIcon)
					{
						updateCode='D';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof RefGroup)
				{
					RefGroup rg = (RefGroup)item;
					itemKey=rg.getId();
					itemKind=3;
					causedByRef=rg.getReference();
					label=rg.getName()+" ("+causedByRef+")";
					if (item instanceof RefGroupItem)
					{
						updateCode= 'A';
					}
					else if (item instanceof ApprovalItem)
					{
						updateCode= 'U';
					}
					else if (item instanceof RefGroupDetail)
					{
						updateCode='D';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof OperationBase)
				{
					OperationBase op=(OperationBase)item;
					itemKind=5;
					// Shares the "nickname-" key format with NicknameElement rows.
					itemKey="nickname-"+op.getName();
					causedByRef=null;
					label=op.getName();
					if (item instanceof NewOperation)
					{
						updateCode='A';
					}
					else if (item instanceof MergedOperation)
					{
						updateCode='U';
					}
					else if (item instanceof DeletedOperation)
					{
						updateCode='D';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof OperationMember)
				{
					OperationMember member=(OperationMember)item;
					itemKey="nicknameValue-"+member.getOperation().getName()+"."+member.getName();						
					itemKind=5;
					
					// Name Value for Display
					NameValuePair nv;
					if (member.getKind()==ModelKind.USER)
					{
						nv=ChangeTreePanel.resolveUserDisplay(member.getName(), member.getOperation().getName(), lazyR.getRepository());
					}
					else if (member.getKind()==ModelKind.PROFILE)
					{
						nv=ChangeTreePanel.resolveProfileDisplay(member.getName(), member.getOperation().getName(), lazyR.getRepository());
					}
					else
					{
						nv=ChangeTreePanel.resolveDisplayWith(member.getName(), member.getOperation().getName(), lazyR.getRepository(), member.getValue());
					}
					label=nv.name+" (Nickname.Value)";
					// As for ElementMember rows, the resolved value feeds IconFactory.
					causedByRef=nv.value;
					
					if (item instanceof OperationMemberItem)
					{
						updateCode= 'U';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof ModelLocation)
				{
					ModelLocation ml=(ModelLocation)item;
					itemKey=ml.getName();
					itemKind=4;
					causedByRef=null;
					label=ml.getName();
					if (item instanceof FileLocationItem)
					{
						updateCode='U';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof LocationBase)
				{
					LocationBase lb=(LocationBase)item;
					itemKey=lb.getName();
					itemKind=0;
					causedByRef=null;
					label=lb.getName();
					if (item instanceof LocationEntry)
					{
						updateCode='U';
					}
					else
					{
						updateCode='N';
					}
				}
				else if (item instanceof ProjectInfoRef)
				{
					itemKey="projectInfo";
					itemKind=0;
					causedByRef=null;
					label="Project Info";
					updateCode='U';
				}
				else
				{
					// Unrecognised ItemRef subtype: it is treated like the unknown-change case,
					// but fromUpdate stays true.
					label = item.toString();
					causedByRef=null;
					itemKey=null;
					itemKind=0;
					changeCode='N';
					updateCode='N';
					Logger.warn("Unknown Update Object: "+item);
				}
			}
			else if (item instanceof ChangeState)
			{
				// Special ChangeState Item
				ChangeState cs=(ChangeState)item;
				label = cs.getName();
				// Kind -1 marks ChangeState and DetailGroup rows. They get 'U' as their change
				// code but leave fromChange false, so only IconFactory sees that code.
				itemKind=-1;
				changeCode='U';
				updateCode='N';
				// toText shows a ModelReference by its id and any other value by its toString, so
				// the three columns compare like with like.
				newValue = toText(cs.getNewValue());
				origValue = toText(cs.getOldValue());
				conflictValue = toText(cs.getConflictValue());
			}
			else if (item instanceof DetailGroup)
			{
				// Detail Grouping Item
				DetailGroup g=(DetailGroup)item;
				label = g.getName();
				itemKind=-1;
				changeCode='U';
				updateCode='N';
			}	
			else
			{
				label = null;
				causedByRef=null;
				itemKey=null;
				itemKind=0;
				changeCode='N';
				updateCode='N';
				// An object from neither family still gets a row, with no key and with both codes
				// 'N', and a warning is logged.
				Logger.warn("Unknown Change Object: "+item);
			}
			
			// Indentation of Name Column
			for (int indent=0;indent<indentLevel;indent++)
			{
				// Example: at indentLevel 2, "Foo" becomes "[>][>]Foo", which IndentedCellRenderer
				// shows as "Foo" with a 20-pixel left border.
				label="[>]"+label;
			}
			
			// Obtain Icon
			Icon iconToUse;
			// File-backed types get a file-system icon plus an overlay; every other row asks
			// IconFactory, using its reference, kind, both codes, both flags and the conflict
			// state.
			if ((item instanceof ModelElementRef) || (item instanceof ModelLocation)  || (item instanceof ExternalElement) || (item instanceof LocationBase))
			{
				// File based Icons
				File file=null;
				// Any exception while reaching the file leaves file null, so the default file icon
				// is used.
				try
				{
					if (item instanceof ModelElementRef)
					{
						ModelElementRef mner=(ModelElementRef)item;
						if (mner instanceof ResourceDiff)
						{
							file=null;
						}
						else
						{
							file=null;
						}
					}
					else if (item instanceof ModelLocation)
					{
						ModelLocation ml=(ModelLocation)item;
						if (ml instanceof FileLocationItem)
						{
							// Specific File Reference
							FileLocationItem fli=(FileLocationItem)ml;
							// Only a FileLocationItem supplies a file here; the other file-backed
							// types reach the default file icon below.
							file=fli.getFile();
						}
						else
						{
							file=null;
						}
					}
					else if (item instanceof ExternalElement)
					{
						file=null;
					}
					else if (item instanceof LocationBase)
					{
						file=null;
					}
				}
				catch (Exception ex)
				{
					// Default Icons: No File
				}
				
				if (file!=null)
				{
					if (!file.exists())
					{
						// A missing file is only logged, and is still passed to the system icon
						// lookup.
						Logger.error(">>>>>>>>> File Not Exist?: "+file.getAbsolutePath());
					}
					
					// Get File Icon
					Icon superIcon=javax.swing.filechooser.FileSystemView.getFileSystemView().getSystemIcon(file);
					if (superIcon==null)
					{
						// Last Effort with Anything
						if (file.isDirectory())
						{
							superIcon=UIManager.getIcon("FileView.directoryIcon");
						}
						else
						{
							superIcon=UIManager.getIcon("FileView.fileIcon");
						}
					}
					iconToUse=superIcon;
				}
				else
				{
					iconToUse=null;
				}
				
				// Fall back to the default file icon
				if (iconToUse==null)
				{
					// This guarantees there is a base icon before the overlay wrappers below are
					// applied.
					iconToUse=UIManager.getIcon("FileView.fileIcon");
				}
				
				// Add overlays on top
				if (conflicted)
				{
					// A conflict overlay takes the place of any state overlay. Only ModelItem rows
					// can be conflicted, so ItemRef rows always get the check-out overlay.
					iconToUse = new ModelConflictIcon(iconToUse);
				}
				else if (fromChange)
				{
					iconToUse = new StateOverlayIcon(iconToUse,changeCode);
				}
				else if (fromUpdate)
				{
					iconToUse=new CheckOutStateIcon(iconToUse,updateCode);
				}
				
				// Shade external elements and locations
				if ((item instanceof ExternalElement) || (item instanceof LocationBase))
				{
					// Shading is applied last, so it wraps the overlay as well and the grey fill
					// is painted behind both.
					iconToUse = new ShadedIcon(iconToUse);
				}
			}
			else
			{
				// Icon from Factory
				iconToUse=iFactory.getIcon(causedByRef, itemKind, changeCode, updateCode, fromChange, fromUpdate, conflicted);
			}
			
			// Build Row
			ChangeRow row=new ChangeRow(item, itemKey, iconToUse, label,newValue,origValue,conflictValue);
			// The row is added before the recursion, which keeps each parent above its children.
			existing.add(row);
			
			// Recurse into Contained Children
			if (item instanceof DescribableItem)
			{
				// A DescribableItem's rules become child rows one level deeper.
				DescribableItem di = (DescribableItem)item;
				RuleB[] refList = di.getRules();
				if (refList != null)
				{
					collectRows(refList,iFactory,existing,lazyR,indentLevel+1);
				}
			}	
			// These are independent tests, not else-ifs. An item that implements several holder
			// types lists its children in this order: rules, change states, describable items,
			// groups, group items.
			if (item instanceof ChangeStateHolder)
			{
				// Contained ChangeState Rows
				ChangeState[] refList = ((ChangeStateHolder) item).getChangeStates();
				if (refList != null)
				{
					// Recurse
					collectRows(refList,iFactory,existing,lazyR,indentLevel+1);
				}
			}
			if (item instanceof DescribableHolder)
			{
				// Contained Describable Items
				DescribableItem[] refList = ((DescribableHolder) item).getDescribableItems();
				if (refList != null)
				{
					// Recurse
					collectRows(refList,iFactory,existing,lazyR,indentLevel+1);
				}
			}		
			if (item instanceof DetailGroupHolder)
			{
				DetailGroup[] groups = ((DetailGroupHolder) item).getGroups();
				if (groups != null)
				{
					// Recurse
					collectRows(groups,iFactory,existing,lazyR,indentLevel+1);
				}
			}
			if (item instanceof DetailGroup)
			{
				// A group's items are ModelItems again, so change rows and groups can nest to any
				// depth.
				ModelItem[] modelItems = ((DetailGroup) item).getItems();
				if (modelItems != null)
				{
					// Recurse
					collectRows(modelItems,iFactory,existing,lazyR,indentLevel+1);
				}
			}			
		}
	}

	/**
	 * Some objects are really ModelReferences - use their own text.
	 */
	private static String toText(Object object)
	{
		// ModelReference values show their id, other non-null values their toString text, and null
		// stays null, which leaves the cell empty.
		if (object instanceof ModelReference)
		{
			ModelReference mr=(ModelReference)object;
			return mr.getId();
		}
		else if (object!=null)
		{		
			return object.toString();
		}
		else
		{
			return null;
		}
	}
}
