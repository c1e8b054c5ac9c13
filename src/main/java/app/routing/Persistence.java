package app.routing;

/** An entry a node records: an amount, and the limit the amounts summed up to it must keep to. */
class Persistence {

    final int amount;
    final int limit;

    Persistence(int amount, int limit) {
        this.amount = amount;
        this.limit = limit;
    }
}
