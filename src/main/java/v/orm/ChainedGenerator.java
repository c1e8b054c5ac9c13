package v.orm;

import app.model.Item;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

/**
 * A generator that can be chained to create a series of code generators.
 */
public abstract class  ChainedGenerator {

    /**
     * The next generator in the chain
     */
    private ChainedGenerator nextGenerator = null;

    /**
     * Sets the next generator.
     * @param generator ChainedGenerator the next generator
     */
    public void setNextGenerator(final ChainedGenerator generator) {
        // Passing null ends the chain at this generator.
        this.nextGenerator = generator;
    }

    /**
     * Gets the next generator of the chain.
     * @return ChainedGenerator the next in the chain
     */
    protected ChainedGenerator getNextGenerator() {
        return this.nextGenerator;
    }

    /**
     * Generates code for the given item.
     *
     * @param project the generator settings
     * @param item the item to generate code for
     * @param factory the ORM adapter in use
     * @param dalOptions additional options
     * @param extendedOptions extended options
     */
    public abstract void generate(final GeneratorSettings project,
                                  final Item item, final OrmAdapter factory,
                                  final Placeholder dalOptions,
                                  final ExtendedOptions extendedOptions);

}
