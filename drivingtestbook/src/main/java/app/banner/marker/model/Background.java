package app.banner.marker.model;

/**
 * A marked day of the month calendar ("yyyy.M.d"), drawn on a filled circle.
 */
public class Background {
    /**
     * The date must equal MarkerView's "yyyy.M.d" text for the number to turn white.
     */
    public String date;

    public Background(String date) {
        this.date = date;
    }
}
