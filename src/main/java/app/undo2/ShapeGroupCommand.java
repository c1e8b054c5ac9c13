/*
 * Resets a property to its old value, or to its default when its count is zero or less, and undoes
 * this by restoring the saved value, element value and index. When the property is named
 * "_shapeGroup", the constructor also adds child actions for a matching "id" entry under the
 * derived-from element's "_shapeGroups" property and for peer nodes' "_shapeGroup" properties that
 * hold the same value. The avoid collection is checked before any property is added here and is
 * handed to every child action.
 */
package app.undo2;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShapeGroupCommand extends EditAction
	{
	private ModelProperty source;
	private Object savedValue;
	private boolean savedFlag;
	private Object value;
	private boolean flag;
	private int savedPosition;
	private int savedLevel;


	public ShapeGroupCommand(ModelProperty source)
		{
		this(source, true, new ArrayList());
		}


	public ShapeGroupCommand(ModelProperty source, boolean markRequest, Collection avoid)
		{
		super(source.qualifiedName());

		this.source = source;
		// Adding the source first means any command built later with the same collection skips it.
		avoid.add(this.source);

		try
			{
			if ("_shapeGroup".equals(source.getName()))
				{
				ModelElement2 sourceConnector = source.getConnector();
				if (sourceConnector != null)
					{
					ModelElement2 hyperType = sourceConnector.getDerivedFrom();
					if (hyperType != null)
						{
						ModelProperty grouping = hyperType.getPropertyList().findProperty("_shapeGroups");
						if (grouping != null)
							{
							ModelProperty[] groupingItems = grouping.getSubProperties();
							if (groupingItems != null)
								{
								for (ModelProperty mp : groupingItems)
									{
									if ("value".equals(mp.getName()))
										{
										ModelProperty[] items = mp.getSubPropertyList().getProperties();
										if (items != null)
											{
											for (ModelProperty item : items)
												{
												if (item.getName().equals("id"))
													{
													// Only an id entry that needs an update and whose
													// value and old value both equal the source's is
													// chosen.
													if (!avoid.contains(item) && item.needsUpdate() && sameValue(item.getValue(), source.getValue()) && sameValue(item.getOldValue(), source.getOldValue()))
														{
														List groupList = new ArrayList();
														DiagramElementSet set = sourceConnector.getOrCreateRelatedB(false);
														ModelElement2[] nodes = set == null ? null : set.getNodes();
														if (nodes != null)
															{
															for (ModelElement2 node : nodes)
																{
																ModelProperty peerGrouping = node.getPropertyList().findProperty("_shapeGroup");
																if (peerGrouping != null && !avoid.contains(peerGrouping))
																	{
																	Object peerGroup = null;
																	// Indexed peers leave peerGroup null, so they are
																	// never grouped.
																	if (peerGrouping.isUnindexed())
																		{
																		peerGroup = peerGrouping.getValue();
																		}
																	if (peerGroup != null && peerGroup.equals(source.getValue()))
																		{
																		// Peers that need no update are set directly to the
																		// id entry's old value instead of getting a child
																		// action.
																		if (peerGrouping.needsUpdate())
																			groupList.add(new CompositeEditAction(new ElementNode(peerGrouping, markRequest, avoid), source.qualifiedName()));
																		else
																			peerGrouping.setValue(item.getOldValue(), false);
																		}
																	}
																}
															}
														groupList.add(new CompositeEditAction(new ElementNode(item, markRequest, avoid), source.qualifiedName()));
														addChildren((CompositeEditAction[]) groupList.toArray(new CompositeEditAction[groupList.size()]));
														// Ends the scan of this value entry's ids after the
														// first match.
														break;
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
				}
			}
		catch (Exception e)
			{
			// Failures are logged and swallowed, so the command is still built, possibly with no
			// children.
			Logger.error(e);
			}
		}

	private boolean sameValue(Object oa, Object ob)
		{
		// Two nulls count as equal; a null never equals a non-null value.
		return (oa == null) ? (ob == null) : oa.equals(ob);
		}


	@Override
	public boolean execute()
		{
		// record state of property, so that we can undo override
		savedValue = source.getValue();
		savedFlag = source.isValueInherited();

		// set source back to its old value
		value = source.getOldValue();
		flag = source.isOldFlag();

		savedLevel = source.getIndex();

		// the count becomes the new index, or -1 with the default value when there is none
		savedPosition = source.getCount();

		// Example: a count of 3 gives index 3 with the old value; a count of 0 gives index -1 with
		// the default value, still paired with the old flag.
		if (savedPosition <= 0)
			{
			savedPosition = -1;
			value = source.getDefaultValue();
			}

		source.setValue(value, flag);

		if (source.getElement() != null)
			source.getElement().setValue(value);

		source.setIndex(savedPosition);

		return true;
		}


	@Override
	public void undo()
		{
		source.setValue(savedValue, savedFlag);

		if (source.getElement() != null)
			source.getElement().setValue(savedValue);

		// Restores the index saved before execute.
		source.setIndex(savedLevel);
		}
	}
