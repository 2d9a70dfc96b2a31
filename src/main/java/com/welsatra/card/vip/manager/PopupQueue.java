/*
 * Coordinates popup windows by priority. init registers fixed key-to-priority values, and
 * enqueueKey resolves a key's priority and routes the window through showWithPriority. showNext
 * pulls the head of the highest non-empty level from queues and hands it to display, which pushes
 * it onto the pending stack and shows it. showNext takes a window only while pending is empty and
 * only when that level is not below the highest priority still registered. dismissCurrent pops the
 * top of pending and drops one registration at its level, which can let lower levels through on
 * the next showNext.
 */
package com.welsatra.card.vip.manager;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ralradex.base.common.runtime.StringUtils2;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;

/**
 * 优先级悬浮窗队列
 */

public class PopupQueue {

    /**
     * Live key-to-priority registrations that decide which levels may show. removeKey and
     * dismissCurrent delete entries, and a null map makes enqueue ignore every call.
     */
    private Map<String, Integer> priorities;//注册的优先级
    /**
     * Windows currently shown, most recent on top. showNext refuses to run while it holds
     * anything, and dismissCurrent pops the top.
     */
    private Stack<QueueItem> pending;
    /**
     * 优先级queue
     */
    private TreeMap<Integer, LinkedList<QueueItem>> queues = new TreeMap<>(Collections.<Integer>reverseOrder());
    /**
     * 是否当前有悬浮窗显示
     */
    private boolean showing = false;
    /**
     * 是否优先级模式
     */
    private boolean strict = false;
    /**
     * Level given to unregistered keys. It is below every value init registers, so such windows
     * wait behind any registered key that remains.
     */
    public static final int NO_PRIORITY = -1;
    /**
     * 是否开启自动显示
     */
    private boolean autoShow = false;

    /**
     * Keys passed to enqueue, in call order and with repeats; isShown only checks membership.
     */
    private List<String> shownKeys;

    /**
     * Removal never touches this map, so enqueue still finds a key's priority after removeKey or
     * dismissCurrent has deleted it from priorities.
     */
    private Map<String, Integer> priorityCopy;

    public static PopupQueue getInstance() {
        return instance;
    }

    private static PopupQueue instance;

    /**
     * Requires init to have run; unlike enqueueKey, it does not check for a null instance.
     */
    public static void dismissKey(String key) {
        instance.removeKey(key);
    }

    /**
     * key is not used. Returns whether auto-show is on and, when it is, makes one showNext
     * attempt.
     */
    private boolean autoShowIfEnabled(String key) {
        if (!autoShow) {
            return false;
        } else {
            showNext();
        }
        return true;
    }

    public void clearQueues() {
        queues.clear();
    }


    /**
     * Empties the old instance's queues, then init replaces the instance with a fresh one, so
     * registrations, pending windows and shownKeys all start over.
     */
    public static void reset() {
        if (instance != null) {
            instance.clearQueues();
        }
        init();
    }

    private QueueItem peekPending() {
        if (pending == null) {
            return null;
        }
        if (pending.isEmpty()) {
            return null;
        }
        return pending.peek();
    }

    private boolean popPending() {
        if (pending == null) {
            return false;
        }
        if (pending.isEmpty()) {
            return false;
        }
        return pending.pop() != null;
    }

    public PopupQueue() {
    }

    public PopupQueue(boolean strict) {
        this.strict = strict;
    }

    /**
     * Each call builds a new instance, turns auto-show on and registers ten fixed priorities.
     * login_welcome at 100 blocks every lower level until it is removed.
     */
    public static void init() {
        instance = new PopupQueue();
        instance.setAutoShow(true);
        instance.registerPriority("login_welcome", 100);
        instance.registerPriority("inter_ads", 99);
        instance.registerPriority("update", 98);
        instance.registerPriority("zero_shop", 37);
        instance.registerPriority("fifty_reward", 35);
        instance.registerPriority("new_user_benefit", 33);
        instance.registerPriority("check_in", 18);
        instance.registerPriority("float_coin", 17);
        instance.registerPriority("new_user_gift", 7);
        instance.registerPriority("cash_dialog", 5);

        String token = UserManager.getInstance().getToken();
        StringUtils2.isEmpty(token);
    }

    public static void showFromActivity(FragmentActivity activity, Intent intent, String key) {
        Showable dialog = new DownloadDialogHost(activity, intent);
        PopupQueue.enqueueKey(dialog, key);
    }

    /**
     * Drops the window silently when init has not run. Passing true means the dismiss listener is
     * always attached.
     */
    public static void enqueueKey(Showable flWindow, String key) {
        if (instance == null) {
            return;
        }
        instance.enqueue(flWindow, true, key);
    }

    /**
     * Removing a registration can lower the highest registered priority, so with auto-show on it
     * tries showNext straight away for the next level.
     */
    public void removeKey(String key) {
        if (priorities == null) return;

        priorities.remove(key);
        if (autoShowIfEnabled(key)) return;
    }

    public void setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
    }

    /**
     * Writes both maps. A repeated key overwrites its priority in each, and a null key is ignored.
     */
    public void registerPriority(String key, int priority) {
        if (key == null) {
            return;
        }

        if (priorities == null) {
            priorities = new HashMap<>();
        }

        if (priorityCopy == null) {
            priorityCopy = new HashMap<>();
        }

        priorities.put(key, priority);
        priorityCopy.put(key, priority);
    }


    public interface DismissListener {
        void onDismiss();
    }


    /**
     * 弹出窗必须实现的接口
     */
    public interface Showable {

        void show2();

        void setDismissListener(DismissListener listener);

        void dismiss2();
    }

    /**
     * 弹出窗队列对象包装类
     * 除了被包装的 Showable 之外还包括窗口的优先级
     */
    public static class QueueItem implements Showable {

        /**
         * Every Showable call is forwarded to wrapped. The priority kept here is what
         * dismissCurrent uses to drop a registration.
         */
        private Showable wrapped;
        private int priority;

        public QueueItem(@NonNull Showable wrapped, int priority) {
            this.wrapped = wrapped;
            this.priority = priority;
        }

        @Override
        public void dismiss2() {
            wrapped.dismiss2();
        }

        /**
         * 此对象的优先级
         */
        public int getPriority() {
            return priority;
        }

        @Override
        public void show2() {
            wrapped.show2();
        }

        @Override
        public void setDismissListener(DismissListener listener) {
            wrapped.setDismissListener(listener);
        }
    }

    public boolean hasPending() {
        return peekPending() != null;
    }

    private boolean showFirstOfPriority(int priority) {
        if (hasPending() || queues.size() == 0) {
            return false;
        }
        LinkedList<QueueItem> list = queues.get(priority);
        if (list != null && list.size() > 0 && list.get(0) != null) {
            display(list.get(0));
            return true;
        }
        return false;

    }

    /**
     * 尝试展示下一个优先级窗口
     */
    public boolean tryShowNext() {
        return showNext();
    }

    public boolean showNext() {

        // Only one window at a time: anything on pending blocks the next.
        if (hasPending()) {
            return false;
        }

        if (queues.size() == 0) {
            return false;
        }

        QueueItem item = null;

        // A copy is iterated because empty levels are removed from queues inside the loop. With
        // reverse ordering, firstEntry is the highest priority.
        TreeMap<Integer, LinkedList<QueueItem>> copy = new TreeMap<>(queues);

        Map.Entry<Integer, LinkedList<QueueItem>> maxPriority = copy.firstEntry();

        QueueItem p = peekPending();
        if (hasPending() && p != null && p.getPriority() > maxPriority.getKey()) {
            return false;
        }

        // Example: with registrations at 100 and 99 left, a queued level of 99 is refused until
        // login_welcome is removed.
        if (!canShowAtPriority(maxPriority.getKey())) {
            return false;
        }

        // Walks levels from highest down and discards null or empty lists. It pops from the first
        // list that yields a non-null item, and removes that list from queues as well if the pop
        // empties it.
        for (Map.Entry<Integer, LinkedList<QueueItem>> queue : copy.entrySet()) {
            LinkedList<QueueItem> list = queue.getValue();
            if (list == null || list.size() == 0) {
                queues.remove(queue.getKey());
                continue;
            }
            while (item == null && list.size() > 0) {
                item = list.pop();
                if (list.size() == 0) {
                    queues.remove(queue.getKey());
                }
            }
            if (item != null)
                break;
        }
        // Reached only when every level was empty or held only nulls. Those levels have just been
        // removed, so the recursive call returns false at the empty-queues check.
        if (item == null) {
            return showNext();
        }
        display(item);
        return true;
    }

    public boolean isShown(String key) {
        if (shownKeys == null) {
            return false;
        }

        return shownKeys.contains(key);
    }

    /**
     * Scans a copy so priorities can be modified inside the loop. Only one key with this value is
     * removed, and which one among equal values depends on HashMap iteration order.
     */
    private boolean removeEntryByPriority(int priority) {
        if (priorities == null) {
            return false;
        }
        Map<String, Integer> priorities2 = new HashMap<>(priorities);
        for (Map.Entry<String, Integer> entry : priorities2.entrySet()) {
            int pri = entry.getValue();
            if (priority == pri) {
                priorities.remove(entry.getKey());
                return true;
            }
        }
        return false;
    }

    /**
     * 封装出列操作,并控制移除注册
     */
    private boolean removeByPriority(int priority) {
        if (queues == null) {
            return false;
        }
        // A registration is dropped only when the level is at least the highest registered one, so
        // closing a low-priority window leaves higher keys in place.
        if (!canShowAtPriority(priority)) {
            return false;
        }

        removeEntryByPriority(priority);

        return true;
    }

    public void show(Showable flWindow, boolean listen) {
        showWithPriority(flWindow, listen, NO_PRIORITY);
    }

    /**
     * 弹出当前优先级窗口
     */
    public void showWithPriority(Showable flWindow, boolean listen, int priority) {
        showInternal(flWindow, listen, priority, true);
    }

    public void showInternal(Showable wrapper, boolean listen, int priority, boolean concreteShow) {
        // listen decides whether a DismissForwarder bound to this queue becomes the window's
        // dismiss listener.
        if (listen) wrapper.setDismissListener(new DismissForwarder(this));

        present(wrapper, priority, concreteShow);
    }

    /**
     * 清除正在展示的窗口
     */
    public void dismissCurrent() {
        // Drops one registration at the shown item's level, then dismisses the item and pops it
        // from pending, which lets showNext run again.
        QueueItem item = peekPending();
        if (item != null) {
            removeByPriority(item.getPriority());
            item.dismiss2();
            popPending();
        }
    }

    /**
     * 取消带有监听的弹出窗（需要注意的是，withListener 的窗口必须是 QueueItem）
     */
    public void cancel(Showable flWindow) {
        // Matches by reference against the QueueItem objects themselves and removes only the first
        // match. An emptied list stays in queues until showNext prunes it.
        for (Map.Entry<Integer, LinkedList<QueueItem>> queue : queues.entrySet()) {
            Showable item = null;
            LinkedList<QueueItem> list = queue.getValue();
            if (list == null) continue;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i); //list 永远至少有1个
                if (item == null) continue;
                if (item == flWindow) break;
                item = null;
            }
            if (item != null) {
                list.remove(item);
                break;
            }
        }
    }

    /**
     * 判断传入的 priority 是否不低于已注册的最高优先级
     */
    private boolean canShowAtPriority(int priority) {
        // True when priority is at least the largest registered value. With no map, or an empty
        // one, every priority passes because max stays at Integer.MIN_VALUE; null values are
        // skipped.
        if (priorities == null) return true;

        int max = Integer.MIN_VALUE;
        for (Integer p : priorities.values()) {
            if (p == null) continue;
            if (p > max) {
                max = p;
            }
        }
        if (priority < max) {
            return false;
        }
        return true;
    }

    private void present(Showable flWindow, int priority, boolean concreteShow) {
    }

    /**
     * withPending true lets a window show over pending ones, but only when the top pending item's
     * priority does not exceed the highest queued level.
     */
    public boolean showIfAllowed(boolean withPending, Showable flWindow) {

        if (!withPending) {
            if (hasPending()) {
                return false;
            }
        }

        TreeMap<Integer, LinkedList<QueueItem>> copy = new TreeMap<>(queues);
        Map.Entry<Integer, LinkedList<QueueItem>> maxPriority = copy.firstEntry();

        if (maxPriority == null) return false;

        QueueItem p = peekPending();
        if (hasPending() && p != null && p.getPriority() > maxPriority.getKey()) {
            return false;
        }

        if (!canShowAtPriority(maxPriority.getKey())) {
            return false;
        }

        LinkedList<QueueItem> list = maxPriority.getValue();

        QueueItem targetItem = null;

        // Looks only at the highest queued level and matches the unwrapped Showable. Iterating a
        // copy allows the match to be removed from list, and an emptied list remains in queues.
        for (QueueItem item : new LinkedList<>(list)) {
            if (item == null) continue;
            if (item.wrapped == flWindow) {
                targetItem = item;
                list.remove(item);
                break;
            }
        }

        if (targetItem != null) {
            display(targetItem);
        }

        return targetItem != null;
    }

    /**
     * 真正展示 flWindow
     */
    private void display(QueueItem flWindow) {
        try {
            if (flWindow == null) {
                return;
            }
            if (pending == null) {
                pending = new Stack<>();
            }
            // A window already on pending is shown again without being pushed twice.
            if (!pending.contains(flWindow)) {
                pending.add(flWindow);
            }

            showing = true;
            flWindow.show2();
        } catch (Throwable e) {
            // dismissCurrent acts on the top of pending, which is this window when the push above
            // succeeded.
            e.printStackTrace();
            /**
             * 显示异常则及时清除，防止卡住队列。
             */
            dismissCurrent();
        }
    }

    public void enqueue(Showable window, boolean withPending, String key) {
        // Does nothing until some priority is registered, because registerPriority creates both
        // maps together and priorityCopy is read below. Unknown keys get NO_PRIORITY, and
        // withPending is passed on as the listen flag.
        synchronized (this) {
            if (priorities == null) return;
            if (shownKeys == null) {
                shownKeys = new LinkedList<>();
            }
            Integer i = priorityCopy.get(key);

            int priority = i == null ? NO_PRIORITY : i;

            showWithPriority(window, withPending, priority);

            shownKeys.add(key);
            autoShowIfEnabled(key);
        }

    }

}
