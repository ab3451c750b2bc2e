// Stand-in for play-services-base's internal telemetry API definition holder (the tree calls it
// telemetry.ApiCommon; no public API). API names the API.
package telemetry;

public final class ApiCommon {

    public static final Object API = "ClientTelemetry.API";

    private ApiCommon() {}
}
