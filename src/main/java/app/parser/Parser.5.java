package app.parser;

import app.lexer2.NodeInfo;
import java.util.Vector;

/**
 * Lookahead routines keep their state in lookaheadStart, lastPos and failures. Every routine reads
 * and moves lookaheadStart, so a routine that tries several alternatives must save the position
 * first and put it back before each later attempt.
 */
public class Parser implements Grammar, ParseListener
{
	/**
	 * Not read or changed by any routine shown here.
	 */
	private int depth = 0;
	private int failures = 0;
	private NodeInfo lookaheadStart;
	private NodeInfo lastPos;
	/**
	 * Holds 108 ints. A routine that indexes it must stay within 0..107.
	 */
	private final int[] lookaheadChoices = new int[108];

	/**
	 * Raw Vector, so its elements come back as Object and need a cast when read.
	 */
	private Vector expectedEntries = new Vector<>();
	private int[] expectedEntry;

	// Lookahead routines: each one stops with false as soon as the scan has reached
	// the last lookahead position with no lookahead left (failures == 0).
	private final boolean parseTerm()
	{
		// Saved so that scanTermTail starts from the same position parseRepeat started from, not
		// from wherever parseRepeat stopped.
		NodeInfo enterPos = lookaheadStart;
		// A true result from any sub-routine is passed straight up, so true ends the whole chain
		// of callers at once.
		if (parseRepeat())
		{
			lookaheadStart = enterPos;
			if (scanTermTail()) return true;
			// Both branches end in false. The check only marks the point where the scan reached
			// lastPos with no lookahead left.
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseRepeat()
	{
		// If this returns true, the routine returns true without running the loop below.
		if (scanRepeatItem()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// The loop runs while failures is nonzero or the scan has not reached lastPos. It leaves
		// once both failures is 0 and lookaheadStart equals lastPos, or when an inner return is
		// hit.
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (scanRepeatItem())
			{
				// Rewinds to the position saved at the top of this pass, so the separator scan
				// starts where the item scan started.
				lookaheadStart = enterPos;
				do
				{
					NodeInfo itemPos = lookaheadStart;
					if (scanRepeatSeparator())
					{
						lookaheadStart = itemPos;
						// A matched separator ends the routine with false after the position is
						// rewound. Both loops therefore end after at most one separator.
						return false;
					}
				} while (failures != 0 || lookaheadStart != lastPos);
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseFactor()
	{
		// Returns the same results as parseNumber, which scans the same token kind 29.
		if (scanToken(29)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseUnary2()
	{
		// The result of parseFactor is used only to decide whether to rewind. The two scans below
		// run from enterPos either way, unless the stop check fires.
		NodeInfo enterPos = lookaheadStart;
		if (parseFactor())
		{
			// Rewinds only when parseFactor returns true. On false the position is left where
			// parseFactor stopped.
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		// The alternatives are tried in this order, and the first one that returns true ends the
		// routine.
		if (scanUnaryOperand()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseGroupEnd()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSuffix()
	{
		if (parseUnary2()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// Same loop shape as parseRepeat, with one level of nesting: the first scanSuffixItem that
		// returns true ends the routine with false.
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (scanSuffixItem())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseAtom()
	{
		if (parseArgs()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// Saved after parseArgs has run, so the rewind below goes back to the position after
		// parseArgs, not the routine's entry position.
		NodeInfo enterPos = lookaheadStart;
		if (scanAtomTail())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOperand2()
	{
		if (parseTerm()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBinding()
	{
		// Token kind 83 is tried before scanListItem. Swapping them changes which one runs first
		// when both could succeed.
		if (scanToken(83)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanListItem()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCall()
	{
		// Token kind 76 first, then parseSuffix, then kind 77. parseArgs has the same shape, with
		// parseSlot in the middle.
		if (scanToken(76)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// Saved after the token scan, so parseSuffix's effect on the position is undone before the
		// closing token is scanned.
		NodeInfo enterPos = lookaheadStart;
		if (parseSuffix())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(77)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLiteral2()
	{
		if (scanToken(82)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseIdentifier()
	{
		if (scanToken(57)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseKeyword()
	{
		if (scanToken(46)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseStatement2()
	{
		// Token kind 42 is also the first alternative in parseExpression and the only one in
		// parseStar.
		if (scanToken(42)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanStatementBody()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		// parseAtom runs only if parseOperand2 returns true, and it starts from the restored
		// position.
		if (parseOperand2())
		{
			lookaheadStart = enterPos;
			if (parseAtom()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBlock2()
	{
		// Token kind 73 is also scanned by parseGroupEnd, parseNewline and parseSection.
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseCall()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (scanBlockItem())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseExpression()
	{
		if (scanToken(42)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanExpressionOperand()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseTerm()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseAssignment()
	{
		// Both parts must start at the same position. parseStatement2 runs only if parseExpression
		// returns true.
		NodeInfo enterPos = lookaheadStart;
		if (parseExpression())
		{
			lookaheadStart = enterPos;
			if (parseStatement2()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLabel()
	{
		if (scanLabel()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	/**
	 * Same body as parseFactor. Keep the two in step if token kind 29 changes.
	 */
	private final boolean parseNumber()
	{
		if (scanToken(29)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseList()
	{
		if (scanListItem()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// The loop tries parseBinding from the current position, rewinds on true and returns
		// false. Otherwise it repeats until the stop condition holds.
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseBinding())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseSlot()
	{
		if (parseList()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOpenToken()
	{
		if (scanToken(47)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseArguments()
	{
		// Each step of the chain below runs only if the step before it returned true, and every
		// step restarts at this one saved position. For example, scanArgumentTail is reached only
		// after seven earlier routines each returned true from enterPos.
		NodeInfo enterPos = lookaheadStart;
		if (parseOpenToken())
		{
			lookaheadStart = enterPos;
			if (parseKeyword())
			{
				lookaheadStart = enterPos;
				if (scanArgumentPrefix())
				{
					lookaheadStart = enterPos;
					if (scanArgumentName())
					{
						lookaheadStart = enterPos;
						if (scanArgumentValue())
						{
							lookaheadStart = enterPos;
							if (scanArgumentList())
							{
								lookaheadStart = enterPos;
								if (scanArgumentGroup())
								{
									lookaheadStart = enterPos;
									if (scanArgumentOption())
									{
										lookaheadStart = enterPos;
										// Only the last link of the chain can make this routine
										// return true.
										if (scanArgumentTail()) return true;
										if (failures == 0 && lookaheadStart == lastPos) return false;
									}
									else if (failures == 0 && lookaheadStart == lastPos) return false;
								}
								else if (failures == 0 && lookaheadStart == lastPos) return false;
							}
							else if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	/**
	 * The outer loop retries parseArguments until it returns true or the stop condition holds.
	 */
	private final boolean parseProgram()
	{
		do
		{
			// Saved on each pass, because a failed parseArguments may leave the position moved.
			NodeInfo enterPos = lookaheadStart;
			if (parseArguments())
			{
				lookaheadStart = enterPos;
				if (scanDottedHead()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				if (parseBlock2()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				// A second save point, taken after parseBlock2. The scanProgramItem attempt is
				// rewound to here and not to enterPos.
				NodeInfo itemPos = lookaheadStart;
				if (scanProgramItem())
				{
					lookaheadStart = itemPos;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
				// A third save point, taken after the scanProgramItem step, for the parseLabel and
				// parseLiteral2 pair.
				NodeInfo labelPos = lookaheadStart;
				if (parseLabel())
				{
					lookaheadStart = labelPos;
					if (parseLiteral2()) return true;
					if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseArgs()
	{
		if (scanToken(76)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		NodeInfo enterPos = lookaheadStart;
		if (parseSlot())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(77)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOperator2()
	{
		// Tries token kind 78 and then 79. parseDot accepts only 78.
		if (scanToken(78)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(79)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseComma()
	{
		if (scanToken(50)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDot()
	{
		if (scanToken(78)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSemicolon2()
	{
		if (scanToken(43)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCondition2()
	{
		if (scanToken(85)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseCompare()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSymbol()
	{
		// Tries token kind 80 and then 81. parseBrackets scans these same kinds around a list
		// item.
		if (scanToken(80)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(81)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseColon()
	{
		if (scanToken(28)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseQuote()
	{
		if (scanListItem()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseTail()
	{
		if (scanToken(83)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (parseChoice()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseModifier()
	{
		NodeInfo enterPos = lookaheadStart;
		// parseColon runs only after parseAt returns true, from the restored position.
		if (parseAt())
		{
			lookaheadStart = enterPos;
			if (parseColon()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseAt()
	{
		if (scanToken(58)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDoubleOp()
	{
		if (parseOperator2()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBang()
	{
		// Same token kind 45 as parseEquals. The two routines return the same results.
		if (scanToken(45)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCompare()
	{
		// parseQuote runs only if parseDoubleOp returns true, and it starts from enterPos.
		NodeInfo enterPos = lookaheadStart;
		if (parseDoubleOp())
		{
			lookaheadStart = enterPos;
			if (parseQuote()) return true;
			if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseHash()
	{
		if (parseSemicolon2()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseMarker()
	{
		if (parseFlags()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSpacer()
	{
		if (parseModifier()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parsePipe()
	{
		if (scanToken(72)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseGroupEnd()
	{
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// Same loop pattern as parseBlock2's tail, here over parseSymbol.
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseSymbol())
			{
				lookaheadStart = enterPos;
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseSlash()
	{
		if (scanToken(71)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseCaret()
	{
		if (scanToken(63)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseTilde()
	{
		if (scanToken(69)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseStar()
	{
		if (scanToken(42)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseFlags()
	{
		// A six-step chain where each step restarts at enterPos. parseHash is reached only after
		// five earlier routines each return true.
		NodeInfo enterPos = lookaheadStart;
		if (parsePlus())
		{
			lookaheadStart = enterPos;
			if (parseTilde())
			{
				lookaheadStart = enterPos;
				if (parseSlash())
				{
					lookaheadStart = enterPos;
					if (parsePipe())
					{
						lookaheadStart = enterPos;
						if (parseSpacer())
						{
							lookaheadStart = enterPos;
							if (parseHash()) return true;
							if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parsePlus()
	{
		if (scanToken(65)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseMinus()
	{
		// Same token kind 46 as parseKeyword and parseBackslash.
		if (scanToken(46)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseChoice()
	{
		if (parseGroupEnd()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// Saved after parseGroupEnd has run. A true parseCondition2 only rewinds the position, and
		// the routine still returns false.
		NodeInfo enterPos = lookaheadStart;
		if (parseCondition2())
		{
			lookaheadStart = enterPos;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseFinish()
	{
		if (parseArgs()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseNewline()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseEquals()
	{
		if (scanToken(45)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseQuestion()
	{
		if (scanToken(51)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBrackets()
	{
		// Tries three alternatives in order: token kind 80, a list item, then token kind 81.
		if (scanToken(80)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanListItem()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(81)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseOpenParen()
	{
		if (scanToken(47)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseGroup()
	{
		// A six-step chain from one saved position, ending in scanGroupTail, with the same shape
		// as parseArguments.
		NodeInfo enterPos = lookaheadStart;
		if (parseOpenParen())
		{
			lookaheadStart = enterPos;
			if (parseMinus())
			{
				lookaheadStart = enterPos;
				if (parseBang())
				{
					lookaheadStart = enterPos;
					if (parseComma())
					{
						lookaheadStart = enterPos;
						if (parseNumber())
						{
							lookaheadStart = enterPos;
							if (parseIdentifier())
							{
								lookaheadStart = enterPos;
								if (scanGroupTail()) return true;
								if (failures == 0 && lookaheadStart == lastPos) return false;
							}
							else if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDollar()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		// parseDollar and parseSub both reach parseAssignment. Changing parseAssignment changes
		// both.
		if (parseAssignment()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseRepetition()
	{
		// Three levels of retry. The outer loop retries parseGroup. After it returns true, two
		// single alternatives are tried, then the inner loop retries parseTail.
		do
		{
			NodeInfo enterPos = lookaheadStart;
			if (parseGroup())
			{
				lookaheadStart = enterPos;
				if (scanUnaryOperand()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				if (parseChoice()) return true;
				if (failures == 0 && lookaheadStart == lastPos) return false;
				do
				{
					// Inner save point. After a true parseTail, token kind 82 is scanned from the
					// position parseTail started at.
					NodeInfo itemPos = lookaheadStart;
					if (parseTail())
					{
						lookaheadStart = itemPos;
						if (scanToken(82)) return true;
						if (failures == 0 && lookaheadStart == lastPos) return false;
						return false;
					}
				} while (failures != 0 || lookaheadStart != lastPos);
				return false;
			}
		} while (failures != 0 || lookaheadStart != lastPos);
		return false;
	}
		
	private final boolean parseUnderscore()
	{
		// Token kind 84 is the first alternative here and in parseSemi, parseNewline, parseDollar
		// and parseDotted.
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(51)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseAmp()
	{
		if (scanToken(54)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSemi()
	{
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(54)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseMixed()
	{
		// A six-step chain from one saved position, ending in parseFinish.
		NodeInfo enterPos = lookaheadStart;
		if (parseSemi())
		{
			lookaheadStart = enterPos;
			if (parseUnderscore())
			{
				lookaheadStart = enterPos;
				if (parseDollar())
				{
					lookaheadStart = enterPos;
					if (parseBrackets())
					{
						lookaheadStart = enterPos;
						if (parseNewline())
						{
							lookaheadStart = enterPos;
							if (parseFinish()) return true;
							if (failures == 0 && lookaheadStart == lastPos) return false;
						}
						else if (failures == 0 && lookaheadStart == lastPos) return false;
					}
					else if (failures == 0 && lookaheadStart == lastPos) return false;
				}
				else if (failures == 0 && lookaheadStart == lastPos) return false;
			}
			else if (failures == 0 && lookaheadStart == lastPos) return false;
		}
		else if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	/**
	 * Same body as parseDottedAlt. Keep the two in step when changing either.
	 */
	private final boolean parseDotted()
	{
		if (scanDottedHead()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(20)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseBackslash()
	{
		if (scanToken(46)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSpace()
	{
		if (scanStatementBody()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseReturn2()
	{
		if (scanToken(82)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseRun()
	{
		if (parseMixed()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLoop()
	{
		if (parseRepetition()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDottedAlt()
	{
		if (scanDottedHead()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(84)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanToken(20)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseDigit()
	{
		if (scanToken(99)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSection()
	{
		if (scanToken(73)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseSub()
	{
		if (parseAssignment()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseLoopAlt()
	{
		if (parseProgram()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseReference()
	{
		// Token kind 27 is tried before scanReferenceTarget.
		if (scanToken(27)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		if (scanReferenceTarget()) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
	private final boolean parseClose()
	{
		if (scanToken(47)) return true;
		if (failures == 0 && lookaheadStart == lastPos) return false;
		return false;
	}
		
}
