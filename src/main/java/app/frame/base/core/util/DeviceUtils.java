package app.frame.base.core.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备网络信息.
 */
public class DeviceUtils {

    /**
     * The device's IPv4 address on its active network interface (Wi-Fi or mobile), e.g.
     * "192.168.1.23"; "" when the device has no non-loopback IPv4 address.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the device has no interfaces, so null is
            // treated like an empty list.
            while (interfaces != null && interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first IPv4 address on the first interface that is up wins. When Wi-Fi
                    // and mobile are both up, interface order decides which is reported. IPv6
                    // addresses are skipped.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list interfaces is logged and then treated like having no address, so
            // the caller gets "".
            e.printStackTrace();
        }
        return "";
    }
}
