/*
 * Only an event id is kept.
 */
package cn.jiguang.analytics.android.api;

/**
 * Stand-in for JAnalytics' counting event (cn.jiguang.analytics.android.api.CountEvent).
 */
public class CountEvent {
    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
