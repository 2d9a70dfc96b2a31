/*
 * Each create call stores a random UUID string against an entry holding the entrance and its ad
 * type, and returns that UUID. getEntrance reads the entrance back, and removeEntrance reads it
 * and drops the entry. The map is a plain HashMap owned by the single instance.
 */
package com.welsatra.card.vip.webbridge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Maps generated unique ad IDs to the entrance they were created for,
 * so the entrance can be looked up again by its ID.
 */
public class AdIdRegistry {
    /**
     * Returned by createId for any type other than the two known ones, and nothing is stored in
     * that case.
     */
    public static final String ERROR_ID = "ERROR_ID";
    /**
     * Returned by getEntrance and removeEntrance when no entry exists for the ID.
     */
    public static final String ERROR_ENTRANCE = "ERROR_ENTRANCE";

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and only once.
     */
    private static class SingletonHolder {
        static final AdIdRegistry INSTANCE = new AdIdRegistry();
    }

    public static AdIdRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class RequestEntry {
        public static final String TYPE_REWARD_VIDEO = "rewardVideo";
        public static final String TYPE_INTERSTITIAL = "interstitial";

        public RequestEntry(String entrance, String type) {
            this.entrance = entrance;
            this.type = type;
        }

        public String getEntrance() {
            return entrance;
        }

        public String getType() {
            return type;
        }

        public void setEntrance(String entrance) {
            this.entrance = entrance;
        }

        public void setType(String type) {
            this.type = type;
        }

        private String entrance;
        private String type;
    }

    private Map<String, RequestEntry> entries;

    private AdIdRegistry() {
        entries = new HashMap<>();
    }

    /**
     * Generates a unique ad ID for the reward AD's entranceId.
     *
     * @param entranceId The reward AD's entranceId
     * @return Unique Ad ID
     */
    public String createRewardVideoId(String entranceId) {
        String _id = UUID.randomUUID().toString();
        entries.put(_id, new RequestEntry(entranceId, RequestEntry.TYPE_REWARD_VIDEO));
        return _id;
    }

    public String createInterstitialId(String entranceId) {
        String _id = UUID.randomUUID().toString();
        entries.put(_id, new RequestEntry(entranceId, RequestEntry.TYPE_INTERSTITIAL));
        return _id;
    }

    public String createId(String entranceId, String type) {
        // A null type throws NullPointerException, as with any switch on a String.
        switch (type) {
            case RequestEntry.TYPE_INTERSTITIAL:
                return createInterstitialId(entranceId);

            case RequestEntry.TYPE_REWARD_VIDEO:
                return createRewardVideoId(entranceId);

            default:
                return ERROR_ID;
        }
    }

    public String getEntrance(String id) {
        RequestEntry entry = entries.get(id);
        // If the entry was created with a null entrance, null is returned rather than
        // ERROR_ENTRANCE.
        return null == entry ? ERROR_ENTRANCE : entry.getEntrance();
    }

    public String removeEntrance(String id) {
        // Because the entry is removed, a second call with the same ID returns ERROR_ENTRANCE.
        RequestEntry entry = entries.remove(id);
        return null == entry ? ERROR_ENTRANCE : entry.getEntrance();
    }
}
