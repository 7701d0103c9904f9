package uptime;

import clock.ClockProvider;

public final class UptimeClocks {
    // Delays are measured on the time since boot, which a change of the wall clock leaves alone.
    public static final ClockProvider uptimeClock = new ClockProvider(1);
}
