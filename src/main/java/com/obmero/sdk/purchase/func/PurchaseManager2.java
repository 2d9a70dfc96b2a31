/*
 * Process-wide singleton that caches the payment item catalog, purchased items and subscriptions
 * of the logged-in account, and starts purchases. Catalog, purchased and subscription queries
 * answer from memory when the previous call of the same kind was recent, and otherwise go to the
 * server through command objects whose helper callbacks receive this manager. A main-looper
 * PollingHandler repeatedly fetches purchased and subscription items, keeps per-order caches, and
 * tells the registered listeners only about new unconsumed items and new or changed subscriptions.
 * Its delay grows from 1 second toward a 180 second cap, or stays at 3 seconds in fast polling,
 * and a poll failing with domain code 5006 stops polling and waits for login. init must run first,
 * because it sets the context and creates the polling handler that the other methods use.
 */
package com.obmero.sdk.purchase.func;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.base.util.LogUtil;
import com.base.util.StringUtil;
import com.base.util.ThreadUtil;
import com.base.util.io.PreferencesUtil;
import com.obmero.core.DomiSDKCallback;
import com.obmero.core.DomiSDKEvents;
import com.obmero.core.DomiSDKModuleInfo;
import com.obmero.core.info.DomiSDKError;
import com.obmero.sdk.api.command.PaymentItemsCommand;
import com.obmero.sdk.api.command.PurchasedItemsCommand;
import com.obmero.sdk.command.ConsumePurchaseManager;
import com.obmero.sdk.config.SdkInfo;
import com.obmero.sdk.login.LoginManager;
import com.obmero.sdk.login.token.AccessToken2;
import com.obmero.sdk.purchase.DomiSDKPaymentCallback;
import com.obmero.sdk.purchase.DomiSDKPaymentInfo;
import com.obmero.sdk.purchase.DomiSDKPaymentItemDetails;
import com.obmero.sdk.purchase.DomiSDKPurchasedItem;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItem;
import com.obmero.sdk.purchase.DomiSDKSubscriptionItemUpdatedCallback;
import com.obmero.sdk.purchase.DomiSDKUnconsumedItemUpdatedCallback;
import com.obmero.sdk.purchase.RestoreSubscriptionListener;
import com.obmero.sdk.purchase.google.GooglePayModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseManager2 {
    /**
     * Character used by server fetches when a blank id is passed. It is set by the listener
     * setters, or taken from the current account when polling starts.
     */
    String characterId;
    Context context;
    /**
     * Catalog list and its index: itemIndexById maps an item id to its position in
     * paymentItemDetails. Every lookup goes through the map, so the two must stay in step.
     */
    List<DomiSDKPaymentItemDetails> paymentItemDetails = new ArrayList<>();
    Map<String, Integer> itemIndexById = new HashMap<>();
    List<DomiSDKPurchasedItem> purchasedItems = new ArrayList<>();
    List<DomiSDKSubscriptionItem> subscriptionItems = new ArrayList<>();
    PollingHandler pollingHandler;
    /**
     * Milliseconds before the next poll. startPolling and restartPolling reset it to 1000,
     * enableFastPolling sets it to 0, and increasePollInterval grows it.
     */
    int pollIntervalMillis = 1000;
    /**
     * The singleton keeps the Context given to init for as long as the process lives, so the lint
     * warning about a static field holding it is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private static PurchaseManager2 instance;
    /**
     * Queries repeated within 30,000 ms are answered from memory instead of the server.
     */
    private static final int cacheExpireMillis = 30_000;
    /**
     * Per-order caches keyed by sdk order id, used by polling to spot new unconsumed items and new
     * or changed subscriptions. Each listener setter clears its own cache, so the next poll
     * reports current items again.
     */
    private Map<String, DomiSDKPurchasedItem> unconsumedItemCache = new HashMap<>();
    private Map<String, DomiSDKSubscriptionItem> subscriptionItemCache = new HashMap<>();
    private DomiSDKSubscriptionItemUpdatedCallback subscriptionListener;
    private DomiSDKUnconsumedItemUpdatedCallback unconsumedListener;

    private PurchaseManager2() {
        // default constructor
    }

    /**
     * Guards init so that only the first call has an effect.
     */
    private boolean initialized;

    /**
     * Time of the last call to each query. Each is updated on every call, cache hits included, so
     * calls that keep coming under 30 s apart keep getting cached data.
     */
    private long lastPaymentDetailsFetchTime;
    private long lastPurchasedFetchTime;
    private long lastSubscriptionFetchTime;

    /**
     * pollingStarted is private and never reset, so only the first call does anything.
     */
    private void startPolling() {
        if (pollingStarted) {
            return;
        }
        if (pollingHandler != null) {
            // Drops any queued poll before the first one is sent.
            pollingHandler.removeCallbacksAndMessages(null);
        }
        pollIntervalMillis = 1000;
        if (isLoggedIn()) {
            LogUtil.d("The SDK is logged in, query polling is turned on, and it is queried immediately.");
            // Falls back to the current account's character when no listener setter has supplied
            // one.
            if (StringUtil.isBlank(characterId)) {
                characterId = LoginManager.getInstance().getCurrentAccount().getCharacterId();
            }
            // Queues a poll with no delay on the main looper.
            pollingHandler.sendEmptyMessage(0);
        } else {
            LogUtil.d("The SDK is not logged in, waiting for login to open query polling");
            // Logged out: only the flag is set, and no poll is queued.
            waitingForLogin = true;
        }
        pollingStarted = true;
    }

    private boolean pollingStarted;

    private boolean isLoggedIn() {
        return (LoginManager.getInstance().getCurrentAccount() != null);
    }

    /**
     * Set when polling must wait for login; while it is set, waitForLogin returns at once.
     */
    boolean waitingForLogin;

    /**
     * While set, increasePollInterval holds the delay at 3 s instead of growing it;
     * enableFastPolling sets it.
     */
    boolean fastPolling;

    /**
     * One LoginCallback instance, so the add and remove calls in init, waitForLogin and
     * stopPolling all refer to the same listener.
     */
    private LoginManager.LoginListener loginListener = new LoginCallback(this);

    /**
     * Becomes true after either listener setter, and only then do restartPolling and
     * enableFastPolling reschedule polls.
     */
    private boolean listening;

    /**
     * Example with fastPolling off: 1000 becomes 16000, then 31000, and the twelfth step would
     * give 181000, which is capped to 180000. With fastPolling on, every call sets 3000.
     */
    private void increasePollInterval() {
        if (fastPolling) {
            LogUtil.d("轮询时间3秒");
            pollIntervalMillis = 3_000;
        } else {
            LogUtil.d("轮询时间增加15秒");
            pollIntervalMillis += 15_000;
            if (pollIntervalMillis > 180_000) {
                pollIntervalMillis = 180_000;
            }
        }
    }

    /**
     * Runs on the main looper and holds the manager weakly. Each message starts one combined
     * fetch, and both success callbacks try to raise the interval and schedule the next message.
     * The scheduled and intervalAdjusted flags, cleared at the start of each message, let only the
     * first attempt of each kind take effect, so one poll gives at most one interval step and one
     * follow-up message.
     */
    static class PollingHandler extends Handler {

        private WeakReference<PurchaseManager2> managerRef;
        boolean scheduled;
        boolean intervalAdjusted;

        PollingHandler(PurchaseManager2 manager) {
            super(Looper.getMainLooper());
            managerRef = new WeakReference<>(manager);
        }

        void scheduleNextPoll() {
            if (!scheduled) {
                scheduled = true;
                // The delay is read at scheduling time, so it already includes any step that
                // adjustPollInterval just made.
                managerRef.get().pollingHandler.sendEmptyMessageDelayed(0, managerRef.get().pollIntervalMillis);
            }
        }

        void adjustPollInterval() {
            if (!intervalAdjusted) {
                intervalAdjusted = true;
                managerRef.get().increasePollInterval();
            }
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Both flags are cleared first so that this poll's callbacks can step the interval and
            // schedule again.
            intervalAdjusted = false;
            scheduled = false;
            super.handleMessage(msg);
            PurchaseManager2 manager = managerRef.get();
            if (manager != null) {
                // 拉取已购消费型商品列表
                manager.fetchPurchasedAndSubscriptionItems(null, new DomiSDKCallback<List<DomiSDKPurchasedItem>>() {
                    @Override
                    public void success(List<DomiSDKPurchasedItem> data) {
                        LogUtil.d("轮询中，已购消耗型商品拉取成功：" + data);
                        adjustPollInterval();
                        List<DomiSDKPurchasedItem> updated = new ArrayList<>();
                        boolean flag = false;
                        for (DomiSDKPurchasedItem v : data) {
                            // Only items with consume state 0 count. A new order id sets flag,
                            // while updated collects every unconsumed item that has no preference
                            // string stored under its order id; consumePurchasedItem writes that
                            // string before it sends the consume request.
                            if (v.getConsumeState() == 0) {
                                // 增加没有消耗的商品到缓存，Id不存在时更新到缓存
                                if (!manager.unconsumedItemCache.containsKey(v.getSdkOrderID())) {
                                    manager.unconsumedItemCache.put(v.getSdkOrderID(), v);
                                    flag = true;
                                }
                                // 如果sp里的Id存在，就过滤
                                String spString = PreferencesUtil.getString(manager.context, v.getSdkOrderID());
                                if (StringUtil.isBlank(spString)) {
                                    updated.add(v);
                                }
                            }
                        }
                        LogUtil.d("已购未消耗商品缓存：" + manager.unconsumedItemCache + "---flag:" + flag + "---unConsumePurchaseItem size:"
                                + updated.size());

                        //有更新并且有需要通知未消耗商品的应用
                        if (manager.unconsumedListener != null && flag && updated.size() > 0) {
                            manager.unconsumedListener.unconsumedItemUpdated(updated);
                            DomiSDKEvents.logSDKInfo("SDK_unconsumedItemUpdatedWillCallback", new UnconsumedOrderIdMap(this, updated), new DomiSDKModuleInfo("sdk", "purchase"));
                        }
                        scheduleNextPoll();
                    }

                    @Override
                    public void failure(DomiSDKError error) {
                        LogUtil.e("轮询中，已购消耗型商品拉取失败" + error.toString());
                        // Domain code 5006 stops polling and waits for login instead of
                        // rescheduling. Any other error schedules a retry without raising the
                        // interval.
                        if (error.getDomainCode() == 5006) {
                            manager.waitForLogin();
                        } else {
                            scheduleNextPoll();
                        }
                    }
                }, new DomiSDKCallback<List<DomiSDKSubscriptionItem>>() {
                    @Override
                    public void success(List<DomiSDKSubscriptionItem> data) {
                        LogUtil.d("轮询中，已购订阅型商品拉取成功：" + data);
                        adjustPollInterval();
                        List<DomiSDKSubscriptionItem> order = new ArrayList<>();
                        boolean flag = false;
                        for (DomiSDKSubscriptionItem v : data) {
                            // Id不存在，更新到缓存
                            if (!manager.subscriptionItemCache.containsKey(v.getSdkOrderID())) {
                                manager.subscriptionItemCache.put(v.getSdkOrderID(), v);
                            } else {
                                //Id存在，但是生效时间、过期时间或状态变化了，那么更新到缓存
                                DomiSDKSubscriptionItem oldItem = manager.subscriptionItemCache.get(v.getSdkOrderID());
                                // Covers an order id that is mapped to a null value.
                                if (oldItem == null) {
                                    continue;
                                }
                                if (oldItem.getInvalidTime() != v.getInvalidTime() || oldItem.getValidTime() != v.getValidTime()
                                        || oldItem.getState() != v.getState()) {
                                    manager.subscriptionItemCache.put(v.getSdkOrderID(), v);
                                } else {
                                    continue;
                                }
                            }
                            order.add(v);
                            flag = true;
                        }
                        LogUtil.d("已购订阅商品缓存：" + manager.subscriptionItemCache + "  flag:" + flag + " update items:" + order);
                        // There is no preference filter here, so any new or changed subscription
                        // triggers the listener.
                        if (manager.subscriptionListener != null && flag) {
                            manager.subscriptionListener.subscriptionItemUpdated(order);
                            DomiSDKEvents.logSDKInfo("SDK_subscriptionItemUpdatedWillCallback", new SubscriptionOrderIdMap(this, order), new DomiSDKModuleInfo("sdk", "purchase"));
                        }
                        scheduleNextPoll();
                    }

                    @Override
                    public void failure(DomiSDKError error) {
                        LogUtil.e("轮询中，已购订阅型商品拉取失败" + error.toString());
                        if (error.getDomainCode() == 5006) {
                            manager.waitForLogin();
                        } else {
                            scheduleNextPoll();
                        }
                    }
                });
            }

        }
    }

    /**
     * Resets the delay to 1 s. Once a listener setter has set listening, it also replaces any
     * queued poll with one sent 1 s from now.
     */
    public void restartPolling() {
        pollIntervalMillis = 1000;
        if (listening) {
            pollingHandler.removeCallbacksAndMessages(null);
            pollingHandler.sendEmptyMessageDelayed(0, pollIntervalMillis);
        }
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * singleton. It carries the fast-polling reset task, which stopPolling also removes.
     */
    private Handler handler = new Handler();

    /**
     * Sends the next poll at once when listening, and sets fastPolling so later steps use 3 s. The
     * PollingResetTask is queued for 60 s later.
     */
    public void enableFastPolling() {
        fastPolling = true;
        handler.postDelayed(new PollingResetTask(this), 60_000L);
        pollIntervalMillis = 0;
        if (listening) {
            pollingHandler.removeCallbacksAndMessages(null);
            pollingHandler.sendEmptyMessageDelayed(0, pollIntervalMillis);
        }
    }

    // 等待登录
    public void waitForLogin() {
        // The flag makes repeated failures register the login listener only once. stopPolling
        // removes that listener, so it is added back afterwards.
        if (waitingForLogin) {
            return;
        }
        stopPolling();
        waitingForLogin = true;
        LoginManager.getInstance().addListener(loginListener);
    }

    /**
     * Creates the single instance on the first call, without locking.
     */
    public static PurchaseManager2 getInstance() {
        if (instance == null) {
            instance = new PurchaseManager2();
        }
        return instance;
    }

    /**
     * Replaces the whole unconsumed cache with the consume-state-0 items of list. A null list
     * leaves the cache untouched, while an empty list empties it.
     */
    void updateUnconsumedCache(List<DomiSDKPurchasedItem> list) {
        if (list == null) {
            return;
        }
        unconsumedItemCache.clear();
        for (DomiSDKPurchasedItem v : list) {
            if (v.getConsumeState() == 0) {
                unconsumedItemCache.put(v.getSdkOrderID(), v);
            }
        }
    }

    /**
     * Logged out: fails at once, and the timestamp stays as it is. Otherwise a call more than 30 s
     * after the previous one goes to the server, and anything sooner is answered from cache on the
     * main thread. Example: calls at 0 s and 40 s both fetch, and a third at 50 s is cached.
     */
    public void getSubscriptionItems(String characterId, DomiSDKCallback<List<DomiSDKSubscriptionItem>> callback) {
        if (!isLoggedIn()) {
            callback.failure(DomiSDKError.newBuilder(10049).a("SDKIsNotLoggedIn").c("SDKErrorDomainSDKClient").a());
            return;
        }
        AccessToken2 accessToken = LoginManager.getInstance().getCurrentAccount();
        long now = System.currentTimeMillis();
        long diff = now - lastSubscriptionFetchTime;
        lastSubscriptionFetchTime = now;
        if (diff > cacheExpireMillis) {
            // 角色id为空时使用当前账号的角色id
            fetchPurchasedAndSubscriptionItems(StringUtil.isBlank(characterId) ? accessToken.getCharacterId() : characterId, null, callback);
        } else {
            // 拉取缓存数据
            LogUtil.d("Pull subscription items from the cache");
            if (callback != null) {
                ThreadUtil.runOnMainThread(new SessionSuccessLTask(this, callback));
            }
            DomiSDKEvents.logSDKInfo("SDK_subscriptionItemsReturnCache", new CharacterParamsB(this, characterId), new DomiSDKModuleInfo("sdk", "purchase"));
        }
    }

    /**
     * Goes through fetchPurchasedItems, so the same 30 s cache rule applies. It then keeps the
     * consume-state-0 items in the order received, with no preference filter, unlike polling.
     */
    public void getUnconsumedItems(String characterId, DomiSDKCallback<List<DomiSDKPurchasedItem>> listener) {
        if (!isLoggedIn()) {
            listener.failure(DomiSDKError.newBuilder(10049).a("SDKIsNotLoggedIn").c("SDKErrorDomainSDKClient").a());
            return;
        }
        // 请求数据
        fetchPurchasedItems(characterId, new DomiSDKCallback<List<DomiSDKPurchasedItem>>() {
            @Override
            public void success(List<DomiSDKPurchasedItem> data) {
                //未消耗的过滤筛选
                if (listener != null) {
                    List<DomiSDKPurchasedItem> unConsumePurchaseItem = new ArrayList<>();
                    for (DomiSDKPurchasedItem purchaseItem : data) {
                        if (purchaseItem.getConsumeState() == 0) {
                            unConsumePurchaseItem.add(purchaseItem);
                        }
                    }
                    listener.success(unConsumePurchaseItem);
                }
            }

            @Override
            public void failure(DomiSDKError error) {
                if (listener != null) {
                    listener.failure(error);
                }
            }
        });
    }

    /**
     * sdk初始化调用
     *
     * @param context
     */
    public void init(Context context) {
        // pollingHandler is created before startPolling, which sends messages to it, and the login
        // listener is added before the first login check.
        if (initialized) {
            return;
        }
        initialized = true;
        this.context = context;
        pollingHandler = new PollingHandler(this);
        // 增加监听
        LoginManager.getInstance().addListener(loginListener);
        // sdk初始化时的登录判断
        if (isLoggedIn()) {
            // 拉取商品列表，请求价格
            fetchPaymentItemDetailsFromServer(null, null);
            // 开启查询未消耗商品
            loginListener.onLoginFinished();
        }
        // 轮询拉取未消耗的商品
        startPolling();
        // 初始化支付管理器
        PurchaseManager.getInstance().init(context);
        DomiSDKEvents.logSDKInfo("SDK_paymentInit", new DomiSDKModuleInfo("sdk", "purchase"));
    }

    /**
     * A change from a different non-null id is logged as an error but still applied, so the last
     * setter wins.
     */
    private void setCharacterId(String characterId) {
        if (this.characterId == null || this.characterId.equals(characterId)) {
            this.characterId = characterId;
        } else {
            LogUtil.e("characterID in SubscriptionItemUpdatedListener and UnconsumedItemUpdatedListener are not the same");
            this.characterId = characterId;
        }
    }

    /**
     * 根据商品id 查display name
     */
    public String getItemDisplayName(String itemID) {
        // 如果没有找到，直接返回预设的值
        Integer itemDetailIndex = itemIndexById.get(itemID);
        // An unknown id, or a null entry at its index, returns the four-letter text "null" rather
        // than a null reference.
        if (itemDetailIndex == null) {
            return "null";
        }
        // 否则找到商品详情，如果商品详情存在，返回相应的商品详情，否则返回预设值
        DomiSDKPaymentItemDetails paymentItemDetails = this.paymentItemDetails.get(itemDetailIndex);
        return paymentItemDetails != null ? paymentItemDetails.getDisplayName() : "null";
    }

    /**
     * Sets listening so that restartPolling and enableFastPolling can reschedule. Clearing the
     * cache makes the next poll treat every unconsumed item as new.
     */
    public void setUnconsumedItemListener(String characterID, DomiSDKUnconsumedItemUpdatedCallback callback) {
        setCharacterId(characterID);
        listening = true;
        unconsumedListener = callback;
        unconsumedItemCache.clear();
        DomiSDKEvents.logSDKInfo("SDK_setUnconsumedItemUpdatedListener", new CharacterIdParams(this, characterID), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    private void fetchPaymentItemDetailsFromServer(String[] itemIds, DomiSDKCallback<List<DomiSDKPaymentItemDetails>> callback) {
        LogUtil.d("Pull the price list from the server");
        // CatalogCallback receives this manager, the caller's callback and the requested ids,
        // which may all be null when init calls this.
        new PaymentItemsCommand().execute(new CatalogCallback(this, callback, itemIds));
    }

    /**
     * Does nothing when logged out. The order id is stored in preferences under itself before the
     * consume request is sent, so polling stops listing that item whatever the request's result.
     */
    public void consumePurchasedItem(String sdkOrderId) {
        if (!isLoggedIn()) {
            //未登录时直接返回
            return;
        }
        // 用sp存一份
        PreferencesUtil.putString(context, sdkOrderId, sdkOrderId);
        // 请求消耗
        new ConsumePurchaseManager().consumePurchase(sdkOrderId, new ConsumeCallback(this, sdkOrderId));
        DomiSDKEvents.logSDKInfo("SDK_willConsumePurchasedItem", new SdkOrderIdParams(this, sdkOrderId), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    /**
     * Sets listening and clears the subscription cache, so the next poll reports every current
     * subscription as new.
     */
    public void setSubscriptionItemListener(String characterId, DomiSDKSubscriptionItemUpdatedCallback callback) {
        setCharacterId(characterId);
        listening = true;
        subscriptionListener = callback;
        subscriptionItemCache.clear();
        DomiSDKEvents.logSDKInfo("SDK_setSubscriptionItemUpdatedListener", new CharacterRoleParams(this, characterId), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    /**
     * Removes the login listener, every queued poll and any pending fast-polling reset.
     * pollingStarted, listening and waitingForLogin keep their values.
     */
    public void stopPolling() {
        LoginManager.getInstance().removeListener(loginListener);
        if (pollingHandler != null) {
            pollingHandler.removeCallbacksAndMessages(null);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 发起支付
     *
     * @param info     商品信息
     * @param callback 支付回调
     */
    public void startPayment(DomiSDKPaymentInfo info, DomiSDKPaymentCallback callback) {
        // 检查禁用了支付功能，就回调错误给游戏
        if (SdkInfo.getBoolean(SdkInfo.InfoKey.KEY_DISABLE_PURCHASE, false, context)) {
            if (callback != null) {
                callback.paymentFailed(info, DomiSDKError.newBuilder(10051).a("SDKNotAllowedPayment").c("SDKErrorDomainSDKClient").a());
            }
            return;
        }
        // 未登录不能请求商品详情
        if (!isLoggedIn()) {
            callback.paymentFailed(info, DomiSDKError.newBuilder(10049).a("SDKIsNotLoggedIn").c("SDKErrorDomainSDKClient").a());
            return;
        }

        // 检查数据完整性
        if (StringUtil.isBlank(info.getItemID())) {
            // A blank item id is a caller error, so it throws instead of reporting through the
            // callback.
            throw new IllegalArgumentException("DomiSDKPaymentInfo.itemID must be set");
        }
        if (StringUtil.isBlank(info.getCharacterID())) {
            // Fills a blank character id from the current account, which the login check above
            // found non-null.
            info.setCharacterID(LoginManager.getInstance().getCurrentAccount().getCharacterId());
        }
        DomiSDKPaymentItemDetails product;
        // 填上国家
        if (StringUtil.isBlank(info.getRegion())) {
            // The region falls back to the country of the first configured locale on API 24 and
            // later, or of the single legacy locale before that. The info object is changed in
            // place.
            String country;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
            } else {
                country = context.getResources().getConfiguration().locale.getCountry();
            }
            info.setRegion(country);
        }
        //  根据支付信息中的itemId到商品详情列表中检索商品详情
        if (!itemIndexById.containsKey(info.getItemID())) {
            // The item must already be in the fetched catalog; an id missing from the index fails
            // here and no fetch is made.
            callback.paymentFailed(info, DomiSDKError.newBuilder(10051).a("item id illegal!").c("SDKErrorDomainSDKClient").a());
            return;
        }
        //  根据商品详情索引
        int itemIndex = itemIndexById.get(info.getItemID());
        // 根据索引取出相应的商品详情
        product = paymentItemDetails.get(itemIndex);

        // PurchaseManager queries the channel list and handles the selection, and its results
        // return through PaymentChannelCallback.
        if (product != null) {
            // 请求支付渠道列表，进行渠道选择
            PurchaseManager.getInstance().startPayment(context, product, info, new PaymentChannelCallback(this, callback, info, product));
        } else {
            LogUtil.e("itemId is not exist");
        }
        // Logged only after the checks, so the early returns above skip this event.
        DomiSDKEvents.logSDKInfo("SDK_startPaymentCalled", new PaymentInfoParams2(this, info), new DomiSDKModuleInfo("sdk", "purchase"));
    }

    List<DomiSDKPaymentItemDetails> getPaymentItemDetails(String[] skus) {
        // null returns the cached list itself. Otherwise results follow the order of skus, and
        // skus missing from itemIndexById are skipped.
        if (skus != null) {
            List<DomiSDKPaymentItemDetails> products = new ArrayList<>();
            // Duplicate skus give duplicate entries. For example, {a, x, a} with x unknown yields
            // [a, a].
            for (String sku : skus) {
                DomiSDKPaymentItemDetails product;
                Integer idx = itemIndexById.get(sku);
                if (idx == null) {
                    continue;
                }
                product = paymentItemDetails.get(idx);
                if (product == null) {
                    continue;
                }
                products.add(product);
            }
            return products;
        }
        return paymentItemDetails;
    }

    /**
     * 拉取商品详情列表
     */
    public void fetchPaymentItemDetails(String[] skuIds, DomiSDKCallback<List<DomiSDKPaymentItemDetails>> callback) {
        // Cache is used only when the previous call was under 30 s ago and the catalog is
        // non-empty. At exactly 30,000 ms this method fetches again, while the purchased and
        // subscription queries, which test diff > 30,000, still use cache.
        long now = System.currentTimeMillis();
        long diff = now - lastPaymentDetailsFetchTime;
        lastPaymentDetailsFetchTime = now;
        if (diff < cacheExpireMillis && paymentItemDetails.size() > 0) {
            if (callback != null) {
                ThreadUtil.runOnMainThread(new ProductIdsSuccessNotifier(this, callback, skuIds));
            }
            DomiSDKEvents.logSDKInfo("SDK_paymentItemDetailsFetchFrequently", new DomiSDKModuleInfo("sdk", "purchase"));
        } else {
            // 超过30秒或本地没有缓存的商品列表时，从服务器拉取
            fetchPaymentItemDetailsFromServer(skuIds, callback);
        }
        // Logged on every call, whether the cache or the server answers.
        DomiSDKEvents.logSDKInfo("SDK_fetchPaymentItemDetailsCalled", new DomiSDKModuleInfo("sdk", "purchase"));
    }

    /**
     * 根据条件拉去已购项目
     */
    public void fetchPurchasedItems(String characterId, DomiSDKCallback<List<DomiSDKPurchasedItem>> callback) {
        // Same 30 s rule as getSubscriptionItems, but with its own timestamp, so a recent
        // subscription query does not make a purchased query use the cache.
        if (!isLoggedIn()) {
            callback.failure(DomiSDKError.newBuilder(10049).a("SDKIsNotLoggedIn").c("SDKErrorDomainSDKClient").a());
            return;
        }
        AccessToken2 accessToken = LoginManager.getInstance().getCurrentAccount();
        long now = System.currentTimeMillis();
        long diff = now - lastPurchasedFetchTime;
        lastPurchasedFetchTime = now;
        if (diff > cacheExpireMillis) {
            // 角色id为空时使用当前账号的角色id
            fetchPurchasedAndSubscriptionItems(StringUtil.isBlank(characterId) ? accessToken.getCharacterId() : characterId, callback, null);
        } else {
            LogUtil.d("Pull purchased items from the cache");
            if (callback != null) {
                ThreadUtil.runOnMainThread(new SessionSuccessTask(this, callback));
            }
            DomiSDKEvents.logSDKInfo("SDK_purchasedItemsReturnCache", new CharacterParamsA(this, characterId), new DomiSDKModuleInfo("sdk", "purchase"));
        }
    }

    /**
     * One server command returns both kinds of item, and either callback may be null. The command
     * gets the stored characterId when the argument is blank, while PurchasedItemsCallback gets
     * the argument exactly as passed.
     */
    final void fetchPurchasedAndSubscriptionItems(String characterId, DomiSDKCallback<List<DomiSDKPurchasedItem>> purchasedCallback, DomiSDKCallback<List<DomiSDKSubscriptionItem>> subscriptionCallback) {
        LogUtil.d("Pull purchased items from the server");
        new PurchasedItemsCommand().execute(StringUtil.isBlank(characterId) ? this.characterId : characterId, new PurchasedItemsCallback(this, purchasedCallback, subscriptionCallback, characterId));
    }

    /**
     * 恢复已购订阅
     */
    public void restorePurchases(RestoreSubscriptionListener listener) {
        // A logged-out caller with a listener gets the not-logged-in error. The restore runs
        // through the store module's launchReturnSubs with a RestoreSubscriptionCallback that
        // wraps the listener.
        if (!isLoggedIn() && listener != null) {
            listener.restoreFailed(DomiSDKError.newBuilder(10049).a("SDKIsNotLoggedIn").c("SDKErrorDomainSDKClient").a());
            return;
        }
        GooglePayModule.getInstance().launchReturnSubs(context, new RestoreSubscriptionCallback(this, listener));
    }

    /**
     * 选择支付方式后，拉起对应渠道的支付
     */
    final void startPaymentChannel(PaymentChannel channel, String channelName, DomiPayInfo payInfo, boolean consumable, DomiSDKPaymentInfo paymentInfo, DomiSDKPaymentCallback callback, String sdkOrderId) {
        // Launches the chosen channel with the manager's context. PaymentCallbackHandler carries
        // the game's callback, payment info, channel name and order id so it can report the
        // channel's result.
        channel.launchPay(context, payInfo, consumable, new PaymentCallbackHandler(this, callback, paymentInfo, channelName, sdkOrderId));
    }
}
