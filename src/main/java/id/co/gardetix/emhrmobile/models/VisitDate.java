package id.co.gardetix.emhrmobile.models;

/**
 * Date header row of the visit and attendance lists.
 */
public class VisitDate extends ListItem {
    private final String date;

    public VisitDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
