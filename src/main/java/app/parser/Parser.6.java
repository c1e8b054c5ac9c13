package app.parser;

import app.lexer2.NodeInfo;

// One section of the Parser class: the lookahead scan routines for the grammar's
// alternatives, options, repeats, terms and atoms. Each routine tries tokens or
// rules at the scan position and restores that position before trying the next
// alternative.
public class Parser implements Grammar, ParseListener
{
    /**
     * nextToken is public, so code outside this class can read and replace it.
     */
    public NodeInfo nextToken;
    private int depth;
    /**
     * lookaheadStart is the current scan position. Sequences save it and restore it between steps.
     */
    private NodeInfo lookaheadStart;
    /**
     * lastPos is the limit of the scan. When lookaheadStart reaches it with failures at zero,
     * scanning stops with false.
     */
    private NodeInfo lastPos;
    /**
     * When failures is nonzero, the early-exit test never stops the scan, and the loops keep
     * iterating.
     */
    private int failures;

    public boolean debug = false;
    /**
     * semanticLookahead holds the result of the most recent predicate call in tryAssignment.
     */
    private boolean semanticLookahead;

    /**
     * Alternatives are tried in order: token 76, scanAlt23, then token 77.
     */
    private final boolean tryAlternative() {
        if (scanToken(76)) {
            return true;
        }
        // This early-exit test recurs after every alternative in this section. When failures is
        // zero and lookaheadStart has reached lastPos, the scan stops with false and no further
        // alternative is tried. Otherwise the next alternative runs from the same position. A true
        // from any alternative is passed straight up to the caller.
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt23()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * Three single-token alternatives are tried in order: tokens 51, 84 and 73.
     */
    private final boolean tryChoice() {
        if (scanToken(51)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(84)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(73)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryGroup() {
        if (tryRuleBody()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryOption() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRepeat() {
        if (scanToken(54)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLookahead() {
        if (scanToken(98)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryNegation() {
        // save records the scan position so each step of a sequence starts from it. Before the
        // next step, lookaheadStart is reset to save, so the second step sees the same starting
        // position as the first. The same pattern is used in every sequence routine below.
        NodeInfo save = this.lookaheadStart;
        if (tryLookahead()) {
            this.lookaheadStart = save;
            if (parseDigit()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPrimary() {
        if (parseFlags()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryExpression() {
        // This is a seven-step sequence: tryPrimary, tryRepeat, tryChoice, tryAlternative,
        // parseSub, parseDottedAlt, then parseSpace. Each step runs only if the one before it
        // returned true, and lookaheadStart is reset to save before each step. A false step is
        // followed by the stop test, and either branch of that test ends in false. So true is
        // returned only when all seven steps return true.
        NodeInfo save = this.lookaheadStart;
        if (tryPrimary()) {
            this.lookaheadStart = save;
            if (tryRepeat()) {
                this.lookaheadStart = save;
                if (tryChoice()) {
                    this.lookaheadStart = save;
                    if (tryAlternative()) {
                        this.lookaheadStart = save;
                        if (parseSub()) {
                            this.lookaheadStart = save;
                            if (parseDottedAlt()) {
                                this.lookaheadStart = save;
                                if (parseSpace()) {
                                    return true;
                                }
                                if (failures == 0 && this.lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryIdentifier() {
        if (scanRuleB()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryOperator() {
        if (scanToken(29)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLiteral() {
        if (scanToken(88)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * Three semantic predicates are tried in order. isListStart, isSpecialListStart and
     * hasTerminatorAhead each decide whether their branch is scanned at all. When a predicate is
     * false, or its branch returns true, control falls to the next predicate after lookaheadStart
     * is restored to save. Only the final parseLoop then parseReturn2 sequence can return true
     * here.
     */
    private final boolean tryAssignment() {
        NodeInfo save = this.lookaheadStart;
        // debug is set to true only for the duration of the predicate call and cleared right
        // after. Any code that reads debug therefore sees it set only while a predicate runs. Keep
        // the set and clear paired around each predicate.
        debug = true;
        semanticLookahead = isListStart();
        debug = false;
        // The branch is entered only when the predicate held and tryIdentifier returned false. If
        // the stop condition does not hold, the method falls out to the final return false without
        // trying the later predicates.
        if (semanticLookahead && !tryIdentifier()) {
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else {
            this.lookaheadStart = save;
            debug = true;
            semanticLookahead = isSpecialListStart();
            debug = false;
            if (semanticLookahead && !tryGroup()) {
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else {
                this.lookaheadStart = save;
                debug = true;
                semanticLookahead = hasTerminatorAhead();
                debug = false;
                if (semanticLookahead && !parseLoopAlt()) {
                    if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else {
                    this.lookaheadStart = save;
                    if (parseLoop()) {
                        this.lookaheadStart = save;
                        if (parseReturn2()) {
                            return true;
                        }
                        if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Token 76 is tried first, then scanAlt46. tryName has the same alternatives in the same
     * order.
     */
    private final boolean tryCall() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt46()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean trySuffix() {
        if (tryExpression()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        // This loop repeats parseRun while failures is nonzero or lookaheadStart differs from
        // lastPos. A true from parseRun restores the position and ends the method with false. The
        // loop exits on its own only when failures is zero and lookaheadStart equals lastPos,
        // which is the same stop condition used elsewhere.
        do {
            NodeInfo save = this.lookaheadStart;
            if (parseRun()) {
                this.lookaheadStart = save;
                return false;
            }
        } while (failures != 0 || this.lookaheadStart != lastPos);
        return false;
    }

    private final boolean tryBracket() {
        if (scanToken(89)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * The order is fixed: token 76, scanAlt50, token 77, then tryAtom. An earlier alternative that
     * returns true hides the later ones.
     */
    private final boolean tryTerm() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt50()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (tryAtom()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryStatement() {
        if (tryAssignment()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBlank() {
        if (scanToken(63)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * This routine differs from tryTerm only in its last alternative, which is tryDisjunct here
     * instead of tryAtom.
     */
    private final boolean tryFactor() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt50()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryUnary() {
        // tryFactor and tryTerm share their first three alternatives: token 76, scanAlt50 and
        // token 77. They differ only in the fourth, which is tryDisjunct in tryFactor and tryAtom
        // in tryTerm.
        NodeInfo save = this.lookaheadStart;
        if (tryFactor()) {
            this.lookaheadStart = save;
            if (tryTerm()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryKeyword() {
        if (scanToken(13)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * The order is token 39, then token 73, then the optional parseReference, then token 78, and
     * finally the statement loop.
     */
    private final boolean tryBody() {
        if (scanToken(39)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(73)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        // parseReference acts as an optional step. On true, the position is restored and the scan
        // goes on to token 78. On false, the scan goes on to token 78 as well, unless the stop
        // condition holds.
        NodeInfo save = this.lookaheadStart;
        if (parseReference()) {
            this.lookaheadStart = save;
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(78)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        // The statement loop calls tryStatement repeatedly. Once a call returns true, the position
        // is restored and token 79 is scanned, and whatever that scan yields, the method returns.
        // A false from tryStatement keeps the loop going only while failures is nonzero or
        // lookaheadStart differs from lastPos.
        do {
            NodeInfo save1 = this.lookaheadStart;
            if (tryStatement()) {
                this.lookaheadStart = save1;
                if (scanToken(79)) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
                return false;
            }
        } while (failures != 0 || this.lookaheadStart != lastPos);
        return false;
    }

    /**
     * Alternatives are tried in order: token 76, scanAlt27, then token 80. tryPair uses the same
     * three and adds token 81 at the end.
     */
    private final boolean tryArgument() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt27()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(80)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPostfix() {
        if (trySuffix()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        // tryNegation is an optional step. Even when it returns true, the position is restored and
        // the method still returns false.
        NodeInfo save = this.lookaheadStart;
        if (tryNegation()) {
            this.lookaheadStart = save;
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryComma() {
        if (scanToken(50)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryColon() {
        if (scanToken(45)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDeclaration() {
        // This sequence runs tryComma, tryKeyword, tryOperator, parseClose, parseBackslash,
        // parseEquals, then parseCaret, all from the same saved position. It returns true only if
        // every step does.
        NodeInfo save = this.lookaheadStart;
        if (tryComma()) {
            this.lookaheadStart = save;
            if (tryKeyword()) {
                this.lookaheadStart = save;
                if (tryOperator()) {
                    this.lookaheadStart = save;
                    if (parseClose()) {
                        this.lookaheadStart = save;
                        if (parseBackslash()) {
                            this.lookaheadStart = save;
                            if (parseEquals()) {
                                this.lookaheadStart = save;
                                if (parseCaret()) {
                                    return true;
                                }
                                if (failures == 0 && this.lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * The first three alternatives are token 76, scanAlt27 and token 77.
     */
    private final boolean tryMember() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt27()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(77)) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        // The first three alternatives are single scans. After them comes a sequence of eight
        // steps, all started from save. The sequence returns true only when parseMarker, its last
        // step, is reached and returns true.
        NodeInfo save = this.lookaheadStart;
        if (tryBracket()) {
            this.lookaheadStart = save;
            if (tryLiteral()) {
                this.lookaheadStart = save;
                if (tryOption()) {
                    this.lookaheadStart = save;
                    if (parseSection()) {
                        this.lookaheadStart = save;
                        if (parseUnderscore()) {
                            this.lookaheadStart = save;
                            if (parseQuestion()) {
                                this.lookaheadStart = save;
                                if (parseStar()) {
                                    this.lookaheadStart = save;
                                    if (parseMarker()) {
                                        return true;
                                    }
                                    if (failures == 0 && this.lookaheadStart == lastPos) {
                                        return false;
                                    }
                                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                    return false;
                                }
                            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                                return false;
                            }
                        } else if (failures == 0 && this.lookaheadStart == lastPos) {
                            return false;
                        }
                    } else if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRuleBody() {
        // This loop follows the same shape as the one in tryBody. A true from tryDeclaration leads
        // to exactly one tryBody attempt from the saved position, and the method returns after it.
        // tryGroup and tryList both delegate here, so a change to this loop affects both.
        do {
            NodeInfo save = this.lookaheadStart;
            if (tryDeclaration()) {
                this.lookaheadStart = save;
                if (tryBody()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
                return false;
            }
        } while (failures != 0 || this.lookaheadStart != lastPos);
        return false;
    }

    private final boolean tryPair() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt27()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(80)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanToken(81)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryName() {
        if (scanToken(76)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt46()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryValue() {
        // This sequence runs tryName, tryPair, then tryMember, and it returns true only if
        // tryMember does.
        NodeInfo save = this.lookaheadStart;
        if (tryName()) {
            this.lookaheadStart = save;
            if (tryPair()) {
                this.lookaheadStart = save;
                if (tryMember()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryExpr() {
        if (tryValue()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean trySemicolon() {
        if (scanToken(88)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDot() {
        if (scanToken(46)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTail() {
        if (tryPostfix()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPlus() {
        if (scanToken(107)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMinus() {
        if (scanToken(89)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAccess() {
        if (tryUnary()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryStar() {
        if (scanToken(101)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAtom() {
        // This sequence runs tryPrefix, tryAccess, then tryTail from a single saved position.
        NodeInfo save = this.lookaheadStart;
        if (tryPrefix()) {
            this.lookaheadStart = save;
            if (tryAccess()) {
                this.lookaheadStart = save;
                if (tryTail()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * The tryMinus then trySemicolon pair comes before the tryDisjunct alternative. A false from
     * tryMinus skips trySemicolon entirely.
     */
    private final boolean tryPrefix() {
        NodeInfo save = this.lookaheadStart;
        if (tryMinus()) {
            this.lookaheadStart = save;
            if (trySemicolon()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryEquals() {
        if (scanToken(103)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryArrow() {
        if (scanToken(110)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBang() {
        if (scanToken(47)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryHash() {
        if (scanToken(100)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * Token 99 is tried first, then trySuffix as the fallback. tryCast has the same shape with
     * token 98.
     */
    private final boolean trySlash() {
        if (scanToken(99)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (trySuffix()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPipe() {
        if (scanToken(82)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryCaret() {
        if (scanToken(94)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * The tryHash then tryStar pair is tried first. scanRuleS is the fallback alternative.
     */
    private final boolean tryTilde() {
        NodeInfo save = this.lookaheadStart;
        if (tryHash()) {
            this.lookaheadStart = save;
            if (tryStar()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanRuleS()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAt() {
        if (scanToken(102)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryQuestion() {
        if (parseRepetition()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAmp() {
        if (scanToken(109)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryPercent() {
        // The tryAt, tryEquals, tryPlus sequence is tried first, and tryDisjunct is the fallback.
        NodeInfo save = this.lookaheadStart;
        if (tryAt()) {
            this.lookaheadStart = save;
            if (tryEquals()) {
                this.lookaheadStart = save;
                if (tryPlus()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRange() {
        if (parseProgram()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryCast() {
        if (scanToken(98)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (trySuffix()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBrace() {
        if (scanToken(93)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryBracketEnd() {
        if (scanToken(29)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDigits() {
        if (scanAlt69()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTerminal() {
        if (scanToken(101)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLessThan() {
        if (scanToken(108)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    /**
     * Token 35 is tried first, then scanAlt25.
     */
    private final boolean tryGreedy() {
        if (scanToken(35)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        if (scanAlt25()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryExact() {
        if (tryAtom()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryGreater() {
        // The tryLessThan, tryAmp, tryArrow sequence is tried first, and scanRuleX is the
        // fallback.
        NodeInfo save = this.lookaheadStart;
        if (tryLessThan()) {
            this.lookaheadStart = save;
            if (tryAmp()) {
                this.lookaheadStart = save;
                if (tryArrow()) {
                    return true;
                }
                if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (scanRuleX()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryList() {
        if (tryRuleBody()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMark() {
        if (scanToken(86)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryMatchCase() {
        if (trySlash()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDefault() {
        if (scanToken(116)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryAlias() {
        if (tryCast()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryCapture() {
        if (scanToken(100)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryEnd() {
        if (scanRuleB()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryDisjunct() {
        // tryDisjunct and tryConjunct call each other. tryPrefix, tryPercent and tryFactor also
        // reach tryDisjunct. Reordering steps here changes which of these calls happen first.
        NodeInfo save = this.lookaheadStart;
        if (tryConjunct()) {
            this.lookaheadStart = save;
            if (tryAlias()) {
                this.lookaheadStart = save;
                if (tryMatchCase()) {
                    this.lookaheadStart = save;
                    if (tryExact()) {
                        return true;
                    }
                    if (failures == 0 && this.lookaheadStart == lastPos) {
                        return false;
                    }
                } else if (failures == 0 && this.lookaheadStart == lastPos) {
                    return false;
                }
            } else if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryConjunct() {
        // The tryCapture and tryTerminal pair is tried first. tryDisjunct runs only when that pair
        // does not return true and the stop condition does not hold.
        NodeInfo save = this.lookaheadStart;
        if (tryCapture()) {
            this.lookaheadStart = save;
            if (tryTerminal()) {
                return true;
            }
            if (failures == 0 && this.lookaheadStart == lastPos) {
                return false;
            }
        } else if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        if (tryDisjunct()) {
            return true;
        }
        if (failures == 0 && this.lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryHead() {
        if (scanToken(95)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryRest() {
        if (scanToken(87)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryLabel() {
        if (scanToken(13)) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }

    private final boolean tryTrailer() {
        if (scanAlt57()) {
            return true;
        }
        if (failures == 0 && lookaheadStart == lastPos) {
            return false;
        }
        return false;
    }
}
