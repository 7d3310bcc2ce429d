/*
 * An immutable value that holds three consent flags, with equality, hashing and printing all based
 * on those three fields.
 */
package com.appodeal.ads.privacy;

public final class TcfData {

    public final boolean gdprApplies;
    public final boolean hasPurposeOneConsent;
    public final boolean ccpaOptOut;

    public TcfData(boolean gdprApplies, boolean hasPurposeOneConsent, boolean ccpaOptOut) {
        this.gdprApplies = gdprApplies;
        this.hasPurposeOneConsent = hasPurposeOneConsent;
        this.ccpaOptOut = ccpaOptOut;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. So with gdprApplies true the
        // first argument is 1231 * 31 = 38161, and the hash of ccpaOptOut is then added to the
        // combined value.
        int result = Y5.HashStep.c(Boolean.hashCode(gdprApplies) * 31, 31, hasPurposeOneConsent);
        return Boolean.hashCode(ccpaOptOut) + result;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares the same three flags that hashCode reads, one by one, after a quick
        // identity check.
        if (this == other) {
            return true;
        }
        if (!(other instanceof TcfData)) {
            return false;
        }
        TcfData data = (TcfData) other;
        if (gdprApplies != data.gdprApplies) {
            return false;
        }
        if (hasPurposeOneConsent != data.hasPurposeOneConsent) {
            return false;
        }
        return ccpaOptOut == data.ccpaOptOut;
    }

    @Override
    public final String toString() {
        return "TcfData(gdprApplies=" + gdprApplies + ", hasPurposeOneConsent=" + hasPurposeOneConsent + ", ccpaOptOut=" + ccpaOptOut + ")";
    }
}
