package app.model;

/**
 * An element with up to 36 compartments, each a link to what it holds (null where a compartment
 * is empty): a report follows each of them.
 */
public interface CompartmentHolder extends ModelElement3 {

    LinkElement getFirstCompartment();

    LinkElement getSecondCompartment();

    LinkElement getThirdCompartment();

    LinkElement getFourthCompartment();

    LinkElement getFifthCompartment();

    LinkElement getSixthCompartment();

    LinkElement getSeventhCompartment();

    LinkElement getEighthCompartment();

    LinkElement getNinthCompartment();

    LinkElement getTenthCompartment();

    LinkElement getEleventhCompartment();

    LinkElement getTwelfthCompartment();

    LinkElement getThirteenthCompartment();

    LinkElement getFourteenthCompartment();

    LinkElement getFifteenthCompartment();

    LinkElement getSixteenthCompartment();

    LinkElement getSeventeenthCompartment();

    LinkElement getEighteenthCompartment();

    LinkElement getNineteenthCompartment();

    LinkElement getTwentiethCompartment();

    LinkElement getTwentyFirstCompartment();

    LinkElement getTwentySecondCompartment();

    LinkElement getTwentyThirdCompartment();

    LinkElement getTwentyFourthCompartment();

    LinkElement getTwentyFifthCompartment();

    LinkElement getTwentySixthCompartment();

    LinkElement getTwentySeventhCompartment();

    LinkElement getTwentyEighthCompartment();

    LinkElement getTwentyNinthCompartment();

    LinkElement getThirtiethCompartment();

    LinkElement getThirtyFirstCompartment();

    LinkElement getThirtySecondCompartment();

    LinkElement getThirtyThirdCompartment();

    LinkElement getThirtyFourthCompartment();

    LinkElement getThirtyFifthCompartment();

    LinkElement getThirtySixthCompartment();
}
