package com.quadator.mobileads;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvono.AdMasterManager;
import com.galvono.AdUnitSetting;
import com.galvono.MopubAdTracker;
import com.quadator.common.AdapterConfiguration;
import com.quadator.common.DefaultAdapterClasses;
import com.quadator.common.Imod;
import com.quadator.network.Networking;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 广告竞价：把广告位的竞价配置和渠道竞价令牌发给竞价服务器，得到每个广告位胜出的渠道
 */
public class JDBiddingManager {

    public interface AuctionListener {
        void onAuctionSuccess(String placementId, JSONObject winner);

        void onAuctionFailed(String placementId, String reason);
    }

    private static final JDBiddingManager instance = new JDBiddingManager();

    public static JDBiddingManager getInstance() {
        return instance;
    }

    /**
     * 竞价该广告类型的广告位（placementId为null时为全部广告位）。有listener时回调出价最高的胜者；
     * 没有listener时，每个广告位的胜者排到该广告位首个广告单元瀑布流的最前面
     */
    public void startAuction(Context context, @Nullable final String placementId, final String adType, @Nullable final AuctionListener listener) {
        Map<String, JSONArray> configs = AdMasterManager.getBiddingConfigs().get(adType);
        JSONObject placements = new JSONObject();
        try {
            if (configs != null) {
                for (Map.Entry<String, JSONArray> entry : configs.entrySet()) {
                    if (placementId == null || placementId.equals(entry.getKey())) {
                        placements.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            if (placements.length() == 0) {
                if (listener != null) {
                    listener.onAuctionFailed(placementId, "no bidding config for " + adType);
                }
                return;
            }
            JSONObject tokens = new JSONObject();
            for (AdapterConfiguration configuration : Imod.getAdapterConfigurations().values()) {
                String token = configuration.getBiddingToken(context);
                if (token != null) {
                    tokens.put(configuration.getImodNetworkName(), token);
                }
            }
            JSONObject body = new JSONObject();
            body.put("cgi", MopubAdTracker.cgi);
            body.put("pn", context.getPackageName());
            body.put("puid", MopubAdTracker.puid);
            body.put("adType", adType);
            body.put("placements", placements);
            body.put("tokens", tokens);
            String url = AdMasterManager.getBiddingHost() + "/" + AdMasterManager.getApiVersion() + "/auction";
            Networking.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, url, body,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            onAuctionResponse(placementId, adType, response, listener);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            MopubAdTracker.logError("JDBiddingManager---auction error:" + error);
                            if (listener != null) {
                                listener.onAuctionFailed(placementId, String.valueOf(error));
                            }
                        }
                    }));
        } catch (Exception e) {
            MopubAdTracker.logError("JDBiddingManager---startAuction error:" + e);
            if (listener != null) {
                listener.onAuctionFailed(placementId, e.toString());
            }
        }
    }

    static void onAuctionResponse(String placementId, String adType, JSONObject response, @Nullable AuctionListener listener) {
        JSONObject winners = response.optBoolean("isSuccess") ? response.optJSONObject("data") : null;
        String bestPlacement = null;
        JSONObject best = null;
        if (winners != null) {
            Iterator<String> keys = winners.keys();
            while (keys.hasNext()) {
                String placement = keys.next();
                JSONObject winner = winners.optJSONObject(placement);
                if (winner == null) {
                    continue;
                }
                if (listener == null) {
                    applyWinner(placement, adType, winner);
                } else if (best == null || winner.optDouble("price") > best.optDouble("price")) {
                    best = winner;
                    bestPlacement = placement;
                }
            }
        }
        if (listener != null) {
            if (best != null) {
                listener.onAuctionSuccess(bestPlacement, best);
            } else {
                listener.onAuctionFailed(placementId, "no winner");
            }
        }
    }

    private static void applyWinner(String placementId, String adType, JSONObject winner) {
        Set<String> adUnitIds = AdMasterManager.getAdUnitsByPlacement().get(placementId);
        if (adUnitIds == null || adUnitIds.isEmpty()) {
            return;
        }
        AdUnitSetting setting = AdMasterManager.getAdUnits().get(adUnitIds.iterator().next());
        if (setting == null) {
            return;
        }
        try {
            String network = winner.optString("network");
            JSONObject data = new JSONObject();
            data.put("x-custom-event-class-name", DefaultAdapterClasses.getClassNameByNetwork(network, adType));
            data.put("x-custom-event-class-data", winner.optString("data"));
            data.put("x-networktype", network);
            // 尺寸沿用该广告单元自己的配置
            JSONObject own = setting.getItems().isEmpty() ? new JSONObject() : setting.getItems().get(0).getData();
            data.put("x-width", own.opt("x-width"));
            data.put("x-height", own.opt("x-height"));
            JSONObject placement = new JSONObject();
            placement.put("network", network);
            placement.put("placementData", data);
            placement.put("price", winner.optDouble("price"));
            setting.getPendingAds().clear();
            setting.getPendingAds().add(placement);
        } catch (Exception e) {
            MopubAdTracker.logError("JDBiddingManager---applyWinner error:" + e);
        }
    }
}
