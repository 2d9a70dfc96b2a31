package com.obmero.ad;

import com.obmero.ad.model.AdStateMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Records the ad states posted on the EventBus, as AdService receives them. */
public class AdStates {
    public final List<Integer> states = new ArrayList<>();

    @Subscribe
    public void onState(AdStateMsg msg) {
        states.add(msg.getMsgType());
    }

    static AdStates register() {
        AdStates recorder = new AdStates();
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
