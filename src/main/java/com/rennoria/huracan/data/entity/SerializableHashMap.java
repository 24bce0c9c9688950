/*
 * Wraps a String-to-String map in a Serializable holder; the setter stores the given reference, so
 * serialization succeeds only if that map's runtime type is serializable.
 */
package com.rennoria.huracan.data.entity;

import java.io.Serializable;
import java.util.Map;

public class SerializableHashMap implements Serializable {

    private Map<String, String> siftMap;

    public Map<String, String> getSiftMap() {
        return siftMap;
    }

    public void setSiftMap(Map<String, String> siftMap) {
        this.siftMap = siftMap;
    }
}
