package com.welsatra.card.vip.reactnative.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 记录 RN 通过 jumpApplink 打开过的链接，供 hasJump 查询。
 */
public class JumpRecorder {

    private final Set<String> jumped = Collections.synchronizedSet(new HashSet<>());

    private static class SingletonHolder {
        static JumpRecorder instance = new JumpRecorder();
    }

    public static JumpRecorder getInstance() {
        return SingletonHolder.instance;
    }

    private JumpRecorder() {
    }

    public void record(String key) {
        if (key != null) {
            jumped.add(key);
        }
    }

    public boolean hasJumped(String key) {
        return key != null && jumped.contains(key);
    }
}
