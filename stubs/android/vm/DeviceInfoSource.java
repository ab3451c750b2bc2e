// Stand-in for a MoEngage SDK-internal source of device info (the tree calls it
// vm.DeviceInfoSource). Not served.
package vm;

import me.DeviceInfo;

public interface DeviceInfoSource {

    DeviceInfo getDeviceInfo();
}
