// Stand-in for play-services-base's internal telemetry client (the tree calls it
// client.ApiClient; no public API): getService() gives the service proxy.
package client;

public class ApiClient {

    private final telemetry.ApiService service = new telemetry.ApiService();

    public telemetry.ApiService getService() {
        return service;
    }
}
