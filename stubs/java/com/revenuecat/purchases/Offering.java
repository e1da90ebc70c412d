package com.revenuecat.purchases;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for a RevenueCat offering (see Purchases): its packages and the metadata set for it
 * in the store.
 */
public final class Offering {

    private final Map<String, Object> metadata;
    private final List<Package> availablePackages;

    Offering(Map<String, Object> metadata, List<Package> availablePackages) {
        this.metadata = metadata;
        this.availablePackages = availablePackages;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    /** The metadata value under key when it is a string, otherwise defaultValue. */
    public String getMetadataString(String key, String defaultValue) {
        Object value = metadata.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
