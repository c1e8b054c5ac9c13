/*
 * Converts between the rule-family model loaded from a Diagram2 and the DecisionDiagram exchange
 * model. buildExportModel sorts the rule elements into family order, then copies each family's
 * conditions, rules and entries into a DecisionModel. importModel works the other way: it finds
 * the diagram by model id, matches each imported model to a family by element id or creates a new
 * one, maps conditions by name, writes the rules back and passes the family to model.update.
 * Validation messages from update are only logged.
 */
package app.export.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import decision.model.DecisionDiagram;
import decision.model.DecisionModel;
import decision.model.DecisionRule;
import decision.model.DecisionTable;
import decision.model.RuleCondition;
import decision.model.RuleEntry;
import decision.model.SubCondition;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.util.Logger;
import app.rulefamily.CompoundCondition;
import app.rulefamily.Condition;
import app.rulefamily.EntryValue;
import app.rulefamily.RuleDefinition;
import app.rulefamily.RuleFamily;
import app.rulefamily.RuleFamilyModel;
import app.rulefamily.ValidationMessage;
import app.rulefamily.ValidationResult;
import app.rules.RuleElement;
import app.project.Project2;

public class ModelConverter {

	
	public DecisionDiagram buildExportModel(Diagram2 diag,RuleElement[] ruleElems){
		
		DecisionDiagram results = new DecisionDiagram();
		results.setDiagram(diag);
		results.setModelId(diag.getId());
		results.setTitle(diag.getDisplayName());
		
		// With no rule elements, the result carries only the diagram, its id and its title, and
		// setModels is never called.
		if( ruleElems != null && ruleElems.length > 0){
			List models = new ArrayList();
			RuleFamilyModel model = new RuleFamilyModel();
			model.load(diag);
			// The caller's array is sorted in place, so the caller also sees the new order.
			sortRules(ruleElems, model);
			

			for (int i = 0; i < ruleElems.length; ++i)
			{
				RuleElement element = ruleElems[i];
				ModelElement3 elem = element.getModelElement();
				DecisionModel m = new DecisionModel();
				m.setModelId(elem.getId());
				m.setTitle(elem.getNickname());
				RuleFamily family = model.findFamily(element.getModelElement());
				// An element with no matching family still produces a DecisionModel, but with no
				// table.
				if (family != null)
				{
					DecisionTable table = new DecisionTable();
					
					Condition[] conds = family.getConditions();
					if (conds != null)
					{
						for (int j = 0; j < conds.length; ++j)
						{
							Condition cond = conds[j];
							RuleCondition c = null;
							// Compound conditions become SubCondition and all other conditions
							// become RuleCondition; only the name is copied over.
							if (cond instanceof CompoundCondition)
							{
								c = new SubCondition();
							}
							else
							{
								c = new RuleCondition();
							}
							table.addCondition(c);
							
							c.setName(cond.getName());
						}
					}
					RuleDefinition[] rules = family.getRules();
					if (rules != null)
					{
						for (int j = 0; j < rules.length; ++j)
						{
							RuleDefinition rule = rules[j];
							DecisionRule r = new DecisionRule();
							r.setName(rule.getName());
							
							EntryValue[] entries = rule.getEntries();
							if (entries != null)
							{
								// Each entry keeps its position. On import, entry k is matched
								// through the name mapping of imported condition k.
								for (int k = 0; k < entries.length; ++k)
								{
									EntryValue entry = entries[k];
									RuleEntry e = new RuleEntry();
									r.addEntry(e);
									e.setValue(entry.getValue());
									e.setRemark(entry.getRemark());
								}
							}
							
							r.setConclusion(rule.getConclusion());
							r.setDescription(rule.getDescription());
							
							table.addRule(r);
						}
					}
				
					m.setTable(table);
				}
				models.add(m);
			}
			results.setModels( models );
		}
		return results;
	}
	private void sortRules(RuleElement[] ruleElements, RuleFamilyModel model)
	{
		RuleFamily[] families = model.getFamilies();
		if (families != null)
		{
			HashMap map = new HashMap();
			for(int i=0,n=families.length;i<n;++i){
				map.put(families[i].getId(), i);//放入到map中，key 为模型id,value,为次序
			}	
			// Elements are ordered by the position of their family in getFamilies(). With families
			// [A, B], elements given as B then A are sorted to A then B.
			Arrays.sort( ruleElements, new RuleOrderComparator(this,map));
		}
	}
	
	
	
	
	
	
	public void importModel(DecisionDiagram diagram,Project2 project){
		// Nothing is imported when no diagram in the project has the model id of the exchanged
		// diagram.
		Diagram2 diag = project.getDiagrams().findDiagram(diagram.getModelId());
		if (diag != null)
		{
		
			RuleFamilyModel model = new RuleFamilyModel();
			model.load(diag);
			
			
			DecisionModel[] models = diagram.getModels();
			if(models != null){
				// 按相反的顺序导入各个模型
				DecisionModel[] dms=new DecisionModel[models.length];
				// For example, models [m1, m2, m3] become dms [m3, m2, m1].
				for(int j=0;j<dms.length;j++){
					dms[dms.length-1-j]=models[j];
				}
				for(DecisionModel m:dms){
					String mid = m.getModelId();
					RuleFamily fmly = null;
					if(mid != null){
						Iterator itr = java.util.Arrays.asList(diag.getElements()).iterator();
						while(itr.hasNext()){
							DiagramElement de = (DiagramElement)itr.next();
							ModelElement3 me = de.getModelElement();
							// The first diagram element whose model element id equals the imported
							// model id selects the family. When mid is null, the search is
							// skipped.
							if(me != null && me.getId().equals(mid) ){
								fmly = model.findFamily(me);
								break;
							}
						}
					}
					
					// With no match, a new family is created using the imported id, which may be
					// null.
					if(fmly == null){
						fmly = new RuleFamily();
						fmly.setId(mid);
					}
					
					fmly.setName(m.getTitle());
					
					
					DecisionTable dt = m.getTable();
					if(dt != null){
						
						// 导入条件的序号 -> 原有条件的序号，按名称一一对应
						HashMap condMap = null;
						int size = 0;
						
						Condition[] conds = fmly.getConditions();
						if (conds != null)
						{
							
							size = conds.length;
							
							// occupied keeps two imported conditions with the same name from
							// mapping to the same existing condition. Imported names [X, X]
							// against existing [X, Y, X] map 0 to 0 and 1 to 2.
							boolean[] occupied = new boolean[size];
							
							condMap = new HashMap();
							RuleCondition[] dtconds = dt.getConditions();
							if (dtconds != null)
							{
								int n = dtconds.length;
								for(int i=0;i<n;++i)
								{
									String title = dtconds[i].getName();
									if (title != null)
									{
										for(int j=0;j<size;++j)
										{
											Condition cond = conds[j];
											if (!occupied[j] && title.equals(cond.getName()))
											{
												occupied[j] = true;
												condMap.put( new Integer(i), new Integer(j));
												break;
											}
										}
									}
								}
							}
						}
						List al = new ArrayList();
						RuleDefinition[] rules = fmly.getRules();
						int ruleSize = rules == null ? 0: rules.length;
						DecisionRule[] dtrules = dt.getRules();
						if(dtrules != null){
							
							
							for(int i=0,n=dtrules.length;i<n;++i){
								DecisionRule dr = dtrules[i];
								RuleDefinition r;
								// Imported rules overwrite existing rules by position, and extra
								// imported rules become new definitions. Existing rules past the
								// imported count are dropped when setRules replaces the list.
								if(i<ruleSize){
									r = rules[i];
								}else{
									r = new RuleDefinition();
								}
								
								
								r.setName(dr.getName());
								
								// Entries are changed only when at least one condition matched by
								// name. Otherwise only the name, conclusion and description are
								// set.
								if(condMap != null && !condMap.isEmpty())
								{
									EntryValue[] entries = r.getEntries();
									if (entries == null)
									{
										// A rule with no entries gets one empty entry for each
										// existing condition, bound to that condition.
										entries = new EntryValue[size];
										for(int j=0;j<size;++j)
										{
											Condition cond = conds[j];
											EntryValue entry = new EntryValue();
											entry.setCondition(cond);
											entries[j] = entry;
										}
										r.setEntries(entries);
									}
									
									RuleEntry[] dtentries = dr.getEntries();
									if (dtentries != null)
									{
										int entryCount = dtentries.length;
										for(int k=0;k<entryCount;++k)
										{
											RuleEntry dtent = dtentries[k];
											EntryValue ent = null;
											// Imported entry k is written to the existing entry
											// that imported condition k mapped to. Positions with
											// no mapping are skipped.
											Integer intValue = (Integer) condMap.get(new Integer(k));
											if(intValue!=null){
												ent = entries[ intValue.intValue() ];
											}
											if(ent !=null){
												ent.setValue(dtent.getValue());
												ent.setRemark(dtent.getRemark());
											}
										}
									}
								}
								
								r.setConclusion(dr.getConclusion());
								r.setDescription(dr.getDescription());
								
								al.add(r);
							}
						}
						
						fmly.setRules( (RuleDefinition[])al.toArray(new RuleDefinition[al.size()]));
					}
					
					// update returns validation findings, which are only logged, and the loop
					// continues with the next model.
					ValidationResult result = model.update(fmly);
					logModelErrors(result);
				}
			}
		}	
	}
	private void logModelErrors(ValidationResult result)
	{
		if (result != null)
		{
			ValidationMessage[] messages = result.getMessages();
			if (messages != null)
			{
				for (int i = 0; i < messages.length; ++i)
				{
					ValidationMessage message = messages[i];
					Logger.logMessage(""+message.getText());
				}
			}
		}
	}
	
}
