// Plain stand-in for an app-events SDK feature (an analytics service): its on flag and its start.
package features;

public final class AnalyticsFeature {
    public static final AnalyticsFeature INSTANCE = new AnalyticsFeature();
    public static boolean enabled;

    public void start() {
    }
}
