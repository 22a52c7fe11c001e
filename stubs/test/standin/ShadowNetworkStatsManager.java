/*
 * Stand-in for the phone's network-statistics service, a device, as a Robolectric shadow of
 * NetworkStatsManager (named in robolectric.properties). It answers from the buckets added to it:
 * those of the asked network type that lie within the asked time range are summed and returned
 * through real NetworkStats objects, read through stand-ins of the service's session. As a
 * Robolectric plugin (META-INF/services) it also publishes the service before the application
 * starts, so that getSystemService(NETWORK_STATS_SERVICE) finds it, and forgets the buckets.
 */
package standin;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkTemplate;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@Implements(NetworkStatsManager.class)
public class ShadowNetworkStatsManager implements TestEnvironmentLifecyclePlugin {
    /** uid, network type, start, end, rx bytes, tx bytes */
    private static final List<long[]> BUCKETS = new ArrayList<>();

    public static void addBucket(int uid, int networkType, long start, long end, long rxBytes, long txBytes) {
        BUCKETS.add(new long[]{uid, networkType, start, end, rxBytes, txBytes});
    }

    /** Before each application starts: no buckets, and the service published. */
    @Override
    public void onSetupApplicationState() {
        BUCKETS.clear();
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                service(new android.net.NetworkStats(0, 0)));
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long startTime, long endTime) {
        NetworkStats stats = open(networkType, startTime, endTime);
        NetworkStats.Bucket bucket = ReflectionHelpers.callInstanceMethod(stats, "getDeviceSummaryForNetwork");
        stats.close();
        return bucket;
    }

    @Implementation
    protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
        NetworkStats stats = open(networkType, startTime, endTime);
        ReflectionHelpers.callInstanceMethod(stats, "startSummaryEnumeration");
        return stats;
    }

    private static NetworkStats open(int networkType, long startTime, long endTime) {
        android.net.NetworkStats summary = new android.net.NetworkStats(SystemClock.elapsedRealtime(), BUCKETS.size());
        for (long[] b : BUCKETS) {
            if (b[1] == networkType && b[2] >= startTime && b[3] <= endTime) {
                summary.insertEntry(new android.net.NetworkStats.Entry(android.net.NetworkStats.IFACE_ALL, (int) b[0],
                        android.net.NetworkStats.SET_DEFAULT, android.net.NetworkStats.TAG_NONE,
                        android.net.NetworkStats.METERED_YES, android.net.NetworkStats.ROAMING_NO,
                        android.net.NetworkStats.DEFAULT_NETWORK_YES, b[4], 0, b[5], 0, 0));
            }
        }
        return ReflectionHelpers.callConstructor(NetworkStats.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(NetworkTemplate.class, null),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(long.class, startTime),
                ClassParameter.from(long.class, endTime),
                ClassParameter.from(INetworkStatsService.class, service(summary)));
    }

    /** The service, whose sessions answer every summary with summary. */
    private static INetworkStatsService service(android.net.NetworkStats summary) {
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(
                INetworkStatsSession.class.getClassLoader(), new Class<?>[]{INetworkStatsSession.class},
                (proxy, method, args) -> method.getReturnType() == android.net.NetworkStats.class ? summary : null);
        return (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[]{INetworkStatsService.class},
                (proxy, method, args) -> method.getName().equals("openSessionForUsageStats") ? session : null);
    }
}
