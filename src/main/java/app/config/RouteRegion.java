/*
 * Small value type that wraps an integer region code, with five shared constants, equality and
 * hashing by that code, and a short name for each code.
 */
package app.config;

import java.util.Arrays;

public final class RouteRegion {
    public static final RouteRegion DEFAULT = new RouteRegion(0);
    public static final RouteRegion CHINA = new RouteRegion(1);
    public static final RouteRegion GERMANY = new RouteRegion(2);
    public static final RouteRegion RUSSIA = new RouteRegion(3);
    public static final RouteRegion SINGAPORE = new RouteRegion(4);
    public final int regionCode;

    public RouteRegion(int regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class check plus equal codes makes new RouteRegion(1) equal to CHINA.
        if (o == null || RouteRegion.class != o.getClass()) {
            return false;
        }
        return this.regionCode == ((RouteRegion) o).regionCode;
    }

    public String getRouteName() {
        int i = this.regionCode;
        // Codes 1 to 4 give CN, DE, RU and SG; DEFAULT's 0 and every other code give UNKNOWN.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "UNKNOWN" : "SG" : "RU" : "DE" : "CN";
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.regionCode)});
    }
}
