// Stand-in for play-services-base's internal telemetry service proxy (the tree calls it
// telemetry.ApiService; no public API).
package telemetry;

public class ApiService extends binder.ApiTransport {
}
