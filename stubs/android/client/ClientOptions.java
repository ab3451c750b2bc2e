// Stand-in for play-services-base's internal telemetry client options (the tree calls it
// client.ClientOptions; the class has no public API).
package client;

public class ClientOptions {
}
