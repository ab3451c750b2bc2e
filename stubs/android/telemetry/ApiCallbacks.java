// Stand-in for play-services-base's internal telemetry client as the tree's merged code casts it
// (the tree calls it telemetry.ApiCallbacks; no public API).
package telemetry;

public class ApiCallbacks extends client.ApiClient {
}
