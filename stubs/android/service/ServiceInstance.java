// Stand-in for an SDK-internal service object the tree keeps in app.holder.ServiceHolder (the
// tree calls it service.ServiceInstance; its SDK class is not served and no member is used).
package service;

public class ServiceInstance {
}
