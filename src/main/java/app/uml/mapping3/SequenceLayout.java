/*
 * Lays out a sequence diagram from notation XML by writing offsets onto shape mappers.
 * layoutDiagram resolves the interaction named by the notation. collectShapes catalogs the mappers
 * of lifelines, executions, combined fragments, interaction uses and message edges into a
 * LayoutState keyed by model id. layoutFragments then walks the interaction's fragment elements in
 * document order, carrying a running vertical offset. Combined fragments recurse per operand,
 * cataloging the operand's shapes into the same LayoutState. That state is shared by the whole
 * recursion, so sent messages, open executions and deferred finishes are seen at every nesting
 * level.
 */
package app.uml.mapping3;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import app.model.ActionElement;
import app.model.CallElement;
import app.model.CombinedFragment;
import app.model.InteractionOperand;
import app.model.Lifeline;
import app.model.ModelElement3;
import v.notation.NotationUtils;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.xmi.NotationNames;
import app.xmi.UmlXmiNames;

/**
 * Apply modified layout logic for UML sequence diagrams,
 * which differs significantly from the default layout. 
 */
public class SequenceLayout
	implements UmlXmiNames, NotationNames
{
	/**
	 * Nothing is laid out when the notation lacks an element attribute or the element does not
	 * resolve to a builder with an XML handle.
	 */
	static void layoutDiagram (XmlElement r_notation, ChildEntry [] children, DiagramContext ctx)
	{
		String e_model = r_notation.getAttribute ("element", (String) null);
		if (e_model != null)
		{
			// find owning interaction model element
			ElementBuilder ref = ctx.findElementByName (e_model);
			if (ref != null && ref.getHandle () != null)
			{	
				XmlElement e_interaction = ref.getHandle ();
				
				// get and remember bounds of lifelines, call elements, fragments and messages
				LayoutState lo = new LayoutState ();
				// Collection must come first because layoutFragments finds shapes only by looking
				// up model ids in the state.
				collectShapes (r_notation, children, ctx, lo);
					
				// lay out the sequence diagram now
				layoutFragments (e_interaction, ctx, lo, 0);
			}
		}
	}
	
	/**
	 * Children lacking an element or xmi:id attribute, or whose handler is not a UmlElementMapper,
	 * are skipped; an entry with a model id already present replaces the earlier one.
	 */
	private static void collectShapes (
			XmlElement r_notation, ChildEntry [] children, DiagramContext ctx, LayoutState lo)
	{
		ctx.getRepository ();
		
		// iterate through children and catalog lifelines, executions, fragments and interaction uses
		int n_size = children == null ? 0 : children.length;
		
		for (int i = 0; i < n_size; i++)
		{
			ChildEntry child = children [i];
			String e_model = child.node.getAttribute ("element", (String) null);
			if (e_model == null)
				continue;
			String id = child.node.getAttribute ("xmi:id", (String) null);
			if (id == null)
				continue;
			
			DiagramElementBuilder xla = ctx.getHandlerByKey (id);
			// calculate shape width, height and gap
			if (xla instanceof UmlElementMapper)
			{
				ModelElement3 e_ref = ctx.findModel (e_model);
				if (e_ref instanceof Lifeline)
				{
					// remember lifeline shape
					int n_width = NotationUtils.scale (80), n_height = NotationUtils.scale (200);
					XmlElement bounds = NotationUtils.findChild (child.node, "notation:Bounds");
					if (bounds != null)
					{
						n_width = bounds.getIntAttribute ("width", n_width) + 
									bounds.getIntAttribute ("x", 0);
						n_height = bounds.getIntAttribute ("height", n_height);
					}		
					lo.lifelines.put (e_model, new LifelineInfo ((UmlElementMapper) xla, n_width, n_height));
				}
				else if (e_ref instanceof CombinedFragment)
				{
					// Height -1 marks a fragment without a declared height, which layout treats as
					// not fixed and grows from its operands.
					int n_height = -1, n_offset_y = 0;
					XmlElement bounds = NotationUtils.findChild (child.node, "notation:Bounds");
					if (bounds != null)
					{
						n_height = bounds.getIntAttribute ("height", n_height);
						n_offset_y = bounds.getIntAttribute ("y", n_offset_y);
					}
					lo.fragments.put (e_model, new FragmentInfo ((UmlElementMapper) xla, n_offset_y, n_height));
				}
				else if (e_ref instanceof CallElement)
				{
					// Call elements are cataloged as interaction uses with a default height of
					// scaled 50 and offset 0.
					int n_height = NotationUtils.scale (50), n_offset_y = 0;
					XmlElement bounds = NotationUtils.findChild (child.node, "notation:Bounds");
					if (bounds != null)
					{
						n_height = bounds.getIntAttribute ("height", n_height);
						n_offset_y = bounds.getIntAttribute ("y", n_offset_y);
					}
					lo.interactionUses.put (e_model, new InteractionUseInfo ((UmlElementMapper) xla, n_offset_y, n_height));
				}
				else
				{
					// remember execution specification shape
					int n_height = NotationUtils.scale (50), n_offset_y = 1322;
					XmlElement bounds = NotationUtils.findChild (child.node, "notation:Bounds");
					if (bounds != null)
					{
						n_offset_y = bounds.getIntAttribute ("y", n_offset_y);
						n_height = bounds.getIntAttribute ("height", n_height);
						
					}					
					lo.executions.put (e_model, new ExecutionInfo ((UmlElementMapper) xla , n_offset_y, n_height));
				}
			}
		} // end looping children
		
		// catalog messages found on same level
		Iterator iter = r_notation.getParent ().getChildren ("edges");
		while (iter.hasNext ())
		{
			XmlElement r_edge = (XmlElement) iter.next ();
			
			String e_model = r_edge.getAttribute ("element", (String) null);
			if (e_model == null) continue;
			if (!(ctx.findModel (e_model) instanceof ActionElement)) continue;
			
			String id = r_edge.getAttribute ("xmi:id", (String) null);
			if (id == null) continue;
			
			DiagramElementBuilder xla = ctx.getHandlerByKey (id);
			if (xla instanceof UmlElementMapper)
			{
				// offsets before and after the message are taken from the
				// number after the last ':' of the anchor ids
				int n_width = NotationUtils.scale (30);
				int n_target = 0;
				String str_loc = null;
				XmlElement position = r_edge.getChild ("sourceAnchor", 0);
				if (position != null && 
					(str_loc = ctx.getBindingId (position)) != null)
				{
					// The number after the last colon of the binding id is used, e.g. "a:b:45"
					// gives 45; a missing colon or a non-number keeps the default, scaled 30
					// before and 0 after.
					int n_idx = str_loc.lastIndexOf (":");
					if (n_idx > -1)
					{
						try
						{
							n_width = Integer.parseInt (str_loc.substring (n_idx+1));
						}
						catch (Exception ex) {}
					}
				}
				position = r_edge.getChild ("targetAnchor", 0);
				if (position != null &&
					(str_loc = ctx.getBindingId (position)) != null)
				{
					int n_idx = str_loc.lastIndexOf (":");
					if (n_idx > -1)
					{
						try
						{
							n_target = Integer.parseInt (str_loc.substring (n_idx+1));
						}
						catch (Exception ex) {}
					}
				}
				// The reply flag is true only when the message element's messageSort attribute
				// equals "reply".
				boolean b_reply = "reply".equals (ctx.findElementByName (e_model).getHandle ().getAttribute ("messageSort", (String) null));
				lo.messages.put (e_model, new MessageInfo ((UmlElementMapper) xla, n_width, n_target, b_reply));
			}
		}
	}
	
	/**
	 * Returns the vertical offset reached after the last fragment, which a combined fragment uses
	 * as the end of an operand. Lifelines are first shifted right by the summed widths of the
	 * cataloged lifelines before them, e.g. widths 120 and 100 put the third at +220.
	 */
	private static int layoutFragments (
		XmlElement e_interaction, DiagramContext ctx, LayoutState lo, int n_offset_y)
	{
		// place lifelines side by side
		
		Collection visual_lifelines = new ArrayList ();
		int n_offset_x = 0;
		
		Iterator iter_lifeline = e_interaction.getChildren ("lifeline");
		while (iter_lifeline.hasNext ())
		{
			String id = ((XmlElement) iter_lifeline.next ()).getAttribute ("xmi:id", (String) null);
			if (id == null) continue;
				
			LifelineInfo lla = (LifelineInfo) lo.lifelines.get (id);
			if (lla != null)
			{
				Point xy = lla.shape.getLocation ();
				xy.x += n_offset_x;
				n_offset_x += lla.width;
				visual_lifelines.add (lla.shape);
			}		
		}
		// need to refer back to 'covered' element - retain reference to starting fragment
		// on each lifeline stack
		
		Map lifetips = new HashMap ();
		boolean b_render_fragment = false;
		boolean b_message_sent = false;
		
		// lay out the fragments
		Iterator iter = e_interaction.getChildren ("fragment");
		while (iter.hasNext ())
		{
			// finish any execution shape whose execution finish is this fragment
			
			XmlElement r_fragment = (XmlElement) iter.next ();
			
			ExecutionInfo plotted_finishing = null;
			String str_id = r_fragment.getAttribute ("xmi:id", (String) null);
			// When this fragment is a recorded execution finish, the offset grows by the
			// execution's height and its right padding spans from its start, e.g. start 100,
			// offset 300, height 50 gives 250; the lifeline's top execution is then popped.
			if (str_id != null && lo.executionsByFinish.containsKey (str_id))
			{
				ExecutionInfo eli = (ExecutionInfo) lo.executionsByFinish.get (str_id);
				
				n_offset_y += eli.height;
				eli.shape.setPaddingRight (n_offset_y - eli.shape.getPaddingLeft ());
				plotted_finishing = eli;
				
				String str_covered = r_fragment.getAttribute ("covered", (String) null);
				if (str_covered != null)
				{
					Stack lifelinespy = (Stack) lifetips.get (str_covered);
					if (lifelinespy != null)
						lifelinespy.pop ();
				}
			}
					
			// for message, see if already sent
			// if not, plot it!
			String str_message = r_fragment.getAttribute ("message", (String) null);
			if (str_message != null)
			{
				b_render_fragment = true;
				
				// The innermost open execution on the covered lifeline becomes the message's label
				// on first send, or its note text when the message was already sent.
				Stack lifelinespy = (Stack) lifetips.get (r_fragment.getAttribute ("covered", (String) null));
				if (lifelinespy != null && lifelinespy.size () > 0)
				{
					String target = (String) lifelinespy.peek ();
					MessageInfo ma = (MessageInfo) lo.messages.get (str_message);
					if (ma != null)
					{
						if (lo.sentMessages.contains (str_message))
						{
							ma.shape.setNoteText (target);
						}
						else
							ma.shape.setLabel (target);
					}
				}
				// Only the first fragment referring to a message id advances the offset; later
				// fragments for the same message add nothing.
				if (!lo.sentMessages.contains (str_message))
				{
					// retain id of sent message
					lo.sentMessages.add (str_message);
					
					MessageInfo ma = (MessageInfo) lo.messages.get (str_message);
					if (ma != null)
					{
						// A reply skips its before-offset unless its fragment is a deferred
						// finish. For example, offset 200 with offsets 30 and 40 gives start 230
						// and end 270, and an execution finished here is stretched to 230.
						if (!ma.reply || lo.deferredFinishes.contains (str_id))
							n_offset_y += ma.sourceOffset;
						ma.shape.setDefaultWidth (n_offset_y);
						if (plotted_finishing != null)
							plotted_finishing.shape.setPaddingRight (
								n_offset_y - plotted_finishing.shape.getPaddingLeft ());
						n_offset_y += ma.targetOffset;
						ma.shape.setDefaultHeight (n_offset_y);
					}
					else
					{
						// A message with no cataloged edge still advances the offset by a fixed
						// 1728.
						n_offset_y += 1728;	// 24 * 72
					}
				}
			}
			else
			{
				b_render_fragment = false;
				
				// could be execution specification, combined fragment or interaction use
				String xmi_type = r_fragment.getAttribute ("xmi:type", (String) null);
				if ("uml:BehaviorExecutionSpecification".equals (xmi_type))
				{
					// Only executions with a finish attribute are plotted; one without a cataloged
					// shape has its finish id deferred so the reply ending it keeps its
					// before-offset.
					if (r_fragment.hasAttribute ("finish"))
					{
						// plot an execution shape
						ExecutionInfo eli = (ExecutionInfo)	lo.executions.get (str_id);
						
						if (eli == null)
							lo.deferredFinishes.add (r_fragment.getAttributeValue ("finish"));
						
						if (eli != null)
						{
							// if starting fragment was lifeline (not message) 
							// then advance to rendered point
							if (!b_message_sent)
								n_offset_y += eli.y;
							eli.shape.setPaddingLeft (n_offset_y);	// --> gauge adjusted at message fragment
							// Registers the execution under its finish id, so the fragment with
							// that id later closes it.
							lo.executionsByFinish.put (r_fragment.getAttributeValue ("finish"), eli);
	
							String str_covered = r_fragment.getAttribute ("covered", (String) null);
							if (str_covered != null)
							{
								LifelineInfo lla = (LifelineInfo) lo.lifelines.get (str_covered);
								if (lla != null)
								{
									Point p = lla.shape.getLocation ();
									int n_width = NotationUtils.scale (80);
									XmlElement e_notation = NotationUtils.findChild (lla.shape.getNode (), "notation:Bounds");
									if (e_notation != null)
										n_width = e_notation.getIntAttribute ("width", n_width) / 2 +
											e_notation.getIntAttribute ("x", 0);
									eli.shape.setPaddingTop (p.x + n_width - NotationUtils.scale (5));
								}
								if (str_covered != null)
								{
									// A new execution on a lifeline that already has one open
									// references the top id with the stack depth; it is then
									// pushed so later executions nest inside it.
									Stack tip = (Stack) lifetips.get (str_covered);
									if (tip == null)
									{
										tip = new Stack ();
										lifetips.put (str_covered, tip);
									}
									else if (tip.size () > 0)
									{
										String targ = (String) tip.peek ();
										if (targ != null)
											eli.shape.setReferenceWithOffset (targ, tip.size ());
									}

									tip.push (str_id);
								}
							}
						}
					}	
				}
				else if ("uml:CombinedFragment".equals (xmi_type))
				{
					FragmentInfo fraginfo = (FragmentInfo) lo.fragments.get (str_id);
					if (fraginfo != null)
					{
						// render combined fragment with summed-up operand shape layouts
						// according to calculated ratio; an operand with a negative
						// ratio takes no height
						
						fraginfo.shape.setSpacing (n_offset_y);
						
						// check for fixed height declaration
						boolean b_fixed_height = fraginfo.height > 0;
						// Without a positive declared height, the minimum height starts at 408
						// plus scaled 50 and each operand adds to it below.
						if (!b_fixed_height)
							fraginfo.shape.setMinimumHeight (408 + NotationUtils.scale (50));
						
						XmlElement e_ref = fraginfo.shape.getNode ();
						
						// get predefined dimensions, to decide how to advance between operands
						Dimension csize = NotationUtils.getSize (e_ref);
						if (csize == null)
							csize = new Dimension (NotationUtils.scale (80), NotationUtils.scale (40));
						else
							csize = new Dimension (NotationUtils.scale (csize.width), 
								NotationUtils.scale (csize.height));
						// The first operand starts 408 below the current offset, plus the
						// fragment's own y.
						int n_op_offset_y = fraginfo.y + n_offset_y + 408;
						
						// collect operands first
						Collection vec_opsort = new ArrayList ();
						// Operands are gathered before layout so their count can split the default
						// ratio: three operands each get 1/3.
						ChildEntry [] fragment_children = UmlElementMapper.collectChildren (e_ref, true);
						int n_size = fragment_children == null ? 0 : fragment_children.length;
						for (int i = 0; i < n_size; i++)
						{
							ChildEntry child = fragment_children [i];
							String str_e = child.node.getAttribute ("element", (String) null);
							if (str_e == null)
								continue;
							ElementBuilder ref = ctx.findElementByName (str_e);
							if (ref != null && ref.getElement () instanceof InteractionOperand)
								vec_opsort.add (child);
						}
						ChildEntry [] operands = new ChildEntry [vec_opsort.size ()];
						vec_opsort.toArray (operands);
						
						n_size = operands.length;
						for (int i = 0; i < n_size; i++)
						{
							ChildEntry child = operands [i];
							// str_id is overwritten with the operand id here; it is read again
							// from the next fragment at the top of the loop.
							str_id = child.node.getAttribute ("element", (String) null);
							if (str_id == null)
								continue;
							ElementBuilder ref = ctx.findElementByName (str_id);
							if (ref != null && ref.getElement () instanceof InteractionOperand)
							{
								// process fragments; join lifeline definitions by collecting 
								// shapes once again for operands
								collectShapes (child.node, UmlElementMapper.collectChildren (child.node, true), ctx, lo);

								double fR_ratio = 1.0F / n_size;
								XmlElement r_ratio = NotationUtils.findChild (child.node, "notation:Ratio");
								if (r_ratio != null)
									fR_ratio = r_ratio.getDoubleAttribute ("value", fR_ratio);
								
								int n_op_height = 0;
								// Operand height is the fragment's scaled height times the ratio,
								// e.g. 120 and 0.5 give 60; a negative ratio gives 0.
								if (fR_ratio >= 0)
									n_op_height = (int) (csize.height * fR_ratio);
								
								// advance operand offset and plot found fragments
								
								int n_min_height = layoutFragments (ref.getHandle (), ctx, lo, n_op_offset_y);
								if (!b_fixed_height)
								{
									n_offset_y = n_min_height;
									fraginfo.shape.setMinimumHeight (fraginfo.shape.getMinimumHeight () +
											Math.max (n_min_height - n_op_offset_y, 1728));
								}
								
								// The next operand starts one ratio share lower, whatever height
								// the recursion actually used.
								n_op_offset_y += n_op_height;	
							}
						}
						
						// advance by fragment offset and by fixed height, if declared
						n_offset_y += fraginfo.y;
						if (b_fixed_height)
							n_offset_y += fraginfo.height;
					}
				}

				else if ("uml:InteractionUse".equals (xmi_type))
				{
					// render interaction usage (sequence reference) shape
					InteractionUseInfo ref = (InteractionUseInfo) lo.interactionUses.get (str_id);
					if (ref != null)
					{
						// place the reference at the current offset
						ref.shape.setNestingLevel (n_offset_y);
						n_offset_y += (ref.y + ref.height);	
					}
				}
			}
			
			// Records whether this fragment was a message, which decides whether the next
			// execution adds its own y.
			b_message_sent = b_render_fragment;
		}
		
		return n_offset_y;
	}
}
