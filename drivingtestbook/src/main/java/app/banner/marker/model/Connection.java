package app.banner.marker.model;

/**
 * A band joining two marked days ("yyyy.M.d") of the month calendar.
 */
public class Connection {
    /**
     * Each month draws only the bands whose two days both fall within it.
     */
    public String from;
    public String to;

    public Connection(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
