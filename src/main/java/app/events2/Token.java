package app.events2;

public interface Token {

    public String firstMarker = "\0";
    public String secondMarker = "\u0001";

    public void execute();
}
